/*
 * Singleton that decides which camera a meeting opens, and keeps the camera presenter's stored
 * mode, type and device id in line with the cameras actually connected. Nearly every method reads
 * cameraPrestener, so initCameraPrestener or setCameraPrestener must run first.
 * initCamerastartMeeting then stores the capture size and the meeting presenter and calls
 * startOrInitCamera. That method chooses a camera through setInitCamera, which hands off to
 * getInLayCamera (mode 1, built-in) or getUsbCamera (mode 2, external) to write settings into the
 * presenter; it then starts capture or marks the camera closed and broadcasts UI events. The USB
 * and HDMI callbacks re-read the presenter, fall back to a built-in camera when the one in use
 * goes away, and ask the UI to refresh.
 */
package com.fenratia.galmevel.video.util;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.galmevel.capture.constant.CameraEntry;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.entry.CameraVideoEntry;
import com.fenratia.galmevel.video.event.CameraEvent;
import com.fenratia.galmevel.video.model.entry.CamerasEntry;
import com.fenratia.galmevel.video.model.impl.ConfigureModelImpl;
import com.fenratia.galmevel.video.prestener.ICameraPrestener;
import com.fenratia.galmevel.video.prestener.IMeetVideoPrestener;
import com.fenratia.galmevel.video.prestener.impl.CameraPrestenerImpl;
import com.fenratia.galmevel.video.view.IVideoView;
import com.miravel.util.HdmiUtil;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * Every field here is shared by all callers through getInstance, and nothing but instance creation
 * is synchronized.
 */
