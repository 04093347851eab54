/*
 * Exposes a process-wide singleton through which callers start, join, rejoin and end conferences,
 * and query the current meeting. Each join path works out a company id, writes server settings
 * into the "sharedPreferences" file through initGalmevelSDK, and then starts ConfServer with
 * intent extras that describe the join. Calls share a static application context, the isLinkJoin
 * flag (which picks the plain or third_* preference keys for both writing and reading), and the
 * pending-rejoin fields that reconectJoinMeet fills and that isReconnectMeeting or
 * endMeeting(Context) use up. As an Observer of ThirdEvent and ConfEvent, it runs the pending
 * rejoin, forwards SDK init errors to the listener, and records an SDK-reported exit.
 */
package com.fenratia.galmevel.video.third;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.base.util.receiver.NetStateReceiver;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.event.ConfStateEvent;
import com.fenratia.galmevel.video.event.DataEvent;
import com.fenratia.galmevel.video.model.bean.SRConfBean;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.passsdk.manages.ConferenceInfo;
import com.fenratia.galmevel.video.passsdk.manages.OnGetMeetingInfoListener;
import com.fenratia.galmevel.video.passsdk.manages.OnGetParticipantInfoListener;
import com.fenratia.galmevel.video.passsdk.manages.Participant;
import com.fenratia.galmevel.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.galmevel.video.server.ConfServer;
import com.fenratia.galmevel.video.ui.activity.SRVideoActivity;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.util.TokenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.service.ISRMeetHistoryBusinessService;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ModuleUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareUtil;
import org.fenratia.galmevel.entry.AuthInfo;
import org.fenratia.galmevel.entry.MeeingListParams;
import org.fenratia.galmevel.entry.MeetingInfo;
import org.fenratia.galmevel.event.ConfEvent;
import org.fenratia.galmevel.http.HttpServiceImpl;
import org.fenratia.galmevel.http.callback.OnHasPwdCallBack;
import org.fenratia.galmevel.http.callback.OnMeetingDetailInfoCallBack;
import org.fenratia.galmevel.http.callback.OnMeetingListCallBack;
import org.fenratia.galmevel.sdk.GalmeVelSDK;

/**
 * 提供第三方接口类
 */
public class ThirdApi implements Observer {
    /**
     * Used as the tag for every PubLogUtil file log line, separate from the SRLog instance below.
     */
    private static final String TAG = ThirdApi.class.getName();
    /**
     * Created lazily by getIntance and never cleared, so every caller shares the flags and
     * listener below.
     */
    private static ThirdApi api;
    /**
     * Static, so a context passed to any getIntance call serves all later calls; getNickname,
     * getUid, initGalmevelSDK, update and onBackMeeting read it instead of their callers'
     * contexts.
     */
    private static Context mContext;
    /**
     * Holds at most one listener. update uses it only for INIT_SDK_FAILER notifications.
     */
    ThirdApiListener listener;
    /**
     * True from reconectJoinMeet until a rejoin runs in isReconnectMeeting or endMeeting(Context),
     * both of which reset it to false.
     */
    private boolean isReconnect = false;
    /**
     * Conference id saved for the pending rejoin; reset to "" once the rejoin has been started.
     */
    private String confId = "";
    /**
     * Join type reused by ReconnectJoinMeeting; it stays 0 until reconectJoinMeet first sets it
     * and is never reset.
     */
    private int joinType = 0;
    private String confPwd = "";//会议密码
    /**
     * True only after joinUrlConf; every other join path and initServerAddr set it back to false.
     * It stays set between calls, so it also decides which keys a later rejoin reads and writes.
     */
    private boolean isLinkJoin = false;
    private static SRLog log = new  SRLog(ThirdApi.class.getName());

    /**
     * Private so that instances come only from getIntance; it registers with both event sources so
     * that update receives their notifications.
     */
    private ThirdApi() {
        ThirdEvent.getInstance().addObserver(this);
        ConfEvent.getInstance().addObserver(this);
        try {
            // Any exception from the SSL setup is caught and dropped, so construction always
            // finishes and the observers stay registered.
            GalmeVelSDK.getInstance().initOkHttpSSL();
        } catch (Exception e) {

        }
    }

    /**
     * 获取实例
     *
     * @param context
     * @return
     */
    public static synchronized ThirdApi getIntance(Context context) {
        // A null context keeps the earlier one. If none was ever given, nickname and uid fall back
        // to random values, initGalmevelSDK stores nothing, and onBackMeeting returns false.
        if (context != null) {
            // Keeps the application context rather than the caller's, so the static field outlives
            // any activity that was passed in.
            mContext = context.getApplicationContext();
        }
        // The method is synchronized, so concurrent first calls still build only one instance.
        if (api == null) {
            api = new ThirdApi();
        }
        return api;
    }

    /**
     * 是否重连
     * @return
     */
    public boolean isConnectState(){
        // Reports whether a rejoin is pending, not whether a network connection exists.
        return isReconnect;
    }

