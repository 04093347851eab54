/*
 * Feeds one post's picture list into a grid; each cell loads its picture with Glide from a folder
 * path prefixed with the service URL and reports taps by index. The constructor reads the screen
 * width once and derives imgWidth and imgHeight from it and two dimension resources. The post list
 * builds one of these for each bound row and forwards the tapped index together with the post.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class SharedSpacePictureAdapter extends BaseAdapter {
    private Context mContext;

    private LayoutInflater mInflater;

    private List<GetPersonalResumptionDetailRetInfo.picturelist> imglist;

    private PreferenceUtil util;

    private int imgWidth = 0;

    private int imgHeight = 0;

    private RequestManager glideMng;

    private OnSpacePictureListener mListener;

    public SharedSpacePictureAdapter(Context context, List<GetPersonalResumptionDetailRetInfo.picturelist> dataList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        glideMng = Glide.with(mContext);
        imglist = dataList;
        util = new PreferenceUtil(context);

        // imgWidth is the display width minus the size_290 dimension, and imgHeight is what
        // remains after subtracting size_20, split in three. For example, a 1080-pixel display
        // with 290 and 20 pixel dimensions gives 790 and 256.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        imgWidth = wm.getDefaultDisplay().getWidth() - context.getResources().getDimensionPixelSize(R.dimen.size_290);

        imgHeight = (imgWidth - context.getResources().getDimensionPixelSize(R.dimen.size_20)) / 3;
    }

    public int getCount() {
        return imglist.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Cell views are inflated and looked up only for a new cell; recycled cells bring their
        // holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.shared_space_picture_item, parent, false);

            holder.linear_img = (LinearLayout) convertView.findViewById(R.id.linear_img);
            holder.img_picture = (ImageView) convertView.findViewById(R.id.img_picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetPersonalResumptionDetailRetInfo.picturelist item = imglist.get(position);

        String headurl = item.getFolderpath();

        // A non-empty folder path is prefixed with the service URL from PreferenceUtil; an empty
        // one is handed to Glide as it is.
        if (!TextUtils.isEmpty(headurl)) {
            headurl = util.getServiceUrl() + headurl;
        }

        glideMng.load(headurl)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.shared_space_default_img)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.img_picture);

        // The click listener is replaced on each bind so it reports this cell's position, not that
        // of the picture the view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Only one listener is kept; with none set, taps do nothing.
     */
    public void setOnSpacePictureListener(OnSpacePictureListener listener) {
        mListener = listener;
    }

    public interface OnSpacePictureListener {
        void onItemClick(int index);
    }

    private class ViewHolder {
        LinearLayout linear_img;

        ImageView img_picture;
    }
}
