package com.cyvadex.deputies;

import android.content.Context;

import com.cyvadex.common.library.util.PreferenceUtil;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executors;

import stubserver.StubServer;

/**
 * Starts the stand-in web API on a free port and points the app's server settings at it. AsyncTasks
 * get a serial executor of this test's own, so that tasks an earlier test left queued (MainActivity's
 * two-second wait before the version check, say) don't hold this test's tasks back.
 */
public final class TestServer {

    private TestServer() {
    }

    public static StubServer start(Context context) throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        StubServer server = new StubServer(0).start();
        PreferenceUtil util = new PreferenceUtil(context);
        util.saveStringValue(PreferenceUtil.SERVICE_INF, server.base());
        util.saveStringValue(PreferenceUtil.PROPOSAL_SERVICE_INF, server.base());
        return server;
    }
}
