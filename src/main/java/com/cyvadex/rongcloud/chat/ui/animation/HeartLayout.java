/*
 * A FrameLayout that animates hearts. Each addHeart call adds a tinted heart image at the bottom
 * centre and runs a rise-and-fade animation on it. When the animation ends, the heart is removed
 * from the layout. Calls can overlap, so several hearts can be on screen at once.
 */
package com.cyvadex.rongcloud.chat.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvadex.rongcloud.chat.R;

/**
 * 点赞飘心: each heart rises from the bottom in the given colour, fades out and is removed.
 */
public class HeartLayout extends FrameLayout {

    /**
     * Animation length in milliseconds, which is 2.5 seconds.
     */
    private static final long DURATION = 2500;

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart(int color) {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.rong_heart);
        // SRC_IN keeps the drawable's shape and alpha but replaces its colours with the given
        // colour.
        heart.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        AnimatorSet set = new AnimatorSet();
        // The distance is read at call time. Before the layout has a height (0), a heart only
        // fades and does not move.
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0, -getHeight()),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each heart when it finishes keeps the child count from growing.
                // onAnimationEnd also runs when the set is cancelled.
                removeView(heart);
            }
        });
        set.start();
    }
}
