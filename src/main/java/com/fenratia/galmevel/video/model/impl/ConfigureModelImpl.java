/*
 * Holds app-wide settings for the video module in one lazily created singleton, plus groups of
 * constant keys and codes. Per-session flags (IM support, SDK and native file, login UI) and the
 * measured view size live on the instance, which callers reach through getInstance(). Device
 * toggles such as camera, mute and speaker are plain static fields that any class can read and
 * write directly, with no locking. setRealPullViewSize must run before getRealPullViewSize or
 * getVirtualBarHeight return anything useful; until then the size is null and the bar height 0.
 */
package com.fenratia.galmevel.video.model.impl;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.model.IConfigureModel;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

/**
 * 配置参数存储类
 */
public class ConfigureModelImpl implements IConfigureModel {

    //日志打印
    SRLog log = new SRLog(ConfigureModelImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Created by the first getInstance call; nothing in this class resets it, so every caller
     * shares one object for the life of the process.
     */
    private static ConfigureModelImpl instance;

    /**
     * A static final String, so it is a compile-time constant and callers compiled against it
     * carry the literal value.
     */
    public final static String SPRITR = "://";

    /**
     * These three flags start false and change only through their setters.
     */
    private boolean isSupportIM = false;
    private boolean isSDKFile = false;
    private boolean isNativeFile = false;
    //UI 检查/登录
    public boolean isLoginUI = false;
    /**
     * These statics belong to the class, not to the singleton, so they keep their values no matter
     * which object is used; writes are unsynchronized.
     */
    public static boolean isCameraOn = true;//摄像头开关状态
    public static boolean isMute = false; // 麦克风开关状态,默认开
    public static boolean isSpeakerOn = true;//免提扬声器状态
    public static boolean isHeadsetSpeakerOn = true;// 耳机扬声器状态
    public static boolean isHasNotchScreen = false;// 是否是刘海屏
    public static boolean mSetting = false;
    /**
     * Kept as a String, not a number, so callers compare or pass it as text.
     */
    public static String thirdAudioVersion = "26"; // 第三方SDK 音频版本
    //IM返回最外层码流的暂停和开启状态
    public final static int STATR = 1;
    public final static int STOP = 0;
    //分页
    public final static int pageRows = 4;
    public final static int ONE_PAGE = 1;
    public final static int ON_PAGE = 0;

    /**
     * Stays null until setRealPullViewSize succeeds once; after that the same Point object is
     * reused.
     */
    private Point point = null;

    /**
     * Stays 0 until setRealPullViewSize runs; it is refreshed on every successful call, in either
     * orientation.
     */
    private int virtualBarHeight = 0;
    /**
     * Written only in the portrait branch of setRealPullViewSize, so in landscape it keeps
     * whatever an earlier portrait call stored.
     */
    private int barHeight = 0;
    /**
     * Stored as given by setShareSmallWidth; nothing here derives or checks it.
     */
    private int smallWidth = 0;

    private ConfigureModelImpl() {
    }

    /**
     * 单例 实例化
     *
     * @return ConfigureModelImpl
     */
    public static synchronized ConfigureModelImpl getInstance() {
        if (instance == null) {
            instance = new ConfigureModelImpl();
        }
        return instance;
    }

    @Override
    public boolean isSupportIM() {
        return isSupportIM;
    }

    @Override
    public void setSupportIM(boolean isSupport) {
        this.isSupportIM = isSupport;
    }

    @Override
    public boolean isSDKFile() {
        return isSDKFile;
    }

    @Override
    public void setSDKFile(boolean isSDKFile) {
        this.isSDKFile = isSDKFile;
    }

    @Override
    public boolean isNativeFile() {
        return isNativeFile;
    }

    @Override
    public void setNativeFile(boolean isNativeFile) {
        this.isNativeFile = isNativeFile;
    }

    @Override
    public boolean getLoginUIState() {
        return isLoginUI;
    }

    @Override
    public void setLoginUIState(boolean isLoginUI) {
        this.isLoginUI = isLoginUI;
    }

    @Override
    public void setRealPullViewSize(Activity activity) {
        // With no activity it returns at once, leaving point, barHeight and virtualBarHeight as
        // they were.
        if (activity == null) return;
        DisplayMetrics dm = CommonUtils.getDM(activity);
         // Same early return when metrics are unavailable, so a null point can survive this call.
         if(dm == null)return;
        // Allocated once; later calls overwrite this same object, so a Point returned earlier by
        // getRealPullViewSize changes too.
        if (point == null) {
            point = new Point();
        }
        // Only width strictly greater than height counts as landscape; a square display takes the
        // portrait branch.
        if(dm.widthPixels > dm.heightPixels){
            point.set(dm.widthPixels,dm.heightPixels);
        }else {
            // In portrait the status bar is subtracted from the height, e.g. metrics 1080x2340
            // with a bar of 80 give a point of 1080x2260.
            barHeight = SystemUtils.getStatusBarHeight(activity);
            point.set(dm.widthPixels,  (dm.heightPixels -barHeight));
        } //x是宽  y是高
        // The virtual bar height is read in both orientations but is never subtracted from point.
        virtualBarHeight = SystemUtils.getVirtualBarHeight(activity);
        log.E("LabelView........setRealPullViewSize.................width:"+point.x+"  height:"+point.y
         + "   widthPixels:"+dm.widthPixels + "  heightPixels:"+dm.heightPixels +"   virtualBarHeight:"+virtualBarHeight
        + "  barHeight:"+barHeight);
    }

    @Override
    public Point getRealPullViewSize() {
        return point;
    }

    @Override
    public int getVirtualBarHeight() {
        return virtualBarHeight;
    }

    @Override
    public void setShareSmallWidth(int smallWidth) {
        this.smallWidth = smallWidth;
    }

    @Override
    public int getShareSmallWidth() {
        return smallWidth;
    }

    /**
     * Each member of these groups is a static final compile-time constant, so callers are compiled
     * with the literal values.
     */
    public static class clearParam {
        public static final String APPID = "appid";
        public static final String HJ_LOGIN_STATE = "hj_login_state";
        public static final String PWD = "pwd";
        public static final String OPEN_FINGER_LOGIN_STATE = "open_finger_login_state";
        public static final String ACCOUNT = "account";
        public static final String LOGIN_COMPANYID = "login_companyID";
        public static final String LOGIN_ACCOUNT = "login_account";
        public static final String REMEMBER_PWD = "remember_pwd";
    }

    public static class Live {
        public static final String LIVEPALYURL = "liveplayurl";
        public static final String LIVESTATE = "livestate";
    }

    /**
     * CONF_ID has the same value as Set.CONF_ID and Meet.confid, and TOKEN the same as
     * SPData.TOKEN, so in one shared store these keys address the same entry.
     */
    public static class ConfParam {
        public static final String CONF_ID = "confid";
        public static final String CONF_INFO = "SRConfInfo"; //会议信息
        public static final String CONF_PRO = "SRConfProperty"; //会议相关设置
        public static final String TOKEN = "token";
        public static final String NICK_NAME = "nickName";
        public static final String CONF_PWD = "conf_pwd";
        public static final String JOIN_TYPE = "join_type";
    }

    /**
     * Default.speakState is 1, which equals openSpeakMode.
     */
    public static class SpeakMode {
        public static final int closeSpeakMode = 0;
        public static final int openSpeakMode = 1;
        public static final int headSpeakMode = 2;
        public static final int bluetoothSpeakMode = 3;
    }

    /**
     * These int codes run 1 to 6; HAND_UP here is an int and is unrelated to the String
     * MeetControl.HAND_UP.
     */
    public static class MsgFlag {
        public static final int MUTE = 1; //机关禁言
        public static final int UNMUTE = 2; //解禁
        public static final int SETMASTER = 3;//设置主持人
        public static final int ALL_MUTE = 4;//设置全体静音
        public static final int ALL_UN_MUTE = 5;//设置全体解除静音
        public static final int HAND_UP = 6;//设置举手

    }

    /**
     * The values are not in order: the apply request is 0, the chair mute and cancel are 1 and 2,
     * and agree and refuse are 3 and 4.
     */
    public static class Force {
        public static final int CHAIR_FORCE_MUTE = 1;//强制静音 主持人强制普通人
        public static final int CHAIR_CANCEL_FORCE_MUTE = 2;

        public static final int FORCE_MUTE_APPLY = 0;//申请强制静音
        public static final int FORCE_MUTE_AGREE_APPLY = 3;//同意申请强制
        public static final int FORCE_MUTE_REFUSE_APPLY = 4;//拒绝强制申请

    }

    public static class MeetControl {
        public static final String INVITE = "invite";
        public static final String UPDATE_NAME = "update_name";
        public static final String MUTE_CONTROL = "mute_control";
        public static final String VIDEO_CONTROL = "video_control";
        public static final String CANCEL = "cancel";
        public static final String APPLY_SPEAK = "apply_speak";
        public static final String SMS_INVITE = "sms_invite";
        public static final String EMAIL_INVITE = "email_invite";
        public static final String SET_LOCKCONF = "set_lock_conf";
        public static final String SET_LOCKVIDEO = "set_locak_video";
        public static final String SET_PRESTER = "set_prestener";
        public static final String KICK_OUT = "kick_out";
        public static final String PUTALLHANDDOWN = "putAllHandDown";
        public static final String HAND_UP = "meet_control_hand_up";
    }

    /**
     * No state uses 3 or 4, so a switch over these values jumps from 2 to 5.
     */
    public static class MeetState {
        public static final int MEETING_LOAD = 0;//正在加入
        public static final int MEETING_ING = 1;//已经加入
        public static final int MEETING_FAILER = 2;//失败
        public static final int MEETING_LEAVE_ING = 5;//正在离开
        public static final int MEETING_LEAVE_OR_END_SUCCESS = 6;//离开或结束成功
        public static final int MEETING_WAITING = 7;//等候中
        public static final int MEETING_LEAVE_WAITING_ING = 8;//正在离开等候中
        public static final int MEETING_RECONNECT_ING = 9;//正在重新加入（掉线了 或者切换网络模式）
    }

    /**
     * The third-party codes 10 to 14 sit apart from the codes 2 to 4.
     */
    public static class JoinType {
        public static final int JOIN_CONF = 2;
        public static final int START_CONF = 3;
        public static final int START_AUDIO_CONF = 4;
        public static final int TH_START_TYPE = 10; // 第三方 发起会议
        public static final int TH_JOIN_TYPE = 11; // 第三方 加入会议
        public static final int TH_END_TYPE = 12; // 第三方 结束会议
        public static final int TH_JM_TYPE = 13; // 第三方 音视频切换
        public static final int TH_INVITE_TYPE = 14; // 第三方 邀请
    }

    /**
     * Mixes int meeting kinds with String keys in one holder.
     */
    public static class Meet {
        public final static int AUDIO_MEET = 1;
        public final static int VIDEO_MEET = 2;
        public static final String confid = "confid";
        public static final String termId = "termId";
        public static final String suid = "suid";
        public static final String message = "message";
    }

    /**
     * First-party and third-party values use separate keys, e.g. SECRET_KEY and THIRD_SECRET_KEY,
     * so the two sets are stored side by side.
     */
    public static class SPData {
        public static final String SPDATA = "sharedPreferences";
        public static final String SPDATA_AUDIO = "audioPreferences";
        public static final String WsType_Preferences = "WsType"; // 互动网关  接收消息类型
        public static final String WsPort_Preferences = "WsPort"; // 互动网关  接收消息端口
        public static final String DO_MAIN = "do_main"; // do_main
        public static final String PROXY_DO_MAIN = "proxy_do_main"; // do_main
        public static final String LOCAL_DO_MAIN = "local_do_main"; // local_do_main
        public static final String TOKEN = "token";// token
        public static final String NICKNAME = "nickname"; // 昵称
        public static final String JOIN_TYPE = "join_type"; // 发起 还是加入
        public static final String SUID = "suid"; // suid
        public static final String SECRET_KEY = "secretKey"; // 密钥
        public static final String PASS_URL_ROOT = "pass_url_root";// 图片根 路径
        public static final String INVITE_URL = "invite_url";     // 邀请地址
        public static final String APP_ID = "appId"; // appId
        public static final String COMPANY_ID = "companyID"; // company id
        public static final String VERSION_NAME = "version_name"; // 版本名称 如 2.2.1
        public static final String VERSION_CODE = "version_code"; // 版本号
        public static final String RESFUL_VERSION = "restfulVersion"; // 是否是 restful 版本
        //  以下参数 为 第三方参数
        public static final String THIRD_TOKEN = "third_token";// 第三方token
        public static final String THIRD_UID = "third_uid";// 第三方 userId
        public static final String THIRD_USERNAME = "third_username";// 第三方 名称
        public static final String THIRD_DOMAIN = "third_domain";// 第三方 domain
        public static final String THIRD_PASS_URL_ROOT = "third_pass_url_root";// 第三方 图片根 路径
        public static final String THIRD_SECRET_KEY = "third_secretKey";// 第三 方密钥
        public static final String THIRD_APP_ID = "third_app_id"; // 第三方 app id
        public static final String THIRD_COMPANY_ID = "third_company_id"; // 第三方 companyId
    }

    /**
     * cameraState true matches the starting value of isCameraOn.
     */
    public static class Default {
        public static final boolean isHead = false;//true 使用耳机
        public static final boolean isBluetoothEnable = false;//true 使用蓝牙
        public static final boolean micState = false;//关闭麦克风
        public static final boolean cameraState = true;//打开摄像头
        public static final boolean allMuteState = false;//进入会议 全体静音状态
        public static final int speakState = 1;//扬声器
    }

    public static class MP {
        public static final String screenid = "screenid";
        public static final String channelid = "channelid";
        public static final String screentype = "screentype";
        public static final String addordel = "addordel";
    }

    /**
     * Consecutive codes from 0 to 4.
     */
    public static class Invite {
        public static final int INVITE = 0;
        public static final int SMS_INVITE = 1;
        public static final int EMAIL_INVITE = 2;
        public static final int COPY_ADDRESS = 3;
        public static final int MEETSYS_INVITE = 4;
    }

    /**
     * The codes jump from 3 to 6; 4 and 5 are not defined here.
     */
    public static class UserType {
        public static final int TEMP_USER = 0;//临时用户
        public static final int MOBILE = 1;//普通
        public static final int UBOX = 2;//动视宝
        public static final int STANDARD = 3;//标准
        public static final int MOBILE_TV = 6;//会议电视
    }

    /**
     * CONF_ID repeats the "confid" value used by ConfParam and Meet.
     */
    public static class Set {
        public static final String LOCK_OR_UNLOCK_ID = "lock_unlock_Id";
        public static final String CONF_ID = "confid";
        public static final String TERM_ID = "term_id";
        public static final String IS_LOCK = "islock";
        public static final String GMEETING_ROOMINFO = "GroupMeetingRoomInfo";
        public static final String Video_Mirror = "video_mirror";
    }

    /**
     * These fields are not final: they are not inlined, and any assignment changes the value for
     * every reader. STREAM_Model and AUDIO_NORMAL are both 0.
     */
    public static class AudioStreamModel {
        public static int AUDIO_MODEL = 3;
        public static int AUDIO_MODEL_0 = 2;
        public static int STREAM_Model = 0;
        public static int AUDIO_NORMAL = 0;
    }

    /**
     * SPECIALTYPE and both keys are non-final statics and can be reassigned at runtime.
     */
    public static class Special {
        public static int SPECIALTYPE = 1;
        public static String nspclterid = "nspclterid";
        public static String nspcltype = "nspcltype";
    }

    /**
     * Distinct request codes from 100 to 104, so a result can be matched to the request that sent
     * it.
     */
    public static class permission {
        public static final int GET_CAMERA_RERMISSION = 100;
        public static final int OPEN_ALBUM_RERMISSION = 101;
        public static final int GET_MEET_RERMISSION = 102;
        public static final int GET_AUDIO_RERMISSION = 103;
        public static final int OPEN_OR_CLOSE_CAMERA = 104;
    }

    /**
     * The values 0, 1 and 2 match the modes that SharePicModelImpl stores in its isShotScreen
     * field.
     */
    public static class isShotScreen {
        public static final int isShotScreen_0 = 0;
        public static final int isShotScreen_1 = 1;
        public static final int isShotScreen_2 = 2;
    }

}
