/*
 * Holds process-wide screen-capture state in a lazily created singleton. That state is the result
 * code and Intent from the projection permission request, the MediaProjectionManager, the video
 * view, a share-request flag, and the two terminal ids that LabelFloatView reads when it builds
 * its LabelView. It also picks the overlay window type by API level and device. clear drops the
 * singleton, so the next getInstance returns a new object with default fields.
 */
package com.fenratia.galmevel.video.screencap;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.view.WindowManager;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.util.rom.FloatWindowManager;
import com.fenratia.galmevel.video.view.IVideoView;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class ShotScreenUtil {
    private static final SRLog log = new SRLog(ShotScreenUtil.class
            .getName(), BaseAppConfigure.LOG_LEVE);
    private static ShotScreenUtil instance;
    /**
     * Projection permission result. It is 0 on a new instance and -1 on an instance after clear.
     */
    private int resultCode;

    public int getResult() {
        return resultCode;
    }

    public void setResult(int result) {
        this.resultCode = result;
    }

    public Intent getIntent() {
        return data;
    }

    public void setIntent(Intent intent) {
        this.data = intent;
    }

    /**
     * Result Intent paired with resultCode and read back through getIntent.
     */
    private Intent data;
    private IVideoView videoView;
    private int currentTermId;
    private int duoTermId;


    public IVideoView getVideoView() {
        return videoView;
    }

    public void setVideoView(IVideoView videoView) {
        this.videoView = videoView;
    }

    private MediaProjectionManager mMediaProjectionManager;

    /**
     * 申请  开启共享
     */
    private boolean isRequestShare = false;

    private ShotScreenUtil() {

    }

    /**
     * Synchronized, so concurrent first callers get the same instance.
     */
    public static synchronized ShotScreenUtil getInstance() {
        if (instance == null) {
            instance = new ShotScreenUtil();
        }
        return instance;
    }


    public MediaProjectionManager getMediaProjectionManager() {
        return mMediaProjectionManager;
    }

    public void setMediaProjectionManager(MediaProjectionManager mediaProjectionManager) {
        this.mMediaProjectionManager = mediaProjectionManager;
    }

    public boolean isRequestShare() {
        return isRequestShare;
    }

    public void setRequestShare(boolean requestShare) {
        isRequestShare = requestShare;
    }

    public void setCurrentTermId(int currentTermId) {
        this.currentTermId = currentTermId;
    }


    /**
     * Stored in duoTermId and read back through getDuoTermId.
     */
    public void setShareId(int duoTermId) {
        this.duoTermId = duoTermId;
    }

    public int getCurrentTermId() {
        return currentTermId;
    }

    public int getDuoTermId() {
        return duoTermId;
    }

    /**
     * Only the result, Intent, video view and manager are reset. A caller still holding this
     * object keeps its ids and share flag, while getInstance afterwards builds a new object.
     */
    public void clear() {
        resultCode = -1;
        data = null;
        videoView = null;
        mMediaProjectionManager = null;
        instance = null;
    }

    /**
     * 获取LayoutParams.type
     *
     */
    public void getWindowLayoutParamsType(Context mContext, WindowManager.LayoutParams mWmParams) {
        // Leaves mWmParams unchanged if either argument is null.
        if(mContext==null||mWmParams==null) return;
        // From API 26, TYPE_APPLICATION_OVERLAY is the overlay type used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
            mWmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            // Below API 26, the two device checks get TYPE_TOAST and every other device gets
            // TYPE_SYSTEM_ERROR.
            if (FloatWindowManager.getInstance().isOppoA37m()) {
                mWmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else if (FloatWindowManager.getInstance().isZTE()) {
                mWmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                mWmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }
        }
    }

}
