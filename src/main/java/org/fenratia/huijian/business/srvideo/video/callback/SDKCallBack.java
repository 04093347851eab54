/*
 * Listens for GalmeVelSDK meeting-service events through one lazily created singleton. getInstance
 * builds the instance once, and the constructor registers it with the meeting service if that
 * service exists. Until registration succeeds, each later getInstance call retries it, and the
 * static isAddMesstingListener flag stops a second registration. Most callbacks are empty or only
 * log. A successful join publishes a test layout JSON through EventBusHander, and render frames go
 * to whichever ISRVideoRenderListener is currently set.
 */
package org.fenratia.huijian.business.srvideo.video.callback;

import com.fenratia.galmevel.base.error.AppError;
import com.fenratia.galmevel.base.util.log.SRLog;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.util.TestData;
import org.fenratia.galmevel.entry.ConfInfoStatus;
import org.fenratia.galmevel.entry.GroupMeetingRoomInfo;
import org.fenratia.galmevel.entry.LiveSetting;
import org.fenratia.galmevel.entry.MeetingInfo;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.galmevel.entry.SRDeviceInfo;
import org.fenratia.galmevel.entry.SRError;
import org.fenratia.galmevel.entry.SRMediaPInfo;
import org.fenratia.galmevel.entry.SRRecvStreamInfo;
import org.fenratia.galmevel.entry.SRSendStreamInfo;
import org.fenratia.galmevel.entry.SRSourceInfo;
import org.fenratia.galmevel.entry.SameTermChangeInfo;
import org.fenratia.galmevel.entry.SameTermChangeVideoDeviceInfo;
import org.fenratia.galmevel.entry.ScreenLableAttr;
import org.fenratia.galmevel.entry.SubtitleInfo;
import org.fenratia.galmevel.entry.TermInfo;
import org.fenratia.galmevel.entry.VoiceActiveInfo;
import org.fenratia.galmevel.sdk.MeetingServiceListener;
import org.fenratia.galmevel.sdk.GalmeVelSDK;

public class SDKCallBack implements MeetingServiceListener {

    /**
     * getName returns the package-qualified class name, so log lines carry the full name and not
     * just SDKCallBack.
     */
    static String TAG = SDKCallBack.class.getName();
    /**
     * The log level comes from BaseAppConfigure.LOG_LEVE, and every log call in this class uses
     * the E level.
     */
    static SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Volatile so that the unlocked first check in getInstance never sees a partly constructed
     * instance published by another thread.
     */
    private static volatile SDKCallBack instance;
    /**
     * Set by the constructor, so the retry branch in getInstance can dereference it once an
     * instance exists.
     */
    private static GalmeVelSDK galmevelSdk;
    /**
     * This stays false while the meeting service is null; getInstance retries the registration.
     */
    private static boolean isAddMesstingListener = false;
    /**
     * Volatile because set and remove may run on a different thread from the SDK render callback;
     * null means incoming frames are dropped.
     */
    private volatile ISRVideoRenderListener isrVideoRenderListener = null;

    /**
     * Registers with the meeting service when it exists; otherwise getInstance registers later.
     */
    private SDKCallBack() {
        // Fetches the SDK handle only on first construction and keeps it for later getInstance
        // retries.
        if (galmevelSdk == null)
            galmevelSdk = GalmeVelSDK.getInstance();
        // If the meeting service is not yet available, registration is deferred and the flag stays
        // false.
        if (galmevelSdk.getMeetingService() != null) {
            // The flag is set here so that getInstance will not add this same listener a second
            // time.
            isAddMesstingListener = true;
            galmevelSdk.getMeetingService().addMeetingServiceListener(this);
        }
    }

    /**
     * Does no setup beyond a log line, because registration already happened in the constructor or
     * in getInstance.
     */
    public void init() {
        log.E("SDKCallBack 初始化");
    }

    /**
     * Holds a single listener, so a second call replaces the first rather than adding to it.
     */
    public void setISRVideoRenderListener(ISRVideoRenderListener isrVideoRenderListener) {
        this.isrVideoRenderListener = isrVideoRenderListener;
    }

