/*
 * Bound service holding one socket client. onCreate reads the saved address and starts connecting;
 * once open, onOpen sends a login message built from preference values, and each text message
 * received is rebroadcast inside this app. Screens bind, take the service from the binder's
 * getService and send through sendMsg. onDestroy closes the client and clears it, so later sends
 * do nothing.
 */
package com.cyvadex.rongcloud.chat.server.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.webapi.vo.request.live.LiveSocketInfo;

import java.net.URI;

/**
 * 直播 socket 服务: connects to the live socket saved as "websocket_url", signs in for the room
 * ("websocket_key", "websocket_userid", "websocket_category"), and passes every message it gets
 * to the screens as the broadcast "com.cyvadex.servicecallback.content" (extra "message").
 */
public class JWebSocketClientService extends Service implements JWebSocketClient.Listener {

    public static final String ACTION_CONTENT = "com.cyvadex.servicecallback.content";
    private static final String TAG = "JWebSocketClientService";

    /**
     * Null when no address was saved, when the address failed to parse, or after onDestroy; every
     * use here checks for null.
     */
    public JWebSocketClient client;
    private final JWebSocketClientBinder binder = new JWebSocketClientBinder();
    private PreferenceUtil util;

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        util = new PreferenceUtil(this);
        String url = util.getStringValue(PreferenceUtil.WEBSOCKET_URL, "");
        // With no address the service still runs without a client, and sendMsg drops everything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // URI.create throws IllegalArgumentException on a malformed address, caught below;
            // connect returns at once and connects on a background thread.
            client = new JWebSocketClient(URI.create(url), this);
            client.connect();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "bad socket address: " + url);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: a killed service is not recreated until it is started or bound again.
        return START_NOT_STICKY;
    }

    public void sendMsg(String msg) {
        // Text sent before the socket opens or after it closes is dropped without error, not
        // queued.
        if (client != null && client.isOpen()) {
            client.send(msg);
        }
    }

    @Override
    public void onOpen() {
        LiveSocketInfo login = new LiveSocketInfo();
        // Preferences are read when the socket opens, so values stored after onCreate still reach
        // the login.
        login.setKey(util.getStringValue(PreferenceUtil.WEBSOCKET_KEY, ""));
        login.setData(util.getStringValue(PreferenceUtil.WEBSOCKET_USERID, ""));
        login.setType("login");
        login.setCategory(util.getStringValue(PreferenceUtil.WEBSOCKET_CATEGORY, ""));
        // The show flag defaults to "0"; the other fields default to empty strings.
        login.setShowAudience(util.getStringValue(PreferenceUtil.WEBSOCKET_SHOW, "0"));
        sendMsg(JsonUtil.writeObjectToJson(login));
    }

    @Override
    public void onMessage(String message) {
        Intent intent = new Intent(ACTION_CONTENT);
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(getPackageName());
        intent.putExtra("message", message);
        sendBroadcast(intent);
    }

    @Override
    public void onClose() {
        Log.d(TAG, "socket closed");
    }

    @Override
    public void onDestroy() {
        if (client != null) {
            client.close();
            // Clearing the field makes later sendMsg calls see null instead of a closed client.
            client = null;
        }
        super.onDestroy();
    }
}
