/*
 * Shows a grid of pictures in one of two modes, chosen each time by whether the local path list is
 * null. With no local list, it shows the server pictures, each loaded from the service base URL
 * plus the entry's folder path. With a local list, it shows the local paths followed by one
 * trailing "add" cell, which appears while fewer than allCount pictures exist. A tap on a picture
 * calls onAdd(position) and a long press calls onDelete(position) on the listener. When
 * replacement is enabled, a second bitmap load shows a replace button that hands the decoded
 * bitmap and path to onChange. setData swaps both lists and redraws.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo.picturelist;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.common.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ResumptionPictureAdapter
 * @Description: 照片列表
 */
public class ResumptionPictureAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;    //创建Layoutlnflater 的对象
    private RequestManager glideMng;
    private PhotoUtil util;                                    //图片适配工具类
    private String pictureUrl;
    private ArrayList<String> pictureList;    //图片路径列表
    /**
     * Read only when pictureList is null, and then it must be non-null, since getCount and getView
     * index into it.
     */
    private List<picturelist> serviceList;    //服务器上的图片路径列表
    /**
     * When true, each local picture gets a replace button once its bitmap has loaded.
     */
    private boolean isChange;                    //是否可以替换
    /**
     * Upper bound on local pictures; the add cell is shown only while the local list is shorter
     * than this.
     */
    private int allCount;

    public ResumptionPictureAdapter(Context mContext, ArrayList<String> pictureList,
                                    List<picturelist> serviceList, int allCount, int type, boolean isChange) {
        this.mContext = mContext;
        this.pictureList = pictureList;
        this.serviceList = serviceList;
        inflater = LayoutInflater.from(mContext);
        util = new PhotoUtil(mContext, type);
        glideMng = Glide.with(mContext);
        this.allCount = allCount;
        // Base URL that server folder paths are appended to in getView.
        pictureUrl = new PreferenceUtil(mContext).getServiceUrl();
        this.isChange = isChange;
    }

    @Override
    public int getCount() {
        if (pictureList == null) {
            return serviceList.size();
        } else {
            return pictureList.size() < allCount ? pictureList.size() + 1 : pictureList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Reads the local list directly, so it only serves local mode and positions below its
        // size.
        return pictureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View itemView = convertView;
        if (itemView == null) {
            holder = new ViewHolder();
            itemView = inflater.inflate(R.layout.resumption_picture_list_item, parent, false);
            holder.linear_img = (RelativeLayout) itemView.findViewById(R.id.linear_img);
            holder.img_item = (ImageView) itemView.findViewById(R.id.img_item);
            holder.img_change = (ImageView) itemView.findViewById(R.id.img_change);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The container is resized to the PhotoUtil dimensions on every bind, whether the view is
        // new or recycled.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(util.width, util.height);
        holder.linear_img.setLayoutParams(params);
        // Hides the replace button and drops its token, so a recycled view shows no stale button
        // and ignores callbacks from an earlier bind.
        holder.img_change.setVisibility(View.GONE);
        holder.img_change.setTag(null);

        if (pictureList == null) {
            picturelist info = serviceList.get(position);
            String imgPath = pictureUrl + info.getFolderpath();
            glideMng.load(imgPath).asBitmap().centerCrop()
                    .placeholder(R.drawable.shared_space_default_img).
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.img_item);
        } else {
            // Position equal to the list size can only be the trailing add cell, since getCount
            // adds it only when the list is below allCount.
            if (position == pictureList.size()) {
                // The image is set on every bind, since recycled views may hold another picture.
                Glide.clear(holder.img_item);
                holder.img_item.setImageResource(R.mipmap.picture_add_img);
            } else {
                    glideMng.load(pictureList.get(position)).asBitmap().centerCrop()
                            .placeholder(R.drawable.shared_space_default_img).
                            diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.img_item);
                    if (isChange) {
                        final ViewHolder itemHolder = holder;
                        // Fresh token for this bind; the callback checks it so a result that
                        // arrives after the view was rebound is dropped.
                        final Object loadTag = new Object();
                        itemHolder.img_change.setTag(loadTag);
                        //显示替换按钮
                        glideMng.load(pictureList.get(position)).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> arg1) {
                                // After a rebind the tag is either null or another bind's token,
                                // so the result no longer belongs to this cell.
                                if (itemHolder.img_change.getTag() != loadTag) {
                                    return;
                                }
                                itemHolder.img_change.setVisibility(View.VISIBLE);
                                itemHolder.img_change.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mListener != null) {
                                            // The bitmap handed over is the separately decoded
                                            // full image, not the centre-cropped one shown in the
                                            // cell.
                                            mListener.onChange(position, resource, pictureList.get(position));
                                        }
                                    }
                                });
                            }
                        });
                    }
            }
        }
        // Set for every cell in both modes, including the add cell and server pictures, so the
        // listener tells them apart by position alone.
        holder.img_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAdd(position);
                }
            }
        });
        holder.img_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onDelete(position);
                }
                // Returning true consumes the long press, so no click and no onAdd follows it.
                return true;
            }
        });
        return itemView;
    }

    private class ViewHolder {
        RelativeLayout linear_img;
        ImageView img_item;
        ImageView img_change;
    }

    /**
     * Either list may be null; a null local list switches the adapter to server mode on the next
     * redraw.
     */
    public void setData(ArrayList<String> pictureList, List<picturelist> serviceList) {
        this.pictureList = pictureList;
        this.serviceList = serviceList;
        this.notifyDataSetChanged();
    }

    private OnAddPictureListener mListener;

    public void setOnAddPictureListener(OnAddPictureListener listener) {
        this.mListener = listener;
    }

    public interface OnAddPictureListener {
        void onAdd(int position);

        void onDelete(int position);

        void onChange(int position, Bitmap resource, String path);
    }
}
