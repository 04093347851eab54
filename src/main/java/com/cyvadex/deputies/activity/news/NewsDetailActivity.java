/*
 * Shows one news item in a WebView and lets the user collect it, like it, confirm it, change its
 * text size and open its comments. initView reads the "news" and "PUSH_MESSAGE" extras, draws a
 * first header from the list item and fires request 12. doInBackground runs the network call for
 * each request code, and onSuccess applies the result. Request 12 stores currNewsDetail, which
 * requests 14, 73 and 81 then read, so request 12 must succeed before they are sent. The nested
 * WebChromeClient moves fullscreen video into video_fullView and back. Leaving by either back path
 * copies detail state onto currNews and returns it as the result.
 */
package com.cyvadex.deputies.activity.news;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.CollectionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.component.NewsDetailBottomHolderView;
import com.cyvadex.deputies.component.NewsDetailTitleHolderView;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

public class NewsDetailActivity extends BaseActivity{
	private WebView webview;
	private WebSettings webSettings;
	/**
	 * Kept so hideCustomView can call onHideCustomView on the same client the WebView uses.
	 */
	private myWebChromeClient xwebchromeclient;
	/**
	 * Non-null exactly while a fullscreen video view is attached to video_fullView; inCustomView
	 * and onKeyDown test it.
	 */
	private View xCustomView;
	private WebChromeClient.CustomViewCallback xCustomViewCallback;

	private FrameLayout video_fullView;

