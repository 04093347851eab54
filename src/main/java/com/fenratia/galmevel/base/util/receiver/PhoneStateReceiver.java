/*
 * Registers at most one phone-state receiver. Each broadcast's state string is turned into a
 * TelephonyManager.CALL_STATE_* number and passed to every registered PhoneChangeObserver.
 * Observers are kept apart from the receiver, so they stay registered across unregister and
 * re-register.
 */
package com.fenratia.galmevel.base.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches phone-call state and tells the PhoneChangeObservers the TelephonyManager.CALL_STATE_*.
 */
public class PhoneStateReceiver extends BroadcastReceiver {
    /**
     * A non-null value means a receiver is registered; registering again does nothing until
     * unRegisterPhoneSetReceiver clears it.
     */
    private static PhoneStateReceiver receiver;
    private static final List<PhoneChangeObserver> observers = new ArrayList<>();

    public static synchronized void registerPhoneSetReceiver(Context context) {
        if (receiver != null) return;
        receiver = new PhoneStateReceiver();
        context.registerReceiver(receiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    public static synchronized void unRegisterPhoneSetReceiver(Context context) {
        if (receiver == null) return;
        try {
            // This should be the same context used to register; otherwise the exception is ignored
            // and the receiver is still cleared.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
        // The receiver is cleared even if unregistering failed, so the next register call creates
        // and registers a new one.
        receiver = null;
    }

    public static synchronized void registerObserver(PhoneChangeObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public static synchronized void removeRegisterObserver(PhoneChangeObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String extra = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        int state;
        // RINGING becomes 1 and OFFHOOK becomes 2. Any other value, including a missing extra,
        // becomes IDLE (0).
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(extra)) {
            state = TelephonyManager.CALL_STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(extra)) {
            state = TelephonyManager.CALL_STATE_OFFHOOK;
        } else {
            state = TelephonyManager.CALL_STATE_IDLE;
        }
        List<PhoneChangeObserver> copy;
        synchronized (PhoneStateReceiver.class) {
            // Observers are copied under the lock, so callbacks run unlocked and may change the
            // observer list.
            copy = new ArrayList<>(observers);
        }
        for (PhoneChangeObserver observer : copy) {
            observer.onPhoneChangeStatus(state);
        }
    }
}
