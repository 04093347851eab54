/*
 * Maps OrientationEventListener angles to four screen rotations and reports changes to one static
 * listener. The listener is shared by all instances, while lastRotation belongs to each instance.
 */
package com.fenratia.galmevel.video.listener;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;

/**
 * Turns the device angle into a screen rotation (Surface.ROTATION_*) and tells the registered
 * listener each time that rotation changes, with the old and the new one.
 */
public class MyOrientationDetector extends OrientationEventListener {
    /**
     * This is static, so every detector reports to the same listener, and a new add replaces the
     * old one.
     */
    private static onOrientationChanged listener;
    /**
     * It starts at -1, so the first reading only sets the baseline and fires no callback.
     */
    private int lastRotation = -1;

    public interface onOrientationChanged {
        void onScreenChange(int oldRotation, int rotation);
    }

    public MyOrientationDetector(Context context) {
        super(context);
    }

    public static void addOnOrientationChanged(onOrientationChanged orientationChanged) {
        listener = orientationChanged;
    }

    public static void removeOnOrientationChanged() {
        listener = null;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // ORIENTATION_UNKNOWN arrives when the device lies flat. It is skipped and does not change
        // lastRotation.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int rotation;
        // The angle is split into 90° sectors centred on 0, 90, 180 and 270. For example, 10 and
        // 350 give ROTATION_0, 100 gives ROTATION_270, 200 gives ROTATION_180 and 300 gives
        // ROTATION_90.
        if (orientation > 315 || orientation <= 45) {
            rotation = Surface.ROTATION_0;
        } else if (orientation <= 135) {
            rotation = Surface.ROTATION_270;
        } else if (orientation <= 225) {
            rotation = Surface.ROTATION_180;
        } else {
            rotation = Surface.ROTATION_90;
        }
        if (rotation != lastRotation) {
            int old = lastRotation;
            lastRotation = rotation;
            // Staying inside one sector gives no callback; the listener is told only when the
            // sector changes.
            if (old != -1 && listener != null) {
                listener.onScreenChange(old, rotation);
            }
        }
    }
}
