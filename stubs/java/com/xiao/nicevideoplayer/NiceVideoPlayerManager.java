/*
 * Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer.NiceVideoPlayerManager): knows the player
 * that last started, releases it, and lets Back leave its full screen first.
 */
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /** True when Back was used to leave the current player's full screen. */
    public boolean onBackPressd() {
        if (current != null && current.isFullScreen()) {
            current.exitFullScreen();
            return true;
        }
        return false;
    }
}
