/*
 * Notified by FloatingView.remove once its removal step has run on the main thread.
 */
package com.fenratia.galmevel.video.floatview;

public interface FloatingViewCallBack {

    void onComplete();

}
