/*
 * Declares the state a picture and screen sharing feature reads and writes: four on/off flags for
 * who is sharing, the index of the current shared picture, a screen shot count, decoded bitmaps,
 * the width and height of the bitmap to send, album buckets with the selected bucket and photos,
 * and the size of the shared video. Only the contract is declared here. Reset behaviour belongs to
 * implementations of clear and clearModelData.
 */
package com.fenratia.galmevel.video.model;

import android.graphics.Bitmap;

import com.fenratia.galmevel.video.model.entry.ImageBucket;
import com.fenratia.galmevel.video.model.entry.ImageItem;

import java.util.List;

public interface ISharePicModel {

    void clear();

    void clearModelData();

    void setBeingShared(boolean beingShared);

    boolean isBeingShared();

    void setScreenShare(boolean screenShare);

    boolean isScreenShare();

    void setOwnSendShare(boolean ownSendShare);

    boolean isOwnSendShare();

    void setOtherSendShare(boolean otherSendShare);

    boolean isOtherSendShare();

    void setCurrentSharePic(int currentSharePic);

    int getCurrentSharePic();

    void setShotScreen(int shotScreen);

    int getShotScreen();


    /**
     * Looks up an image path by index. The valid range of position depends on the implementation.
     */
    String getShareImagePath(int position);


    void setPathToBitmap(List<Bitmap> pathToBitmap);

    List<Bitmap> getPathToBitmap();

    int getShareSendBitmapW();

    int getShareSendBitmapH();

    /**
     * Sets both dimensions of the bitmap to send in one call. getShareSendBitmapW and
     * getShareSendBitmapH each read back one of them.
     */
    void sendBitmapWH(int width,int height);

    void clearSelectPhoto();

    List<ImageBucket> getImagesBucketList();

    void setImagesBucketList(List<ImageBucket> imagesBucketList);

    ImageBucket getSelectImageBucket();

    void setSelectImageBucket(ImageBucket selectImageBucket);

    List<ImageItem> getSelectPhotos();

    void setSelectPhotos(List<ImageItem> selectPhotos);

    int getShareVideoWidth();

    void setShareVideoWidth(int shareVideoWidth);

    int getShareVideoHeight();

    void setShareVideoHeight(int shareVideoHeight);
}
