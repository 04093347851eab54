/*
 * Holds the video meeting state for the whole process in one lazily created instance, and wraps
 * GalmeVelSDK for start-up and remote-stream selection. initSdk fetches the SDK singleton and then
 * does one of three things: loads it at once, loads it after SoFileUtils has written its asset
 * files, or, if it is already initialized, reports success through SdkUtil. In every case it then
 * caches the MeetingService and starts SDKCallBack. sendSdkSelect turns RSelectOptionsExtender
 * entries into TermInfo requests on that cached service, so it sends nothing before initSdk has
 * run. The other members are plain status flags, and clearConfersnce resets them together.
 */
package org.fenratia.huijian.business.srvideo.video.dao.impl;

import android.content.Context;

import com.fenratia.galmevel.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.business.srvideo.video.callback.SDKCallBack;
import org.fenratia.huijian.business.srvideo.video.dao.ISRVideoDao;
import org.fenratia.huijian.business.util.SdkUtil;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.InitSdkEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.TermInfo;
import org.fenratia.galmevel.sdk.MeetingService;
import org.fenratia.galmevel.sdk.GalmeVelSDK;
import org.fenratia.galmevel.util.SoFileUtils;

public class SRVideoDaoimpl implements ISRVideoDao {

    SRLog log = new SRLog(SRVideoDaoimpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed object.
     */
    private static volatile SRVideoDaoimpl instance;

    /**
     * The outer check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static SRVideoDaoimpl getInstance() {
        if (instance == null) {
            synchronized (SRVideoDaoimpl.class) {
                if (instance == null) {
                    instance = new SRVideoDaoimpl();
                }
            }
        }
        return instance;
    }

    /**
     * Set on the first initSdk call; until then isInitSdk reports false.
     */
    private GalmeVelSDK srPassSdk = null;
    /**
     * Cached by initSdk; sendSdkSelect does nothing while this is null.
     */
    private MeetingService meetingService;

    @Override
    public void initSdk(final Context mContext, final Object entry, final RouterCallBack routerCallBack) {
        if (srPassSdk == null)
            srPassSdk = GalmeVelSDK.getInstance();
        // The cast has no type check, so any object other than an InitSdkEntry throws
        // ClassCastException. A null entry is accepted and takes the direct-load branch.
        final  InitSdkEntry initSdkEntry = (InitSdkEntry) entry;
        //sdk初始化
        log.E("initSdk.初始化sdk..isInitialized..." + srPassSdk.isInitialized());
        if (!srPassSdk.isInitialized()) {
            // With a null entry or hardware encoding the SDK loads straight away. Otherwise the
            // asset files are written first and loading happens in onComplete, so it can finish
            // after initSdk has returned.
            if (initSdkEntry == null || initSdkEntry.isUseHardEncode()){
                SdkUtil.getInstance().loadInitSdk(mContext,srPassSdk,initSdkEntry,routerCallBack);
            }else{
                SoFileUtils.getInstance(mContext).initAssetsFile(new SoFileUtils.WriteFileListener() {
                    @Override
                    public void onComplete() {
                        SdkUtil.getInstance().loadInitSdk(mContext,srPassSdk,initSdkEntry,routerCallBack);
                    }

                    @Override
                    public void onError() {
                        // If the asset write fails, false is reported through SdkUtil and the SDK
                        // is not loaded.
                        SdkUtil.getInstance().setRouterCallBack(mContext,false,routerCallBack);
                    }
                });
            }
        } else {
            // When the SDK is already initialized, nothing is reloaded and true is reported to the
            // callback.
            SdkUtil.getInstance().setRouterCallBack(mContext,true,routerCallBack);
        }
        // Runs after every branch, including while the asynchronous asset write is still pending,
        // so the service is taken from the SDK singleton whatever state its start-up is in.
        if (srPassSdk != null) {
             meetingService = GalmeVelSDK.getInstance().getMeetingService();
        }
        SDKCallBack.getInstance().init();
    }

    @Override
    public void setSdkCallBackListener(ISRVideoRenderListener listsner) {
        SDKCallBack.getInstance().setISRVideoRenderListener(listsner);
    }

    @Override
    public void removeSdkCallBackListener() {
        SDKCallBack.getInstance().removeISRVideoRenderListener();
    }

    @Override
    public boolean isInitSdk() {
        if (srPassSdk != null)
            return srPassSdk.isInitialized();
        return false;
    }

    private boolean isUboxMeeting = false;

    @Override
    public void setUboxIsMeeting(boolean status) {
        this.isUboxMeeting = status;
    }

    @Override
    public boolean getUboxIsMeeting() {
        return isUboxMeeting;
    }

    private int isExtenderMeeting = 0;//0:退出会议
    // 1:加入会议
    // 2：呼叫等待，
    // 3 掉线重连中
    @Override
    public int getExtenderMeeting() {
        return isExtenderMeeting;
    }

    @Override
    public void setExtenderMeeting(int status) {
        this.isExtenderMeeting = status;
    }

    @Override
    public void sendSdkSelect(List<RSelectOptionsExtender> selest) {
        // A null list, or no cached meeting service, means nothing is sent.
        if (selest != null && meetingService != null) {
            List<TermInfo> selects = new ArrayList<>();
            for (RSelectOptionsExtender extender : selest) {
                if (extender == null || extender == null)
                    continue;
                // Entries without a termsrcid, or with a negative termid, are skipped. For example
                // termid -1 is dropped while termid 0 is kept.
                if (extender.getTermsrcid() != null && extender.getTermsrcid().getTermid() >= 0) {
                    TermInfo select = new TermInfo();
                    select.setTermid(extender.getTermsrcid().getTermid());
                    select.setCameraVideoId(extender.getTermsrcid().getVideoid());
                    select.setVideoType(extender.getVideotype());
                    selects.add(select);
                    PubLogUtil.writeToFile("","sendSdkSelect==sdk的选流 getTermid: " +select.getTermid() + " getCameraVideoId:" +select.getCameraVideoId()+ " getVideoType:" +select.getVideoType());
                }
            }
            // No empty request is made, so a list in which every entry is invalid produces no SDK
            // call.
            if (selects.size() > 0) {
                meetingService.requestSelectRemoteVideo(selects);
            }
        }
    }

    private boolean isMeetingActivity = false;

    @Override
    public void setMeetingActivity(boolean status) {
        this.isMeetingActivity = status;
    }

    @Override
    public boolean getMeetingActivity() {
        return isMeetingActivity;
    }

    private boolean cameraMirror = false;

    @Override
    public void setCameraMirror(boolean status) {
        this.cameraMirror = status;
    }

    @Override
    public boolean getCameraMirror() {
        return cameraMirror;
    }

    /**
     * Puts every meeting flag back to its default (extender status 0, all booleans false) and
     * leaves the SDK and the cached meeting service alone.
     */
    @Override
    public void clearConfersnce() {
        isUboxMeeting = false;
        isExtenderMeeting = 0;
        cameraMirror = false;
        isInwaitgroup = false;
        isMeetingActivity = false;
        isFinishUI = false;
    }

    private boolean isInwaitgroup = false;

    @Override
    public void setFinishedUI(boolean status) {
        this.isFinishUI = status;
    }

    private boolean isFinishUI = false; //结束UI状态

    @Override
    public boolean getFinishedUI() {
        return isFinishUI;
    }
}
