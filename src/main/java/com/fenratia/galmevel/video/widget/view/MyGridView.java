/*
 * Arranges its child views as 16:9 tiles separated by a 4-pixel margin. onMeasure measures every
 * child and sizes the group from the largest child in any dimension whose mode is AT_MOST.
 * onLayout infers orientation from those child sizes: a landscape result gives a two-by-two grid,
 * a portrait one either a two-by-two grid pushed down from the top or, when
 * BaseConfiguration.isGalleryPort is set, a single centred column with a tile per child. Children
 * come from setGridAdapter, which moves each adapter view into this group.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.adapter.RenderPagerAdapter;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;

public class MyGridView extends ViewGroup {

    SRLog log = new SRLog(MyGridView.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Gap in pixels between columns and above each row in the two-row layouts.
     */
    int margin = 4;
    /**
     * Column count for the two-row layouts; NewPortraitScreen ignores it.
     */
    int colums = 2;
    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGridView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measureChildren fills the children's measured sizes that getMaxWidth and getMaxHeight
        // read; when neither mode is AT_MOST, the size from super.onMeasure stays.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
        } else if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(getMaxWidth(), getMaxHeight());
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(getMaxWidth(), heightSpecSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, getMaxHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0)
            return;
        int height = b - t;
        int width = r - l;
        // Orientation is judged from the children's measured sizes, not the screen, and equal
        // width and height count as portrait.
        if (getMaxWidth() > getMaxHeight()) {//横屏的时候
            LandScape(width, height, 2);
        } else {//竖屏的时候
            if (!BaseConfiguration.isGalleryPort) {
                PortraitScreen(width, height, 2);
            } else {
                NewPortraitScreen(width, height);
            }
        }
    }

    /**
     * @param width
     * @param height
     * @param rows   行数
     */
    private void LandScape(int width, int height, int rows) {
        if (getChildCount() == 0)
            return;
        int margin = this.margin;
        int colums = this.colums;
        // For 1920x1080 with margin 4 and two rows: unitw = (1920-4)/2 = 958 and unith =
        // (1080-8)/2 = 536; 958*9/16 = 538 exceeds 536, so the tile becomes 952x536.
        int unitw = (width - (colums - 1) * margin) / colums;
        int unith = (height - (rows * margin)) / rows;
        int ach = unitw * 9 / 16;
        int acw = unitw;
        if (ach > unith) {// 16:9
            ach = unith;
            acw = ach * 16 / 9;
        }
        // Unused width is added once as a left offset, so all columns shift right rather than
        // being centred; in the example extraM = 6 puts the columns at x = 6 and 962.
        int extraM = 0;
        if (unitw > acw) {
            extraM = unitw - acw;
        }
        // Vertical slack goes above the first row only; rows then advance by margin + ach, to y =
        // 4 and 544 in the example.
        int py = margin + (unith - ach);
        for (int r = 0; r < rows; ++r) {
            for (int c = 0; c < colums; ++c) {
                // Row-major index; layout stops at the first missing child, so with fewer children
                // the trailing cells stay empty, and children beyond rows*colums are never laid
                // out.
                int index = colums * r + c;
                int px = c * acw + extraM;
                View smallView = getChildAt(index);
                if (smallView == null) {
                    return;
                }
                px += c * margin;
                // Re-measures with EXACTLY specs only when the size differs, so unchanged tiles
                // skip an extra measure pass.
                if (acw != smallView.getMeasuredWidth() || ach != smallView.getMeasuredHeight()) {
                    smallView.measure(MeasureSpec.makeMeasureSpec(acw, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(ach, MeasureSpec.EXACTLY));
                }
                smallView.layout(px, py, px + acw, py + ach);
            }
            py += margin + ach;  //in order to make nothing between two rows, we use margin top
        }
    }

    /**
     * @param width
     * @param height
     * @param rows   行数
     */
    private void PortraitScreen(int width, int height, int rows) {
        if (getChildCount() == 0)
            return;
        int margin = this.margin;
        int colums = this.colums;
        int unitw = (width - (colums - 1) * margin) / colums;
        // Each row gets half of its share of the height and py starts one unith down; for
        // 1080x1920, unitw = 538, unith = 1912/2/2 = 478, and the 538x302 tiles start at y =
        // 4+478+176 = 658.
        int unith = (height - rows * margin) / rows / 2;
        int ach = unitw * 9 / 16;
        int acw = unitw;
        if (ach > unith) {
            ach = unith;
            acw = ach * 16 / 9;
        }
        int py = margin + unith + (unith - ach);
        for (int r = 0; r < rows; ++r) {
            for (int c = 0; c < colums; ++c) {
                int index = colums * r + c;
                // No left offset here, so the columns start at x = 0 and x = acw + margin.
                int px = c * acw;
                View smallView = getChildAt(index);
                if (smallView == null) {
                    return;
                }
                px = px + c * margin;
                if (acw != smallView.getMeasuredWidth() || ach != smallView.getMeasuredHeight()) {
                    smallView.measure(MeasureSpec.makeMeasureSpec(acw, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(ach, MeasureSpec.EXACTLY));
                }
                smallView.layout(px, py, px + acw, py + ach);
            }
            py += margin + ach;  //in order to make nothing between two rows, we use margin top
        }
    }

    // 单列排列，每项 16:9 并水平居中
    private void NewPortraitScreen(int width, int height) {
        if (getChildCount() == 0)
            return;
        int count = getChildCount();
        // Every child shares the height, each losing one margin; count is at least 1 because of
        // the check above.
        int unitH = (height - count * margin) / count;
        int unitW = width;
        int ach = unitW * 9 / 16;
        int acw = unitW;
        if (ach > unitH) {
            acw = unitH * 16 / 9;
            ach = unitH;
        }
        // Centres the column: at 1080x1920 with four children unitH = 476, the tile shrinks to
        // 846x476 and dX = (1080-846)/2 = 117.
        int dX = (unitW - acw) / 2;
        // The first tile sits at y = 0, and margin only separates tiles.
        int py = 0;
        for (int i = 0; i < count; i++) {
            View smallView = getChildAt(i);
            if (smallView == null) {
                return;
            }
            if (acw != smallView.getMeasuredWidth() || ach != smallView.getMeasuredHeight()) {
                smallView.measure(MeasureSpec.makeMeasureSpec(acw, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(ach, MeasureSpec.EXACTLY));
            }
            smallView.layout(dX, py, dX + acw, py + ach);
            py += (margin + ach);
        }
    }

    /**
     * Detaches each non-null adapter view from its current parent first, since addView throws for
     * a child that already has one; existing children stay, so repeated calls append.
     */
    public void setGridAdapter(RenderPagerAdapter adapter) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View gridItem = adapter.getView(i);
            if (gridItem != null) {
                ViewGroup viewGroup = (ViewGroup) gridItem.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(gridItem);
                }
                addView(gridItem);
            }
        }
    }

    /**
     * Largest measured child width, or 0 with no children; onMeasure and onLayout rely on it and
     * on getMaxHeight.
     */
    public int getMaxWidth() {
        int width = 0;
        for (int i = 0, len = getChildCount(); i < len; i++) {
            View child = getChildAt(i);
            if (child.getMeasuredWidth() > width)
                width = child.getMeasuredWidth();
        }
        return width;
    }

    public int getMaxHeight() {
        int height = 0;
        for (int i = 0, len = getChildCount(); i < len; i++) {
            View child = getChildAt(i);
            if (child.getMeasuredHeight() > height)
                height = child.getMeasuredHeight();
        }
        return height;
    }
}
