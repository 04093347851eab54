/*
 * Captures the device screen through MediaProjection into an ImageReader, shrinks each frame
 * toward 540x960 and sends its ARGB pixels to the conference video stream once a second, while
 * also hosting the floating share menu and annotation overlays. onCreate reads the projection
 * grant and video view from ShotScreenUtil and starts a one-second send loop on mHandler.
 * onStartCommand obtains the projection and starts WorkThread, which builds the virtual display
 * and brings up the home screen. Frames go from ImageAvailableListener through compressScale into
 * the single-slot mFrameList, which sendScreenDataStream reads. A size change seen on a frame
 * releases the virtual display, and VirtualDisplayCallback rebuilds it at the new size; both
 * onDestroy and stopScreenShare tear down through stopShare.
 */
package com.fenratia.galmevel.video.screencap;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.event.ConfStateEvent;
import com.fenratia.galmevel.video.event.ScreenShareEvent;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.model.impl.SharePicModelImpl;
import com.fenratia.galmevel.video.ui.activity.SRVideoActivity;
import com.fenratia.galmevel.video.view.IVideoView;

import java.nio.ByteBuffer;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.galmevel.entry.ScreenLableAttr;
import org.fenratia.galmevel.sdk.GalmeVel;

/**
 * Owns the capture pipeline and also serves as the share menu's listener and as an Observer of
 * ScreenShareEvent. API 21 is required because MediaProjection and its virtual displays exist only
 * from Lollipop.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScreenCaptureService extends Service implements ShareMenuFloatView.FloatViewListener, Observer {

    private SRLog log = new SRLog(ScreenCaptureService.class.getName(), BaseAppConfigure.LOG_LEVE);

    private WindowManager wm;
    private Display disp;

    /**
     * Projection permission result, copied from ShotScreenUtil in onCreate and turned into a
     * MediaProjection by screenCapture.
     */
    private int mResultCode;
    private Intent mResultData;
    /**
     * Set by reloadVirtualDisplay just before it releases the display, so
     * VirtualDisplayCallback.onStopped knows to build a new one; stopShare releases without
     * setting it, so that stop is not followed by a rebuild.
     */
    boolean mReloadingVirtualDisplay = false;
    private MediaProjectionManager mProjectionManager;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;
    private VirtualDisplayCallback mVirtualDisplayCallback;
    /**
     * Two readers cover the two orientations: mImageReader is made at the first measured size,
     * mImageReaderRotated is created lazily the first time the capture width differs from it, and
     * createVirtualDisplay picks whichever matches the current width.
     */
    private ImageReader mImageReader;
    private ImageReader mImageReaderRotated;
    /**
     * Capture size of the virtual display, either the real screen size or half of it, as set by
     * adjustDisplayMetrics.
     */
    private int mDisplayWidth;
    private int mDisplayHeight;
    private int mScreenDensity;
    private ImageAvailableListener mImageAvailableListener;
    private boolean isScreenshot = false;
    /**
     * Latest cropped or scaled frame; the send loop recycles it after its pixels have been copied
     * into RGB.
     */
    private Bitmap mBitmap;
    private int[] RGB = null;
    /**
     * Target size for outgoing frames: the short side is scaled to changeWidth, while frames
     * within 540 by 960 in either orientation are sent at capture size.
     */
    private int changeWidth = 540;
    private int changeHeight = 960;
    /**
     * Per-frame scratch state of ImageAvailableListener; recycleImage drops the plane and buffer
     * references after each frame.
     */
    Image image = null;
    Image.Plane[] planes = null;
    ByteBuffer buffer = null;
    private Matrix matrix;
    private boolean isStopSend = false;
    private IVideoView videoView;
    private SharePicModelImpl sharePicModel;
    private boolean isRotation = false;
    /**
     * Read by WorkThread on its own thread, hence volatile; once onDestroy sets it, a worker that
     * has not yet run skips building the display.
     */
    private volatile boolean exit = false;
    /**
     * Looper of WorkThread, published from that thread; quitting it in stopShare lets Looper.loop
     * return so the thread can finish.
     */
    private volatile Looper mWorkLooper;
    private LabelFloatView mLabelFloatView;
    private ShareMenuFloatView mShareMenuView;
    private DisplayMetrics metrics;
    /**
     * Message codes for mHandler; the int SHARE_ENABLE_LABEL is separate from the enum constant of
     * the same name matched in update.
     */
    private final int REQUEST_ADD_WATCH_LABEL = 10001;
    private final int SHARE_ENABLE_LABEL = 10002;

    @Override
    public void onCreate() {
        super.onCreate();
        ScreenShareEvent.getInstance().addObserver(this);
        log.E("ScreenCaptureService.....onCreate...ScreenShareEvent");
        sharePicModel = SharePicModelImpl.getInstance();
        // The video view and permission result are read once here; ShotScreenUtil is cleared again
        // in onDestroy.
        videoView = ShotScreenUtil.getInstance().getVideoView();
        mResultCode = ShotScreenUtil.getInstance().getResult();
        mResultData = ShotScreenUtil.getInstance().getIntent();
        mImageAvailableListener = new ImageAvailableListener();
        mVirtualDisplayCallback = new VirtualDisplayCallback();
        mProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        log.E("ScreenCaptureService.....onCreate...LabelFloatView");
        mLabelFloatView = new LabelFloatView(this);
        // The annotation overlay starts hidden; only the share menu is visible until labelling is
        // enabled.
        hideLabelFloatView();
        log.E("ScreenCaptureService....onCreate...ShareMenuFloatView");
        mShareMenuView = new ShareMenuFloatView(this, false, 0);
        mShareMenuView.setClicklistener(this);
        showMenuFloatView();

        // Starts the one-second send loop before capture exists; until the first frame is queued,
        // each tick finds mFrameList empty and just reschedules.
        sendDataStream();//主线程发送数据流
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log.E("ScreenCaptureService...onStartCommand()");
        // Each start command requests a projection and, if one is granted, starts another
        // WorkThread.
        screenCapture();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopShare runs first, so the projection, display, readers and send loop are gone before
        // the model data and overlays are cleared.
        stopShare();
        exit = true;
        if (sharePicModel != null) sharePicModel.clearModelData();
        sharePicModel = null;
        ScreenShareEvent.getInstance().deleteObserver(this);
        log.E("ScreenCaptureService.....onDestroy...ScreenShareEvent");
        ShotScreenUtil.getInstance().clear();
        hideLabelFloatView();
        hideMenuFloatView();
        destroyLabelFloatView();
        destroyMenuFloatView();
        log.E("ScreenCaptureService........onDestroy().......");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started service only; binding returns no interface.
        return null;
    }

    private void screenCapture() {
        try {
            isScreenshot = true;
            // Turns the stored permission result into a projection; on a null result no capture
            // thread is started, and any exception is only printed.
            mMediaProjection = mProjectionManager.getMediaProjection(mResultCode, mResultData);
            if (mMediaProjection == null) {
                return;
            }
            // The worker keeps a looper alive for the whole share, but the reader and display
            // callbacks are registered with mHandler and run on that handler's thread.
            WorkThread workThread = new WorkThread();
            workThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMenuFloatView() {
        if (mShareMenuView != null) {
            log.E("ShareMenuFloatView...service...show()22");
            mShareMenuView.show();
        }
    }

    public void hideLabelFloatView() {
        if (mLabelFloatView != null) {
            log.E("LabelFloatView...service...hide()11");
            mLabelFloatView.hide();
        }
    }

    public void hideMenuFloatView() {
        if (mShareMenuView != null) {
            log.E("ShareMenuFloatView...service...hide()22");
            mShareMenuView.hide();
        }
    }

    /**
     * Destroys the overlay and drops the reference; the forwarding methods check for null, so
     * later calls do nothing.
     */
    public void destroyLabelFloatView() {
        if (mLabelFloatView != null) mLabelFloatView.destroy();
        mLabelFloatView = null;
    }

    public void destroyMenuFloatView() {
        if (mShareMenuView != null) {
            log.E("ShareMenuFloatView..service..destroy");
            mShareMenuView.destroy();
        }
        mShareMenuView = null;
    }

    @Override
    public void stopScreenShare() {
        // Called from the share menu when the user ends sharing: drops the cached frame, tears
        // down capture, notifies ShareEvent and ConfStateEvent and brings the conference activity
        // back.
        log.E("ScreenCaptureService......停止桌面共享..");
        clearCacheRGBFrame();
        stopShare();
        ShareEvent.getInstance().stopShare();
        ConfStateEvent.getInstance().runFront();
        Intent mIntent = new Intent(this, SRVideoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context,
        // not an Activity.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(mIntent);

    }

    @Override
    public void onLabelTouch(boolean isTouch) {
        // These forwarders pass menu actions to the label overlay and are skipped once it has been
        // destroyed.
        if (mLabelFloatView != null) mLabelFloatView.onLabelTouch(isTouch);
    }

    @Override
    public void setPanType(int type) {
        if (mLabelFloatView != null) mLabelFloatView.setPanType(type);
    }

    @Override
    public void undo() {
        if (mLabelFloatView != null) mLabelFloatView.undo();
    }

    @Override
    public void redo(boolean redo) {
        if (mLabelFloatView != null) mLabelFloatView.redo(redo);
    }

    @Override
    public void onChooese(int index, int oldStatue) {
        if (mLabelFloatView != null) mLabelFloatView.onChooese(index, oldStatue);
    }

    @Override
    public void onChooese(int index) {
        if (mLabelFloatView != null) mLabelFloatView.onChooese(index);
    }

    class WorkThread extends Thread {
        public WorkThread() {

        }

        @Override
        public void run() {
            if (!exit) {
                // prepare must come before myLooper, which otherwise returns null on this new
                // thread.
                Looper.prepare();
                mWorkLooper = Looper.myLooper();
                createVirtualDisplay();

                //退到桌面
                Intent backIntent = new Intent(Intent.ACTION_MAIN);
                log.E("ScreenCaptureService.....退出到桌面");
                backIntent.addCategory(Intent.CATEGORY_HOME);
                // Brings up the home screen once the display exists; NEW_TASK is needed because
                // the start comes from the application context.
                backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplication().startActivity(backIntent);

                // Blocks until stopShare quits mWorkLooper; the reader closes that follow are
                // skipped when stopShare has already closed and nulled the readers.
                Looper.loop();
                if (mImageReader != null) {
                    mImageReader.close();
                }
                if (mImageReaderRotated != null) {
                    mImageReaderRotated.close();
                }
            }
        }
    }

    private void createVirtualDisplay() {
        // No projection means screenCapture got none or stopShare already ran, so nothing is
        // created.
        if (mMediaProjection == null) {
            return;
        }
        createImageReader();
        // Uses the reader whose width equals the current capture width. Example: a portrait start
        // makes a 540-wide mImageReader; in landscape the width is 960, so the 960x540
        // mImageReaderRotated is created and used, and turning back selects mImageReader again.
        if (mImageReader.getWidth() == mDisplayWidth) {
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenSharing",
                    mDisplayWidth, mDisplayHeight, mScreenDensity,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                    mImageReader.getSurface(), mVirtualDisplayCallback, mHandler);
        } else {
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenSharing",
                    mDisplayWidth, mDisplayHeight, mScreenDensity,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                    mImageReaderRotated.getSurface(), mVirtualDisplayCallback, mHandler);
        }
    }

    private void createImageReader() {
        // Metrics are refreshed first so a new reader matches the current orientation.
        adjustDisplayMetrics();
        if (mImageReader == null) {
            mImageReader = ImageReader.newInstance(mDisplayWidth,
                    mDisplayHeight, PixelFormat.RGBA_8888, 1);
            mImageReader.setOnImageAvailableListener(mImageAvailableListener, mHandler);
        } else if (mImageReader.getWidth() != mDisplayWidth
                && mImageReaderRotated == null) {
            mImageReaderRotated = ImageReader.newInstance(mDisplayWidth,
                    mDisplayHeight, PixelFormat.RGBA_8888, 1);
            mImageReaderRotated.setOnImageAvailableListener(mImageAvailableListener, mHandler);
        }
    }

    private void adjustDisplayMetrics() {
        if (metrics == null) metrics = new DisplayMetrics();
        if (wm == null) {
            wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        }
        // Without a window manager the previous sizes stay in force.
        if (wm == null) return;
        disp = wm.getDefaultDisplay();
        disp.getRealMetrics(metrics);
        mScreenDensity = metrics.densityDpi;
        // Full-resolution size handed to the label overlay, independent of the possibly halved
        // capture size.
        realWidth = metrics.widthPixels;
        realHeight = metrics.heightPixels;
        if (mLabelFloatView != null) {
            mLabelFloatView.updateScreen(realWidth, realHeight);
        }
        // Halving rule with integer division: a 1080x1920 screen at density 3 gives 1080/2 = 540,
        // so capture runs at 540x960; a 720x1280 screen gives 360 and is captured at full size.
        if (Math.min(metrics.widthPixels, metrics.heightPixels) / 2 >= 540 && metrics.density >= 2) {
            mDisplayWidth = metrics.widthPixels / 2;
            mDisplayHeight = metrics.heightPixels / 2;
        } else {
            mDisplayWidth = metrics.widthPixels;
            mDisplayHeight = metrics.heightPixels;
        }
    }

    /**
     * Compares the frame size with freshly measured capture dimensions; any mismatch, not only a
     * swap of width and height, counts as rotated.
     */
    private boolean screenRotated(int width, int height) {
        adjustDisplayMetrics();
        boolean rotated = (width != mDisplayWidth || height != mDisplayHeight);
        isRotation = rotated;
        return rotated;
    }

    /**
     * Only releases the display; the rebuild happens in VirtualDisplayCallback.onStopped once it
     * sees the flag set here. With no display, nothing happens and the flag stays false.
     */
    private void reloadVirtualDisplay() {
        if (mVirtualDisplay != null) {
            mReloadingVirtualDisplay = true;
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
    }

    private class VirtualDisplayCallback extends VirtualDisplay.Callback {
        @Override
        public void onStopped() {
            log.E("ScreenCaptureService....onStopped()...:" + mReloadingVirtualDisplay);
            // The flag is cleared before rebuilding, so a later stop from stopShare does not
            // trigger another rebuild.
            if (mReloadingVirtualDisplay) {
                mReloadingVirtualDisplay = false;
                createVirtualDisplay();
            }
        }
    }

    private void sendDataStream() {
        // mHandler is null only after stopShare, when no loop should start.
        if (mHandler == null) return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    sendScreenDataStream();
                    // Reposts itself every 1000 ms while the handler exists; an exception from the
                    // send skips the repost and ends the loop.
                    if (mHandler != null) mHandler.postDelayed(this, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void stopShare() {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader.setOnImageAvailableListener(null, null);
            mImageReader = null;
        }
        if (mImageReaderRotated != null) {
            mImageReaderRotated.close();
            mImageReaderRotated.setOnImageAvailableListener(null, null);
            mImageReaderRotated = null;
        }
        // Quitting the worker looper lets WorkThread return from Looper.loop and end.
        if (mWorkLooper != null) {
            mWorkLooper.quit();
            mWorkLooper = null;
        }
        // Removing all callbacks ends the send loop and any pending label messages; the null
        // handler also stops sendDataStream from reposting and makes setAddWatchLabel a no-op.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        recycleBitmap();
        mProjectionManager = null;
        mBitmap = null;
        mImageAvailableListener = null;
        mVirtualDisplayCallback = null;
        videoView = null;
        recycleImage();
        if (image != null) {
            image.close();
            image = null;
        }
        RGB = null;
        // This also nulls mFrameList, so sendScreenDataStream returns early from then on.
        clearCacheRGBFrame();
    }

    private class ImageAvailableListener implements ImageReader.OnImageAvailableListener {

        @Override
        public void onImageAvailable(ImageReader imageReader) {
            // Scratch fields are reset per frame so nothing from an earlier failed frame carries
            // over.
            image = null;
            planes = null;
            buffer = null;
            try {
                isStopSend = false;
                // Skips to the newest pending image; null means no new image is ready.
                image = imageReader.acquireLatestImage();
                if (image == null) {
                    isStopSend = true;
                    return;
                }
                int width = image.getWidth();
                int height = image.getHeight();
                // On a size mismatch the frame is dropped and the display is rebuilt at the new
                // size; the finally block still closes the image.
                if (screenRotated(width, height)) {
                    reloadVirtualDisplay();
                    isStopSend = true;
                    return;
                }
                planes = image.getPlanes();
                if (planes != null && planes[0].getBuffer() != null) {
                    buffer = planes[0].getBuffer();
                } else {
                    isStopSend = true;
                    return;
                }
                buffer.rewind();
                if (buffer == null) {
                    isStopSend = true;
                    return;
                }

                // Rows may be padded past width pixels, so realW widens the bitmap for
                // copyPixelsFromBuffer to take whole rows. Example: width 540, pixelStride 4 and
                // rowStride 2176 give rowPadding 16 bytes and realW 544; compressScale later crops
                // off the extra 4 columns.
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                int rowPadding = rowStride - pixelStride * width;
                int realW = width + rowPadding / pixelStride;
                Bitmap bitmap = Bitmap.createBitmap(realW, height,
                        Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
                // The size is reported before compressScale, which may recycle this bitmap.
                setSendBitmapWH(bitmap, width, height);
                compressScale(bitmap, width, height);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the image frees the reader's single slot for the next frame.
                recycleImage();
                if (image != null) {
                    image.close();
                }
            }
        }
    }

    /**
     * Locking on mFrameList keeps clear-then-offer together with other writers, so the queue holds
     * only the newest frame as {width, height, pixels}.
     */
    private void putRGBFrame(int width, int height, int[] RGB) {
        synchronized (mFrameList) {
            if (mFrameList != null) mFrameList.clear();
            Object[] objects = new Object[]{width, height, RGB};
            mFrameList.offer(objects);
        }
    }

    /**
     * After this the send loop sees a null queue and returns without sending.
     */
    private void clearCacheRGBFrame() {
        if (mFrameList != null) mFrameList.clear();
        mFrameList = null;
    }

    private void sendScreenDataStream() {
        if (mFrameList == null) return;
        // The frame is polled and then offered back, so it stays cached and the latest frame is
        // resent each second until a newer one replaces it.
        Object[] objects = (Object[]) mFrameList.poll();
        if (objects == null) return;
        int w = (int) objects[0];
        int h = (int) objects[1];
        int RGBs[] = (int[]) objects[2];
        if (mFrameList != null) {
            mFrameList.clear();
            mFrameList.offer(objects);
        }
        // The frame bitmap is recycled here; its pixels already live in the RGB array, so the send
        // still works.
        recycleBitmap();
        // Sends only while a share is active, was started by this side and is a screen share; the
        // length check requires exactly w*h pixels.
        if (sharePicModel.isBeingShared()
                && sharePicModel.isOwnSendShare()) {
            if (sharePicModel.isScreenShare()) {
                if (RGBs != null && RGBs.length > 0 && RGBs.length == w * h) {
                    videoView.sendDataStreamRGB(GalmeVel.SRVideoStreamType.kSRScreenStream.getValue(), w, h, RGBs);
                }
            }
        }
    }

    private void recycleImage() {
        planes = null;
        buffer = null;
    }

    private void recycleBitmap() {
        // mBitmap is not nulled here; the isRecycled check makes repeated calls harmless, and
        // stopShare nulls it afterwards.
        if (mBitmap == null) return;
        try {
            if (mBitmap != null && !mBitmap.isRecycled()) mBitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Capacity 1: a single-slot cache of the newest frame, shared by the frame listener and the
     * send loop.
     */
    private BlockingQueue<Object> mFrameList = new ArrayBlockingQueue<Object>(1); //缓存数据

    @Override
    public void update(Observable observable, Object arg) {
        if (observable instanceof ScreenShareEvent) {
            ScreenShareEvent.NotifyCmd cmd = (ScreenShareEvent.NotifyCmd) arg;
            switch (cmd.type) {
                case ACCEPT_WATCH_LABEL:
                    log.E("ScreenCaptureService...ScreenShareEvent......setAddWatchLabel....收到标注");
                    setAddWatchLabel((ScreenLableAttr) cmd.data);
                    break;
                case UPDATE_SRCEEN_DIRECTION://横竖屏
                    log.E("ScreenCaptureService...ScreenShareEvent...旋转了......");
                    if (mShareMenuView != null) {
                        mShareMenuView.hideLabelLayout();
                        // Hides the label layout and fits the menu into the new screen size.
                        mShareMenuView.resetCapPosition(DisplayUtil.getScreenWidthPixels(this), DisplayUtil.getScreenHeightPixels(this));
                    }
                    break;
                case SHARE_ENABLE_LABEL: //是否允许标注
                    // cmd.data goes on as the message object; the handler casts it to boolean
                    // inside a try.
                    mHandler.sendMessage(mHandler.obtainMessage(SHARE_ENABLE_LABEL, cmd.data));
                    break;
                case DESTROY_SHARE_FLOAT:
                    destroyLabelFloatView();
                    destroyMenuFloatView();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Full real screen size, set by adjustDisplayMetrics and passed to the label overlay.
     */
    private int realWidth;
    private int realHeight;

    /**
     * Built during construction with the no-arg constructor, so it is bound to the looper of the
     * thread creating the service; the send loop, reader and display callbacks and label messages
     * all run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_ADD_WATCH_LABEL:
                    if (mShareMenuView != null) {
                        mShareMenuView.openLabelLayout();
                    }
                    if (mLabelFloatView != null)
                        mLabelFloatView.setWatchScreenLabel((ScreenLableAttr) msg.obj,
                                sharePicModel.getShareSendBitmapW(),
                                sharePicModel.getShareSendBitmapH());
                    break;
                case SHARE_ENABLE_LABEL:
                    try {
                        // A non-Boolean obj throws here and is swallowed by the catch, leaving
                        // both views unchanged.
                        boolean isEnable = (boolean) msg.obj;
                        log.E("ScreenCaptureService...收到申请共享时.........isEnable:" + isEnable);
                        if (mLabelFloatView != null)
                            mLabelFloatView.enableLabel(isEnable, mShareMenuView.getLabelVisibility());
                        if (mShareMenuView != null) mShareMenuView.enableMenu(isEnable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void compressScale(Bitmap mBitmap, int width, int height) {
        if (mBitmap == null) return;
        if (width == 0 || height == 0) return;
        // Landscape scales by height so the short side becomes 540. Example: 1920x1080 gives scale
        // 0.5 and a 960x540 frame; 1000x540 exceeds 960 wide but gives scale 1, so it is only
        // cropped and sent at 1000x540.
        if (width > height) {
            if (width > changeHeight || height > changeWidth) {
                float scale = (float) changeWidth / height;
                if (scale != 1) {  //不等于
                    getCompressScale(mBitmap, width, height, scale);
                } else {
                    // Cropping from (0,0) to width x height removes the padding columns added in
                    // onImageAvailable.
                    this.mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width,
                            height);
                    // The source is recycled only if createBitmap returned a different bitmap,
                    // since otherwise it is the frame just stored.
                    if (this.mBitmap != null && this.mBitmap != mBitmap) {
                        if (!mBitmap.isRecycled()) {
                            mBitmap.recycle();
                        }
                    }
                    if (this.mBitmap != null) {
                        int w = this.mBitmap.getWidth();
                        int h = this.mBitmap.getHeight();
                        // A new array is allocated for each frame, and the queued frame holds on
                        // to this array.
                        RGB = new int[w * h];
                        this.mBitmap.getPixels(RGB, 0, w, 0, 0, w, h);
                        putRGBFrame(w, h, RGB);
                    }
                }
            } else {
                // Within 960x540 there is no scaling, only the padding crop.
                this.mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width,
                        height);
                if (this.mBitmap != null && this.mBitmap != mBitmap) {
                    if (!mBitmap.isRecycled()) {
                        mBitmap.recycle();
                    }
                }
                if (this.mBitmap != null) {
                    int w = this.mBitmap.getWidth();
                    int h = this.mBitmap.getHeight();
                    RGB = new int[w * h];
                    this.mBitmap.getPixels(RGB, 0, w, 0, 0, w, h);
                    putRGBFrame(w, h, RGB);
                }
            }
        } else {
            // Portrait scales by width. Example: 720x1280 gives 0.75 and a 540x960 frame; 540x1000
            // gives scale 1 and is only cropped.
            if (width > changeWidth || height > changeHeight) {
                float scale = (float) changeWidth / width;
                if (scale != 1) {  //不等于
                    getCompressScale(mBitmap, width, height, scale);
                } else {
                    this.mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width,
                            height);
                    if (this.mBitmap != null && this.mBitmap != mBitmap) {
                        if (!mBitmap.isRecycled()) {
                            mBitmap.recycle();
                        }
                    }
                    if (this.mBitmap != null) {
                        int w = this.mBitmap.getWidth();
                        int h = this.mBitmap.getHeight();
                        RGB = new int[w * h];
                        this.mBitmap.getPixels(RGB, 0, w, 0, 0, w, h);
                        putRGBFrame(w, h, RGB);
                    }
                }
            } else {
                // Within 540x960 there is no scaling, only the padding crop.
                this.mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width,
                        height);
                if (this.mBitmap != null && this.mBitmap != mBitmap) {
                    if (!mBitmap.isRecycled()) {
                        mBitmap.recycle();
                    }
                }
                if (this.mBitmap != null) {
                    int w = this.mBitmap.getWidth();
                    int h = this.mBitmap.getHeight();
                    RGB = new int[w * h];
                    this.mBitmap.getPixels(RGB, 0, w, 0, 0, w, h);
                    putRGBFrame(w, h, RGB);
                }
            }
        }

    }

    /**
     * Scales the unpadded region with one reused Matrix, with filtering on; the result is about
     * width*scale by height*scale, e.g. 1920x1080 at 0.5 becomes 960x540, and its pixels are
     * queued like the unscaled paths.
     */
    private void getCompressScale(Bitmap mBitmap, int width, int height, float scale) {
        if (mBitmap == null) return;
        if (matrix == null) matrix = new Matrix();
        matrix.setScale(scale, scale);
        this.mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width,
                height, matrix, true);
        if (this.mBitmap != null && this.mBitmap != mBitmap) {
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
        }
        if (this.mBitmap != null) {
            int w = this.mBitmap.getWidth();
            int h = this.mBitmap.getHeight();
            RGB = new int[w * h];
            this.mBitmap.getPixels(RGB, 0, w, 0, 0, w, h);
            putRGBFrame(w, h, RGB);
        }
    }

    /**
     * Silently dropped without an attribute or overlay, or after stopShare; otherwise posted so
     * the overlay is updated on mHandler's thread.
     */
    public void setAddWatchLabel(ScreenLableAttr attr) {
        if (attr == null) return;
        if (mLabelFloatView == null) return;
        if (mHandler == null) return;
        log.E("ScreenCaptureService......setAddWatchLabel....收到标注");
        mHandler.sendMessage(mHandler.obtainMessage(REQUEST_ADD_WATCH_LABEL, attr));
    }

    /**
     * Reports the unscaled capture size to the model. The bitmap width includes padding columns
     * but the image width does not: tablets choose by BaseConfiguration.isCheckBack, while phones
     * report the bitmap size in landscape and the image size in portrait. Exceptions are only
     * printed.
     */
    private void setSendBitmapWH(Bitmap mBitmap, int width, int height) {
        try {
            if (CommonUtils.isPad(this)) {
                if (BaseConfiguration.isCheckBack) sharePicModel.sendBitmapWH(mBitmap.getWidth(), mBitmap.getHeight());
                else sharePicModel.sendBitmapWH(width, height);
            } else {
                if (width > height) {
                    sharePicModel.sendBitmapWH(mBitmap.getWidth(), mBitmap.getHeight());
                } else {
                    sharePicModel.sendBitmapWH(width, height);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
