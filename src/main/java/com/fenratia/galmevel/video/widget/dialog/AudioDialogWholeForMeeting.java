/*
 * Shows a small top-anchored dialog whose seek bar sets the voice-call stream volume through
 * AudioManager. show() loads the stream's maximum and current volume into the bar. User drags
 * write the volume straight away, while progress changes made in code, including those from the
 * F10, F11 and F12 keys, restart a three-second CountDownTimer whose finish cancels it and
 * dismisses the dialog.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class AudioDialogWholeForMeeting extends Dialog implements
        SeekBar.OnSeekBarChangeListener {
    private static final SRLog log = new SRLog(AudioDialogWholeForMeeting.class.getName(), BaseAppConfigure.LOG_LEVE);
    private SeekBar mAudioSeekBar;
    private CountDownTimer timer;

    public AudioDialogWholeForMeeting(Context context) {
        super(context,
                R.style.sr_tv_SettingCustomVolumeSeekBarWhole);
        // Runs three seconds with one-second ticks; only onFinish has an effect, closing the
        // dialog after the full three seconds pass without another restart.
        timer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long seconds) {
                String text = "(" + seconds / 1000 + "s)";
            }

            @Override
            public void onFinish() {
                oncancel();
                AudioDialogWholeForMeeting.this.dismiss();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tv_m_dialog_audio_setting_whole);

        mAudioSeekBar = (SeekBar) findViewById(R.id.seek_bar_whole);
        // The seek bar takes focus as soon as the content is created.
        mAudioSeekBar.requestFocus();

        // 设置响应，实现数值滚动，使实时响应
        mAudioSeekBar.setOnSeekBarChangeListener(this);

        getWindow().setGravity(Gravity.TOP);
        // A color value of zero has zero alpha, so the window background is fully transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x0000000));

        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        super.show();
        // Max is set before progress so the current volume is checked against the stream's own
        // range rather than the seek bar's previous max.
        mAudioSeekBar.setMax(getVoiceCallMaxVolume(getContext()));
        mAudioSeekBar.setProgress(getVoiceCallAudioVolume(getContext()));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void oncancel() {
        timer.cancel();
    }

    public void restart() {
        timer.start();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // A drag writes the volume via setVolume; a code-driven change, such as from show() or a
        // key press, instead restarts the auto-close timer.
        if (fromUser) {
            setVolume(progress);
        } else {
            restart();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void setVolume(int progress) {
        // Setting the progress first means a key press that changes the value calls
        // onProgressChanged with fromUser false, restarting the timer, before the stream volume is
        // written.
        mAudioSeekBar.setProgress(progress);
        setVoiceCallAudioVolume(getContext(), progress);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("Nora", "当前键位值：" + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_F10:
                // 音量加
                Log.e("Nora", "音量加");
                // Steps one unit from the bar's current position, e.g. progress 4 becomes 5.
                setVolume(mAudioSeekBar.getProgress() + 1);
                break;
            case KeyEvent.KEYCODE_F11:
                // 音量减
                Log.e("Nora", "音量减");
                setVolume(mAudioSeekBar.getProgress() - 1);
                break;
            case KeyEvent.KEYCODE_F12:
                // 静音键
                Log.e("Nora", "静音键");
                setVolume(0);
                break;
        }
        // Keys are still passed to the default handler, so its return value decides whether the
        // event counts as consumed.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置当前通话音量
     *
     * @param context
     * @param index   当前通话音量
     */
    private void setVoiceCallAudioVolume(Context context, int index) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Flags of 0 ask AudioManager to change the volume without showing system volume UI or
        // playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, index, 0);
    }

    /**
     * 获取当前通话音量
     *
     * @param context
     */
    private int getVoiceCallAudioVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        log.E("获取当前通话音量" + curVolume);
        return curVolume;
    }

    /**
     * 获取通话最大音量
     *
     * @param context
     */
    private int getVoiceCallMaxVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        log.E("获取当前通话最大音量" + maxVolume);
        return maxVolume;
    }
}
