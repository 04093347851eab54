/*
 * Contract for the meeting model: entering and leaving meetings, member lists and lookups, dual
 * video sharing, outgoing media streams, render callbacks, chat and subtitle state, and assorted
 * flags. startAudioMeeting, startMeeting and joinMeeting take the same conference id, password,
 * nickname and SRConfProperty arguments. Member data is reached through several list getters and
 * through lookups by term id, suid or page. ILocalControlModel's localMicAudio and mute take this
 * type as a parameter.
 */
package com.fenratia.galmevel.video.model;

import com.fenratia.galmevel.video.model.bean.RenderCallback;
import com.fenratia.galmevel.video.model.bean.SRConfProperty;
import com.fenratia.galmevel.video.model.entry.ChatModel;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SelectVideo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.model.entry.TerSubtitleBean;

import java.nio.ByteBuffer;
import java.util.List;

import org.fenratia.galmevel.entry.BufData;
import org.fenratia.galmevel.entry.MeetingInfo;
import org.fenratia.galmevel.entry.NetWorkStatus;
import org.fenratia.galmevel.entry.SRConfigureDualVideo;
import org.fenratia.galmevel.entry.SRDeviceInfo;
import org.fenratia.galmevel.entry.SRMediaPScreenInfo;
import org.fenratia.galmevel.entry.ScreenLableAttr;
import org.fenratia.galmevel.entry.TermInfo;

public interface IMeetVideoModel {

    void clearActiveVoice();
    void exitMeetWaiting(String confId, String ipAddress);

    void startAudioMeeting(String confId, String meetPwd, String nickname, SRConfProperty property);

    void startMeeting(String confId, String meetPwd, String nickname, SRConfProperty property);

    void joinMeeting(String confId, String meetPwd, String nickname, SRConfProperty property);

    /**
     * Meeting state is a plain int here; this interface declares no constants for it.
     */
    void setMeetingState(int meetingState);

    int getMeetingState();

    List<MemberInfo> getBrowseMemberList();

    List<MemberInfo> getRemoveSelfMemberList();

    List<MemberInfo> getChatParticipantsList();

    List<MemberInfo> getGalleryMemberList();

    /**
     * Size getters exist only for the gallery and browse lists; the other list getters return just
     * the List.
     */
    int getGalleryMemberListSize();

    List<MemberInfo> getMemberInfoList();

    List<MemberInfo> getAllParticipantList();

    String getProxyConfId();

    List<MemberInfo> getAllNotOnlineMemberList();

    void setConfMode(int confMode);

    int getConfMode();

    boolean isAudioMeet();

    MemberInfo getCurrentSpeakInfo();

    void updateTermListAllMute(boolean isMuteAll);

    void updateOrderLeaveId(Integer subject, List<MemberInfo> memberInfos);

    int getSuid();

    int getMasterId();

    int getBrowseMemberListSize();

    MemberInfo getSpecialTypeMemberInfo();

    String getConfId();

    boolean isMeetMicState();

    String getConfPwd();

    boolean isHandUp();

    int getDuoTermId();

    MemberInfo getCurrentMemberInfo();

    int getCurrentTermId();

    void setDuoTermId(int duoTermId);

    void requestStopSendDualVideo();

    /**
     * Two overloads: one takes a device info list and a term id, the other a camera id and a term
     * id; both answer with a boolean.
     */
    boolean getIsCamera_on(List<SRDeviceInfo> indevinfolist, int termid);

    boolean getIsCamera_on(int cameraID, int termId);

    int getTermPageNum(int termId);

    void requestTermList();

    void updateLocalCameraState(boolean open, List<Integer> list);

    void updateLocalMicState(boolean open, int masterId);

    /**
     * Returns a single int for a term on a page, while the companion below returns a list of
     * Integer for the whole page.
     */
    int getLeaveBrowseTermPosition(int termid, int page);

    List<Integer> getLeaveBrowseTermPositionList(int page);

    List<SRMediaPScreenInfo> getSrMediaPScreenInfoList();

