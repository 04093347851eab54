/*
 * Plays one raw sound resource in a loop through a single shared MediaPlayer. setAudio must run
 * first: it releases any current player and builds and prepares a new looping one. start and pause
 * then act only when a player exists and its playing state allows. release stops and frees the
 * player, so setAudio is needed again before the next start.
 */
package org.fenratia.pub;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.fenratia.galmevel.base.util.log.SRLog;

import java.io.IOException;

public class AudioPlayUtil {
    private Context mContext;
    private MediaPlayer mediaPlayer;
    /**
     * The Context from the first getInstance call is kept for the whole process, and contexts
     * passed later are ignored.
     */
    private static AudioPlayUtil instance = null;
    private final static SRLog log = new SRLog(AudioPlayUtil.class.getName(), 0);

    private AudioPlayUtil(Context context) {
        this.mContext = context;
    }

    public static synchronized AudioPlayUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayUtil(context);
        }
        return instance;
    }

    /**
     * Builds a player only when none exists, and setAudio ensures that by releasing first. On an
     * IOException the field is set to null, so later start and pause calls do nothing.
     */
    private void initPlaySound(int resId) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Looping means the sound repeats until pause or release.
            mediaPlayer.setLooping(true);
            AssetFileDescriptor file = mContext.getResources().openRawResourceFd(
                    resId);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            } finally {
                try {
                    // Closing in finally is allowed because MediaPlayer lets the caller close the
                    // descriptor once setDataSource returns.
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setAudio(int resId) {
        if (mediaPlayer != null) {
            release();
        }
        initPlaySound(resId);
    }

    public void start() {
        if (mediaPlayer != null) {
            log.E("AudioPlayUtil...start()::::" + mediaPlayer.isPlaying());
        } else {
            log.E("AudioPlayUtil...start()::::mediaPlayer is null！！！");
        }
        // The isPlaying check makes repeated calls harmless, and after a pause this resumes from
        // the same position.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Exceptions from stop or release are caught and printed. If one is thrown, the field keeps
     * its old player.
     */
    public void release() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();//停止播放
                }
                mediaPlayer.release();//释放资源
                mediaPlayer = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
