package com.cyvadex.rongcloud.chat.server.network.async;

import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

/**
 * A screen's side of an AsyncTaskManager request: the work off the UI thread, then its result
 * on the UI thread. A screen that makes no requests of its own (MeetingItemFragment) keeps the
 * empty defaults.
 */
public interface OnDataListener {

    default Object doInBackground(int requestCode, String parameter) throws HttpException {
        return null;
    }

    default void onSuccess(int requestCode, Object result) {
    }

    default void onFailure(int requestCode, int state, Object result) {
    }
}
