/*
 * Handles endpoint messages for the extender's initialization module. handerMessage reduces the
 * endpoint to a short name, parses the JSON payload, and dispatches on "init", "getinfo" and
 * "changemodeid". Parsed data is kept through the initialization DAO, meeting state through the
 * video DAO, and an optional listener is told to send a heartbeat, report a version, request info
 * or switch screens. init should run first, because it sets the context and fetches both DAO
 * singletons; before that, DAO writes are skipped and the getters return empty, zero or null
 * defaults.
 */
package org.fenratia.huijian.business.initialize.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.business.initialize.dao.ISRInitializeBusinessDao;
import org.fenratia.huijian.business.initialize.dao.impl.SRInitializeBusinessDaoImpl;
import org.fenratia.huijian.business.srvideo.video.dao.ISRVideoDao;
import org.fenratia.huijian.business.srvideo.video.dao.impl.SRVideoDaoimpl;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.GetInfo;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RExtenderInitInfo;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RInitOptions;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RNetScreen;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.initializebusiness.listener.ISRInitializeModuleListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.initializebusiness.service.ISRInitializebusinessService;
import org.fenratia.huijian.hd.basemodule.util.EndPointUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.pub.PubLogUtil;

@Route(path = "/srbusiness/initiallize/service")
public class SRInitializebusinessServiceImpl implements ISRInitializebusinessService{
    private String TAG=SRInitializebusinessServiceImpl.class.getName();
    /**
     * The logger takes BaseAppConfigure.LOG_LEVE at construction, while the getinfo branch later
     * rewrites that static value.
     */
    private SRLog log=new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
 /**
  * Stores init info, version, log flag, mode id and UUID; it stays null until init assigns the
  * singleton.
  */
 private ISRInitializeBusinessDao isrInitializeBusinessDao=null;
 private ISRInitializeModuleListener isrInitializeModuleListener;

