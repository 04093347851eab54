/*
 * Declares the video layout manager. A scene is built with initVideoSence, and other calls switch
 * modes, layouts and large or small views and move the small window. The manager reacts to
 * sharing, orientation changes and the active speaker. Decoded frames arrive through the two
 * render callbacks.
 */
package com.fenratia.galmevel.video.prestener;

import android.content.Context;

import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;

import java.nio.ByteBuffer;
import java.util.List;

import org.fenratia.galmevel.entry.SRSourceInfo;
import org.fenratia.galmevel.entry.ScreenLableAttr;

public interface IVideoSceneMgrPrestener {


    void updateMeetingStatus(int status, boolean isInviteStatus);

    SrcidMemeber getWatchSmallTermId();

    void initVideoSence(Context context, String displayName, String feedbackUrl);

    void updateCurShareState();

    /**
     * One call carries everything for a mode change: orientation flag, terminal, mode type, layout
     * type and whether small mode applies.
     */
    void updateVideoModeSence(Context context, boolean isHorizontal, int term, int modeType, int layoutType, boolean isSmallMode);

    void updateConfMode(int confMode, boolean isRefresh);


    void setMaster();


    void addShareOwnSence(Context context);

    void removeShareOwnSence(Context context, boolean isShowWather);
    void changeScence();

    void changeLarageSmall();


    void closeSelectAll();

    void removeAllModeData();

    void clearData();

    void openOrCloseCamera(TermBean termBean);


    void selectModeRemoteVideo();



    void changeCamera(int id, SRSourceInfo terminfo);



    void setVideoSence(Context context, List<MemberInfo> termBeans);

    void removeLargeSenceSamllView();

    void setmScrollLayoutToScreen(int id);

    void updateLargeVideoView(MemberInfo freamWork);

    void setActiveVoice(MemberInfo memberInfo);

    void updateCurrentView(boolean isRsume);

    void acceptAddWatchLabel(ScreenLableAttr addWatchBean);

    void moveWacthSmallVideo(int smallvideoMove);

    void moveSmallVideo(int smallVideoMargin);

    int getBrowseCurrentPage();

    void updateLargeNameLayout(boolean  name);

    void isShowOrHideSmallVideo(boolean isShowOrHideSmallVideo);

    /**
     * These three getters report the small video window's top offset, height and width as ints.
     */
    int getSmallVideoTop();

    int getHeightSmallVideo();

    int getWidthSmallVideo();

    void requestStopSendDualVideo();

    void updateWathShareNameLayout(boolean visibility);

    void onConfigurationChanged(boolean isHorizontal, int orientation, int width);

    /**
     * Remote frames come with a display id, a frame type and size, and separate Y, U and V byte
     * arrays, each with its length.
     */
    void onRenderCallBack(int displayId, int frameType, int displayWidth, int displayHeight, byte[] ydata, byte[] udata, byte[] vdata, int ylen, int ulen, int vlen);

    void backLargeVideoScene();

    /**
     * Local frames come as three ByteBuffers with width and height only, with no display id or
     * plane lengths.
     */
    void onRenderLocalCallBack(ByteBuffer y, ByteBuffer u, ByteBuffer v, int w, int h);
}
