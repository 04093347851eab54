package com.cyvadex.rongcloud.chat.play.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络状态监听: tells a screen when the network changes: NET_NONE (997), NET_WIFI (998) or
 * NET_MOBILE (999). One listener per screen; registering again replaces it.
 */
public class NetStateUtil {

    public static final int NET_NONE = 997;
    public static final int NET_WIFI = 998;
    public static final int NET_MOBILE = 999;

    private static final Map<Activity, BroadcastReceiver> RECEIVERS = new HashMap<>();

    public interface NetChangeListener {
        void onNetStateChange(int netState);
    }

    public static synchronized void registerNetState(Activity activity, final NetChangeListener listener) {
        unregisterNetState(activity);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (listener != null) {
                    listener.onNetStateChange(getNetState(context));
                }
            }
        };
        activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        RECEIVERS.put(activity, receiver);
    }

    public static synchronized void unregisterNetState(Activity activity) {
        BroadcastReceiver receiver = RECEIVERS.remove(activity);
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    public static int getNetState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
    }
}
