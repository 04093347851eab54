/*
 * Connects the video view to a shared picture-sharing model. It turns SDK and share notifications
 * into model flag changes and view callbacks, and it pushes periodic captures of a chosen view as
 * an RGB screen stream. start() registers the presenter with SDKBackEvent and ShareEvent, and
 * update() then sets the model's being-shared, own-send and other-send flags before calling the
 * view. onRspSendDualVideoCallBack arms isSendData and posts shotRunnable, which reschedules
 * itself every second on mHandler until stopShareCallBack or stop removes it. stop() deregisters,
 * clears model state, drops pending callbacks and nulls videoView, after which album callbacks
 * return early.
 */
package com.fenratia.galmevel.video.prestener.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.event.SDKBackEvent;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.model.ISharePicModel;
import com.fenratia.galmevel.video.model.entry.ImageBucket;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.impl.SharePicModelImpl;
import com.fenratia.galmevel.video.prestener.ISharePicPrestener;
import com.fenratia.galmevel.video.util.AlbumHelper;
import com.fenratia.galmevel.video.util.ShotScreen;
import com.fenratia.galmevel.video.view.IVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.galmevel.entry.SRError;
import org.fenratia.galmevel.sdk.GalmeVel;

/**
 * Implements Observer so the singleton event sources can push notifications into update(); the
 * model comes from SharePicModelImpl.getInstance(), so flags set here are shared with any other
 * user of that instance.
 */
