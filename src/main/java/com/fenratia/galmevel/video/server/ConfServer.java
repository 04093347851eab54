/*
 * Runs as a sticky background service that turns start intents and conference events into meeting
 * joins, returns to an ongoing meeting, and keeps the meeting's audio and foreground state in step
 * with the phone. doCommand reads the join request into fields. ConfStateEvent callbacks in update
 * and phone-call callbacks only post messages to mHandler. handleMessage then runs on the main
 * thread while holding the service lock, and the SDK setup thread takes the same lock. A
 * one-second polling runnable watches whether the app is in the foreground and shows or removes an
 * ongoing notification for a running meeting. It also sends run-back and run-front events.
 */
package com.fenratia.galmevel.video.server;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenratia.galmevel.base.NetBean;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.base.util.receiver.NetChangeObserver;
import com.fenratia.galmevel.base.util.receiver.NetStateReceiver;
import com.fenratia.galmevel.base.util.receiver.NetUtils;
import com.fenratia.galmevel.base.util.receiver.PhoneChangeObserver;
import com.fenratia.galmevel.base.util.receiver.PhoneStateReceiver;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.SRState;
import com.fenratia.galmevel.video.event.ConfStateEvent;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.model.bean.SRConfBean;
import com.fenratia.galmevel.video.model.bean.SRConfProperty;
import com.fenratia.galmevel.video.prestener.IMeetControlPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.impl.MeetControlPrestenerImpl;
import com.fenratia.galmevel.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.galmevel.video.third.ErrCode;
import com.fenratia.galmevel.video.third.ThirdApi;
import com.fenratia.galmevel.video.third.ThirdEvent;
import com.fenratia.galmevel.video.ui.activity.SRVideoActivity;
import com.fenratia.galmevel.video.util.NotificationUtil;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.util.TokenUtil;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.widget.dialog.ResponseShareDialog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareConfigure;
import org.fenratia.pub.PubShareUtil;
import org.fenratia.galmevel.jni.JniNative;
import org.fenratia.galmevel.sdk.GalmeVelSDK;
import org.fenratia.galmevel.util.SoFileUtils;

/**
 * Listens to ConfStateEvent as a java.util.Observer. update only turns each command into a handler
 * message, so the real work runs later on the handler's thread.
 */
public class ConfServer extends Service implements Observer {
    public static final int NOTIFICATION_ID = 1000;
    public static final String RESULT_KEY = "remote_input";
    /**
     * The handler codes 100 to 111 and 120 are private keys for mHandler messages. Each case in
     * handleMessage matches one of them, and several are named after the ConfStateEvent command
     * that posts them.
     */
    private static final int RUNAPP_FPREGROUND = 100;
    private static final int JOIN_URL_CONF_ERROR_HANDLER = 101;
    private static final int RETUNR_CORRENT_CONF_HANDLER = 102;
    private static final int OPEN_URL_JOIN_CONF_HANDLER = 103;
    private static final int JOIN_URL_DIFFERENT_CONF_HANDLER = 104;
    private static final int JOIN_START_CONF_HANDLER = 105;
    private static final int JOIN_URL_CONF_PRESTENER = 106;
    private static final int CALL_STATE_IDLE_PHONE = 107;
    private static final int CALL_STATE_RINGING_PHONE = 108;
    private static final int CALL_STATE_OFFHOOK_PHONE = 109;
    private static final int START_URL_DIFFERENT_CONF_HANDLER = 110;
    private static final int END_IM_MEETING_HANDLER = 111;
    private final int END_URL_CONF_HANDLER = 120;
    protected NetChangeObserver mNetChangeObserver = null;
    private ActivityManager activityManager;
    /**
     * The pid of this process, used to find this app's own entry in the running-process list in
     * isAppOnForeground.
     */
    int pid = android.os.Process.myPid();
    private GalmeVelSDK srPassSdk;
    IMeetVideoPrestener meetVideoPrestener;
    IMeetControlPrestener meetControlPrestener = null;

    /**
     * Time in milliseconds of the last network-connected event handled during a call; used to
     * throttle SREngineNetworkChanged.
     */
    long duringTime = 0;
    private String TAG = ConfServer.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    /**
     * Join request fields. Only doCommand fills them, and later handler cases, initGalmevelSDK and
     * the start intent read them, so a newer command replaces what an older, still-queued one will
     * use.
     */
    private String confId = "";
    private String confPwd = "";
    private String nickName = "";
    private SRConfProperty property = null;
    /**
     * Holds the join type from the latest command. The values 10, 11, 13 and 14 choose the
     * linked-conference path, which affects the token and preference keys used.
     */
    private int joinType = 0;
    private boolean isNetConnect = false;
    /**
     * True after runBack has been sent for the current stay in the background. It makes sure
     * runBack fires only once per stay and that runFront is sent only after a runBack.
     */
    private boolean isAppConfRunBack = false;