    /**
     * 获取昵称
     *
     * @return
     */
    public String getNickname() {
        // Without a context the random name is neither stored nor reused, so each call can return
        // a different one.
        if (mContext == null) {
            return randomNickName();
        }

        // The same "sharedPreferences" file and "nickname" key are written by initGalmevelSDK for
        // non-link joins.
        SharedPreferences userPf = mContext.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        // The empty default marks an absent or empty stored name, which sends control on to
        // generate one.
        String nickname = userPf.getString("nickname", "");
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        }
        // Generated once and then persisted, so later calls with a context return the same name.
        String nikname = randomNickName();

        SharedPreferences.Editor editor = userPf.edit();
        editor.putString("nickname", nikname);
        // commit writes synchronously, so a getNickname call in another process using
        // MODE_MULTI_PROCESS can read the value right away.
        editor.commit();

        return nikname;
    }

    /**
     * 随机生成的昵称
     *
     * @return
     */
    private String randomNickName() {
        // Math.random() lies in [0, 1), so times 10 gives [0, 10) and the int cast truncates to a
        // digit from 0 to 9. For example, 0.734 becomes 7.34, then 7, giving "sr7". Only the ten
        // names "sr0" to "sr9" can result.
        double srpass = Math.random() * 10;
        int pass = (int) srpass;
        return "sr" + pass;
    }

    /**
     * 获取uid
     *
     * @return
     */
    public String getUid() {
        // Follows the same pattern as getNickname, with the "suid" key that initGalmevelSDK also
        // writes for non-link joins.
        if (mContext == null) {
            return randomUid();
        }

        SharedPreferences userPf = mContext.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        String suid = userPf.getString("suid", "");
        if (!StringUtil.isEmptyOrNull(suid)) {
            return suid;
        }

        // Stored after the first generation, so the uid stays stable per app install while the
        // preference file exists.
        String random = randomUid();

        SharedPreferences.Editor editor = userPf.edit();
        editor.putString("suid", random);
        editor.commit();

        return random;
    }

    private String randomUid() {
        // The range is 1000 × 10000 = 10,000,000, so the truncated value falls between 0 and
        // 9,999,999. For example, 0.12345678 gives 1234567.8, then "1234567"; there is no zero
        // padding, so lengths vary up to seven digits.
        double d = Math.random() * 1000 * 10000;
        int duid = (int) d;
        return String.valueOf(duid);
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void addThirdApiListener(ThirdApiListener listener) {
        // Replaces any earlier listener rather than adding one.
        this.listener = listener;
    }

    /**
     * 取消回调监听
     */
    public void removeThirdApiListener() {
        // After this, INIT_SDK_FAILER errors are dropped until a new listener is set.
        this.listener = null;
    }

    /**
     * 建立新会议
     *
     * @param context       上下文
     * @param pass_url_root
     * @param appid
     * @param secretKey
     * @param do_main
     * @param inviteUrl
     * @param uid
     * @param nickName      昵称
     * @param confId
     * @param confPwd       会议密码
     */
    public void startMeeting(final Context context, final String pass_url_root, final String appid,
                             final String secretKey, final String do_main, final String inviteUrl,
                             String uid, final String nickName, String confId, String confPwd) {
        // isLinkJoin must be set before initGalmevelSDK runs, because it decides which set of
        // preference keys is written.
        isLinkJoin = false;
        // Uses the company id taken from confId, or the logged-in company id when confId yields
        // none.
        String companyId = getJoinMeetCompanyId(context, confId);

        PubLogUtil.writeToFile(TAG,"ThirdApi。。joinMeet...startMeeting.开始会议。。。doMain:" + do_main
                + " Configure.meetingState:" + Configure.meetingState);
        // Settings are persisted before the service starts, so ConfServer is started only after
        // the preference commit finishes.
        initGalmevelSDK(pass_url_root,appid, secretKey, do_main, companyId, inviteUrl, uid, nickName);
        // Join type 3 marks this path; 2, 4 and 13 mark joinMeeting, startAudioMeeting and
        // joinMeetingUrlConf in the same extra.
        joinMeet(context, nickName, SRUtil.getConfId(confId), confPwd, 3);
    }

    /**
     * 建立新会议
     *
     * @param context       上下文
     * @param pass_url_root
     * @param appid
     * @param secretKey
     * @param do_main
     * @param inviteUrl
     * @param uid
     * @param nickName      昵称
     * @param confId
     * @param confPwd       会议密码
     */
    public void startAudioMeeting(final Context context, final String pass_url_root, final String appid,
                             final String secretKey, final String do_main, final String inviteUrl,
                             String uid, final String nickName, String confId, String confPwd) {
        // Follows the same sequence as startMeeting but passes join type 4.
        String companyId = getJoinMeetCompanyId(context, confId);
        PubLogUtil.writeToFile(TAG,"ThirdApi。。joinMeet...startAudioMeeting.开始音频会议。。。doMain:" + do_main
                + " Configure.meetingState:" + Configure.meetingState);
        // Set after the company id lookup, which does not read it, but before initGalmevelSDK,
        // which does.
        isLinkJoin = false;
        initGalmevelSDK(pass_url_root,appid, secretKey, do_main, companyId, inviteUrl, uid, nickName);
        joinMeet(context, nickName, SRUtil.getConfId(confId), confPwd, 4);
    }

    /**
     * 加入会议
     *
     * @param context       上下文
     * @param pass_url_root
     * @param appid
     * @param secretKey
     * @param do_main
     * @param inviteUrl
     * @param uid
     * @param nickName      用户昵称
     * @param confId
     * @param confPwd       会议密码
     */
    public void joinMeeting(final Context context, final String pass_url_root, final String appid,
                            final String secretKey, final String do_main, final String inviteUrl,
                            String uid, final String nickName, String confId, String confPwd) {
        isLinkJoin = false;
        // Unlike the start paths, this join also saves the raw confId to DataEvent and to the
        // meeting history before any settings are written.
        String companyId = getJoinMeetCompanyId(context, confId);

        PubLogUtil.writeToFile(TAG, "ThirdApi...joinMeeting..加入视频会议00..confid："
                + confId + "  companyId:" + companyId + "   doMain:" + do_main
                + " Configure.meetingState:" + Configure.meetingState);

        //保存会议ID
        DataEvent.getInstance().saveTempJoinConfid(confId);
        //存入会议历史
        updateMeetHistory(context,confId);

        // The history and temporary id get the unprocessed confId, while ConfServer gets the value
        // from SRUtil.getConfId.
        initGalmevelSDK(pass_url_root,appid, secretKey, do_main, companyId, inviteUrl, uid, nickName);
        joinMeet(context, nickName, SRUtil.getConfId(confId), confPwd, 2);
    }

    /**
     * Takes every setting from the bean. A null bean returns before isLinkJoin or any state
     * changes.
     */
    public void joinMeeting(final Context context, SRConfBean bean) {
        if (bean == null) {
            return;
        }
        isLinkJoin = false;
        String confId = bean.getConfid();
        String do_main = bean.getDoMain();
        String pass_url_root = bean.getPass_url_root();
        String appId = bean.getAppId();
        String secretKey = bean.getSecretKey();
        String invite_url = bean.getInvite_url();
        String uid = bean.getUid();
        String nickName = bean.getNickName();
        // The bean carries no company id, so it is derived from the conference id, falling back to
        // the login company id.
        String companyId = getJoinMeetCompanyId(context, confId);

        PubLogUtil.writeToFile(TAG, "ThirdApi...joinMeeting..加入视频会议11..confid："
                + confId + "   doMain:" + do_main
                + " Configure.meetingState:" + Configure.meetingState);

        //保存会议ID
        DataEvent.getInstance().saveTempJoinConfid(confId);

        //存入会议历史
        updateMeetHistory(context,confId);

        initGalmevelSDK(pass_url_root,appId, secretKey, do_main, companyId, invite_url, uid, nickName);
        // The whole bean goes to ConfServer; that overload rewrites the bean's confid in place.
        joinMeet(context, bean);
    }

    /**
     * 从url 加入会议
     *
     * @param context       上下文
     * @param pass_url_root
     * @param appid
     * @param secretKey
     * @param do_main
     * @param inviteUrl
     * @param uid
     * @param nickName      用户昵称
     * @param confId
     * @param confPwd       会议密码
     */
    public void joinMeetingUrlConf(final Context context, final String pass_url_root, final String appid,
                                   final String secretKey, final String do_main, final String inviteUrl,
                                   String uid, final String nickName, String confId, String confPwd) {
        // A fixed th_type of 13 is the only difference from calling joinUrlConf directly.
        joinUrlConf(context, pass_url_root, appid, secretKey, do_main, inviteUrl, uid, nickName,
                confId, confPwd, 13);
    }

    /**
     * 加入url会议
     *
     * @param context       上下文
     * @param pass_url_root
     * @param appId
     * @param secretKey
     * @param do_main
     * @param invite_url
     * @param uid
     * @param nickName
     * @param confId
     * @param confPwd
     * @param th_type
     */
    public void joinUrlConf(final Context context, final String pass_url_root, final String appId,
                            final String secretKey, final String do_main, final String invite_url,
                            String uid, final String nickName, String confId, String confPwd, int th_type) {
        // Takes the company id only from confId, with no fallback to the login company id, so it
        // can be empty and is then stored as third_company_id.
        String companyId = SRUtil.getConfCompanyID(confId);
        PubLogUtil.writeToFile(TAG,
                "ThirdApi..joinUrlConf...链接视频会议.confid:" + confId
                        +" th_type: " + th_type + "  doMain:" + do_main + " companyId:"+companyId
                        +"  appId:" + appId +" Configure.meetingState:"+ Configure.meetingState);

        log.E("ThirdApi..joinUrlConf...链接视频会议.confid:" + confId
                +" type: " + th_type + "  doMain:" + do_main + " companyId:"+companyId
                +"  appId:" + appId +" Configure.meetingState:"+ Configure.meetingState);
        // Setting isLinkJoin to true makes initGalmevelSDK write the third_* keys. The plain keys
        // (pass_url_root, appId, secretKey, suid, nickname, do_main) stay as they were.
        isLinkJoin = true;
        initGalmevelSDK(pass_url_root,appId, secretKey, do_main, companyId, invite_url, uid, nickName);
        // th_type travels as the join_type extra, so callers choose the join type here.
        joinMeet(context, nickName, SRUtil.getConfId(confId), confPwd, th_type);
    }

    /**
     * 断开url会议
     * @param reason
     */
    public void endUrlConf(final Context context, final String reason){
        log.E("ThirdApi...........endUrlConf....结束会议");
        // Passes the reason to ConfStateEvent; this method stops no service and changes none of
        // the rejoin fields.
        ConfStateEvent.getInstance().endUrlConf(reason);
    }

    /**
     * 加入会议
     *
     * @param context  上下文
     * @param nickName 昵称
     * @param confId
     * @param pwd      会议密码
     * @param type     方式
     */
    private void joinMeet(Context context, String nickName, String confId, String pwd, int type) {
        // With a null context no service starts, although initGalmevelSDK has already written the
        // preferences.
        if (context == null) {
            return;
        }
        PubLogUtil.writeToFile(TAG,"ThirdApi....joinMeet...........context:" + context
                +"  nickName:" + nickName +"  confid:" + confId
                +"  type:" + type);
        // Explicit component intent, further bound to this app's package by setPackage.
        Intent intent = new Intent(context, ConfServer.class);
        intent.setPackage(context.getPackageName());
        intent.putExtra("nickName", nickName);
        // ConfServer receives the nickname, type, id and password as four separate extras; the
        // bean overload instead sends one "SRConfInfo" extra.
        intent.putExtra("join_type", type);
        intent.putExtra("confid", confId);
        intent.putExtra("conf_pwd", pwd);
        // startService delivers a new start command even when ConfServer is already running.
        context.startService(intent);
    }

    /**
     * 加入会议
     *
     * @param context 上下文
     * @param bean
     */
    private void joinMeet(Context context, SRConfBean bean) {
        if (context == null || bean == null) {
            return;
        }
        // Normalizes the id on the caller's own bean object, so the caller sees the changed confid
        // afterwards.
        bean.setConfid(SRUtil.getConfId(bean.getConfid()));
        PubLogUtil.writeToFile(TAG,"ThirdApi.....joinMeet......context:" + context
                +"  SRConfBean:" + GsonUtil.gsonString(bean));
        Intent intent = new Intent(context, ConfServer.class);
        intent.setPackage(context.getPackageName());
        // The bean travels as one extra, so SRConfBean must be Serializable or Parcelable for
        // putExtra to accept it.
        intent.putExtra("SRConfInfo", bean);
        context.startService(intent);
    }

    /**
     * 关闭服务
     *
     * @param context
     */
    public void stopServer(Context context) {
        if (context == null) {
            return;
        }
        PubLogUtil.writeToFile(TAG,"ThirdApi.....stopServer.....context:" + context);
        // Stops ConfServer by component; if it is not running, stopService simply returns false.
        context.stopService(new Intent(context, ConfServer.class));
    }

    /**
     * 是否重新加入会议
     */
    public void isReconnectMeeting(Context context) {
        // update calls this on IS_RECONNECT_MEETING with the static context, so it does nothing
        // until getIntance has received a non-null context.
        if (context == null) {
            return;
        }

        if (isReconnect) {
            log.E("ThirdApi..reconnectJoinMeeting...重新加入会议..confId:" + confId);
            // The id and password are passed as arguments, so clearing the fields right after the
            // call does not affect the rejoin already started.
            ReconnectJoinMeeting(context, confId, confPwd);
            // Clearing the flag makes each reconectJoinMeet lead to at most one rejoin.
            isReconnect = false;
            confId = "";
            confPwd = "";
        }
    }

    /**
     * 结束会议
     * @param context
     */
    public void endMeeting(Context context) {
        log.E("ThirdApi......stopService...isReconnect" + isReconnect);
        PubLogUtil.writeToFile(TAG,"ThirdApi....endMeeting.....stopServer....context:" + context);
        // The service is stopped first, so the rejoin's startService is sent after stopService.
        stopServer(context);

        //再次入会
        if (isReconnect) {
            log.E("ThirdApi..........reconnectJoinMeeting...重新加入会议。。。" + confId);
            // The password comes from the reconectJoinMeet call; only isReconnect and confId are
            // reset here.
            ReconnectJoinMeeting(context, confId, confPwd);
            isReconnect = false;
            confId = "";
        }
    }

    /**
     * 结束会议
     */
    public void endMeeting() {
        // Ends through ConfStateEvent only; ConfServer is not stopped and no pending rejoin is
        // run.
        ConfStateEvent.getInstance().endUrlConfVideo();
    }

    /**
     * 重新入会
     */
    private void ReconnectJoinMeeting(Context context, String confId, String confPwd) {
        // Rebuilds the join from stored settings instead of the original call's arguments.
        if (context == null) {
            return;
        }
        // The keys read here follow isLinkJoin, so a rejoin uses the settings stored by the last
        // join, whether it was a link join or not.
        SharedPreferences userPf = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        if (userPf == null) {
            return;
        }
        String pass_url_root = userPf.getString(isLinkJoin ? "third_pass_url_root" : "pass_url_root", "");
        String appid = userPf.getString(isLinkJoin ? "third_app_id" : "appId", "");
        String secretKey = userPf.getString(isLinkJoin ? "third_secretKey" : "secretKey", "");
        String uid = userPf.getString(isLinkJoin ? "third_uid" : "suid", "");
        String nickName = userPf.getString(isLinkJoin ? "third_username" : "nickname", "");
        String do_main = userPf.getString(isLinkJoin ? "third_domain" : "do_main", "");
        // invite_url has one shared key for both link and plain joins.
        String inviteUrl = userPf.getString("invite_url", "");
        // The company id comes only from the conference id here, with no fallback to the login
        // company id.
        String companyID = SRUtil.getConfCompanyID(confId);

        log.E("ThirdApi..........reconnectJoinMeeting...重新加入会议...confid:" + confId + "   uid:" + uid + "  pass_url_root:" + pass_url_root + "  doMain: "
                + do_main + "  companyId:" + companyID);

        // isLinkJoin is not reset here, so its last value decides which keys this call writes
        // back. The rejoin uses the stored joinType.
        initGalmevelSDK(pass_url_root,appid, secretKey, do_main, companyID, inviteUrl, uid, nickName);
        //还是用原来的传入的confPwd
        joinMeet(context, nickName, SRUtil.getConfId(confId), confPwd, joinType);
    }

    /**
     * 初始化
     *
     * @param pass_url_root
     * @param appid
     * @param secretKey
     * @param do_main
     * @param companyId
     * @param inviteUrl
     */
    private void initGalmevelSDK(String pass_url_root, String appid, String secretKey, String do_main, String
            companyId
            , String inviteUrl, String uid, String nickName) {
        // Exceptions are printed and not rethrown, so callers go on to start the service even if
        // saving fails.
        try {
            // Reads the static context, not the caller's, so a join can start without its settings
            // being stored.
            if (mContext == null) {
                return;
            }
            SharedPreferences userPf = mContext.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
            //服务器地址不带do_main时在前面补上
            if (StringUtil.isEmptyOrNull(pass_url_root) || StringUtil.isEmptyOrNull(do_main) || !pass_url_root
                    .contains(do_main)) {
                if (StringUtil.isEmptyOrNull(do_main)) {
                    pass_url_root = "";
                } else {
                    pass_url_root = do_main + pass_url_root;
                }
            }
            if (StringUtil.isEmptyOrNull(inviteUrl) || StringUtil.isEmptyOrNull(do_main) || !inviteUrl.contains
                    (do_main)) {
                if (StringUtil.isEmptyOrNull(do_main)) {
                    inviteUrl = "";
                } else {
                    inviteUrl = do_main + inviteUrl;
                }
            }
            log.E("ThirdApi..initGalmevelSDK。。。pass_url_root: " + pass_url_root +" invite_url: " + inviteUrl +" doMainStr: "+ do_main +" isLinkJoin:"+isLinkJoin);

            SharedPreferences.Editor editor = userPf.edit();

            // Only non-empty values are written, so an empty argument keeps the earlier stored
            // value. initServerAddr depends on this when it passes "" for uid and nickname.
            if (isLinkJoin) { //对接时入会要用到
                if (!StringUtil.isEmptyOrNull(pass_url_root)) {
                    editor.putString("third_pass_url_root", pass_url_root);
                }
                if (!StringUtil.isEmptyOrNull(appid)) {
                    editor.putString("third_app_id", appid);
                }
                if (!StringUtil.isEmptyOrNull(secretKey)) {
                    editor.putString("third_secretKey", secretKey);
                }
                if (!StringUtil.isEmptyOrNull(do_main)) {
                    editor.putString("third_domain", do_main);
                }
                if (!StringUtil.isEmptyOrNull(uid)) {
                    editor.putString("third_uid", uid);
                }
                if (!TextUtils.isEmpty(nickName)) {
                    editor.putString("third_username", nickName);
                }
            } else {
                if (!StringUtil.isEmptyOrNull(pass_url_root)) {
                    editor.putString("pass_url_root", pass_url_root);
                }
                if (!StringUtil.isEmptyOrNull(appid)) {
                    editor.putString("appId", appid);
                }
                if (!StringUtil.isEmptyOrNull(secretKey)) {
                    editor.putString("secretKey", secretKey);
                }
                if (!StringUtil.isEmptyOrNull(do_main)) {
                    editor.putString("do_main", do_main);
                }
                if (!StringUtil.isEmptyOrNull(uid)) {
                    editor.putString("suid", uid);
                }
                if (!TextUtils.isEmpty(nickName)) {
                    editor.putString("nickname", nickName);
                }
            }
            // Written in both branches and even when empty, so it always reflects the latest call.
            editor.putString("third_company_id", companyId);
            if (!StringUtil.isEmptyOrNull(inviteUrl)) {
                editor.putString("invite_url", inviteUrl);
            }
            // commit is synchronous, so the log below and initServerAddr's later read see the new
            // values.
            editor.commit();
            log.E("ThirdApi..initGalmevelSDK..保存成功的服务器地址...DO_MAIN:" + userPf.getString("do_main", "")
                    + " thirdDomain:" + userPf.getString("third_domain",""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否网络连接
     * @return
     */
    private boolean isNetConnect(){
        // The result depends solely on NetStateReceiver.isNetworkAvailable().
        log.E("ThirdApi..onNetworkDisConnected...isNetConnect..." + NetStateReceiver.isNetworkAvailable());
        if (!NetStateReceiver.isNetworkAvailable()) {
            if (listener != null) {
                ErrCode err = new ErrCode();
                err.setErrorCode(101);
                err.setErrorMsg("网络连接异常");
            }
            return false;
        }else{
            return true;
        }
    }
    /**
     * 会议通信、其他的回调、事件传到此
     * @param o
     */
    @Override
    public void update(Observable o, Object object) {
        // ThirdEvent notifications must carry a ThirdEvent.NotifyCmd, because the payload is cast
        // without a check.
        if (o instanceof  ThirdEvent){
            ThirdEvent.NotifyCmd notifyCmd = (ThirdEvent.NotifyCmd)object;
            switch (notifyCmd.type){
                case IS_RECONNECT_MEETING:
                    // Uses the static context, since observer callbacks carry none.
                    isReconnectMeeting(mContext);
                    break;
                case INIT_SDK_FAILER:
                    // INIT_SDK_FAILER data must be an ErrCode; its code and message pass unchanged
                    // to onJoinError.
                    ErrCode errCode = (ErrCode)notifyCmd.data;
                    if (listener != null){
                        listener.onJoinError(errCode.getErrorCode(),errCode.getErrorMsg());
                    }
                    break;
            }
        }else if (o instanceof ConfEvent) {
            // Unlike the ThirdEvent branch, the payload type is checked here, so other ConfEvent
            // payloads are ignored.
            if (object instanceof ConfEvent.NotifyCmd) {
                ConfEvent.NotifyCmd notifyCmd = (ConfEvent.NotifyCmd) object;
                switch (notifyCmd.type) {
                    case SDK_EXITCONF_CALLBACK://异常情况下收到sdk的退出会议回调，记录会议已退出
                        PubLogUtil.writeToFile(TAG,"ThirdApi....ConfEvent.........异常情况下收到sdk的退出会议的回调了........");
                        // Records a meeting exit through PubShareUtil using the static context.
                        PubShareUtil.setMeetExit(mContext,true);
                        break;
                }
            }
        }
    }

    /**
     * 重新加入会议
     * @param confId 会议id
     */
    public void reconectJoinMeet(String confId,String confPwd,int joinType){
        // An empty id returns early, leaving any earlier pending rejoin as it was.
        if (TextUtils.isEmpty(confId)){
            return;
        }
        log.E("ThirdApi....会议异常重新加入会议...confSubject:"+confId+" joinType:"+joinType);
            // This only records the rejoin; it runs later on IS_RECONNECT_MEETING or in
            // endMeeting(Context).
            isReconnect = true;
            this.confPwd = confPwd;
            this.confId = confId;
            this.joinType = joinType;
    }

    /**
     * 初始化登录服务器地址
     *
     * @param context
     * @param pass_url_root
     * @param appid
     * @param secretKey
     * @param do_main
     * @param inviteUrl
     */
    public void initServerAddr(Context context, String pass_url_root,
                               String appid, String secretKey, String do_main, String inviteUrl) {

        // For login setup the company comes from the login store, not from a conference id.
        String companyId = LoginSpUtil.getInstance().getLoginCompanyID(context);
        PubLogUtil.writeToFile(TAG,"ThirdApi..initServerAddr..初始化登录服务器地址...pass_url_root:" + pass_url_root
                +"  appId:" + appid +"  doMain:" +do_main +" companyId:"+companyId +"  invite_url:"+ inviteUrl);
        isLinkJoin = false;
        // Empty uid and nickname leave the stored suid and nickname unchanged, since
        // initGalmevelSDK skips empty values.
        initGalmevelSDK(pass_url_root,appid, secretKey, do_main, companyId, inviteUrl, "", "");
        // initGalmevelSDK has already run with mContext, so preferences may be written even when
        // this context is null.
        if (context == null) {
            PubLogUtil.writeToFile(TAG,"ThirdApi...initServerAddr...context is null!!!");
            return;
        }

        SharedPreferences userPf = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        if(userPf == null){
            PubLogUtil.writeToFile(TAG,"ThirdApi...initServerAddr...userPf is null!!!");
            return;
        }
        String passUrlRoot = userPf.getString("pass_url_root","");

        log.E("ThirdApi..initGalmevelSDK..初始化登录服务器地址...pass_url_root_:"+passUrlRoot +"  doMain:"+do_main);

        //会议服务通信
        GalmeVelSDK sdk = GalmeVelSDK.getInstance();
        // Sets the SDK-wide pass URL, which later requests keep using until it is set again.
        sdk.setPassUrl(passUrlRoot);

        sdk.setCompanyID(companyId);
    }

    /**
     * 获取会议列表
     *
     * @param appid
     * @param secretKey
     * @param passUrl
     * @param token
     * @param timestamp
     * @param back
     */
    public void getMeetingList(String appid, String secretKey, String passUrl, String token, String timestamp,
                               int start,int number, OnMeetingListCallBack back) {
        //会议服务通信
        GalmeVelSDK.getInstance().setPassUrl(passUrl);

        // setPassUrl above changes the shared SDK address before this request, so it also affects
        // later calls.
        MeeingListParams params = new MeeingListParams();
        params.setAppId(appid);
        params.setSecretKey(secretKey);
        if (StringUtil.isEmptyOrNull(token)) {
            // An empty or null token is replaced with one from TokenUtil using the static context.
            token = TokenUtil.getIntance().getToken(mContext);
        }
        log.E("ThirdApi..getMeetingList.....resfulUrl:" + passUrl);
        params.setToken(token);
        params.setTimestamp(timestamp);
        params.setStart(start);
        params.setNumber(number);
        // Results come back only through the callback; this method returns nothing.
        HttpServiceImpl.getInstance().getMeetingList(params, back);
    }

    /**
     * 该会议是否有密码
     *
     * @param resfulUrl
     * @param appid
     * @param token
     * @param confId
     * @param companyid
     * @param back
     */
    public void hasPwd(String resfulUrl, String appid, String token, String confId, String companyid, OnHasPwdCallBack back) {
        //会议服务通信
        GalmeVelSDK.getInstance().setPassUrl(resfulUrl);
        // resfulUrl must not be null, because this log line calls indexOf on it.
        log.E("hasPwd....domain:"+resfulUrl + " appId:" + appid +" meetId: "+confId +" companyId:"+ companyid +"  : "+resfulUrl.indexOf("/v2") );
        // The token is used as given, with none of the TokenUtil fallback that getMeetingList has.
        HttpServiceImpl.getInstance().getMeetingPwd(appid, token, confId, companyid, back);
    }

    /**
     * 获取会议详细信息
     *
     * @param appid
     * @param token
     * @param resfulUrl
     * @param confId
     * @param companyId
     * @param back
     */
    public void getMeetDetailInfo(String appid, String token,  String resfulUrl, String confId, String companyId, OnMeetingDetailInfoCallBack back) {

        // Like the other HTTP helpers, this replaces the SDK-wide pass URL before the request.
        GalmeVelSDK.getInstance().setPassUrl(resfulUrl);
        HttpServiceImpl.getInstance().getMeetingInfo(appid, token, confId, companyId, "", back);
    }

    /**
     * 创建群组(空实现)
     * @param groupName
     */
    public void createGroup(String groupName){
    }

    /**
     * 获取用户登录
     *
     * @param context
     * @param pass_url_root
     * @param appid
     * @param secretKey
     * @param do_main
     * @param inviteUrl
     */
    public void onLogin(Context context, final String phone, final String password,
                        final String appid, String secretKey, String do_main, String pass_url_root, String inviteUrl) {
        log.E("onLogin.....pass_url_root: "+pass_url_root);
        // Runs on the calling thread first, so the pass URL and company id are set before the
        // login thread starts.
        initServerAddr(context, pass_url_root, appid, secretKey, do_main, inviteUrl);
        // Login runs on a new thread and this method returns at once, with no result returned
        // here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //登录
                AuthInfo authInfo = new AuthInfo();
                authInfo.setAccount(phone);
                authInfo.setPwd(password);
                authInfo.setAppid(appid);
                authInfo.setType("1");
                GalmeVelSDK.getInstance().getAuthServer().Login(authInfo);
            }
        }).start();
    }

    /**
     * 回到视频会议
     * @return true 在会议中，跳转到会议中， false 不在会议中
     */
    public boolean onBackMeeting(){
        // Returns false without a context, even while a meeting is active.
        if(mContext == null){
            return false;
        }
        if (SRUtil.isVideoConnecting()) {
            Intent conf = new Intent(mContext, SRVideoActivity.class);
            // NEW_TASK is required because the static field holds an application context, not an
            // activity.
            conf.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(conf);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取与会人ID列表
     */
    public void getParticipantInfoList(OnGetParticipantInfoListener listener){
        //判断是否入会,未入会无法获取会议成员
            if (!SRUtil.isMeetConnecting()) {
                // Code 1001 means not in a meeting; the listener parameter shadows the field, so
                // only the argument receives the callbacks.
                if (listener != null){
                    listener.onFailed(1001,"未入会,无法获取参会人");
                }
                return;
            }
            // Each call builds a fresh MeetVideoPrestenerImpl to read the member list.
            List<MemberInfo> listMember = new MeetVideoPrestenerImpl().getMemberInfoList();
            if (listMember != null && listMember.size() > 0) {
                List<Participant> list = getJoinParticipantList(listMember);
                if (list != null && list.size() > 0) {
                    if (listener != null){
                        listener.onSuccess(list);
                    }
                } else {
                    // Success with null covers both no members and only null members; an empty
                    // list is never delivered.
                    if (listener != null){
                        listener.onSuccess(null);
                    }
                }
            } else {
                if (listener != null){
                    listener.onSuccess(null);
                }
            }
    }

    /**
     * 获取会议信息
     */
    public void getMeetingInfo(OnGetMeetingInfoListener listener){
        if(!SRUtil.isMeetConnecting()){
            if (listener != null){
                listener.onFailed(1001,"未入会,无法获取会议信息");
            }
            return ;
        }

        // Another fresh presenter instance supplies the current meeting; a null meeting still
        // counts as success.
        MeetingInfo meetingInfo = new MeetVideoPrestenerImpl().getCurrentMeetInfo();
        if(meetingInfo == null){
            if (listener != null){
                listener.onSuccess(null);
            }
            return ;
        }

        ConferenceInfo conferenceInfo = new ConferenceInfo();
        // The conference id is filled from m_subject, while the subject comes from confName.
        conferenceInfo.setConfId(meetingInfo.getM_subject());
        conferenceInfo.setConfPwd(meetingInfo.getConfPwd());
        conferenceInfo.setStartTime(meetingInfo.getM_startTime());
        conferenceInfo.setEndTime(meetingInfo.getM_endTime());
        conferenceInfo.setNikeName(meetingInfo.getUserName());
        conferenceInfo.setConfSubject(meetingInfo.getConfName());

        if (listener != null){
            listener.onSuccess(conferenceInfo);
        }
    }

    /**
     * 获得所有参会的
     * @return
     */
    public List<Participant> getJoinParticipantList(List<MemberInfo> listMember){
        //获取所有成员
        if(listMember != null && listMember.size() > 0) {
            // Null entries are skipped. For example, an input of [null] returns an empty list, not
            // null; null is returned only for null or empty input.
            int size = listMember.size();
            List<Participant> listParticipant = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                MemberInfo member = listMember.get(i);
                if(member != null){
                    Participant participant = new Participant();
                    participant.setUid(member.getSuid());
                    participant.setNikeName(member.getTername());
                    listParticipant.add(participant);
                }
            }

            return listParticipant;
        }
        return null;
    }

    /**
     * 得到视频会议状态
     * @return
     */
    public boolean getMeetingState(){
        // Reports video connection state through SRUtil.isVideoConnecting, the same check
        // onBackMeeting uses.
        return SRUtil.isVideoConnecting();
    }

    /**
     * 释放sdk
     */
    public void unInitSdk(){
        log.E("unInitSdk...释放sdk");
        // Checks isInitialized first, so a second call does nothing.
        if(GalmeVelSDK.getInstance().isInitialized()) {
            GalmeVelSDK.getInstance().unInit();
        }
    }

    /**
     * 得到当前的公司号
     * @param context
     * @return
     */
    private String getJoinMeetCompanyId(Context context,String confId){
        // The conference id is tried first. If it yields no company id, the logged-in company id
        // is used.
        String companyId = SRUtil.getConfCompanyID(confId);
        if (TextUtils.isEmpty(companyId)){
            companyId = LoginSpUtil.getInstance().getLoginCompanyID(context);
        }
        return companyId;
    }

    /**
     * 更新入会记录
     * @param confId
     */
    private void updateMeetHistory(Context context,String confId){
        // Skips a null context or empty id; no history entry is written when ModuleUtil returns no
        // service.
        if (context == null || TextUtils.isEmpty(confId)){
            return;
        }
        //存入会议历史
        ISRMeetHistoryBusinessService businessService = ModuleUtil.getInstance().getSrMeetHistoryBusinessService(context);
        if (businessService != null) {
            businessService.setJoinInputConfid(confId);
        }
    }
}
