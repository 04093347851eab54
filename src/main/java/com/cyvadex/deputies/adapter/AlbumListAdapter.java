/*
 * Backs a photo-picker grid whose first cell is a take-photo tile and whose other cells show local
 * image paths with a selection marker. The caller owns both the selected-path list and the
 * listener. The adapter never edits the selection itself; it only draws what the constructor or
 * setData hands it. Clicks on a path not yet selected are refused with a toast once maxCount paths
 * are selected.
 */
package com.cyvadex.deputies.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.common.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> locallist;
    private LayoutInflater inflater;
    // 选中的图片
    private ArrayList<String> selectedDir;
    // 最大数量
    private int maxCount;
    private PhotoUtil util;
    private RequestManager glideMng;

    public AlbumListAdapter(Context mContext, List<String> locallist, ArrayList<String> selectedDir, int maxCount) {
        this.mContext = mContext;
        this.locallist = locallist;
        this.util = new PhotoUtil(mContext, 4);
        this.inflater = LayoutInflater.from(mContext);
        this.selectedDir = selectedDir;
        this.maxCount = maxCount;
        glideMng = Glide.with(mContext);
    }

    /**
     * This swaps in the caller's new selection list and redraws every cell so the markers match
     * it.
     */
    public void setData(ArrayList<String> selectedDir) {
        this.selectedDir = selectedDir;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra cell is the take-photo tile at position 0, so image cells map to
        // locallist[position - 1]. For example, three paths give a count of 4, and position 2
        // shows locallist.get(1).
        return locallist.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.album_list_item, parent, false);
            holder.linear_img = (RelativeLayout) convertView.findViewById(R.id.linear_img);
            holder.img_item = (ImageView) convertView.findViewById(R.id.img_item);
            holder.img_selected = (ImageView) convertView.findViewById(R.id.img_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every cell, recycled or not, is resized to the PhotoUtil dimensions.
        holder.linear_img.setLayoutParams(new RelativeLayout.LayoutParams(util.width, util.height));
        if (position == 0) {
            // A recycled view may still have an image load pending. Clearing it keeps a late image
            // from overwriting the camera icon.
            Glide.clear(holder.img_item);
            holder.img_item.setImageResource(R.mipmap.takepic_normal);
            holder.img_selected.setVisibility(View.GONE);
        } else {
            holder.img_item.setImageResource(R.drawable.news_list_default_img);
            holder.img_selected.setVisibility(View.VISIBLE);
            glideMng.load(locallist.get(position - 1)).asBitmap().centerCrop().placeholder(R.drawable.shared_space_default_img).into(holder.img_item);
            // The marker is reset first because a recycled view may carry the previous cell's
            // selected state.
            holder.img_selected.setSelected(false);
            if (selectedDir.contains(locallist.get(position - 1))) {
                holder.img_selected.setSelected(true);
            }
        }
        holder.img_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    if (mListener != null) {
                        mListener.onTake();
                    }
                } else if (selectedDir.size() >= maxCount && !selectedDir.contains(locallist.get(position - 1))) {
                    String str = mContext.getResources().getString(R.string.album_maxcount_txt);
                    // The "%%" placeholder in the resource string is replaced with the cap number.
                    str = str.replace("%%", "" + maxCount);
                    CommonUtils.showToast(mContext, str, Toast.LENGTH_LONG);
                } else {
                    // The listener receives the path and its index in locallist, which is already
                    // shifted down by one from the grid position.
                    mListener.onItemClick(locallist.get(position - 1), position - 1);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        RelativeLayout linear_img;
        ImageView img_item;
        ImageView img_selected;
    }

    public void setOnSelectedAdapterListener(OnSelectedAdapterListener listener) {
        this.mListener = listener;
    }

    private OnSelectedAdapterListener mListener;

    public interface OnSelectedAdapterListener {
        /**
         * 拍照
         */
        void onTake();

        /**
         * 点击
         */
        void onItemClick(String path, int position);
    }
}
