package com.cyvadex.rongcloud.chat.server.network.async;

import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

/**
 * A screen's side of an AsyncTaskManager request: the work off the UI thread, then its result
 * on the UI thread.
 */
public interface OnDataListener {

    Object doInBackground(int requestCode, String parameter) throws HttpException;

    void onSuccess(int requestCode, Object result);

    void onFailure(int requestCode, int state, Object result);
}
