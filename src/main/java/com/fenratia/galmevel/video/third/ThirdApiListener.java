package com.fenratia.galmevel.video.third;

/**
 * Told by ThirdApi when joining a meeting fails.
 */
public interface ThirdApiListener {
    void onJoinError(int errorCode, String errorMsg);
}
