/*
 * Declares the video data-access contract. It covers SDK setup from a context, an object and a
 * RouterCallBack, along with getter and setter pairs for meeting, UI, mirror and extender state.
 * It also covers conference clearing, attaching and detaching a render listener, and sending
 * stream selection options.
 */
package org.fenratia.huijian.business.srvideo.video.dao;

import android.content.Context;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;

public interface ISRVideoDao {

    public void initSdk(Context context, Object obj, RouterCallBack callback);

    public boolean isInitSdk();

    public void setMeetingActivity(boolean isMeeting);

    public boolean getMeetingActivity();

    public boolean getFinishedUI();

    public void setFinishedUI(boolean finished);

    public void setUboxIsMeeting(boolean flag);

    public boolean getUboxIsMeeting();

    public boolean getCameraMirror();

    public void setCameraMirror(boolean flag);

    public int getExtenderMeeting();

    public void setExtenderMeeting(int flag);

    public void clearConfersnce();

    //监听RenderCaLLBack回调
    public void setSdkCallBackListener(ISRVideoRenderListener listener);

    /**
     * Pairs with setSdkCallBackListener. Both handle an ISRVideoRenderListener, the same type
     * SDKCallBack forwards Y, U and V frame planes to.
     */
    public void removeSdkCallBackListener();

    public void sendSdkSelect(List<RSelectOptionsExtender> selectList);
}
