/*
 * Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer.NiceVideoPlayer): a player view with no
 * decoder. It holds its controller, goes idle -> preparing -> playing when started on an address
 * (error without one), pauses, enters and leaves full screen, and releases; its controller is told
 * each state. Player type 111 is the IJK engine, 222 the system one (kept only).
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NiceVideoPlayer extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private int playerType = 111;
    private TxVideoPlayerController controller;
    private String url;
    private int state = STATE_IDLE;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context) {
        super(context);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setController(TxVideoPlayerController controller) {
        removeAllViews();
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The address to play; a player already started goes on with the new one. */
    public void setUp(String url) {
        this.url = url;
        if (state != STATE_IDLE) {
            state = STATE_IDLE;
            start();
        }
    }

    public String getUrl() {
        return url;
    }

    public void start() {
        if (state != STATE_IDLE && state != STATE_ERROR) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (TextUtils.isEmpty(url)) {
            setState(STATE_ERROR);
            return;
        }
        setState(STATE_PREPARING);
        final String preparing = url;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (state == STATE_PREPARING && preparing.equals(url)) {
                    setState(STATE_PLAYING);
                }
            }
        });
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    public void restart() {
        if (state == STATE_PAUSED) {
            setState(STATE_PLAYING);
        }
    }

    public int getCurrentState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        fullScreen = true;
    }

    public void exitFullScreen() {
        fullScreen = false;
    }

    public void release() {
        fullScreen = false;
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }
}
