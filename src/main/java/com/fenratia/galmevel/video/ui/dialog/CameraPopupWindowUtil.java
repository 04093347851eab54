/*
 * A lazily created singleton that lets the user switch cameras. openCameraPopupWindow takes the
 * camera list from CameraUtil through the presenter held by CameraVideoUtil. It then does one of
 * three things: it toggles straight between front and back when there are two or fewer cameras and
 * the platform is not a box, it shows a CameraSelectTVDialog on box platforms, or it shows a
 * CameraPopupWindow anywhere else. The chosen entry goes to CameraEvent.changeCamera.
 * updateCameraUI refreshes whichever picker is showing, and closeCameraPopupWindow dismisses it
 * and clears the field so that the next open builds a fresh one.
 */
package com.fenratia.galmevel.video.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.serenegiant.utils.UIThreadHelper;
import com.galmevel.capture.constant.CameraEntry;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.event.CameraEvent;
import com.fenratia.galmevel.video.model.entry.CamerasEntry;
import com.fenratia.galmevel.video.util.CameraUtil;
import com.fenratia.galmevel.video.util.CameraVideoUtil;
import com.fenratia.galmevel.video.widget.dialog.CameraPopupWindow;
import com.fenratia.galmevel.video.widget.dialog.CameraSelectTVDialog;
import com.fenratia.galmevel.video.widget.view.VideoControlScene;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class CameraPopupWindowUtil {
    private SRLog log = new SRLog(CameraPopupWindowUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * getInstance creates this with double-checked locking on the class.
     */
    private static CameraPopupWindowUtil instance;
    /**
     * Box platforms use cameraSelectTVDialog and other platforms use cameraPopupWindow; each is
     * set back to null when it is closed.
     */
    private CameraPopupWindow cameraPopupWindow = null;
    private CameraSelectTVDialog cameraSelectTVDialog = null;

    public static CameraPopupWindowUtil getInstance() {
        if (instance == null) {
            synchronized (CameraPopupWindowUtil.class) {
                if (instance == null) {
                    instance = new CameraPopupWindowUtil();
                }
            }
        }
        return instance;
    }


    /**
     * 获取支持的摄像头列表
     */
    private List<CamerasEntry> camerasEntryList = null;

    /**
     * The cached field ends up as whatever getAllCameras returns, and that may be null, which is
     * why openCameraPopupWindow checks the result.
     */
    public List<CamerasEntry> getCameraEntrys(Context mContext) {
        if (camerasEntryList == null) {
            camerasEntryList = new ArrayList<>();
        } else {
            camerasEntryList.clear();
        }
        camerasEntryList = CameraUtil.getInstance().getAllCameras(mContext, CameraVideoUtil.getInstance().getCameraPrestener());
        return camerasEntryList;
    }


    /**
     * 打开相机切换的弹框
     */
    public void openCameraPopupWindow(Activity mActivity, FrameLayout mFlMark, FrameLayout mFlHead, VideoControlScene anchorView) {
        try {
            // The whole flow runs inside the try, so any exception is printed and no picker is
            // shown.
            List<CamerasEntry> entrys = getCameraEntrys(mActivity);
            if (entrys != null) {
                int cameraCount = entrys.size();
                int currentCameraType = CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType();
                int currentDeviceId = CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceId();

                // inlaycameraCount is only logged; cameraCount is what drives the branch below.
                int inlaycameraCount = CameraVideoUtil.getInstance().getCameraPrestener().getCameraCountList();

                log.E("cameraCount: " + cameraCount + " inlaycameraCount: " + inlaycameraCount + "  currentCameraType:" + currentCameraType);
                // Example: a phone with 2 cameras on the back camera sets type to FRONT_CAMERA and
                // switches with no UI. A third camera, or a box platform, opens a picker instead.
                if ((cameraCount <= 2) && !PlatFormTypeUtil.isBox()) {
                    int type = 0;//摄像头的类型
                    if (currentCameraType == CameraEntry.Type.BACK_CAMERA.getValue()) {//后置
                        log.E("currentCameraType...................11");
                        type = CameraEntry.Type.FRONT_CAMERA.getValue();
                    } else {//前置、其他
                        log.E("currentCameraType...................222");
                        type = CameraEntry.Type.BACK_CAMERA.getValue();
                    }

                    // Builds a new entry with mode 1, device id 0 and only the opposite type, then
                    // passes it straight to changeCamera.
                    CamerasEntry entityCur = new CamerasEntry();
                    entityCur.setCameraMode(1);
                    entityCur.setDevceId(0);
                    entityCur.setCameraType(type);
                    log.E("currentCameraType...................getCameraType:" + entityCur.getCameraType());
                    CameraEvent.getInstance().changeCamera(entityCur);
                } else {
                    //TV使用弹出dialog
                    if (PlatFormTypeUtil.isBox()) {
                        // Any open TV dialog is closed first, and a finishing activity gets no new
                        // dialog.
                        closeCameraPopupWindow();

                        log.E("cameraSelectTVDialog...." + mActivity.isFinishing());
                        if (mActivity.isFinishing()) {
                            return;
                        }

                        // The dialog receives the camera list, the current type and the current
                        // device id, with the style from DialogUtil.getDialStyle.
                        cameraSelectTVDialog = new CameraSelectTVDialog(mActivity, DialogUtil.getDialStyle(), entrys, currentCameraType, currentDeviceId);
                        cameraSelectTVDialog.setWindowType();
                        cameraSelectTVDialog.show();

                        cameraSelectTVDialog.setClicklistener(new CameraSelectTVDialog.ClickListenerInterface() {
                            @Override
                            public void changeCameraType(CamerasEntry entity) {
                                // On TV, choosing a camera posts camer_hide_view as false, while
                                // onCancel below only closes the dialog and posts nothing.
                                EventBusHander.getInstance().handMessageEvent("camer_hide_view", false);
                                if (entity != null) {
                                    log.E("changeCameraType...." + entity.getCameraName() + " : " + entity.getCameraType() + " : " + entity.getCameraMode());
                                    CameraEvent.getInstance().changeCamera(entity);
                                } else {
                                    log.E("changeCameraType。。。切换失败");
                                }
                            }

                            @Override
                            public void onCancel() {
                                log.E("changeCameraType......onCancel");
                                closeCameraPopupWindow();
                            }
                        });

                    } else {
                        closeCameraPopupWindow();

                        cameraPopupWindow = new CameraPopupWindow(mActivity, entrys, currentCameraType, currentDeviceId);

                        // On a pad the popup anchors to the head camera button of
                        // VideoControlScene; on a phone it anchors to mFlHead.
                        if (CommonUtils.isPad(mActivity)) {
                            cameraPopupWindow.showPopupWindow(anchorView.getHeadCameraBtn());
                        } else {
                            cameraPopupWindow.showPopupWindow(mFlHead);
                        }

                        // Posted as true after the popup is shown; both listener callbacks post it
                        // back as false.
                        EventBusHander.getInstance().handMessageEvent("camer_hide_view", true);

                        cameraPopupWindow.setClicklistener(new CameraPopupWindow.ClickListenerInterface() {

                            @Override
                            public void changeCameraType(CamerasEntry entity) {
                                EventBusHander.getInstance().handMessageEvent("camer_hide_view", false);
                                if (entity != null) {
                                    log.E("changeCameraType...." + entity.getCameraName() + " : " + entity.getCameraType() + " : " + entity.getCameraMode());
                                    CameraEvent.getInstance().changeCamera(entity);
                                } else {
                                    log.E("changeCameraType。。。切换失败");
                                }

                            }

                            @Override
                            public void onCancel() {
                                EventBusHander.getInstance().handMessageEvent("camer_hide_view", false);
                                closeCameraPopupWindow();
                            }
                        });
                    }

                }
            } else {
                log.E("没有获取到任何相机");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * 更新切换相机的数据
     */
    public void updateCameraUI(final Context mContext, final int currentCameraType, final int currentDeviceId) {
        // The work is posted to the UI thread because it touches the picker views. The camera type
        // from the presenter overrides the currentCameraType argument, and the argument is used
        // only when no presenter exists. currentDeviceId is passed through as given. Only a picker
        // that is already showing gets updateData; nothing new is opened.
        UIThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final List<CamerasEntry> entrys = getCameraEntrys(mContext);
                int currentCameraDeviceType = currentCameraType;
                if (CameraVideoUtil.getInstance().getCameraPrestener() != null) {
                    currentCameraDeviceType = CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceType();
                }
                //TV更新选择相机的弹框，手机和pad更新相机弹窗
                if (PlatFormTypeUtil.isBox()) {
                    if (cameraSelectTVDialog != null && cameraSelectTVDialog.isShowing()) {
                        log.E("cameraPopupWindow=TV版本更新=show相机弹框显示 currentCameraType:" + currentCameraType + " currentCameraDeviceType: " + currentCameraDeviceType + " currentDeviceId:" + currentDeviceId);
                        cameraSelectTVDialog.updateData(entrys, currentCameraDeviceType, currentDeviceId);
                    }
                } else {
                    if (cameraPopupWindow != null && cameraPopupWindow.isShowing()) {
                        cameraPopupWindow.updateData(entrys, currentCameraDeviceType, currentDeviceId);
                    }
                }
            }
        });

    }

    /**
     * Only the field for the current platform is dismissed and set to null, after which
     * isMoreCameraDialog and updateCameraUI see no picker. An exception thrown while dismissing is
     * printed and swallowed.
     */
    public void closeCameraPopupWindow() {
        try {
            if (PlatFormTypeUtil.isBox()) {
                if (cameraSelectTVDialog == null) {
                    return;
                }
                if (cameraSelectTVDialog != null || cameraSelectTVDialog.isShowing()) {
                    cameraSelectTVDialog.dismiss();
                    cameraSelectTVDialog = null;
                }
            } else {
                if (cameraPopupWindow == null) {
                    return;
                }
                if (cameraPopupWindow != null || cameraPopupWindow.isShowing()) {
                    cameraPopupWindow.dismiss();
                    cameraPopupWindow = null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Rebuilds only when cameraPopupWindow is set, and openCameraPopupWindow sets it only on
     * non-box platforms. Closing first and then reopening gives the popup a fresh camera list and
     * anchor.
     */
    public void changeCameraPopupWindow(Activity mActivity, FrameLayout mFlMark, FrameLayout mFlHead, VideoControlScene anchorView) {
        if (cameraPopupWindow != null) {
            closeCameraPopupWindow();
            openCameraPopupWindow(mActivity, mFlMark, mFlHead, anchorView);
        }
    }


    /**
     * True only when the picker for the current platform exists and is showing.
     */
    public boolean isMoreCameraDialog() {
        if (PlatFormTypeUtil.isBox()) {
            if (cameraSelectTVDialog != null && cameraSelectTVDialog.isShowing()) {//TV相机弹框显示
                return true;
            }
        } else {
            if (cameraPopupWindow != null && cameraPopupWindow.isShowing()) {//phone相机弹框显示
                return true;
            }
        }
        return false;
    }


}