    /**
     * After this call, onRenderCallBackCallBack discards frames until a new listener is set.
     */
    public void removeISRVideoRenderListener() {
        this.isrVideoRenderListener = null;
    }

    public static SDKCallBack getInstance() {
        // The constructor runs at most once; while the listener is not registered, each call
        // retries the registration on the existing instance.
        if (instance == null || !isAddMesstingListener) {
            // Holding the class lock keeps creation and registration from interleaving, and the
            // checks are repeated because another thread may have finished either step while this
            // one waited. For example, if the service is absent on the first call, the instance is
            // built with the flag false. If the service exists on the second call, the outer test
            // passes on the flag alone, and the else-if branch registers the instance.
            synchronized (SDKCallBack.class) {
                if (instance == null) {
                    instance = new SDKCallBack();
                } else if (!isAddMesstingListener && galmevelSdk.getMeetingService() != null) {
                    isAddMesstingListener = true;
                    galmevelSdk.getMeetingService().addMeetingServiceListener(instance);
                }
            }
        }
        // This can be an instance that is not yet registered, if the meeting service was still
        // unavailable.
        return instance;
    }


    //提示各种错误
    @Override
    public void onMeetingError(AppError arg0) {
        // arg0 is dereferenced directly, so the SDK must pass a non-null error.
        log.E("SDKCallBack..onMeetingError...." + arg0.getErrReason() + " " + arg0.getCode());
    }

    /**
     * This override, like the other empty ones below, ignores the event completely.
     */
    @Override
    public void OnChangeConfModeCallBack(int confMode) {

    }

    //退出会议
    @Override
    public void OnExitConfCallBack(String arg0) {

    }

    //服务器状态
    @Override
    public void OnStackConnErrorCallBack(int arg0) {

    }

    @Override
    public void OnStopSendVideoCallBack() {

    }

    //设置权限
    @Override
    public void OnIndPermissionHandUpCallBack(boolean arg0) {

    }

    @Override
    public void OnIndTerPutAllHandDownCallBack() {

    }

    //修改主席角色
    @Override
    public void OnIndTerSpecialtypeTransferCallBack(int arg0, int arg1) {

    }

    @Override
    public void OnIndTerStopSubtitleCallBack() {

    }

    //双流数据
    @Override
    public void OnRecvDualVideoCloseCallBack(int termid) {
        // Only logs; termid is not used.
        log.E("SDKCallBack...OnRecvDualVideoCloseCallBack");
    }

    @Override
    public void OnRecvDualVideoOpenCallBack(int termid, SRConfigureDualVideo info) {

    }

    @Override
    public void OnRecvDualVideoPauseCallBack(int termid) {

    }

    @Override
    public void OnRecvDualVideoResumeCallBack(int arg0) {

    }

    @Override
    public void OnRecvDualVideoStatusChangeCallBack(SRConfigureDualVideo info) {

    }

    //网络状态监听
    @Override
    public void OnNetwrokNotify(int arg) {

    }

    @Override
    public void OnReqAssistVideoProxyCallBack(int termid) {

    }

    //消息回调
    @Override
    public void OnRecvConfMessageCallBack(int arg0, String arg1) {

    }

    @Override
    public void OnScreenDrawLabelCallBack(ScreenLableAttr arg0) {

    }

    //服务器错误
    @Override
    public void onServerErrorCallBack(int arg0) {

    }

    @Override
    public void onRspSendDualVideoCallBack(boolean arg0, SRError arg1) {

    }

