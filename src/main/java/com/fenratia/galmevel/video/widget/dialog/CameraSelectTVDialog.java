/*
 * Shows the camera picker as a centred Dialog, using the same TV layout and
 * MoreCameraTvListAdapter as the popup's box path. The constructor stores the camera list and the
 * current type and device id that the adapter is built from. onCreate runs init, which inflates
 * the layout, wires the grid through findviewTVList, then sizes the window and makes it
 * cancelable. Item clicks call updateData to move the selection and then notify the listener with
 * changeCameraType followed by onCancel. setWindowType is a separate call that changes the window
 * type on older Huawei ROMs.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.MoreCameraTvListAdapter;
import com.fenratia.galmevel.video.model.entry.CamerasEntry;
import com.fenratia.galmevel.video.util.rom.RomUtils;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class CameraSelectTVDialog extends Dialog {
    private Activity activity;
    private int popupHeight;
    private ClickListenerInterface clickListener;
    private RecyclerView partivipant_control_list;
    private MoreCameraTvListAdapter mTvAdapter;
    SRLog log = new SRLog(CameraSelectTVDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Must be non-null before onCreate, since findviewTVList reads its size to choose the grid
     * shape.
     */
    private List<CamerasEntry> cameraList = null;
    private int currentCameraType = 0;
    private int currentDeviceId = 0;

    public CameraSelectTVDialog(Activity activity, int themeResId, List<CamerasEntry> cameraList, int currentCameraType, int currentDeviceId) {
        super(activity, themeResId);
        this.activity = activity;
        this.cameraList = cameraList;
        this.currentCameraType = currentCameraType;
        this.currentDeviceId = currentDeviceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The layout must contain both camera_more_list and camera_layout, which findviewTVList
        // uses without null checks.
        View mContentView = LayoutInflater.from(activity).inflate(R.layout.sr_tv_more_camera_dialog_v2, null);
        setContentView(mContentView);
        findviewTVList(mContentView);
        int screenWidth = DisplayUtil.getScreenWidthPixels(activity);//屏幕的宽度
        int screenHeight = DisplayUtil.getScreenHeightPixels(activity);//屏幕的高度
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
        // Window width: portrait uses almost the full width, e.g. 1080x1920 gives 1000; landscape
        // uses a third, e.g. 1920x1080 gives 640.
        if (screenWidth < screenHeight) {
            lp.width = screenWidth - 80; // 宽度
        } else {
            lp.width = screenWidth / 3; // 宽度
        }

        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        // The back key and touches outside the window both cancel the dialog.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    private void findviewTVList(View view) {
        partivipant_control_list = (RecyclerView) view.findViewById(R.id.camera_more_list);
        LinearLayout mListLinearLayout = (LinearLayout) view.findViewById(R.id.camera_layout);
        // The adapter is built once per dialog instance, so a repeated init reuses it with its
        // current data rather than the constructor values.
        if (mTvAdapter == null) {
            log.E("usbCamera==findviewTVList===currentCameraType:" + currentCameraType + " currentDeviceId: " + currentDeviceId);
            mTvAdapter = new MoreCameraTvListAdapter(activity, cameraList, currentCameraType, currentDeviceId);
        }
        ViewGroup.LayoutParams mListLayoutParams = mListLinearLayout.getLayoutParams();
        int screenWidth = DisplayUtil.getScreenWidthPixels(activity);
        int spanCount = 1;
        // With more than three cameras the container gets half the screen width and two horizontal
        // rows; otherwise it gets a third and one row. For example, four cameras on a 1920 px wide
        // screen give a 960 px container and spanCount 2.
        if (cameraList.size() > 3) {
            mListLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            mListLayoutParams.width = screenWidth / 2;
            mListLinearLayout.setLayoutParams(mListLayoutParams);
            spanCount = 2;
        } else {
            mListLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            mListLayoutParams.width = screenWidth / 3;
            mListLinearLayout.setLayoutParams(mListLayoutParams);
            spanCount = 1;
        }
        GridLayoutManager manager = new GridLayoutManager(activity, spanCount, GridLayoutManager.HORIZONTAL, false);
        partivipant_control_list.setItemAnimator(new DefaultItemAnimator());
        partivipant_control_list.setLayoutManager(manager);
        partivipant_control_list.setAdapter(mTvAdapter);
        mTvAdapter.setItemListener(new MoreCameraTvListAdapter.onControlListener() {
            @Override
            public void onClickItem(CamerasEntry entry) {
                // A null entry skips the refresh but is still passed to changeCameraType.
                if (entry != null) {
                    updateData(cameraList, entry.getCameraType(), entry.getDevceId());
                }

                // The dialog does not dismiss itself here; closing is left to the listener's
                // onCancel.
                if (clickListener != null) {
                    clickListener.changeCameraType(entry);
                    clickListener.onCancel();
                }
            }
        });
    }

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

    /**
     * 数据刷新
     */
    public void updateData(List<CamerasEntry> list, int currentCameraType, int currentDeviceId) {
        cameraList = list;
        // The item width is only set here, as a quarter of the screen width, and not when the
        // adapter is first created.
        if (mTvAdapter != null) {
            mTvAdapter.setItemWidth(getItemWidth());
            log.E("usbCamera==updateData==currentDeviceId:" + currentDeviceId + " = =currentCameraType: " + currentCameraType);
            mTvAdapter.changeList(list, currentCameraType, currentDeviceId);
            mTvAdapter.notifyDataSetChanged();
        }
    }

    /*
     * 华为ROM且API 19及以下时，将窗口类型设为系统错误窗口
     * */
    public void setWindowType() {
        if (RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            this.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        }
    }

    private int getItemWidth() {
        int screenWidth = DisplayUtil.getScreenWidthPixels(activity);//屏幕的宽度
        // For example, a 1920 px wide screen gives items 480 px wide.
        return screenWidth / 4;
    }


    /**
     * Without a listener, item clicks only refresh the list.
     */
    public void setClicklistener(ClickListenerInterface clicklistener) {
        this.clickListener = clicklistener;

    }
}