	/**
	 * The list item passed in by the caller; it feeds the first header and the keys for request
	 * 12, and it is updated and sent back as the activity result.
	 */
	private GetNewsListRetInfo.NewsListItem currNews;
	/**
	 * Null until request 12 succeeds.
	 */
	private GetNewsDetailRetInfo currNewsDetail;
	private NewsDetailTitleHolderView titleHolderView;
	private NewsDetailBottomHolderView bottomHolderView;
	private DeputiesAction action;
	/**
	 * Read from the "PUSH_MESSAGE" extra, defaulting to 0; value 3 switches the header to the
	 * confirm count and enables the confirm bar.
	 */
	private int requestCode = 0;
	private Button btn_unselected;	// 未确认
	private Button btn_selected;	// 已确认
	private RelativeLayout linear_ok;
	private ScrollView my_scrollview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);

		initView();
	}

	/**
	 * The order matters: currNews is read before initTitle uses it, and webSettings is set before
	 * setTextSize applies the zoom.
	 */
	private void initView(){
		// The caller must supply a "news" extra, because initTitle dereferences it at once.
		currNews = (GetNewsListRetInfo.NewsListItem)getIntent().getSerializableExtra("news");
		requestCode = getIntent().getIntExtra("PUSH_MESSAGE", 0);
		
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.news_detail_title);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		titleHolderView = new NewsDetailTitleHolderView(this);
		bottomHolderView = new NewsDetailBottomHolderView(this);
		bottomHolderView.setOnNewsDetailBottomListener(bottomListener);

		linear_ok =  (RelativeLayout) findViewById(R.id.linear_ok);
		btn_unselected = (Button) findViewById(R.id.btn_unselected);
		btn_selected = (Button) findViewById(R.id.btn_selected);
		my_scrollview = (ScrollView) findViewById(R.id.my_scrollview);

		webview = (WebView)findViewById(R.id.webview);
		video_fullView  = (FrameLayout)findViewById(R.id.video_fullView);

		webview.setBackgroundColor(Color.TRANSPARENT);
		webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		//设置缓存
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webSettings.setAllowUniversalAccessFromFileURLs(false);
			webSettings.setAllowFileAccessFromFileURLs(false);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		webSettings.setAllowContentAccess(true);
		webSettings.setAppCacheEnabled(true);

		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webview.setWebViewClient(new WebViewClient());
		xwebchromeclient = new myWebChromeClient();
		webview.setWebChromeClient(xwebchromeclient);

		btn_unselected.setOnClickListener(myOnClickListener);

		initTitle();
		action = new DeputiesAction(this);
		// The dialog opened here is dismissed in onSuccess once request 12 returns.
		showProgressDialog("");
		request(12, true);
		setTextSize();
	}

	/**
	 * Fills the header from list data so something shows before request 12 returns; onSuccess case
	 * 12 repeats the same branching with the fetched detail.
	 */
	private void initTitle() {
		titleHolderView.setTitle(currNews.getTitle());
		titleHolderView.setTime(currNews.getIssuetime());
		titleHolderView.setUnit(currNews.getIssueunit());
		// In mode 3, a user of type "1" gets the confirm bar. An affirm value of "1" shows
		// btn_selected, "0" shows btn_unselected, and any other value hides the bar and shows the
		// bottom toolbar. Other user types only hide the bar.
		if(requestCode == 3){
			titleHolderView.setComfirm(currNews.getVisittimes());

			if (eaApp.getCurUser().getUsertype().equals("1")){ //用户是委员用户才显示确认
				if(currNews.getAffirm().equals("1")){
					bottomHolderView.setVisable(View.GONE);
					linear_ok.setVisibility(View.VISIBLE);
					btn_unselected.setVisibility(View.GONE);
					btn_selected.setVisibility(View.VISIBLE);
				}else if (currNews.getAffirm().equals("0")){ //（0：未确认、1：已确认）
					bottomHolderView.setVisable(View.GONE);
					linear_ok.setVisibility(View.VISIBLE);
					btn_selected.setVisibility(View.GONE);
					btn_unselected.setVisibility(View.VISIBLE);
				}else{
					linear_ok.setVisibility(View.GONE);
					bottomHolderView.setVisable(View.VISIBLE);
				}
			}else{	//	用户类型 1：委员用户  0：联络用户
				linear_ok.setVisibility(View.GONE);
			}

		}else{
			bottomHolderView.setVisable(View.VISIBLE);
			linear_ok.setVisibility(View.GONE);
			titleHolderView.setScan(currNews.getVisittimes());
		}

	}

	/**
	 * Stored levels 0, 1 and 2 map to zoom 80, 100 and 120. Reduce is disabled at 0 and plus at 2.
	 * Any other stored value changes neither the zoom nor the buttons.
	 */
	private void setTextSize() {
		int textSize = util.getIntegerValue("textSize");
		switch (textSize) {
			case 0:	// 最小
				bottomHolderView.setReduceState(false);
				bottomHolderView.setPlusState(true);
				webSettings.setTextZoom(80);
				break;
			case 1: // 适中
				bottomHolderView.setReduceState(true);
				bottomHolderView.setPlusState(true);
				webSettings.setTextZoom(100);
				break;
			case 2: // 大
				bottomHolderView.setPlusState(false);
				bottomHolderView.setReduceState(true);
				webSettings.setTextZoom(120);
				break;
			default:
				break;
		}
	}

	private NewsDetailBottomHolderView.OnNewsDetailBottomListener bottomListener = new NewsDetailBottomHolderView.OnNewsDetailBottomListener(){

		@Override
		public void onTextPlus() {
			// The level is clamped at 2: pressing plus at 2 saves 2 again and reapplies the same
			// zoom.
			int textSize = util.getIntegerValue("textSize");
			if(textSize < 2)
				textSize++;
			util.saveIntegerInfo("textSize", textSize);
			setTextSize();
		}

		@Override
		public void onTextReduce() {
			// The level is clamped at 0, mirroring onTextPlus.
			int textSize = util.getIntegerValue("textSize");
			if(textSize > 0)
				textSize--;
			util.saveIntegerInfo("textSize", textSize);
			setTextSize();
		}

		@Override
		public void onCollection() {
			showProgressDialog("");
			request(14, true);
		}

		@Override
		public void onZan() {
			showProgressDialog("");
			request(73, true);
		}
	};
	/**
	 * Only btn_unselected gets this listener, so btn_selected does nothing when tapped and a
	 * confirmed item stays confirmed here.
	 */
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {          //确认
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.btn_unselected:
					showProgressDialog("");
					request(81, true);
					break;
			}
		}
	};

	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
		@Override
		public void onLeftImgClicked() {

			// Same hand-back as onBackPressed: the latest collect, affirm and visit values are
			// copied onto currNews before it is returned.
			Intent intent = new Intent();
			//(0：未收藏、1：已收藏)）
			//（0：未确认、1：已确认）
			if(currNewsDetail != null){
				currNews.setIscollect(currNewsDetail.getIscollect());
				currNews.setAffirm(currNewsDetail.getAffirm());
				currNews.setVisittimes(currNewsDetail.getVisittimes());
			}
			intent.putExtra("news", currNews);
			setResult(RESULT_OK, intent);
			doFinish();
		}

		@Override
		public void onLeftTxtClicked() {

		}

		@Override
		public void onTitleClicked() {

		}

		@Override
		public void onRightTextClicked() {
			// Comments open only for typedesc "3" with table "u_inform_main", the same case in
			// which onSuccess shows the right-hand text. The request code 1 passed below is what
			// onActivityResult checks.
			if(!currNewsDetail.getTypedesc().equals("3")|| !currNewsDetail.getNewstablename().equals("u_inform_main")){
				return;
			}

			doStartActivityForResult(NewsDetailActivity.this, CommentListActivity.class,1,"newsInfo",currNews);

		}

		@Override
		public void onRightImgClicked() {

		}
	};

	@Override
	protected void initMessageHandler() {

	}

	@Override
	public Object doInBackground(int requestCode, String id)
			throws HttpException {

		// Each code maps to one DeputiesAction call. An unknown code returns null, which onSuccess
		// ignores.
		switch (requestCode) {
			case 12:
				return action.getNewsDetail(eaApp.getCurUser(), currNews.getNewstablename(), currNews.getNewsmainoid());
			case 14:
				// Sends the opposite of the current state: with iscollect 1 it sends 0 to
				// uncollect, and with 0 it sends 1.
				int collectionType = currNewsDetail.getIscollect() != 0 ? 0 : 1;
				return action.collectionNews(eaApp.getCurUser(), currNewsDetail.getNewstablename(), currNewsDetail.getNewsmainoid(), collectionType);
			case 73:
				// Same inversion for likes: with iszan 0 it sends 1.
				int zanType = currNewsDetail.getIszan() != 0 ? 0 : 1;
				return action.zanNews(eaApp.getCurUser(), currNewsDetail.getNewstablename(), currNewsDetail.getNewsmainoid(), zanType);
			case 81:
				return action.setNewsConfirm(eaApp.getCurUser(), currNewsDetail.getNewstablename(),currNewsDetail.getNewsmainoid());
		}
		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		// A null result, including the one doInBackground returns for unknown codes, is dropped
		// before any cast.
		if(result == null){
			return;
		}
		switch (requestCode) {
			case 12:
				GetNewsDetailRetInfo detailRetInfo = (GetNewsDetailRetInfo)result;
				// On failure, the server message goes to dismissProgressDialog instead of an empty
				// string.
				if(detailRetInfo.isSucc()){
					dismissProgressDialog("");
					this.currNewsDetail = detailRetInfo;
					if(detailRetInfo.getTypedesc().equals("3")){
						if(detailRetInfo.getNewstablename().equals("u_inform_main")){
							topBar.setRightTextContent(R.string.reply_list_right);
						}
					}
					titleHolderView.setTitle(detailRetInfo.getTitle());
					titleHolderView.setTime(detailRetInfo.getIssuetime());
					titleHolderView.setUnit(detailRetInfo.getIssueunit());

					String content = detailRetInfo.getContent();
					String isvideo = detailRetInfo.getIsvideo();
					String body_html;
					// For video items, preload is switched to auto, the news first photo is
					// inserted as the poster, and "object-fit: fill" is stripped. For example,
					// "<video preload=none" becomes "<video poster=DIR preload=auto", where DIR is
					// the value returned by getPictureHeaderDir.
					if (!TextUtils.isEmpty(isvideo)&&isvideo.equals("1")) {
						//视频改为预加载，并以新闻首图作为封面
						content = content.replace("preload=none", "preload=auto").replace("<video", "<video poster=" + SealUserInfoManager.getPictureHeaderDir(currNews.getFirstphoto())).replace("object-fit: fill","");
					}
					// The prepended CSS caps images at the page width and stretches videos to full
					// width, keeping the aspect ratio through height:auto.
					body_html = "<style> * img{ max-width:100%; height:auto;} </style><style> * video{ width:100%; height:auto;} </style>" + content;
					webview.loadDataWithBaseURL("about:blank",body_html, "text/html", "utf-8", null);

					bottomHolderView.setCollectionState(detailRetInfo.getIscollect(), detailRetInfo.getCollectsum());
					bottomHolderView.setZanState(detailRetInfo.getIszan(), detailRetInfo.getSumzan());

					// This reads the field set from "PUSH_MESSAGE", not the parameter, which is 12
					// here.
					if(this.requestCode == 3){
						titleHolderView.setComfirm(detailRetInfo.getVisittimes());

						if (eaApp.getCurUser().getUsertype().equals("1")){ //用户是委员用户才显示确认
							if(currNewsDetail.getAffirm().equals("1")){
								bottomHolderView.setVisable(View.GONE);
								linear_ok.setVisibility(View.VISIBLE);
								btn_unselected.setVisibility(View.GONE);
								btn_selected.setVisibility(View.VISIBLE);
							}else if (currNewsDetail.getAffirm().equals("0")){ //（0：未确认、1：已确认）
								bottomHolderView.setVisable(View.GONE);
								linear_ok.setVisibility(View.VISIBLE);
								btn_selected.setVisibility(View.GONE);
								btn_unselected.setVisibility(View.VISIBLE);
							}else{
								linear_ok.setVisibility(View.GONE);
								bottomHolderView.setVisable(View.VISIBLE);
							}
						}else{  //用户类型 1：委员用户  0：联络用户
							linear_ok.setVisibility(View.GONE);
						}

					}else{
						titleHolderView.setScan(detailRetInfo.getVisittimes());
					}

				}else{
					dismissProgressDialog(detailRetInfo.getMsg());
				}
				break;
			case 14:
				CollectionRetInfo collectionRetInfo = (CollectionRetInfo)result;
				if(collectionRetInfo.isSucc()){
					dismissProgressDialog("");
					// The flag is flipped locally after the server succeeds instead of being
					// re-fetched; the new count comes from getIntValue.
					if(currNewsDetail.getIscollect() == 0){
						currNewsDetail.setIscollect(1);
					}else{
						currNewsDetail.setIscollect(0);
					}
					bottomHolderView.setCollectionState(currNewsDetail.getIscollect(), collectionRetInfo.getIntValue());
				}else{
					dismissProgressDialog(collectionRetInfo.getMsg());
				}
				break;
			case 73:

				CollectionRetInfo zanRetInfo = (CollectionRetInfo)result;
				if(zanRetInfo.isSucc()){
					dismissProgressDialog("");
					if(currNewsDetail.getIszan() == 0){
						currNewsDetail.setIszan(1);
					}else{
						currNewsDetail.setIszan(0);
					}
					bottomHolderView.setZanState(currNewsDetail.getIszan(), zanRetInfo.getIntValue());
				}else{
					dismissProgressDialog(zanRetInfo.getMsg());
				}
				break;
			case 81:
				CommonAsyncTaskRetInfoVO markReadInfo = (CommonAsyncTaskRetInfoVO)result;
				if(markReadInfo.isSucc()){
					// Setting affirm to "1" makes both back paths return the confirmed state to
					// the caller.
					currNewsDetail.setAffirm("1");
					dismissProgressDialog("");
					btn_unselected.setVisibility(View.GONE);
					btn_selected.setVisibility(View.VISIBLE);
				}else{
					dismissProgressDialog(markReadInfo.getMsg());
				}
				break;
		}
	}



	public class myWebChromeClient extends WebChromeClient {
		private View xprogressvideo;

		// 播放网络视频时全屏会被调用的方法
		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
		{
			webview.setVisibility(View.INVISIBLE);
			// 如果已有全屏视图，则直接结束本次请求
			if (xCustomView != null) {
				callback.onCustomViewHidden();
				return;
			}

			// The WebView's fullscreen view is hosted in video_fullView, and its callback is saved
			// so onHideCustomView can report the exit later.
			video_fullView.addView(view);
			xCustomView = view;

			xCustomViewCallback = callback;
			video_fullView.setVisibility(View.VISIBLE);
		}
		// 视频播放退出全屏会被调用的
		@Override
		public void onHideCustomView() {
			// The call is ignored when not in fullscreen, so hideCustomView can be called at any
			// time.
			if (xCustomView == null)// 不是全屏播放状态
				return;
			xCustomView.setVisibility(View.GONE);
			video_fullView.removeView(xCustomView);
			xCustomView = null;
			video_fullView.setVisibility(View.GONE);
			// The WebView is told fullscreen ended only after its view has been detached, and then
			// the page is shown again.
			xCustomViewCallback.onCustomViewHidden();
			webview.setVisibility(View.VISIBLE);
		}

		// 视频加载时进程loading
		@Override
		public View getVideoLoadingProgressView() {
			// Inflated on first use and reused for every later video load.
			if (xprogressvideo == null) {
				LayoutInflater inflater = LayoutInflater.from(NewsDetailActivity.this);
				xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
			}
			return xprogressvideo;
		}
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
		// Resumes the page and the JavaScript timers paused in onPause.
		webview.onResume();
		webview.resumeTimers();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webview.onPause();
		// pauseTimers affects all WebViews in the process, and onResume undoes it.
		webview.pauseTimers();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Teardown order: drop any fullscreen view, blank and stop the page, detach both clients,
		// then destroy the WebView and drop the reference.
		video_fullView.removeAllViews();
		webview.loadUrl("about:blank");
		webview.stopLoading();
		webview.setWebChromeClient(null);
		webview.setWebViewClient(null);
		webview.destroy();
		webview = null;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first leaves fullscreen video and otherwise goes through onBackPressed; either way
		// the event is consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// 如果全屏播放视频时，按返回键先退出全屏播放
			if (inCustomView()) {
				hideCustomView();
				return true;
			}else{
				onBackPressed();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {

		Intent intent = new Intent();
		//(0：未收藏、1：已收藏)）
		//（0：未确认、1：已确认）
		if(currNewsDetail != null){
			// Copies the latest detail state onto currNews so the caller's list can update its
			// collect, confirm and visit values.
			if(!TextUtils.isEmpty(currNewsDetail.getIscollect()+"")){
				currNews.setIscollect(currNewsDetail.getIscollect());
			}
			currNews.setAffirm(currNewsDetail.getAffirm());
			currNews.setVisittimes(currNewsDetail.getVisittimes());
		}
		intent.putExtra("news", currNews);
		setResult(RESULT_OK, intent);
		doFinish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK from the comment screen, started with code 1, re-runs request 12 to refresh
		// the detail; no progress dialog is opened for it.
		if(resultCode==RESULT_OK&&requestCode==1){
			request(12, true);
		}
	}
}
