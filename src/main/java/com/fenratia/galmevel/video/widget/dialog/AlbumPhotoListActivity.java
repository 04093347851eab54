/*
 * Shows a list of photo albums passed in through the launching Intent and, when an album is
 * tapped, opens a popup of that album's photos. A bucket's photos are loaded through AlbumHelper
 * the first time it is opened and kept on the bucket, so later taps reuse them. The cancel button,
 * back key, a FINISH_ACTIVITY event from ViewEvent and the popup's finishShareView callback all
 * end in clearData, which releases album data and the image cache, sets a result carrying the
 * CLEAR_ALBUM flag and finishes. onCreate hides the floating share menu and registers with
 * ViewEvent, and onDestroy undoes both.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.galmevel.base.NetBean;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.AlbumListAdapter;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.event.ViewEvent;
import com.fenratia.galmevel.video.model.entry.ImageBucket;
import com.fenratia.galmevel.video.model.entry.ImageItem;
import com.fenratia.galmevel.video.ui.activity.BaseActivity;
import com.fenratia.galmevel.video.util.AlbumHelper;
import com.fenratia.galmevel.video.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class AlbumPhotoListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, Observer {

    /**
     * 相册列表
     */
    private ListView albumList;
    /**
     * 适配器
     */
    private AlbumListAdapter mAdapter;

    /**
     * Starts empty but is replaced in onCreate by the Intent extra, which is null when the extra
     * is absent; findviewList treats null the same as an empty list.
     */
    private List<ImageBucket> imagesBucketList = new ArrayList<ImageBucket>();
    SRLog log = new SRLog(AlbumPhotoListActivity.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * 图片加载
     */
    private ImageLoader mImageLoader;
    /**
     * popwindow
     */
    private SelectPicPopupWindow picPopupWindow;


    @Override
    protected boolean isSupportActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sr_activity_photos);
        // Forces the window to fill the screen in both directions regardless of the layout's own
        // size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ShareEvent.getInstance().showOrHideMenuFloatView(false);
        // Registration here is paired with deleteObserver in onDestroy; without that the ViewEvent
        // singleton would keep calling update on a destroyed activity.
        ViewEvent.getInstance().addObserver(this);
        Intent i = getIntent();
        if (i != null) {
            // Unchecked cast of the serialized extra; any null or empty result makes findviewList
            // show the no-photo text.
            imagesBucketList = (List<ImageBucket>) i.getSerializableExtra(Configure.ALBUM);
        }
        findview();
        findviewList();

    }


    private void findview() {
        // All four title views are looked up inside the included title layout, so the ids only
        // need to be unique within it.
        ImageView btnBack = (ImageView) findViewById(R.id.title).findViewById(R.id.btnBack);
        TextView tvTxt = (TextView) findViewById(R.id.title).findViewById(R.id.tvTxt);
        TextView tvContent = (TextView) findViewById(R.id.title).findViewById(R.id.tvContent);
        TextView tvBtn = (TextView) findViewById(R.id.title).findViewById(R.id.tvBtn);

        btnBack.setVisibility(View.GONE);
        tvTxt.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.INVISIBLE);
        tvTxt.setText(getResources().getString(R.string.sr_album));
        tvTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sr_photo_title_left_txt));
        tvBtn.setText(getResources().getString(R.string.sr_cancel));
        tvBtn.setTextColor(getResources().getColor(R.color.sr_white));
        tvBtn.setBackgroundResource(R.drawable.head_cancel_selector);
        // The cancel button gets 5dp vertical and 14dp horizontal padding converted to pixels,
        // e.g. 10px and 28px on a density of 2.0.
        int dv = DisplayUtil.dip2px(this, 5);
        int dh = DisplayUtil.dip2px(this, 14);
        tvBtn.setPadding(dh, dv, dh, dv);
        // A tap reaches onClick, which matches this view's id and calls clearData(true).
        tvBtn.setOnClickListener(this);


    }

    /**
     * 获取相册列表信息和找控件
     */
    private void findviewList() {
        TextView no_photo_txt = (TextView) findViewById(R.id.no_photo_txt);
        if (imagesBucketList != null && imagesBucketList.size() > 0) {
            no_photo_txt.setVisibility(View.GONE);
        } else {
            no_photo_txt.setVisibility(View.VISIBLE);
        }

        albumList = (ListView) findViewById(R.id.list);
        // Tablets and phones differ only in list background and divider color; the divider height
        // comes from the same dimension in both.
        if (CommonUtils.isPad(mContext)) {
            albumList.setBackgroundColor(mContext.getResources().getColor(R.color.sr_album_color));
            albumList.setDivider(mContext.getResources().getDrawable(R.color.sr_album_color));
            albumList.setDividerHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.sr_photo_space_dp));

        } else {
            albumList.setBackgroundColor(mContext.getResources().getColor(R.color.sr_white));
            albumList.setDivider(mContext.getResources().getDrawable(R.color.sr_white));
            albumList.setDividerHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.sr_photo_space_dp));
        }
        albumList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        albumList.setOnScrollListener(this);
        // One loader is shared by the adapter and every popup opened from here, so clearing its
        // cache in clearData or onDestroy affects all of them.
        mImageLoader = new ImageLoader();
        mAdapter = new AlbumListAdapter(this, imagesBucketList, true, mImageLoader);
        albumList.setAdapter(mAdapter);
        mAdapter.onAlbumItemListener(new AlbumListAdapter.onAlbumItemListener() {
            @Override
            public void onAlbumItem(final ImageBucket imageBucket) {
                if (imageBucket == null) {
                    return;
                }
                // First tap on a bucket scans storage through AlbumHelper and opens the popup from
                // the success callback; any later tap takes the else branch and reuses allPhoto
                // without scanning again.
                if (!imageBucket.isScanPhoto) {
                    AlbumHelper.getInstance().getAlbumPhotosFromLocalStorage(getApplicationContext(),
                            imageBucket , new AlbumHelper.AlbumPhotosCallback() {
                        @Override
                        public void onSuccess(final ArrayList<ImageItem> imageList) {
                            imageBucket.isScanPhoto = true;
                            if (imageBucket.allPhoto == null) {
                                imageBucket.allPhoto = new ArrayList<ImageItem>();
                            }
                            // Results are appended to allPhoto, while the popup on the next lines
                            // is given the list just returned rather than allPhoto.
                            imageBucket.allPhoto.addAll(imageList);
                            AlbumHelper.getInstance().cancelTask();
                            openSelectPicPopupWindow(imageBucket.bucketName, imageList, mImageLoader);

                        }
                    });
                } else {
                    openSelectPicPopupWindow(imageBucket.bucketName, imageBucket.allPhoto, mImageLoader);
                }
            }
        });


    }

    /**
     * 打开大图界面
     */
    private void openSelectPicPopupWindow(String name, ArrayList<ImageItem> dataList, ImageLoader mImageLoader) {
        // Any popup already open is dismissed first, so picPopupWindow always refers to at most
        // one live window.
        closePicPopupWindow();
        picPopupWindow = new SelectPicPopupWindow(AlbumPhotoListActivity.this, name, dataList, mImageLoader);
        picPopupWindow.showPopupWindow();

        // Dismissal drops the stored reference, share requests go to the ShareEvent singleton, and
        // finishShareView ends the activity with clearData(false) so the result says not to clear
        // the album.
        picPopupWindow.setClicklistener(new SelectPicPopupWindow.ClickListenerInterface() {
            @Override
            public void onDismiss() {
                closePicPopupWindow();
            }

            @Override
            public void requestSendShare() {
                ShareEvent.getInstance().requestSendShare();
            }

            @Override
            public void startShare() {
                ShareEvent.getInstance().startShare();
            }

            @Override
            public void finishShareView() {
                clearData(false);
            }
        });
    }

    /**
     * 关闭详情
     */
    private void closePicPopupWindow() {
        if (null == picPopupWindow) {
            return;
        }
        if (null != picPopupWindow || picPopupWindow.isShowing()) {
            // Nulling the field lets onConfigurationChanged and onDestroy skip a popup that is
            // already gone.
            picPopupWindow.dismiss();
            picPopupWindow = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvBtn) {
            clearData(true);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {

        // clearData sets the result with CLEAR_ALBUM true and calls finish before the default back
        // handling runs.
        clearData(true);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit goes through finish, so each one uses this exit animation.
        overridePendingTransition(0, R.anim.activity_out);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Only when scrolling stops is the adapter told it may load and is the list redrawn;
            // touch scrolling and flinging only pass false.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (mAdapter != null) {
                    mAdapter.onScrollStateChanged(true);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                if (mAdapter != null) {
                    mAdapter.onScrollStateChanged(false);
                }
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    protected void onBluetooth(int status) {

    }

    @Override
    protected void onHeadsetStatus(boolean isConnected) {

    }

    @Override
    protected void onSensorEventChange(boolean value) {

    }

    @Override
    protected void onNetworkConnected(NetBean netInfo) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (albumList != null) {
            albumList.setAdapter(null);
        }

        // Restores the floating menu hidden in onCreate.
        ShareEvent.getInstance().showOrHideMenuFloatView(true);
        ViewEvent.getInstance().deleteObserver(this);
        closePicPopupWindow();
        // This is the same list instance given to the adapter, which was detached from the
        // ListView above.
        if (imagesBucketList != null) {
            imagesBucketList.clear();
            imagesBucketList = null;
        }
        if (mImageLoader != null) {
            mImageLoader.clearCache();
            mImageLoader = null;
        }

    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof ViewEvent) {
            // The payload is cast to NotifyCmd; only FINISH_ACTIVITY is handled, and the
            // isFinishing check keeps clearData from running on an activity already closing.
            ViewEvent.NotifyCmd msg = (ViewEvent.NotifyCmd) data;
            switch (msg.type) {
                case FINISH_ACTIVITY:
                    if (!isFinishing()) {
                        clearData(true);
                    }
                    break;
            }
        }
    }


    /**
     * 清空数据
     */
    private void clearData(boolean isClearAlbum) {
        // Order matters: shared album data and the image cache are released, then setResult is
        // called before finish so the caller receives the flag.
        AlbumHelper.getInstance().clearImageBucket();
        if (mImageLoader != null) {
            mImageLoader.clearCache();
            mImageLoader = null;
        }
        Intent i = new Intent();
        i.putExtra(Configure.CLEAR_ALBUM, isClearAlbum);
        // The flag is true from cancel, back and FINISH_ACTIVITY, and false only from the popup's
        // finishShareView.
        setResult(Configure.REQUESTCODE_ALBUM, i);
        finish();
    }

    /**
     * 切换设置横竖屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        log.E("AlbumPhotoListActivity....onConfigurationChanged....系统横竖屏切换了..orientation:" + newConfig.orientation);
        super.onConfigurationChanged(newConfig);
        // The new configuration is posted on the event bus under the "onConfigurationChanged" key,
        // then any open popup is told to re-layout.
        EventBusHander.getInstance().handMessageEvent("onConfigurationChanged",newConfig);
        if(picPopupWindow !=null){
            picPopupWindow.onConfigurationChanged();
        }
    }
}
