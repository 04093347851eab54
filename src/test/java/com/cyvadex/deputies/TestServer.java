package com.cyvadex.deputies;

import android.content.Context;
import android.os.Looper;

import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.rongcloud.chat.server.network.async.AsyncTaskManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in web API on a free port and points the app's server settings at it. The
 * screens' AsyncTasks run on a serial executor of this test's own, which stop() lets run dry
 * (MainActivity waits two seconds before its version check) before the server goes, so that no
 * work of one test lands in the next.
 */
public final class TestServer {

    private static ThreadPoolExecutor asyncTasks;

    private TestServer() {
    }

    public static StubServer start(Context context) throws Exception {
        asyncTasks = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        ShadowPausedAsyncTask.overrideExecutor(asyncTasks);
        StubServer server = new StubServer(0).start();
        PreferenceUtil util = new PreferenceUtil(context);
        util.saveStringValue(PreferenceUtil.SERVICE_INF, server.base());
        util.saveStringValue(PreferenceUtil.PROPOSAL_SERVICE_INF, server.base());
        return server;
    }

    public static void stop(StubServer server) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 10 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = asyncTasks.getActiveCount() == 0 && asyncTasks.getQueue().isEmpty();
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(30);
        }
        AsyncTaskManager.getInstance(RuntimeEnvironment.getApplication()).cancelRequest();
        server.stop();
    }
}
