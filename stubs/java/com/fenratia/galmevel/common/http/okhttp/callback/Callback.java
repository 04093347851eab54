/*
 * Stand-in for okhttputils' result callback (relocated copy, served by no registry): turns the
 * response into a T on the network thread, then gets the result or the error on the main thread.
 */
package com.fenratia.galmevel.common.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
