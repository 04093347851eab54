/*
 * Registers one connectivity receiver with the application context. On each broadcast it reads the
 * network through NetUtils and tells every registered NetChangeObserver whether the device is
 * connected. The same stored context also answers the getNetType and isNetworkAvailable queries.
 */
package com.fenratia.galmevel.base.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.fenratia.galmevel.base.NetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity changes (registered once for the app by registerNetworkStateReceiver) and
 * tells the registered NetChangeObservers.
 */
public class NetStateReceiver extends BroadcastReceiver {
    /**
     * The application context, not the caller's, is stored and used for registration, so the
     * receiver lives as long as the app.
     */
    private static Context appContext;
    private static NetStateReceiver receiver;
    private static final List<NetChangeObserver> observers = new ArrayList<>();

    public static synchronized void registerNetworkStateReceiver(Context context) {
        // Only the first call registers; later calls do nothing.
        if (receiver != null) return;
        appContext = context.getApplicationContext();
        receiver = new NetStateReceiver();
        appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static NetBean getNetType() {
        return NetUtils.getNetBean(appContext);
    }

    public static boolean isNetworkAvailable() {
        // This returns true while appContext is null, that is, before registerNetworkStateReceiver
        // has run. After that, it is true only while NetUtils reports a connected network.
        return appContext == null || getNetType() != null;
    }

    public static synchronized void registerObserver(NetChangeObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public static synchronized void removeRegisterObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetBean bean = NetUtils.getNetBean(context);
        List<NetChangeObserver> copy;
        synchronized (NetStateReceiver.class) {
            // Observers are copied under the lock, so callbacks run without the lock held and may
            // add or remove observers without breaking the loop.
            copy = new ArrayList<>(observers);
        }
        for (NetChangeObserver observer : copy) {
            // Every broadcast calls onNetConnected while any network is up, even if the device was
            // already connected before it.
            if (bean != null) {
                observer.onNetConnected(bean);
            } else {
                observer.onNetDisConnect();
            }
        }
    }
}
