/*
 * Shows one finance item as a remote PDF and, where comments are allowed, links to its comment
 * list. onCreate reads the item from the "finance" extra and asks for its detail. A successful
 * reply starts the PDF download and sets the comment count in the top bar. The download reports
 * back through the DownloadFile.Listener methods, where the pager adapter is built and the page
 * counter shown. A count changed on the comment screen comes back through onActivityResult.
 */
package com.cyvadex.deputies.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class FinanceDetailActivity extends BaseActivity implements DownloadFile.Listener{
	private DeputiesAction action;
	private GetFinanceListRetInfo.FinanceListItem currFinance;
	/**
	 * Kept after the detail reply because the top-bar click reads it again; it is null until that
	 * reply arrives.
	 */
	private GetFinanceDetailRetInfo detailRetInfo;
	private RelativeLayout pdf_root;
	/**
	 * Prefix for the right top-bar text; the comment count is appended to it.
	 */
	private String rightStr;
	private RemotePDFViewPager remotePDFViewPager;
	private PDFPagerAdapter adapter;
	private LinearLayout linear_num;
	private TextView txt_index, txt_all;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdf_view);
		initView();
		showProgressDialog("");
		// 86: load finance detail
		request(86);
	}
	private void initView() {
		currFinance = (GetFinanceListRetInfo.FinanceListItem)getIntent().getSerializableExtra("finance");
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.news_detail_title);
		rightStr = getResources().getString(R.string.finance_detail_right_title);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		pdf_root = (RelativeLayout) findViewById(R.id.remote_pdf_root);
		linear_num = (LinearLayout) findViewById(R.id.linear_num);
		txt_index= (TextView) findViewById(R.id.txt_index);
		txt_all= (TextView) findViewById(R.id.txt_all);
		action = new DeputiesAction(this);
	}
	@Override
	protected void initMessageHandler() {

	}
	@Override
	public Object doInBackground(int requstCode, String arg1)
			throws HttpException {
		Object obj = null;
		switch (requstCode) {
			case 86:
				// Only code 86 is handled; any other code returns null.
				obj = action.getFinanceDetail(eaApp.getCurUser(),currFinance.getId());
				break;
		}
		return obj;
	}


	@Override
	public void onSuccess(int requstCode, Object result) {
		super.onSuccess(requstCode, result);
		if (result != null) {
			switch (requstCode) {
				case 86:
					dismissProgressDialog("");
					detailRetInfo = (GetFinanceDetailRetInfo) result;
					if (detailRetInfo.isSucc()) {
						// The PDF is fetched only when the detail call succeeds. Only the comment
						// flag "1" shows the count, e.g. the prefix followed by "7".
						setDownloadListener(detailRetInfo.getFilepath());
						if (detailRetInfo.getIsallowcomment().equals("1")) {
							topBar.setRightTextContent(rightStr + detailRetInfo.getCommentnum());
						}
					} else {
						CommonUtils.showToast(this, detailRetInfo.getMsg(), Toast.LENGTH_LONG);
					}
					break;
				default:
					break;
			}
		}
	}
	/**
	 * An empty or null url does nothing, so neither pager nor counter appears. Otherwise the pager
	 * is given this activity as its listener, so the download result arrives in onSuccess(String,
	 * String) or onFailure.
	 */
	protected void setDownloadListener(String url){
		if (!TextUtils.isEmpty(url)) {
			showProgressDialog("");
			remotePDFViewPager =new RemotePDFViewPager(this, url, this);
			remotePDFViewPager.setId(R.id.pdfViewPager);

		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The adapter exists only after a finished download, hence the null check.
		if(adapter!=null){
			adapter.close();
			adapter = null;
		}
	}

	@Override
	public void onSuccess(String url, String destinationPath) {
		dismissProgressDialog("");
		// The adapter is built from the file name taken from the URL, not from destinationPath.
		adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
		remotePDFViewPager.setAdapter(adapter);
		updateLayout();
		remotePDFViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// position is zero-based; position 0 gives 0 + 1 = 1 before the string
				// concatenation, so the counter shows "1".
				txt_index.setText(position + 1 + "");
				txt_all.setText(adapter.getCount() + "");
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
	}
	private void updateLayout() {
		// Clears the root and adds the pager first and the counter after it, so the counter is
		// drawn over the pager.
		pdf_root.removeAllViewsInLayout();
		pdf_root.addView(remotePDFViewPager,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		pdf_root.addView(linear_num);
		linear_num.setVisibility(View.VISIBLE);
		txt_index.setText("1");
		txt_all.setText(adapter.getCount() + "");
	}
	@Override
	public void onFailure(Exception e) {
		// A failed download only dismisses the progress dialog with a message, and the pager gets
		// no adapter.
		dismissProgressDialog("PDF数据加载错误");
	}
	@Override
	public void onProgressUpdate(int progress, int total) {

	}
	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

		@Override
		public void onTitleClicked() {
		}

		@Override
		public void onRightTextClicked() {
			// Opens the comment list only when comments are allowed, passing the item under
			// "REQUEST" with request code 0.
			if (detailRetInfo.getIsallowcomment().equals("1")) {
				doStartActivityForResult(FinanceDetailActivity.this, FinanceCommentListActivity.class, 0, "REQUEST", currFinance);
			}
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK carries a count. The comment screen sends RESULT_CANCELED when nothing
		// changed, and in that case the current text is kept.
		if (resultCode == RESULT_OK){
			// updated comment count from the comment list screen
			int mineScore = data.getIntExtra("intValue", 0);
			topBar.setRightTextContent(rightStr + mineScore);
		}
	}
}
