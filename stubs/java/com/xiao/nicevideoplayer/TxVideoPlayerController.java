/*
 * Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer.TxVideoPlayerController, the app's
 * customised fork): the controls over a NiceVideoPlayer: a cover image, the title and length, a
 * play/pause button, a full-screen button, and the playlist (anthologies), one button each.
 * Choosing an anthology plays its chosen quality and tells the listener.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TxVideoPlayerController extends FrameLayout {

    public interface OnPlayAnthologyChangeListener {
        void onItemClick(int position);
    }

    private final ImageView cover;
    private final TextView title;
    private final TextView length;
    private final Button play;
    private final LinearLayout playlist;
    private NiceVideoPlayer player;
    private List<Anthology> anthologies = new ArrayList<>();
    private int clarityIndex;
    private int anthologyIndex = -1;
    private OnPlayAnthologyChangeListener listener;

    public TxVideoPlayerController(Context context) {
        super(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        length = new TextView(context);
        length.setTextColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(context);
        play = new Button(context);
        play.setText("播放");
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else if (player.getCurrentState() == NiceVideoPlayer.STATE_PAUSED) {
                    player.restart();
                } else {
                    player.start();
                }
            }
        });
        Button full = new Button(context);
        full.setText("全屏");
        full.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    if (player.isFullScreen()) player.exitFullScreen();
                    else player.enterFullScreen();
                }
            }
        });
        buttons.addView(play);
        buttons.addView(full);
        playlist = new LinearLayout(context);
        bar.addView(title);
        bar.addView(length);
        bar.addView(buttons);
        bar.addView(playlist);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** The length in milliseconds, shown as mm:ss. */
    public void setLenght(int millis) {
        int seconds = millis / 1000;
        length.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public ImageView imageView() {
        return cover;
    }

    public void setAnthologies(List<Anthology> list, int clarityIndex) {
        this.anthologies = list;
        this.clarityIndex = clarityIndex;
        playlist.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            Button item = new Button(getContext());
            item.setText(list.get(i).getTitle());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAnthologyChange(index, TxVideoPlayerController.this.clarityIndex);
                    if (listener != null) {
                        listener.onItemClick(index);
                    }
                }
            });
            playlist.addView(item);
        }
    }

    /** Chooses the anthology and its quality to play. */
    public void setAnthologyChange(int anthology, int clarity) {
        if (anthology < 0 || anthology >= anthologies.size()) {
            return;
        }
        List<Clarity> clarities = anthologies.get(anthology).getClaritieList();
        if (clarity < 0 || clarity >= clarities.size()) {
            return;
        }
        anthologyIndex = anthology;
        clarityIndex = clarity;
        title.setText(anthologies.get(anthology).getTitle());
        if (player != null) {
            player.setUp(clarities.get(clarity).videoUrl);
        }
    }

    public void setOnPlayAnthologyChangeListener(OnPlayAnthologyChangeListener listener) {
        this.listener = listener;
    }

    void onPlayStateChanged(int state) {
        play.setText(state == NiceVideoPlayer.STATE_PLAYING ? "暂停" : "播放");
        cover.setVisibility(state == NiceVideoPlayer.STATE_PLAYING || state == NiceVideoPlayer.STATE_PAUSED ? GONE : VISIBLE);
    }
}
