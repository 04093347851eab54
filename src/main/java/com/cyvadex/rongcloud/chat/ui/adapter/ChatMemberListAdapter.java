/*
 * Shows one row per member, with name and round portrait, from a list the caller owns. setData
 * swaps in a new list and redraws. getView inflates or reuses a row, sets the name and lets Glide
 * load the picture into it.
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

import java.util.List;

/**
 * 直播间观众: picture and name of each member.
 */
public class ChatMemberListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final RequestManager glideMng;
    private List<UserInfo> memberList;

    public ChatMemberListAdapter(Context context, List<UserInfo> memberList) {
        this.mInflater = LayoutInflater.from(context);
        this.glideMng = Glide.with(context);
        // The caller's list is kept by reference, not copied, so the caller's changes show after a
        // notify.
        this.memberList = memberList;
    }

    public void setData(List<UserInfo> memberList) {
        this.memberList = memberList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return memberList == null ? 0 : memberList.size();
    }

    @Override
    public UserInfo getItem(int position) {
        // Only called for positions below getCount, so a null list is never indexed here.
        return memberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A null convertView means there is no row to reuse, so one is inflated. A recycled
            // row is rebound below.
            convertView = mInflater.inflate(R.layout.live_camera_personal_list_item, parent, false);
        }
        UserInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(info.getName());
        XCRoundImageView img = (XCRoundImageView) convertView.findViewById(R.id.img_friend);
        // A member without a portrait passes a null model, so Glide shows a fallback image, here
        // the placeholder. The image is decoded as a still bitmap, cropped to the view, and its
        // downloaded source is cached on disk.
        glideMng.load(info.getPortraitUri() == null ? null : info.getPortraitUri().toString())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.rc_default_portrait)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(img);
        return convertView;
    }
}
