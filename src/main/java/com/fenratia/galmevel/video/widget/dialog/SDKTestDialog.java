/*
 * Shows a popup panel of eight test buttons. Seven buttons send a two-string event to the
 * listener's onSdkTest method; the volume button calls onVolume instead. The content view is
 * inflated and wired in the constructor. Calling showPopupWindow repeatedly toggles the popup
 * between shown and dismissed. The host context is kept only to find an anchor window when the
 * popup is shown.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.fenratia.galmevel.video.R;

/**
 * Description: <SDK测试画面><br>
 */
public class SDKTestDialog extends PopupWindow {

    private Context mContext;
    /**
     * Read in showPopupWindow, which anchors to this context's decor view when it is an Activity.
     */
    private Context mHostContext;
    private Button btn_start;
    private Button btn_wavstart;
    private Button btn_wavstop;
    private Button btn_mediacorelogstart;
    private Button btn_mediacorelogstop;
    private Button btn_srlogstart;
    private Button btn_srlogstop;
    private Button btn_volume;
    private ClickListenerInterface clickListener;

    public SDKTestDialog(Context context) {
        // The application context inflates the content view; the given context supplies the host window.
        this.mContext = context.getApplicationContext();
        this.mHostContext = context;
        View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.sr_sdk_test_view, null);
        findview(contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key input. Outside-touchable delivers touches outside the
        // popup's bounds to it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Resolves all eight buttons and gives each its own listener. It runs in the constructor
     * before showPopupWindow, which may use btn_start as its anchor.
     */
    private void findview(View v) {
        btn_start = (Button) v.findViewById(R.id.btn_start);
        btn_wavstart = (Button) v.findViewById(R.id.btn_wavstart);
        btn_wavstop = (Button) v.findViewById(R.id.btn_wavstop);
        btn_mediacorelogstart = (Button) v
                .findViewById(R.id.btn_mediacorelogstart);
        btn_mediacorelogstop = (Button) v
                .findViewById(R.id.btn_mediacorelogstop);
        btn_srlogstart = (Button) v.findViewById(R.id.btn_srlogstart);
        btn_srlogstop = (Button) v.findViewById(R.id.btn_srlogstop);
        btn_volume = (Button) v.findViewById(R.id.btn_volume);
        btn_start.setOnClickListener(new clickListener());
        btn_wavstart.setOnClickListener(new clickListener());
        btn_wavstop.setOnClickListener(new clickListener());
        btn_mediacorelogstart.setOnClickListener(new clickListener());
        btn_mediacorelogstop.setOnClickListener(new clickListener());
        btn_srlogstart.setOnClickListener(new clickListener());
        btn_srlogstop.setOnClickListener(new clickListener());
        btn_volume.setOnClickListener(new clickListener());
    }

    /**
     * A call while the popup is shown dismisses it. Otherwise it is shown top-centered, 200 px
     * below the top of the anchor's window. A host context that is not an Activity makes btn_start
     * the anchor.
     */
    public void showPopupWindow() {
        if (!isShowing()) {
            View parent = mHostContext instanceof Activity
                    ? ((Activity) mHostContext).getWindow().getDecorView() : btn_start;
            showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 200);

        } else {
            dismiss();
        }
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * *********************************处理点击事件*******************************
     */
    private class clickListener implements android.view.View.OnClickListener {
        public void onClick(View v) {
            int i1 = v.getId();
            // Seven buttons map to a two-element array: the constant "gbz" plus an action word
            // naming the button. For example, btn_wavstop sends {"gbz", "wavstop"}. A fresh array
            // is built on every click.
            if (i1 == R.id.btn_start) {
                String[] Event = new String[]{"gbz", "start"};
                if (clickListener != null) {
                    clickListener.onSdkTest(Event);
                }

            } else if (i1 == R.id.btn_wavstart) {
                String[] Event = new String[]{"gbz", "wavstart"};
                if (clickListener != null) {
                    clickListener.onSdkTest(Event);
                }

            } else if (i1 == R.id.btn_wavstop) {
                String[] Event = new String[]{"gbz", "wavstop"};
                if (clickListener != null) {
                    clickListener.onSdkTest(Event);
                }

            } else if (i1 == R.id.btn_mediacorelogstart) {
                String[] Event = new String[]{"gbz", "mediacorelogstart"};
                if (clickListener != null) {
                    clickListener.onSdkTest(Event);
                }

            } else if (i1 == R.id.btn_mediacorelogstop) {
                String[] Event = new String[]{"gbz", "mediacorelogstop"};
                if (clickListener != null) {
                    clickListener.onSdkTest(Event);
                }

            } else if (i1 == R.id.btn_srlogstart) {
                String[] Event = new String[]{"gbz", "srlogstart"};
                if (clickListener != null) {
                    clickListener.onSdkTest(Event);
                }

            } else if (i1 == R.id.btn_srlogstop) {
                String[] Event = new String[]{"gbz", "srlogstop"};
                if (clickListener != null) {
                    clickListener.onSdkTest(Event);
                }

            } else if (i1 == R.id.btn_volume) {
                if (clickListener != null) {
                    clickListener.onVolume();
                }

            }
        }
    }

    public interface ClickListenerInterface {

        /**
         * For every shown button, Event[0] is "gbz" and Event[1] is the clicked button's action
         * word.
         */
        public void onSdkTest(String[] Event);

        void onVolume();
    }
}
