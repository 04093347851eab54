/*
 * Registers, once per process, a listener for incoming IM messages and a receiver for the sign-out
 * broadcast. Chat-room messages go on to ListenerManager. A sign-out disconnects the IM and
 * overwrites the saved sign-in. init must run before getInstance; until then getInstance returns
 * null.
 */
package com.cyvadex.rongcloud.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.vo.vo.base.UserLoginPreferencesInfo;
import com.cyvadex.rongcloud.chat.listener.ListenerManager;
import com.cyvadex.rongcloud.chat.server.broadcast.BroadcastManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * 融云相关监听 (the chat context): hands the chat-room messages that arrive to the screens
 * listening through ListenerManager, and disconnects the IM and forgets the saved sign-in when
 * the user signs out ("DEPUTIES_EXIT").
 */
public class SealAppContext implements RongIMClient.OnReceiveMessageListener {

    /**
     * The action the receiver added in init is registered under with BroadcastManager.
     */
    public static final String EXIT = "DEPUTIES_EXIT";

    private static SealAppContext instance;
    private final Context mContext;

    private SealAppContext(Context context) {
        // Only the application context is kept, so the long-lived instance holds no activity.
        mContext = context.getApplicationContext();
    }

    public static void init(Context context) {
        // Later calls to init do nothing, so the listener and receiver are added only once.
        if (instance == null) {
            instance = new SealAppContext(context);
            RongIMClient.setOnReceiveMessageListener(instance);
            BroadcastManager.getInstance(context).addAction(EXIT, new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (RongIM.getInstance() != null) {
                        RongIM.getInstance().disconnect();
                    }
                    // Saving an empty UserLoginPreferencesInfo replaces the stored sign-in
                    // details.
                    new PreferenceUtil(context).save(new UserLoginPreferencesInfo());
                }
            });
        }
    }

    public static SealAppContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public boolean onReceived(Message message, int left) {
        // Only chat-room messages are passed on and reported as handled (true); every other
        // conversation type returns false.
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            ListenerManager.getInstance().sendChatBroadCast(message.getContent());
            return true;
        }
        return false;
    }
}
