/*
 * Keeps one receiver per registered Context in a static map. Adapter state and headset connection
 * broadcasts are forwarded to the Context itself, which must implement BluetoothListener. Register
 * and unregister are paired by Context: unregister removes the map entry and unregisters that same
 * receiver instance.
 */
package com.fenratia.galmevel.base.util.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * Bluetooth changes. A context registered here that is a BluetoothListener is told the adapter
 * state (BluetoothAdapter.STATE_OFF 10 .. STATE_TURNING_OFF 13) or the headset connection state
 * (BluetoothProfile.STATE_CONNECTED 2, STATE_DISCONNECTED 0).
 */
public class BluetoothStatusReceiver extends BroadcastReceiver {
    public interface BluetoothListener {
        void onBluetoothChange(int status);
    }

    /**
     * The HashMap keeps a strong reference to each Context until unRegisterBluetoothSetRReceiver
     * removes it.
     */
    private static final Map<Context, BluetoothStatusReceiver> receivers = new HashMap<>();
    private final BluetoothListener listener;

    private BluetoothStatusReceiver(BluetoothListener listener) {
        this.listener = listener;
    }

    public static synchronized void registerBluetoothSetReceiver(Context context) {
        // Contexts that are not listeners are ignored, and so are repeat registrations, so calling
        // this twice registers only once.
        if (!(context instanceof BluetoothListener) || receivers.containsKey(context)) return;
        BluetoothStatusReceiver receiver = new BluetoothStatusReceiver((BluetoothListener) context);
        receivers.put(context, receiver);
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    public static synchronized void unRegisterBluetoothSetRReceiver(Context context) {
        BluetoothStatusReceiver receiver = receivers.remove(context);
        if (receiver != null) {
            try {
                // The IllegalArgumentException thrown when the receiver is not registered with
                // this context is ignored.
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            // If the extra is missing, the listener is given BluetoothAdapter.ERROR.
            listener.onBluetoothChange(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
            // A missing extra reads as STATE_DISCONNECTED, so the listener is told 0.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            // The in-between states, connecting (1) and disconnecting (3), are dropped.
            if (state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_DISCONNECTED) {
                listener.onBluetoothChange(state);
            }
        }
    }
}
