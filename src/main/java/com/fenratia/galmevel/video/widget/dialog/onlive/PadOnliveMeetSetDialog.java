/*
 * Dialog form of the live-settings screen, shown by LiveSetUtil.padStartMeetLive. The constructor
 * pulls the subject and user name from the meeting info and initialises the shared
 * BaseOnliveViewImpl at once. onCreate inflates the same layout as OnliveMeetSetActivity and has
 * the shared view bind to it. On non-box platforms the window is then sized, centred, dimmed and
 * made non-cancelable. Closing through dismiss() fires the dismiss listener set by LiveSetUtil,
 * which clears the shared view.
 */
package com.fenratia.galmevel.video.widget.dialog.onlive;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.galmevel.entry.MeetingInfo;

public class PadOnliveMeetSetDialog extends Dialog implements View.OnClickListener {
    private IBaseOnliveView baseOnliveViewImpl;
    private String subject = "";
    private String userName = "";
    private Activity mActivity;
    SRLog log = new SRLog(PadOnliveMeetSetDialog.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Subject and user name stay empty strings when meetingInfo is null.
     */
    public PadOnliveMeetSetDialog(Activity context, int theme, MeetingInfo meetingInfo, String masterName, int recordState) {
        super(context, theme);

        this.mActivity = context;
        if (meetingInfo != null) {
            subject = meetingInfo.getConfName();
            userName = meetingInfo.getUserName();
        }
        baseOnliveViewImpl = BaseOnliveViewImpl.getInstance();
        if (baseOnliveViewImpl != null)
            baseOnliveViewImpl.init(mActivity, masterName, subject, userName, recordState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.sr_onlive_layout, null);
        // Window flags are applied before the content view is set.
        applyCompat();
        setContentView(view);
        if (baseOnliveViewImpl != null)
            baseOnliveViewImpl.findview(view, this);

        // Runs once at creation; a separate onConfigurationChanged belongs to a different dialog
        // class.
        onConfigurationChanged();
    }

    /**
     * Configuration change processing
     */
    private void onConfigurationChanged() {
        // On box platforms the dialog keeps its theme's window size and stays cancelable.
        if (!PlatFormTypeUtil.isBox()) {
            Window win = getWindow();

            WindowManager.LayoutParams params = win.getAttributes();
            params.width = ToolsVideoUtil.getPadDialogWidth(mActivity);
            params.height = ToolsVideoUtil.getPadDialogHeight(mActivity);
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.6f;
            win.setAttributes(params);

            win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // With both off, only the back row or a successful live start can close the dialog.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

    }

    private void applyCompat() {
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mActivity)) {

                // Full screen applies only to pads on API 19 (KITKAT) or newer; older versions
                // return with the window untouched.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    return;
                } else {
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.backLayout) {
                SystemUtils.hideKeyboard(mActivity, PadOnliveMeetSetDialog.this);
                if (baseOnliveViewImpl != null)
                    baseOnliveViewImpl.disableEditViewFocusable();
                dismiss();
            } else if (v.getId() == R.id.onBtnLive
                    || v.getId() == R.id.tvBtn) {
                // On success, dismiss() triggers the LiveSetUtil listener, which clears the shared
                // view and resets that singleton.
                boolean isSuccess = baseOnliveViewImpl.onLive(mActivity);
                if (isSuccess) {
                    SystemUtils.hideKeyboard(mActivity, PadOnliveMeetSetDialog.this);
                    if (baseOnliveViewImpl != null)
                        baseOnliveViewImpl.disableEditViewFocusable();
                    dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
