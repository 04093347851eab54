/*
 * Two-method callback that signals an operation's success or failure, carrying no data.
 */
package com.fenratia.galmevel.video.listener;

public interface GallerySceneCallBack {
    void onSuccess();

    void onFail();
}
