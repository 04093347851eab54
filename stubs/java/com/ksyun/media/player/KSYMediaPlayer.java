/*
 * Stand-in for the Kingsoft KSY player SDK (com.ksyun.media.player.KSYMediaPlayer): a player with no
 * decoder. It takes any non-blank address (without decoding it cannot tell a good one), reports
 * prepared (with a stand-in 1280x720 picture); start reports the first video and audio frames as
 * info; when the stream's publisher in this process stops (see LiveStreams), a playing player
 * reports completion. Listeners are called on the main thread.
 */
package com.ksyun.media.player;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.ByteBuffer;

public class KSYMediaPlayer implements IMediaPlayer {

    public enum KSYDecodeMode {
        KSY_DECODE_MODE_SOFTWARE, KSY_DECODE_MODE_HARDWARE, KSY_DECODE_MODE_AUTO
    }

    /** Gets each decoded picture. */
    public interface OnVideoRawDataListener {
        void onVideoRawDataAvailable(IMediaPlayer mp, byte[] buf, int size, int width, int height, int format, long pts);
    }

    /** Gets each decoded piece of sound. */
    public interface OnAudioPCMListener {
        void onAudioPCMAvailable(IMediaPlayer mp, ByteBuffer buffer, long timestamp, int channels, int sampleRate, int format);
    }

    private static final int WIDTH = 1280;
    private static final int HEIGHT = 720;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean rendered;
    private boolean released;
    private boolean inBackground;
    private KSYDecodeMode decodeMode = KSYDecodeMode.KSY_DECODE_MODE_AUTO;
    private int scalingMode;
    private int prepareTimeout;
    private int readTimeout;

    OnPreparedListener onPrepared;
    OnCompletionListener onCompletion;
    OnErrorListener onError;
    OnInfoListener onInfo;
    OnBufferingUpdateListener onBufferingUpdate;
    OnSeekCompleteListener onSeekComplete;
    OnVideoSizeChangedListener onVideoSizeChanged;
    OnMessageListener onMessage;
    /**
     * The raw-picture and PCM listeners are stored but never called here, and neither are the
     * buffering, seek and message ones; the SDK's player calls the first two with each decoded
     * picture and piece of sound.
     */
    OnVideoRawDataListener videoRawDataListener;
    OnAudioPCMListener audioPCMListener;

    public void setDataSource(String path) throws IOException {
        if (path == null || path.trim().isEmpty()) {
            throw new IOException("bad data source: " + path);
        }
        dataSource = path;
    }

    public void prepareAsync() {
        main.post(new Runnable() {
            public void run() {
                if (released) {
                    return;
                }
                if (dataSource == null) {
                    if (onError != null) onError.onError(KSYMediaPlayer.this, 1, MEDIA_ERROR_IO);
                    return;
                }
                prepared = true;
                LiveStreams.watch(dataSource, KSYMediaPlayer.this);
                if (onPrepared != null) onPrepared.onPrepared(KSYMediaPlayer.this);
                if (onVideoSizeChanged != null) onVideoSizeChanged.onVideoSizeChanged(KSYMediaPlayer.this, WIDTH, HEIGHT, 1, 1);
            }
        });
    }

    public void start() {
        if (!prepared || released) {
            return;
        }
        playing = true;
        if (!rendered) {
            rendered = true;
            main.post(new Runnable() {
                public void run() {
                    if (onInfo != null && playing) {
                        onInfo.onInfo(KSYMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                        onInfo.onInfo(KSYMediaPlayer.this, MEDIA_INFO_AUDIO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        released = true;
        playing = false;
        prepared = false;
        if (dataSource != null) {
            LiveStreams.unwatch(dataSource, this);
        }
    }

    /** A live stream has no length. */
    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return prepared ? WIDTH : 0;
    }

    @Override
    public int getVideoHeight() {
        return prepared ? HEIGHT : 0;
    }

    public void runInBackground(boolean keepAudio) {
        inBackground = true;
    }

    public void runInForeground() {
        inBackground = false;
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
        this.prepareTimeout = prepareTimeout;
        this.readTimeout = readTimeout;
    }

    public void setVideoScalingMode(int mode) {
        scalingMode = mode;
    }

    public void setDecodeMode(KSYDecodeMode mode) {
        decodeMode = mode;
    }

    /** Decoder options; the stand-in has no decoder to give them to. */
    public void setOption(int category, String name, long value) {
    }

    void streamEnded() {
        main.post(new Runnable() {
            public void run() {
                if (playing) {
                    playing = false;
                    if (onCompletion != null) onCompletion.onCompletion(KSYMediaPlayer.this);
                }
            }
        });
    }
}
