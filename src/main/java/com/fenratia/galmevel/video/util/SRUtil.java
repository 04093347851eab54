/*
 * Static helpers for a video-conference client. They split server addresses and build the REST
 * path prefix, join and split conference ids around "@" and domain pairs around ",", check address
 * formats, map platform and device codes to terminal types, and read shared meeting-state flags.
 * The REST prefix depends on setRestfulVersion storing a version in the "sharedPreferences" file,
 * which getRestfulVersion and getServerUrl read back with "v2" as the default. A second group maps
 * a tracking box (ScreenLableAttr) between coordinate spaces: getRealPosition and
 * getScreenRealPosition scale from the box's own resolution, and getShareScreenPoint removes the
 * screen-to-canvas gap and OpenGL zoom and pan, using getLeftOffset and getTopOffset. These
 * mapping methods write into the object passed in and return that same object, and
 * getCanvasRealArea reuses one static Point.
 */
package com.fenratia.galmevel.video.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.model.entry.MemberInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.pub.PubShareConfigure;
import org.fenratia.galmevel.entry.SRDeviceInfo;
import org.fenratia.galmevel.entry.SRSourceInfo;
import org.fenratia.galmevel.entry.ScreenLableAttr;

/**
 * @Description:访问服务接口的路径的公共参数
 */
