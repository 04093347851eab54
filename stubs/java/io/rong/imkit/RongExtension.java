/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.RongExtension): the input area of a
 * conversation, which knows its conversation, opens and closes its plugin panel, and starts a
 * plugin's screen so that the result goes back to that plugin.
 */
package io.rong.imkit;

import android.content.Intent;
import android.support.v4.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public class RongExtension {
    private final Fragment fragment;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final Map<Integer, IPluginModule> pending = new HashMap<>();
    private boolean expanded;

    public RongExtension(Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void collapseExtension() {
        expanded = false;
    }

    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        pending.put(requestCode, plugin);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Hands a result to the plugin that started the screen; false when none did. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = pending.remove(requestCode);
        if (plugin == null) {
            return false;
        }
        plugin.onActivityResult(requestCode, resultCode, data);
        return true;
    }
}