    List<RenderCallback> getOnRenderCallBackList();

    MemberInfo getMemberInfo(int termId);

    MemberInfo getMemberInfoBySuid(int duoTermId);

    void requestSelectRemoteVideo(List<TermInfo> listSelectTerm);

    BufData getBufData();

    void setCameraClarity(int termId, int clarity);

    NetWorkStatus getNetWorkState();

    void listSort(List<MemberInfo> browseMemberInfos, int browseSortType, int from, int size);

    void requestStartSendDualVideo();

    void setCurShareState(SRConfigureDualVideo configureDualVideo);

    SRConfigureDualVideo getCurShareState();

    void clear();

    void clearModelData();

    int sendWatchScreenLabel(ScreenLableAttr attr);

    void endMeeting(boolean isMine, String addr);

    String getConfCompanyID();

    /**
     * Four send paths exist: byte array, ByteBuffer, YUV bytes and int RGB pixels. Only the byte
     * array and ByteBuffer paths take format, isVertical and cameraType.
     */
    void sendDataStreamData(int format, byte[] data, int w, int h, int len, boolean isVertical, int cameraType);

    List<TermInfo> getSelectShareList();

    void setSelectShareList(List<TermInfo> list);

    List<SelectVideo> getSelectVideoList();

    /**
     * getSelectShareList and setSelectShareList both use TermInfo, but this setter takes TermInfo
     * while getSelectVideoList returns SelectVideo, so what is read back is typed differently from
     * what was written.
     */
    void setSelectVideoList(List<TermInfo> list);

    String getCurrentNickName();

    void getConfInfoSates(boolean isRsp);

    void setMeetCameraOn(boolean open);

    boolean isMeetCameraOn();

    /**
     * Same parameters as sendDataStreamData, but with the pixels in a ByteBuffer.
     */
    void sendDataStreamDataBuf(int format, ByteBuffer data, int w, int h, int len, boolean isVertical, int cameraType);

    /**
     * Neither this nor the RGB path takes a length argument; the RGB path carries pixels as int
     * values, this one as bytes.
     */
    void sendDataStreamYUV(int TEXT_DUAL_DataClient, int width, int mHeight, byte[] imgData);

    void sendDataStreamRGB(int TEXT_MAIN_DataClient, int mWidth, int mHeight, int[] data);

    MeetingInfo getCurrentMeetInfo();

    boolean isChatRedIcon();

    boolean isMoreRedIcon();

    void setChatRedIcon(boolean open);

    void setMoreRedIcon(boolean open);

    void setChatViewExist(boolean chatViewExist);

    boolean isExistChatView();

    List<ChatModel> getAllChatMessageList();

    /**
     * chatType and isAll select which messages are returned; getAllChatMessageList takes no
     * filter.
     */
    List<ChatModel> getChatMessageList(int chatType, boolean isAll);

    void startTerSubtitle(TerSubtitleBean tersubtitle);

    void stopTerSubtitle();

    String getToken();

    void setToken(String token);

    boolean isRtcErrorMsg();

    /**
     * getOnRenderCallBackList returns RenderCallback objects, while this setter takes only a type
     * and a term id.
     */
    void setOnRenderCallBack(int MPIdRenderCallBack_type, int termId);

    void setReceiveByteBufferData();

    boolean isStartConfWait();

    void setStartConfWait(boolean isStartConf);

    void setUrlJoinConfWaitConfId(String urlJoinConfWaitConfId);

    String getUrlJoinConfWaitConfId();

    String getDoMain();

    void resposeSendDualVideoProxy(boolean res);

    String getInviteUrl();

    /**
     * These capture size getters mirror the ones in ICameraModel.
     */
    int getCaptureWidth();

    int getCaptureHeight();

    String getMasterName();

    String getTermNameById(int dataByInt);

    SrcidMemeber getLockTerm();

    /**
     * Set with two ints, but getLockTerm returns a SrcidMemeber.
     */
    void setLockTerm(int filedNameByInt, int type);

    int getCurrnetApplyCount(boolean all);

    int getChannelid();
}
