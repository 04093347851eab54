/*
 * Declares the picture and screen-sharing presenter. It covers start and stop, loading image
 * buckets through a Context, screen-share and landscape flags, and queries for whether sharing is
 * running and from whom. It also clears share data and photo selection.
 */
package com.fenratia.galmevel.video.prestener;

import android.content.Context;
import android.view.View;

import com.fenratia.galmevel.video.model.entry.ImageBucket;

import java.util.List;

public interface ISharePicPrestener {


    void start();


    void stop();


    boolean isScreenShare();

    void setScreenShare(boolean isScreenShare);


    List<ImageBucket> getImagesBucketList();

    void achieveAllPicList(Context context);



    void stopShareCallBack();

    boolean getScreenLand();

    void setScreenLand(boolean screenLand);

    void onConfigurationChanged();

    void onRspSendDualVideoCallBack();

    boolean isBeingShare();

    boolean isOwnSendShare();

    boolean isOtherSendShare();

    void clearShareData();

    void setTopWindowView(View view);

    void clearSelectPhoto();
}
