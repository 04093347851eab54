/*
 * Stand-in for the native video SDK's meeting callback interface (no registry serves the SDK).
 * The signatures are the ones the module's two implementations (SDKBackEvent, SDKCallBack) write.
 * The stand-in engine calls these on its own engine thread, as the native engine does.
 */
package org.fenratia.galmevel.sdk;

import com.fenratia.galmevel.base.error.AppError;

import java.util.List;

import org.fenratia.galmevel.entry.ConfInfoStatus;
import org.fenratia.galmevel.entry.GroupMeetingRoomInfo;
import org.fenratia.galmevel.entry.LiveSetting;
import org.fenratia.galmevel.entry.MeetingInfo;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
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

/**
 * Of these callbacks, the stub MeetingService posts only onMeetingError, OnMeetPort,
 * OnRspJoinConfSuccess, onRspConfTermList, onNewTermJoinCallBack, onTermLeaveCallBack,
 * OnExitConfCallBack, onRspConfInfoStatusCallBack, onOpenCameraCallBack, onCloseCameraCallBack,
 * onRspSendDualVideoCallBack, OnRecvDualVideoOpenCallBack, onInviteSuccess and onInviteError. It
 * never calls the rest, such as onRenderCallBackCallBack.
 */
public interface MeetingServiceListener {
    void onMeetingError(AppError appError);

    void OnMeetPort(MeetingInfo meetingInfo, boolean isCameraOn, boolean isMute, boolean mSetting);

    void OnRspJoinConfSuccess(int term_id, String plid, GroupMeetingRoomInfo groupMeetingRoomInfo);

    void onRspConfTermList(boolean ok, int master_id, int duo_term_id, List<TermInfo> termInfoList, SRError srError);

    void onRenderCallBackCallBack(int id, int source_type, int paintType, int algorithmId, byte[] renderBuff,
                                  byte[] data2, byte[] data3, int width, int height, int fps);

    void onNewTermJoinCallBack(TermInfo termInfo);

    void onTermLeaveCallBack(int leaveterid, SRError error);

    void OnRecvDualVideoCloseCallBack(int close_term_id);

    void OnRecvDualVideoPauseCallBack(int pause_term_id);

    void OnRecvDualVideoResumeCallBack(int resumeTermId);

    void OnReqAssistVideoProxyCallBack(int termid);

    void OnScreenDrawLabelCallBack(ScreenLableAttr screenLableAttr);

    void OnRecvDualVideoOpenCallBack(int send_id, SRConfigureDualVideo srConfigureDualVideo);

    void onRspSendDualVideoCallBack(boolean isOk, SRError srError);

    void onTermAudioRecUnOrMuteCallBack(int muteterid, boolean isMute);

    void onOpenCameraCallBack(int open_id, List<Integer> srcids);

    void onCloseCameraCallBack(int close_id, List<Integer> srcids);

    void onMasterTransferCallBack(int chair_stermid);

    void onLockOrUnLockVideoCallBack(int unOrLockId, List<Integer> srcids, boolean isLock);

    void onTermHandUpCallBack(int handupterid, boolean isHandUp);

    void onActiveVoiceCallBack(List<VoiceActiveInfo> voiceActiveInfoList);

    void onMuteAudioAllTermNotifyCallBack(boolean isAllMute);

    void onChairEndConfCallBack(int endTermid, String endName, SRError srError);

    void OnExitConfCallBack(String exitReason);

    void OnStackConnErrorCallBack(int type);

    void OnNetwrokNotify(int status);

    void SREngineRunningStatusNotifyCallBack(int stauts_termid, int sta_class, int sta_sub_cls, String sta_str);

    void onTermChangeNameCallBack(int changeterid, String term_name);

    void onSendStreamInfoStatsCallBack(List<SRSendStreamInfo> srSendStreamInfoList);

    void onRecvStreamInfoStatsCallBack(List<SRRecvStreamInfo> srRecvStreamInfoList);

    void onServerErrorCallBack(int errorCode);

    void getJNIExcaption();

    void onConfForceMuteAllTermCallBack(boolean isforcemute);

    void onRspConfInfoStatusCallBack(boolean isOk, ConfInfoStatus confInfoStatus, SRError srError);

    void onIndTerCRSRecStateCallBack(int recordstate, SRError srError);

    void onAllMPInfoCallBack(List<SRMediaPInfo> mpInfoList);

    void onMPScreenInfoCallback(int channelid, int screenid, int screentype, int addordel);

    void onUpdateAddPaticipantsCallback(List<TermInfo> addTermInfoList);

    void onUpdateDelPaticipantsCallback(List<TermInfo> delTermInfoList);

    void OnIndTerAddSubtitleCallBack(String srcmsg, SubtitleInfo subtitle_info);

    void OnIndTerStopSubtitleCallBack();

    void onInviteSuccess();

    void onInviteError(AppError appError);

    void OnIndTerSpecialtypeTransferCallBack(int nspclterid, int nspcltype);

    void OnIndTerCRSLiveStateCallBack(int livestate, String liveplayurl, LiveSetting livesetting, SRError srError);

    void OnIndLiveSettingChangedCallBack(LiveSetting livesetting);

    void OnRecvConfMessageCallBack(int term_id, String message);

    void onServerOkCallBack(int serverok);

    void OnIndPermissionHandUpCallBack(boolean ispermission);

    void OnIndTerPutAllHandDownCallBack();

    void OndIndTerJoinedGroupMeetingRoomCallBack(int term_id, GroupMeetingRoomInfo groupMeetingRoomInfo);

    void OnIndSameAccountIntoMeetingChangeInfoCallBack(SameTermChangeInfo changeInfo);

    void OnIndSameAccountIntoMeetingDevicesChangeInfoCallBack(SameTermChangeVideoDeviceInfo changeVideoDeviceInfo);

    void OnRecvDualVideoStatusChangeCallBack(SRConfigureDualVideo dualvideoinfo);

    void OnChangeConfModeCallBack(int newconfmode);

    void OnVideoSourceAddCallBack(int add_stermid, List<SRSourceInfo> videosourcelist, List<SRSourceInfo> allvideosourcelist);

    void OnVideoSourceNameChangeCallBack(int change_stermid, List<SRSourceInfo> videosourcelist);

    void OnVideoSourcePriorityChangeCallBack(int change_stermid, List<SRSourceInfo> videosourcelist);

    void OnVideoSourceRemoveCallBack(int remove_stermid, List<SRSourceInfo> videosourcelist, List<SRSourceInfo> allvideosourcelist);

    void OnStopSendVideoCallBack();

    void onIndChairEndDataShareCallBack(int termid, String reason);

    void onScreenClearLabelCallBack(int termid);
}
