/*
 * Supplies the rows of a list of image buckets (albums), each showing a square thumbnail, the
 * bucket name and its count in parentheses. The constructor fixes the thumbnail side once from the
 * screen size. getView recycles rows through a ViewHolder stored as the view's tag, and it only
 * asks the ImageLoader for a thumbnail while the isScrollState flag is true, which
 * onScrollStateChanged sets. A tap on a row passes its bucket to the listener registered through
 * onAlbumItemListener.
 */
package com.fenratia.galmevel.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.ImageBucket;
import com.fenratia.galmevel.video.util.ImageLoader;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class AlbumListAdapter extends BaseAdapter {
    private ImageLoader mImageLoader;

    private onAlbumItemListener listener;
    private LayoutInflater mLayoutInflater;
    private List<ImageBucket> imageBucketList;
    private boolean isScrollState;
    private SRLog log = new SRLog(AlbumListAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);//log开关
    /**
     * Side length in pixels of the square thumbnail, computed once in the constructor and used
     * both for the layout params and as the requested load size.
     */
    private int destWidth;

    public AlbumListAdapter(Context c, List<ImageBucket> imageBucketList,
                            boolean isScrollState,ImageLoader mImageLoader) {
        // The inflater and the screen size are taken from the application context rather than the
        // context passed in.
        c = c.getApplicationContext();
        this.imageBucketList = imageBucketList;
        mLayoutInflater = LayoutInflater.from(c);
        this.isScrollState = isScrollState;
        this.mImageLoader = mImageLoader;
        int screenWidth = DisplayUtil.getScreenWidthPixels(c);
        // On a pad the width minus 20 px is split into 12, so 1920 gives (1920-20)/12 = 158.
        // Otherwise the shorter side is split into 6, so a 1080x1920 screen gives (1080-20)/6 =
        // 176 in either orientation.
        if (CommonUtils.isPad(c)) {
            destWidth = (screenWidth - 20) / 12;
        } else {
            int screenHeight = DisplayUtil.getScreenHeightPixels(c);
            if (screenWidth > screenHeight) {
                destWidth = (screenHeight - 20) / 6;
            } else {
                destWidth = (screenWidth - 20) / 6;
            }
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return imageBucketList == null ? 0 : imageBucketList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end yields null instead of throwing.
        if (imageBucketList != null && imageBucketList.size() > position) {
            return imageBucketList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.sr_photos_item, null);
            holder = new ViewHolder();
                holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.btn_view = (ImageView) convertView.findViewById(R.id.btn_view);
            holder.photo_name = (TextView) convertView.findViewById(R.id.photo_name);
            holder.photo_count = (TextView) convertView.findViewById(R.id.photo_count);
            holder.item = (RelativeLayout) convertView.findViewById(R.id.item);
            // The holder is kept as the tag so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The thumbnail is resized on every bind, not only on inflation. The cast requires img to
        // sit inside a RelativeLayout in the row layout.
        if (holder.img.getLayoutParams() != null) {
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
            para.width = destWidth;
            para.height = destWidth;
            holder.img.setLayoutParams(para);
        }
        // An out-of-range position ends up here. The row is then returned
        // still showing what it held before.
        try {
            final ImageBucket imageBucket = imageBucketList.get(position);
            if (imageBucket != null) {
                holder.photo_name.setText(imageBucket.bucketName == null ? "" : imageBucket.bucketName.toString());
                holder.photo_count.setText("("+imageBucket.count+")");

                    // The image view's tag holds the path last requested for it. When a recycled
                    // row is rebound to a different non-empty path, the old bitmap is cleared so
                    // the previous album's picture does not linger while the new one loads.
                    String oldUrl = (String) holder.img.getTag();
                    String currentUrl = imageBucket.topImagePath;
                    if (!TextUtils.isEmpty(oldUrl) && !TextUtils.isEmpty(currentUrl) && !oldUrl.equals(currentUrl)) {
                        holder.img.setImageBitmap(null);
                    }
                    // While the flag is false no load starts and the tag keeps the old path, so a
                    // cleared row stays blank until getView runs again with the flag true.
                    if (isScrollState ) {
                        if (mImageLoader != null) {
                            holder.img.setTag(currentUrl);
                            mImageLoader.bindBitmap(currentUrl, holder.img, destWidth, destWidth);
                        }
                    }



                // A new listener is attached on each bind, capturing this row's bucket so a
                // recycled view reports its current item.
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onAlbumItem(imageBucket);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public void onAlbumItemListener(onAlbumItemListener listener){
        this.listener=listener;
    }

    public interface onAlbumItemListener {
        void onAlbumItem(ImageBucket imageBucket);
    }

    /**
     * Only records the flag. Rows already on screen are not reloaded here, and the value takes
     * effect on the next getView.
     */
    public void onScrollStateChanged(boolean isScrollState){
        this.isScrollState = isScrollState;
    }

    class ViewHolder {
        ImageView img;
        ImageView btn_view;
        TextView photo_name;
        TextView photo_count;
        RelativeLayout item;
    }
}
