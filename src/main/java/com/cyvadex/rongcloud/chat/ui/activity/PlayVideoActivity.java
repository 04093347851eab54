/*
 * Plays one video, whose source comes from the "REQUEST" intent extra, full screen with a
 * MediaPlayer drawing on a SurfaceView. onCreate sets up views and player listeners in init,
 * registers a network-change receiver, and sends accelerometer readings to an orientation
 * listener. Playback starts once the surface exists: right away on a non-mobile connection, or
 * after the user taps playText on a mobile one. startPlay resets the player and prepares it
 * asynchronously, and onPrepared seeks, starts and begins polling the position. seekToPosition
 * carries the position across pauses, seeks and restarts, and isRunStartPlayApi keeps the network
 * receiver from restarting a start already in progress.
 */
package com.cyvadex.rongcloud.chat.ui.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvadex.common.ui.util.NetWorkUtil;
import com.cyvadex.rongcloud.chat.R;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.play.listener.ChangeOrientationHandler;
import com.cyvadex.rongcloud.chat.play.listener.OrientationSensorListener;
import com.cyvadex.rongcloud.chat.utils.Strings;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class PlayVideoActivity extends BaseActivity implements View.OnClickListener {
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private ProgressDialog progressDialog;
    /**
     * Position in milliseconds. The seek bar, the 100 ms poller and every pause path write it;
     * onPrepared and onResume read it to continue from there.
     */
    private int seekToPosition;
    private View networkLayout;
    private View playText;
    private TextView networkInfo;
    private String dataSource;
    private boolean isRunStartPlayApi;
    /**
     * True when onPause paused playback, so onResume continues it.
     */
    private boolean isPausedByOnPause;
    private RelativeLayout linear_surface, landscape_bottom_panel;
    private View playVideoBack;
    private Display currDisplay;
    private ImageView pause_landscape;
    /**
     * True only after the pause button has paused playback; the other pause paths set it to false,
     * so the next button tap pauses rather than starts.
     */
    private Boolean isPause = false;
    private TextView current_time_landscape, total_time_landscape;
    private SeekBar seekBar_landscape;
    private ChangeOrientationHandler changeOrientationHandler;
    private OrientationSensorListener listener;
    private Sensor sensor;
    private SensorManager sm;
    private PlayHanadler playHanadler;
    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
        }


        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }


        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek bar's max is the duration in milliseconds, so its progress is used directly
            // as a seek target and is also kept for the next onPrepared.
            seekToPosition = seekBar_landscape.getProgress();
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(seekToPosition);
            }
        }
    };

    /**
     * Holds the activity weakly so queued delayed messages do not keep it reachable. Any message
     * hides the back button and the bottom control panel.
     */
    private static class PlayHanadler extends Handler {
        private final WeakReference<PlayVideoActivity> playVideoActivityWeakReference;

        public PlayHanadler(PlayVideoActivity playVideoActivity) {
            playVideoActivityWeakReference = new WeakReference<>(playVideoActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PlayVideoActivity activity = playVideoActivityWeakReference.get();
            if (activity != null) {
                activity.playVideoBack.setVisibility(View.GONE);
                activity.landscape_bottom_panel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Full-screen flags are set before super.onCreate and setContentView so the first layout
        // already has no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_play_video);
        dataSource = getIntent().getStringExtra("REQUEST");
        init();
        // Wi-Fi and connectivity changes reach broadcastReceiver, which onDestroy unregisters.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(broadcastReceiver, filter);
        // Accelerometer readings go to OrientationSensorListener, which reports to
        // ChangeOrientationHandler. onPause unregisters the listener and onResume registers it
        // again.
        changeOrientationHandler = new ChangeOrientationHandler(this);
        sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener = new OrientationSensorListener(changeOrientationHandler);
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);

    }

    private void init() {
        networkLayout = findViewById(R.id.play_video_network_layout);
        playText = findViewById(R.id.play_video_play_text);
        networkInfo = (TextView) findViewById(R.id.play_video_network_info);
        linear_surface = (RelativeLayout) findViewById(R.id.linear_surface);
        landscape_bottom_panel = (RelativeLayout) findViewById(R.id.landscape_bottom_panel);
        pause_landscape = (ImageView) findViewById(R.id.pause_landscape);
        pause_landscape.setOnClickListener(this);
        current_time_landscape = (TextView) findViewById(R.id.current_time_landscape);
        total_time_landscape = (TextView) findViewById(R.id.total_time_landscape);
        seekBar_landscape = (SeekBar) findViewById(R.id.seekbar_landscape);
        seekBar_landscape.setOnSeekBarChangeListener(mSeekBarChangeListener);
        surfaceView = (SurfaceView) findViewById(R.id.play_video_surface);
        currDisplay = getWindowManager().getDefaultDisplay();
        // One player is created per screen; startPlay reuses it through reset(), and onDestroy
        // releases it.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The duration is in milliseconds. For a 90,000 ms video the seek bar's max
                // becomes 90000, so its progress is a position in milliseconds.
                final int duration = mp.getDuration();
                seekBar_landscape.setMax(duration);
                seekBar_landscape.setProgress(seekToPosition);
                current_time_landscape.setText(Strings.millisToString(seekToPosition));
                total_time_landscape.setText(Strings.millisToString(duration));
                // A saved position above 0, left by a pause, a seek or an error, resumes there; 0
                // plays from the start.
                if (seekToPosition > 0) {
                    mp.seekTo(seekToPosition);
                }
                changeSurface();

                mp.start();
                strartbarUpdate();
                // Clears the start guard so a later network change may call startPlay again.
                isRunStartPlayApi = false;

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });

        // Offline, the error shows the network notice and returning true marks it handled, so the
        // completion listener does not run and the screen stays open. Online, returning false lets
        // the completion listener close the screen.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                isRunStartPlayApi = false;
                if (!NetWorkUtil.isConnect(PlayVideoActivity.this)) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        // Resets the pause-button state and saves the position so a restart
                        // resumes where playback stopped.
                        isPause = false;
                        seekToPosition = mediaPlayer.getCurrentPosition();
                    }
                    networkInfo.setText("\u8bf7\u68c0\u67e5\u7f51\u7edc\u94fe\u63a5");
                    playText.setVisibility(View.GONE);
                    networkLayout.setVisibility(View.VISIBLE);
                    return true;
                }
                return false;
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                doFinish();
            }
        });

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // The player is given the holder again on every surface size change.
                mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {

                // A non-mobile connection starts at once. A mobile connection shows the notice
                // with playText, so playback waits for a tap. With no connection the notice shows
                // without playText.
                if (NetWorkUtil.isConnect(PlayVideoActivity.this)) {
                    if (!NetWorkUtil.isMobile(PlayVideoActivity.this)) {
                        networkLayout.setVisibility(View.GONE);
                        startPlay();
                    } else {
                        networkInfo.setText("\u60a8\u6b63\u5728\u4f7f\u7528\u975ewifi\u7f51\u7edc\uff0c\u64ad\u653e\u5c06\u4ea7\u751f\u6d41\u91cf\u8d39\u7528");
                        playText.setVisibility(View.VISIBLE);
                        networkLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    networkInfo.setText("\u8bf7\u68c0\u67e5\u7f51\u7edc\u94fe\u63a5");
                    playText.setVisibility(View.GONE);
                    networkLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });

        playText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlay();
            }
        });
        playVideoBack = findViewById(R.id.play_video_back);
        playVideoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFinish();
            }
        });
        playText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the notice before starting, so the loading dialog is shown on a clean
                // screen.
                networkLayout.setVisibility(View.GONE);
                startPlay();
            }
        });

        playHanadler = new PlayHanadler(this);
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch cancels the pending hide, shows the controls, and schedules a new
                // hide 3 seconds later. Returning false leaves the event unconsumed.
                playHanadler.removeMessages(0);
                playHanadler.sendEmptyMessageDelayed(0, 3000);
                playVideoBack.setVisibility(View.VISIBLE);
                landscape_bottom_panel.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // The controls first hide 3 seconds after the screen opens.
        playHanadler.sendEmptyMessageDelayed(0, 3000);

    }

    /**
     * isRunStartPlayApi stays true from this call until the player is prepared or reports an
     * error, which lets the network receiver skip starting playback meanwhile. Playback itself
     * begins in onPrepared.
     */
    private synchronized void startPlay() {
        isRunStartPlayApi = true;
        progressDialog = showLoadingDialog("");
        progressDialog.setCancelable(true);
        // The dialog is cancelable, so dismissing it while nothing plays, by the user or by the
        // IOException path, finishes the screen. onPrepared dismisses it only after start(), so a
        // successful start does not finish. Exceptions from isPlaying are swallowed.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    if (!mediaPlayer.isPlaying()) {
                        doFinish();
                    }
                } catch (Exception e) {
                }
            }
        });
        // Stops the position updates so the saved position is kept until onPrepared.
        handler.removeCallbacks(r);
        try {
            if (null != mediaPlayer) {
                // reset() returns the player to the idle state, which setDataSource requires on a
                // second call.
                mediaPlayer.reset();
            }
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setDataSource(dataSource);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once; onPrepared or onError follows later.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            isRunStartPlayApi = false;
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sm.unregisterListener(listener);
        // Saving the position and the flag lets onResume continue playback after the screen
        // returns.
        if (mediaPlayer.isPlaying()) {
            isPausedByOnPause = true;
            isPause = false;
            mediaPlayer.pause();
            seekToPosition = mediaPlayer.getCurrentPosition();
        }
    }

    public void strartbarUpdate() {
        // Runs r at once; r then posts itself again every 100 ms.
        handler.post(r);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
        try {
            // Restarts only when onPause did the pausing, a position was saved, and the surface is
            // still valid to draw on.
            if (mediaPlayer != null && !mediaPlayer.isPlaying() && seekToPosition > 0 && isPausedByOnPause
                    && surfaceHolder.getSurface().isValid()) {
                isPause = false;
                mediaPlayer.start();
            }
            // The flag is cleared whether or not playback resumed, so a later resume does not
            // restart a video the user paused.
            isPausedByOnPause = false;
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All teardown runs in one try block, so an exception at any step skips the steps after
        // it.
        try {
            unregisterReceiver(broadcastReceiver);
            playHanadler.removeMessages(0);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // With mediaPlayer null, the next run of r stops posting itself.
            mediaPlayer = null;
            handler = null;
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Back dismisses the loading dialog and finishes the screen; returning true keeps the
        // default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            doFinish();
        } else
            handled = super.onKeyDown(keyCode, event);
        return handled;
    }

    Handler handler = new Handler();
    /**
     * While a player exists, copies its position into seekToPosition and the current-time label
     * every 100 ms; it does not move the seek bar.
     */
    Runnable r = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                seekToPosition = mediaPlayer.getCurrentPosition();
                current_time_landscape.setText(Strings.millisToString(seekToPosition));
                handler.postDelayed(r, 100);
            }
        }
    };

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        // Starts true and is set to false on any mobile or offline broadcast; no shown code sets
        // it back to true.
        private boolean isHaveNetwork = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetWorkUtil.isConnect(PlayVideoActivity.this)) {
                if (!NetWorkUtil.isMobile(PlayVideoActivity.this)) {
                    networkLayout.setVisibility(View.GONE);
                    // When no start is in progress, a non-mobile connection does nothing while
                    // isHaveNetwork is still true and the player is idle. After an earlier mobile
                    // or offline broadcast, it restarts an idle player. For example, Wi-Fi, then
                    // offline, then Wi-Fi again calls startPlay, which resumes from
                    // seekToPosition.
                    if (!isRunStartPlayApi) {
                        if (isHaveNetwork && !mediaPlayer.isPlaying()) {
                        } else {
                            if (!mediaPlayer.isPlaying()) {
                                startPlay();
                            }
                        }
                    }
                } else {
                    isHaveNetwork = false;
                    // On a mobile connection, playback pauses at the saved position and waits for
                    // a tap on playText.
                    if (mediaPlayer.isPlaying()) {
                        isPause = false;
                        mediaPlayer.pause();
                        seekToPosition = mediaPlayer.getCurrentPosition();
                    }
                    networkInfo.setText("\u60a8\u6b63\u5728\u4f7f\u7528\u975ewifi\u7f51\u7edc\uff0c\u64ad\u653e\u5c06\u4ea7\u751f\u6d41\u91cf\u8d39\u7528");
                    playText.setVisibility(View.VISIBLE);
                    networkLayout.setVisibility(View.VISIBLE);
                }
            } else {
                isHaveNetwork = false;
                // Offline while still playing, the notice is not shown; playback continues until
                // the player reports an error.
                if (!mediaPlayer.isPlaying()) {
                    networkInfo.setText("\u8bf7\u68c0\u67e5\u7f51\u7edc\u94fe\u63a5");
                    playText.setVisibility(View.GONE);
                    networkLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pause_landscape:
                // Swaps the icon and toggles playback; isPause flips after either branch.
                if (isPause) {
                    pause_landscape.setImageResource(R.drawable.stop_full_screen);
                    mediaPlayer.start();
                } else {
                    pause_landscape.setImageResource(R.drawable.start);
                    mediaPlayer.pause();
                }
                isPause = !isPause;
                break;
            default:
                break;
        }
    }

    private void changeSurface() {
        // Video width and height are in pixels, and equal values, including both 0, take the wide
        // branch.
        final int videoWidth = mediaPlayer.getVideoWidth();
        final int videoHeight = mediaPlayer.getVideoHeight();
        Log.d("TAG", "width:" + videoWidth + ";" + "height:" + videoHeight);
        // In portrait a tall video fills the container, and a wide one keeps full width with the
        // height set to the video's pixel height; landscape does the reverse. For example, a
        // 1280x720 video in portrait gets a height of 720 px.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (videoHeight > videoWidth) {
                linear_surface.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            } else {
                linear_surface.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, videoHeight));
            }
        } else {
            if (videoHeight > videoWidth) {
                linear_surface.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, videoHeight));
            } else {
                linear_surface.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the surface layout for the new orientation.
        changeSurface();
    }

    @Override
    protected void initMessageHandler() {

    }
}
