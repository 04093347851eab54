/*
 * Finds the bar's views in the activity. The activity's content must already hold
 * common_bottom_bar, or a lookup returns null and setting the listener throws. Every tab and the
 * add button send clicks to onClick, which passes each one to a single listener. setSelectedTab
 * highlights one tab, and two badges show counts for home and news.
 */
package com.cyvadex.common.ui.component;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.common.ui.R;

/**
 * 底部导航栏 (layout common_bottom_bar): tabs 0 home, 1 news, 2 contacts, 3 mine, and the add
 * button in the middle, which opens a screen rather than a tab.
 */
public class BottomBarViewHolder implements View.OnClickListener {

    private TextView[] tabs;
    private TextView tabAdd;
    private TextView homeNum;
    private TextView newsNum;

    private OnBottomButtonClickedListener listener;

    public BottomBarViewHolder(Activity activity) {
        // The order of this array fixes the indices that setSelectedTab and onClick use: 0 home, 1
        // news, 2 contacts, 3 mine.
        tabs = new TextView[]{
                (TextView) activity.findViewById(R.id.bottom_tab_home),
                (TextView) activity.findViewById(R.id.bottom_tab_news),
                (TextView) activity.findViewById(R.id.bottom_tab_contacts),
                (TextView) activity.findViewById(R.id.bottom_tab_mine)};
        tabAdd = (TextView) activity.findViewById(R.id.bottom_tab_add);
        // The badges get no click listener; they are only shown or hidden through showNumber.
        homeNum = (TextView) activity.findViewById(R.id.bottom_num_home);
        newsNum = (TextView) activity.findViewById(R.id.bottom_num_news);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        tabAdd.setOnClickListener(this);
    }

    public void setOnBottomButtonClickedListener(OnBottomButtonClickedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects only the tab at index and clears the rest. An index outside 0 to 3, such as -1,
     * leaves every tab unselected.
     */
    public void setSelectedTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    public void setHomeNumber(int num) {
        showNumber(homeNum, num);
    }

    public void setNewsNumber(int num) {
        showNumber(newsNum, num);
    }

    /**
     * Counts above 99 are capped for width: 5 shows "5", 150 shows "99+", and 0 or a negative
     * count hides the badge.
     */
    private void showNumber(TextView badge, int num) {
        if (num > 0) {
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that come before a listener is set are dropped.
        if (listener == null) {
            return;
        }
        // Matches by view identity against the views found in the constructor.
        if (v == tabs[0]) {
            listener.onHomeClicked();
        } else if (v == tabs[1]) {
            listener.onNewsClicked();
        } else if (v == tabs[2]) {
            listener.onContactsClicked();
        } else if (v == tabs[3]) {
            listener.onMineClicked();
        } else if (v == tabAdd) {
            listener.onAddClicked();
        }
    }

    public interface OnBottomButtonClickedListener {
        void onHomeClicked();

        void onNewsClicked();

        void onAddClicked();

        void onContactsClicked();

        void onMineClicked();
    }
}
