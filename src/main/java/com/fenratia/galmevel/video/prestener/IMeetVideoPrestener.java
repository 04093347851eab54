/*
 * Declares the meeting-session presenter. It covers start and stop, entering a meeting, members
 * and chat, dual-video requests, sending raw video frames, the waiting room and joining by URL. It
 * also offers read access to the current meeting's id, password, domain, company id and state.
 */
package com.fenratia.galmevel.video.prestener;

import com.fenratia.galmevel.video.model.bean.SRConfProperty;
import com.fenratia.galmevel.video.model.entry.ChatModel;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.model.entry.TerSubtitleBean;

import java.nio.ByteBuffer;
import java.util.List;

import org.fenratia.galmevel.entry.MeetingInfo;
import org.fenratia.galmevel.entry.NetWorkStatus;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.galmevel.entry.SRMediaPScreenInfo;

public interface IMeetVideoPrestener {
    void start();

    void stop();

    int getChannelid();

    int getCurrentTermId();

    void setDuoTermId(int termId);

    int getDuoTermId();

    /**
     * Chat can be read in pages by number with a fixed-point flag, or all at once through
     * getAllChatMessageList.
     */
    List<ChatModel> getChatMessageList(int page, boolean isFixedPoint);

    List<MemberInfo> getMemberInfoList();

    List<MemberInfo> getChatParticipantsList();

    /**
     * Joining, starting a video meeting and starting an audio meeting all take the same confId,
     * subject, displayName and SRConfProperty.
     */
    void joinMeeting(String confId, String subject, String displayName,SRConfProperty srConfProperty);

    void startMeeting(String confId, String subject, String displayName, SRConfProperty srConfProperty);

    void startAudioMeeting(String confId, String subject, String displayName, SRConfProperty srConfProperty);

    List<MemberInfo> getRemoveSelfMemberList();

    String getTermNameById(int termid);

    SRConfigureDualVideo getCurShareState();

    MemberInfo getMemberInfoBySuid(int suid);

    void requestStartSendDualVideo();

    void requestStopSendDualVideo();

    /**
     * Dual-video sharing is requested with the start and stop calls and answered here with an
     * accept flag. The current state is read through getCurShareState.
     */
    void resposeSendDualVideoProxy(boolean isAccept);

    void setChatViewExist(boolean isExist);

    boolean isExistChatView();

    void setChatRedIcon(boolean isShow);

    boolean isChatRedIcon();

    void setMoreRedIcon(boolean isShow);

    boolean isMoreRedIcon();

    int getCurrnetApplyCount(boolean isApply);

    void setForceMuteAudio();

    int getMasterId();

    String getMasterName();

    boolean isAudioMeet();

    int getConfMode();

    MeetingInfo getCurrentMeetInfo();

    String getCurrentNickName();

    MemberInfo getCurrentmMemberInfo();

    MemberInfo getMemberInfo(int termId);

    MemberInfo getSpecialTypeMemberInfo();

    List<ChatModel> getAllChatMessageList();

    List<MemberInfo> getAllParticipantList();

    List<MemberInfo> getAllNotOnlineMemberList();

    void listSort(List<MemberInfo> list, int watchType, int vrole, int mark);

    boolean isHandUp();

    void requestTermList();
    void setMeetCameraOn(boolean state);

    boolean isMeetCameraOn();

    boolean isMeetMicState();

    String getProxyConfId();

    SrcidMemeber getLockId();

    List<SRMediaPScreenInfo> getSrMediaPScreenInfoList();

    /**
     * Both overloads take type, width, height, position and a screen flag. One carries the frame
     * as a ByteBuffer; the other uses a byte array plus an extra int.
     */
    void sendDataStreamData(int type, ByteBuffer dataY, int w, int h, int position, boolean isScreen);
    void sendDataStreamData(int type, byte[] dataY, int w, int h, int position, boolean isScreen, int i);
    void setReceiveByteBufferData();

    /**
     * RGB frames arrive as an int array of pixels, while the YUV variant takes a single byte array
     * named for the Y plane.
     */
    void sendDataStreamRGB(int type, int w, int h, int[] rgbData);
    void sendDataStreamYUV(int type, int w, int h, byte[] yData);



    void setCameraClarity(int termID, int Clarity);

    void setToken(String devInfo);

    /**
     * Stores the waiting conference id that getUrlJoinConfWaitConfId reads back.
     */
    void setUrlJoinConfWaitConfId(String waitId);

    void getConfInfoSates(boolean isInfoSates);

    void startTerSubtitle(TerSubtitleBean terID);

    void stopTerSubtitle();

    String getInviteUrl();

    NetWorkStatus getNetWorkState();

    void setStartConfWait(boolean isConfWait);

    boolean isStartConfWait();

    void exitMeetWaiting(String regionId, String conId);


    void endMeeting(boolean isEndAll, String Id);


    String getUrlJoinConfWaitConfId();

    void joinUrlConf(String teamId , int teamType);

    String getDoMain();

    String getConfCompanyID();

    String getConfId();

    String getConfPwd();

    int getMeetingState();
}
