/*
 * Builds and drives a screen-sharing scene: a pager of shared images plus a frame layout that
 * holds a drawing LabelView and a matching floating toolbar. setImageData must run first, because
 * it inflates the layout and sets frameLayout, viewPager and the adapter that every later method
 * uses. addDrawLabelLabel then waits for layout, sizes the label from the frame, adds it hidden
 * and swaps in a new floating view. The FloatViewListener and label-listener callbacks pass pen,
 * shape, undo and redo choices on to the label. Page settling and drawn labels are reported out
 * through SceneModeEvent, and stopScreenShare and removeShare tear the pieces down.
 */
package com.fenratia.galmevel.video.widget.view;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.SharePagerViewAdapter;
import com.fenratia.galmevel.video.event.SceneModeEvent;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.floatview.EnFloatingView;
import com.fenratia.galmevel.video.floatview.FloatingView;
import com.fenratia.galmevel.video.floatview.FloatingViewCallBack;
import com.fenratia.galmevel.video.listener.onWatchShareLabelListener;
import com.fenratia.galmevel.video.model.entry.ImageItem;
import com.fenratia.galmevel.video.widget.sharelabel.LabelView;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.ScreenLableAttr;

/**
 * 自己分享的画面
 */
public class ShareOwnVideoScene extends View implements EnFloatingView.FloatViewListener , onWatchShareLabelListener {
    SRLog log = new SRLog(ShareOwnVideoScene.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private View view;
    HackyViewPager viewPager;
    private SharePagerViewAdapter sharePagerViewAdapter;
    private List<ImageItem> imageData;
    /**
     * Set by onPageSelected and reported once scrolling goes idle, so listeners get the page the
     * pager came to rest on.
     */
    private int currentPosition = 0;
    private int screenWidth;
    private int screenHeight;
    private LabelView labelView;
    private FrameLayout frameLayout;
    /**
     * The one Point instance that getCurrentLabelSize fills in place; the label, the floating view
     * and the deferred callbacks all read it.
     */
    private Point labelPoint = null;

    public ShareOwnVideoScene(Context context) {
        super(context);
        init(context);
    }

    public ShareOwnVideoScene(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShareOwnVideoScene(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The application context is kept so the view can inflate the layout and build the adapter
        // without holding on to an activity.
        mContext = context.getApplicationContext();
    }

    public View getView() {
        return view;
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // 0 is ViewPager's idle state, so the settled page is announced only when a drag or
            // fling ends; dragging and settling report only that a scroll is under way.
            if (state == 0) {
                SceneModeEvent.getInstance().changShareSenceMode(currentPosition);
            } else {
                SceneModeEvent.getInstance().changShareonPageScrolled();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
        }

    }

    /**
     * 传递数据
     *
     * @param imageData
     */
    public void setImageData(List<ImageItem> imageData) {
        this.imageData = imageData;
        // Every call inflates a fresh layout with no parent and replaces frameLayout and
        // viewPager; the host gets it through getView and adds it itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.sr_share_meeting_layout, null);
        frameLayout = (FrameLayout) view.findViewById(R.id.share_own_frame_layout);
        viewPager = (HackyViewPager) view.findViewById(R.id.viewPager);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter is created and attached only when none exists; removeShare sets it back to
        // null so the next share builds a new one.
        if (sharePagerViewAdapter == null) {
            sharePagerViewAdapter = new SharePagerViewAdapter(mContext, imageData);
            viewPager.setAdapter(sharePagerViewAdapter);
        }
        screenWidth = DisplayUtil.getScreenWidthPixels(mContext) ;// 屏幕宽度
        screenHeight = DisplayUtil.getScreenHeightPixels(mContext) ;// 屏幕高度
        // The adapter gets the full screen size in pixels, not the pager's size.
        sharePagerViewAdapter.updateCurrentScreenWH(screenWidth, screenHeight);

        // A new page listener is added on every call.
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }
    /**
     * Posting delays the measurement until after frameLayout has been laid out; currentTermId is
     * used both as the watch term id and as the share id.
     */
    public void addDrawLabelLabel(final int currentTermId) {
        frameLayout.post(new Runnable() {
            @Override
            public void run() {
                log.E( "ShareOwnVideoScene.....getWidth:" + frameLayout.getWidth() + "    getHeight:" +
                        frameLayout.getHeight());
                createLabelView(frameLayout.getWidth(), frameLayout.getHeight(),currentTermId);
            }
        });
    }

    private void createLabelView(int width, int height, int currentTermId) {
        try {
            labelPoint = getCurrentLabelSize(width, height);
            if (labelPoint == null) {
                PubLogUtil.writeToFile("ShareOwnVideoScene", "ShareOwnVideoScene....createFloatingView...设置画布大小失败了......");
                return;
            }
            labelView = new LabelView(mContext, labelPoint.x, labelPoint.y);
            labelView.setWatchTermId(currentTermId);
            labelView.setShareId(currentTermId);
            // The label starts hidden; onLabelTouch makes it visible once drawing is turned on.
            labelView.drawGraphics(0);
            labelView.setVisibility(GONE);
            labelView.setAddWatchShareLabelListener(this);
            frameLayout.addView(labelView);

            // The old floating view is removed first, and the new one is added only in the
            // completion callback, so the two are never present together.
            FloatingView.get().remove(new FloatingViewCallBack() {

                @Override
                public void onComplete() {
                    addFloatView(labelPoint);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addFloatView(Point labelPoint) {
        FloatingView.get().add(false, labelPoint, this);
    }

    /**
     * Hides the label, then after the next layout pass measures the frame again and gives the new
     * size to the floating view and the label. The pager's current page is read before the screen
     * size is given to the adapter again and restored afterwards. setImageData must have run
     * first, since viewPager is used directly; any exception is only printed.
     */
    public void updateScreen() {
        try {
            if (labelView != null) {
                labelView.setVisibility(GONE);
                frameLayout.post(new Runnable() {

                    @Override
                    public void run() {
                        labelPoint = getCurrentLabelSize(frameLayout.getWidth(), frameLayout.getHeight());
                        // The floating view is updated before the null check, so it gets the point
                        // even when the label is left unchanged.
                        FloatingView.get().updateScreenChange(labelPoint);
                        if (labelPoint != null) {
                            log.E("updateScreen....labelView........width:" + labelPoint.x + "    height:" + labelPoint.y);
                            labelView.updateScreen(labelPoint.x, labelPoint.y);
                        }
                    }
                });
            }
            int currentItem = viewPager.getCurrentItem();
            if (sharePagerViewAdapter == null) {
                sharePagerViewAdapter = new SharePagerViewAdapter(mContext, imageData);
                viewPager.setAdapter(sharePagerViewAdapter);
            }
            screenWidth = DisplayUtil.getScreenWidthPixels(mContext);// 屏幕宽度
            screenHeight = DisplayUtil.getScreenHeightPixels(mContext) ;// 屏幕高度
            log.E("updateScreen.....sharePagerViewAdapter.......curretnItem:" + currentItem + "   screenWidth:" + screenWidth + "    screenHeight:" + screenHeight);
            sharePagerViewAdapter.updateCurrentScreenWH(screenWidth, screenHeight);
            viewPager.setCurrentItem(currentItem);
            viewPager.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the label's drawing and removes the floating view with no callback, then tells
     * ShareEvent the share stopped, and finally empties the list given to setImageData and drops
     * it.
     */
    @Override
    public void stopScreenShare() {
        if (labelView != null) {
            labelView.clear();
        }
        FloatingView.get().
                remove(null);
        ShareEvent.getInstance().
                stopShare();
        if(imageData!=null){
            imageData.clear();
            imageData=null;
        }
    }

    @Override
    public void onLabelTouch(final boolean isTouch) {
        if (labelView == null) {
            return;
        }
        labelView.setOnTouch(isTouch);
        // While drawing is on, the parent, grandparent and great-grandparent of the label are told
        // not to intercept its touches, so those containers do not take over the gesture. The
        // listener returns false, so the label still handles the event itself.
        labelView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isTouch) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        if (isTouch) {
            labelView.setVisibility(VISIBLE);
        } else {
            labelView.setVisibility(GONE);
        }
    }

    @Override
    public void setPanType(int paintType) {
        if (labelView != null) {
            labelView.selectPaintType(paintType);
        }
    }

    @Override
    public void undo() {
        if (labelView != null) {
            labelView.undo();
        }
    }

    /**
     * labelView.redo is always passed true, whatever isReset is.
     */
    @Override
    public void redo(boolean isReset) {
        if (labelView != null) {
            labelView.redo(true);
        }
    }

    @Override
    public void onChooese(int color, int penType) {
        if (labelView != null) {

            // Pen type 7 selects paint type 3 and pen type 8 selects paint type 1; any other pen
            // type only sets the colour.
            if (penType == 7) {
                labelView.selectPaintType(3);
            } else if (penType == 8) {
                labelView.selectPaintType(1);
            } else {
                labelView.selectPaintColor(color);
            }

        }
    }

    @Override
    public void onChooese(int graphicsType) {
        if (labelView != null) {
            labelView.drawGraphics(graphicsType);
        }
    }

    @Override
    public void onPaintLabel(ScreenLableAttr screenLableAttr) {
        if (screenLableAttr == null) {
            return;
        }
        // Labels drawn locally are passed on through SceneModeEvent; a null is dropped.
        SceneModeEvent.getInstance().onPaintLabel(screenLableAttr);
    }

    /**
     * Can run more than once: the label and adapter are null-checked and set to null after
     * removal.
     */
    public void removeShare() {
        FloatingView.get().remove(null);
        if (frameLayout != null) {
            if (labelView != null) {
                frameLayout.removeView(labelView);
                labelView = null;
            }
        }
        if(sharePagerViewAdapter!=null){
            sharePagerViewAdapter.clearData();
            sharePagerViewAdapter=null;
        }
    }


    /**
     * 以下是画笔多人共享
     */
    public void setAddWatchLabel(ScreenLableAttr screenLableAttr, int termId, int shareId) {
        if (screenLableAttr == null) {
            return;
        }
        FloatingView.get().openLabelLayout();
        if (labelView == null) {
            return;
        }
        labelView.setWatchScreenLabel(screenLableAttr, termId, shareId, false, false);
    }


    /**
     * Returns the shared labelPoint set to the size, so the result is never null. When both sides
     * are 0, meaning the frame is not laid out yet, the Android content view's size is used
     * instead: an input of 0×0 with a 1920×1080 content view gives (1920, 1080). If only one side
     * is 0, the size is used unchanged.
     */
    private Point getCurrentLabelSize(int width, int height) {
        if (width == 0 && height == 0) {
            View contentView = DisplayUtil.getAndroidContent(getContext());
            if (contentView != null) {
                width = contentView.getWidth();
                height = contentView.getHeight();
            }
            PubLogUtil.writeToFile("ShareOwnVideoScene", "ShareOwnVideoScene......createFloatingView...异常...width:" +
                    width + "  height:" + height);
        } else {
            PubLogUtil.writeToFile("ShareOwnVideoScene", "ShareOwnVideoScene......createFloatingView...正常...width:" +
                    width + "  height:" + height);
        }
        if (labelPoint == null) {
            labelPoint = new Point(width, height);
        } else {
            labelPoint.set(width, height);
        }
        return labelPoint;
    }
}
