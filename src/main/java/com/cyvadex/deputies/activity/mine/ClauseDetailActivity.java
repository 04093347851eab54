/*
 * Shows the web page named by the url intent extra in a WebView, under a title bar whose text
 * depends on the PUSH_MESSAGE extra. The inner myWebChromeClient handles full-screen video by
 * hiding the WebView and moving the player view into video_fullView, and it tracks that view in
 * the shared xCustomView and xCustomViewCallback fields. inCustomView and hideCustomView read this
 * state so that the back key leaves full screen before it leaves the page. The lifecycle callbacks
 * pause and resume the WebView and finally tear it down.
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

import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

/**
 * 常用协议界面
 */
public class ClauseDetailActivity extends BaseActivity {
	private int requestCode;
	
	//视频播放器
	private View xCustomView;
	private WebChromeClient.CustomViewCallback xCustomViewCallback;
	
	private myWebChromeClient xwebchromeclient;
	private FrameLayout video_fullView;// 视频全屏参数
	
	private WebView webView;
	private String helpUrl;
	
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
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meeting_detail);
		initView();
	}
	
	private void initView(){
		requestCode = getIntent().getIntExtra("PUSH_MESSAGE", 0);
		helpUrl = getIntent().getStringExtra("url");
		topBar = new TopBarViewHolder(this);
		//区分全局帮助和用户协议
		if(requestCode == 0){
			topBar.setTitleContent(R.string.mine_help);
		}else if(requestCode == 1){
			topBar.setTitleContent(R.string.about_agreement_txt);
		}
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		
		// 获取webView的对象
		webView = (WebView) findViewById(R.id.webview);
		video_fullView = (FrameLayout) findViewById(R.id.video_fullView);
		loadWebView();
	}
	
	protected void loadWebView() {
		webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
		WebSettings webSettings = webView.getSettings(); // 设置webView支持javascript脚本
		// JavaScript is on, file access is off and the cache is skipped, so each visit loads the
		// page from the network.
		webSettings.setJavaScriptEnabled(Boolean.TRUE);
		webSettings.setAllowFileAccess(Boolean.FALSE);
		webSettings.setLoadWithOverviewMode(Boolean.TRUE); //自适应屏幕
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		xwebchromeclient = new myWebChromeClient();
		webView.setWebChromeClient(xwebchromeclient);
		webView.loadUrl(helpUrl);
	}
	
	// 播放网络视频和本地视频全屏时必须的方法
	public boolean inCustomView() {
		return (xCustomView != null);
	}
	public void hideCustomView() {
		// This relies on loadWebView having already created xwebchromeclient.
		xwebchromeclient.onHideCustomView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
		webView.resumeTimers();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
		// pauseTimers applies to every WebView in the process, so JavaScript timers stay paused
		// everywhere until resumeTimers runs in onResume.
		webView.pauseTimers();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Teardown drops any full-screen view, blanks and stops the page, detaches the clients and
		// then destroys the WebView. webView is nulled at the end, so no WebView call may follow
		// onDestroy.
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
			// While a video is full screen, back only leaves full screen and consumes the key.
			// Otherwise the page is blanked and the activity finishes.
			if (inCustomView()) {
				hideCustomView();
				return true;
			}
			webView.loadUrl("about:blank");
			doFinish();
		}
		return false;
	}
	
	public class myWebChromeClient extends WebChromeClient {
	    private View xprogressvideo;
	
	    // 播放网络视频时全屏会被调用的方法
	    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
	        // 如果已有全屏视图，则立即隐藏新的视图
	        webView.setVisibility(View.INVISIBLE);
	        // The WebView is hidden before this check runs. A second full-screen request while one
	        // is already showing is refused by reporting the new view as hidden at once.
	        if (xCustomView != null) {
	            callback.onCustomViewHidden();
	            return;
	        }
	        video_fullView.addView(view);
	        xCustomView = view;
	        xCustomViewCallback = callback;
	        video_fullView.setVisibility(View.VISIBLE);
	    }
	
	    // 视频播放退出全屏会被调用的
	    public void onHideCustomView() {
	        if (xCustomView == null)// 不是全屏播放状态
	            return;
	        // Hide the custom view.
	        xCustomView.setVisibility(View.GONE);
	        // Remove the custom view from its container.
	        video_fullView.removeView(xCustomView);
	        // The field is cleared before the callback runs, so inCustomView already reports
	        // false.
	        xCustomView = null;
	        video_fullView.setVisibility(View.GONE);
	        xCustomViewCallback.onCustomViewHidden();
	        webView.setVisibility(View.VISIBLE);
	    }
	
	    // 视频加载时进程loading
	    public View getVideoLoadingProgressView() {
	        // The view is inflated once on the first request and reused for later videos.
	        if (xprogressvideo == null) {
	            LayoutInflater inflater = LayoutInflater.from(ClauseDetailActivity.this);
	            xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
	        }
	        return xprogressvideo;
	    }
	
	}

	@Override
	protected void initMessageHandler() {
	}
}
