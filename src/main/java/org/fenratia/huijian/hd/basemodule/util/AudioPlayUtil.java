/*
 * Keeps one process-wide MediaPlayer that loops a raw resource sound. Callers pick the sound with
 * setAudio, which frees any current player before loading the new one. They then call start and
 * pause to play or hold the sound, and release to free it. After release, or after a failed load,
 * start and pause do nothing until setAudio runs again.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.fenratia.galmevel.base.util.log.SRLog;

import java.io.IOException;

/**
 * 声音播放工具类
 */
public class AudioPlayUtil {

    private Context mContext;
    private static AudioPlayUtil instance = null;
    private static final SRLog log = new SRLog(AudioPlayUtil.class.getName(), 0);

    private AudioPlayUtil(Context context) {
        this.mContext = context;
    }

    public static synchronized AudioPlayUtil getInstance(Context context) {
        if (instance == null) {
            // The context passed on the first call is kept for the life of the singleton, and
            // contexts passed on later calls are ignored.
            instance = new AudioPlayUtil(context);
        }
        return instance;
    }

    private MediaPlayer mediaPlayer;

    private void initPlaySound(int audio) {
        // A player is built only when none exists, which is why setAudio releases the old one
        // first.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // 设置循环播放
            mediaPlayer.setLooping(true);
            AssetFileDescriptor assetFileDescrpitor = mContext.getResources().openRawResourceFd(audio);
            try {
                mediaPlayer.setDataSource(assetFileDescrpitor.getFileDescriptor(),
                        assetFileDescrpitor.getStartOffset(), assetFileDescrpitor.getLength());
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // prepare() loads synchronously, so start() can run as soon as this returns; on
                // IOException the field is cleared and the other methods treat the sound as
                // absent.
                mediaPlayer.prepare();
            } catch (IOException ioe) {
                mediaPlayer = null;
            } finally {
                try {
                    assetFileDescrpitor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setAudio(int audio) {
        if (mediaPlayer != null) {
            release();
        }
        initPlaySound(audio);
    }

    public void start() {
        if (mediaPlayer != null) {
            log.E("AudioPlayUtil...start()::::" + mediaPlayer.isPlaying());
        } else {
            log.E("AudioPlayUtil...start()::::mediaPlayer is null！！！");
        }
        // The isPlaying check makes repeated start calls harmless while the sound is already
        // looping.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void release() {
        try {
            if (mediaPlayer != null) {
                // The player is stopped first only when it is playing. Any exception from the
                // player is caught and printed, and the field is cleared only when release()
                // returns normally.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
