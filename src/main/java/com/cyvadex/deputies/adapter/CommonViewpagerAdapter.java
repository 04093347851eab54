/*
 * Pages through a fixed list of prebuilt views, adding each to the ViewPager when it is shown and
 * removing it when it leaves.
 */
package com.cyvadex.deputies.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager over a fixed list of already inflated views (the guide pages).
 */
public class CommonViewpagerAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<View> pageViews;

    public CommonViewpagerAdapter(Context context, ArrayList<View> pageViews) {
        this.mContext = context;
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in pageViews, so the same instance is added back when the page returns.
        container.removeView((View) object);
    }
}