public class SharePicPrestenerImpl implements ISharePicPrestener,Observer {
    SRLog log = new SRLog(SharePicPrestenerImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    private ISharePicModel sharePicModel;
    private IVideoView videoView;
    /**
     * Last captured frame as packed ARGB ints, one per pixel in row order; written by both
     * shotRunnable and sendDataStream, and reset to null when a new send session begins.
     */
    int[] RGB = null;
    boolean isScreenLand = false;
    private Bitmap mBitmap = null;
    /**
     * Gate for sending: only onRspSendDualVideoCallBack sets it true and only stopShareCallBack
     * sets it false; while it is false shotRunnable keeps rescheduling but captures nothing.
     */
    private boolean isSendData = false;
    private View shareScreenView = null;
    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * presenter, and every capture tick runs on that thread.
     */
    private Handler mHandler = new Handler();
    // Captures the shared view once per second and sends it as an RGB screen stream
    private Runnable shotRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick captures only when sending is armed, this device is the sender, the model is
            // not in screen-share mode and the model's shot flag is 0; otherwise the tick is
            // skipped but still rescheduled below.
            try {
                if (isSendData && sharePicModel.isOwnSendShare() && !sharePicModel.isScreenShare()) {
                    if (sharePicModel.getShotScreen() == 0) {
                        ShareEvent.getInstance().startShotScreen();
                        mBitmap = ShotScreen.captureFromView(shareScreenView);
                        ShareEvent.getInstance().stopShotScreen();
                        if (mBitmap != null) {
                            int width = mBitmap.getWidth();
                            int height = mBitmap.getHeight();

                            // The model is told twice the captured size while the stream goes out
                            // at the captured size; for example, a 540x960 capture reports
                            // 1080x1920 and sends 518400 ints.
                            sharePicModel.sendBitmapWH(width * 2, height * 2);
                            int count = width * height;
                            RGB = new int[count];
                            mBitmap.getPixels(RGB, 0, width, 0, 0, width, height);
                            // The bitmap is recycled as soon as its pixels are copied, so between
                            // ticks only the RGB array holds the frame.
                            if (null != mBitmap && !mBitmap.isRecycled()) {
                                mBitmap.recycle();
                                mBitmap = null;
                            }
                            if (RGB != null && RGB.length > 0 && RGB.length == count) {
                                videoView.sendDataStreamRGB(GalmeVel.SRVideoStreamType.kSRScreenStream.getValue(), width, height, RGB);
                            }
                        }
                    }
                }
                // Rescheduling sits inside the try, so an exception during a tick ends the loop
                // until shotScreenSendStream posts it again.
                mHandler.postDelayed(shotRunnable, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public SharePicPrestenerImpl(IVideoView videoView) {
        log.E("SRVideoActivity..SharePicPrestenerImpl..........");
        this.videoView = videoView;
        sharePicModel = SharePicModelImpl.getInstance();
    }

    @Override
    public boolean getScreenLand() {
        return isScreenLand;
    }

    @Override
    public void setScreenLand(boolean screenLand) {
        isScreenLand = screenLand;
    }

    @Override
    public void onConfigurationChanged() {
        // Resetting the shot flag to 0 lets shotRunnable capture again after a configuration
        // change.
        sharePicModel.setShotScreen(0);
    }

    @Override
    public void setTopWindowView(View topWindowView) {
        // This is the view that shotRunnable passes to captureFromView, so it must be set before
        // sending starts.
        this.shareScreenView = topWindowView;
    }

    @Override
    public void clearSelectPhoto() {
        sharePicModel.clearSelectPhoto();
    }

    @Override
    public void clearShareData() {
        log.E("SharePicPrestenerImpl..instantiateItem.清除共享的数据");
        // Returns all three sharing flags to false and drops the model's selected photos and
        // bitmap list references.
        sharePicModel.setBeingShared(false);
        sharePicModel.setOwnSendShare(false);
        sharePicModel.setOtherSendShare(false);
        sharePicModel.setSelectPhotos(null);
        sharePicModel.setPathToBitmap(null);
        sharePicModel.clearSelectPhoto();
    }

    @Override
    public boolean isScreenShare() {

        return sharePicModel.isScreenShare();
    }

    @Override
    public void setScreenShare(boolean screenShare) {
        sharePicModel.setScreenShare(screenShare);
    }

    @Override
    public void start() {
        // Must run before a share begins so that update() receives the request, accept, close and
        // dual-video results; stop() removes both registrations.
        SDKBackEvent.getInstance().addObserver(this);
        ShareEvent.getInstance().addObserver(this);
    }


    @Override
    public void stop() {
        log.E("SharePicPrestenerImpl.......stop......!!!!!!!!!!!!!!!!!!!!!!!!!!");
        SDKBackEvent.getInstance().deleteObserver(this);
        ShareEvent.getInstance().deleteObserver(this);
        clearShareData();
        clearSelectPhoto();
        sharePicModel.clear();
        if (mHandler != null) {
            if (shotRunnable != null) {
                mHandler.removeCallbacks(shotRunnable);
                // Nulling the runnable makes the null guard in stopShareCallBack skip its
                // removeCallbacks call.
                shotRunnable = null;
            }
            // Passing null also drops any runnable posted by sendDataStream, which is a separate
            // anonymous instance.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Once this is null, an album scan that completes later returns before touching the model
        // or view.
        videoView = null;
    }

    @Override
    public void achieveAllPicList(final Context context) {
        try {
            // Album scanning runs only when external storage is mounted; otherwise the model gets
            // a null bucket list and the view is opened anyway.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                AlbumHelper.getInstance().getAllAlbumFromLocalStorage(context.getApplicationContext(), new AlbumHelper.AlbumListCallback() {
                    @Override
                    public void onSuccess(ArrayList<ImageBucket> ImagesBucketList) {
                        // The callback runs after an asynchronous scan, so the view may already
                        // have been released by stop().
                        AlbumHelper.getInstance().cancelTask();
                        if (videoView == null) {
                            return;
                        }
                        sharePicModel.setImagesBucketList(ImagesBucketList);
                        videoView.openImagesBucket();
                    }
                });
            } else {
                log.I("没有扫描到图片");
                sharePicModel.setImagesBucketList(null);
                videoView.openImagesBucket();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public List<ImageBucket> getImagesBucketList() {

        return sharePicModel.getImagesBucketList();
    }

    @Override
    public boolean isBeingShare() {

        return sharePicModel.isBeingShared();
    }

    @Override
    public void stopShareCallBack() {
        try {
            log.E("stopShareCallBack.....停止.共享......注意了");
            if (shotRunnable != null && mHandler != null) {
                // Removing the pending tick halts captures; isSendData is then cleared, so a later
                // post of shotRunnable sends nothing until the next session arms it again.
                mHandler.removeCallbacks(shotRunnable);
            }
            recyclePathToBitmapList();
            isSendData = false;
            if (mBitmap != null && !mBitmap.isRecycled()) {
                log.E("mBitmap .....释放");
                mBitmap.recycle();
                mBitmap = null;
                // Recycling has already released the pixel memory; System.gc() is only a request
                // to the runtime.
                System.gc();
            } else {
                log.E("mBitmap .....已经释放了");
                if (mBitmap != null) {
                    mBitmap = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
            }
        }
    }

    /**
     * Recycles every non-null, not-yet-recycled bitmap in the model's list; the list and its
     * entries stay in place, but the entries can no longer be drawn.
     */
    private void recyclePathToBitmapList() {
        List<Bitmap> pathToBitmapList = sharePicModel.getPathToBitmap();
        if (pathToBitmapList != null && pathToBitmapList.size() > 0) {
            int size = pathToBitmapList.size();
            log.E("stopShareCallBack....size:" + size);
            if (pathToBitmapList != null && size > 0) {
                for (int i = 0; i < size; i++) {
                    Bitmap bitmap = pathToBitmapList.get(i);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        log.E("stopShareCallBack....释放Bitmap");
                        bitmap.recycle();
                    }
                }
            }
        }
    }

    @Override
    public boolean isOwnSendShare() {

        return sharePicModel.isOwnSendShare();
    }


    @Override
    public void onRspSendDualVideoCallBack() {
        // Drops the previous frame and arms sending; the shot flag is reset so the first tick,
        // posted immediately, captures at once.
        RGB = null;
        isSendData = true;
        sharePicModel.setShotScreen(0);
        shotScreenSendStream(true);
    }

    @Override
    public boolean isOtherSendShare() {

        return sharePicModel.isOtherSendShare();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notification types other than those handled below are ignored, and data is cast without
        // a check, so each sender must pass the matching NotifyCmd type.
        if (observable instanceof SDKBackEvent) {
            SDKBackEvent.NotifyCmd cmd = (SDKBackEvent.NotifyCmd) data;
            switch (cmd.type) {
                // This device's share request succeeded, so it becomes the sender and the other
                // side is marked as not sending.
                case DUAL_VIDEO_SUCCESS: {
                    sharePicModel.setBeingShared(true);
                    sharePicModel.setOwnSendShare(true);
                    sharePicModel.setOtherSendShare(false);
                    videoView.onRspSendDualVideoCallBack();
                    break;
                }
                // On failure the selection is cleared and screen-share mode is turned off; the
                // SRError payload goes to the view.
                case DUAL_VIDEO_FAILER: {
                    sharePicModel.clearSelectPhoto();
                    if (sharePicModel.isScreenShare()) {
                        log.E("SharePicPrestenerImpl.....当前屏幕共享被拒绝.........");
                        sharePicModel.setScreenShare(false);
                    }
                    videoView.onRspSendDualVideoFailerCallBack((SRError) cmd.data);
                    break;
                }
            }
        } else if (observable instanceof ShareEvent) {
            ShareEvent.NotifyCmd cmd = (ShareEvent.NotifyCmd) data;
            switch (cmd.type) {
                case SHARE_REQUEST: {
                    // An incoming request from another member changes no model state; only its
                    // MemberInfo payload is handed to the view.
                    videoView.onReqDualVideoProxyCallBack((MemberInfo) cmd.data);
                    break;
                }
                // The other side becomes the sender; the payload is cast to int, so it must be an
                // Integer.
                case ACCEPT_SHARE: {
                    sharePicModel.setBeingShared(true);
                    sharePicModel.setOwnSendShare(false);
                    sharePicModel.setOtherSendShare(true);
                    videoView.OnRecvDualVideoOpenCallBack((int) cmd.data);
                    break;
                }
                case CLOSE_SHARE: {

                    // Clears all three flags whichever side was sending.
                    sharePicModel.setBeingShared(false);
                    sharePicModel.setOtherSendShare(false);
                    sharePicModel.setOwnSendShare(false);
                    videoView.OnRecvDualVideoCloseCallBack((int) cmd.data);
                    break;
                }
            }
        }
    }

    private void shotScreenSendStream(boolean send) {
        try {
            // Removing before posting keeps at most one queued copy of shotRunnable, so repeated
            // calls restart the one-second cycle instead of stacking loops.
            mHandler.removeCallbacks(shotRunnable);
            mHandler.post(shotRunnable);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送位图数据流
     *
     * @param bitmap
     */
    private void sendDataStream(Bitmap bitmap, final int width, final int height) {

        // Copies the bitmap's pixels once, recycles it, then posts a loop that resends that same
        // frame every second while sending is armed and this side is the sender; when either flag
        // is false the loop stops rescheduling.
        if (bitmap != null) {
            try {

                final int imageWidth = bitmap.getWidth();
                final int imageHeight = bitmap.getHeight();
                int count = imageWidth * imageHeight;
                RGB = new int[count];

                bitmap.getPixels(RGB, 0, imageWidth, 0, 0, imageWidth, imageHeight);
                if (bitmap != null) {
                    try {
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isSendData && sharePicModel.isOwnSendShare()) {
                            // The length check matters because shotRunnable also writes RGB, and a
                            // frame of a different size may have replaced this one.
                            if (RGB != null && RGB.length > 0 && RGB.length == (imageWidth * imageHeight)) {
                                videoView.sendDataStreamRGB(GalmeVel.SRVideoStreamType.kSRScreenStream.getValue(), imageWidth, imageHeight, RGB);
                            }
                            mHandler.postDelayed(this, 1000 / 1);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
