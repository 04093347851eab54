package com.fenratia.galmevel.video.adapter;

import android.view.View;

/**
 * The render views of one gallery page, handed to MyGridView.setGridAdapter.
 */
public abstract class RenderPagerAdapter {
    public abstract int getCount();

    public abstract View getView(int position);
}