    @Override
    public void onRspConfTermList(boolean arg0, int arg1, int arg2, List<TermInfo> termInfoList, SRError e) {
        // Only the terminal list is read, and the two flags, the two ints and the SRError are
        // ignored.
        log.E("SDKCallBack..onRspConfTermList....");

        // A null list skips all logging.
        if (termInfoList != null) {
            // One try wraps the whole walk. A null devinfos or source list on any terminal stops
            // the remaining logging, and the exception does not escape to the SDK caller.
            try {

                for (TermInfo ti : termInfoList) {
                    log.E("SDKCallBack ..termInfoList...."
                            + "getTermid: " + ti.getTermid() + " getTername:"
                            + ti.getTername());
                    // devinfos is read as a public field of TermInfo, not through a getter.
                    for (SRDeviceInfo srdeviceInfo : ti.devinfos) {
                        // Logs the device type and how many sources the device has before it lists
                        // them.
                        log.E("SDKCallBack ..SRDeviceInfo:" + srdeviceInfo.getType() + " SRDeviceInfo: " + srdeviceInfo.getSrSourceInfos().size());
                        for (SRSourceInfo srSourceInfo : srdeviceInfo.getSrSourceInfos()) {
                            log.E("SDKCallBack ..srSourceInfo  getSrcid：" + srSourceInfo.getSrcid() + " getName:" + srSourceInfo.getName());
                        }
                    }
                }
            } catch (Exception e1) {
                // The failure goes to standard error through printStackTrace, not to SRLog.
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onSendStreamInfoStatsCallBack(List<SRSendStreamInfo> arg0) {

    }

    @Override
    public void onTermChangeNameCallBack(int arg0, String arg1) {

    }

    @Override
    public void onTermHandUpCallBack(int arg0, boolean arg1) {

    }

    //参会人员
    @Override
    public void onUpdateAddPaticipantsCallback(List<TermInfo> arg0) {

    }

    @Override
    public void onUpdateDelPaticipantsCallback(List<TermInfo> arg0) {

    }

    @Override
    public void OnVideoSourceAddCallBack(int arg0, List<SRSourceInfo> arg1,
                                         List<SRSourceInfo> arg2) {

        // Logs only, and neither source list is inspected.
        log.E("SDKCallBack...OnVideoSourceAddCallBack。。增加了视频源");
    }

    @Override
    public void OnVideoSourceNameChangeCallBack(int arg0,
                                                List<SRSourceInfo> arg1) {
        log.E("SDKCallBack...OnVideoSourceNameChangeCallBack");
    }

    @Override
    public void OnVideoSourcePriorityChangeCallBack(int arg0,
                                                    List<SRSourceInfo> arg1) {
        log.E("SDKCallBack...OnVideoSourcePriorityChangeCallBack");
    }

    @Override
    public void OnVideoSourceRemoveCallBack(int arg0, List<SRSourceInfo> arg1,
                                            List<SRSourceInfo> arg2) {
        log.E("SDKCallBack...OnVideoSourceRemoveCallBack");
    }

    //已经加入房间
    @Override
    public void OnRspJoinConfSuccess(int arg1, String arg2,
                                     GroupMeetingRoomInfo groupMeetingRoomInfo) {
        // None of the join arguments, including the room info, are used.
        log.E("SDKCallBack..OnRspJoinConfSuccess....");

        // Always requests the fixed layout at index 5 from TestData, whatever room was joined.
        String strJson = TestData.getLayout(5);
        // The JSON string is handed to EventBusHander, which dispatches it to the layout handling.
        EventBusHander.getInstance().handJsonMessage(strJson);
    }

    @Override
    public void onRspConfInfoStatusCallBack(boolean arg0,
                                            ConfInfoStatus confInfoStatus, SRError e) {

    }

    //云服务器回调
    @Override
    public void OnIndLiveSettingChangedCallBack(LiveSetting liveSetting) {

    }

    @Override
    public void OnIndSameAccountIntoMeetingChangeInfoCallBack(
            SameTermChangeInfo sameTermChangeInfo) {

    }

    @Override
    public void OnIndSameAccountIntoMeetingDevicesChangeInfoCallBack(
            SameTermChangeVideoDeviceInfo sameTermChangeVideoDeviceInfo) {

    }

    @Override
    public void OnIndTerAddSubtitleCallBack(String arg0,
                                            SubtitleInfo subtitleInfo) {

    }

    //云服务器直播状态变更通知
    @Override
    public void OnIndTerCRSLiveStateCallBack(int arg0, String arg1,
                                             LiveSetting liveSetting, SRError srError2) {

    }

    @Override
    public void SREngineRunningStatusNotifyCallBack(int arg0, int arg1,
                                                    int arg2, String arg3) {

    }

    @Override
    public void getJNIExcaption() {

    }

    @Override
    public void onActiveVoiceCallBack(List<VoiceActiveInfo> arg0) {

    }

    @Override
    public void onAllMPInfoCallBack(List<SRMediaPInfo> arg0) {

    }

    @Override
    public void onChairEndConfCallBack(int arg0, String arg1, SRError e) {

    }

    @Override
    public void onConfForceMuteAllTermCallBack(boolean arg0) {

    }

    @Override
    public void onIndChairEndDataShareCallBack(int arg0, String arg1) {

    }

    @Override
    public void onIndTerCRSRecStateCallBack(int arg0, SRError e) {

    }

    @Override
    public void onInviteError(AppError arg0) {

    }

    @Override
    public void onInviteSuccess() {

    }

    @Override
    public void onLockOrUnLockVideoCallBack(int arg0, List<Integer> arg1,
                                            boolean arg2) {

    }


    @Override
    public void onMPScreenInfoCallback(int arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onMasterTransferCallBack(int arg0) {

    }

    @Override
    public void onMuteAudioAllTermNotifyCallBack(boolean arg0) {

    }

    @Override
    public void OnMeetPort(MeetingInfo meetingInfo, boolean autoAudioPort, boolean disableAudioCodeList, boolean splitScreenSupport) {

    }

    @Override
    public void onScreenClearLabelCallBack(int labelid) {

    }

    @Override
    public void onRecvStreamInfoStatsCallBack(List<SRRecvStreamInfo> arg0) {

    }

    @Override
    public void onServerOkCallBack(int arg0) {
    }

    @Override
    public void onNewTermJoinCallBack(TermInfo termInfo) {
        // A null terminal produces no log and no error.
        if (termInfo != null) {
            log.E("SDKCallBack...onNewTermJoinCallBack   getTername:" + termInfo.getTername() + " getTermid:" + termInfo.getTermid());
        }
    }

    @Override
    public void onTermLeaveCallBack(int termid, SRError e) {
        log.E("SDKCallBack...onTermLeaveCallBack: " + termid);
    }

    @Override
    public void OndIndTerJoinedGroupMeetingRoomCallBack(int termid, GroupMeetingRoomInfo groupMeetingRoomInfo) {

    }

    @Override
    public void onTermAudioRecUnOrMuteCallBack(int termId, boolean mute) {
        log.E("SDKCallBack...onTermAudioRecUnOrMuteCallBack");
    }

    @Override
    public void onOpenCameraCallBack(int termId, List<Integer> srcIds) {
        // srcIds is dereferenced for its size, so a null list would throw here.
        log.E("SDKCallBack...onOpenCameraCallBack： " + termId + " srcids: " + srcIds.size());
    }

    @Override
    public void onCloseCameraCallBack(int termId, List<Integer> srcIds) {
        // As in the open case, only the terminal id and the count of source ids are logged.
        log.E("SDKCallBack...onCloseCameraCallBack： " + termId + " srcids: " + srcIds.size());
    }

    @Override
    public void onRenderCallBackCallBack(int arg0, int arg1, int arg2, int arg3, byte[] yData, byte[] uData, byte[] vData, int yPitch, int yHeight, int uPitch) {
        // Copying the volatile field into a local means the null check and the call use the same
        // listener, even if removeISRVideoRenderListener runs between them.
        ISRVideoRenderListener isrVideoRenderListener = this.isrVideoRenderListener;
        if (isrVideoRenderListener != null) {
            // The Y, U and V arrays and their pitch and height values are passed through
            // unchanged, with no copy made here.
            isrVideoRenderListener.onRenderCallBackCallBack(arg0, arg1, arg2, arg3, yData, uData, vData, yPitch, yHeight, uPitch);
        }
    }

}
