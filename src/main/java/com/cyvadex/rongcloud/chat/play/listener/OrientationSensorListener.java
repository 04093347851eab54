package com.cyvadex.rongcloud.chat.play.listener;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * 重力感应: turns accelerometer readings into the device's rotation angle (0-359 degrees,
 * 0 = upright) and sends it to the handler as message 888 (angle in arg1) when it changes.
 */
public class OrientationSensorListener implements SensorEventListener {

    private static final int WHAT = 888;
    private final Handler rotateHandler;
    private int lastOrientation = -1;

    public OrientationSensorListener(Handler handler) {
        rotateHandler = handler;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = -event.values[0];
        float y = -event.values[1];
        float z = -event.values[2];
        int orientation = -1;
        // Lying flat gives no usable angle.
        if (4 * (x * x + y * y) >= z * z) {
            orientation = 90 - (int) Math.round(Math.toDegrees(Math.atan2(-y, x)));
            while (orientation >= 360) {
                orientation -= 360;
            }
            while (orientation < 0) {
                orientation += 360;
            }
        }
        if (orientation != -1 && orientation != lastOrientation && rotateHandler != null) {
            lastOrientation = orientation;
            rotateHandler.obtainMessage(WHAT, orientation, 0).sendToTarget();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
