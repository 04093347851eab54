/*
 * Declares the video-conference SDK service. It registers or removes one render listener, and
 * initSdk starts the SDK with a Context, an untyped parameter object and a RouterCallBack. The
 * service sends stream selections and Iframe requests built from RSelectOptionsExtender lists,
 * reports whether the SDK is initialized, and holds the meeting, extender-meeting, finished-UI and
 * meeting-activity flags.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service;

import android.content.Context;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.Iframe;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;

/**
 * <summary>
 * 视频会议回调
 * </summary>
 */
public interface ISRVideoBusinessService extends BaseProviderService {

    //设置回调
    void setSdkCallBackListener(ISRVideoRenderListener videoListener);
    void removeSdkCallBackListener();

    void initSdk(Context context, Object sdkParamObj,RouterCallBack callBack);

    void sendSdkSelect(List<RSelectOptionsExtender> mViewList);

    boolean isInitSdk();

    void sendRquestIframe(List<Iframe> mRequestIframe, List<RSelectOptionsExtender> requestSrcs);

    boolean getMeetingStatus();

    /**
     * The extender meeting status is an int kept apart from the boolean that getMeetingStatus
     * returns. Setting one does not imply anything about the other in this interface.
     */
    void setExtenderMeetingStatus(int exdstatus);
    int getExtenderMeetingStatus();

    //退出会议后清除外部的数据
    void exitClearDataConference(boolean mIsVideoExtender);

    //保存添加外部这设置是否释放sdk
    void setFinishedUI(boolean isfinish);
    boolean getFinishedUI();

    boolean getMeetingActivity();
    void setMeetingActivity(boolean meetingActivity);

}
