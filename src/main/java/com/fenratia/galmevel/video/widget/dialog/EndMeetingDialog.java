/*
 * Shows a confirmation dialog for ending or leaving a meeting, with one layout for box devices and
 * another for phones and pads, chosen in init when onCreate runs. The isEnd flag, set in the
 * constructor or later through updateEndOrLeaveMeetingDialog, decides whether the end button is
 * shown and, outside box mode, which prompt text appears. Clicks from either layout go through one
 * inner listener class to the host's ClickListenerInterface, and every dismissal reports
 * onCancelMeeting. A button click only calls back and does not close the dialog, so closing it is
 * up to the host.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.util.rom.RomUtils;

import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class EndMeetingDialog extends android.app.Dialog {

    /**
     * Application context taken from the constructor argument; layouts are inflated against it
     * rather than against the dialog's themed context.
     */
    private Context mContext;
    private TextView btnEMeet;
    private TextView btnLMeet;
    private TextView btnCMeet;
    private TextView btnTitle;
    private ClickListenerInterface clickListener;
    /**
     * True shows the end button and the end prompt; false hides the end button and shows the leave
     * prompt.
     */
    private boolean isEnd;

    public EndMeetingDialog(Context context, int themeResId, boolean isEnd) {
        super(context, themeResId);
        this.mContext = context.getApplicationContext();
        this.isEnd = isEnd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The box layout is sized here once, because onConfigurationChanged does nothing on box
        // devices.
        if (PlatFormTypeUtil.isBox()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tv_sr_end_meeting_layout_v2, null);
            setContentView(view);
            initTVLayout(view);
            Window dialogWindow = this.getWindow();
            int screenWidth = DisplayUtil.getScreenWidthPixels(mContext);
            int screenHeight = DisplayUtil.getScreenHeightPixels(mContext);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Portrait screens get almost the full width and landscape screens a third: 1920x1080
            // gives 640 pixels, 1080x1920 gives 1000.
            if (screenWidth < screenHeight) {
                lp.width = screenWidth - 80;
            } else {
                lp.width = screenWidth / 3;
            }
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sr_end_meeting_layout, null);
            setContentView(view);

            btnEMeet = (TextView) view.findViewById(R.id.btnEMeet);
            btnLMeet = (TextView) view.findViewById(R.id.btnLMeet);
            btnCMeet = (TextView) view.findViewById(R.id.btnCMeet);
            btnTitle = (TextView) view.findViewById(R.id.content);
            // Each button gets its own listener instance, and the instance tells the buttons apart
            // by view id.
            btnEMeet.setOnClickListener(new clickListener());
            btnLMeet.setOnClickListener(new clickListener());
            btnCMeet.setOnClickListener(new clickListener());
            if (isEnd) {
                btnTitle.setText(mContext.getResources().getString(R.string.sr_endMeetingContent));
                btnEMeet.setVisibility(View.VISIBLE);
            } else {
                btnTitle.setText(mContext.getResources().getString(R.string.sr_leaveMeetingContent));
                btnEMeet.setVisibility(View.GONE);
            }
            // Applies the phone or pad window size, gravity and dim now; the method is public so
            // it can run again after a configuration change.
            onConfigurationChanged();
        }
        // Every dismissal, whatever its cause, including one that follows an end or leave click,
        // reports onCancelMeeting to the listener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (clickListener != null) {
                    clickListener.onCancelMeeting();
                }
            }
        });
    }

    /**
     * Binds the box layout's buttons, which use different ids from the phone layout but fill the
     * same fields; unlike the phone branch it sets no prompt text and leaves btnTitle null.
     */
    private void initTVLayout(View view) {
        btnLMeet = (TextView) view.findViewById(R.id.tv_leave_meeting_txt);
        btnEMeet = (TextView) view.findViewById(R.id.tv_end_meeting_txt);
        btnCMeet = (TextView) view.findViewById(R.id.tv_cancel_meeting_txt);
        btnLMeet.setOnClickListener(new clickListener());
        btnEMeet.setOnClickListener(new clickListener());
        btnCMeet.setOnClickListener(new clickListener());
        if (isEnd) {
            btnEMeet.setVisibility(View.VISIBLE);
        } else {
            btnEMeet.setVisibility(View.GONE);
        }

    }

    /**
     * The flag is stored first so that a call before onCreate is picked up by init; btnEMeet is
     * still null then, so nothing else happens. After creation it redoes the end button visibility
     * and, outside box mode, the prompt.
     */
    public void updateEndOrLeaveMeetingDialog(boolean isEnd) {
        this.isEnd = isEnd;
        if (btnEMeet == null) {
            return;
        }
        try {
            if (PlatFormTypeUtil.isBox()) {
                if (isEnd) {
                    btnEMeet.setVisibility(View.VISIBLE);
                } else {
                    btnEMeet.setVisibility(View.GONE);
                }
            } else {
                if (isEnd) {
                    btnTitle.setText(mContext.getResources().getString(R.string.sr_endMeetingContent));
                    btnEMeet.setVisibility(View.VISIBLE);
                } else {
                    btnTitle.setText(mContext.getResources().getString(R.string.sr_leaveMeetingContent));
                    btnEMeet.setVisibility(View.GONE);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public void setWindowType() {
        // The window becomes TYPE_SYSTEM_ERROR only when the RomUtils check passes on API 19 or
        // lower; the type has to be set before show so it applies when the window is added.
        if(RomUtils.checkIsHuaweiRom() && Build.VERSION.SDK_INT<=Build.VERSION_CODES.KITKAT){
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        }
    }

    /**
     * May be set at any time; every callback checks it for null, so without a listener clicks and
     * dismissals report nothing.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * Does nothing on box devices. Pads get a bottom-anchored dialog at the pad width with a 0.6
     * dim, phones the mobile width with a lighter 0.3 dim; both can be cancelled by back or by an
     * outside touch.
     */
    public void onConfigurationChanged() {
        if (!PlatFormTypeUtil.isBox()) {
            if (CommonUtils.isPad(mContext)) {
                Window dialogWindow = this.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ToolsVideoUtil.getPadSecondDialogWidth(mContext);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.dimAmount = 0.6f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.setCancelable(true);
                this.setCanceledOnTouchOutside(true);
            } else {
                Window dialogWindow = this.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ToolsVideoUtil.getMobileDialogWidth(mContext);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.dimAmount = 0.3f;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.setCancelable(true);
                this.setCanceledOnTouchOutside(true);
            }
        }


    }

    /**
     * onCancelMeeting comes both from the cancel button and from the dismiss listener, so a cancel
     * click followed by a dismiss delivers it twice.
     */
    public interface ClickListenerInterface {

        public void onEndMeeting();

        public void onLeaveMeeting();

        public void onCancelMeeting();

    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Matches both the phone and the box ids, so this one class serves either layout;
            // clickListener below resolves to the outer field, not to this class.
            int viewId = v.getId();
            if(viewId == R.id.btnEMeet || viewId == R.id.tv_end_meeting_txt){
                if (clickListener != null) {
                    clickListener.onEndMeeting();
                }
            }else if(viewId == R.id.btnLMeet || viewId == R.id.tv_leave_meeting_txt){
                if (clickListener != null) {
                    clickListener.onLeaveMeeting();
                }
            }else if(viewId == R.id.btnCMeet || viewId == R.id.tv_cancel_meeting_txt){
                if (clickListener != null) {
                    clickListener.onCancelMeeting();
                }
            }


        }

    }


}
