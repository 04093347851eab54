/*
 * Binds a list of finance comments to list rows and reuses inflated rows through a holder stored
 * in each row's tag. Each row shows the commenter's avatar loaded through Glide, the name, the
 * comment text and the time. A delete icon appears only on comments whose ismine value is "1", and
 * tapping it passes that comment to the listener set with setOnFinanceCommentListListener. setData
 * swaps in a new backing list and asks the list view to redraw.
 */
package com.cyvadex.deputies.adapter.finance;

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
import com.cyvadex.common.library.webapi.vo.response.finance.FinanceCommentListRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;

import java.util.List;

public class FinanceCommentListAdapter extends BaseAdapter {
    private RequestManager glideMng;
    private Context mContext;
    private List<FinanceCommentListRetInfo.FinanceCommentInfo> commentList;
    private LayoutInflater mInflater;
    private OnFinanceCommentListListener mListener;

    /**
     * The Glide request manager is created once from the given context, so every row's image load
     * goes through the same manager.
     */
    public FinanceCommentListAdapter(Context context, List<FinanceCommentListRetInfo.FinanceCommentInfo> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        glideMng = Glide.with(context);
        commentList = data;
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only identifies a comment while the list order
        // stays the same.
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
        // A null convertView means no row is offered for reuse, so a new row is inflated and its
        // child views are looked up once and cached in the holder tag.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.finance_comment_list_item, parent, false);
            holder.img_delete = (ImageView) view.findViewById(R.id.img_delete);
            holder.img_header = (ImageView) view.findViewById(R.id.img_header);
            holder.txt_name = (TextView) view.findViewById(R.id.txt_name);
            holder.txt_content = (TextView) view.findViewById(R.id.txt_content);
            holder.txt_data = (TextView) view.findViewById(R.id.txt_data);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        FinanceCommentListRetInfo.FinanceCommentInfo info = commentList.get(position);
        String headIDs = info.getHeadportraitpath();
        // Only a non-empty path goes through SealUserInfoManager.getPictureHeaderDir, and an empty
        // or null path is handed to Glide as it is.
        if (!TextUtils.isEmpty(headIDs)) {
            headIDs = SealUserInfoManager.getPictureHeaderDir(headIDs);
        }
        // Loading into holder.img_header on every bind lets Glide replace any request left over
        // from the row's previous use. SOURCE caching keeps the downloaded original on disk.
        glideMng.load(headIDs).asBitmap().centerCrop().placeholder(R.drawable.news_list_default_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.img_header);

        holder.txt_name.setText(info.getPersonname());
        holder.txt_content.setText(info.getCommentcontent());
        holder.txt_data.setText(info.getCommenttime());
        // Visibility is set in both branches because a recycled row may still show the delete icon
        // from the comment it held before.
        if (info.getIsmine().equals("1")) {
            holder.img_delete.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind so that a click reports the comment now in
            // this row, not the one the row first showed.
            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDeleteClick(info);
                    }
                }
            });
        } else {
            holder.img_delete.setVisibility(View.GONE);
        }

        return view;
    }

    public void setData(List<FinanceCommentListRetInfo.FinanceCommentInfo> data) {
        commentList = data;
        notifyDataSetChanged();
    }

    public void setOnFinanceCommentListListener(OnFinanceCommentListListener listener) {
        mListener = listener;
    }

    /**
     * Caches the row's child views so that findViewById runs only once for each inflated row.
     */
    private class ViewHolder {
        private ImageView img_delete;
        private ImageView img_header;
        private TextView txt_name;
        private TextView txt_content;
        private TextView txt_data;
    }

    public interface OnFinanceCommentListListener {
        void onDeleteClick(FinanceCommentListRetInfo.FinanceCommentInfo info);
    }
}
