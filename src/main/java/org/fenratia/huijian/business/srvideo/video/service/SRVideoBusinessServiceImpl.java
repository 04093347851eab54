/*
 * Acts as the routed video business service. It forwards its calls to the SRVideoDaoimpl singleton
 * and reads the selected streams from SRLayoutDaoImpl. init must run first: until it does, both
 * DAO fields are null, so every setter does nothing and every getter returns false or 0.
 * handerMessage maps conference endpoint messages to DAO status changes and EventBus events. The
 * reconnect path and exitClearDataConference both turn the currently selected streams into close
 * requests and send them to the SDK before clearing the layout data.
 */
package org.fenratia.huijian.business.srvideo.video.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.galmevel.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.business.srvideo.layout.dao.ISRLayoutDao;
import org.fenratia.huijian.business.srvideo.layout.dao.impl.SRLayoutDaoImpl;
import org.fenratia.huijian.business.srvideo.video.dao.ISRVideoDao;
import org.fenratia.huijian.business.srvideo.video.dao.impl.SRVideoDaoimpl;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.ResultEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.Iframe;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.util.EndPointUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.sdk.GalmeVel;

/**
 * The route path is the key under which this service is looked up.
 */
@Route(path = "/srbusiness/srvideo/layout/service")
public class SRVideoBusinessServiceImpl implements ISRVideoBusinessService {

    private String TAG = SRVideoBusinessServiceImpl.class.getSimpleName();
    private SRLog log = new SRLog(SRVideoBusinessServiceImpl.class.getName(),BaseAppConfigure.LOG_LEVE);
    /**
     * Stays null until init runs; each method checks it, so calls made earlier have no effect.
     */
    ISRVideoDao srVideoDao = null;
    ISRLayoutDao isrLayoutDao = null;
    Context mContext = null;

    @Override
    public void setSdkCallBackListener(ISRVideoRenderListener listsner) {
        if (srVideoDao != null) {
            srVideoDao.setSdkCallBackListener(listsner);
        }
    }

    @Override
    public void removeSdkCallBackListener() {
        if (srVideoDao != null) {
            srVideoDao.removeSdkCallBackListener();
        }
    }

    @Override
    public boolean isInitSdk() {
        // False either before init or while the SDK itself is not initialized.
        return srVideoDao != null && srVideoDao.isInitSdk();
    }

    /**
     * The DAOs are assigned only once. A repeated call updates only the context and keeps the same
     * singletons.
     */
    @Override
    public void init(Context context) {
        mContext = context;
        if (srVideoDao == null) {
            srVideoDao = SRVideoDaoimpl.getInstance();
        }
        if (isrLayoutDao == null)
            isrLayoutDao = SRLayoutDaoImpl.getInstance();
    }

