/*
 * Callbacks from the layout service to the UI: a stream selection by pid, screen binding, layout
 * creation or update, and raw signaling message strings.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener;

/**
 * 会议创建的业务层 发送消息 通知APP层 UI
 */
public interface ISRLayoutBusinessListener {

    void updateSelectStreams( String pid);
    void updateScreenBind();
    void createOrUpdateScreenLayout();

    //实时回调会议视频状态信令消息
    void srVideoModuleMessage(String msg);

}
