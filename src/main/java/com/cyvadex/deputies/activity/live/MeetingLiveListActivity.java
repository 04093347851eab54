/*
 * Pages through meeting live broadcasts in blocks of 30 and opens a watch or review screen for a
 * tapped meeting. initView starts the first load at pageIndex 0. Pulling from the top reloads page
 * 0, and pulling from the bottom asks for the page after the rows already held. stateRefresh
 * records which pull started a request, so onSuccess can either replace the list or append to it,
 * and onFailure can undo the page step. All loads go through request 60 and share meetingLiveList,
 * which the adapter reads.
 */
package com.cyvadex.deputies.activity.live;

import android.os.Bundle;
import android.widget.ScrollView;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetMeetingLiveListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.live.MeetingLiveListAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class MeetingLiveListActivity extends BaseActivity {

	private DeputiesAction action;
	private MeetingLiveListAdapter adapter;
	private PullToRefreshScrollView pullToRefreshLayout;
	private ScrollView scrollLayout;
	private MyListView listview_live;

	private List<GetMeetingLiveListRetInfo.MeetingLiveListItem> meetingLiveList;
	private GetUserPowerRetInfo.UserPowerInfo titleInfo;
	
	/**
	 * This is the zero-based page that request 60 asks for. After a success it is set to the page
	 * index the server reports.
	 */
	private int pageIndex = 0; // 加载更多页面index
	/**
	 * Starts as a top pull, so the load from initView is treated as a full replace.
	 */
	private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_represent_selection);
		initView();
	}

	@Override
	protected void initMessageHandler() {
	}

	private void initView() {
		titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
		topBar = new TopBarViewHolder(this);
		// Without the "title" extra, a fixed string resource is used as the title instead.
		if(null != titleInfo) {
			topBar.setTitleContent(titleInfo.getTitle());
		} else {
			topBar.setTitleContent(R.string.live_broadcast_titile);
		}
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		pullToRefreshLayout = (PullToRefreshScrollView)findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
		scrollLayout = pullToRefreshLayout.getRefreshableView();

		listview_live = (MyListView) findViewById(R.id.listview_represent);
		meetingLiveList = new ArrayList<GetMeetingLiveListRetInfo.MeetingLiveListItem>();
		adapter = new MeetingLiveListAdapter(this,meetingLiveList);
		adapter.setOnMeetingLiveListListener(listListener);
		listview_live.setAdapter(adapter);

		action = new DeputiesAction(this);
		
		showProgressDialog("");
		request(60, true);
	}

	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException {
		switch (requestCode) {
		case 60:
			return action.getMeetingLive(eaApp.getCurUser(), pageIndex);
		}

		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		if (result == null) {
			return;
		}

		switch (requestCode) {
		case 60:
			dismissProgressDialog("");
			GetMeetingLiveListRetInfo getMeetingLiveListRetInfo = (GetMeetingLiveListRetInfo) result;
			// A failed top-pull load still clears the list, so the screen ends up empty rather
			// than showing stale rows.
			if(stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
				if (getMeetingLiveListRetInfo.isSucc()) {
					meetingLiveList.clear();
					pageIndex = getMeetingLiveListRetInfo.getDataPageIndex();
					meetingLiveList.addAll(getMeetingLiveListRetInfo.getDataList());
				} else {
					meetingLiveList.clear();

					if(null != getMeetingLiveListRetInfo) {
						CommonUtils.showToast(this, getMeetingLiveListRetInfo.getMsg(), 1);
					}
				}
			} else {
				if (getMeetingLiveListRetInfo.isSucc()) {
					// 当没有下一页
					int totalCount = meetingLiveList.size();
					// A partial last page is trimmed before appending, because the same page is
					// requested again. With 45 rows, pageIndex was 45 / 30 = 1. The 15 rows of
					// page 1 are removed, leaving 30, and the fresh page 1 is added after them.
					int addCount = meetingLiveList.size() % (30);
					if (addCount > 0) {
						for (int i = 1; i <= addCount; i++) {
							meetingLiveList.remove(totalCount - i);
						}
					}
					pageIndex = getMeetingLiveListRetInfo.getDataPageIndex();
					meetingLiveList.addAll(getMeetingLiveListRetInfo.getDataList());
				} else {
					if(null != getMeetingLiveListRetInfo) {
						// pageIndex is still taken from the server reply on a failed load-more,
						// and the rows already held are left as they were.
						pageIndex = getMeetingLiveListRetInfo.getDataPageIndex();
						CommonUtils.showToast(this, getMeetingLiveListRetInfo.getMsg(), 1);
					}
				}
			}

			adapter.setData(meetingLiveList);
			pullToRefreshLayout.onRefreshComplete();
			break;
		}
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {
		super.onFailure(requestCode, state, result);

		// Request 60 is handled even with a null result, so its refresh indicator is always
		// released.
		if (result == null && requestCode != 60) {
			return;
		}

		switch (requestCode) {
		case 60:
			if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
				// Steps the page back after a failed load-more, for example from 1 to 0. A failed
				// top pull leaves pageIndex at 0.
				pageIndex--;
			}
			pullToRefreshLayout.onRefreshComplete();
			break;
		}
	}

	private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

		@Override
		public void onRefresh(PullToRefreshBase refreshView) {

			if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
				pageIndex = 0;
			} else {
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
				// Integer division gives the page that holds the next row. Both 30 rows and 45
				// rows give page 1; in the 45-row case, onSuccess replaces the partial rows of
				// that page.
				pageIndex = meetingLiveList.size() / 30;
			}

			request(60, true);
		}
	};
	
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
	
	private MeetingLiveListAdapter.OnMeetingLiveListListener listListener = new MeetingLiveListAdapter.OnMeetingLiveListListener() {

		@Override
		public void onItemClick(GetMeetingLiveListRetInfo.MeetingLiveListItem meetingLive) {
			
			// Against one fixed service address, condition "2" opens the watch screen, "3" opens
			// the review screen, and any other condition does nothing. Against any other address,
			// every condition except "1" opens the watch screen.
			if(util.getServiceInterface().equals("http://deputies-service.example:8097/")) {
				if("2".equals(meetingLive.getCondition())) { 
					doStartActivity(MeetingLiveListActivity.this, WatchLiveListActivity.class, "meetingInfo", meetingLive);
				} else if("3".equals(meetingLive.getCondition())) {	
					doStartActivity(MeetingLiveListActivity.this, ReviewListActivity.class, "meetingInfo", meetingLive);
				}
			} else { 
				if(!"1".equals(meetingLive.getCondition())) {
					doStartActivity(MeetingLiveListActivity.this, WatchLiveListActivity.class, "meetingInfo", meetingLive);
				}
			}
		}
	};
}
