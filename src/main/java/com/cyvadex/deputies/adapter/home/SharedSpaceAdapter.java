/*
 * Binds each shared post from a list to a reusable row. A row shows the author's avatar, name,
 * organisation, title, body text with an expand/collapse toggle, an optional remark, share time,
 * like and comment counts, a picture grid and a comment list. getView reuses recycled rows through
 * a ViewHolder, resets the states it only sets conditionally, then fills every field from the item
 * at that position. Whether a body is expanded is stored on the data item itself, so it survives
 * scrolling and is read back on every bind. Picture, like and comment taps go to the single
 * OnSpaceListListener; with no listener they are dropped.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;

import java.util.List;

public class SharedSpaceAdapter extends BaseAdapter {
    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Caller-owned list of posts; the adapter keeps this reference rather than a copy, and setData
     * swaps it.
     */
    private List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> spceList;

    private RequestManager glideMng;

    private OnSpaceListListener mListener;

    /**
     * Button labels loaded once in the constructor: allTxt is shown while the body is collapsed,
     * otherTxt while it is expanded.
     */
    private String allTxt = "";

    private String otherTxt = "";

    public SharedSpaceAdapter(Context context, List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> dataList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        glideMng = Glide.with(mContext);
        spceList = dataList;
        allTxt = context.getResources().getString(R.string.shared_space_all_txt);
        otherTxt = context.getResources().getString(R.string.shared_space_other_txt);
    }

    /**
     * Row count follows the current list, so an empty list shows no rows.
     */
    public int getCount() {
        return spceList.size();
    }

    /**
     * Items are not exposed here; callers receive the post directly through the listener callbacks
     * instead.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A new row is inflated and its views are looked up only once; the holder is stored as the
        // view's tag so recycled rows skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.shared_space_list_item, parent, false);

            holder.img_header = (ImageView) convertView.findViewById(R.id.img_header);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
            holder.txt_content_btn = (TextView) convertView.findViewById(R.id.txt_content_btn);
            holder.my_gridview = (MyGridView) convertView.findViewById(R.id.my_gridview);
            holder.txt_remark = (TextView) convertView.findViewById(R.id.txt_remark);
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            holder.txt_favorite = (TextView) convertView.findViewById(R.id.txt_favorite);
            holder.txt_comment = (TextView) convertView.findViewById(R.id.txt_comment);
            holder.linear_commend = (LinearLayout) convertView.findViewById(R.id.linear_commend);
            holder.mylistview = (MyListView) convertView.findViewById(R.id.mylistview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row keeps the previous post's state, so the like selection and the remark are
        // cleared here and switched back on below only when this post needs them.
        holder.txt_favorite.setSelected(false);
        holder.txt_remark.setVisibility(View.GONE);

        final GetPersonalResumptionRetInfo.PersonalResumptionListItem item = spceList.get(position);

        String headurl = item.getHeadportraitpath();

        // Only a non-empty path is passed through getPictureHeaderDir; an empty or null one goes
        // to Glide unchanged.
        if (!TextUtils.isEmpty(headurl)) {
            headurl = SealUserInfoManager.getPictureHeaderDir(headurl);
        }

        // Loaded as a centre-cropped bitmap with the source data cached on disk; the default
        // header image covers the view while it loads.
        glideMng.load(headurl)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.header_default_img)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.img_header);

        holder.txt_name.setText(item.getCreaterrealname());

        holder.txt_unit.setText(item.getOrganizername());

        holder.txt_title.setText(item.getTitle());

        // The 60-character cut-off uses the raw length: a 59-character body is shown whole with no
        // button, while a 60-character one gets the button and starts at three lines unless the
        // item is marked expanded.
        String content = item.getContent();

        // Short content is shown in full; longer content gets an expand/collapse button
        if (content.length() < 60) {
            holder.txt_content.setMaxLines(Integer.MAX_VALUE);
            holder.txt_content_btn.setVisibility(View.GONE);
        } else {
            holder.txt_content_btn.setVisibility(View.VISIBLE);

            // The expanded flag is read from the item, so a row recycled for another post shows
            // that post's own state; requestLayout makes the new line limit take effect.
            if (item.isConetntShow()) {
                holder.txt_content.setMaxLines(Integer.MAX_VALUE);
                holder.txt_content.requestLayout();
                holder.txt_content_btn.setText(otherTxt);
            } else {
                holder.txt_content.setMaxLines(3);
                holder.txt_content.requestLayout();
                holder.txt_content_btn.setText(allTxt);
            }
        }

        holder.txt_content.setText(content);

        String momo = item.getMemo();
        // The remark appears only when memo is non-empty, prefixed by a fixed label and a line
        // break; otherwise it stays hidden from the reset above.
        if (!TextUtils.isEmpty(momo)) {
            holder.txt_remark.setVisibility(View.VISIBLE);
            holder.txt_remark.setText("履职体会：\n" + momo);
        }

        holder.txt_time.setText(item.getSharetime());

        // Concatenating with an empty string turns the count into text before it reaches setText.
        holder.txt_favorite.setText(item.getSumzan() + "");

        holder.txt_comment.setText(item.getSumpling() + "");

        final List<GetPersonalResumptionDetailRetInfo.picturelist> imglist = item.getImglist();

        // An empty picture list hides the grid; otherwise a new SharedSpacePictureAdapter is built
        // for this post on every bind.
        if (imglist.size() == 0) {
            holder.my_gridview.setVisibility(View.GONE);
        } else {
            holder.my_gridview.setVisibility(View.VISIBLE);

            SharedSpacePictureAdapter adapter = new SharedSpacePictureAdapter(mContext, imglist);
            adapter.setOnSpacePictureListener(new SharedSpacePictureAdapter.OnSpacePictureListener() {
                @Override
                public void onItemClick(int position) {
                    // Here position is the index of the tapped picture within this post and
                    // shadows the row position; the listener gets that index together with the
                    // post.
                    if (mListener != null) {
                        mListener.onItemClick(position, item);
                    }
                }
            });
            holder.my_gridview.setAdapter(adapter);
        }

        // The like control is selected only when iszan is exactly 1; any other value keeps the
        // reset from the top of getView.
        int isZan = item.getIszan();
        if (isZan == 1) {
            holder.txt_favorite.setSelected(true);
        }

        final List<GetPersonalResumptionRetInfo.commentlist> pllist = item.getPllist();

        // Comments follow the picture handling: an empty list hides the comment block, otherwise a
        // fresh SharedSpaceCommendAdapter fills the list.
        if (pllist.size() == 0) {
            holder.linear_commend.setVisibility(View.GONE);
        } else {
            holder.linear_commend.setVisibility(View.VISIBLE);

            SharedSpaceCommendAdapter adapter = new SharedSpaceCommendAdapter(mContext, pllist);
            holder.mylistview.setAdapter(adapter);
        }

        // Listeners are set again on each bind because they capture this row's item and position;
        // older ones would act on a post that has scrolled away.
        holder.txt_content_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap flips the flag on the item first, then updates only the visible row
                // without notifyDataSetChanged; the next bind reads the same flag.
                if (item.isConetntShow()) {
                    item.setConetntShow(false);
                    holder.txt_content.setMaxLines(3);
                    holder.txt_content.requestLayout();
                    holder.txt_content_btn.setText(allTxt);
                } else {
                    item.setConetntShow(true);
                    holder.txt_content.setMaxLines(Integer.MAX_VALUE);
                    holder.txt_content.requestLayout();
                    holder.txt_content_btn.setText(otherTxt);
                }
            }
        });

        holder.txt_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like and comment taps only report the item and the row position; any change to
                // counts or iszan has to come back through the data and setData.
                if (mListener != null) {
                    mListener.onFavoriteClick(item, position);
                }
            }
        });

        holder.txt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCommendClick(item, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Replaces the list reference and redraws every row; expanded states then come from the new
     * items.
     */
    public void setData(List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> data) {
        spceList = data;
        notifyDataSetChanged();
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and null turns the
     * callbacks off.
     */
    public void setOnSpaceListListener(OnSpaceListListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks for row events; index is the row position, except in onItemClick, where it is the
     * picture index inside the post.
     */
    public interface OnSpaceListListener {
        void onItemClick(int index, GetPersonalResumptionRetInfo.PersonalResumptionListItem item);

        void onFavoriteClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item, int index);

        void onCommendClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item, int index);
    }

    /**
     * Views of one row, looked up once at inflation and reused while the row is recycled.
     */
    private class ViewHolder {
        private ImageView img_header;

        private TextView txt_name;

        private TextView txt_unit;

        private TextView txt_title;

        private TextView txt_content;

        private TextView txt_content_btn;

        private MyGridView my_gridview;

        private TextView txt_remark;

        private TextView txt_time;

        private TextView txt_favorite;

        private TextView txt_comment;

        private LinearLayout linear_commend;

        private MyListView mylistview;
    }
}
