package com.cyvadex.deputies;

import android.content.Context;

import com.cyvadex.common.library.util.PreferenceUtil;

import stubserver.StubServer;

/** Starts the stand-in web API on a free port and points the app's server settings at it. */
public final class TestServer {

    private TestServer() {
    }

    public static StubServer start(Context context) throws Exception {
        StubServer server = new StubServer(0).start();
        PreferenceUtil util = new PreferenceUtil(context);
        util.saveStringValue(PreferenceUtil.SERVICE_INF, server.base());
        util.saveStringValue(PreferenceUtil.PROPOSAL_SERVICE_INF, server.base());
        return server;
    }
}
