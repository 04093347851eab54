/*
 * Keeps process-wide camera and render state. onCreate stores the application context for the
 * static getInstance, builds a CameraPrestenerImpl with it and initialises CrashHandler. When a
 * CrashEvent notifies this observer through update, and again in onTerminate, camera capture is
 * stopped. Render holds static frame buffers and flags that any code in the process can share.
 */
package com.fenratia.galmevel.video.ui;

import android.app.Application;
import android.content.Context;

import com.fenratia.galmevel.base.crash.CrashEvent;
import com.fenratia.galmevel.base.crash.CrashHandler;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.prestener.ICameraPrestener;
import com.fenratia.galmevel.video.prestener.impl.CameraPrestenerImpl;

import java.nio.ByteBuffer;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class VideoApplication extends Application implements Observer {

    private static Context instance;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getInstance() {
        return instance;
    }

    SRLog log = new SRLog(VideoApplication.class.getName(), BaseAppConfigure.LOG_LEVE);

    public static final String appId = "1";
    public static boolean isShare = false;

    public static boolean isOtherSendShare = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = getApplicationContext();
        // The presenter has to exist before update or onTerminate call stopCapture on it; it is
        // given the application context, not the Application object.
        cameraPrestener = new CameraPrestenerImpl(instance);
        CrashHandler.getInstance().init(this);


        log.E("VideoApplication...............onCreate");

    }


    ICameraPrestener cameraPrestener;

    @Override
    public void update(Observable observable, Object data) {
        // Only CrashEvent notifications stop capture; any other Observable is ignored.
        if (observable instanceof CrashEvent) {
            log.E("CrashEvent...........");
            cameraPrestener.stopCapture();
        }
    }

    @Override
    public void onTerminate() {
        log.E("video 终止运行");
        // Detaches from CrashEvent before stopping capture and handing on to super.
        CrashEvent.getInstance().deleteObserver(this);
        cameraPrestener.stopCapture();
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Static holders for the y, u and v buffers, the frame width and height, a flag, and the
     * end-render and end-save markers, which both start true.
     */
    public static class Render {
        public static ByteBuffer y;

        public static ByteBuffer u;

        public static ByteBuffer v;

        public static int width;

        public static int height;

        public static int flag;

        public static boolean isEndRender = true;

        public static boolean isEndSave = true;
    }
}