    /**
     * True while showConfNotification has put the service in the foreground. The polling loop
     * checks it so the notification is not rebuilt every second.
     */
    private boolean isShow = false;
    private boolean mIsInForeground = false;
    /**
     * Set when the phone starts ringing and cleared when the call ends. An off-hook state that
     * arrives while it is set counts as answering an incoming call, not as an outgoing call.
     */
    private boolean isCalling = false;
    private SharedPreferences sp;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The order of steps matters. Observers are registered before the first poll, which is
        // delayed by two seconds. removeConfNotification clears any foreground notification left
        // over before a meeting starts.
        super.onCreate();
        NetChangeRealization();
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfStateEvent.getInstance().addObserver(this);
        mHandler.postDelayed(runnable, 2 * 1000);
        PubLogUtil.writeToFile(TAG, "ConfServer....onCreate().....SDKFile:" + BaseConfiguration.isSDKFile + " LOG_LEVE:" + BaseAppConfigure.LOG_LEVE);
        registerPhoneRegister();
        removeConfNotification();
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mListener = new PhoneStatListener();
        // Only signal-strength changes are listened for. Call state comes through
        // PhoneStateReceiver instead.
        mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }


    public TelephonyManager mTelephonyManager;
    public PhoneStatListener mListener;

    /**
     * Reports cellular signal strength to the native engine while a meeting is connecting. It does
     * nothing on Wi-Fi, without a SIM card, or when the network type is unknown.
     */
    private class PhoneStatListener extends PhoneStateListener {

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            NetBean nNetBean = NetStateReceiver.getNetType();
            if (nNetBean != null) {
                // Reported only when the active network is not Wi-Fi and a SIM card is present,
                // because cellular strength has no bearing on a Wi-Fi meeting.
                if (nNetBean.getType() != NetUtils.NetType.WIFI && SystemUtils.hasSimCard(mTelephonyManager)) {
                    int type = mTelephonyManager.getNetworkType();
                    if (type == TelephonyManager.NETWORK_TYPE_LTE) {
                        String signalInfo = signalStrength.toString();
                        // The LTE value is taken from the tenth space-separated token of
                        // SignalStrength.toString(). Any parse failure, including a string with
                        // fewer than ten tokens, falls into the catch and sends 0.
                        String[] parts = signalInfo.split(" ");
                        int ltedbm = 0;
                        try {
                            ltedbm = Integer.parseInt(parts[9]);
                        } catch (Exception e) {
                            ltedbm = 0;
                        }
                        log.E("getPhoneState....网络：LTE 信号强度....ltedbm:" + ltedbm);
                        // The engine is called only when the SDK exists, is initialized, and a
                        // meeting is connecting. For LTE the second argument is always 0.
                        if (srPassSdk != null && srPassSdk.isInitialized() && SRUtil.isMeetConnecting()) {
                            JniNative.SetPhoneInfoToEngine(ltedbm, 0);
                        }
                    } else if (mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA ||
                            mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA ||
                            mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA ||
                            mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS) {
                        int asu = signalStrength.getGsmSignalStrength();
                        // This uses the standard GSM conversion of dBm = -113 + 2 × asu. For
                        // example, asu 20 gives -113 + 40 = -73 dBm, and both the dBm and the raw
                        // asu are passed to the engine.
                        int dbm2 = -113 + 2 * asu;
                        log.E("getPhoneState....网络：WCDMA 信号值...." + "dbm:" + dbm2 + "  asu:" + asu);
                        if (srPassSdk != null && srPassSdk.isInitialized() && SRUtil.isMeetConnecting()) {
                            JniNative.SetPhoneInfoToEngine(dbm2, asu);
                        }
                    } else {
                        // Any other cellular type falls back to the same GSM asu-to-dBm conversion
                        // as the WCDMA branch.
                        int asu = signalStrength.getGsmSignalStrength();
                        int dbm = -113 + 2 * asu;
                        log.E("getPhoneState....网络：GSM 信号值..." + "dbm:" + dbm + "  asu:" + asu);
                        if (srPassSdk != null && srPassSdk.isInitialized() && SRUtil.isMeetConnecting()) {
                            JniNative.SetPhoneInfoToEngine(dbm, asu);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called once a second by runnable. In the background with a meeting running, it shows the
     * notification once and sends runBack once. In the foreground it removes the notification. If
     * a runBack was sent and the meeting is still connecting, it sends runFront.
     */
    private void runAppOnForeground() {
        if (!isAppOnForeground()) {
            if (SRUtil.isMeetConnecting()) {
                if (!isShow) {
                    showConfNotification();
                }
                // The flag makes sure listeners get a single runBack per stay in the background,
                // even though this method runs every second.
                if (!isAppConfRunBack) {
                    ConfStateEvent.getInstance().runBack();
                    isAppConfRunBack = true;
                }
            } else {
                removeConfNotification();
            }
        } else {
            removeConfNotification();
            // If the meeting has ended by the time the app returns, runFront is not sent and
            // isAppConfRunBack stays true.
            if (isAppConfRunBack) {
                if (SRUtil.isMeetConnecting()) {
                    ConfStateEvent.getInstance().runFront();
                    isAppConfRunBack = false;
                    // getCallPhone is set to 1 or 2 by the ringing and off-hook handler cases. A
                    // non-zero value means a phone call is in progress, so the mic state is pushed
                    // again after returning to the foreground.
                    if (meetControlPrestener != null && meetControlPrestener.getCallPhone() != 0) {
                        ControlEvent.getInstance().onMicState();
                    }
                }
            }
        }
    }

    /**
     * Answers whether this process is the foreground process and stores the result in
     * BaseConfiguration.isCheckBack. While that flag is already true it is returned directly with
     * no scan. Only a false flag leads to a new query of the running processes, and each scan also
     * tells ShareEvent the result.
     */
    public boolean isAppOnForeground() {
        if (!BaseConfiguration.isCheckBack) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            // getRunningAppProcesses can return null. The app is then treated as in the
            // background.
            if (appProcesses == null) {
                BaseConfiguration.isCheckBack = false;
                ShareEvent.getInstance().onForntOrBackApp(BaseConfiguration.isCheckBack);
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // A match needs both this process's pid and IMPORTANCE_FOREGROUND. A visible but
                // non-foreground importance counts as in the background.
                if (appProcess.pid == pid && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    BaseConfiguration.isCheckBack = true;
                    ShareEvent.getInstance().onForntOrBackApp(BaseConfiguration.isCheckBack);
                    return true;
                }
            }
            BaseConfiguration.isCheckBack = false;
            ShareEvent.getInstance().onForntOrBackApp(BaseConfiguration.isCheckBack);
            return false;
        } else {
            return BaseConfiguration.isCheckBack;
        }

    }

    /**
     * Creates and registers the network observer. Connect events during a video call tell the
     * native engine about the new network type. Disconnect events only clear isNetConnect.
     */
    protected void NetChangeRealization() {
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetBean netBean) {
                super.onNetConnected(netBean);
                if (netBean == null) {
                    return;
                }
                PubLogUtil.writeToFile(TAG, "ConfServer。。。NetStateReceiver....网络连接成功...getNetType:" + netBean.getNetType() + " getType:" + netBean.getType());
                isNetConnect = true;
                if (isNetConnect) {
                    if (SRUtil.isVideoConnecting()) {
                        JniNative.SRSetUsrNotify(netBean.getNetType());
                        PubLogUtil.writeToFile(TAG, "ConfServer...NetStateReceiver........切换网络...........");
                        // SRSetUsrNotify runs on every connect event during a call, but
                        // SREngineNetworkChanged is skipped when the previous one came within 100
                        // ms. For example, events at t=1000 and t=1050 notify the engine only for
                        // the first. duringTime is updated either way, so a steady burst keeps
                        // being suppressed.
                        if ((System.currentTimeMillis() - duringTime) > 100) {
                            if (SRUtil.isVideoConnecting()) {
                                PubLogUtil.writeToFile(TAG, "ConfServer...NetStateReceiver........切换网络.通知SDK..........");
                                JniNative.SREngineNetworkChanged();
                            }
                        }
                        duringTime = System.currentTimeMillis();
                    }
                }
            }

            @Override
            public void onNetDisConnect() {
                super.onNetDisConnect();
                log.E("ConfServer。。。NetStateReceiver....网络断开");
                isNetConnect = false;
            }
        };
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    /**
     * Undoes the registrations made in onCreate: the network observer, the ConfStateEvent
     * observer, and the phone receiver and observer.
     */
    private void unRegisterReceiver() {
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        ConfStateEvent.getInstance().deleteObserver(this);
        removePhoneRegister();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PubLogUtil.writeToFile(TAG, "ConfServer....onStartCommand...." + "flags:" + flags + "    startId:" + startId);
        doCommand(intent);
        // With START_STICKY the system may restart the service and call onStartCommand again with
        // a null intent. doCommand returns early in that case.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        PubLogUtil.writeToFile(TAG, "ConfServer...onTaskRemoved............");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        PubLogUtil.writeToFile(TAG, "ConfServer......onDestroy.....start");
        super.onDestroy();
        // Signal listening is stopped first. The callbacks and the polling loop are then removed,
        // and mHandler and runnable are set to null. After onDestroy, any code that posts to
        // mHandler would find it null.
        if (mTelephonyManager != null && mListener != null) {
            mTelephonyManager.listen(mListener, PhoneStateListener.LISTEN_NONE);
        }
        unRegisterReceiver();
        removeConfNotification();
        isAppConfRunBack = false;
        clearPrestenerData();
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            runnable = null;
        }
        PubLogUtil.writeToFile(TAG, "ConfServer......onDestroy.....end");
    }

    /**
     * Synchronized on the service, like doCommand and handleMessage, so presenters are not
     * released while a handler case or the SDK thread is using them.
     */
    private synchronized void clearPrestenerData() {
        if (meetVideoPrestener != null) {
            meetVideoPrestener.stop();
            log.E("clearPrestenerData...........meetVideoPrestener is null");
            meetVideoPrestener = null;
        }
        if (meetControlPrestener != null) {
            meetControlPrestener.clearData();
            meetControlPrestener = null;
        }

    }

    /**
     * Reads a join request and queues one of three handler messages. A serialized SRConfInfo bean
     * takes precedence over the separate extras. Without the bean, join_type defaults to 0, the
     * string extras may be null, and property is reset.
     */
    private synchronized void doCommand(Intent intent) {
        if (intent == null) {
            return;
        }
        SRConfBean bean = (SRConfBean) intent.getSerializableExtra("SRConfInfo");
        log.E("ConfServer....doCommand...........bean:" + bean);
        if (bean != null) {
            joinType = bean.getJoinType();
            confId = bean.getConfid();
            nickName = bean.getNickName();
            confPwd = bean.getPwd();
            property = bean.getProperty();
        } else {
            joinType = intent.getIntExtra("join_type", 0);
            confId = intent.getStringExtra("confid");
            nickName = intent.getStringExtra("nickName");
            confPwd = intent.getStringExtra("conf_pwd");
            property = null;
        }
        log.E("ConfServer....doCommand....joinType:" + joinType + " confId: " + confId + "  nickName:" + nickName + "   isMeetConnecting:" + SRUtil.isVideoConnecting());
        PubLogUtil.writeToFile(TAG, "ConfServer....doCommand....joinType:" + joinType + " confId: " + confId + "  nickName:" + nickName + "   isMeetConnecting:" + SRUtil.isVideoConnecting());

        // The four linked join types always go through JOIN_URL_CONF_PRESTENER, even when a video
        // call is already connecting. Other types return to the current meeting if one is
        // connecting, or else start a new join.
        if (joinType == 13 || joinType == 10
                || joinType == 11 || joinType == 14) {
            mHandler.sendEmptyMessage(JOIN_URL_CONF_PRESTENER);
        } else if (SRUtil.isVideoConnecting()) {
            //直接返回会议
            mHandler.sendEmptyMessage(RETUNR_CORRENT_CONF_HANDLER);
        } else {
            mHandler.sendEmptyMessage(JOIN_START_CONF_HANDLER);
        }
    }


    /**
     * Builds the start intent for the meeting activity from the join fields and a token. It runs
     * on the SDK setup thread in initSdkAndJoinConfMeeting.
     */
    private void startOrJoinMeet(String confId, String nickName, int joinType) {
        PubLogUtil.writeToFile(TAG, "startOrJoinMeetIntent....confId:" + confId + " joinType: " + joinType + " nickName: " + nickName);
        Intent intent = new Intent(this, SRVideoActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("join_type", joinType);
        intent.putExtra("confid", confId);
        intent.putExtra("conf_pwd", confPwd);
        intent.putExtra("SRConfProperty", property);
        String token = "";
        // Linked conferences prefer the third-party token and fall back to the normal token when
        // it is empty or null. Other joins always use the normal token.
        if (isLinkConf()) {
            token = TokenUtil.getIntance().getThirdToken(getApplicationContext());
            if (StringUtil.isEmptyOrNull(token)) {
                token = TokenUtil.getIntance().getToken(getApplicationContext());
            }
        } else {
            token = TokenUtil.getIntance().getToken(this);
        }
        intent.putExtra("token", token);
        log.E("startOrJoinMeetIntent....confId: " + confId);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service context, because
        // there is no calling activity task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The urlConfId argument is only logged. The join uses the confId field together with the
     * nickName and joinType arguments.
     */
    private void strtJoinConf(final String urlConfId, final String nickName, final int joinType) {
        log.E("joinUrlConfs...开始或加入会议...setUrlJoinConfWaitConfId:" + confId + "  urlConfId：" + urlConfId + "  joinType：" + joinType);
        PubLogUtil.writeToFile(TAG, "ConfServer....strtJoinConf.....urlConfId:" + urlConfId + "   confId:" + confId + "  nickName:" + nickName + "  joinType:" + joinType);
        initSdkAndJoinConfMeeting(confId, nickName, joinType);
    }

    /**
     * Clears any conference id the presenter was waiting on before the new join. The join uses the
     * confId and nickName fields, but the joinType argument given here (2 or 3 from the URL-join
     * handler case).
     */
    private void joinUrlConfs(final String urlConfId, final int joinType) {
        log.E("joinUrlConfs...连接入会...setUrlJoinConfWaitConfId:" + confId + "  urlConfId：" + urlConfId + "  joinType：" + joinType);
        if (meetVideoPrestener != null) {
            meetVideoPrestener.setUrlJoinConfWaitConfId("");
        }
        initSdkAndJoinConfMeeting(confId, nickName, joinType);
    }

    /**
     * SDK setup runs off the main thread, and the meeting activity is started after initGalmevelSDK
     * returns.
     */
    private void initSdkAndJoinConfMeeting(final String confId, final String nickName, final int joinType) {
        // The thread takes the service lock before setup, so it runs only when no handler case or
        // doCommand is running, and no handler case can run while it sets up the SDK and starts
        // the activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (ConfServer.this) {
                    initGalmevelSDK();
                    startOrJoinMeet(confId, nickName, joinType);
                }
            }
        }).start();
    }

    /**
     * Initializes the SDK from the global configuration flags and the hard-encode setting. On
     * failure it only reports ErrCode 100 through ThirdEvent, and callers continue either way.
     */
    private void loadInitSdk() {
        srPassSdk.initialize(BaseConfiguration.isSDKFile, BaseConfiguration.isH264, BaseConfiguration.platformType, ToolsVideoUtil.isUseHardEncode());
        if (!srPassSdk.isInitialized()) {
            log.E("ConfServer...isInitialized:failer");
            PubLogUtil.writeToFile(TAG, "loadInitSdk.sdk初始化失败..isInitialized:failer");
            ErrCode errCode = new ErrCode(100, "初始化失败");
            ThirdEvent.getInstance().initSDKError(errCode);
        } else {
            PubLogUtil.writeToFile(TAG, "isInitialized..sdk初始化成功");
        }
    }

    /**
     * Gets the SDK singleton once and initializes it if needed. It opens the optional native file,
     * makes sure a video presenter exists, then sets the SDK's domain, invite URL, pass URL,
     * company id and app key from shared preferences.
     */
    private void initGalmevelSDK() {
        if (srPassSdk == null) {
            srPassSdk = GalmeVelSDK.getInstance();
        }
        log.E("ConfServer...isInitialized..." + srPassSdk.isInitialized() + "  isLinkConf:" + isLinkConf());
        PubLogUtil.writeToFile(TAG, "ConfServer...isInitialized..." + srPassSdk.isInitialized());
        if (!srPassSdk.isInitialized()) {
            log.E("ConfServer...isUseHardEncode..." + ToolsVideoUtil.isUseHardEncode());
            // When hard encoding is off, asset files are copied first and loadInitSdk runs only
            // from onComplete. If that callback has not run yet, the isInitialized checks below
            // still see the SDK as uninitialized.
            if (!ToolsVideoUtil.isUseHardEncode()) {
                SoFileUtils.getInstance(getApplication()).initAssetsFile(new SoFileUtils.WriteFileListener() {
                    @Override
                    public void onComplete() {
                        loadInitSdk();
                    }

                    @Override
                    public void onError() {
                        PubLogUtil.writeToFile(TAG, "SDK初始化失败...initGalmevelSDK");
                        ErrCode errCode = new ErrCode(100, "初始化失败");
                        ThirdEvent.getInstance().initSDKError(errCode);
                    }
                });
            } else {
                log.E("ConfServer.....硬编直接加载");
                loadInitSdk();
                // On the hard-encode path the stored leave-method and exit flags are reset right
                // after loading. The soft-encode path does not reset them here.
                PubLogUtil.writeToFile(TAG, "ConfServer.....清除上次是否收到sdk退出会议的回调");
                PubShareUtil.setMeetLeaveMethod(this, false);
                PubShareUtil.setMeetExit(this, true);
            }
        }
        if (srPassSdk.isInitialized()) {
            // The native file is opened only when the SDK is initialized and
            // BaseConfiguration.isNativeFile is set. Any exception is printed and ignored.
            if (BaseConfiguration.isNativeFile) {
                try {
                    boolean isResult = JniNative.openFile(BaseConfiguration.nativeFile);
                    log.E("ConfServer.........openFile:" + isResult + "  nativeFile: " + BaseConfiguration.nativeFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        PubLogUtil.writeToFile(TAG, "ConfServer.........isInitialized:" + srPassSdk.isInitialized());
        if (meetVideoPrestener == null) {
            meetVideoPrestener = new MeetVideoPrestenerImpl();
        }
        // All credentials below come from the private sharedPreferences file. Missing keys read as
        // empty strings, not null.
        sp = getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);

        String passUrlRoot = "";
        String appId = "";
        String secretKey = "";
        String uid = "";
        String nickName = "";
        String doMain = "";
        String companyid = "";
        String inviteurl = "";


        // Linked conferences read the third_* keys and other joins read the normal keys.
        // third_company_id and invite_url are read for both.
        if (isLinkConf()) {
            passUrlRoot = sp.getString("third_pass_url_root", "");
            appId = sp.getString("third_app_id", "");
            secretKey = sp.getString("third_secretKey", "");
            uid = sp.getString("third_uid", "");
            nickName = sp.getString("third_username", "");
            doMain = sp.getString("third_domain", "");
        } else {
            passUrlRoot = sp.getString("pass_url_root", "");
            appId = sp.getString("appId", "");
            secretKey = sp.getString("secretKey", "");
            uid = sp.getString("suid", "");
            nickName = sp.getString("nickname", "");
            doMain = sp.getString("do_main", "");
        }

        companyid = sp.getString("third_company_id", "");
        inviteurl = sp.getString("invite_url", "");
        log.E("ConfServer...doMain:" + doMain + " inviteUrl: " + inviteurl + "  pass_url_root:" + passUrlRoot + " nickName:" + nickName + " uid:" + uid + " companyId:" + companyid);

        // An empty stored nickname or uid falls back to the values from ThirdApi.
        if (TextUtils.isEmpty(nickName)) {
            nickName = ThirdApi.getIntance(this).getNickname();
        }

        if (StringUtil.isEmptyOrNull(uid)) {
            uid = ThirdApi.getIntance(this).getUid();
        }

        srPassSdk.setDoMain(doMain);
        srPassSdk.setInviteUrl(inviteurl);
        srPassSdk.setPassUrl(passUrlRoot);
        srPassSdk.setCompanyID(companyid);
        // The uid is passed in two argument positions. The last argument is 6 on box platforms and
        // 1 otherwise.
        if (PlatFormTypeUtil.isBox()) {
            srPassSdk.setAppKey(appId, secretKey, uid, uid, "", "", nickName, 6);
        } else {
            srPassSdk.setAppKey(appId, secretKey, uid, uid, "", "", nickName, 1);
        }

    }

    @Override
    public void update(Observable o, Object arg) {
        try {
            if (o instanceof ConfStateEvent) {
                ConfStateEvent.NotifyCmd cmd = (ConfStateEvent.NotifyCmd) arg;
                switch (cmd.type) {
                    case END_URL_CONF:
                        mHandler.sendEmptyMessage(END_URL_CONF_HANDLER);
                        break;
                    case JOIN_URL_CONF_ERROR: {
                        mHandler.sendEmptyMessage(JOIN_URL_CONF_ERROR_HANDLER);
                        break;
                    }
                    // Besides returning to the meeting, this tells ConfStateEvent listeners at
                    // once that the requested meeting is the current one.
                    case RETUNR_CORRENT_CONF: {
                        mHandler.sendEmptyMessage(RETUNR_CORRENT_CONF_HANDLER);
                        ConfStateEvent.getInstance().sameMeetingMsg();
                        break;
                    }
                    case OPEN_URL_JOIN_CONF: {
                        String conId = "";
                        // Missing data becomes an empty id. The handler then joins with type 3,
                        // and with type 2 when an id is given.
                        if (cmd.data != null) {
                            conId = (String) cmd.data;
                        }
                        sendMessage(conId, OPEN_URL_JOIN_CONF_HANDLER);

                        break;
                    }
                    case JOIN_URL_DIFFERENT_CONF: {
                        String conId = (String) cmd.data;
                        sendMessage(conId, JOIN_URL_DIFFERENT_CONF_HANDLER);
                        break;
                    }
                    case START_URL_DIFFERENT_CONF: {
                        mHandler.sendEmptyMessage(START_URL_DIFFERENT_CONF_HANDLER);
                        break;
                    }
                    case END_IM_MEETING: {
                        mHandler.sendEmptyMessage(END_IM_MEETING_HANDLER);
                        log.E("SRVideoActivity..Im结束会议");
                        break;
                    }
                    case REQ_APPLY_SHARE: {
                        String info = (String) cmd.data;
                        ResponseShareDialog.startActivity(this, info, 10);
                        break;
                    }
                    default:
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the conference id as msg.obj so the handler case can read it later on its own thread.
     */
    private void sendMessage(String conId, int what) {
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        msg.obj = conId;
        mHandler.sendMessage(msg);
    }

    /**
     * Created with the no-argument constructor when the service object is built, so it is tied to
     * the looper of the thread that constructs the service. Every case runs inside the service
     * lock.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (ConfServer.this) {
            switch (msg.what) {
                // Returns to the meeting activity first, then tells listeners that the URL
                // conference ended.
                case END_URL_CONF_HANDLER:
                    backInMeeting();
                    ConfStateEvent.getInstance().endUrlConfVideo();
                    break;
                case JOIN_URL_CONF_ERROR_HANDLER:
                    Toast.makeText(ConfServer.this, getResources().getString(R.string.sr_join_url_conf_failer), Toast.LENGTH_SHORT).show();

                    break;
                case RETUNR_CORRENT_CONF_HANDLER:
                    backInMeeting();
                    break;
                case OPEN_URL_JOIN_CONF_HANDLER:
                    // The old presenter is stopped and dropped before a URL join, so initGalmevelSDK
                    // creates a fresh one.
                    if (meetVideoPrestener != null) {
                        meetVideoPrestener.stop();
                        log.E("OPEN_URL_JOIN_CONF_HANDLER...........meetVideoPrestener is null");
                        PubLogUtil.writeToFile(TAG, "OPEN_URL_JOIN_CONF_HANDLER...........meetVideoPrestener is null");
                        meetVideoPrestener = null;
                    }
                    // A null msg.obj becomes an empty id. An empty id joins with type 3 and any
                    // other id with type 2. For example, "" leads to joinUrlConfs("", 3).
                    String conId = "";
                    if (msg.obj != null) {
                        conId = (String) msg.obj;
                    }
                    log.E("ConfServer....开启连接入会:" + conId);
                    if (StringUtil.isEmptyOrNull(conId)) {
                        joinUrlConfs("", 3);
                    } else {
                        joinUrlConfs(conId, 2);
                    }

                    break;
                // The requested different conference id is stored on the presenter as the one to
                // wait for. The app then returns to the current meeting and tells listeners, with
                // the current joinType, that a different-conference join is waiting.
                case JOIN_URL_DIFFERENT_CONF_HANDLER:
                    String urlConfId = "";
                    if (msg.obj != null) {
                        urlConfId = (String) msg.obj;
                    }
                    if (meetVideoPrestener != null) {
                        log.E("ConfServer....加入了当前不同的会议:" + urlConfId + "  : " + meetVideoPrestener.getMeetingState());
                        meetVideoPrestener.setUrlJoinConfWaitConfId(urlConfId);
                    }
                    log.E("ConfServer...加入了当前不同的会议....joinType:" + joinType);
                    backInMeeting();
                    ConfStateEvent.getInstance().joinUrlDifferentConfWait(joinType);
                    break;
                case JOIN_START_CONF_HANDLER:
                    strtJoinConf(confId, nickName, joinType);
                    break;
                // Sets up the SDK on the handler's thread, not on a new thread, then asks the
                // presenter to join with the stored confId and joinType.
                case JOIN_URL_CONF_PRESTENER:
                    initGalmevelSDK();
                    if (meetVideoPrestener != null) {
                        log.E("ConfServer....开启连接入会....getMeetingState:" + meetVideoPrestener.getMeetingState() + " confId:" + confId);
                        meetVideoPrestener.joinUrlConf(confId, joinType);
                    }
                    break;
                // Call ended, after a one-second delay. callPhone is reset to 0 and the mic,
                // speaker or Bluetooth state cached when the call began is restored. Output volume
                // goes back to 180 and the participant state is reported as normal.
                case CALL_STATE_IDLE_PHONE:
                    if (meetControlPrestener == null) {
                        meetControlPrestener = new MeetControlPrestenerImpl();
                    }
                    if (meetControlPrestener == null) {
                        return;
                    }
                    meetControlPrestener.setCallPhone(0);
                    boolean cacheLocalMic = meetControlPrestener.getCacheLocalMic();
                    log.E("BluetoothStatusReceiver....PhoneStateReceiver..挂断电话.00..cacheMicState:" + cacheLocalMic);
                    // The cached mic value is the state read when the call began.
                    // openOrCloseLocalMicAudio(false) is called only when that cached value is
                    // false, reversing the call made with true at the start of the call.
                    if (!cacheLocalMic) {
                        meetControlPrestener.openOrCloseLocalMicAudio(false);
                        meetControlPrestener.setCacheLocalMic(false);
                    }
                    int cacheLocalSpeak = meetControlPrestener.getCacheLocalSpeak();
                    // A cached speak state of 1 is restored by opening speak mode 1. Any other
                    // value leads to a Bluetooth reset, but only if Bluetooth was cached, the
                    // adapter is enabled or missing, and getSpeakerQueue(3) is true.
                    if (cacheLocalSpeak != 1) {
                        log.E("BluetoothStatusReceiver....PhoneStateReceiver..挂断电话(听筒)...");
                        boolean cacheBluetooth = meetControlPrestener.getCacheBluetooth();
                        BluetoothAdapter cacheBluetoothAdapter = meetControlPrestener.getBluetoothAdapter();
                        boolean isBluetooth = meetControlPrestener.getSpeakerQueue(3);
                        boolean bluetoothEnabled = cacheBluetoothAdapter != null ? cacheBluetoothAdapter.isEnabled() : true;
                        log.E("BluetoothStatusReceiver..PhoneStateReceiver..挂断电话.11..cacheBluetooth:" + cacheBluetooth + "    bluetoothEnabled:" + bluetoothEnabled + "   isBluetooth:" + isBluetooth);
                        if (cacheBluetooth && bluetoothEnabled && isBluetooth) {
                            log.E("BluetoothStatusReceiver....PhoneStateReceiver...挂断电话.22....重置蓝牙...");
                            meetControlPrestener.resetBluetooth(cacheBluetooth, true);
                            meetControlPrestener.setCacheBluetooth(cacheBluetooth);
                        }

                    } else {
                        log.E("BluetoothStatusReceiver...PhoneStateReceiver..挂断电话..22....打开扬声器....cacheSpeakState:" + cacheLocalSpeak);
                        meetControlPrestener.openLocalSpeakMode(1, true);
                        meetControlPrestener.setCacheLocalSpeak(1);
                    }
                    meetControlPrestener.setOutputDeviceVolume(180);
                    meetControlPrestener.setRunningStatusNotify(SRState.eSRSdkStateType.eSRSdkStateType_ParticipantsState.getState(),
                            SRState.eSRSdkParticipantsState.eSRSdkParticipants_Normal.getState(), "isnull");

                    break;
                // Incoming call ringing: sets callPhone to 1 and saves the mic and speak states
                // for the idle case. It calls openOrCloseLocalMicAudio(true) when the mic state is
                // false, and closes speak state 1 with openOrCloseLocalSpeak(0).
                case CALL_STATE_RINGING_PHONE:
                    if (meetControlPrestener == null) {
                        meetControlPrestener = new MeetControlPrestenerImpl();
                    }
                    if (meetControlPrestener == null) {
                        return;
                    }
                    meetControlPrestener.setCallPhone(1);
                    boolean mMicState = meetControlPrestener.getMicState();
                    log.E("PhoneStateReceiver..来电，响铃..00..currentMicState：" + mMicState);
                    meetControlPrestener.setCacheLocalMic(mMicState);
                    if (!mMicState) {
                        meetControlPrestener.openOrCloseLocalMicAudio(true);
                    }
                    boolean mBluetooth = meetControlPrestener.getBluetoothStatus();
                    int currentSpeakState = meetControlPrestener.getSpeakState();
                    log.E("PhoneStateReceiver..来电，响铃..11..bluetooth:" + mBluetooth + "    currentSpeakState:" + currentSpeakState);
                    meetControlPrestener.setCacheLocalSpeak(currentSpeakState);
                    // Bluetooth is cached only when it is active and the speak state is not 1.
                    // Otherwise the idle case takes its other branches.
                    if (!mBluetooth || currentSpeakState == 1) {
                        log.E("PhoneStateReceiver..来电，响铃..22...currentSpeakState:" + currentSpeakState);
                        if (currentSpeakState == 1) {
                            meetControlPrestener.openOrCloseLocalSpeak(0);
                        }
                    } else {
                        meetControlPrestener.setCacheBluetooth(mBluetooth);
                    }

                    break;
                // Off-hook with isCalling set means a ringing call was answered. The states were
                // cached when it rang, so only output volume is set to 0 and the in-call state is
                // reported. Without isCalling the call is treated as outgoing, and the same
                // caching as the ringing case runs with callPhone set to 2.
                case CALL_STATE_OFFHOOK_PHONE:
                    if (isCalling) {
                        log.E("PhoneStateReceiver..来电正在通话中......isCalling:" + isCalling);
                        meetControlPrestener.setOutputDeviceVolume(0);
                        meetControlPrestener.setRunningStatusNotify(SRState.eSRSdkStateType.eSRSdkStateType_ParticipantsState.getState(),
                                SRState.eSRSdkParticipantsState.eSRSdkParticipants_InCall.getState(), "isnull");
                        return;
                    }
                    log.E("PhoneStateReceiver..自己正在打电话......isCalling:" + isCalling);
                    if (meetControlPrestener == null) {
                        meetControlPrestener = new MeetControlPrestenerImpl();
                    }
                    if (meetControlPrestener == null) {
                        return;
                    }
                    meetControlPrestener.setCallPhone(2);
                    boolean mMicState1 = meetControlPrestener.getMicState();

                    log.E("PhoneStateReceiver..正在通话中..00..mMicState：" + mMicState1);
                    meetControlPrestener.setCacheLocalMic(mMicState1);
                    if (!mMicState1) {
                        meetControlPrestener.openOrCloseLocalMicAudio(true);
                    }
                    boolean mBluetooth1 = meetControlPrestener.getBluetoothStatus();
                    int mSpeakState = meetControlPrestener.getSpeakState();
                    meetControlPrestener.setCacheLocalSpeak(mSpeakState);
                    log.E("PhoneStateReceiver..正在通话中..11..bluetooth:" + mBluetooth1 + "  mSpeakState:" + mSpeakState);
                    if (!mBluetooth1 || mSpeakState == 1) {
                        log.E("PhoneStateReceiver..正在通话中..11..mSpeakState：" + mSpeakState);
                        if (mSpeakState == 1) {
                            meetControlPrestener.openOrCloseLocalSpeak(0);
                        }
                    } else {
                        meetControlPrestener.setCacheBluetooth(mBluetooth1);
                    }
                    meetControlPrestener.setOutputDeviceVolume(0);
                    meetControlPrestener.setRunningStatusNotify(SRState.eSRSdkStateType.eSRSdkStateType_ParticipantsState.getState(),
                            SRState.eSRSdkParticipantsState.eSRSdkParticipants_InCall.getState(), "isnull");
                    break;

                // Marks the presenter as waiting to start a conference, returns to the current
                // meeting, then notifies listeners.
                case START_URL_DIFFERENT_CONF_HANDLER:
                    if (meetVideoPrestener != null) {
                        meetVideoPrestener.setStartConfWait(true);
                    }
                    backInMeeting();
                    ConfStateEvent.getInstance().startUrlDifferentConfWait();
                    break;
                // Ends the meeting started from IM: the app returns to the meeting activity and
                // listeners get imEndConfVideo.
                case END_IM_MEETING_HANDLER:
                    backInMeeting();
                    ConfStateEvent.getInstance().imEndConfVideo();
                    break;
            }
            }
        }
    };

    /**
     * Maps each call state to a handler message. Ringing sets isCalling before its message, so a
     * later off-hook knows the call was incoming. Idle clears isCalling and is delayed by one
     * second.
     */
    protected void registerPhoneRegister() {
        isCalling = false;
        PhoneStateReceiver.registerPhoneSetReceiver(this);
        mPhoneSetObserver = new PhoneChangeObserver() {
            @Override
            public void onPhoneChangeStatus(int state) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        log.E("PhoneStateReceiver---挂断");
                        isCalling = false;
                        mHandler.sendEmptyMessageDelayed(CALL_STATE_IDLE_PHONE, 1000);
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        log.E("PhoneStateReceiver---来电,响铃");
                        isCalling = true;
                        mHandler.sendEmptyMessage(CALL_STATE_RINGING_PHONE);
                        break;

                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        log.E("PhoneStateReceiver---接听");
                        mHandler.sendEmptyMessage(CALL_STATE_OFFHOOK_PHONE);
                        break;

                }
            }
        };
        PhoneStateReceiver.registerObserver(mPhoneSetObserver);
    }

    /**
     * Skips everything when no observer is registered, so it is harmless to call again after the
     * first removal.
     */
    private void removePhoneRegister() {
        if (mPhoneSetObserver != null) {
            PhoneStateReceiver.unRegisterPhoneSetReceiver(this);
            PhoneStateReceiver.removeRegisterObserver(mPhoneSetObserver);
            mPhoneSetObserver = null;
        }
    }

    private PhoneChangeObserver mPhoneSetObserver = null;

    /**
     * Polls the foreground state every second and posts itself again each time. onDestroy stops it
     * by removing the callbacks and setting the runnable to null.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            runAppOnForeground();
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Builds the ongoing notification for a running meeting and moves the service to the
     * foreground with notification id 4. Tapping it opens the meeting activity with the
     * RETURN_TO_CONF action.
     */
    private void showConfNotification() {
        String showString = getString(R.string.sr_click_back_projector);
        int icon = PubShareConfigure.appIcon;
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        String notifAppName = VideoPlugManage.getManager().notifAppName;
        int notifIcon = VideoPlugManage.getManager().notifyIcon;
        String notifContext;
        // The text is the "back" string followed by the plugin's app name, or by the shared
        // configured app name when the plugin name is empty or null. A non-zero plugin icon
        // replaces the default icon.
        if (!StringUtil.isEmptyOrNull(notifAppName)) {
            notifContext = showString + notifAppName;
        } else {
            notifContext = showString + PubShareConfigure.appName;

        }
        if (notifIcon != 0) {
            icon = notifIcon;
        }
        Intent notificationIntent = new Intent(this, SRVideoActivity.class);
        notificationIntent.setAction(SRVideoActivity.class.getName() + ".action.RETURN_TO_CONF");
        Random random = new Random();
        // 得到随机数
        int requestCode = random.nextInt(100);
        PubLogUtil.writeToFile(TAG, "showConfNotification........." + "requestCode:" + requestCode + "   notifAppName:" + notifAppName + "   notifIcon:" + notifIcon + "     notifContext:" + notifContext);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String notifTitle = getString(R.string.sr_show_notif_title);
        int  sdkVersion = Build.VERSION.SDK_INT;
        Bitmap appIcon = BitmapFactory.decodeResource(this.getResources(), icon);
        NotificationCompat.Builder builder = NotificationUtil.getNotificationBuilder(getApplicationContext())
                .setWhen(0)
                .setSmallIcon(icon)
                .setContentTitle(notifTitle)
                .setContentText(notifContext)
                .setContentIntent(pendingIntent);
        // The large icon is set only on Lollipop and later. The bitmap is decoded before this
        // check.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setLargeIcon(appIcon);
        }

        startForeground(4, builder.build());
        isShow = true;
    }

    /**
     * isShow is cleared first. So on the stopForeground path the first branch runs and removes the
     * notification through Service.stopForeground(true), and on the startForeground path it
     * returns at once.
     */
    private void removeConfNotification() {
        isShow = false;
        if (mIsInForeground) {
            startForeground();
        } else {
            stopForeground();

        }
    }

    /**
     * Sets mIsInForeground only while isShow is true. Otherwise it returns without changing
     * anything.
     */
    protected void startForeground() {
        if (!isShow) {
            return;
        }
        mIsInForeground = true;
    }

    /**
     * When isShow is true the notification is shown again instead of being removed.
     * mIsInForeground is cleared in both branches.
     */
    protected void stopForeground() {
        if (!isShow) {
            super.stopForeground(true);
        } else {
            showConfNotification();
        }
        mIsInForeground = false;
    }

    /**
     * True only for join types 10, 11, 13 and 14, the same set that doCommand sends to
     * JOIN_URL_CONF_PRESTENER.
     */
    private boolean isLinkConf() {
        if (joinType == 13 || joinType == 10
                || joinType == 11 || joinType == 14) {
            return true;
        }
        return false;
    }

    /**
     * Starts the meeting activity with no extras, only FLAG_ACTIVITY_NEW_TASK, to bring the user
     * back to the current conference.
     */
    private void backInMeeting() {
        log.E("ConfServer...SRVideoActivity....返回当前的会议");
        Intent intent = new Intent(this, SRVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
