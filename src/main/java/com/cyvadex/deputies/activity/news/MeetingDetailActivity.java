/*
 * Shows one meeting item's HTML content, passed in the launching intent under "item", in a
 * WebView, and lets web video go full screen. initView puts CSS in front of the content so images
 * and videos scale to the view width, then loads the result as a string. The inner chrome client
 * swaps the WebView for a full-screen container while a custom view is shown, and keeps that view
 * and its callback in activity fields. onKeyDown reads those fields, so Back first leaves full
 * screen and only then closes the screen. The lifecycle overrides pause, resume and finally
 * destroy the WebView.
 */
package com.cyvadex.deputies.activity.news;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cyvadex.common.library.webapi.vo.response.GetDHZNListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

public class MeetingDetailActivity extends BaseActivity {
    /**
     * Set once from the intent; its content is the HTML body that is displayed.
     */
    private GetDHZNListRetInfo.DHZNInfo currInfo;
    private WebView webview;
    private WebSettings webSettings;

    /**
     * Non-null exactly while a full-screen custom view sits in video_fullView; inCustomView and
     * both chrome callbacks decide on this field alone.
     */
    private View xCustomView;
    private FrameLayout video_fullView;
    /**
     * Callback that arrived with the current custom view; it is told when that view is taken down.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private myWebChromeClient xwebchromeclient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_detail);
        initView();
    }

    /**
     * 初始化新闻详情数据
     */
    private void initView() {
        // The caller must put a DHZNInfo under the "item" key, as MeetingItemFragment does when a
        // list row is tapped.
        currInfo = (GetDHZNListRetInfo.DHZNInfo) getIntent().getSerializableExtra("item");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        webview = (WebView) findViewById(R.id.webview);
        video_fullView = (FrameLayout) findViewById(R.id.video_fullView);//全屏时视频加载view

        // 设置webview背景透明
        webview.setBackgroundColor(Color.TRANSPARENT);

        webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置能够解析Javascript
        webSettings.setAllowFileAccess(false);       //禁止访问文件
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容

        xwebchromeclient = new myWebChromeClient();
        webview.setWebChromeClient(xwebchromeclient);

        // The styles go before the content so they apply to every img and video in it: max-width
        // 100% shrinks wide images to the view and height:auto keeps their aspect ratio, while
        // videos are stretched to the full width.
        String imgStyle = "<style> * img{ max-width:100%; height:auto;} </style><style> * video{ width:100%; height:auto;} </style>";
        String content = currInfo.getContent();
        String urlContent = imgStyle + content;
        // The content is loaded from a string as text/html in UTF-8, with about:blank as the base
        // URL for resolving relative references and no history URL.
        webview.loadDataWithBaseURL("about:blank", urlContent, "text/html", "utf-8", null);
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            MeetingDetailActivity.this.doFinish();
        }
    };


    /**
     * Inner class so it can reach webview, video_fullView and the custom-view fields of the
     * activity directly.
     */
    public class myWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        // 播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            webview.setVisibility(View.INVISIBLE);
            // 如果一个视图已经存在，那么立刻终止
            if (xCustomView != null) {
                // A second full-screen request while one is showing is refused by reporting the
                // new view as hidden at once, so at most one custom view is held.
                callback.onCustomViewHidden();
                return;
            }
            video_fullView.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            video_fullView.setVisibility(View.VISIBLE);
        }

        // 视频播放退出全屏会被调用的
        @Override
        public void onHideCustomView() {
            // Makes hiding harmless to repeat, for example when Back arrives after the player has
            // already left full screen.
            if (xCustomView == null)// 不是全屏播放状态
                return;

            // Hide the custom view.
            xCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            video_fullView.removeView(xCustomView);
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            // The player is told only after its view has been removed from the container; the
            // WebView then becomes visible again.
            xCustomViewCallback.onCustomViewHidden();
            webview.setVisibility(View.VISIBLE);
        }

        // 视频加载时进程loading
        @Override
        public View getVideoLoadingProgressView() {
            // The loading view is inflated on first use and the same instance is returned every
            // later time.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(MeetingDetailActivity.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }


    }

    @Override
    protected void initMessageHandler() {
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
        // pauseTimers in onPause and resumeTimers here act on the WebView's timers as a pair, so
        // each pause is undone when the screen comes back.
        webview.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
        webview.pauseTimers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The teardown order matters: empty the full-screen container, replace the page, stop
        // loading, detach both clients, then destroy, and finally drop the reference.
        video_fullView.removeAllViews();
        webview.loadUrl("about:blank");
        webview.stopLoading();
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.destroy();
        webview = null;
    }

    /**
     * 返回处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes full-screen video first and only a second Back leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            } else {
                // Replacing the page with about:blank before finishing ends any media the content
                // was playing.
                webview.loadUrl("about:blank");
                this.doFinish();
            }
        }
        // Every other key, and Back after finishing, returns false, so the event still goes on to
        // default handling.
        return false;
    }


}
