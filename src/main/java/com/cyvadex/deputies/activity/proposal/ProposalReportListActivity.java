/*
 * Lists four fixed report entries and opens a different proposal report screen for each, passing
 * the tapped entry's text as the "title" extra. The page title comes from the UserPowerInfo passed
 * in the "title" intent extra. Only users of type "1" get the add button, which opens
 * AddProposalActivity for a result. Pull-to-refresh only records direction and page and ends at
 * once; nothing is reloaded.
 */
package com.cyvadex.deputies.activity.proposal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.proposal.ProposalReportListAdatper;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ProposalReportListActivity extends BaseActivity {

	private ScrollView scrollLayout;// 刷新内容布局
	private PullToRefreshScrollView pullToRefreshLayout;// 刷新控件
	private MyListView my_listview;// 列表
	private Button btn_add;// 添加提案
	private List<String> reportList;// 报表名称列表
	private ProposalReportListAdatper adatper;// 报表列表适配器
	private int pageIndex = 0;// 分页页码
	private GetUserPowerRetInfo.UserPowerInfo titleInfo;// 页面来源

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_proposal_reportl_list);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// The "title" extra is required, since its getTitle() is called right away.
		titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");

		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(titleInfo.getTitle());
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
		scrollLayout = pullToRefreshLayout.getRefreshableView();
		my_listview = (MyListView) findViewById(R.id.my_listview);
		btn_add = (Button) findViewById(R.id.btn_add);

		reportList = new ArrayList<>();
		// Order matters: onItemClick picks the target screen by position, 0 to 3.
		reportList.add("代表建议清单");
		reportList.add("办理完成情况");
		reportList.add("代表建议汇总");
		reportList.add("历史建议查询");
		adatper = new ProposalReportListAdatper(ProposalReportListActivity.this, reportList);
		adatper.setOnProposalReportListListener(listListener);
		my_listview.setAdapter(adatper);

		// Only type "1" users get the button made visible and given a click handler; request code
		// 0 goes with the start.
		if (eaApp.getCurUser().getUsertype().equals("1")) {
			btn_add.setVisibility(View.VISIBLE);
			btn_add.setOnClickListener(view -> {
				doStartActivityForResult(this, AddProposalActivity.class, 0);
			});
		}
	}

	@Override
	protected void initMessageHandler() {

	}

	/**
	 * 刷新操作
	 */
	private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
	private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			// 下拉刷新操作
			if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
				// Only pageIndex and stateRefresh change; the refresh is completed immediately
				// with the list as it was.
				pageIndex = 0;

			} else {// 上拉加载更多
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
				pageIndex++;
			}
			pullToRefreshLayout.onRefreshComplete();
		}
	};

	// 点击报表项打开对应页面
	private ProposalReportListAdatper.OnProposalReportListListener listListener = new ProposalReportListAdatper.OnProposalReportListListener() {
		@Override
		public void onItemClick(int position, String title) {
			// Any position past 3 opens nothing.
			if (position == 0) {
				doStartActivity(ProposalReportListActivity.this, ProposalDetailedListActivity.class, "title", title);
			} else if (position == 1) {
				doStartActivity(ProposalReportListActivity.this, ProposalCompleteActivity.class, "title", title);
			} else if (position == 2) {
				doStartActivity(ProposalReportListActivity.this, ProposalCountctivity.class, "title", title);
			}else if (position == 3) {
				doStartActivity(ProposalReportListActivity.this, ProposalHistoryChatActivity.class, "title", title);
			}
		}
	};

	// 系统菜单点击事件处理器
	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
		@Override
		public void onLeftImgClicked() {
			doFinish();
		}

		@Override
		public void onLeftTxtClicked() {
		}

		@Override
		public void onRightImgClicked() {

		}

		@Override
		public void onTitleClicked() {
		}

		@Override
		public void onRightTextClicked() {
		}
	};
}
