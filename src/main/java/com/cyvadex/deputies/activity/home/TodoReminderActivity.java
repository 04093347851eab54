/*
 * Lists to-do reminders for the current user and routes a tapped reminder to the matching
 * management screen. onResume and a pull from the top both issue request 29, whose doInBackground
 * call fetches the list off the UI thread. onSuccess swaps the fetched rows into the one list the
 * adapter holds, and both onSuccess and onFailure end the pull-to-refresh indicator. The page
 * title comes from the "title" intent extra, which must be present.
 */
package com.cyvadex.deputies.activity.home;

import android.os.Bundle;
import android.widget.ScrollView;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetTodoReminderListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.campaign.CampaignManagerActivity;
import com.cyvadex.deputies.activity.resumption.ResumptionManagerActivity;
import com.cyvadex.deputies.adapter.home.TodoReminderAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class TodoReminderActivity extends BaseActivity {

	private DeputiesAction action;
	private TodoReminderAdapter adapter;
	private PullToRefreshScrollView pullToRefreshLayout;
	private ScrollView scrollLayout;
	private MyListView listview_reminder;

	private List<GetTodoReminderListRetInfo.TodoReminderInfo> todoReminderInfoList;
	private GetUserPowerRetInfo.UserPowerInfo titleInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_resumption_count);
		initView();
	}

	@Override
	protected void initMessageHandler() {
	}

	private void initView() {
		// titleInfo is dereferenced on the next line, so a missing "title" extra throws during
		// creation.
		titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(titleInfo.getTitle());
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		pullToRefreshLayout = (PullToRefreshScrollView)findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		// Only pulling from the top is enabled, and the request carries no page index, so the list
		// is loaded whole.
		pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollLayout = pullToRefreshLayout.getRefreshableView();

		listview_reminder = (MyListView) findViewById(R.id.listview_resumption);
		// This same list object is handed to the adapter and is later cleared and refilled in
		// place, so it must not be replaced.
		todoReminderInfoList = new ArrayList<GetTodoReminderListRetInfo.TodoReminderInfo>();
		adapter = new TodoReminderAdapter(this,todoReminderInfoList);
		adapter.setOnTodoReminderListener(listener);
		listview_reminder.setAdapter(adapter);

		action = new DeputiesAction(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showProgressDialog("");
		// Loading in onResume rather than onCreate refreshes the list every time the user comes
		// back, for example after handling a reminder in a management screen.
		request(29, true);
	}

	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException {
		switch (requestCode) {
		case 29:
			return action.getTodoReminderList(eaApp.getCurUser());
		}

		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		// A null result skips all handling below, including dismissing the dialog.
		if (result == null) {
			return;
		}

		switch (requestCode) {
		case 29:
			dismissProgressDialog("");
			GetTodoReminderListRetInfo getOpinionListRetInfo = (GetTodoReminderListRetInfo) result;
			if (getOpinionListRetInfo.isSucc()) {
				// On success the old rows are dropped first, so a refresh replaces the list
				// instead of appending duplicates. On failure the previous rows stay and the
				// server message is shown as a toast.
				todoReminderInfoList.clear();
				todoReminderInfoList.addAll(((GetTodoReminderListRetInfo) result).getDataTable());
		        adapter.setData(todoReminderInfoList);
			} else {
				CommonUtils.showToast(this, getOpinionListRetInfo.getMsg(), 1);
			}
			pullToRefreshLayout.onRefreshComplete();
			break;
		}
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {
		super.onFailure(requestCode, state, result);

		if (result == null) {
			// No network gives no result; the indicator is still released.
			if (requestCode == 29) {
				pullToRefreshLayout.onRefreshComplete();
			}
			return;
		}

		// With a result present the failure just ends the refresh, and the rows already shown are
		// kept.
		switch (requestCode) {
		case 29:
			pullToRefreshLayout.onRefreshComplete();
			break;
		}
	}

	private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			request(29, true);
		}
	};

	private TodoReminderAdapter.OnTodoReminderListener listener = new TodoReminderAdapter.OnTodoReminderListener() {

		@Override
		public void onItemClick(GetTodoReminderListRetInfo.TodoReminderInfo info) {
			// A null pagefoward would throw, and values other than the two codes below do nothing
			// on tap.
			String pagefoward = info.getPagefoward();
			if(pagefoward.equals("LZSH")) {
				doStartActivity(TodoReminderActivity.this, ResumptionManagerActivity.class);
			} else if(pagefoward.equals("HDTX")) {
				doStartActivity(TodoReminderActivity.this, CampaignManagerActivity.class);
			}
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
			// The top-bar left image is the only active top-bar button, and it closes the screen.
			doFinish();
		}
	};
}
