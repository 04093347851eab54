/*
 * Keeps one receiver per registered Context in a static map and forwards headset plug broadcasts
 * to the Context, which must implement HeadsetListener. Unregistering by the same Context removes
 * the entry and unregisters that receiver.
 */
package com.fenratia.galmevel.base.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * Headset plugged in or out. A context registered here that is a HeadsetListener is told
 * whether a headset is now plugged in.
 */
public class HeadStatusReceiver extends BroadcastReceiver {
    public interface HeadsetListener {
        void onHeadsetPlug(boolean isPlugged);
    }

    private static final Map<Context, HeadStatusReceiver> receivers = new HashMap<>();
    private final HeadsetListener listener;

    private HeadStatusReceiver(HeadsetListener listener) {
        this.listener = listener;
    }

    public static synchronized void registerHeadSetReceiver(Context context) {
        // Contexts that are not listeners are ignored, and so are repeat registrations.
        if (!(context instanceof HeadsetListener) || receivers.containsKey(context)) return;
        HeadStatusReceiver receiver = new HeadStatusReceiver((HeadsetListener) context);
        receivers.put(context, receiver);
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    public static synchronized void unRegisterHeadSetReceiver(Context context) {
        HeadStatusReceiver receiver = receivers.remove(context);
        if (receiver != null) {
            try {
                // The exception thrown for a receiver that is not registered with this context is
                // ignored.
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The "state" extra is 1 for plugged in and 0 for unplugged, and intents without it are
        // skipped. ACTION_HEADSET_PLUG is sticky, so the listener is usually told the current
        // state right after it registers.
        if (intent.hasExtra("state")) {
            listener.onHeadsetPlug(intent.getIntExtra("state", 0) == 1);
        }
    }
}
