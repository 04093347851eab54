/*
 * Pages through images from ImageItem paths, decoding each page's bitmap when the pager creates
 * that page. The constructor builds a pool of at most four ZoomImageView objects, and pages reuse
 * them by position modulo four. destroyItem recycles the bitmap of the view it removes. Decoding
 * uses the width and height last passed to updateCurrentScreenWH, so those should be set before
 * pages are created. clearData recycles the held bitmaps and drops both lists, after which
 * getCount returns 0.
 */
package com.fenratia.galmevel.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.model.entry.ImageItem;
import com.fenratia.galmevel.video.util.BitUtils;
import com.fenratia.galmevel.video.widget.zoom.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

/**
 * 共享会议预览适配器
 */
public class SharePagerViewAdapter extends PagerAdapter {
    SRLog log = new SRLog(SharePagerViewAdapter.class.getName(),BaseAppConfigure.LOG_LEVE);
    private List<ImageItem> imageData = null;
    private List<ZoomImageView> imageViewList = new ArrayList<ZoomImageView>();
    private ZoomImageView gcImageView;
    private ZoomImageView mImageView;
    /**
     * Scratch fields shared by the methods below: bitmap holds the latest decode and mBitmap the
     * one about to be recycled.
     */
    private Drawable drawable = null;
    private BitmapDrawable bitmapDrawable = null;
    private Bitmap mBitmap = null;
    private Bitmap bitmap;
    private int sw;
    private int sh;
    public SharePagerViewAdapter(Context context,List<ImageItem> imageData) {
        this.imageData = imageData;
        getAllImageViewList(context.getApplicationContext());
    }

    private void getAllImageViewList(Context context) {
        if (imageData != null && imageData.size() > 0) {
            // The pool has min(count, 4) views: with 6 images it holds 4, and page 5 reuses view 5
            // % 4 = 1.
            int maxSize = 4;
            int count = imageData.size();
            int realCongfig = count > maxSize ? maxSize : count;
            for (int p = 0; p < realCongfig; p++) {
                ZoomImageView mImageView = new ZoomImageView(context);
                imageViewList.add(mImageView);
            }
        }
    }

    /**更新当前屏幕宽高*/
    public void updateCurrentScreenWH(int sw, int sh) {
        this.sw = sw;
        this.sh = sh;
    }

    /**
     * Decodes into the shared bitmap field at the current screen size. The field is cleared first,
     * so an exception or out-of-memory leaves it null and the error is only printed.
     */
    private void getCurrentBitmapView(int position) {
        bitmap = null;
        try {
            if (imageData == null || imageData.size() <= 0) {
                return;
            }
            // A position past the last item leaves bitmap null, so instantiateItem sets no new
            // image.
            if (position > (imageData.size() - 1)) {
                return;
            }
            ImageItem imageItem = imageData.get(position);
            if (imageItem != null) {
                String newPath = imageItem.imagePath;
                if (!StringUtil.isEmptyOrNull(newPath)) {
                    bitmap = BitUtils.decodeSampledBitmapFromUrl(newPath, sw, sh);
                }
            }
        } catch (Exception e) {
           isRecycled();
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            isRecycled();
            e.printStackTrace();
        }

    }

    @Override
    public int getCount() {
        return imageData == null ? 0 : imageData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the view itself, since instantiateItem returns the view it
        // adds.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        log.E("SharePagerViewAdapter...instantiateItem...position:" + position);
        // Maps the page to its pooled view; pages 0 and 4, for example, share one view.
        int realPosition = position % 4;
        //根据position获取当前的bitmap
        getCurrentBitmapView(position);

        mImageView = imageViewList.get(realPosition);
        // A failed or skipped decode leaves the view's current drawable in place.
        if (bitmap != null) {
            mImageView.setImageBitmap(bitmap);
        }
        container.addView(mImageView);
        return mImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        log.E("SharePagerViewAdapter...destroyItem...position:" + position);
        int realPosition = position % 4;
        // Recycles the bitmap shown by the pooled view before detaching it, so its memory is
        // released as the page leaves.
        gcImageView = imageViewList.get(realPosition);
        releaseImageViewResouce(gcImageView);
        // Cleared after recycling so the view no longer points at the recycled bitmap.
        gcImageView.setImageBitmap(null);
        container.removeView(gcImageView);
    }

    /**
     * Only a BitmapDrawable has its bitmap recycled; other drawables are just dropped from the
     * scratch fields, and System.gc is requested either way.
     */
    public void releaseImageViewResouce(ZoomImageView imageView) {
        if (imageView==null) {
            return;
        }
        drawable = imageView.getDrawable();
        if (drawable != null && (drawable instanceof BitmapDrawable)) {
            bitmapDrawable = (BitmapDrawable) drawable;
            mBitmap = bitmapDrawable.getBitmap();
            isRemoveRecycled();
        }
        System.gc();
        drawable = null;
        bitmapDrawable = null;
    }

    /**
     * 清除共享图片缓存
     * */
    private void isRecycled() {
        if (bitmap==null) {
            return;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            log.E("SharePagerViewAdapter...共享结束，清除缓存");
            bitmap.recycle();
            bitmap = null;
        }
    }
    /**回收上一张预览大图*/
    private void isRemoveRecycled() {
        if (mBitmap==null) {
            return;
        }
        if (mBitmap != null && !mBitmap.isRecycled()) {
            log.E("SharePagerViewAdapter....回收上一页....");
            mBitmap.recycle();
            mBitmap = null;
        }

    }
    /**
     * The image list passed to the constructor is the same object held here, so clearing it also
     * empties it for the caller.
     */
    public void clearData() {
        isRecycled();
        isRemoveRecycled();
        if (imageViewList!=null) {
            imageViewList.clear();
            imageViewList = null;
        }
        if (imageData!=null) {
            imageData.clear();
            imageData = null;
        }
        mImageView = null;
        gcImageView = null;
    }
}
