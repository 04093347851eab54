/*
 * Stand-in for the vendor library's HDMI-in camera watcher (served by no registry): follows the
 * system's HDMI plug broadcast and keeps the last known state.
 */
package com.miravel.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HdmiUtil {
    private static final String ACTION_HDMI_PLUGGED = "android.intent.action.HDMI_PLUGGED";
    private static final String EXTRA_HDMI_PLUGGED_STATE = "state";
    private static HdmiUtil instance;

    private boolean plugged;
    private BroadcastReceiver receiver;

    public interface onHdmiCameraListener {
        void onHdmiCameraAttach();

        void onHdmiCameraDettach();
    }

    private HdmiUtil() {
    }

    public static synchronized HdmiUtil getInstance() {
        if (instance == null) {
            instance = new HdmiUtil();
        }
        return instance;
    }

    public boolean getHdmiStatus() {
        return plugged;
    }

    public void registerHdmi(Context context, final onHdmiCameraListener listener) {
        unRegisterHdmi(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                boolean now = intent.getBooleanExtra(EXTRA_HDMI_PLUGGED_STATE, false);
                if (now == plugged) {
                    return;
                }
                plugged = now;
                if (listener != null) {
                    if (now) {
                        listener.onHdmiCameraAttach();
                    } else {
                        listener.onHdmiCameraDettach();
                    }
                }
            }
        };
        // The broadcast is sticky, so registering returns the current state at once.
        Intent current = context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ACTION_HDMI_PLUGGED));
        if (current != null) {
            plugged = current.getBooleanExtra(EXTRA_HDMI_PLUGGED_STATE, false);
        }
    }

    public void unRegisterHdmi(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
