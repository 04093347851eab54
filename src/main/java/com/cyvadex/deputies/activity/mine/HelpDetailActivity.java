/*
 * Shows one help article in a WebView. The HelpInfo passed under "helpInfo" supplies the id,
 * request code 67 fetches the article body, and the HTML is loaded with CSS that scales images and
 * videos to the page width. myWebChromeClient moves full-screen video out of the WebView into
 * video_fullView and back. xCustomView and xCustomViewCallback are the state shared between
 * showing, hiding and the back key. The WebView is paused and resumed with the activity and torn
 * down in onDestroy.
 */
package com.cyvadex.deputies.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cyvadex.common.library.webapi.vo.response.GetHelpDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHelpListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

public class HelpDetailActivity extends BaseActivity {

    /**
     * Item from the list screen; its id selects the article to fetch.
     */
    private GetHelpListRetInfo.HelpInfo currHelp;
    private WebView webView;
    private DeputiesAction action;
    private myWebChromeClient xwebchromeclient;
    /**
     * Non-null while a full-screen video view is shown; inCustomView and the back key test it.
     */
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private FrameLayout video_fullView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_detail);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        currHelp = (GetHelpListRetInfo.HelpInfo) getIntent().getSerializableExtra("helpInfo");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_help);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        webView = (WebView) findViewById(R.id.webview);
        video_fullView = (FrameLayout) findViewById(R.id.video_fullView);

        loadWebView();
    }

    @SuppressWarnings("deprecation")
    protected void loadWebView() {
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on and file access is off; no-cache mode makes resources the page requests
        // load from the network instead of the cache.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        xwebchromeclient = new myWebChromeClient();
        webView.setWebChromeClient(xwebchromeclient);

        action = new DeputiesAction(this);
        showProgressDialog("");
        // The progress dialog shown here is dismissed in onSuccess on either outcome.
        request(67, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id)
            throws HttpException {
        if (requestCode == 67) {
            // Reads the id from currHelp, so the launching intent must carry the "helpInfo" extra.
            return action.getHelpDetail(eaApp.getCurUser(), currHelp.getU_help_ydoid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        super.onSuccess(requestCode, obj);
        if (obj != null) {
            if (requestCode == 67) {
                GetHelpDetailRetInfo retInfo = (GetHelpDetailRetInfo) obj;

                if (retInfo.isSucc()) {
                    dismissProgressDialog("");
                    String webContent = "";
                    // The rules are prepended to the article so images shrink to the view width
                    // while keeping their aspect ratio, and videos fill the width.
                    webContent += "<style> * img{ max-width:100%; height:auto;} </style>";
                    webContent += "<style> * video{ width:100%; height:auto;} </style>";
                    webContent += retInfo.getContent();
                    // The article HTML is handed over as a string with about:blank as base URL and
                    // no history URL.
                    webView.loadDataWithBaseURL("about:blank", webContent, "text/html", "utf-8", null);
                } else {
                    // On failure the server's message goes to the dismiss call.
                    dismissProgressDialog(retInfo.getMsg());
                }
            }
        }
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
        webView.resumeTimers();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs in this order: drop any full-screen view, blank the page, stop loading,
        // detach both clients, destroy, then clear the field.
        video_fullView.removeAllViews();
        webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves full-screen video and consumes the key; otherwise the page is
            // blanked and the activity finishes. Returning false hands other keys, and back after
            // finishing, to default handling.
            if (inCustomView()) {
                hideCustomView();
                return true;
            }
            webView.loadUrl("about:blank");
            doFinish();
        }
        return false;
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
            doFinish();
        }
    };

    public class myWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            webView.setVisibility(View.INVISIBLE);
            // 如果一个视图已经存在，那么立刻终止
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The video view takes over video_fullView while the WebView stays invisible.
            video_fullView.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            video_fullView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            if (xCustomView == null)
                return;

            // Hide the custom view.
            xCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            video_fullView.removeView(xCustomView);
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            // Tells the WebView its custom view has been dismissed, after the view is detached and
            // the field cleared.
            xCustomViewCallback.onCustomViewHidden();
            // Show the content view.
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once and reused for later video loads.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(HelpDetailActivity.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }
    }
}
