/*
 * Displays a news item's comments, each row showing the commenter's avatar, name, text and time.
 * Rows are recycled through a ViewHolder tag. Avatars are loaded by Glide from a path built by
 * SealUserInfoManager, and setData replaces the list and redraws.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.webapi.vo.response.CommentListRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;

import java.util.List;

/**
 * Lists the comments of a news item: avatar, name, text and time.
 */
public class CommentListAdapter extends BaseAdapter {
    private RequestManager glideMng;
    private Context mContext;
    private List<CommentListRetInfo.CommentInfo> commentList;
    private LayoutInflater mInflater;

    public CommentListAdapter(Context context, List<CommentListRetInfo.CommentInfo> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // One Glide request manager, tied to the given context, is reused for every row's image.
        glideMng = Glide.with(context);
        commentList = data;
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.comment_list_item, parent, false);
            holder.img_header = (ImageView) view.findViewById(R.id.img_header);
            holder.txt_name = (TextView) view.findViewById(R.id.txt_name);
            holder.txt_content = (TextView) view.findViewById(R.id.txt_content);
            holder.txt_data = (TextView) view.findViewById(R.id.txt_data);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        CommentListRetInfo.CommentInfo info = commentList.get(position);
        String headIDs = info.getHeadportraitpath();
        // Only a non-empty value is turned into a picture path; null or empty values go to Glide
        // unchanged.
        if (!TextUtils.isEmpty(headIDs)) {
            headIDs = SealUserInfoManager.getPictureHeaderDir(headIDs);
        }
        // Each bind starts a new load into the same ImageView, so a recycled row's old avatar is
        // replaced. The placeholder shows until the image arrives, and the source data is kept in
        // Glide's disk cache.
        glideMng.load(headIDs).asBitmap().centerCrop().placeholder(R.drawable.news_list_default_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.img_header);

        holder.txt_name.setText(info.getPersonname());
        holder.txt_content.setText(info.getCommentcontent());
        // The time is shown as received, with no formatting.
        holder.txt_data.setText(info.getCommenttime());
        return view;
    }

    public void setData(List<CommentListRetInfo.CommentInfo> data) {
        // The list reference is replaced, not copied; notifyDataSetChanged makes the list view
        // rebind its visible rows.
        commentList = data;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private ImageView img_header;
        private TextView txt_name;
        private TextView txt_content;
        private TextView txt_data;
    }
}