    @Override
    public void handerMessage(String endpoint, String data) {
        try {
            // Null or empty data is ignored entirely, whatever the endpoint.
            if (data != null && !(data.equals(""))) {
                // The switch compares the returned value against short names such as enter and
                // enterwait. Any value not listed falls through with no effect.
                String noNameSpaceEndpoint = ToolsUtil.getNoNameSpaceEndPoint("action:conference:", endpoint);
                log.E("srvideo业务功能 handerMessage : "+endpoint+" noNameSpaceEndpoint: "+noNameSpaceEndpoint);
                switch (noNameSpaceEndpoint) {
                    case "enter"://7a转发入会。
                        ResultEntry resultEntry = GsonUtil.gsonToBean(EndPointUtil.getData(data), ResultEntry.class);
                        // Only codes 100 and 200 count as a successful entry. Any other code, or
                        // data that parses to null, changes no state and posts no event.
                        if (resultEntry != null && (resultEntry.getCode() == 100 || resultEntry.getCode() == 200)) {
                            if (srVideoDao != null) {
                                PubLogUtil.writeToFile(TAG,"7a转发入会.conference_enter..成功");
                                srVideoDao.setUboxIsMeeting(true);
                                srVideoDao.setExtenderMeeting(1);
                            }
                            // Posted with an empty payload, and posted even when the video DAO is
                            // null.
                            EventBusHander.getInstance().handMessageEvent("conference_enter_or_rejoin_wait", "");
                        }
                        break;
                    // Handles leaving: the meeting flag is cleared, the extender status is set to
                    // 0 and conference_leave carries the converted data.
                    case "id":
                        String stringLeaveData = ToolsUtil.stringToJsonStr(EndPointUtil.getData(data));
                        PubLogUtil.writeToFile(TAG,"7a转发..退会 leave: "+stringLeaveData);
                        if (srVideoDao != null) {
                            srVideoDao.setUboxIsMeeting(false);
                            srVideoDao.setExtenderMeeting(0);
                        }
                        EventBusHander.getInstance().handMessageEvent("conference_leave", stringLeaveData);


                        break;
                    case "state:change"://7a转发掉线重连。。
                        String stringRejionData = ToolsUtil.stringToJsonStr(EndPointUtil.getData(data));
                        PubLogUtil.writeToFile(TAG,"7a转发。。断线重连...:"+stringRejionData);
                        if (srVideoDao != null) {
                            srVideoDao.setUboxIsMeeting(false);
                            // Status 3 marks reconnecting, matching the value list beside the DAO
                            // field.
                            srVideoDao.setExtenderMeeting(3);
                            if (isrLayoutDao != null){
                                PubLogUtil.writeToFile(TAG,"断线重连--清除选流----clearSelect");
                                List<RSelectOptionsExtender> selests = isrLayoutDao.getSdkSelectStreams();
                                if (selests != null){
                                    List<RSelectOptionsExtender> extenderList = new ArrayList<>();
                                    for (RSelectOptionsExtender extender : selests){
                                        if (extender == null || extender == null)
                                            continue;
                                        // Desktop-open becomes desktop-close. Every other type
                                        // becomes video-close. The entries are changed in place,
                                        // so the layout DAO's own objects are altered too.
                                        if (extender.getVideotype() == GalmeVel.VideoType.SR_CFG_DESKTOP_OPEN.getValue()){//停共享
                                            extender.setVideotype(GalmeVel.VideoType.SR_CFG_DESKTOP_CLOSE.getValue());
                                        }else{//停主视频流
                                            extender.setVideotype(GalmeVel.VideoType.SR_CFG_VIDEO_CLOSE.getValue());
                                        }
                                        extenderList.add(extender);
                                    }
                                    if (srVideoDao != null) {
                                        // The close requests go out before the layout data is
                                        // cleared, so the SDK stops the old streams before the
                                        // layout forgets them.
                                        srVideoDao.sendSdkSelect(extenderList);
                                        isrLayoutDao.clearLayoutData();
                                    }
                                }
                            }
                        }
                        // Posted even when either DAO is null, so listeners still learn of the
                        // reconnect.
                        EventBusHander.getInstance().handMessageEvent("conference_enter_or_rejoin_wait", stringRejionData);

                        break;

                    case "enterwait"://7a转发。呼叫创建等待状态
                        String callData = ToolsUtil.stringToJsonStr(EndPointUtil.getData(data));
                        PubLogUtil.writeToFile(TAG,"7a转发呼叫等待 :"+callData);
                        if (srVideoDao != null) {
                            srVideoDao.setUboxIsMeeting(false);
                            // Status 2 marks waiting for a call, with the meeting flag left false.
                            srVideoDao.setExtenderMeeting(2);
                        }
                        EventBusHander.getInstance().handMessageEvent("conference_enter_or_rejoin_wait", callData);
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception is only printed. Status changes made before it stay in place, and no
            // event follows.
            e.printStackTrace();
        }
    }

    @Override
    public void initSdk(Context mContext, Object entry, RouterCallBack routerCallBack) {
        log.E("initSdk。。。。 sdk初始化 "+srVideoDao);
        if (srVideoDao != null) {
            srVideoDao.initSdk(mContext, entry, routerCallBack);
        }
    }

    @Override
    public boolean getMeetingStatus() {
        if (srVideoDao != null) {
            return srVideoDao.getUboxIsMeeting();
        }
        return false;
    }

    @Override
    public int getExtenderMeetingStatus() {
        // Returns 0, the exit-meeting status, before init.
        if (srVideoDao != null)
            return srVideoDao.getExtenderMeeting();
        return 0;
    }

    @Override
    public void setExtenderMeetingStatus(int status) {
        if (srVideoDao != null) {
            // The new status is written to the log file before it is applied.
            PubLogUtil.writeToFile(TAG,"setExtenderMeetingStatus： "+status);
            srVideoDao.setExtenderMeeting(status);
        }
    }

    @Override
    public void exitClearDataConference(boolean isClearData) {
        // The meeting flags are reset only when isClearData is true. Closing the streams and
        // clearing the layout happen either way.
        if (srVideoDao != null && isClearData) {
            PubLogUtil.writeToFile(TAG,"...clearConference getUboxIsMeeting:"+srVideoDao.getUboxIsMeeting());
            srVideoDao.setUboxIsMeeting(false);
            srVideoDao.setExtenderMeeting(0);
            srVideoDao.clearConfersnce();
        }
        if (isrLayoutDao != null) {

            // Uses the same close conversion as the reconnect case: desktop-open becomes
            // desktop-close and everything else becomes video-close.
            List<RSelectOptionsExtender> selests = isrLayoutDao.getSdkSelectStreams();
            if (selests != null){
                List<RSelectOptionsExtender> extenderList = new ArrayList<>();
                for (RSelectOptionsExtender extender : selests){
                    if (extender == null || extender == null)
                        continue;
                    if (extender.getVideotype() == GalmeVel.VideoType.SR_CFG_DESKTOP_OPEN.getValue()){//停共享
                        extender.setVideotype(GalmeVel.VideoType.SR_CFG_DESKTOP_CLOSE.getValue());
                    }else{//停主视频流
                        extender.setVideotype(GalmeVel.VideoType.SR_CFG_VIDEO_CLOSE.getValue());
                    }
                    extenderList.add(extender);
                }
                if (srVideoDao != null) {
                    srVideoDao.sendSdkSelect(extenderList);
                }
            }
            log.E(" clearLayoutData 清除会中的数据: ");
            if (isrLayoutDao != null) {
                // Runs even when the selected-stream list is null, so layout data is cleared
                // without any close request being sent.
                isrLayoutDao.clearLayoutData();
            }

        }
    }

    @Override
    public void sendSdkSelect(List<RSelectOptionsExtender> selests) {
        if (srVideoDao != null) {
            if (selests != null){
                log.E("sendSdkSelect: selets 发送给sdk size==="+selests.size());

            }
            // Forwarded even when null; the DAO skips a null list.
            srVideoDao.sendSdkSelect(selests);
        }
    }

    @Override
    public synchronized void sendRquestIframe(List<Iframe> iframeList, List<RSelectOptionsExtender> needlist) {
    }

    @Override
    public void setMeetingActivity(boolean status) {
        if (srVideoDao != null)
            srVideoDao.setMeetingActivity(status);
    }

    @Override
    public boolean getMeetingActivity() {
        if (srVideoDao != null) {
            return srVideoDao.getMeetingActivity();
        }
        return false;
    }

    @Override
    public void setFinishedUI(boolean status) {
        if (srVideoDao != null)
            srVideoDao.setFinishedUI(status);
    }

    @Override
    public boolean getFinishedUI() {
        if (srVideoDao != null) {
            return srVideoDao.getFinishedUI();
        }
        return false;
    }
}
