/*
 * Process-wide holder for one IVideoInfoProvider, reached through getInstance; the provider stays
 * null until it is set.
 */
package com.cyvadex.rongcloud.chat.video;

public class VideoContext {
    private VideoContext() {
    }

    private static volatile VideoContext videoContext;

    /**
     * Double-checked locking: the volatile field makes the unlocked check safe, and the locked
     * recheck prevents two instances.
     */
    public static VideoContext getInstance() {
        if (videoContext == null) {
            synchronized (VideoContext.class) {
                if (videoContext == null) {
                    videoContext = new VideoContext();
                }
            }
        }
        return videoContext;
    }

    private IVideoInfoProvider iVideoInfoProvider;

    public void setVideoInfoProvider(IVideoInfoProvider iVideoInfoProvider) {
        this.iVideoInfoProvider = iVideoInfoProvider;
    }

    public IVideoInfoProvider getVideoInfoProvider() {
        return iVideoInfoProvider;
    }
}
