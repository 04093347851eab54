/*
 * Stand-in for the Kingsoft KSY player SDK (com.ksyun.media.player.KSYTextureView): the player's
 * view; it hands everything to its KSYMediaPlayer (see there for what the stand-in does).
 */
package com.ksyun.media.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import java.io.IOException;

/**
 * No picture is ever drawn on this TextureView, unlike the SDK's view, which shows the decoded
 * video.
 */
public class KSYTextureView extends TextureView {
    private final KSYMediaPlayer player = new KSYMediaPlayer();
    private boolean screenOnWhilePlaying;

    public KSYTextureView(Context context) {
        super(context);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
        setKeepScreenOn(screenOnWhilePlaying || getKeepScreenOn());
    }

    public void pause() {
        player.pause();
    }

    public void release() {
        player.release();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public void runInBackground(boolean keepAudio) {
        player.runInBackground(keepAudio);
    }

    public void runInForeground() {
        player.runInForeground();
    }

    public void setScreenOnWhilePlaying(boolean on) {
        screenOnWhilePlaying = on;
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
        player.setTimeout(prepareTimeout, readTimeout);
    }

    public void setVideoScalingMode(int mode) {
        player.setVideoScalingMode(mode);
    }

    public void setOption(int category, String name, long value) {
        player.setOption(category, name, value);
    }

    public void setDecodeMode(KSYMediaPlayer.KSYDecodeMode mode) {
        player.setDecodeMode(mode);
    }

    public void setVideoRawDataListener(KSYMediaPlayer.OnVideoRawDataListener listener) {
        player.videoRawDataListener = listener;
    }

    public void setOnAudioPCMAvailableListener(KSYMediaPlayer.OnAudioPCMListener listener) {
        player.audioPCMListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        player.onPrepared = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        player.onCompletion = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        player.onError = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        player.onInfo = l;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) {
        player.onBufferingUpdate = l;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener l) {
        player.onSeekComplete = l;
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener l) {
        player.onVideoSizeChanged = l;
    }

    public void setOnMessageListener(IMediaPlayer.OnMessageListener l) {
        player.onMessage = l;
    }
}
