/*
 * Provides the base for app popups: each subclass supplies its content view, height and width
 * through abstract hooks that the constructor calls. Every constructor stores its arguments in the
 * protected fields before calling init, so the hooks can read them; the hooks run during the
 * superclass constructor, so a subclass's own fields are not yet set at that point. On non-box
 * platforms, showing the popup first adds a translucent full-screen mask view through
 * WindowManager using the anchor's window token, and dismiss removes it.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.CamerasEntry;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public abstract class BasePopupWindow extends PopupWindow {
    SRLog log = new SRLog(BasePopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);
    protected Activity activity;
    private WindowManager windowManager;
    /**
     * Non-null only while a popup is shown on a non-box platform; removeMask uses this to remove
     * the mask only once.
     */
    private View maskView;

    protected boolean isLock = false;//是否锁定
    protected boolean isViewCamera = false;//是否浏览摄像头
    protected int isRecord = 0;//是否有录制 0：不是录制 1:录制 2不允许录制
    protected int isOnlive = 0;//是否有直播  0：不是直播 1:直播 2不允许直播
    protected String[] moreSetList = null;//功能列表 0:参数 1:特效 2:美颜 3:会议基本信息 4：摄像头画质 5：屏幕画质
    protected boolean isPreside = false;//是否是主持人
    protected List<CamerasEntry> cameraList;//摄像机列表	(不含桌面辅流)
    protected int currentCameraType;//当前摄像机选择类型
    protected int currentDeviceId;//当前选择的设备 id
    protected int padHeight = 0;//平板屏幕高度
    protected boolean isAllowLabel = false;//是否允许添加标注
    public int selectState = 0;//0:成员 1:视频 2:更多


    /**
     * Every constructor ends with init, so fields assigned in a constructor are visible to
     * initContentView, initHeight and initWidth.
     */
    public BasePopupWindow(Activity context) {
        super(context);
        this.activity = context;
        init(context);
    }

    public BasePopupWindow(Activity context, int selectState) {
        super(context);
        this.activity = context;
        this.selectState = selectState;
        init(context);
    }

    public BasePopupWindow(Activity context, List<CamerasEntry> cameraList,
                           int currentCameraType, int currentDeviceId) {
        super(context);
        this.activity = context;
        this.cameraList = cameraList;
        this.currentCameraType = currentCameraType;
        this.currentDeviceId = currentDeviceId;
        init(context);
    }

    public BasePopupWindow(Activity context, String[] moreSetList,
                           boolean isLock, int isRecord, int isOnlive, boolean isPreside, boolean isViewCamera ,boolean isAllowLabel) {
        super(context);
        this.activity = context;
        this.isLock = isLock;
        this.isRecord = isRecord;
        this.isOnlive = isOnlive;
        this.moreSetList = moreSetList;
        this.isPreside = isPreside;
        this.isViewCamera = isViewCamera;
        this.isAllowLabel = isAllowLabel;
        init(context);
    }

    /**
     * The window type is set before the content, and the size comes from the subclass hooks; an
     * empty ColorDrawable is transparent.
     */
    private void init(Activity context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initType();
        setContentView(initContentView());
        setHeight(initHeight());
        setWidth(initWidth());
        setBackgroundDrawable(new ColorDrawable());
    }


    /**
     * setWindowLayoutType was added in API 23, hence the annotation; the popup uses the sub-panel
     * type, which Android layers above the mask's panel type.
     */
    @TargetApi(23)
    private void initType() {
        //设置支持module层的dialog
        setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
    }


    protected abstract View initContentView();

    protected abstract int initHeight();

    protected abstract int initWidth();

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The mask is added before the popup is shown so the dimmed backdrop is already in place
        // when the popup appears.
        if (!PlatFormTypeUtil.isBox()) {
            addMask(parent.getWindowToken());
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (!PlatFormTypeUtil.isBox()) {
            addMask(anchor.getWindowToken());
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void addMask(IBinder token) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The mask covers the whole parent window, is translucent, and attaches to the parent's
        // window through its token.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        layoutParams.token = token;
        maskView = new View(this.activity);
        maskView.setBackgroundColor(activity.getResources().getColor(R.color.sr_text_dark_color));
        // Tablets get a darker backdrop (alpha 0.6) than phones (alpha 0.3).
        if (CommonUtils.isPad(activity)){
            maskView.setAlpha(0.6f);
        } else {
            maskView.setAlpha(0.3f);
        }
        maskView.setFitsSystemWindows(false);
        windowManager.addView(maskView, layoutParams);
    }

    private void removeMask() {
        if (maskView != null) {
            // The mask is removed immediately and the field cleared, so a second dismiss does
            // nothing.
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    @Override
    public void dismiss() {
        // The same box check as the show methods, so mask removal only runs on platforms that
        // added one.
        if (!PlatFormTypeUtil.isBox()) {
            removeMask();
        }
        super.dismiss();
    }
}
