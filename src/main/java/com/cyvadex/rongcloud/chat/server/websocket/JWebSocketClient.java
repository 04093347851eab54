/*
 * Extends the Java-WebSocket client so that open, text-message and close events are forwarded to a
 * single Listener. The handshake, close code, reason and remote flag are not passed on, and
 * onError does nothing.
 */
package com.cyvadex.rongcloud.chat.server.websocket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * 直播 socket 连接: hands what happens on the connection to its listener.
 */
public class JWebSocketClient extends WebSocketClient {

    public interface Listener {
        void onOpen();

        void onMessage(String message);

        void onClose();
    }

    private final Listener listener;

    public JWebSocketClient(URI serverUri, Listener listener) {
        super(serverUri);
        this.listener = listener;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        // Callbacks run on the library's connection thread, not the main thread, so listeners must
        // not touch views directly.
        listener.onOpen();
    }

    @Override
    public void onMessage(String message) {
        listener.onMessage(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        listener.onClose();
    }

    @Override
    public void onError(Exception ex) {
    }
}
