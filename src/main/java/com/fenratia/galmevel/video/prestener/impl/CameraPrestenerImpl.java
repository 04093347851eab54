/*
 * Routes camera control between the built-in camera service (videoService) and the external USB
 * camera service (usbVideoServeice), choosing by the camera mode held in cameraModel, where mode 2
 * means USB. The constructors build the services. startCapture, changeCamera and stopCapture read
 * the stored mode and drive the matching service, writing mode, device id and camera type back
 * through cameraModel. Both services report back to this class as their listener. Those callbacks
 * update the model's failure flag and the global BaseConfiguration.isUsbCamera flag, and pass
 * results and preview frames on to the IVideoView.
 */
package com.fenratia.galmevel.video.prestener.impl;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.usb.UsbDevice;

import com.serenegiant.usb.widget.CameraViewInterface;
import com.galmevel.capture.render.CameraInterface;
import com.galmevel.capture.service.VideoService;
import com.galmevel.capture.service.VideoServiceImpl;
import com.galmevel.capture.service.VideoServiceListener;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.event.SceneModeEvent;
import com.fenratia.galmevel.video.listener.UsbCameraListener;
import com.fenratia.galmevel.video.model.ICameraModel;
import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.model.entry.CamerasEntry;
import com.fenratia.galmevel.video.model.impl.CameraModelImpl;
import com.fenratia.galmevel.video.prestener.ICameraPrestener;
import com.fenratia.galmevel.video.view.IVideoView;
import com.miravel.service.IUsbVideoServeice;
import com.miravel.service.UsbVideoServiceImpl;
import com.miravel.service.UsbVideoServiceListener;

import java.nio.ByteBuffer;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.capture.UsbCameraEntry;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;

public class CameraPrestenerImpl implements ICameraPrestener, VideoServiceListener, UsbVideoServiceListener {
    ICameraModel cameraModel;
    //本地视频
    VideoService videoService;
    //usb 外接
    IUsbVideoServeice usbVideoServeice = null;
    IVideoView videoView;

    private Context mContext;
    /**
     * Set true in changeCamera while a mode change is in progress and set false once the new
     * camera is requested; clearCameraData also resets it.
     */
    public boolean switchCameraing = false;

    private String TAG = CameraPrestenerImpl.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    boolean isInitLoad = false;
    /**
     * This class never assigns it, so both service constructors receive null here.
     */
    CameraViewInterface textsurface = null;

    /**
     * Builds both services through init with no view attached, so view notifications guarded by
     * null checks are dropped.
     */
    public CameraPrestenerImpl(Context context) {
        mContext = context;
        init();
        log.E("CameraPrestenerImpl..init");
    }
    /**
     * Creates only the USB service (via initList) and never videoService, so built-in capture
     * paths that check videoService for null do nothing.
     */
    public CameraPrestenerImpl(Context context, boolean isInitCameraList) {
        mContext = context;
        log.E("CameraPrestenerImpl..init...3333");
        initList();
    }

    public CameraPrestenerImpl(IVideoView videoView, Context context) {
        this.videoView = videoView;
        mContext = context;
        log.E("CameraPrestenerImpl..init...11");
        init();
    }

    private void initList() {
        log.E("usbCamera==CameraPrestenerImpl..initList..ConfigureModelImpl.isUsb: " + BaseConfiguration.isUsb);
        if (usbVideoServeice == null) {
            // The model must be fetched first because getCameraDeviceId and getCameraMode on the
            // next line read it; a null model would throw there.
            cameraModel = CameraModelImpl.getInstance();
            usbVideoServeice = new UsbVideoServiceImpl(mContext, textsurface, getCameraDeviceId(), getCameraMode(), true);
            usbVideoServeice.addVideoServiceListener(this);
        }
    }

    private void init() {
        log.E("CameraPrestenerImpl..init..ConfigureModelImpl.isUsb: " + BaseConfiguration.isUsb + " :");
        // The USB service is built with false as its last argument, unlike initList, and the
        // attached device count then sets the global isUsbCamera flag.
        if (usbVideoServeice == null) {
            cameraModel = CameraModelImpl.getInstance();
            log.E("usbCamera==CameraPrestenerImpl..init.....获取相机cameraMode:" + getCameraMode());
            usbVideoServeice = new UsbVideoServiceImpl(mContext, textsurface, getCameraDeviceId(), getCameraMode(), false);
            usbVideoServeice.addVideoServiceListener(this);

            log.E("mUSBMonitor....getUsbUsbDeviceCount.....开始");
            int size = usbVideoServeice.getUsbUsbDeviceCount();
            log.E("mUSBMonitor....getUsbUsbDeviceCount.....开始....size:" + size);
            if (size > 0) {
                BaseConfiguration.isUsbCamera = true;
            } else {
                BaseConfiguration.isUsbCamera = false;
            }
        }
        // By this point usbVideoServeice is non-null, so this effectively runs only when
        // videoService is still null; on a first call both services end up created.
        if (videoService == null || usbVideoServeice == null) {
            videoService = new VideoServiceImpl(mContext, PlatFormTypeUtil.getPlatformType());
            videoService.addVideoServiceListener(this);
            if (cameraModel == null) cameraModel = CameraModelImpl.getInstance();
        }
    }


