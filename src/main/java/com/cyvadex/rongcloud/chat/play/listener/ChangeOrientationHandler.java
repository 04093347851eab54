/*
 * Turns rotation-angle messages into requested screen orientations for the held activity and
 * reports landscape or portrait to an optional listener. Only messages whose what is 888 are acted
 * on, and every message is then passed on to the base Handler.
 */
package com.cyvadex.rongcloud.chat.play.listener;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

public class ChangeOrientationHandler extends Handler {

    private Activity activity;
    private OnChangeOrientationListener mListener;

    public ChangeOrientationHandler(Activity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 888) {

            // arg1 carries the device rotation angle in degrees
            int orientation = msg.arg1;
            // Each 90-degree sector maps to one orientation; for example, arg1 = 100 falls in
            // 45–135, so reverse landscape is requested and 0 is reported. Angles of exactly 0,
            // 45, 135, 225, 315 or 360 match no branch and change nothing.
            if (orientation > 45 && orientation < 135) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                if (mListener != null) {
                    // State 0 means landscape and 1 means portrait, for both the normal and
                    // reversed variants.
                    mListener.onChange(0);
                }
            } else if (orientation > 135 && orientation < 225) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                if (mListener != null) {
                    mListener.onChange(1);
                }
            } else if (orientation > 225 && orientation < 315) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (mListener != null) {
                    mListener.onChange(0);
                }
            } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (mListener != null) {
                    mListener.onChange(1);
                }
            }
        }
        super.handleMessage(msg);
    }

    public void setOnChangeOrientationListener(OnChangeOrientationListener l) {
        mListener = l;
    }

    public interface OnChangeOrientationListener {
        void onChange(int state);
    }
}
