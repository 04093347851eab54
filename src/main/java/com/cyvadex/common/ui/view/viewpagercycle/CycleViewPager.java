/*
 * A Fragment showing a ViewPager over a row of dot ImageViews. setData copies the pages, gives
 * each a click listener, builds one dot per real picture, sets the adapter and selects the first
 * real page. From then on, onPageSelected keeps currentPosition and the selected dot in step, and
 * infoIndex maps a page to its ADInfo. A Handler on the main looper runs wheelRunnable, which
 * moves one page on and posts itself again while isWheel is set; onDestroy removes it. setData and
 * setIndicatorCenter use the views found in onCreateView, so they need it to have run.
 */
package com.cyvadex.common.ui.view.viewpagercycle;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvadex.common.ui.R;
import com.cyvadex.common.ui.view.viewpagercycle.bean.ADInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: a pager of banner pictures with dots, that can run round (setCycle, before setData) and
 * turn by itself (setWheel, every setTime milliseconds). For a round run the caller gives the views
 * as [last, all..., first]; landing on either extra page jumps to its twin without animation.
 * Clicking a picture reports its ADInfo and index.
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Empty until setData, so setIndicator does nothing before then.
     */
    private ImageView[] indicators = new ImageView[0];

    private final List<View> views = new ArrayList<>();
    private List<ADInfo> infos = new ArrayList<>();
    private ImageCycleViewListener listener;

    private boolean isCycle;
    private boolean isWheel;
    private int time = 5000;
    private int currentPosition;
    /**
     * True only while the user drags, so an automatic turn never fights the finger.
     */
    private boolean isScrolling;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            if (isWheel && views.size() > 1 && viewPager != null && !isScrolling) {
                // The modulo goes back to page 0 after the last page; in a round run the last page
                // is an extra one, and going idle there jumps back to page 1.
                int next = (currentPosition + 1) % views.size();
                viewPager.setCurrentItem(next, true);
            }
            if (isWheel) {
                // Posted again whether or not it turned, so a drag only skips a tick.
                handler.postDelayed(this, time);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_cycle_viewpager_contet, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.cycle_view_pager);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.cycle_indicator_layout);
        viewPager.addOnPageChangeListener(this);
        return view;
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setData(List<View> views, List<ADInfo> list, ImageCycleViewListener listener) {
        this.views.clear();
        this.views.addAll(views);
        // The list is kept as given, not copied; click reports read it when they happen.
        this.infos = list;
        this.listener = listener;

        for (int i = 0; i < this.views.size(); i++) {
            final View page = this.views.get(i);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ADInfo comes from the page now shown, not from the index of the clicked
                    // view; the bounds check drops clicks when infos is shorter than the pictures.
                    int index = infoIndex(currentPosition);
                    if (CycleViewPager.this.listener != null && index >= 0 && index < infos.size()) {
                        CycleViewPager.this.listener.onImageClick(infos.get(index), index, v);
                    }
                }
            });
        }

        indicatorLayout.removeAllViews();
        // A round run has two extra pages, so 5 views give 3 dots; fewer than 2 views give none.
        int count = isCycle ? Math.max(this.views.size() - 2, 0) : this.views.size();
        indicators = new ImageView[count];
        int gap = getResources().getDimensionPixelSize(R.dimen.cycle_indicator_gap);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = gap;
            lp.rightMargin = gap;
            indicatorLayout.addView(dot, lp);
            indicators[i] = dot;
        }

        viewPager.setAdapter(new ViewPagerAdapter());
        // In a round run, page 1 is the first real picture; with 2 or fewer views the run starts
        // at 0.
        currentPosition = isCycle && this.views.size() > 2 ? 1 : 0;
        viewPager.setCurrentItem(currentPosition, false);
        setIndicator(infoIndex(currentPosition));
    }

    /** Turns the pages by themselves, every setTime milliseconds. */
    public void setWheel(boolean wheel) {
        isWheel = wheel;
        // Removing first keeps repeated calls from running two timers.
        handler.removeCallbacks(wheelRunnable);
        if (wheel) {
            handler.postDelayed(wheelRunnable, time);
        }
    }

    public void setTime(int time) {
        this.time = time;
        // Restarts the timer so the new delay takes effect now.
        setWheel(isWheel);
    }

    /** Puts the dots in the middle (they sit at the right otherwise). */
    public void setIndicatorCenter() {
        // The cast needs the dot row's parent in the layout to be a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorLayout.setLayoutParams(lp);
    }

    /** The page's index in the ADInfo list. */
    private int infoIndex(int position) {
        if (isCycle && views.size() > 2) {
            int n = views.size() - 2;
            // Example with 5 views (n = 3): page 0 gives ((-1 % 3) + 3) % 3 = 2, the last picture;
            // page 1 gives 0; page 4 gives 3 % 3 = 0, the first.
            return ((position - 1) % n + n) % n;
        }
        return position;
    }

    private void setIndicator(int selected) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setImageResource(i == selected
                    ? R.drawable.cycle_indicator_selected : R.drawable.cycle_indicator_normal);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        setIndicator(infoIndex(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Idle is the moment an animation or drag has ended, so the jump happens out of sight.
        isScrolling = state == ViewPager.SCROLL_STATE_DRAGGING;
        if (state == ViewPager.SCROLL_STATE_IDLE && isCycle && views.size() > 2) {
            // On an extra page at either end, jump to the picture it copies.
            if (currentPosition == 0) {
                // Page 0 copies the last picture, found at size - 2; with 5 views that is page 3.
                viewPager.setCurrentItem(views.size() - 2, false);
            } else if (currentPosition == views.size() - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(wheelRunnable);
        super.onDestroy();
    }

    /**
     * Serves the pages from views directly: each view is added to the pager when it is created and
     * removed when it is destroyed.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = views.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int position, View imageView);
    }
}
