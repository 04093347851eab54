/*
 * Shows a full-screen popup listing one album's photos in a RecyclerView grid, where the user
 * picks several to share. Selection state lives in the SharePicModelImpl singleton. The adapter's
 * select callback writes to it, setCurrentBtnStatus reads it back to refresh the count label and
 * share button, and the share click reads it again. That click then either starts a share or
 * requests one while another party is sharing. Dismissal detaches the adapter, clears
 * AlbumHelper's items and notifies the listener, and onConfigurationChanged rebuilds the grid so
 * its column count follows orientation.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.SelectPhotoAdapter;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.listener.OnMultiClickListener;
import com.fenratia.galmevel.video.model.ISharePicModel;
import com.fenratia.galmevel.video.model.entry.ImageItem;
import com.fenratia.galmevel.video.model.impl.SharePicModelImpl;
import com.fenratia.galmevel.video.util.AlbumHelper;
import com.fenratia.galmevel.video.util.ImageLoader;
import com.fenratia.galmevel.video.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class SelectPicPopupWindow extends PopupWindow {
    SRLog log = new SRLog(SelectPicPopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);
    private ClickListenerInterface clickListener;
    private Context activity;
    private ImageLoader mImageLoader;
    private String bucketName;
    private ArrayList<ImageItem> photos;
    private RecyclerView gridView;
    private TextView tvTxt;
    private TextView tvContent;
    private TextView tvBtn;
    private ISharePicModel sharePicModel;
    private SelectPhotoAdapter myGridViewAdapter;
    private TextView btnSelect;
    private TextView btnShare;
    /**
     * This empty list is replaced by the model's list in setCurrentBtnStatus, which findview calls
     * before loadPictureData passes this field to the adapter. The adapter therefore starts from
     * whatever the model held at construction, possibly null.
     */
    private List<ImageItem> alreadySelectImg = new ArrayList<>();

    public SelectPicPopupWindow(Context activity, String title, ArrayList<ImageItem> photos, ImageLoader mImageLoader) {
        // The floating menu view is hidden through ShareEvent as soon as the popup object is
        // built, before it is shown.
        ShareEvent.getInstance().showOrHideMenuFloatView(false);
        this.activity = activity.getApplicationContext();
        this.bucketName = title;
        this.photos = photos;
        this.mImageLoader = mImageLoader;
        sharePicModel = SharePicModelImpl.getInstance();
        View view = LayoutInflater.from(activity).inflate(R.layout.sr_album_list, null);
        this.setContentView(view);
        // Order matters: findview assigns gridView, tvTxt and btnShare, which loadPictureData uses
        // and showPopupWindow anchors on.
        findview(view);
        loadPictureData();
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Outside taps do not close the popup, so it closes through dismiss, for example the
        // second call of showPopupWindow.
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.ActionBottomDialogAnimation);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                log.E("选择图片界面关闭了....");
                // The adapter is detached and AlbumHelper's image items are cleared before the
                // listener is notified, so the listener runs after the album data is already
                // dropped.
                if(gridView != null) {
                    gridView.setAdapter(null);
                }
                AlbumHelper.getInstance().clearImageItem();
                if(null!=clickListener){
                    clickListener.onDismiss();
                }
            }
        });
    }


    private void findview(View mMenuView) {
        LinearLayout backLayout = mMenuView.findViewById(R.id.title_layout).findViewById(R.id.backLayout);
        ImageView imageView = mMenuView.findViewById(R.id.title_layout).findViewById(R.id.btnBack);

        tvTxt = mMenuView.findViewById(R.id.title_layout).findViewById(R.id.tvTxt);
        tvContent = mMenuView.findViewById(R.id.title_layout).findViewById(R.id.tvContent);
        tvBtn = mMenuView.findViewById(R.id.title_layout).findViewById(R.id.tvBtn);
        gridView = mMenuView.findViewById(R.id.gridView);

        if (CommonUtils.isPad(activity)) {
            gridView.setBackgroundColor(activity.getResources().getColor(R.color.sr_album_color));
        } else {
            gridView.setBackgroundColor(activity.getResources().getColor(R.color.sr_white));
        }
        btnSelect = mMenuView.findViewById(R.id.btnSelect);
        btnShare = mMenuView.findViewById(R.id.btnShare);

        imageView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps tvContent's space in the title bar, unlike GONE.
        tvContent.setVisibility(View.INVISIBLE);
        tvBtn.setText(activity.getResources().getString(R.string.sr_cancel));
        tvBtn.setTextColor(activity.getResources().getColor(R.color.sr_white));
        tvBtn.setBackgroundResource(R.drawable.head_cancel_selector);
        int top = DisplayUtil.dip2px(activity, 5);
        int right = DisplayUtil.dip2px(activity, 14);
        tvBtn.setPadding(right, top, right, top);

        // btnSelect gets no listener; it only shows the selection count.
        tvBtn.setOnClickListener(new onClickListener());
        backLayout.setOnClickListener(new onClickListener());
        btnShare.setOnClickListener(new onClickListener());

        // This runs once at build time so the label and share button reflect any selection already
        // stored in the model.
        setCurrentBtnStatus();
    }


    /**
     * 加载图片
     */
    private void loadPictureData() {
        if (tvTxt != null) {
            tvTxt.setText(bucketName);
        }

        // The span count comes from getItemCount: 4 in portrait, 7 in landscape on a phone and 9
        // in landscape on a pad.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, getItemCount());
        gridView.setLayoutManager(layoutManager);
        gridView.setHasFixedSize(true);
        // onConfigurationChanged calls this method again on the same RecyclerView, so the
        // decoration is added only once; without the check, spacing would stack on each rotation.
        if (gridView.getItemDecorationCount() == 0) {
            gridView.addItemDecoration(new SpaceItemDecoration(getSpaceSize()));
        }
        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        myGridViewAdapter = new SelectPhotoAdapter(activity, photos, alreadySelectImg, true, true, mImageLoader);
        gridView.setAdapter(myGridViewAdapter);
        myGridViewAdapter.onSelectPhotoListener(new SelectPhotoAdapter.onSelectPhotoListener() {
            @Override
            public void onSelectPhoto(List<ImageItem> selectImgs) {
                // The model is written first because setCurrentBtnStatus reads the selection from
                // the model, not from selectImgs.
                sharePicModel.setSelectPhotos(selectImgs);
                setCurrentBtnStatus();
            }


        });


        // Each call of this method adds one more scroll listener. Every listener reads the current
        // myGridViewAdapter field, so all of them drive the newest adapter. When scrolling goes
        // idle, the adapter is told and fully rebound with notifyDataSetChanged.
        gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if(myGridViewAdapter!=null ) {
                        myGridViewAdapter.onScrollStateChanged(true);
                        myGridViewAdapter.notifyDataSetChanged();
                    }

                } else {
                    if(myGridViewAdapter!=null ) {
                        myGridViewAdapter.onScrollStateChanged(false);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Item spacing for SpaceItemDecoration is 7 on pads and 14 on phones, in whatever unit that
     * class uses.
     */
    private int getSpaceSize() {
        if (CommonUtils.isPad(activity)) {
            return 7;
        }
        return 14;
    }

    /**
     * Toggles the popup: it is shown at the bottom center of btnShare's window when hidden and
     * dismissed otherwise. Two calls show it and then close it, which runs the dismiss listener.
     */
    public void showPopupWindow() {
        if (!this.isShowing()) {
            this.showAtLocation(btnShare, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }


    public interface ClickListenerInterface {
        void onDismiss();
        void startShare();
        void finishShareView();
        void requestSendShare();
    }

    private class onClickListener extends OnMultiClickListener {
        @Override
        public void onMultiClick(View v) {
            int i = v.getId();
            if (i == R.id.btnShare) {
                // Without a listener, a share press does nothing, not even the empty-selection
                // toast.
                if (clickListener == null) {
                    return;
                }
                // This local shadows the field and reads the selection fresh from the model.
                List<ImageItem> alreadySelectImg = sharePicModel.getSelectPhotos();
                // A null or empty selection shows the toast and returns, so no share callback
                // fires.
                if (alreadySelectImg == null || alreadySelectImg.size() <= 0) {
                    ToastCommom.getInstance().showCenterText(activity, activity.getResources().getString(R.string.sr_no_select_pic));
                    return;
                }

                // A share is requested only when one is in progress and was sent by another party;
                // if there is no share, or the share is the user's own, it starts directly.
                if (sharePicModel.isBeingShared() && sharePicModel.isOtherSendShare()) {
                    //正在有人共享
                    clickListener.requestSendShare();
                } else {
                    clickListener.startShare();
                }

                // finishShareView follows either share path but not the empty-selection return.
                clickListener.finishShareView();

            } else if (i == R.id.backLayout) {
                // Back only reports onDismiss to the listener; the popup does not dismiss itself
                // here.
                if (clickListener != null) {
                    clickListener.onDismiss();
                }
            } else if (i == R.id.tvBtn) {
                if (clickListener != null) {
                    clickListener.finishShareView();
                }
            }

        }
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The label is built as prefix + count + suffix; with 3 photos selected it reads text1, then
     * "3", then sr_already_select_photo_num. At zero only the background switches to the disabled
     * drawable; the button stays clickable, and the share click's own empty check stops the share.
     */
    private void setCurrentBtnStatus() {
        alreadySelectImg = sharePicModel.getSelectPhotos();
        String text1 = activity.getResources().getString(R.string.sr_already_select_photo);
        String txt;
        if (alreadySelectImg != null && alreadySelectImg.size() > 0) {
            log.E("SelectPicPopupWindow......已经选中的size:" + alreadySelectImg.size());
            btnShare.setTextColor(activity.getResources().getColor(R.color.sr_white));
            btnShare.setBackgroundResource(R.drawable.head_cancel_selector);

            txt = text1+alreadySelectImg.size()+ activity.getResources().getString(R.string.sr_already_select_photo_num);
        } else {
            log.E("SelectPicPopupWindow......当前没有选中图片....");
            btnShare.setTextColor(activity.getResources().getColor(R.color.sr_white));
            btnShare.setBackgroundResource(R.drawable.m_invite_bt_disabled);
            txt = text1+"0"+activity.getResources().getString(R.string.sr_already_select_photo_num);
        }

        btnSelect.setText(txt);
    }

    public void onConfigurationChanged() {
        // The adapter is dropped and the grid rebuilt so the span count is recomputed for the new
        // orientation. Any exception is printed and swallowed, which leaves the grid as far as the
        // rebuild got.
        try {
            myGridViewAdapter =null;
            loadPictureData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private int getItemCount() {
        int count = 4;
        // Screen size is checked on each call: a 2340x1080 phone gives 7 and its portrait
        // 1080x2340 gives 4. A square screen, where width equals height, also gives 4.
        if (DisplayUtil.getScreenWidthPixels(activity) > DisplayUtil.getScreenHeightPixels(activity)) {
            if (CommonUtils.isPad(activity)) {
                count = 9;
            }else {
                count = 7;
            }
        } else{
            count = 4;
        }
        return count;
    }


}
