/*
 * A general list of users. setData copies the given users into the adapter's own list and redraws.
 * Each row shows the name and portrait and, once setAction has given a listener, a button with the
 * given text. A button click reports the row's position to that listener. setAction should be
 * called before rows are drawn, because getView reads the listener on every bind.
 */
package com.cyvadex.rongcloud.chat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.ui.view.XCRoundImageView;
import com.cyvadex.rongcloud.chat.R;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表 (contacts, search results, black list): picture and name, and, when an action is
 * given, a button on each row.
 */
public class UserRowAdapter extends BaseAdapter {

    /**
     * Receives the row's position. The listener maps it to a user with getItem.
     */
    public interface OnActionListener {
        void onAction(int position);
    }

    private final LayoutInflater mInflater;
    private final RequestManager glideMng;
    private final List<UserInfo> users = new ArrayList<>();
    private String actionText;
    /**
     * A null listener means rows have no action button.
     */
    private OnActionListener actionListener;

    public UserRowAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        glideMng = Glide.with(context);
    }

    public void setAction(String text, OnActionListener listener) {
        actionText = text;
        actionListener = listener;
    }

    /**
     * Clears, then copies, so later changes to the caller's list do not show here. A null list
     * makes addAll throw NullPointerException.
     */
    public void setData(List<UserInfo> list) {
        users.clear();
        users.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public UserInfo getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.rong_item_user, parent, false);
        }
        UserInfo user = getItem(position);
        ((TextView) convertView.findViewById(R.id.rong_item_name)).setText(user.getName());
        // A missing portrait gives Glide a null model, so the row shows the placeholder picture.
        glideMng.load(user.getPortraitUri() == null ? null : user.getPortraitUri().toString())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.de_default_portrait)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((XCRoundImageView) convertView.findViewById(R.id.rong_item_portrait));
        TextView action = (TextView) convertView.findViewById(R.id.rong_item_action);
        // Both branches set the button's visibility, because a recycled row may still carry the
        // other state.
        if (actionListener == null) {
            action.setVisibility(View.GONE);
        } else {
            action.setVisibility(View.VISIBLE);
            action.setText(actionText);
            // A new listener is attached on each bind and captures this row's position, so a
            // recycled view reports the row it now shows.
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onAction(position);
                }
            });
        }
        return convertView;
    }
}
