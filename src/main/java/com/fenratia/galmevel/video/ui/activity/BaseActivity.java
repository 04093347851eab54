/*
 * Lifecycle drives the shared plumbing. onCreate registers the network receiver and observer and
 * looks up the proximity sensor, onResume and onPause attach and detach the sensor listener, and
 * onDestroy drops the network observer. Subclasses answer through the abstract hooks, each called
 * from one listener callback. Their overrides of these lifecycle methods must call super, or the
 * registrations no longer pair up.
 */
package com.fenratia.galmevel.video.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Window;

import com.fenratia.galmevel.base.NetBean;
import com.fenratia.galmevel.base.util.receiver.BluetoothStatusReceiver;
import com.fenratia.galmevel.base.util.receiver.HeadStatusReceiver;
import com.fenratia.galmevel.base.util.receiver.NetChangeObserver;
import com.fenratia.galmevel.base.util.receiver.NetStateReceiver;

/**
 * Base of the module's activities. It hides the title bar unless isSupportActionBar(), and hands
 * the subclasses network changes, the proximity sensor (near = true) and, once they register the
 * headset/Bluetooth receivers with themselves, headset plugs and Bluetooth states.
 */
public abstract class BaseActivity extends Activity implements HeadStatusReceiver.HeadsetListener,
        BluetoothStatusReceiver.BluetoothListener {
    /**
     * Set to this activity in onCreate, so it is still null in a subclass until super.onCreate has
     * run.
     */
    protected Context mContext;
    private SensorManager sensorManager;
    /**
     * Null when the device has no proximity sensor or no SensorManager. onResume and onPause then
     * skip the listener entirely.
     */
    private Sensor proximity;

    /**
     * On each network event the status display is updated first, and then the subclass hook is
     * called.
     */
    private final NetChangeObserver netChangeObserver = new NetChangeObserver() {
        @Override
        public void onNetConnected(NetBean netBean) {
            showNetStatus(true);
            onNetworkConnected(netBean);
        }

        @Override
        public void onNetDisConnect() {
            showNetStatus(false);
            onNetworkDisConnected();
        }
    };

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // A reading below the sensor's maximum range counts as near. For example, with a
            // maximum range of 5, a reading of 0 gives true and a reading of 5 gives false.
            onSensorEventChange(event.values[0] < proximity.getMaximumRange());
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this check runs ahead
        // of super.onCreate and before any setContentView in the subclass.
        if (!isSupportActionBar()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        NetStateReceiver.registerNetworkStateReceiver(this);
        NetStateReceiver.registerObserver(netChangeObserver);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        proximity = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (proximity != null) {
            // Listening only while resumed keeps sensor callbacks away from a paused activity.
            // onPause unregisters this same listener.
            sensorManager.registerListener(sensorListener, proximity, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (proximity != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the observer here stops network callbacks from reaching an activity that is
        // being destroyed.
        NetStateReceiver.removeRegisterObserver(netChangeObserver);
        super.onDestroy();
    }

    /**
     * The network now in use, or null when there is none.
     */
    protected NetBean getNetType() {
        return NetStateReceiver.getNetType();
    }

    @Override
    public void onHeadsetPlug(boolean isPlugged) {
        onHeadsetStatus(isPlugged);
    }

    @Override
    public void onBluetoothChange(int status) {
        onBluetooth(status);
    }

    /**
     * Called with true when the network connects and false when it goes away.
     */
    public void showNetStatus(boolean isOk) {
    }

    /**
     * Read at the start of onCreate: returning false removes the window's title bar.
     */
    protected abstract boolean isSupportActionBar();

    protected abstract void onNetworkConnected(NetBean netBean);

    protected abstract void onNetworkDisConnected();

    protected abstract void onBluetooth(int status);

    protected abstract void onHeadsetStatus(boolean isPlugged);

    /**
     * Receives true when something comes near the proximity sensor and false when it moves away,
     * once per reading while the activity is resumed.
     */
    protected abstract void onSensorEventChange(boolean isNear);
}
