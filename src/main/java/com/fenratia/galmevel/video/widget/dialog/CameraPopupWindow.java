/*
 * Shows a popup with a horizontal list of cameras for switching the active one. On box platforms
 * (PlatFormTypeUtil.isBox) it inflates the TV layout with MoreCameraTvListAdapter; elsewhere it
 * uses the mobile layout with MoreCameraListAdapter, and findview picks the branch when
 * initContentView builds the content. Picking an item feeds the entry's camera type and device id
 * back through updateData, then calls the listener's changeCameraType followed by onCancel. Any
 * dismissal also reports onCancel. showPopupWindow toggles the popup, placing it centred on a box,
 * below the video head on a pad, and at a fixed offset on a phone.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galmevel.capture.util.CapturePreferenceUtil;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.MoreCameraListAdapter;
import com.fenratia.galmevel.video.adapter.MoreCameraTvListAdapter;
import com.fenratia.galmevel.video.model.entry.CamerasEntry;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.widget.view.VideoControlScene;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class CameraPopupWindow extends BasePopupWindow {

    /**
     * Receives selection and cancel callbacks; while it is null, item clicks only refresh the
     * list.
     */
    private ClickListenerInterface clickListener;
    /**
     * Only created by findviewList, on non-box platforms; it stays null on a box, which makes
     * updateData skip its refresh.
     */
    private MoreCameraListAdapter mAdapter;
    /**
     * Only created by findviewTVList, on a box; updateData never touches it.
     */
    private MoreCameraTvListAdapter mTvAdapter;
    private static final SRLog log = new SRLog(CameraPopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);

    public CameraPopupWindow(Activity activity, List<CamerasEntry> cameraList, int currentCameraType, int currentDeviceId) {
        super( activity,  cameraList,  currentCameraType,  currentDeviceId);
        // Every branch sets focusable and outside-touchable to true, so the platform and pad
        // checks here do not change behaviour.
        if(PlatFormTypeUtil.isBox()) {
            this.setFocusable(true);
            this.setOutsideTouchable(true);
        } else {
            if (CommonUtils.isPad(activity)) {
                this.setFocusable(true);
                this.setOutsideTouchable(true);
            } else {
                this.setFocusable(true);
                this.setOutsideTouchable(true);
            }
        }
        // Box builds fade in and out; phones and pads use the sr_custom_dialog style.
        if(PlatFormTypeUtil.isBox()) {
            this.setAnimationStyle(R.style.popwin_anim_fade_in_out_style);
        } else {
            this.setAnimationStyle(R.style.sr_custom_dialog);
        }
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {//popWindow消失调用接口
                log.E("MoreSetupPopupWindow....Dismiss....");
                // Every dismissal reports onCancel, so a listener that dismisses the popup from
                // onCancel after a selection hears onCancel a second time here.
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
    }

    @Override
    protected View initContentView() {
        //布局View实例化
        View contentView = null;
        // Both layouts must contain a RecyclerView with id camera_more_list, since the findview
        // helpers look it up without a null check.
        if (PlatFormTypeUtil.isBox()) {
            contentView = LayoutInflater.from(activity).inflate(
                    R.layout.sr_tv_more_camera_dialog_v2, null, false);
        } else {
            contentView = LayoutInflater.from(activity).inflate(
                    R.layout.sr_more_camera_dialog, null, false);
        }
        //测量View的宽高
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //关联弹窗内控件
        findview(contentView);
        return contentView;
    }

    @Override
    protected int initWidth() {
        // Box popups size to their content; pads and phones both take their width from
        // ToolsVideoUtil.getMobileDialogWidth.
        if (PlatFormTypeUtil.isBox()) {
            return LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            if (CommonUtils.isPad(activity)) {
                return ToolsVideoUtil.getMobileDialogWidth(activity);
            } else {
                return ToolsVideoUtil.getMobileDialogWidth(activity);
            }
        }
    }

    @Override
    protected int initHeight() {
        // Every path returns WRAP_CONTENT; the pad branch is empty.
        if (PlatFormTypeUtil.isBox()) {
            return LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            if (CommonUtils.isPad(activity)) {
            }
        }
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    private void findview(View view) {
        // On a given platform only one of mAdapter and mTvAdapter is assigned.
        if (PlatFormTypeUtil.isBox()) {
            findviewTVList(view);
        } else {
            findviewList(view);
        }
    }

    private void findviewList(View view) {
        RecyclerView partivipant_control_list = (RecyclerView) view.findViewById(R.id.camera_more_list);
        mAdapter = new MoreCameraListAdapter(activity, cameraList, currentCameraType, currentDeviceId);
        // Both branches pass the same width from getItemWidth, and both layout managers below are
        // horizontal and not reversed.
        if(PlatFormTypeUtil.isBox()){
            mAdapter.setItemWidth(getItemWidth());
        } else {
            mAdapter.setItemWidth(getItemWidth());
        }

        LinearLayoutManager manager;
        if (PlatFormTypeUtil.isBox()) {
            manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        }else{
            manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        }
        // Turns off the over-scroll edge effect at the ends of the list.
        partivipant_control_list.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        partivipant_control_list.setLayoutManager(manager);
        partivipant_control_list.setAdapter(mAdapter);
        mAdapter.setItemListener(new MoreCameraListAdapter.onControlListener() {
            @Override
            public void onClickItem(CamerasEntry entry) {
                // Re-marks the chosen camera as current by passing the existing list with the
                // entry's type and device id; a null entry skips this but is still passed to
                // changeCameraType below.
                if (entry != null) {
                    updateData(cameraList, entry.getCameraType(), entry.getDevceId());
                }

                // changeCameraType always comes before onCancel, so the listener switches the
                // camera before it handles the close.
                if (clickListener != null) {
                    clickListener.changeCameraType(entry);
                    clickListener.onCancel();
                }
            }
        });
    }

    private void findviewTVList(View view) {
        RecyclerView partivipant_control_list = (RecyclerView) view.findViewById(R.id.camera_more_list);
        log.E("usbCamera==findviewTVList===currentCameraType:" + currentCameraType + " currentDeviceId: " + currentDeviceId);
        mTvAdapter = new MoreCameraTvListAdapter(activity, cameraList, currentCameraType, currentDeviceId);
        // The width is set once here; updateData does not recompute it for this adapter.
        mTvAdapter.setItemWidth(getItemWidth());
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        partivipant_control_list.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        partivipant_control_list.setLayoutManager(manager);
        partivipant_control_list.setAdapter(mTvAdapter);
        mTvAdapter.setItemListener(new MoreCameraTvListAdapter.onControlListener() {
            @Override
            public void onClickItem(CamerasEntry entry) {
                // On a box mAdapter is never built, so this updateData call only replaces
                // cameraList and does not call changeList on mTvAdapter.
                if (entry != null) {
                    updateData(cameraList, entry.getCameraType(), entry.getDevceId());
                }

                if (clickListener != null) {
                    clickListener.changeCameraType(entry);
                    clickListener.onCancel();
                }
            }
        });
    }

    /**
     * 数据集刷新
     */
    public void updateData(List<CamerasEntry> list, int currentCameraType, int currentDeviceId) {
        // Replaces cameraList first, then recomputes the item width for the current screen size
        // and reloads the adapter with the new list and selection.
        cameraList = list;
        if (mAdapter != null) {
            mAdapter.setItemWidth(getItemWidth());
            mAdapter.changeList(list, currentCameraType, currentDeviceId);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the caller: selections call changeCameraType then onCancel, and dismissals
     * call onCancel.
     */
    public interface ClickListenerInterface {
        /**
         * 切换摄像头
         */
        public void changeCameraType(CamerasEntry entry);

        /**
         * 取消
         */
        public void onCancel();
    }

    public void setClicklistener(ClickListenerInterface clicklistener) {
        this.clickListener = clicklistener;
    }

    private int getItemWidth() {
        int screenWidth = DisplayUtil.getScreenWidthPixels(activity);//屏幕的宽度
        int screenHeight = DisplayUtil.getScreenHeightPixels(activity);//屏幕的高度

        // Box: a quarter of the screen width less 200 px. For example, a width of 1920 gives 480 -
        // 200 = 280, and a width of 800 or less gives zero or a negative value.
        if(PlatFormTypeUtil.isBox()){
            return screenWidth/4-200;
        }
        // Portrait takes nearly the full width, e.g. 1080x1920 gives 1030; landscape takes half,
        // e.g. 2400x1080 gives 1200.
        if (screenWidth < screenHeight) {
            return screenWidth - 50;
        } else {
            return screenWidth / 2;
        }
    }

    public void showPopupWindow(View view) {
        // Works as a toggle: a second call while the popup is showing dismisses it, which in turn
        // fires onCancel through the dismiss listener.
        if (!isShowing()) {
            if (PlatFormTypeUtil.isBox()) {
                this.showAtLocation(view, Gravity.CENTER, 0, 0);
            } else {
                if (CommonUtils.isPad(activity)) {
                    int headH = VideoControlScene.getInstance(CapturePreferenceUtil.getContext()).getHeadHeight();//头下面的头像view的高度
                    // On a pad, the popup's left edge lines up with the anchor view's left, and
                    // its top sits 20 px below the head height read from VideoControlScene.
                    this.showAtLocation(view, Gravity.LEFT | Gravity.TOP, view.getLeft(), headH + 20);
                } else {
                    // Phones use a fixed pixel offset of 13 from the left and 350 from the top,
                    // whatever the anchor's position.
                    this.showAtLocation(view, Gravity.LEFT | Gravity.TOP, 13, 350);
                }
            }
        } else {
            this.dismiss();
        }
    }
}
