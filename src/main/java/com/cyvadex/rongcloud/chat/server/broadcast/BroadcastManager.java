package com.cyvadex.rongcloud.chat.server.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用内广播：one receiver per action, delivered inside the app only.
 */
public class BroadcastManager {

    private static BroadcastManager instance;
    private final LocalBroadcastManager localManager;
    private final Map<String, BroadcastReceiver> receiverMap = new HashMap<>();

    private BroadcastManager(Context context) {
        localManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    /**
     * 添加广播接收 (replaces the receiver that action had)
     */
    public synchronized void addAction(String action, BroadcastReceiver receiver) {
        destroy(action);
        localManager.registerReceiver(receiver, new IntentFilter(action));
        receiverMap.put(action, receiver);
    }

    public void sendBroadcast(String action) {
        localManager.sendBroadcast(new Intent(action));
    }

    /**
     * 注销广播接收
     */
    public synchronized void destroy(String action) {
        BroadcastReceiver receiver = receiverMap.remove(action);
        if (receiver != null) {
            localManager.unregisterReceiver(receiver);
        }
    }
}
