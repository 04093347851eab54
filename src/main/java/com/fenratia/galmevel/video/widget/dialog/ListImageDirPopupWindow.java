/*
 * Shows a full-screen popup listing photo albums and opens a photo picker for the album the user
 * taps. The constructor stores the caller's album list, builds the list adapter from it and sets
 * window options. When an album is tapped, AlbumHelper loads its photos and a SelectPicPopupWindow
 * opens on top; that picker's share callbacks go to the ShareEvent singleton and set isSharing. On
 * dismiss, the external listener gets onClear only if no share was requested, the album list is
 * cleared and dropped, and any open picker is closed. Scroll state is passed to the adapter, which
 * is refreshed when scrolling stops.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.AlbumListAdapter;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.model.entry.ImageBucket;
import com.fenratia.galmevel.video.model.entry.ImageItem;
import com.fenratia.galmevel.video.util.AlbumHelper;
import com.fenratia.galmevel.video.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ListImageDirPopupWindow extends PopupWindow implements AbsListView.OnScrollListener {

    SRLog log = new SRLog(ListImageDirPopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Activity activity;
    private ImageLoader mImageLoader;
    private AlbumListAdapter mAdapter;
    /**
     * Replaced by the constructor argument and set to null on dismiss, so after a dismiss this
     * field no longer refers to any list.
     */
    private List<ImageBucket> imagesBucketList = new ArrayList<ImageBucket>();
    /**
     * Holds the most recently opened picker; closePicPopupWindow dismisses it and sets this back
     * to null.
     */
    private SelectPicPopupWindow picPopupWindow;
    /**
     * Set to true by either share callback and never reset in this class, so once a share has been
     * requested the dismiss handler skips onClear for this instance.
     */
    private boolean isSharing = false;

    public ListImageDirPopupWindow(Activity activity, List<ImageBucket> imagesBucketList) {
        super();
        this.activity = activity;
        this.imagesBucketList = imagesBucketList;
        View view = LayoutInflater.from(activity).inflate(R.layout.sr_activity_photos, null);
        // findviewList builds the adapter from imagesBucketList, so the field must be assigned
        // before these calls.
        findview(view);
        findviewList(view);
        // 设置PopupWindow的View
        setContentView(view);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置允许在外点击消失
        this.setFocusable(true);
        // Focusable lets the popup take key input such as back; outside touches are not used to
        // dismiss, and the window fills the screen anyway.
        this.setOutsideTouchable(false);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.sr_AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }


    private void findview(View view) {
        // Every title-bar view is looked up under R.id.title; the back icon and left text are
        // hidden, leaving the album caption and a cancel label.
        final ImageView btnBack = view.findViewById(R.id.title).findViewById(R.id.btnBack);
        TextView tvTxt = (TextView) view.findViewById(R.id.title).findViewById(R.id.tvTxt);
        TextView tvContent = (TextView) view.findViewById(R.id.title).findViewById(R.id.tvContent);
        TextView tvBtn = (TextView) view.findViewById(R.id.title).findViewById(R.id.tvBtn);
        btnBack.setVisibility(View.INVISIBLE);
        tvTxt.setVisibility(View.INVISIBLE);
        tvContent.setText(activity.getResources().getString(R.string.sr_album));
        tvBtn.setText(activity.getResources().getString(R.string.sr_cancel));
        // Cancel only reports onCancel(true) to the external listener; the popup does not dismiss
        // itself here.
        tvBtn.setOnClickListener(new clickListener());
    }

    private void findviewList(View view) {

        ListView list = view.findViewById(R.id.list);
        list.setOnScrollListener(this);
        // One loader is shared by the album adapter and every picker opened from this list.
        mImageLoader = new ImageLoader();
        mAdapter = new AlbumListAdapter(activity, imagesBucketList, true, mImageLoader);
        list.setAdapter(mAdapter);
        mAdapter.onAlbumItemListener(new AlbumListAdapter.onAlbumItemListener() {
            @Override
            public void onAlbumItem(final ImageBucket sectioner) {
                AlbumHelper.getInstance().getAlbumPhotosFromLocalStorage(activity, sectioner, new AlbumHelper.AlbumPhotosCallback() {
                    @Override
                    public void onSuccess(ArrayList<ImageItem> list) {
                        // The helper task is cancelled as soon as results arrive, before the
                        // picker is built.
                        AlbumHelper.getInstance().cancelTask();
                        // The picker gets the tapped album's name as its title and the loaded
                        // photos.
                        picPopupWindow = new SelectPicPopupWindow(activity, sectioner.bucketName, list, mImageLoader);
                        picPopupWindow.showPopupWindow();
                        picPopupWindow.setClicklistener(new SelectPicPopupWindow.ClickListenerInterface() {
                            @Override
                            public void onDismiss() {
                                //关闭窗口
                                closePicPopupWindow();
                            }

                            @Override
                            public void requestSendShare() {
                                isSharing = true;
                                //发送共享请求
                                ShareEvent.getInstance().requestSendShare();
                            }

                            @Override
                            public void startShare() {
                                isSharing = true;
                                //开始共享
                                ShareEvent.getInstance().startShare();
                            }

                            @Override
                            public void finishShareView() {
                                // Reported as onCancel(false), which tells it apart from the
                                // cancel button's onCancel(true).
                                if (clickListener != null)
                                    clickListener.onCancel(false);
                            }
                        });
                    }
                });

            }
        });

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                log.E("相册界面关闭了...");
                // onClear is skipped once a share was requested, so the caller can tell closing
                // without sharing from closing after a share.
                if (clickListener != null && !isSharing) {
                    clickListener.onClear();
                }
                // Clears the caller's list object itself, so any other holder of that list also
                // sees it empty afterwards.
                if (imagesBucketList != null) {
                    imagesBucketList.clear();
                    imagesBucketList = null;
                }
                // Closing this popup also closes a picker that is still open on top of it.
                closePicPopupWindow();
            }
        });
    }

    /**
     * 关闭弹出框
     */
    private void closePicPopupWindow() {
        // Returns early when no picker exists; otherwise dismisses it and nulls the field, so
        // repeated calls do nothing.
        if (picPopupWindow == null)
            return;
        if (picPopupWindow != null || picPopupWindow.isShowing()) {
            picPopupWindow.dismiss();
            picPopupWindow = null;
        }

    }

    /**
     * Works as a toggle: shows the popup at the bottom of the parent's window, or dismisses it if
     * it is already showing, which runs the dismiss listener.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 从底部显示popupwindow
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * 设置按钮监听
     */
    private ClickListenerInterface clickListener = null;

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * onCancel(true) comes from the cancel button and onCancel(false) from the picker finishing;
     * onClear comes from a dismiss without sharing.
     */
    public interface ClickListenerInterface {
        public void onCancel(boolean isCancel);

        public void onClear();

    }


    private class clickListener implements View.OnClickListener {

        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onCancel(true);
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Only the idle state passes true and also calls notifyDataSetChanged so visible rows
        // rebind; fling, touch scroll and any other state pass false.
        switch (i) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:  //滚动的时候
                if (mAdapter != null) mAdapter.onScrollStateChanged(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:   //停止滚动的时候
                if (mAdapter != null) {
                    mAdapter.onScrollStateChanged(true);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: //刚开始滚动的时候
                if (mAdapter != null) mAdapter.onScrollStateChanged(false);
                break;
            default:
                if (mAdapter != null) mAdapter.onScrollStateChanged(false);
                break;
        }
    }

    /**
     * Not used; present only because the scroll listener interface requires it.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }
}