    @Override
    public int getCameraCountList() {
        return Camera.getNumberOfCameras();
    }

    @Override
    public int getCameraUsbCountList() {
        // Returns 0 once clearCameraData has dropped the USB service.
        if (usbVideoServeice != null)
            return usbVideoServeice.getUsbUsbDeviceCount();
        return 0;
    }

    /**
     * 获取外接相机列表
     *
     * @return
     */
    @Override
    public List<UsbDevice> getCameraUsbDeviceList() {
        // Null when there is no USB service; getCurUsbDeviceId treats null like an empty list.
        if (usbVideoServeice != null)
            return usbVideoServeice.getUsbDeviceList();
        return null;
    }

    @Override
    public void setCameraMode(int cameraMode) {
        cameraModel.setCameraMode(mContext, cameraMode);
    }

    @Override
    public int getCameraMode() {
        return cameraModel.getCameraMode(mContext);
    }

    @Override
    public void destoryUsbCameraPretener() {
        if (usbVideoServeice != null) {
            log.E("usbCamera====删除USB释放==destoryUsbCameraPretener");
            usbVideoServeice.destoryUsbCamera();
        }
    }

    /**
     * 开始采集数据
     *
     * @param context
     */
    @Override
    public void startCapture(Context context, int cameraType, int width, int height) {
        // On non-box platforms an unset type of -1 becomes 1 before it is stored in the model.
        if (!PlatFormTypeUtil.isBox() && cameraType == -1) {
            cameraType = 1;
        }
        cameraModel.setCameraType(mContext, cameraType);
        cameraModel.setCaptureWH(width, height);
        log.E("usbCamera==CameraPrestenerImpl  startCapture:  getCameraMode:" + cameraModel.getCameraMode(mContext) + "   getDeviceId:" + cameraModel.getDeviceId(mContext) + " getCurrentCamera: " + cameraModel.getCurrentCamera(mContext) +
                " cameraType:" + cameraType);
        log.E("usbCamera==CameraPrestenerImpl.startCapture .打开相机: deviceType: " + BaseConfiguration.deviceType + " : " + BaseConfiguration.isH264 + " PlatFormTypeUtil.isUsbCamera(): " + PlatFormTypeUtil.isUsbCamera());

        // 2 为外接 USB 相机
        if (cameraModel.getCameraMode(mContext) == 2) {
            if (usbVideoServeice != null) {
                log.E("usbCamera==CameraPrestenerImpl..mUSBMonitor.usbCamera 预览.打开USB相机 :" + UsbCameraEntry.CaptureSize.width + "*" + UsbCameraEntry.CaptureSize.height + " mfps:" + UsbCameraEntry.CaptureParam.mFps);
                // The id comes from getCurUsbDeviceId, which can fall back to the first attached
                // device and rewrite the stored selection. Success is reported to the view right
                // after the request, and a later open failure arrives through
                // onUsbCameraCaptureListener.
                usbVideoServeice.startCapture(getCurUsbDeviceId());
                onStartCaptureListener(true);
            }
        } else {
            log.E("usbCamera======相机是否打开===getCameraMode: " + cameraModel.getCameraMode(mContext));
            if (videoService != null) {
                videoService.setDeviceType(BaseConfiguration.deviceType);
                // The size comes from BaseConfiguration.CaptureSize, not from the width and height
                // arguments, which only go into the model.
                videoService.setCaptureSize(BaseConfiguration.CaptureSize.width, BaseConfiguration.CaptureSize.height);
                videoService.setCaptureFps(BaseConfiguration.CaptureParam.mFps);
                // The USB camera is closed before the built-in camera opens, then a 200 ms pause
                // gives it time to release. An interrupt is only printed and opening continues.
                if (usbVideoServeice != null) {
                    log.E("usbCamera==打开内置相机之前，关闭外接相机 ..初始化打开相机..停止采集");
                    usbVideoServeice.closeCamera();
                }
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                log.E("usbCamera==cameraModel.getOpenOrCloseCamera()相机是否打开: " + cameraModel.getOpenOrCloseCamera());
                // Any running capture is stopped first, so startCapture always begins from a
                // stopped state.
                videoService.stopCapture();
                PubLogUtil.writeToFile(TAG,"usbCamera==CameraPrestenerImpl..打开相机....getCurrentCamera:" + cameraModel.getCurrentCamera(mContext) + " getRotation:" + CameraInterface.getInstance().getRotation() + "  width:" + BaseConfiguration.CaptureSize.width + "*" + BaseConfiguration.CaptureSize.height + " : " + cameraModel.getCurrentCamera(mContext));
                videoService.startCapture(cameraModel.getCurrentCamera(mContext), PlatFormTypeUtil.isBox());
            }
        }
    }

