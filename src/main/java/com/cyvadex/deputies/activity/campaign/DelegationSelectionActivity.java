/*
 * Lists the organizations returned by request 5 in a pull-to-refresh list and keeps a map from
 * organization id to the RddbListItem entries selected under it. The map comes in with the
 * launching intent under "hashMap". It goes out to RepresentativeSelectionActivity when an item is
 * tapped, or to RepresentativeSearchSelectionActivity from the right top icon. Whatever map those
 * screens return with RESULT_OK replaces it. Back press and the left icon both hand the current
 * map to the caller with RESULT_OK, so this screen never reports a cancel.
 */
package com.cyvadex.deputies.activity.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo.OrgListItem;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo.RddbListItem;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.component.TopBarViewHolder.OnTopButtonClickedListener;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.Mode;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.DelegationSelectionAdapter;
import com.cyvadex.deputies.adapter.home.DelegationSelectionAdapter.OnDelegationSelectionListListener;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 代表团选择界面
 */
public class DelegationSelectionActivity extends BaseActivity {
	private PullToRefreshScrollView pullToRefreshLayout;
	private ScrollView scrollLayout;
	private MyListView listview_type;

	private DelegationSelectionAdapter adapter;
	private List<OrgListItem> orgList;

	private DeputiesAction action;
	/**
	 * onSuccess adds keys from getUcml_organizeoid, while the search screen's ok() adds keys from
	 * getUcml_divisionoid; each value is the selection for that key and may be empty.
	 */
	private HashMap<String, ArrayList<RddbListItem>> selectedHashMap;
	/**
	 * Read from the "PUSH_MESSAGE" extra (default 0) and forwarded unchanged as the request code
	 * of both child screens; the search screen treats 2 as multi-select.
	 */
	private int requestCode;

	@Override
	protected void initMessageHandler() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campaign_type);

		initView();
	}

	private void initView() {
		requestCode = getIntent().getIntExtra("PUSH_MESSAGE", 0);
		// Null when the caller sends no map; onSuccess creates one in that case.
		selectedHashMap = (HashMap<String, ArrayList<RddbListItem>>) getIntent().getSerializableExtra("hashMap");

		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.delegation_selection_title);
		topBar.changeRightImgDrawable(R.drawable.news_search_img);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		pullToRefreshLayout.setMode(Mode.PULL_FROM_START);
		scrollLayout = pullToRefreshLayout.getRefreshableView();

		listview_type = (MyListView) findViewById(R.id.listview_type);

		orgList = new ArrayList<>();
		// The adapter starts with the empty list and no map; rows appear once onSuccess calls
		// setData.
		adapter = new DelegationSelectionAdapter(this, true, orgList, null);
		adapter.setOnDelegationSelectionListListener(selectionListListener);
		listview_type.setAdapter(adapter);

		action = new DeputiesAction(this);
		showProgressDialog("");
		// The progress dialog opened here is dismissed by the reply to request 5 in onSuccess.
		request(5, true);
	}

	private OnRefreshListener onRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			request(5, true);
		}
	};

	private OnDelegationSelectionListListener selectionListListener = new OnDelegationSelectionListListener() {
		@Override
		public void onItemClick(OrgListItem orgItem) {
			// Sends the current map plus the tapped organization under "user"; the map that comes
			// back is taken in onActivityResult.
			doStartActivityForResult(DelegationSelectionActivity.this, RepresentativeSelectionActivity.class, requestCode, "hashMap", selectedHashMap, "user", orgItem);
		}
	};

	private OnTopButtonClickedListener onTopButtonClickedListener = new OnTopButtonClickedListener() {
		@Override
		public void onLeftTxtClicked() {

		}

		@Override
		public void onTitleClicked() {

		}

		@Override
		public void onLeftImgClicked() {
			// Returns the map with RESULT_OK even when nothing changed, the same as onBackPressed.
			Intent intent = new Intent();
			intent.putExtra("hashMap", selectedHashMap);
			setResult(RESULT_OK, intent);
			doFinish();
		}

		@Override
		public void onRightImgClicked() {
			doStartActivityForResult(DelegationSelectionActivity.this, RepresentativeSearchSelectionActivity.class, requestCode, "hashMap", selectedHashMap);
		}

		@Override
		public void onRightTextClicked() {

		}
	};

	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException {
		// Only code 5 does work; any other code yields null, which onSuccess ignores.
		switch (requestCode) {
			case 5:
				return action.getOrgList(eaApp.getCurUser());
		}
		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		if (result != null) {
			switch (requestCode) {
				case 5:
					GetOrgListRetInfo orgListRetInfo = (GetOrgListRetInfo) result;
					if (orgListRetInfo.isSucc()) {
						dismissProgressDialog("");
						orgList.clear();
						orgList.addAll(orgListRetInfo.getDataTable());
						// Gives every loaded organization an entry and keeps existing selections;
						// for example {A:[x]} with organizations A and B becomes {A:[x], B:[]}.
						// Keys for organizations no longer listed stay in the map.
						if (selectedHashMap == null) {
							selectedHashMap = new HashMap<String, ArrayList<RddbListItem>>();
						}
						for (OrgListItem orgListItem : orgList) {
							ArrayList<RddbListItem> rddbListItems = selectedHashMap.get(orgListItem.getUcml_organizeoid());
							if (rddbListItems == null) {
								rddbListItems = new ArrayList<RddbListItem>();
								selectedHashMap.put(orgListItem.getUcml_organizeoid(), rddbListItems);
							}
						}
					} else {
						// On a failed reply the old rows are kept and the dialog closes with the
						// server message.
						dismissProgressDialog(orgListRetInfo.getMsg());
					}
					// Runs on both success and failure, so the list redraws and the pull indicator
					// always stops.
					adapter.setData(orgList, selectedHashMap);
					pullToRefreshLayout.onRefreshComplete();
					break;
			}
		}
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {
		super.onFailure(requestCode, state, result);
		switch (requestCode) {
			case 5:
				// A network failure only stops the pull indicator; the rows already shown stay.
				pullToRefreshLayout.onRefreshComplete();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// The child screen returns a whole map, which replaces the local one rather than being
			// merged into it.
			selectedHashMap = (HashMap<String, ArrayList<RddbListItem>>) data.getSerializableExtra("hashMap");
			adapter.setData(orgList, selectedHashMap);
		}
	}


	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("hashMap", selectedHashMap);
		setResult(RESULT_OK, intent);
		doFinish();
	}
}