public class SRUtil {
    /**
     * Passed to String.split, which treats it as a regex; it has no metacharacters, so it matches
     * literally.
     */
    private final static String splite = "://";
    private static SRLog log = new SRLog(SRUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    private static String getSplitHttp(String http, String splite) {
        String res = "";
        if (StringUtil.isEmptyOrNull(http) || StringUtil.isEmptyOrNull(splite)) {
            return "http";
        }
        // split keeps a leading empty piece, so "://host" yields "" here.
        String[] server = http.split(splite);
        if (server != null && server.length > 0) {
            res = server[0];
        } else {
            res = http;
        }
        return res;
    }

    public static String getSplitHttp(String http) {
        String res = "";
        res = getSplitHttp(http, splite);

        return res;
    }

    private static String getSplitServer(String http, String splite) {
        String res = "";
        if (StringUtil.isEmptyOrNull(http) || StringUtil.isEmptyOrNull(splite)) {
            return "";
        }
        String[] server = http.split(splite);
        if (server != null && server.length > 1) {
            res = server[1];
        } else {
            res = http;
        }
        return res;
    }

    public static String getSplitServer(String http) {
        String res = "";
        res = getSplitServer(http, splite);

        return res;
    }

    /**
     * A stored "v3" gives "/api/v3", and a stored empty string gives "/api/v2". A null context
     * also ends at "/api/v2", because getRestfulVersion then returns its default.
     */
    public static String getServerUrl(Context mContext) {
        String server_url = "/api/v2";
        PlatFormTypeUtil.isBox();
        String restfulVersion = getRestfulVersion(mContext);
        log.E("SRUtil......restfulVersion...." + restfulVersion);
        if (StringUtil.isEmptyOrNull(restfulVersion)) {
            server_url = "/api/v2";
        } else {
            server_url = "/api/" + restfulVersion;
        }
        return server_url;
    }

    /**
     * The file name and key must match getRestfulVersion. commit writes synchronously before
     * returning, and a null context does nothing.
     */
    public static void setRestfulVersion(Context mContext, String restfulVersion) {
        if (mContext == null) {
            return;
        }
        final SharedPreferences sp = mContext.getSharedPreferences(
                "sharedPreferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        // A null value removes the key, so the getter falls back to "v2".
        editor.putString("restfulVersion", restfulVersion);
        editor.commit();
    }

    /**
     * Returns "v2" when the context is null or nothing has been stored.
     */
    public static String getRestfulVersion(Context mContext) {
        String restfulVersion = "v2";
        if (mContext == null) {
            return restfulVersion;
        }
        final SharedPreferences sp = mContext.getSharedPreferences(
                "sharedPreferences", Context.MODE_MULTI_PROCESS);
        restfulVersion = sp.getString("restfulVersion", "v2");
        return restfulVersion;
    }

    /**
     * 获取拼接的regroupid
     *
     * @param regroupid
     * @param companyId
     * @return
     */

    public static String getRegroupConfId(String regroupid, String companyId) {
        // regroupid must not be null, since indexOf is called on it first. Example: "1234" with
        // "abc" gives "1234@abc", which getConfId and getConfCompanyID split back into "1234" and
        // "abc". An empty or null companyId leaves "1234".
        if (regroupid.indexOf("@") > -1) {  //有一些如apad的会议号本來就有@符號，如果有，返回的就是原來的不做处理
            return regroupid;
        }
        if (!TextUtils.isEmpty(companyId))
            return regroupid + "@" + companyId;
        else
            return regroupid;
    }

    /**
     * 获取不包含公司id的会议号
     *
     * @param confId
     * @return
     */
    public static String getConfId(String confId) {
        try {
            // "1234@abc" gives "1234" and "@abc" gives "". Null, empty or "@"-free input is
            // returned as given.
            if (!TextUtils.isEmpty(confId) && confId.contains("@")) {
                return confId.substring(0, confId.indexOf("@"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return confId;
    }

    public static boolean isSupportApi() {
        boolean flag = false;
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.JELLY_BEAN) {
            flag = true;
        }
        return flag;
    }

    /**
     * Returns the full current date and time in the device's default time zone, not just hour and
     * minute. A new formatter is built per call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    public static String getHourMinute() {
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = timeFormatter.format(new Date());

        return nowTime;
    }

    /**
     * 获取拼接的companyId
     *
     * @param regroupid
     * @return
     */

    public static String getConfCompanyID(String regroupid) {
        try {
            // Everything after the first "@" is kept, so "1234@abc@x" gives "abc@x". Input without
            // "@", empty or null gives "".
            if (!TextUtils.isEmpty(regroupid) && regroupid.contains("@")) {
                return regroupid.substring(regroupid.indexOf("@") + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * "a.com,b.com" gives "a.com". Without a comma the input, even null, is returned, so a single
     * domain counts as local.
     */
    public static String getLocalDomain(String domain) {
        try {
            if (!TextUtils.isEmpty(domain) && domain.contains(",")) {
                return domain.substring(0, domain.indexOf(","));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return domain;
    }

    /**
     * "a.com,b.com" gives "b.com". Without a comma the result is "", so a single domain has no
     * proxy part.
     */
    public static String getProxyDomain(String domain) {
        try {
            if (!TextUtils.isEmpty(domain) && domain.contains(",")) {
                return domain.substring(domain.indexOf(",") + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Both parts give "a.com,b.com", and a single part is returned alone. A lone proxy therefore
     * has no comma, and splitting it again with getLocalDomain treats it as local.
     */
    public static String getConnectDomain(String localDomain, String proxyDomain) {
        if (!TextUtils.isEmpty(localDomain) && !TextUtils.isEmpty(proxyDomain))
            return localDomain + "," + proxyDomain;
        else if (!TextUtils.isEmpty(localDomain))
            return localDomain;
        else if (!TextUtils.isEmpty(proxyDomain))
            return proxyDomain;
        return "";
    }


    /**
     * 判断是否是网址正则
     */

    public static boolean isDoMain(String url) {
        if (url == null || url.equals("")) {
            return false;
        }
        // matches() needs the whole string to fit: scheme http, https or ftp, a host, and an
        // optional port of one to five digits. Any path or trailing slash fails.
        String regex = "((http|ftp|https)://)(([a-zA-Z0-9._-]+)|([0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}))(([a-zA-Z]{2,6})|(:[0-9]{1,5})?)";
        Pattern patt = Pattern.compile(regex);
        Matcher matcher = patt.matcher(url);
        return matcher.matches();
    }

    public static boolean isUrlPort(String url) {
        if (url == null || url.equals("")) {
            return false;
        }
        String[] urls = url.split(":");
        if (urls != null) {
            if (urls.length <= 2) {
                return true;
            } else {
                String url1 = urls[2];
                if (StringUtil.isEmptyOrNull(url1) || url1.length() <= 5) {
                    return true;
                }
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 判断是否是IP地址正则
     */
    public static boolean isIP(String addr) {
        // addr must not be null, since Pattern.matcher throws on null. A dotted quad is tried
        // first, then host labels of up to 63 chars. In both, the empty alternative makes a port
        // of up to five digits optional.
        String reg = "[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}(|(:[0-9]{1,5})?)";
        Pattern patt = Pattern.compile(reg);
        Matcher mactcher = patt.matcher(addr);
        boolean isMatch = mactcher.matches();
        if (!isMatch) {
            String reg1 = "([a-zA-Z0-9][-a-zA-Z0-9]{0,62}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+\\.?)(|(:[0-9]{1,5})?)";
            Pattern patt2 = Pattern.compile(reg1);
            Matcher mactcher2 = patt2.matcher(addr);// Web地址的IP表示法
            return mactcher2.matches();
        }

        return isMatch;
    }



    /**
     * 终端类型：盒子与其他终端取不同的值
     *
     * @return
     */
    public static int getTermType() {
        int termType = 0x9021;

        boolean isBox = PlatFormTypeUtil.isBox();
        if (isBox)
            termType = 0x9023;
        return termType;
    }

    public static int getProducttype() {
        // The 3288 check runs first, so a device for which both checks hold gets 0x10001. When
        // neither holds, the result is 0x10000.
        int productType = 0x10000;
        boolean is3288 = PlatFormTypeUtil.is3288();
        if (is3288)
            productType = 0x10001;
        else if (PlatFormTypeUtil.is3c())
            productType = 0x10002;
        return productType;
    }

    public static boolean isMeetConnecting() {
        boolean isMeetConnecting = false;
        // Reads the shared Configure.meetingState, so the result follows whatever other code last
        // stored there.
        if (Configure.meetingState == 1) {
            isMeetConnecting = true;
        }
        return isMeetConnecting;
    }

    public static boolean isVideoConnecting() {
        boolean isVideoConnecting = false;
        // Wider than isMeetConnecting: state 7 or the reconnecting flag also count, so this can be
        // true while isMeetConnecting is false.
        if (Configure.meetingState == 1 || Configure.meetingState == 7 || PubShareConfigure.isReconnecting) {
            isVideoConnecting = true;
        }

        return isVideoConnecting;
    }


    public static boolean isShowBrowseScene() {
        if (Configure.isBrowseScene) {
            return true;
        }
        return false;
    }

    public static boolean isAddBrowseScene(int size, int scene) {
        log.E("isAddBrowseScene...setVideoSence....是否有浏览模式.....onlineSize:" + size + "    browseSize:" + scene);
        // Needs at least 3 online members, a positive browse count and the Configure flag, so a
        // size of 2 gives false whatever the rest.
        return size >= 3 && scene > 0 && isShowBrowseScene();

    }

    /**
     * Stays null until a call with four non-zero sizes. After that, each valid call overwrites and
     * returns this same instance, so a caller that kept it sees later values.
     */
    static Point point = null;

    /**
     * 动态获取canvas坐标点
     *
     * @param canvasWidth
     * @param canvasHeight
     * @param videoHeight
     * @param videoWidth
     * @return
     */
    public static Point getCanvasRealArea(int videoWidth, int videoHeight, int canvasWidth, int canvasHeight) {
        // Returns the last computed point, or null, without changing it.
        if (videoHeight == 0 || videoWidth == 0 || canvasWidth == 0 || canvasHeight == 0) {
            return point;
        }
        float openGLRatio;
        float currentCanvasRatio;
        if (point == null) {
            point = new Point();
        }
        // Both ratios are height over width. Only exactly equal floats count as unscaled.
        currentCanvasRatio = canvasHeight * 1.0f / canvasWidth;
        openGLRatio = videoHeight * 1.0f / videoWidth;
        if (currentCanvasRatio == openGLRatio) {  //不用缩放
            log.E("LabelView..........getCanvasRealArea......不用缩放...");
            point.set(canvasWidth, canvasHeight);
        } else if (currentCanvasRatio < openGLRatio) {  //左右有缩放  //此时根据高的比例缩放宽的数值
            // Example: video 1080x1920 (ratio 1.778) on a 1000x1000 canvas gives width 1000 /
            // 1.778 = 562, and the height stays 1000.
            float zoomW = canvasWidth * (currentCanvasRatio / openGLRatio);
            float zoomH = canvasHeight;
            point.set((int) zoomW, (int) zoomH);

        } else { //上下有缩放 //此时根据宽的比例缩放高的数值
            float zoomW = canvasWidth;
            // Example: video 1920x1080 (ratio 0.5625) on a 1000x1000 canvas keeps width 1000 and
            // gives height 562.5, cut to 562 by the int cast.
            float zoomH = canvasHeight * (openGLRatio / currentCanvasRatio);
            point.set((int) zoomW, (int) zoomH);
        }
        return point;
    }

    /**
     * Converts the pan in matrix[12] into canvas pixels, with matrix[0] as scale and openGlVer[4]
     * as the vertex x; the result is 0 when matrix[12] is 0. The magnitude is cW * |matrix[12]| /
     * |2 * matrix[0] * openGlVer[4]|.
     */
    public static float getLeftOffset(float[] matrix, float[] openGlVer, float cW) {
        float moveLeft = 0;
        if (matrix[12] != 0) {  //存在左右移动
            float zoomVex0 = matrix[0] * openGlVer[4];
            float zoomVex1 = matrix[0] * openGlVer[4] + matrix[12];
            // Negative when the pan moves the vertex closer to zero. Example: scale 2, vertex 1
            // and pan -0.5 give 2 and 1.5, so the ratio is |4 / 0.5| = 8 and, with cW 1600, the
            // offset is -200. A pan of +0.5 gives +200.
            if (Math.abs(zoomVex0) > Math.abs(zoomVex1)) {   //向右移动
                float zoomRealVex = Math.abs(zoomVex0 - zoomVex1);
                float zoomRatiox = Math.abs(2 * zoomVex0 / zoomRealVex);
                log.E("LabelView..........getShareScreenPoint...有移动..1..." + "zoomVex0:" + zoomVex0 + "  zoomVex1:" + zoomVex1 + " zoomRealVex:" + zoomRealVex + "  zoomRatiox;" + zoomRatiox);
                moveLeft = -Math.abs(cW / zoomRatiox);
                log.E("LabelView..........getShareScreenPoint...有移动...1.." + "moveLeft:" + moveLeft + "  canvasWidth:" + cW);
            } else {   //向左移动
                float zoomRealVex = Math.abs(zoomVex1 - zoomVex0);
                float zoomRatiox = Math.abs(2 * zoomVex0 / zoomRealVex);
                log.E("LabelView..........getShareScreenPoint...有移动...2.." + "zooVex0:" + zoomVex0 + "  zoomVex1:" + zoomVex1 + " zoomRealVex:" + zoomRealVex + "  zoomRatiox;" + zoomRatiox);
                moveLeft = Math.abs(cW / zoomRatiox);
                log.E("LabelView..........getShareScreenPoint...有移动...2.." + "moveLeft:" + moveLeft + "  canvasWidth:" + cW);
            }
        }
        return moveLeft;
    }

    /**
     * Vertical counterpart of getLeftOffset, using matrix[5], matrix[13] and openGlVer[5], with
     * the same sign rule and magnitude cH * |matrix[13]| / |2 * matrix[5] * openGlVer[5]|.
     */
    public static float getTopOffset(float[] matrix, float[] openGlVer, float cH) {
        float moveTop = 0;
        if (matrix[13] != 0) {
            float zoomVey0 = matrix[5] * openGlVer[5];
            float zoomVey1 = matrix[5] * openGlVer[5] + matrix[13];
            log.E("LabelView..........getShareScreenPoint...openGlVer=" + openGlVer[1]);
            float zoomVey2 = matrix[5] * openGlVer[1] + matrix[13];
            log.E("LabelView..........getShareScreenPoint...zoomVey2=" + zoomVey2);
            if (Math.abs(zoomVey0) > Math.abs(zoomVey1)) {   //向下面移动
                float zoomRealVey = Math.abs(zoomVey0 - zoomVey1);
                float zoomRatioy = Math.abs(2 * zoomVey0 / zoomRealVey);
                log.E("LabelView..........getShareScreenPoint...有移动...3.." + "zooVey0:" + zoomVey0 + " zoomVey1:" + zoomVey1 + "  zoomRealVey;" + zoomRealVey + " zoomRatioy;" + zoomRatioy);
                moveTop = -Math.abs(cH / zoomRatioy);
                log.E("LabelView..........getShareScreenPoint...有移动...3.." + "moveTop:" + moveTop + "  canvasHeight:" + cH);
            } else {   //向上面移动
                float zoomRealVey = Math.abs(zoomVey1 - zoomVey0);
                float zoomRatioy = Math.abs(2 * zoomVey0 / zoomRealVey);
                log.E("LabelView..........getShareScreenPoint...有移动...4.." + "zooVey0:" + zoomVey0 + " zoomVey1:" + zoomVey1 + "  zoomRealVey;" + zoomRealVey + " zoomRatioy;" + zoomRatioy);
                moveTop = Math.abs(cH / zoomRatioy);
                log.E("LabelView..........getShareScreenPoint...有移动...4.." + "moveTop:" + moveTop + "  canvasHeight:" + cH);
            }
        }
        return moveTop;
    }

    /**
     * A null box comes back as null, and a box with all four coordinates at 0 is returned
     * unchanged. Otherwise canvasPoint must not be null, and matrix needs at least 14 entries.
     */
    public static ScreenLableAttr getShareScreenPoint(ScreenLableAttr listRobRInfo, Point canvasPoint, int sW, int sH, float[] matrix, float[] openGlVer) {
        if (listRobRInfo == null) {
            return listRobRInfo;
        }
        double sX = 0;//跟踪框的各个顶点坐标
        double sY = 0;
        double toX = 0;
        double toY = 0;


        sX = listRobRInfo.getLeftuppoints_x();
        sY = listRobRInfo.getLeftuppoints_y();
        toX = listRobRInfo.getRightdownpoints_x();
        toY = listRobRInfo.getRightdownpoints_y();

        if (sX != 0 || sY != 0 || toX != 0 || toY != 0) {

            log.E("LabelView....setMoveDistance......getShareScreenPoint........." + "sX:" + sX + "     sY:" + sY + "     toX:" + toX + "     toY:" + toY + "  cW:" + canvasPoint.x * matrix[0] + "   cH:" + canvasPoint.y * matrix[5] + "    sw:" + sW + "    sh:" + sH + "    openGlVer:" + GsonUtil.gsonString(openGlVer) + "    matrix:" + GsonUtil.gsonString(matrix));
            // matrix[0] is read as the zoom. Example: sW 1920 and canvas width 1440 give an
            // int-divided gap of 240, so sX 300 becomes 60. Math.abs turns 200 into 40 rather than
            // -40.
            if (matrix[0] <= 1) {  //没有缩放
                double original_sX = Math.abs(sX - (sW - canvasPoint.x) / 2);
                double original_sY = Math.abs(sY - (sH - canvasPoint.y) / 2);

                double original_toX = Math.abs(toX - (sW - canvasPoint.x) / 2);
                double original_toY = Math.abs(toY - (sH - canvasPoint.y) / 2);
                log.E("LabelView....setMoveDistance......getShareScreenPoint........." + "original_sX:" + original_sX + "     original_sY:" + original_sY + "     original_toX:" + original_toX + "     original_toY:" + original_toY);
                listRobRInfo.setLeftuppoints_x(original_sX);
                listRobRInfo.setLeftuppoints_y(original_sY);
                listRobRInfo.setRightdownpoints_x(original_toX);
                listRobRInfo.setRightdownpoints_y(original_toY);
            } else {   //已经缩放
                double original_sX = 0;
                double original_sY = 0;
                double original_toX = 0;
                double original_toY = 0;

                // Both branches add (zoomed width - sW) / 2. Width 1000 at zoom 2 adds 40 against
                // sW 1920, and at zoom 1.5 subtracts 210.
                if (canvasPoint.x * matrix[0] > sW) {
                    original_sX = sX + (canvasPoint.x * matrix[0] - sW) / 2;
                    original_toX = toX + (canvasPoint.x * matrix[0] - sW) / 2;
                } else {
                    original_sX = sX - (sW - canvasPoint.x * matrix[0]) / 2;
                    original_toX = toX - (sW - canvasPoint.x * matrix[0]) / 2;
                }

                if (canvasPoint.y * matrix[5] > sH) {

                    original_sY = sY + (canvasPoint.y * matrix[5] - sH) / 2;
                    original_toY = toY + (canvasPoint.y * matrix[5] - sH) / 2;
                } else {
                    original_sY = sY - (sH - canvasPoint.y * matrix[5]) / 2;
                    original_toY = toY - (sH - canvasPoint.y * matrix[5]) / 2;
                }

                float moveLeftOffset = 0;
                float moveTopOffset = 0;
                log.E("LabelView....setMoveDistance......getShareScreenPoint........." + "original_sX:" + original_sX + "     original_sY:" + original_sY + "     original_toX:" + original_toX + "     original_toY:" + original_toY);
                // The same offsets go to both corners, so the box keeps its size.
                if (matrix[12] != 0 || matrix[13] != 0) {  //存在移动
                    moveLeftOffset = getLeftOffset(matrix, openGlVer, canvasPoint.x * matrix[0]);
                    moveTopOffset = getTopOffset(matrix, openGlVer, canvasPoint.y * matrix[5]);
                    log.E("LabelView..........getShareScreenPoint...有移动....." + "moveLeft:" + moveLeftOffset + "  moveTop:" + moveTopOffset);
                }

                double _sX = 0;
                double _sY = 0;
                double _toX = 0;
                double _toY = 0;
                _sX = original_sX + moveLeftOffset;
                _sY = original_sY + moveTopOffset;
                _toX = original_toX + moveLeftOffset;
                _toY = original_toY + moveTopOffset;
                log.E("LabelView..........getShareScreenPoint........" + "_sX:" + _sX + "     _sY:" + _sY + "     _toX:" + _toX + "     _toY:" + _toY + "  getResolution_x:" + listRobRInfo.getResolution_x() + "    getResolution_y:" + listRobRInfo.getResolution_y());
                listRobRInfo.setLeftuppoints_x(_sX);
                listRobRInfo.setLeftuppoints_y(_sY);
                listRobRInfo.setRightdownpoints_x(_toX);
                listRobRInfo.setRightdownpoints_y(_toY);
            }

        }

        return listRobRInfo;
    }

    /**
     * 按跟踪分辨率与位图尺寸的比例换算跟踪框坐标
     *
     * @param listRobRInfo
     * @return
     */
    public static ScreenLableAttr getRealPosition(ScreenLableAttr listRobRInfo, int mShareBitmapW, int mShareBitmapH, int sw, int sh) {
        if (listRobRInfo == null) {
            return listRobRInfo;
        }
        double sX = 0;//跟踪框的各个顶点坐标
        double sY = 0;
        double toX = 0;
        double toY = 0;
        int lablesize = 0;//跟踪框的大小
        int resolution_x = 0;//跟踪分辨率的宽度
        int resolution_y = 0;//跟踪分辨率的高度


        sX = listRobRInfo.getLeftuppoints_x();
        sY = listRobRInfo.getLeftuppoints_y();
        toX = listRobRInfo.getRightdownpoints_x();
        toY = listRobRInfo.getRightdownpoints_y();

        resolution_x = listRobRInfo.getResolution_x();
        resolution_y = listRobRInfo.getResolution_y();

        lablesize = listRobRInfo.getLablesize();


        log.E("LabelView.....getRealPosition...." + "mShareBitmapW:" + mShareBitmapW + "     mShareBitmapH:" + mShareBitmapH + "     sw:" + sw + "     sh:" + sh + "   labelSize:" + lablesize + "     sX:" + sX + "     sY:" + sY + "     toX:" + toX + "     toY:" + toY + "     rX:" + resolution_x + "     rY:" + resolution_y);


        float scaleW;
        float scaleH;

        // Resolution 1280 and bitmap width 1920 give 1.5, so sX 100 becomes 150. The label size is
        // written back as read.
        scaleW = mShareBitmapW * 1.0f / resolution_x;
        scaleH = mShareBitmapH * 1.0f / resolution_y;
        log.E("LabelView.....getRealPosition...." + "scaleW:" + scaleW + "     scaleH:" + scaleH);

        double _sX = sX * scaleW;
        double _sY = sY * scaleH;
        double _toX = toX * scaleW;
        double _toY = toY * scaleH;
        log.E("LabelView.....getRealPosition...." + "_sX:" + _sX + "     _sY:" + _sY + "  _toX:" + _toX + "  _toY:" + _toY);
        int labelSize = lablesize;
        // The object is changed in place, so applying this twice scales twice.
        listRobRInfo.setLeftuppoints_x(_sX);
        listRobRInfo.setLeftuppoints_y(_sY);
        listRobRInfo.setRightdownpoints_x(_toX);
        listRobRInfo.setRightdownpoints_y(_toY);
        listRobRInfo.setLablesize(labelSize);
        return listRobRInfo;
    }


    public static ScreenLableAttr getScreenRealPosition(Context mContext, ScreenLableAttr listRobRInfo, int mShareBitmapW, int mShareBitmapH, int sw, int sh) {
        if (listRobRInfo == null) {
            return listRobRInfo;
        }
        double sX = 0;//跟踪框的各个顶点坐标
        double sY = 0;
        double toX = 0;
        double toY = 0;
        int lablesize = 0;//跟踪框的大小
        int resolution_x = 0;//跟踪分辨率的宽度
        int resolution_y = 0;//跟踪分辨率的高度


        sX = listRobRInfo.getLeftuppoints_x();
        sY = listRobRInfo.getLeftuppoints_y();
        toX = listRobRInfo.getRightdownpoints_x();
        toY = listRobRInfo.getRightdownpoints_y();

        resolution_x = listRobRInfo.getResolution_x();
        resolution_y = listRobRInfo.getResolution_y();

        lablesize = listRobRInfo.getLablesize();
        int height = getBarHeight(mContext, mShareBitmapW, mShareBitmapH);

        log.E("LabelView.....getRealPosition...." + "mShareBitmapW:" + mShareBitmapW + "     mShareBitmapH:" + mShareBitmapH + "     sw:" + sw + "     sh:" + sh + "   labelSize:" + lablesize + "     sX:" + sX + "     sY:" + sY + "     toX:" + toX + "     toY:" + toY + "     rX:" + resolution_x + "     rY:" + resolution_y);


        float scaleW;
        float scaleH;

        scaleW = mShareBitmapW * 1.0f / resolution_x;
        scaleH = mShareBitmapH * 1.0f / resolution_y;

        double _sX = sX * scaleW;
        double _sY = sY * scaleH;
        double _toX = toX * scaleW;
        double _toY = toY * scaleH;
        log.E("LabelView.....getRealPosition...." + "sX0:" + _sX + "     sY0:" + _sY + "  toX0:" + _toX + "  toY0:" + _toY + "  scaleW:" + scaleW + "     scaleH:" + scaleH);

        // Overall x = sX * sw / resolution_x. With 1280, 2560 and sX 100 that is 200 whatever the
        // bitmap width, apart from float rounding.
        _sX = _sX * sw / mShareBitmapW;
        _sY = _sY * sh / mShareBitmapH;
        _toX = _toX * sw / mShareBitmapW;
        _toY = _toY * sh / mShareBitmapH;

        listRobRInfo.setLeftuppoints_x(_sX);
        listRobRInfo.setLeftuppoints_y(_sY - height);
        listRobRInfo.setRightdownpoints_x(_toX);
        listRobRInfo.setRightdownpoints_y(_toY - height);
        listRobRInfo.setLablesize(lablesize);
        return listRobRInfo;
    }

    /**
     * Pads give 0 when BaseConfiguration.isCheckBack is set, and the status bar height otherwise.
     * Other devices give 0 for a wider-than-tall bitmap, and the status bar height for a tall or
     * square one such as 1080x1080.
     */
    private static int getBarHeight(Context mContext, int mShareBitmapW, int mShareBitmapH) {
        boolean isPad = CommonUtils.isPad(mContext);
        int height = 0;
        if (isPad) {
            if (BaseConfiguration.isCheckBack) {
                height = 0;
            } else {
                height = SystemUtils.getStatusBarHeight(mContext);
            }

        } else {
            if (mShareBitmapW > mShareBitmapH) {
                height = 0;
            } else {
                height = SystemUtils.getStatusBarHeight(mContext);

            }
        }
        return height;
    }


    /**
     * Color.rgb sets alpha to 255, so 0x80FF0000 becomes 0xFFFF0000.
     */
    public static int changeColor(int color) {
        return Color.rgb(Color.red(color), Color.green(color),
                Color.blue(color));
    }


    /**
     * Returns "_" plus the name of the source whose id equals the member's camera video id, so
     * source cam2 gives "_cam2". Only devices with more than one source are searched, and no match
     * gives "".
     */
    public static String getCameraName(MemberInfo mMemberInfo) {
        String cameraName = "";
        if (mMemberInfo == null)
            return cameraName;

        if (mMemberInfo.getDevinfos() != null && mMemberInfo.getDevinfos().size() > 0) {
            int size = mMemberInfo.getDevinfos().size();
            // The first matching source on a multi-source device decides the name; devices after
            // it are not visited.
            for (int j = 0; j < size; j++) {
                SRDeviceInfo srDeviceInfo = mMemberInfo.getDevinfos().get(j);
                if (srDeviceInfo != null && srDeviceInfo.getSrSourceInfos() != null) {
                    if (srDeviceInfo.getSrSourceInfos().size() > 1) {
                        for (int k = 0; k < srDeviceInfo.getSrSourceInfos().size(); k++) {
                            SRSourceInfo srSourceInfo = srDeviceInfo.getSrSourceInfos().get(k);
                            if (srSourceInfo != null && mMemberInfo.getCameraVideoId() == srSourceInfo.getSrcid()) {
                                return "_" + srSourceInfo.getName();
                            }
                        }
                    } else {
                        cameraName = "";
                    }
                }
            }
        }
        return cameraName;
    }

    public static String getCurrentFilterStr(String text) {
        // text must not be null. Ideographs U+4E00 to U+9FA5 cost 2, other chars cost 1, and the
        // budget is 20. A char that would pass 20 is skipped but scanning continues, so after 19
        // units an ideograph is dropped and a following letter is still kept.
        int size = text.length();
        String strsMix = "";
        int strsMixLen = 0;
        for (int i = 0; i < size; i++) {
            char c = text.charAt(i);
            // 是否是汉字
            String subStr = Character.toString(c);
            if (subStr.matches("^[\u4E00-\u9FA5]{1}$")) {
                if (strsMixLen <= 20) {
                    int newLen = strsMixLen + 2;
                    if (newLen <= 20) {
                        strsMix = strsMix + subStr;
                        strsMixLen = newLen;
                    }
                }
            } else {
                if (strsMixLen <= 20) {
                    int newLen = strsMixLen + 1;
                    if (newLen <= 20) {
                        strsMix = strsMix + subStr;
                        strsMixLen = newLen;
                    }
                }
            }
        }
        return strsMix;
    }

    /**
     * 返回用户终端类型
     *
     * @param type
     * @return
     */

    public static int getUserTermType(int type, int subType) {

        if (type == 0) {  //当终端为pc时，注意pc里的几个子类型 来获取当前的终端类型
            // Any subType not listed leaves the result at 0.
            switch (subType) {
                case 0:
                case 1:
                case 4:
                case 5:
                case 256:
                case 257:
                case 512:
                case 513:
                case 516:
                case 260:
                    // 桌面app
                    type = 3;
                    break;

                case 2:
                case 3:
                case 770:  //pc网页采集屏幕终端
                case 771:  //pc网页标注终端
                    //桌面网页
                    type = 5;
                    break;

            }
        } else {
            // The parameter is reused as the result. Unlisted non-zero types, negative ones
            // included, give 0.
            switch (type) {
                case 1:
                case 273:
                case 785: //ipad
                case 1297:
                case 16401:
                case 16657:
                case 17185:
                case 33057:
                case 36897:
                    // 认为是平板
                    type = 7;
                    break;

                case 2:
                case 274:
                case 786:  //Android
                case 1298:
                case 16402:
                case 16658:
                case 17186:
                case 32786:
                case 32802:
                case 36898://Android Box
                    type = 1;
                    break;
                case 3:
                case 275:
                case 787:   //mac
                case 1299:
                case 16403:
                case 16627:
                case 16659:
                case 17187:
                case 36899:
                    type = 4;
                    break;
                default:
                    type = 0;
                    // 未知
            }
        }

        return type;
    }
}
