/*
 * Keeps sharing state in one lazily created singleton: who is sending, the screen-capture mode,
 * the album buckets and chosen photos, the decoded bitmaps, the current picture index and video
 * and bitmap sizes. Setters store the lists they are given by reference, and getters return those
 * same lists, so changes on either side are seen by both. clearModelData() empties the lists in
 * place and recycles the bitmaps but keeps the object. clear() also nulls the lists and the
 * singleton, so the next getInstance() starts fresh.
 */
package com.fenratia.galmevel.video.model.impl;

import android.graphics.Bitmap;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.model.ISharePicModel;
import com.fenratia.galmevel.video.model.entry.ImageBucket;
import com.fenratia.galmevel.video.model.entry.ImageItem;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * 共享存储类
 */
public class SharePicModelImpl implements ISharePicModel {

    //日志打印
    static final SRLog log = new SRLog(SharePicModelImpl.class.getName(), BaseAppConfigure.LOG_LEVE);

    private static SharePicModelImpl instance;
    // 自己发送共享
    private boolean isOwnSendShare;
    // 别人发送共享中
    private boolean isOtherSendShare;
    //截屏：发送共享中
    private int isShotScreen = 0; // 0 默认，1 IM共享第三路， 2 Substream 码流共享
    //截屏：发送共享中
    private boolean isScreenShare = false;
    // 是否共享中、默认false
    private boolean isShare;
    //共享的图片
    private List<ImageItem> mSelectedImage = new ArrayList<ImageItem>();
    //相册文件夹
    private List<ImageBucket> bucketList = new ArrayList<ImageBucket>();
    //相册文件夹ImageBucket
    private ImageBucket bucket;
    //共享的图片
    private List<Bitmap> bitmapList = new ArrayList<Bitmap>();
    //当前共享图片位置
    private int position;

    /**
     * These sizes are not reset by clearModelData() and keep their last values.
     */
    private int mShareVideoW;
    private int mShareVideoH;

    private int mSendBW;
    private int mSendBH;

    private SharePicModelImpl() {
    }

    /**
     * 单例 实例化
     *
     * @return SharePicModelImpl
     */
    public static synchronized SharePicModelImpl getInstance() {
        if (instance == null) {
            instance = new SharePicModelImpl();
        }
        return instance;
    }

    @Override
    public List<ImageBucket> getImagesBucketList() {
        return bucketList;
    }

    @Override
    public void setImagesBucketList(List<ImageBucket> data) {
        this.bucketList = data;
    }

    @Override
    public ImageBucket getSelectImageBucket() {
        return bucket;
    }

    @Override
    public void setSelectImageBucket(ImageBucket bucket) {
        this.bucket = bucket;
    }

    @Override
    public List<ImageItem> getSelectPhotos() {
        // The null check is needed because clear() nulls this list and setSelectPhotos accepts
        // null.
        if (mSelectedImage != null) {
            log.I("SharePicModelImpl....获取....共享选中......size:" + mSelectedImage.size());
        } else {
            log.I("SharePicModelImpl....获取....共享选中......size is  null");
        }
        return mSelectedImage;
    }

    @Override
    public void setSelectPhotos(List<ImageItem> images) {
        this.mSelectedImage = images;
        if (mSelectedImage != null) {
            log.I("SharePicModelImpl...设置.....共享选中......size:" + mSelectedImage.size());
        } else {
            log.I("SharePicModelImpl...设置.....共享选中......size is  null");
        }
    }

    @Override
    public String getShareImagePath(int position) {

        if (null == mSelectedImage) {
            return null;
        }
        // With 3 selected images, position 2 gives 3 > 3, which is false, so the path is returned;
        // position 3 gives 4 > 3 and returns null.
        if (position + 1 > mSelectedImage.size()) {
            return null;
        }
        return mSelectedImage.get(position).imagePath;
    }


    @Override
    public boolean isOwnSendShare() {
        return isOwnSendShare;
    }

    @Override
    public void setOwnSendShare(boolean isOwnSendShare) {
        this.isOwnSendShare = isOwnSendShare;
    }

    @Override
    public boolean isOtherSendShare() {
        return isOtherSendShare;
    }

    @Override
    public void setOtherSendShare(boolean isOtherSendShare) {
        this.isOtherSendShare = isOtherSendShare;
    }

    @Override
    public void clear() {
        // The lists are emptied and the bitmaps recycled first, so callers still holding these
        // lists see them empty before the references are dropped.
        clearModelData();
        bucketList = null;
        mSelectedImage = null;
        bitmapList = null;
        // Later getInstance calls build a new object with fresh empty lists; references to the old
        // object keep its nulled fields.
        instance = null;
        isShotScreen = 0;
        log.E("SharePicModelImpl........clear共享数据....");
    }

    @Override
    public void clearModelData() {
        isOwnSendShare = false;
        isOtherSendShare = false;
        isShare = false;
        // Clearing in place also empties any list passed in through the setters, since the same
        // object is held.
        if (bucketList != null) {
            bucketList.clear();
        }
        if (mSelectedImage != null) {
            mSelectedImage.clear();
        }
        if (bitmapList != null) {
            // Each non-null bitmap that is not already recycled is recycled, so any other holder
            // of these bitmaps can no longer draw them.
            for (int i = 0; i < bitmapList.size(); i++) {
                Bitmap bitmap = bitmapList.get(i);
                if (bitmap != null) {
                    if (!bitmap.isRecycled()) { // 检查图片是否回收
                        bitmap.recycle();// 回收图片所占的内存
                    }
                }
            }
            bitmapList.clear();
        }
        // The index returns to 0 along with the emptied lists.
        position = 0;
        log.E("SharePicModelImpl........clearModelData共享数据....");
    }

    @Override
    public boolean isBeingShared() {
        return isShare;
    }

    @Override
    public void setBeingShared(boolean beingShared) {
        this.isShare = beingShared;
    }

    @Override
    public int getCurrentSharePic() {
        return position;
    }

    @Override
    public void setCurrentSharePic(int currentSharePic) {
        this.position = currentSharePic;
    }

    @Override
    public List<Bitmap> getPathToBitmap() {
        return bitmapList;
    }

    @Override
    public void setPathToBitmap(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }


    @Override
    public int getShotScreen() {
        return isShotScreen;
    }

    @Override
    public void setShotScreen(int shotScreen) {
        // Any int is stored unchecked; the field comment gives 0, 1 and 2 as the meanings.
        this.isShotScreen = shotScreen;
    }

    @Override
    public void clearSelectPhoto() {
        // Empties only the selection; buckets, bitmaps, index and flags stay as they are.
        if (mSelectedImage != null) {
            mSelectedImage.clear();
        }
        log.E("SharePicModelImpl......clearSelectPhoto...清除共享选中的图片");
    }

    @Override
    public boolean isScreenShare() {
        return isScreenShare;
    }

    @Override
    public void setScreenShare(boolean isScreenShare) {
        this.isScreenShare = isScreenShare;
    }

    @Override
    public void setShareVideoWidth(int w) {
        mShareVideoW = w;
    }

    @Override
    public int getShareVideoWidth() {
        return mShareVideoW;
    }

    @Override
    public void setShareVideoHeight(int h) {
        mShareVideoH = h;
    }

    @Override
    public int getShareVideoHeight() {
        return mShareVideoH;
    }

    @Override
    public void sendBitmapWH(int w, int h) {
        mSendBW = w;
        mSendBH = h;
    }

    @Override
    public int getShareSendBitmapW() {
        return mSendBW;
    }

    @Override
    public int getShareSendBitmapH() {
        return mSendBH;
    }


}