    /**
     * Tracks the extender and ubox meeting status; it stays null until init, and the getinfo
     * branch changes its logic when it is absent.
     */
    private ISRVideoDao isrVideoDao=null;
    /**
     * Set by init and passed to the DAO whenever init info or the UUID is read or written.
     */
    Context mContext;
    @Override
    public void handerMessage(String endpoint, String data) {
    // A null or empty payload is dropped before any parsing or logging.
    if(data==null||data.equals(""))
        return;
        String noNameSpaceEndpoint = ToolsUtil.getNoNameSpaceEndPoint("sr:rmessage:endpoint:rtcvideo:extender:", endpoint);
        log.E("noNameSpaceEndpoint 初始化模块业务: " + noNameSpaceEndpoint);
        // Any short name other than the three cases falls through and nothing happens.
        switch (noNameSpaceEndpoint) {
            case "init":
                try {
                    String getEndPointData = EndPointUtil.getData(data);
                    log.E("消息。。AppExtendMainActivity..handerMessage....初始化返回信息.getEndPointData: " + getEndPointData);
                    RExtenderInitInfo initInfo = GsonUtil.gsonToBean(getEndPointData, RExtenderInitInfo.class);
                    // Init info is saved only when the DAO exists and parsing produced an object,
                    // but the heartbeat below is sent even if nothing was saved.
                    if(isrInitializeBusinessDao!=null&&initInfo!=null) {
                        isrInitializeBusinessDao.setInitInfo(mContext, initInfo);
                    }
                    if(isrInitializeModuleListener!=null){
                        isrInitializeModuleListener.sendWsHeartBeat();
                    }

                } catch (Exception e) {
                    // A parse or DAO exception is swallowed here, so a failure before the listener
                    // call also skips the heartbeat.
                    e.printStackTrace();
                }
                break;
            case "getinfo"://进程消息
                try {
                    log.E("GET_INFO。。。EndPointUtil.getData(json):" + EndPointUtil.getData(data));
                    GetInfo getInfo = GsonUtil.gsonToBean(EndPointUtil.getData(data), GetInfo.class);
                    // This return leaves the whole method, not just the switch.
                    if (getInfo == null) {
                        return;
                    }
                    boolean isMeeting = getInfo.isIsinmeeting();//是否在呼叫中
                    boolean enableLog = getInfo.isEnablelog();//是否存log
                    String version = getInfo.getVersion();
                    PubLogUtil.writeToFile(TAG,"7a转发的 version...:" + version + " isMeeting: " + isMeeting + "  enableLog :" + enableLog
                                    + " getInfo.isIsinwaitgroup(): "
                            +getInfo.isIsinwaitgroup());
                    if(isrInitializeBusinessDao!=null){
                        isrInitializeBusinessDao.setVersionNum(version);
                        isrInitializeBusinessDao.setEnableLog(enableLog);
                    }
                    // These are process-wide statics: logging disabled gives level 5 with no file
                    // log, and enabled gives level 0 with file logging.
                    if(!enableLog){
                        BaseAppConfigure.LOG_LEVE=5;
                        BaseConfiguration.isLogFile=false;
                    }else{
                        BaseConfiguration.isLogFile=true;
                        BaseAppConfigure.LOG_LEVE=0;
                    }


                    if(isrVideoDao!=null) {
                        //状态：
                        // 0 待机
                        // 1 会议中
                        // 2 会场待命
                       if(isMeeting){
                           isrVideoDao.setExtenderMeeting(1);
                       }
                        boolean isinwaitgroup = getInfo.isIsinwaitgroup();
                        if(isinwaitgroup){
                            isrVideoDao.setExtenderMeeting(2);
                        }
                        // The previous flag must be read before setUboxIsMeeting overwrites it,
                        // since the check below depends on the transition.
                        boolean cureMeetingStatus=isrVideoDao.getUboxIsMeeting();
                        isrVideoDao.setUboxIsMeeting(isMeeting);

                        PubLogUtil.writeToFile(TAG,"获取..getInfo: " +
                                " getMeetingStatus: "+cureMeetingStatus
                                +" isMeeting: "+isMeeting+
                                " version:"+version+
                                " getModeid: "+isinwaitgroup);
                        boolean isMeeetingMode=false;
                        // sendUboxGetInfo(true) replaces the version callback only when the ubox
                        // was not in a meeting before, is now meeting or waiting, and a listener
                        // is set. For example, previous false and isMeeting true sends the info
                        // request, while previous true and isMeeting true reports the version.
                        if(!cureMeetingStatus){
                            //不在会议中新加入或者进入会议中则监听版本
                            if(isMeeting||isinwaitgroup){
                                if(isrInitializeModuleListener!=null){
                                    isMeeetingMode=true;
                                    isrInitializeModuleListener.sendUboxGetInfo(true);
                                }
                            }
                        }
                        if(!isMeeetingMode) {
                            if(isrInitializeModuleListener!=null){
                                isrInitializeModuleListener.versionUpdateCallBack(version);
                                //暴露接口
                            }
                        }
                    }else{
                        // Without the video DAO, no meeting transition is tracked and the version
                        // goes straight to the listener.
                        if(isrInitializeModuleListener!=null){
                            isrInitializeModuleListener.versionUpdateCallBack(version);
                            //暴露接口
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "changemodeid"://进程消息
                // Unlike the other branches this one has no try/catch, so an exception from
                // parsing or the DAO reaches the caller.
                RNetScreen netScreen = GsonUtil.gsonToBean(EndPointUtil.getData(data), RNetScreen.class);
                if(isrInitializeBusinessDao!=null && netScreen!=null){
                    PubLogUtil.writeToFile(TAG,"收到 消息分发...getModeid: " + isrInitializeBusinessDao.getModeid() + " getModeid:" + netScreen.getModeid() +
                            " netScreen: " + netScreen.toString() +
                            " getUid: " + isrInitializeBusinessDao.getUid());
                    // Only a changed mode id is acted on. The stored init info gets the new id in
                    // its options and is saved back, and then the listener switches data. If the
                    // stored info or its options is null, nothing is written and the listener is
                    // not told.
                    if (isrInitializeBusinessDao.getModeid()!= netScreen.getModeid()) {
                        RExtenderInitInfo initInfo = isrInitializeBusinessDao.getInitInfo(mContext);
                        if(initInfo!=null){
                            RInitOptions netoptions = initInfo.getOptions();
                            if(netoptions!=null){
                                log.E("options: "+netoptions.toString());
                                netoptions.setModeid(netScreen.getModeid());
                                isrInitializeBusinessDao.setInitInfo(mContext,initInfo);
                                if(isrInitializeModuleListener!=null){
                                    //切换数据
                                    isrInitializeModuleListener.changeNetScreen();
                                }
                            }
                        }
                    }
                }
                break;

        }
    }

    @Override
    public void init(Context mContext) {
        // Repeat calls replace the context but keep the DAOs already fetched.
        this.mContext=mContext;
        log.E("init: isrInitializeBusinessDao");
        if(isrInitializeBusinessDao==null){
            isrInitializeBusinessDao=SRInitializeBusinessDaoImpl.getInstance();
        }
        if(isrVideoDao==null) {
            log.E("init: isrInitializeBusinessDao");
            isrVideoDao=SRVideoDaoimpl.getInstance();
        }
    }

    @Override
    public void setISRInitializeModuleListener(ISRInitializeModuleListener isrInitializeModuleListener) {

        this.isrInitializeModuleListener =isrInitializeModuleListener;
    }

    @Override
    public void removeISRInitializeModuleListener() {
        this.isrInitializeModuleListener=null;
    }

    @Override
   public String getUUID() {
        // Before init there is no DAO, so the UUID is an empty string.
        if(isrInitializeBusinessDao==null){
            return "";
        }
        return isrInitializeBusinessDao.getUUID(mContext);
    }
    @Override
    public String getVersionNum() {
        if(isrInitializeBusinessDao!=null){
            return isrInitializeBusinessDao.getGetVersion();
        }
        return "";
    }

    /**
     * 返回  modid
     */
    @Override
    public int getModId() {
        // Before init this returns 0 and records that fact in the file log.
        if (isrInitializeBusinessDao == null) {
            PubLogUtil.writeToFile(TAG, "getModId===0; isrInitializeBusinessDao==null");
            return 0;
        }
        return isrInitializeBusinessDao.getModeid();
    }
    @Override
    public RExtenderInitInfo getInitInfo() {
        // Before init there is no DAO, so the result is null and callers must check for it.
        if(isrInitializeBusinessDao==null){
            return null;
        }else{
            return isrInitializeBusinessDao.getInitInfo(mContext);
        }
    }


}
