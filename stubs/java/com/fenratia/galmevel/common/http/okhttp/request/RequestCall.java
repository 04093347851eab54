/*
 * Stand-in for okhttputils' RequestCall (relocated copy, served by no registry): one built request,
 * sent asynchronously; the parsed result or the error reaches the callback on the main thread.
 */
package com.fenratia.galmevel.common.http.okhttp.request;

import com.fenratia.galmevel.common.http.okhttp.OkHttpUtils;
import com.fenratia.galmevel.common.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final String url;
    private final FormBody body;
    private long connTimeOut;

    public RequestCall(String url, FormBody body) {
        this.url = url;
        this.body = body;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        final int id = 0;
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut > 0) {
            client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
        }
        final Request request;
        try {
            request = new Request.Builder().url(url).post(body).build();
        } catch (final IllegalArgumentException e) {
            // A malformed or missing URL fails like a request that could not be sent.
            OkHttpUtils.getInstance().deliver(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e, id);
                }
            });
            return;
        }
        final Call call = client.newCall(request);
        // Unlike okhttputils, no onBefore or onAfter callback runs around the call, and a
        // cancelled call is not reported as a separate "Canceled!" failure.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendError(callback, call, e, id);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // Success here is always isSuccessful(); the library asks the callback's
                    // validateReponse, which by default checks the same.
                    if (!response.isSuccessful()) {
                        sendError(callback, call, new IOException("request failed, response code is: " + response.code()), id);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.getInstance().deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(callback, call, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void sendError(final Callback<T> callback, final Call call, final Exception e, final int id) {
        OkHttpUtils.getInstance().deliver(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
