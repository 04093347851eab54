/*
 * Static helpers for the video module. They release GL renderers, size grid items from the display
 * metrics and check SIM and codec support. They also build server paths and invite URLs that
 * change when the stored domain matches the proxy domain, and map a name's initials to one of
 * eight avatar drawables. The domain-dependent methods all go through isProxyDoMain, which reads
 * ThirdApi afresh on every call. getPinYinHeadChar reuses the static buffer sb, which it clears at
 * the start of each call.
 */
package com.fenratia.galmevel.video.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.h264.GLFrameH264Render;
import com.fenratia.galmevel.video.h264.GLH264FrameSurface;
import com.fenratia.galmevel.video.third.ThirdApi;

import org.fenratia.pinyin4j.PinyinHelper;
import org.fenratia.pinyin4j.format.HanyuPinyinCaseType;
import org.fenratia.pinyin4j.format.HanyuPinyinOutputFormat;
import org.fenratia.pinyin4j.format.HanyuPinyinToneType;
import org.fenratia.galmevel.sdk.GalmeVelSDK;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class ToolsUtil {
    static SRLog log = new SRLog(ToolsUtil.class.getName(), Configure.LOG_LEVE);

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void clearRender(GLH264FrameSurface surface, GLFrameH264Render render) {
        if (render != null) {
            render.unInit();
        }
        if (surface != null) {
            surface.clearRender();
        }
    }
    /**
     * Only the renderer is freed here, and a null renderer is skipped.
     */
    public static void clearRender(GLFrameSurface surface, GLFrameRenderer render) {
        if (render != null) {
            render.freeRender();
        }
    }

    public static int getImageItemWidth(Activity con) {

        int screenWidth = con.getResources().getDisplayMetrics().widthPixels;
        // Integer division of pixel width by dpi gives roughly the screen width in inches as the
        // column count, with a floor of 3. For example, 1080 px at 480 dpi gives 2, which is
        // raised to 3.
        int numColumns = (int) (screenWidth / con.getResources().getDisplayMetrics().densityDpi);
        if (numColumns < 3) {
            numColumns = 3;
        }
        // Leaves a gap of (int)(2 * density) pixels between neighbouring columns and splits the
        // rest evenly. With 1080 px, density 3.0 and 3 columns, that is (1080 - 6 * 2) / 3 = 356.
        return (screenWidth - ((int) (2 * con.getResources().getDisplayMetrics().density) * (numColumns - 1)))
                / numColumns;
    }

    public static boolean hasSimCard(TelephonyManager telephonyManager) {
        // A null manager counts as no SIM.
        if(telephonyManager==null){
            return false;
        }
        int simState = telephonyManager.getSimState();
        boolean result = true;
        // Only the absent and unknown states report false; every other state, including locked
        // ones, counts as having a card.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        return result;
    }

    public static boolean isUseHardEncode() {
        // Hardware encoding is chosen purely by API level 21 or above, and the choice is logged at
        // error level on every call.
        if (Build.VERSION.SDK_INT >= 21) {
            log.E("isUseHardEncode....true.");
            return true;
        }
        log.E("isUseHardEncode....false.");
        return false;
    }

    public static boolean isSupportMediaCodecHardDecoder() {
        boolean isSupportMediaCodecHardDecoder = false;
        try {
            // Support is judged only by whether the MediaCodecList class can be loaded on this
            // device.
            Class.forName("android.media.MediaCodecList");
            isSupportMediaCodecHardDecoder = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            isSupportMediaCodecHardDecoder = false;

        }

        return isSupportMediaCodecHardDecoder;
    }


    /**
     * 获取配置服务器地址
     */
    public static String getConfServerAdress(Context context) {
        // The default path has no company prefix. Under a proxy domain with a non-empty company
        // ID, the ID becomes the first segment; company "abc" gives
        // "/abc/huijian4/v1/clientconf/path".
        String result = "/huijian4/v1/clientconf/path";
        String currCompanyID = getCurrCompanyId(context);
        if (isProxyDoMain(context) && !StringUtil.isEmpty(currCompanyID)) {
            result = "/" + currCompanyID + "/huijian4/v1/clientconf/path";
        }
        return result;
    }

    public static String getCurrCompanyId(Context context) {
        String currCompanyId = "";
        // Outside a proxy domain the result is "", so callers fall back to the unprefixed path.
        if (isProxyDoMain(context)) {
            currCompanyId = ThirdApi.getIntance(context).getLoginCompanyID();
        }
        return currCompanyId;
    }

    /**
     * 是否是SDK代理的doMain
     */
    public static boolean isProxyDoMain(Context context) {
        boolean flag = false;
        String doMain = ThirdApi.getIntance(context).getSharePreferDoMain();
        String proxyDoMain = ThirdApi.getIntance(context).getProxyDomain();
        String localDoMain = ThirdApi.getIntance(context).getLocalDomain();
        log.E("isProxyDoMain....真正成功的doMain:" + doMain + " 代理的doMain:" + proxyDoMain +" localDoMain: "+ localDoMain);
        // True only when the stored domain equals the proxy domain and the local domain differs
        // from it. If the local domain equals the proxy domain as well, the result is false.
        if (doMain != null && proxyDoMain != null && doMain.equals(proxyDoMain)) {
            if (localDoMain != null && localDoMain.equals(proxyDoMain)){
                return flag;
            }
            flag = true;
        }
        return flag;
    }

    /**
     * 获取邀请url
     */
    public static String getInviteURL(Context context) {
        String inviteURl = "";
        // The returned string ends in "?id=", so the caller appends the meeting ID.
        if (isProxyDoMain(context)) {
            inviteURl = ThirdApi.getIntance(context).getLocalDomain()
                    + "/SRhuijian.html?id=";
        } else {
            inviteURl = GalmeVelSDK.getInstance().getInviteUrl();
        }
        return inviteURl;
    }


    /**
     * 获取邀请url
     */
    public static String getProxyInviteURL(Context context) {
        String doMain = ThirdApi.getIntance(context).getProxyDomain();
        // Without a proxy domain, this returns an empty string instead of a URL.
        if (!StringUtil.isEmpty(doMain)) {
            return doMain
                    + "/SRhuijian.html?id=";
        } else {
            return "";
        }

    }

    /**
     * 获取检查升级地址
     */
    public static String getCheckVersionURL(Context context) {
        String result = "/huijian4/v1/version/checkversion";
        String currCompanyID = getCurrCompanyId(context);
        // Uses the same company-prefix rule as getConfServerAdress, applied to the version-check
        // path.
        if (isProxyDoMain(context) && !StringUtil.isEmpty(currCompanyID)) {
            result = "/" + currCompanyID + "/huijian4/v1/version/checkversion";
        }
        return result;
    }

    /**
     * 当前会议公司ID与登录公司ID比较
     */
    public static boolean isProxyInivte(Context context, String confCompanyId) {
        boolean flag = true;
        // An empty conference company ID always counts as a match.
        if (StringUtil.isEmpty(confCompanyId)) {
            return flag;
        }
        String companyId = ThirdApi.getIntance(context).getLoginCompanyID();
        log.E("isProxyInivte....当前会议的confCompanyID:" + confCompanyId + "   登录的loginCompanyID:" + companyId);
        // The result is false only when both IDs are non-empty and differ. An empty login company
        // ID also counts as a match.
        if (!StringUtil.isEmpty(companyId) && !companyId.equals(confCompanyId)) {
            flag = false;
        }
        return flag;
    }


    /**
     * 获取头像颜色
     */
    public static int getHeadPortraitColor(String username) {
        String pinYinHeadChar = "";
        // Returns a drawable resource ID, or 0 when the name or its initials are empty.
        if (TextUtils.isEmpty(username)) {
            return 0;
        } else {
            pinYinHeadChar = getPinYinHeadChar(username);
            if (CommonUtils.isEmpty(pinYinHeadChar)) {
                return 0;
            }
        }
        //a,h,q,0
        if (pinYinHeadChar.equals("A") || pinYinHeadChar.equals("a") || pinYinHeadChar.equals("H") || pinYinHeadChar.equals("h")
                || pinYinHeadChar.equals("Q") || pinYinHeadChar.equals("q") || pinYinHeadChar.equals("0")) {
            return R.drawable.sr_head_portrait_01;
        }
        //b,j,r,1
        if (pinYinHeadChar.equals("B") || pinYinHeadChar.equals("b") || pinYinHeadChar.equals("J") || pinYinHeadChar.equals("j")
                || pinYinHeadChar.equals("R") || pinYinHeadChar.equals("r") || pinYinHeadChar.equals("1")) {
            return R.drawable.sr_head_portrait_02;
        }
        //c,k,s,2
        if (pinYinHeadChar.equals("C") || pinYinHeadChar.equals("c") || pinYinHeadChar.equals("K") || pinYinHeadChar.equals("k")
                || pinYinHeadChar.equals("S") || pinYinHeadChar.equals("s") || pinYinHeadChar.equals("2")) {
            return R.drawable.sr_head_portrait_03;
        }
        //d,l,t,38
        if (pinYinHeadChar.equals("D") || pinYinHeadChar.equals("d") || pinYinHeadChar.equals("L") || pinYinHeadChar.equals("l")
                || pinYinHeadChar.equals("T") || pinYinHeadChar.equals("t") || pinYinHeadChar.equals("3") || pinYinHeadChar.equals("8")) {
            return R.drawable.sr_head_portrait_04;
        }
        //e,i,o,u,49
        if (pinYinHeadChar.equals("E") || pinYinHeadChar.equals("e") || pinYinHeadChar.equals("I") || pinYinHeadChar.equals("i")
                || pinYinHeadChar.equals("O") || pinYinHeadChar.equals("o") || pinYinHeadChar.equals("U") || pinYinHeadChar.equals("u")
                || pinYinHeadChar.equals("4") || pinYinHeadChar.equals("9")) {
            return R.drawable.sr_head_portrait_05;
        }
        //f,m,w,5
        if (pinYinHeadChar.equals("F") || pinYinHeadChar.equals("f") || pinYinHeadChar.equals("M") || pinYinHeadChar.equals("m")
                || pinYinHeadChar.equals("W") || pinYinHeadChar.equals("w") || pinYinHeadChar.equals("5")) {
            return R.drawable.sr_head_portrait_06;
        }
        //g,n,y,6
        if (pinYinHeadChar.equals("G") || pinYinHeadChar.equals("g") || pinYinHeadChar.equals("N") || pinYinHeadChar.equals("n")
                || pinYinHeadChar.equals("Y") || pinYinHeadChar.equals("y") || pinYinHeadChar.equals("6")) {
            return R.drawable.sr_head_portrait_07;
        }
        //p,v,x,z,7
        if (pinYinHeadChar.equals("P") || pinYinHeadChar.equals("p") || pinYinHeadChar.equals("V") || pinYinHeadChar.equals("v")
                || pinYinHeadChar.equals("X") || pinYinHeadChar.equals("x") || pinYinHeadChar.equals("Z") || pinYinHeadChar.equals("z") || pinYinHeadChar.equals("7")) {
            return R.drawable.sr_head_portrait_08;
        }
        return 0;
    }

    /**
     * Scratch buffer shared by every call to getPinYinHeadChar.
     */
    static StringBuffer sb = new StringBuffer();


    /**
     * 获取字符串首字母
     */
    private static String getPinYinHeadChar(String chines) {
        try {
            // Clearing the buffer first stops earlier names from leaking into this result.
            sb.setLength(0);
            char[] nameChar = chines.toCharArray();
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
            defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            // Lowercase output without tone marks means the first character of a reading is a
            // plain letter.
            defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);


            for (int i = 0; i < nameChar.length; i++) {
                // Characters above code 128 are looked up as Hanzi, and the first letter of their
                // first reading is appended. Characters at or below 128 are copied unchanged, so
                // ASCII names keep their full text and case.
                if (nameChar[i] > 128) {
                    try {
                        sb.append(PinyinHelper.toHanyuPinyinStringArray(
                                nameChar[i], defaultFormat)[0].charAt(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sb.append(nameChar[i]);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            // On an outer failure, whatever the buffer has collected so far is returned.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
