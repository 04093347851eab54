/*
 * Declares the callbacks a video meeting screen implements on top of IBaseView: member join and
 * leave notices, decoded and preview video frames, camera and USB device changes, dual-video,
 * recording and live status, loading states and layout heights. It contains only declarations, so
 * any rule on threads or call order is kept by the callers and by the implementing class.
 */
package com.fenratia.galmevel.video.view;

import android.hardware.usb.UsbDevice;
import android.view.View;

import com.fenratia.galmevel.base.error.AppError;
import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;

import java.nio.ByteBuffer;
import java.util.List;

import org.fenratia.galmevel.entry.ConfInfoStatus;
import org.fenratia.galmevel.entry.SRError;

public interface IVideoView extends IBaseView {
    void hideOrShowPageNum(int type);

    void showJoinTips(MemberInfo memberInfo);

    void showLeaveTips(MemberInfo memberInfo);

    void onForceMuteTips(int type);

    void onStopRecordTips();

    void onLiveTips(int type);

    void onTermListRefresh();

    void hideFoodHeadView(boolean isHide);

    View getFootView();

    int getFootHeight();

    int getHeadHeight();

    // 绘制
    void onRenderCallBackCallBack(int id, int type, int width, int height, byte[] yData, byte[] uData, byte[] vData, int yStride, int uStride, int vStride);

    // 绘制
    void onPreviewCallback(byte[] data, int width, int height, int format);

    void onPreviewCallback(ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, int ystride, int ustide);

    // 绘制
    void onPreviewCallback(byte[] data, int width, int height, boolean ismirror, int rotationmode, boolean isFrontCamera);

    /**
     * This variant passes one buffer with a stride and a starting row, beginY, together with
     * mirroring, rotation and front-camera flags.
     */
    void onPreviewCallback(ByteBuffer yBuffer, int ystride, int beginY, boolean ismirror, int rotationmode, boolean isFrontCamera);

    void onUsbCameraCaptureListener(boolean suc, int cont);

    void setPageControl(int page, int total);

    // 刷新头像
    void changeDeviceInfo(MemberInfo memberInfo);

    void onSubtitleInfo(ConfInfoStatus confInfoStatus);

    void onServerError(int cam);

    void onServerOk(int cam);

    void newTermJoin(MemberInfo info);

    void newJoinOrLeaveCameraSrcid(boolean isCamera, MemberInfo info);

    void showJoinMeetError(String mes);

    void termList(List<MemberInfo> list);

    void updateCameraSrcid(MemberInfo memberInfo);

    void setLockMember(SrcidMemeber srcidMemeber);

    void changeSenceMode(int broadCastId);

    void changeToScence(int tabPos);

    void termLeave(int srcid);

    void openImagesBucket();

    void openOrCloseCamera(TermBean termBean);

    void updateConfMode(int confMode, boolean isFuse);

    void updateHandUpCount();

    void onUsbAttach(UsbDevice usbDevice);

    void onUsbDettach(UsbDevice usbDevice);

    void liveError(String mes);

    void onMeetOnliveIcon(int on);

    void onMeetRecordIcon(int on);

    void onMeetingError(AppError error);

    void closeCameraSuccess();

    void closeCameraFailer();

    void openCameraSuccess();

    void openCameraFailer();

    /**
     * isMute here and groupName below are typed Object, so implementations must check the actual
     * type before use.
     */
    void updateGalleryMicImg(Object isMute, MemberInfo memberInfo);

    void updateGalleryMasterBg(Object groupName, MemberInfo masterMemeber, SrcidMemeber srcidMemeber);

    void getTermListError(SRError error);

    void onLockConfIcon(boolean lockConf);

    void recordError(String mes);

    void chairEndConfCallBack(SRError error);

    void inviteTips(AppError error);

    void exitConfCallBack(String exitHangUp);

    void OnRecvDualVideoOpenCallBack(int srcid);

    void OnRecvDualVideoCloseCallBack(int srcid);

    void onReqDualVideoProxyCallBack(MemberInfo info);

    void onRspSendDualVideoCallBack();

    void onRspSendDualVideoFailerCallBack(SRError error);

    int getFootViewH();

    void hideLoading();

    void onThirdCameraRotation();

    void showLoading();

    void hideLoadingToWaiting();

    void showMsg(int msg);

    void updateExclusiveConfId(String confId);

    void sendDataStreamRGB(int srcid, int width, int height, int[] rgbData);

}
