/*
 * Downloads one periodical issue as a PDF and shows it page by page with a "page / pages" counter.
 * The address is the service URL followed by the item's content path. RemotePDFViewPager starts
 * the download and reports back to this activity through DownloadFile.Listener. onSuccess builds
 * the page adapter from the downloaded file and puts the pager on screen, onFailure shows an
 * error, and onDestroy closes the adapter.
 */
package com.cyvadex.deputies.activity.news;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

/**
 * Shows one periodical issue: the PDF whose path (relative to the service address) the list item
 * carries in its content, paged, with "page / pages".
 */
public class PDFViewActivity extends BaseActivity implements DownloadFile.Listener {
	private RelativeLayout pdf_root;
	private LinearLayout linear_num;
	private TextView txt_index, txt_all;
	private RemotePDFViewPager remotePDFViewPager;
	private PDFPagerAdapter adapter;
	private GetNewsListRetInfo.NewsListItem news;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdf_view);
		news = (GetNewsListRetInfo.NewsListItem) getIntent().getSerializableExtra("news");
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(news.getTitle());
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		pdf_root = (RelativeLayout) findViewById(R.id.remote_pdf_root);
		linear_num = (LinearLayout) findViewById(R.id.linear_num);
		txt_index = (TextView) findViewById(R.id.txt_index);
		txt_all = (TextView) findViewById(R.id.txt_all);
		// With empty content no download starts and no pager is created, so the screen keeps its
		// layout without any pages.
		if (!TextUtils.isEmpty(news.getContent())) {
			showProgressDialog("");
			remotePDFViewPager = new RemotePDFViewPager(this, util.getServiceUrl() + news.getContent(), this);
			// The pager is built in code, so it gets its id here before it is added to the layout.
			remotePDFViewPager.setId(R.id.pdfViewPager);
		}
	}

	@Override
	public void onSuccess(String url, String destinationPath) {
		dismissProgressDialog("");
		// The adapter is given the file name extracted from the URL rather than destinationPath.
		adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
		remotePDFViewPager.setAdapter(adapter);
		// Clearing the root also removes the counter bar, which is why it is added again after the
		// pager, drawing it on top.
		pdf_root.removeAllViewsInLayout();
		pdf_root.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pdf_root.addView(linear_num);
		linear_num.setVisibility(View.VISIBLE);
		txt_index.setText("1");
		// Concatenating with "" matters because setText with a bare int would be taken as a string
		// resource id.
		txt_all.setText(adapter.getCount() + "");
		remotePDFViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Positions are zero-based, so page 0 shows as 1 and the last of 12 pages
				// (position 11) shows as 12.
				txt_index.setText(position + 1 + "");
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	public void onFailure(Exception e) {
		dismissProgressDialog(getResources().getString(R.string.pdf_load_error));
	}

	@Override
	public void onProgressUpdate(int progress, int total) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			// Only an adapter created by a successful download exists to be closed; clearing the
			// field keeps a second call from closing it again.
			adapter.close();
			adapter = null;
		}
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

	@Override
	protected void initMessageHandler() {
	}
}