    @Override
    public void changeCamera(Context context, CamerasEntry camerasEntry) {
        if (camerasEntry != null) {
            try {
                String currentCameraName = camerasEntry.getCameraName();
                int currentCameraType = camerasEntry.getCameraType();
                int currentCameraMode = camerasEntry.getCameraMode();
                int currentDeviceId = camerasEntry.getDevceId();

                // The old mode is read before setCameraMode below overwrites it, because the close
                // step and the layout decision depend on comparing the two.
                int cameraMode = cameraModel.getCameraMode(mContext);
                log.E("usbCamera==switchCamera 切换前      CameraMode: " + cameraMode
                        + "  DeviceId()：" + cameraModel.getDeviceId(mContext)
                        + "  cameraType：" + cameraModel.getCurrentCamera(mContext)
                        + " ;; 切换模式后 currentCameraMode:  " + currentCameraMode
                        + "  currentCameraType：" + currentCameraType
                        + "  currentDeviceId ： " + currentDeviceId
                        + "  currentCameraName:" + currentCameraName
                );
                cameraModel.setCameraType(mContext, currentCameraType);
                log.E("usbCamera==switchCamera 切换后保存 相机数据");
                setCameraMode(currentCameraMode);
                setDeviceId(currentDeviceId);
                setCameraType(currentCameraType);
                boolean isChangeLayout = false;
                // Example: old mode 1 and new mode 2 stops built-in capture, asks the USB service
                // to switch to the entry's device, then calls changeLocalPreview(2) once at the
                // end.
                if (cameraMode != currentCameraMode) {
                    log.E("usbCamera==switchCamera  SRSdkJni发送视频..........需要切换预览布局");
                    isChangeLayout = true;
                    log.E("switchCamera 开始切换111");
                    switchCameraing = true;
                    // Only old mode 1 is treated as built-in here; any other old mode closes the
                    // USB camera, followed by a 200 ms pause.
                    if (cameraMode == 1) {//关闭内置相机
                        log.E("switchCamera 关闭内置相机");
                        if (videoService != null) {
                            videoService.stopCapture();
                        }
                    } else {
                        log.E("usbCamera==switchCamera 关闭外接相机....停止采集");
                        usbVideoServeice.stopCapture();
                        log.E("usbCamera==switchCamera 关闭外接相机");
                        usbVideoServeice.closeCamera();
                        try {
                            Thread.sleep(200L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                log.E("切换完成开始打开切换的相机");
                //切换后打开相机
                if (currentCameraMode == 2) {
                    cameraModel.setDeviceId(mContext, currentDeviceId);
                    log.E("switchCamera 切换相机: " + currentCameraType + "  camerasEntry.getDevceId(): " + camerasEntry.getDevceId());
                    if (usbVideoServeice != null) {
                        usbVideoServeice.switchCamera(currentCameraType, camerasEntry.getDevceId());
                    }
                } else {
                    // Built-in modes store device id 0, replacing the id saved from the entry a
                    // few lines above.
                    cameraModel.setDeviceId(mContext, 0);
                    if (videoService != null) {
                        videoService.setDeviceType(BaseConfiguration.deviceType);
                        videoService.setCaptureSize(BaseConfiguration.CaptureSize.width, BaseConfiguration.CaptureSize.height);
                        videoService.setCaptureFps(BaseConfiguration.CaptureParam.mFps);
                        log.E("switchCamera 切换 " + BaseConfiguration.deviceType + " " + BaseConfiguration.CaptureSize.width + " " + BaseConfiguration.CaptureSize.height + " cameraModel.getCurrentCamera(): " + cameraModel.getCurrentCamera(mContext));
                        videoService.switchCamera(cameraModel.getCurrentCamera(mContext), PlatFormTypeUtil.isBox());
                        // When the mode did not change, 3c platforms refresh the layout here. When
                        // it did change, the refresh happens once below instead, so it never runs
                        // twice.
                        if (PlatFormTypeUtil.is3c() && !isChangeLayout) {
                            log.E("switchCamera  3c 切换布局 changeLocalPreview");
                            SceneModeEvent.getInstance().changeLocalPreview(currentCameraMode);
                        }
                    }
                }
                //更新布局
                switchCameraing = false;
                // Runs only when the mode changed, after the new camera has been requested.
                if (isChangeLayout) {
                    log.E("switchCamera 切换布局changeLocalPreview");
                    SceneModeEvent.getInstance().changeLocalPreview(currentCameraMode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stopCapture() {
        log.E("usbCamera==停止相机..stopCapture: " + cameraModel.getCameraMode(mContext));
        // Uses the same mode test as startCapture, so the service that is stopped matches the one
        // that was started.
        if (cameraModel.getCameraMode(mContext) == 2) {
            if (usbVideoServeice != null) {
                log.E("usbCamera=停止相机.=stopCapture");
                usbVideoServeice.stopCapture();

            }
        } else {
            if (videoService != null) {
                videoService.stopCapture();
            }
        }
    }

    @Override
    public void clearCameraData() {
        log.E("SRVideoActivity..CameraModelImpl...........usbCamera...clearData");
        cameraModel.clear();
        if (videoService != null) {
            videoService.removeVideoServiceListener();
        }
        if (usbVideoServeice != null) {
            usbVideoServeice.removeVideoServiceListener();
            usbVideoServeice.clearUsbVideoCameraData();
            usbVideoServeice = null;
        }
        switchCameraing = false;
    }

    @Override
    public boolean getOpenOrCloseCamera() {
        return cameraModel.getOpenOrCloseCamera();
    }

    @Override
    public void setOpenOrCloseCamera(boolean isOpen) {
        cameraModel.setOpenOrCloseCamera(isOpen);
    }

    @Override
    public int getCameraDeviceId() {
        return cameraModel.getDeviceId(mContext);
    }

    @Override
    public void setDeviceId(int deviceId) {
        cameraModel.setDeviceId(mContext, deviceId);
    }

    @Override
    public List<Integer> getLocalCameraList() {
        return cameraModel.getLocalCameraList();
    }

    @Override
    public int getCameraDeviceType() {
        return cameraModel.getCurrentCamera(mContext);
    }

    @Override
    public void setCameraType(int cameraType) {
        cameraModel.setCameraType(mContext, cameraType);
    }


    @Override
    public boolean getCacheCameraState() {
        return cameraModel.getCacheCameraState();
    }

    @Override
    public boolean isCameraFail() {
        return cameraModel.isCameraFail();
    }

    @Override
    public void setCacheCameraState(boolean isopen) {
        cameraModel.setCacheCameraState(isopen);
    }

    /**
     * 相机打开结果回调
     */
    @Override
    public void onStartCaptureListener(boolean isOpen) {
        PubLogUtil.writeToFile(TAG,"打开本地视频....onStartCaptureListener...cameraStatus:" + isOpen);
        cameraModel.setCameraFail(!isOpen);
        if (!isOpen) {
            if (videoView != null) {
                videoView.openCameraFailer();
            }

        } else {
            if (videoView != null) {
                videoView.openCameraSuccess();
            }
        }
    }

    @Override
    public void onStopCaptureListener(boolean isOpen) {
        PubLogUtil.writeToFile(TAG,"关闭...onStopCaptureListener...cameraStatus:" + isOpen +"    switchCameraing:" + switchCameraing);
        if(switchCameraing) {
            log.E("正在切换中..onStopCaptureListener..." );
        }


        if (!isOpen) {
            if (videoView != null) {
                videoView.closeCameraFailer();
            }
        } else {
            if (videoView != null) {
                videoView.closeCameraSuccess();
            }
        }

    }


    @Override
    public void onPreviewCallback(byte[] data, int previewWidth, int previewHeight, int mWhichCamera) {
        // Forwards built-in preview frames along with the camera index when a view is attached.
        if (videoView != null) {
            videoView.onPreviewCallback(data, previewWidth, previewHeight, mWhichCamera);
        }
    }

    @Override
    public void onPreviewCallback(byte[] data, int previewWidth, int previewHeight, boolean rotate, int pixelStride, boolean rowBytes) {
        videoView.onPreviewCallback(data, previewWidth, previewHeight,  rotate,  pixelStride,  rowBytes);
    }

    /**
     * Frames delivered through this three-argument form are dropped.
     */
    @Override
    public void onPreviewCallback(byte[] data, int previewWidth, int previewHeight) {

    }

    @Override
    public void onSwitchCamera() {
        videoView.onThirdCameraRotation();
    }

    /**
     * 外接相机
     *
     * @param isOpen
     */
    @Override
    public void onUsbCameraCaptureListener(boolean isOpen, int errorcode) {
        log.E("onCaptureFailListener  usb..." + isOpen + "  code: " + errorcode);
        if (isOpen) {
            cameraModel.setCameraFail(true);
            if (videoView != null) {
                videoView.openCameraFailer();
            }
        } else {
            if (videoView != null) {
                videoView.closeCameraFailer();
            }
        }
    }

    @Override
    public void onStopCaptureUsbCamera() {
        log.E("usbCamera==usb关闭采集..");
        if (videoView != null) {
            videoView.closeCameraSuccess();
        }
    }

    @Override
    public void onPreviewCallback(ByteBuffer byteBuffer, int width, int height) {
        videoView.onPreviewCallback(byteBuffer, width, height, false, 0, false);
    }

    @Override
    public void onPreviewCallback(ByteBuffer byteBuffer, ByteBuffer u, ByteBuffer v, int width, int height) {
        videoView.onPreviewCallback(byteBuffer, u, v, width, height);
    }

    @Override
    public void onOpenUsbCameraCallback(int cameraType, int deviceId) {
        log.E("onOpenUsbCameraCallback（）：：：type:" + cameraType + "  deviceId: " + deviceId);
        setCameraMode(2);
        setDeviceId(deviceId);
        setCameraType(cameraType);
    }

    @Override
    public void onUsbAttach(UsbDevice device) {
        setHaveUsbCamera();
        if (videoView != null) {
            videoView.onUsbAttach(device);
        }
        UsbCameraListener.getInstance().onUsbAttach(device);
    }

    @Override
    public void onUsbDettach(UsbDevice device) {
        // The flag is recomputed from the live device count rather than cleared, because other USB
        // cameras may still be attached.
        log.E("usbCamera==UUUU onUsbDettach（）：：：:" + device.getDeviceId());
        setHaveUsbCamera();
        if (videoView != null) {
            videoView.onUsbDettach(device);
        }
        UsbCameraListener.getInstance().onUsbDettach(device);
    }

    /**
     * Sets isUsbCamera from the current USB device count. If the service has been dropped, it
     * returns without touching the flag.
     */
    private void setHaveUsbCamera() {
        if (usbVideoServeice == null) {
            log.E("setHaveUsbCamera（）：usbVideoServeice is null !!!");
            return;
        }
        int usbUsbDeviceCount = usbVideoServeice.getUsbUsbDeviceCount();
        log.E("usbCamera==setHaveUsbCamera..." + usbUsbDeviceCount);
        if (usbUsbDeviceCount > 0) {
            BaseConfiguration.isUsbCamera = true;
        } else {
            BaseConfiguration.isUsbCamera = false;
        }
    }

    /**
     * 获取找到 上次设置的 UsbDevice
     *
     * @return
     */
    private int getCurUsbDeviceId() {
        log.E("getCurUsbDeviceId（）：：：:");
        int deviceId = -1;
        List<UsbDevice> deviceList = getCameraUsbDeviceList();

        int size = 0;
        if (deviceList != null && deviceList.size() > 0) {
            size = deviceList.size();
            boolean isHaveCurUsb = false;
            for (int i = 0; i < size; i++) {
                UsbDevice usbDevice = deviceList.get(i);
                deviceId = usbDevice.getDeviceId();
                int curDeviceId = getCameraDeviceId();
                log.E("getCurUsbDeviceId。。。。deviceId:" + deviceId + "   curDeviceId:" + curDeviceId);
                // The loop leaves deviceId at the last device checked, so the fallback below must
                // overwrite it when nothing matched.
                if (deviceId == curDeviceId) {
                    isHaveCurUsb = true;
                    break;
                }
            }
            if (!isHaveCurUsb) {
                log.E("getCurUsbDeviceId。。。。未找到上一次设置的USB 相机 ，默认设置index 为0 的 USB:");
                UsbDevice usbDevice = deviceList.get(0);
                deviceId = usbDevice.getDeviceId();
                setCameraType(0);
                setDeviceId(deviceId);
                setCameraMode(2);
            }
        }
        log.E("getCurUsbDeviceId（）：：：curUsbDeviceId:" + deviceId);
        return deviceId;
    }

    @Override
    public TermBean getLocalCamera(int cameraMode, boolean isExtcamera) {
        return cameraModel.getLocalCamera(cameraMode, isExtcamera);
    }

    @Override
    public void resetCameraRender(boolean b) {
        if (videoService != null) {
            videoService.resetCameraRender(b);
        }
    }
}
