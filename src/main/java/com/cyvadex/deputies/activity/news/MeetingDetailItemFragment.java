/*
 * Displays one meeting-guide article as HTML in a WebView, while the host screen does the
 * fetching. The fragment asks for data by sending message 11 through mCallBack. The host returns
 * the reply as message 9, with the serialized result under RESULT. Message 8 triggers a first load
 * only when nothing has arrived yet.
 */
package com.cyvadex.deputies.activity.news;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetDHZNDetailRetInfo;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

public class MeetingDetailItemFragment extends BaseFragment
{
	/**
	 * Bundle key under which message 9 carries the serialized result.
	 */
	public  static final String RESULT = "news_result";
	private View rootView;

	private WebView webview;
	private WebSettings webSettings;
	private GetDHZNDetailRetInfo newsRetInfo = null;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.activity_news_meeting_fragment, container, false);
		initView();
		return rootView;
	}

	// Fragment初始化
	private void initView()
	{
		webview = (WebView) rootView.findViewById(R.id.webview);
		webview.setBackgroundColor(Color.TRANSPARENT);
		webSettings = webview.getSettings();
		// JavaScript is enabled for the article markup, file access is off, and caching is skipped
		// so each load renders the given HTML afresh.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	
	private PullToRefreshBase.OnRefreshListener onRefreshListener = refreshView -> getTvList(false);

	// 重新请求服务器时
	private void getTvList(boolean isReload)
	{
		Message msg = new Message();
		msg.what = 11;
		Bundle bundle = new Bundle();
		// isReload travels to the host under the key "isShow".
		bundle.putBoolean("isShow", isReload);
		msg.setData(bundle);
		mCallBack.onChanged(msg);
	}

	@Override
	protected void initMessageHandler()
	{

	}

	@Override
	public void onStateChanged(Message msg)
	{
		if (msg != null)
		{
			switch (msg.what)
			{
				case 9:
					Bundle bundle = msg.getData();
					mActivity.get().dismissProgressDialog("");
					newsRetInfo = (GetDHZNDetailRetInfo) bundle.getSerializable(RESULT);
					if (newsRetInfo.isSucc())
					{
						// The style prefix caps images at the WebView width and stretches videos
						// to it, keeping heights proportional, so the content fits the screen.
						String style = "<style> * img{ max-width:100%; height:auto;} </style>" + "<style> * video{ width:100%; height:auto;} </style>";
						String htmlText = style + newsRetInfo.getContent();
						// With about:blank as the base URL, relative links in the content have no
						// real base to resolve against.
						webview.loadDataWithBaseURL("about:blank", htmlText, "text/html", "utf-8", null);
					}
					else
					{
						CommonUtils.showToast(mActivity.get(), newsRetInfo.getMsg(), 1);
					}
					break;
				case 10:
					break;
				case 8:
					// Only a message 8 arriving before any reply has been stored asks for a load;
					// later ones do nothing.
					if (newsRetInfo == null)
					{
						getTvList(true);
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException
	{
		// Fetching is done by the host, so the fragment's own request hooks return nothing and
		// ignore replies.
		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result)
	{

	}

	@Override
	public void onFailure(int requestCode, int state, Object result)
	{

	}

}
