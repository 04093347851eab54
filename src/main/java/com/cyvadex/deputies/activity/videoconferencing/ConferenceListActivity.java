/*
 * Lists video conferences for the current user 30 per page in a pull-to-refresh scroll view:
 * pulling from the top reloads page 1, and pulling from the bottom fetches the next page. Tag 702
 * loads a page and tag 706 deletes the conference held in deleteConference, and doInBackground and
 * onSuccess both branch on these tags. stateRefresh tells onSuccess whether to replace or extend
 * conferenceList. Items open the detail, join or delete flows, and a RESULT_OK from any screen
 * started with request code 100 reloads from page 1.
 */
package com.cyvadex.deputies.activity.videoconferencing;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.library.webapi.vo.response.conference.ConferenceListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.videoconference.ConferenceListAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ConferenceListActivity extends BaseActivity {
	private PullToRefreshScrollView pullToRefreshLayout;

	private MyListView my_listview;
	
	private ConferenceListAdapter adapter;
	
	/**
	 * Given to the adapter at construction, and passed to it again through setData after each
	 * change.
	 */
	private List<ConferenceListRetInfo.ConferenceListInfo> conferenceList = null;
	
	private DeputiesAction action;
	
	private GetUserPowerRetInfo.UserPowerInfo titleInfo;
	
	/**
	 * Item chosen in onDeleteClick; the 706 request reads its confId, and a successful delete
	 * removes it from conferenceList.
	 */
	private ConferenceListRetInfo.ConferenceListInfo deleteConference;
	
	private AlertPopup deletePopup;

	/**
	 * One-based page number sent with tag 702; it is reset to 1 for a top refresh, computed from
	 * the list size for a bottom pull, and replaced by the server's page index on success.
	 */
	private int pageIndex = 1;
	/**
	 * Direction of the last refresh; it starts as PULL_FROM_START, so the first load replaces the
	 * list.
	 */
	private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
	private ScrollView scrollLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conference_list);
		initView();
	}

	private void initView() {
		titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
		
		topBar = new TopBarViewHolder(ConferenceListActivity.this);
		topBar.setTitleContent(titleInfo.getTitle());
		// Only users of type "2" get the add icon, and the icon's handler checks the same type.
		if("2".equals(eaApp.getCurUser().getUsertype())){
			topBar.changeRightImgDrawable(R.drawable.main_activtiy_add_normal);
		}
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		
		pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		// BOTH allows pulling from the top and from the bottom, which onRefreshListener maps to a
		// reload and to the next page.
		pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
		scrollLayout = pullToRefreshLayout.getRefreshableView();
		
		my_listview = (MyListView) findViewById(R.id.my_listview);
		conferenceList = new ArrayList<ConferenceListRetInfo.ConferenceListInfo>();
		adapter = new ConferenceListAdapter(ConferenceListActivity.this, conferenceList);
		adapter.setOnConferenceListListener(listListener);
		my_listview.setAdapter(adapter);
		
		action = new DeputiesAction(this);
		
		deletePopup = new AlertPopup(this);
		deletePopup.setOnAlertListener(onDeleteListener);
		deletePopup.setOnDismissListener(onDismissListener);
		
		if(scrollLayout != null){
			scrollLayout.scrollTo(0, 0);
			scrollLayout.smoothScrollTo(0, 0);
		}
		showProgressDialog("");
		request(702, true);
	}

	@Override
	public Object doInBackground(int tag, String key) throws HttpException {
		switch (tag) {
		case 702://会议列表
			return action.getConferenceList(eaApp.getCurUser(), pageIndex);
		case 706://删除会议
			return action.deleteConference(eaApp.getCurUser(), deleteConference.getConfId());
		}
		return null;
	}

	@Override
	public void onSuccess(int tag, Object object) {
		super.onSuccess(tag, object);
		if (object == null)
			return;
		switch (tag) {
		case 702:
			ConferenceListRetInfo conferenceRetInfo = (ConferenceListRetInfo) object;
			dismissProgressDialog("");
			// A top refresh, or a reload after a delete or a returning screen, replaces the list;
			// on failure the list is emptied and the server message is toasted.
			if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
				if (conferenceRetInfo.isSucc()) {
					conferenceList.clear();
					pageIndex = conferenceRetInfo.getPageindex();
					conferenceList.addAll(conferenceRetInfo.getData());
				} else {
					conferenceList.clear();
					if (conferenceRetInfo != null) {
						CommonUtils.showToast(ConferenceListActivity.this, conferenceRetInfo.getMsg(), Toast.LENGTH_LONG);
					}
				}
			} else {
				if (conferenceRetInfo.isSucc()) {
					// A bottom pull first drops a partly filled last page, because that page is
					// fetched again: with 45 items, deleteCount is 45 % 30 = 15, so indices 44
					// down to 30 are removed, leaving 30 items before page 2 is appended; with 60
					// items, nothing is removed.
					int deletePosition, deleteCount;
					deletePosition = conferenceList.size();
					deleteCount = conferenceList.size() % 30;
					if (deleteCount > 0) {
						for (int i = 1; i <= deleteCount; i++) {
							conferenceList.remove(deletePosition - i);
						}
					}
					pageIndex = conferenceRetInfo.getPageindex();
					conferenceList.addAll(conferenceRetInfo.getData());
				} else {
					if (conferenceRetInfo != null) {
						// A failed next-page load still takes the page index the server returns.
						pageIndex = conferenceRetInfo.getPageindex();
						CommonUtils.showToast(ConferenceListActivity.this, conferenceRetInfo.getMsg(), Toast.LENGTH_LONG);
					}
				}
			}
			adapter.setData(conferenceList);
			pullToRefreshLayout.onRefreshComplete();
			break;
		case 706:
			CommonAsyncTaskRetInfoVO deltedRetInfo = (CommonAsyncTaskRetInfoVO) object;
			if(deltedRetInfo.isSucc()){
				dismissProgressDialog(deltedRetInfo.getMsg());
				// A successful delete removes the item locally, then reloads the list from page 1.
				conferenceList.remove(deleteConference);
				adapter.setData(conferenceList);
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
				pageIndex = 1;
				request(702, true);
			}else{
				dismissProgressDialog(deltedRetInfo.getMsg());
			}
			break;
		}
	}

	@Override
	public void onFailure(int tag, int errorNo, Object object) {
		super.onFailure(tag, errorNo, object);
		// A failed bottom pull steps the page number back, for example from 2 to 1.
		if (tag == 702 && stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
			pageIndex -= 1;
		}
		if (object == null) {
			// No network gives no result; the indicator is still released.
			if (tag == 702) {
				pullToRefreshLayout.onRefreshComplete();
			}
			return;
		}
		switch (tag) {
		case 702:
			pullToRefreshLayout.onRefreshComplete();
			break;
		}
	}

	@Override
	protected void initMessageHandler() {

	}

	/**
	 * 下拉监听
	 */
	private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
				pageIndex = 1;
			} else {
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
				// The next page is derived from the item count at 30 per page: 45 items give 45 /
				// 30 + 1 = 2, and 60 items give 3.
				pageIndex = conferenceList.size() / 30 + 1;
			}
			request(702, true);
		}
	};
	
	private ConferenceListAdapter.OnConferenceListListener listListener = new ConferenceListAdapter.OnConferenceListListener() {
		
		// Opens the detail with request code 100, so a RESULT_OK from it after an edit or a delete
		// reloads page 1.
		@Override
		public void onItemClick(ConferenceListRetInfo.ConferenceListInfo conferenceListInfo) {
			//点击详情查看
			doStartActivityForResult(ConferenceListActivity.this, ConferenceDetailActivity.class, 100, "REQUEST", conferenceListInfo);
		}
		
		@Override
		public void onJoinClick(ConferenceListRetInfo.ConferenceListInfo conferenceListInfo) {
			//点击加入进入会议
			doStartActivity(ConferenceListActivity.this, JoinConferenceActivity.class, "REQUEST", conferenceListInfo);
		}
		
		@Override
		public void onDeleteClick(ConferenceListRetInfo.ConferenceListInfo conferenceListInfo) {
			//删除
			if(eaApp.getCurUser().getSuid().equals(conferenceListInfo.getSuid())){
				// Remembers the item for the 706 request before asking for confirmation; users who
				// do not own the conference get no popup.
				deleteConference = conferenceListInfo;
				setWindowAlpha(0.5f);
				deletePopup.setValue(getResources().getString(R.string.video_conference_list_delete_hint));
				deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
			}
		}
	};

	private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener() {
		public void onOk() {
			// Confirming closes the popup, shows progress and deletes deleteConference with tag
			// 706.
			deletePopup.dismiss();
			showProgressDialog("");
			request(706, true);
		}
	};
	
	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
		public void onTitleClicked() {
		}

		public void onRightTextClicked() {
		}

		public void onRightImgClicked() {
			//创建会议
			if("2".equals(eaApp.getCurUser().getUsertype())){
				// Creating a conference also uses request code 100, so a saved conference reloads
				// page 1 through onActivityResult.
				doStartActivityForResult(ConferenceListActivity.this, AddConferenceActivity.class, 100);
			}
		}

		public void onLeftTxtClicked() {
		}

		public void onLeftImgClicked() {
			doFinish();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK && requestCode == 100){
			// Any RESULT_OK for request code 100, from the add screen or the detail screen, resets
			// to a top refresh of page 1.
			stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
			pageIndex = 1;
			request(702, true);
		}
	}
}
