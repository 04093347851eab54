/*
 * Process-wide holder for a single EnFloatingView and the FrameLayout it sits in. Callers attach a
 * container, usually an Activity's content view, and add then builds the view once and places it
 * there. attach and detach move the view between containers as screens change. The forwarding
 * methods pass label and screen updates to the current view and do nothing when there is none.
 * remove posts its work to the main thread and reports back through FloatingViewCallBack, and
 * clear runs the view's own cleanup before removing it.
 */
package com.fenratia.galmevel.video.floatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.fenratia.galmevel.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.EnContext;

public class FloatingView implements IFloatingView {

    /**
     * Volatile so the double-checked lock in get never hands out a half-built instance.
     */
    private static volatile FloatingView mInstance;
    /**
     * The one floating view. It is null until add creates it and becomes null again once a posted
     * remove runs.
     */
    private EnFloatingView mEnFloatingView;
    private FrameLayout mContainer;
    SRLog log = new SRLog(FloatingView.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * True only once the view has actually been added to a container; add will not build another
     * view while it is set.
     */
    private boolean isFloatingView = false;

    private FloatingView() {
    }

    public static FloatingView get() {
        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) {
                    mInstance = new FloatingView();
                }
            }
        }
        return mInstance;
    }

    @Override
    public FloatingView remove(final FloatingViewCallBack callBack) {
        log.E("FloatingView.......changeSenceMode.....remove..00.");
        // The work runs on the main thread and the method returns before it is done, so callers
        // that need the view gone must wait for onComplete.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Nothing to remove, but the callback still fires so that waiting callers can
                // carry on.
                if (mEnFloatingView == null) {
                    log.E("FloatingView.....changeSenceMode.......remove..11.");
                    isFloatingView = false;
                    if (callBack != null) {
                        callBack.onComplete();
                    }
                    return;
                }

                // The view is removed only from the container it currently belongs to.
                if (mContainer != null && mEnFloatingView.getParent() == mContainer) {
                    log.E("FloatingView......changeSenceMode......remove..22.");
                    mEnFloatingView.clearTouch();
                    mContainer.removeView(mEnFloatingView);
                    log.E("FloatingView......changeSenceMode......remove..33.");
                }
                if (callBack != null) {
                    callBack.onComplete();
                }
                // Cleared after the callback, so onComplete can still reach the view through
                // getView.
                mEnFloatingView = null;
                isFloatingView = false;
            }
        });
        return this;
    }

    private void ensureMiniPlayer(Context context, boolean isWatch, Point point, EnFloatingView.FloatViewListener clicklistener) {
        // Locks on the instance so two add calls cannot both create a view.
        synchronized (FloatingView.this) {
            if (mEnFloatingView != null) {
                log.E("FloatingView....0000........add...直接加入");
                mEnFloatingView.setClicklistener(clicklistener);
                return;
            }
            log.E("FloatingView......1111......add...直接加入...start");
            mEnFloatingView = new EnFloatingView(context, isWatch, point);
            mEnFloatingView.setLayoutParams(getParams());
            // With no container the view is built but not shown; a later attach(container) adds
            // it.
            addViewToWindow(mEnFloatingView);
            mEnFloatingView.setClicklistener(clicklistener);
            log.E("FloatingView......1111......add...直接加入44....end");
        }
    }

    @Override
    public FloatingView add(boolean isWatch, Point point, EnFloatingView.FloatViewListener clicklistener) {

        log.E("FloatingView............add.....isWatch:" + isWatch + "   isFloatingView:" + isFloatingView);
        // Both checks are needed because the reference can be set while the view is not yet shown.
        if (mEnFloatingView == null && !isFloatingView) {
            log.E("FloatingView............add...直接加入");
            ensureMiniPlayer(EnContext.get(), isWatch, point, clicklistener);
        } else {
            log.E("FloatingView............已经存在了，不需要再次加入..........");
        }
        return this;
    }


    @Override
    public FloatingView attach(Activity activity) {
        attach(getActivityRoot(activity));
        return this;
    }

    @Override
    public FloatingView attach(FrameLayout container) {
        // With no view yet, only the container is remembered for the next add; a null container
        // just forgets the old one.
        if (container == null || mEnFloatingView == null)
            mContainer = container;
        else {
            // Already in place. Adding it again would fail because a view can have only one
            // parent.
            if (mEnFloatingView.getParent() == container)
                return this;
            if (mContainer != null && mEnFloatingView.getParent() == mContainer)
                mContainer.removeView(mEnFloatingView);
            mContainer = container;
            mContainer.addView(mEnFloatingView);
        }
        return this;
    }

    @Override
    public FloatingView detach(Activity activity) {
        detach(getActivityRoot(activity));
        return this;
    }

    @Override
    public FloatingView detach(FrameLayout container) {
        // The view is removed only while it is attached to a window, and the stored container is
        // forgotten only if it is the one passed in.
        if (mEnFloatingView != null && container != null && ViewCompat.isAttachedToWindow(mEnFloatingView))
            container.removeView(mEnFloatingView);
        if (mContainer == container) {
            mContainer = null;
        }
        return this;
    }

    @Override
    public EnFloatingView getView() {
        return mEnFloatingView;
    }

    @Override
    public void openLabelLayout() {
        if (mEnFloatingView != null) {
            mEnFloatingView.showLabelLayout();
        }
    }

    @Override
    public void updateLabelLayout(int position) {
        if (mEnFloatingView != null) {
            mEnFloatingView.setEnabledBtn(position);
        }
    }

    @Override
    public void updateScreenChange(Point point) {
        if (mEnFloatingView != null) {
            mEnFloatingView.updateScreenChange(point);
        }
    }

    @Override
    public void onResetClick() {
        if (mEnFloatingView != null) {
            mEnFloatingView.onResetClick();
        }
    }

    @Override
    public void clear() {
        if (mEnFloatingView != null) {
            mEnFloatingView.clear();
        }
        // remove posts its work, so the view is still referenced when clear returns.
        remove(null);
    }


    private void addViewToWindow(EnFloatingView view) {
        if (mContainer == null) {
            return;
        }
        log.E("FloatingView......start....addViewToWindow");
        mContainer.addView(view);
        isFloatingView = true;
        log.E("FloatingView......end......addViewToWindow");
    }

    private FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Top-left gravity means setX and setY offsets are measured from the container's corner,
        // which is what the drag code assumes.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        return params;
    }

    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null)
            return null;
        try {
            // The content frame under the decor view. A null activity or a failed lookup gives
            // null, which attach treats as no container.
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