public class CameraVideoUtil {
    private SRLog log = new SRLog(CameraVideoUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    private static CameraVideoUtil instance;
    private ICameraPrestener cameraPrestener = null; //相机管理对象
    /**
     * Recomputed on each setInitCamera call from the built-in count plus the USB count; false
     * until the first call.
     */
    private boolean isViewCamera = false; // 不管是usb相机还是内置相机有2个相机的时候，才显示相机并显示切换图标
    /**
     * Copied from the initCamera flag in initCamerastartMeeting; true takes the video-meeting path
     * in startOrInitCamera, false the audio-only path.
     */
    boolean isOpenCamera = false;//是打开相机 还是打开麦克风
    /**
     * Null until initCamerastartMeeting runs; while it is null, startOrInitCamera returns before
     * touching the camera or sending any UI event.
     */
    private IMeetVideoPrestener meetVideoPrestener= null;

    /**
     * Capture width and height passed to startCapture; both stay 0 until initCamerastartMeeting
     * stores them.
     */
    private int mScreenW;
    private int mScreenH;
    private CameraVideoUtil() {
    }


    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static CameraVideoUtil getInstance() {
        if (instance == null) {
            synchronized (CameraVideoUtil.class) {
                if (instance == null) {
                    instance = new CameraVideoUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void initCameraPrestener(IVideoView mvView,Context mContext) {
        // Replaces any earlier presenter; every later method of this class then reads and writes
        // the new one's state.
        cameraPrestener = new CameraPrestenerImpl(mvView,mContext);
    }

    public ICameraPrestener getCameraPrestener() {
        return this.cameraPrestener;
    }

    public void setCameraPrestener(ICameraPrestener cameraPrestener){
        this.cameraPrestener = cameraPrestener;
    }

    public boolean isViewCamera() {
        return this.isViewCamera;
    }

    public boolean isOpenCamera() {
        return this.isOpenCamera;
    }

    /**
     * 关闭camera
     */
    public void destoryCamera(){
        cameraPrestener.destoryUsbCameraPretener();
    }

    /**
     * Meeting entry point. The size and meeting presenter are stored before the delegation because
     * startOrInitCamera reads all three. Any exception is printed and swallowed, so the caller is
     * never told about a failure.
     */
    public void initCamerastartMeeting(Context context, boolean initCamera, int w, int h,IMeetVideoPrestener meetVideoPrestener){
        try{
            this.mScreenW = w;
            this.mScreenH = h;
            this.meetVideoPrestener = meetVideoPrestener;
            PubLogUtil.writeToFile("", "SRVideoActivity.....initCamerastartMeeting....initCamera:"+initCamera+"   mScreenW:"+mScreenW+" mScreenH: "+mScreenH);
            this.isOpenCamera = initCamera;
            startOrInitCamera(context);
        }  catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * 根据会议类型初始化相机
     */
    public void startOrInitCamera(Context context) {
        log.E("startOrInitCamera....." + this.isOpenCamera);
        // Without the meeting presenter the camera-on flag cannot be read, so nothing is opened
        // and initMeetView is never sent.
        if(meetVideoPrestener == null){
            PubLogUtil.writeToFile("", "初始化camera : startOrInitCamera...this.meetVideoPrestener==null");
            return;
        }
        if (this.isOpenCamera) {
            int camMode = cameraPrestener.getCameraMode(); //获取相机类型，如果 1 内部，2 外部
            log.E("SRVideoActivity...startOrInitCamera.........camMode:" + camMode);

            int curDeviceId = -1;
            boolean isHaveCurDevice = false;
            // The stored USB device id is checked against the connected devices only in external
            // mode 2; in every other mode isHaveCurDevice stays false.
            if (camMode == 2) {
                curDeviceId = cameraPrestener.getCameraDeviceId();  //获取相机设备id
                List<UsbDevice> deviceList = cameraPrestener.getCameraUsbDeviceList();
                if ((deviceList != null) && (deviceList.size() > 0)) {
                    log.E("SRVideoActivity..。。。。size:" + deviceList.size());
                    // Stops at the first device whose id matches; e.g. stored id 5 with connected
                    // ids [3, 5] sets isHaveCurDevice on the second entry.
                    for (int i = 0, size = deviceList.size(); i < size; i++) {
                        UsbDevice usb = deviceList.get(i);
                        int deviceId = usb.getDeviceId();
                        log.E("SRVideoActivity..。。。getDeviceName:" + usb.getDeviceName() + "  deviceId:" + deviceId + "  curDeviceId:" + curDeviceId);
                        if (usb.getDeviceId() == curDeviceId) {
                            isHaveCurDevice = true; //获取当前使用的相机设备id，是否在所有设备列表中，存在。。
                            break;
                        }
                    }
                }
            }
            log.E("SRVideoActivity...获取当前相机  camMode：" + camMode + "  isHaveCurDevice:" + isHaveCurDevice);

            int cameraType = -1;
            // The external camera is preferred only when the stored USB device is still plugged
            // in, which here implies mode 2, so the argument is true. Otherwise
            // setInitCamera(false) prefers built-in but still picks USB when no built-in camera
            // exists.
            if (isHaveCurDevice) {
                cameraType = setInitCamera(camMode == 2);  //2个相机，true 优先外部
            } else {
                cameraType = setInitCamera(false); //默认内部
            }

            PubLogUtil.writeToFile("", "SRVideoActivity...cameraType...." + cameraType + "  isCameraPermission:" + RequestPermissionsUtil.getInstance().isCameraPermission()+ " isMeetCameraOn:" + meetVideoPrestener.isMeetCameraOn());
            // On is3c and is3288 the meeting presenter's camera-on flag alone decides whether
            // capture starts. On other platforms both the configured isCameraOn flag and the
            // camera permission must hold.
            if (PlatFormTypeUtil.is3c() || PlatFormTypeUtil.is3288()) {
                //视频会议做权限判断
                if (meetVideoPrestener.isMeetCameraOn()) {
                    //判断是否有权限
                    PubLogUtil.writeToFile("", "SRVideoActivity.3c/3a..视频会议初始化相机...mScreenW:" + mScreenW + " mScreenH:" + mScreenH);
                    cameraPrestener.startCapture(context, cameraType, mScreenW, mScreenH);
                } else {
                    PubLogUtil.writeToFile("", "SRVideoActivity..3c/3a.视频会议不打开相机..没有获取权限");
                    // Passing true here is what the box branch below reads as a closed camera; the
                    // chosen type is still stored so a later open uses it.
                    cameraPrestener.setOpenOrCloseCamera(true);
                    cameraPrestener.setCameraType(cameraType);
                }
            } else {
                if (ConfigureModelImpl.isCameraOn && RequestPermissionsUtil.getInstance().isCameraPermission()){
                    log.E("SRVideoActivity.....相机打开...by test20190919............");
                    cameraPrestener.startCapture(context, cameraType, mScreenW, mScreenH);
                } else {
                    log.E("SRVideoActivity.....相机关闭...by test20190919............isCameraOn:"+ConfigureModelImpl.isCameraOn
                            +"    isCameraPermission:"+RequestPermissionsUtil.getInstance().isCameraPermission());
                    cameraPrestener.setOpenOrCloseCamera(true);
                    cameraPrestener.setCameraType(cameraType);
                }
            }

            PubLogUtil.writeToFile("", "SRVideoActivity...视频会议初始化业务.");
            // The boolean in initMeetView is false for a video meeting and true for the audio
            // branch below.
            EventBusHander.getInstance().handMessageEvent("initMeetView", false);
        } else {
            PubLogUtil.writeToFile("", "SRVideoActivity...音频会议初始化业务.");
            //音频会议，刷新ui
            cameraPrestener.setOpenOrCloseCamera(true);
            EventBusHander.getInstance().handMessageEvent("initMeetView", true);
        }
        PubLogUtil.writeToFile("", "SRVideoActivity.......入会后，当前相机的状态....getOpenOrCloseCamera:" + cameraPrestener.getOpenOrCloseCamera()+ " isMeetCameraOn:" + meetVideoPrestener.isMeetCameraOn());
        // After setup the camera state is broadcast. On box platforms CameraEvent opens or closes
        // the local camera and the cache records closed as true. On other platforms only a closed
        // camera is announced, and a setMicState event always follows.
        if (PlatFormTypeUtil.isBox()) {
            if (cameraPrestener.getOpenOrCloseCamera()) {
                cameraPrestener.setCacheCameraState(true);
                CameraEvent.getInstance().colseLocalCamera(false);
            } else {
                //自己相机之前是否关闭，
                if(meetVideoPrestener.isMeetCameraOn()) {
                    cameraPrestener.setCacheCameraState(false);
                    CameraEvent.getInstance().openLocalCamera(false);
                }else{
                    cameraPrestener.setCacheCameraState(true);
                    CameraEvent.getInstance().colseLocalCamera(false);
                }
            }
        } else {
            if (cameraPrestener.getOpenOrCloseCamera()) {
                cameraPrestener.setCacheCameraState(true);
                EventBusHander.getInstance().handMessageEvent("openOrCloseCamera", cameraPrestener.getLocalCamera(0, false));
            }
            EventBusHander.getInstance().handMessageEvent("setMicState", "");
        }




    }


    /**
     * 初始化打开相机的类型
     * @param type 优先什么相机，true 优先外接相机
     * @return
     */

    public int setInitCamera(boolean type){
        int camsType = 0;
        if(cameraPrestener == null) {
            log.E( "初始化相机异常。。。。");
            return camsType;
        }
        int cameraList = cameraPrestener.getCameraCountList();
        log.E( "内置相机数cameraList: " + cameraList);
        List<UsbDevice> usbList = cameraPrestener.getCameraUsbDeviceList();
        // A null USB list counts as zero devices, so getUsbCamera is never reached with a null
        // list from here.
        int usbCameraCount = usbList == null ?0 : usbList.size();
        log.E( "外接相机数usbCameraCount: " + usbCameraCount);

        if(cameraList+usbCameraCount>1){
            isViewCamera = true;
        }else {
            isViewCamera = false;
        }
        if(cameraList>0&&usbCameraCount>0){
            if(type){
                camsType = getUsbCamera(usbList);
            }else {
                camsType = getInLayCamera(cameraList);
            }
        }else if(cameraList>0){
            camsType = getInLayCamera(cameraList);
        }else if(usbCameraCount>0){
            camsType = getUsbCamera(usbList);
        }

       return camsType;
    }

    /**
     * 内置相机的初始化设置
     */
    private int getInLayCamera(int cameraList){
        int camType = 0;
        if(cameraPrestener == null) {
            log.E( "初始化打开内置异常");
            return camType;
        }
        int camMode = cameraPrestener.getCameraMode();  //获取模式
        int camDeviceId = cameraPrestener.getCameraDeviceId(); //设备id
        int cameraType = cameraPrestener.getCameraDeviceType();  //获取类型，
        log.E( "初始化打开内置相机 camMode： "+camMode+" camDeviceId： "+camDeviceId+" cameraType : "+cameraType);

        //模式
        if(camMode<0){
            cameraPrestener.setCameraMode(1);   //内置
        }else {
            cameraPrestener.setCameraMode(camMode);
        }
        log.E( "初始化打开内置相机....camType="+cameraType+" is3c:  " + PlatFormTypeUtil.is3c());
        //相机类型
        if(cameraType<0){
            // With no stored type, is3c uses type 1 and other platforms use 0.
            camType = PlatFormTypeUtil.is3c()?1:0;
            cameraPrestener.setCameraType(camType);
        }else {
            if(PlatFormTypeUtil.is3c()){
                //3c 机器：后置相机仅在 HDMI 相机接入时保留，否则用前置
                if(cameraType ==0 && HdmiUtil.getInstance().getHdmiStatus()){
                    camType = 0;
                }else {
                    camType = 1;
                }
            }else{
                camType = cameraType;
                cameraPrestener.setCameraType(camType);
            }
        }


        //非3c 按内置相机数量决定相机类型
        if(!PlatFormTypeUtil.is3c()){
            // e.g. three built-in cameras yield Camera_02 and two yield FRONT_CAMERA, whatever
            // type was stored.
            if(cameraList>2){
                camType = CameraEntry.Type.Camera_02.getValue();
            }else if(cameraList>1)  {
                camType = CameraEntry.Type.FRONT_CAMERA.getValue();//前置
            } else {
                camType = CameraEntry.Type.BACK_CAMERA.getValue();//后置
            }
        }

        if(camDeviceId<0){
            cameraPrestener.setDeviceId(0);
        }else {
            cameraPrestener.setDeviceId(camDeviceId);
        }

        log.E( "初始化打开内置相机....cameraType="+camType);
        // These writes come last, so the presenter ends with the returned type, mode 1 and device
        // id 0, whatever was written above.
        cameraPrestener.setCameraType(camType);    //相机类型
        cameraPrestener.setCameraMode(1);   //内置
        cameraPrestener.setDeviceId(0);

        return camType;
    }

    /**
     * usb 相机的初始化设置
     */
    private int getUsbCamera(List<UsbDevice> usbList){

        int camType = 0;
        if(cameraPrestener == null) {
            log.E( "初始化打开外接相机出现异常了");
            return camType;
        }
        int camMode = cameraPrestener.getCameraMode();  //获取模式
        int camDeviceId = cameraPrestener.getCameraDeviceId(); //设备id
        int cameraType = cameraPrestener.getCameraDeviceType();  //获取类型，

        log.E( "初始化打开外接相机 camMode:" + camMode + " camDeviceId:" + camDeviceId + " camType:" + cameraType);

        //模式
        if (camMode < 0) {
            // A USB camera always runs in mode 2, whatever mode was stored before.
            cameraPrestener.setCameraMode(2); //外接
        } else {
            cameraPrestener.setCameraMode(2);
        }

        //相机类型
        if(cameraType<0){
            camType = 0;//后置
            cameraPrestener.setCameraType(camType);
        }else {
            camType = cameraType;
            cameraPrestener.setCameraType(camType);
        }
        //相机设备id
        if(camDeviceId<0){

            //取外接相机列表中第一个设备的id
            UsbDevice usbDevice = usbList.get(0);//只要调用到这里的，usblist 必然会存在一个
            if(usbDevice!=null){
                int id = usbDevice.getDeviceId();
                cameraPrestener.setDeviceId(id);
            }
        }else {
            //之前打开过外接相机且id有效时，判断usblist里是否存在该设备，不存在则改用第一个设备
             boolean  ishave = false;
            // The scan checks the whole list without stopping early. e.g. stored id 7 with
            // connected ids [4, 9] leaves ishave false, so id 4 from the first entry is stored
            // instead.
            if(usbList!=null){
                for(UsbDevice sbDevice:usbList){
                    if(sbDevice!=null && sbDevice.getDeviceId()== camDeviceId){
                        ishave = true;
                    }
                }
                if(!ishave){
                    UsbDevice usbDevice = usbList.get(0);//只要调用到这里的，usblist 必然会存在一个
                    if(usbDevice!=null) {
                        camDeviceId = usbDevice.getDeviceId();
                    }
                }
            }
            cameraPrestener.setDeviceId(camDeviceId);
        }



        return camType;
    }

    /**
     * usb设置被拔出
     * @param uSbDevice
     */
    public void onUsbDettach(UsbDevice uSbDevice) {
        if (cameraPrestener == null) {
            log.E("插拔相机异常了");
            return;
        }
        int dettachId = uSbDevice.getDeviceId();
        int curDeviceId = cameraPrestener.getCameraDeviceId();
        int curCameraType = cameraPrestener.getCameraDeviceType();
        int curMode = cameraPrestener.getCameraMode();


        log.E("usbCamera==UUUU onUsbDettach（）11111  ：：：:dettachId：" + dettachId + "  curDeviceId:" + curDeviceId + "  curMode: " + curMode);


        if (curMode==2 &&dettachId == curDeviceId) {
            CamerasEntry camerasEntry = new CamerasEntry();
            log.E("usbCamera==onUsbDettach.当前相机被拔出."+PlatFormTypeUtil.is3c());
            //被拔出，默认转换为 板卡内置相机
            if(PlatFormTypeUtil.is3c()){
                camerasEntry.setCameraType(1);
                camerasEntry.setCameraName("");
                camerasEntry.setDevceId(0);
            }else {
                camerasEntry.setCameraType(0);
                camerasEntry.setCameraName("");
                camerasEntry.setDevceId(0);
            }
            camerasEntry.setCameraMode(1);

            CameraEvent.getInstance().changeCamera(camerasEntry);

            EventBusHander.getInstance().handMessageEvent("updateCameraUI", new CameraVideoEntry(camerasEntry.getCameraType(), camerasEntry.getDevceId()));
        } else {
            EventBusHander.getInstance().handMessageEvent("updateCameraUI", new CameraVideoEntry(curCameraType, curDeviceId));
        }
    }


    /**
     * usb设置插上
     *
     * @param uSbDevice
     */
    public void onUsbAttach(UsbDevice uSbDevice) {
        if (cameraPrestener == null) {
            log.E("onUsbAttach相机插拔异常了");
            return;
        }

        int curDeviceId = cameraPrestener.getCameraDeviceId();
        int curCameraType = cameraPrestener.getCameraDeviceType();

        if (uSbDevice != null) {
            log.E( "usbCamera==onUsbAttach相机插上了 getDeviceName:" + uSbDevice.getDeviceName()
                    + " getDeviceId： " + uSbDevice.getDeviceId() + " curDeviceId: " + curDeviceId + " curCameraType:" + curCameraType);

        }

        EventBusHander.getInstance().handMessageEvent("updateCameraUI", new CameraVideoEntry(curCameraType, curDeviceId));
    }



    /**
     * Registers HDMI camera callbacks only on is3c; other platforms register nothing. Each
     * callback wraps its presenter reads in a try block, so exceptions are printed and dropped.
     */
    public void registerHdmi(final Context mcontext){
        log.E("registerHdmi:::"+" is3C:"+PlatFormTypeUtil.is3c());
        if(PlatFormTypeUtil.is3c()){
            HdmiUtil.getInstance().registerHdmi(mcontext, new HdmiUtil.onHdmiCameraListener() {
                @Override
                public void onHdmiCameraAttach() {
                    try{
                        int curDeviceId = cameraPrestener.getCameraDeviceId();
                        int curCameraType = cameraPrestener.getCameraDeviceType();
                        int curMode = cameraPrestener.getCameraMode();

                        log.E("isHaveHdmiCamera（）11111  ：：：:curCameraType：" + curCameraType + "  curMode:" + curMode);

                        // On attach, when built-in mode with type 0 is in use, the
                        // dis_camera_failer_dialog event is sent and type 0 is reapplied through
                        // changeCamera. The refresh below still uses the type and id read before
                        // that switch.
                        if (curMode==1 &&curCameraType==0) {
                            EventBusHander.getInstance().handMessageEvent("dis_camera_failer_dialog", "");
                            CamerasEntry camerasEntry = new CamerasEntry();
                            camerasEntry.setCameraType(0);
                            camerasEntry.setCameraName("");
                            camerasEntry.setDevceId(0);

                            camerasEntry.setCameraMode(1);

                            CameraEvent.getInstance().changeCamera(camerasEntry);
                        }

                        EventBusHander.getInstance().handMessageEvent("updateCameraUI", new CameraVideoEntry(curCameraType, curDeviceId));
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onHdmiCameraDettach() {
                    try{
                        int curDeviceId = cameraPrestener.getCameraDeviceId();
                        int curCameraType = cameraPrestener.getCameraDeviceType();
                        int curMode = cameraPrestener.getCameraMode();

                        log.E("isHaveHdmiCamera（）11111  ：：：:curCameraType：" + curCameraType + "  curMode:" + curMode);

                        // On detach, built-in type 0 is switched to type 1, matching
                        // getInLayCamera's is3c rule that type 0 is kept only while an HDMI camera
                        // is present.
                        if (curMode==1 &&curCameraType==0) {
                            CamerasEntry camerasEntry = new CamerasEntry();
                            camerasEntry.setCameraType(1);
                            camerasEntry.setCameraName("");
                            camerasEntry.setDevceId(0);
                            camerasEntry.setCameraMode(1);

                            CameraEvent.getInstance().changeCamera(camerasEntry);

                            EventBusHander.getInstance().handMessageEvent("updateCameraUI", new CameraVideoEntry(1, 0));
                        }else {
                            EventBusHander.getInstance().handMessageEvent("updateCameraUI", new CameraVideoEntry(curCameraType, curDeviceId));
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * Unregisters only on is3c; the nested try blocks mean no exception reaches the caller.
     */
    public void unRegisterHdmi(final Context mContext){
        try{
            if(PlatFormTypeUtil.is3c()){
                try{
                    HdmiUtil.getInstance().unRegisterHdmi(mContext);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns false when no presenter exists, otherwise the presenter's flag, which
     * startOrInitCamera sets true whenever it leaves the camera closed.
     */
    public boolean getLocalCameraState(){
        if(cameraPrestener == null) return false;
        return cameraPrestener.getOpenOrCloseCamera();
    }

}
