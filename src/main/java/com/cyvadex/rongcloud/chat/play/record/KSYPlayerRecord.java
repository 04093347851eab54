package com.cyvadex.rongcloud.chat.play.record;

import android.content.Context;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;

import java.nio.ByteBuffer;

/**
 * 播放录制: keeps the recording settings (encode method, frame rate) and gives the player a
 * capture that receives its decoded pictures and sound.
 */
public class KSYPlayerRecord {

    private final Context mContext;
    private final PlayerCapture playerCapture = new PlayerCapture();
    private int encodeMethod;
    private float targetFps;

    public KSYPlayerRecord(Context context) {
        mContext = context;
    }

    public void setEncodeMethod(int encodeMethod) {
        this.encodeMethod = encodeMethod;
    }

    public void setTargetFps(float targetFps) {
        this.targetFps = targetFps;
    }

    public PlayerCapture getPlayerCapture() {
        return playerCapture;
    }

    /**
     * 播放数据采集: receives what the player hands over (nothing reads it back).
     */
    public static class PlayerCapture implements KSYMediaPlayer.OnVideoRawDataListener, KSYMediaPlayer.OnAudioPCMListener {

        @Override
        public void onVideoRawDataAvailable(IMediaPlayer mp, byte[] buf, int size, int width, int height, int format, long pts) {
        }

        @Override
        public void onAudioPCMAvailable(IMediaPlayer mp, ByteBuffer buffer, long timestamp, int channels, int sampleRate, int format) {
        }
    }
}
