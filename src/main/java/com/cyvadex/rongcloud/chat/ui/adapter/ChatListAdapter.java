/*
 * Keeps the messages of a room in arrival order and shows each one as a single styled TextView,
 * built in code without a layout. getView picks the text by message type: text, notification and
 * gift each give their own string.
 */
package com.cyvadex.rongcloud.chat.ui.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.rongcloud.chat.message.live.GiftMessage;

import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间消息列表: one line per message (texts, notices, gifts and likes).
 */
public class ChatListAdapter extends BaseAdapter {

    private final List<MessageContent> msgList = new ArrayList<>();

    /**
     * Only appends. Nothing here removes entries or calls notifyDataSetChanged, so the caller must
     * refresh the list.
     */
    public void addMessage(MessageContent msg) {
        msgList.add(msg);
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public MessageContent getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on recycled views being TextViews that this adapter made earlier.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(parent.getContext());
            // Styling is applied only to new views. Recycled views keep the style they already
            // have.
            view.setTextColor(0xFFFFFFFF);
            view.setShadowLayer(2, 1, 1, 0xFF000000);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // These padding values are raw pixels, while the text size above is in sp.
            view.setPadding(8, 4, 8, 4);
        }
        MessageContent content = getItem(position);
        // Any other message type is drawn as an empty line.
        String text = "";
        if (content instanceof TextMessage) {
            text = ((TextMessage) content).getContent();
        } else if (content instanceof InformationNotificationMessage) {
            text = ((InformationNotificationMessage) content).getMessage();
        } else if (content instanceof GiftMessage) {
            text = ((GiftMessage) content).getContent();
        }
        view.setText(text);
        return view;
    }
}
