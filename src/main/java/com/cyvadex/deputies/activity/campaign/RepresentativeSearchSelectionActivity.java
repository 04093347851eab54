/*
 * Searches representatives page by page and lets the user pick one, or several when the
 * "PUSH_MESSAGE" code is 2, then writes the choice into the organization-keyed map received under
 * "hashMap". On start, getSelectedList flattens that map into selectedReddList. reddList stays
 * empty until the first keyboard search or pull, each of which sends request 33 with pageIndex and
 * mFilterString. onSuccess then replaces or appends rows according to stateRefresh. Taps and the
 * check-all icon edit selectedReddList. The left text runs ok(), which merges the selection back
 * into the map and returns it with RESULT_OK, while the left icon finishes without setting a
 * result.
 */
package com.cyvadex.deputies.activity.campaign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo.RddbListItem;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.component.TopBarViewHolder.OnTopButtonClickedListener;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.Mode;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.RepresentativeSearchSelectionAdapter;
import com.cyvadex.deputies.adapter.home.RepresentativeSearchSelectionAdapter.OnRepresentativeSearchSelectionListListener;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 代表选择界面
 */
public class RepresentativeSearchSelectionActivity extends BaseActivity {
	private PullToRefreshScrollView pullToRefreshLayout;
	private ScrollView scrollLayout;
	private MyListView listview_represent;

	private List<GetRddbListDBXXRetInfo.RedDBXX> reddList;
	/**
	 * The current picks, matched by getUcml_contactoid in getSelectedState; the adapter holds this
	 * same list, so it must exist before the adapter is built.
	 */
	private ArrayList<GetRddbListDBXXRetInfo.RedDBXX> selectedReddList;
	private RepresentativeSearchSelectionAdapter adapter;
	private int requestCode;
	private HashMap<String, ArrayList<RddbListItem>> selectedHashMap;

	private DeputiesAction action;
	/**
	 * Records which end the last request came from: PULL_FROM_START makes onSuccess replace the
	 * rows, any other value appends.
	 */
	private Mode stateRefresh = Mode.PULL_FROM_START;
	/**
	 * State of the check-all icon, which is shown only when requestCode is 2.
	 */
	private boolean isAll = false;
	private LinearLayout linear_search;
	private EditText mSearchEditText;
	/**
	 * The last submitted search text, sent as the filter; filterInfo skips a search whose text
	 * equals it.
	 */
	private String mFilterString = "";

	/**
	 * The page requested next. The list-size arithmetic in onRefresh and onSuccess assumes 30 rows
	 * per page.
	 */
	private int pageIndex = 0;


	@Override
	protected void initMessageHandler() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_represent_selection);
		initView();
	}

	private void initView() {
		requestCode = getIntent().getIntExtra("PUSH_MESSAGE", 0);
		// getSelectedList and ok() read this map without a null check, so the caller must supply
		// one.
		selectedHashMap = (HashMap<String, ArrayList<RddbListItem>>) getIntent().getSerializableExtra("hashMap");

		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.representative_selection_all_title);
		// Code 2 means multi-select; only then does the right icon become a check-all toggle.
		if (requestCode == 2) {
			topBar.changeRightImgDrawable(R.drawable.check_all_bg);
			topBar.setRightSelectedState(isAll);
		}
		topBar.setLeftTextContent(R.string.representative_selection_ok);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		linear_search = (LinearLayout) findViewById(R.id.linear_search);
		linear_search.setVisibility(View.VISIBLE);
		mSearchEditText = (EditText) findViewById(R.id.ac_et_search);
		mSearchEditText.setHint(R.string.add_campaign_personnel_search);

		pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		// BOTH lets a pull from the bottom load further pages as well as a pull from the top
		// reload.
		pullToRefreshLayout.setMode(Mode.BOTH);
		scrollLayout = pullToRefreshLayout.getRefreshableView();

		listview_represent = (MyListView) findViewById(R.id.listview_represent);
		reddList = new ArrayList<>();
		// Must run before the adapter is created, since the adapter is given selectedReddList.
		getSelectedList();

		adapter = new RepresentativeSearchSelectionAdapter(this, reddList, selectedReddList);
		adapter.setOnRepresentativeSearchSelectionListListener(representativeListener);
		listview_represent.setAdapter(adapter);

		action = new DeputiesAction(this);

		mSearchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}


			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
					filterInfo(String.valueOf(mSearchEditText.getText()));
					handled = true;
				}
				return handled;
			}
		});

		mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// A release within twice the right compound drawable's width of the field's
					// right edge counts as a tap on the clear icon; for example, with right at
					// 1000 and a 40-pixel drawable, rawX of 920 or more clears the text.
					if (event.getRawX() >= (mSearchEditText.getRight() - mSearchEditText.getCompoundDrawables()[2].getBounds().width() * 2)) {
						mSearchEditText.setText("");
						mSearchEditText.clearFocus();
						return true;
					}
				}
				return false;
			}
		});
	}

	private void getSelectedList() {
		// Each RddbListItem becomes a RedDBXX, with its user id stored as the contact id and its
		// division and name copied; the map keys themselves are not kept.
		selectedReddList = new ArrayList<GetRddbListDBXXRetInfo.RedDBXX>();
		for (String key : selectedHashMap.keySet()) {
			if (selectedHashMap.get(key).size() > 0) {
				for (GetRddbListRetInfo.RddbListItem rddbListItem : selectedHashMap.get(key)) {
					GetRddbListDBXXRetInfo.RedDBXX redDBXX = new GetRddbListDBXXRetInfo.RedDBXX();
					redDBXX.setUcml_contactoid(rddbListItem.getUcml_useroid());
					redDBXX.setUcml_divisionoid(rddbListItem.getUcml_divisionoid());
					redDBXX.setPersonname(rddbListItem.getPersonname());
					selectedReddList.add(redDBXX);
				}
			}
		}
	}

	private OnRefreshListener onRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			// A pull from the top restarts at page 0 and a pull from the bottom asks for the page
			// after the last full one. stateRefresh tells onSuccess whether to replace or append.
			if(refreshView.getCurrentMode()== Mode.PULL_FROM_START){
				stateRefresh= Mode.PULL_FROM_START;

				pageIndex = 0;
			}else{
				stateRefresh= Mode.PULL_FROM_END;

				// With 65 rows, 65 / 30 = 2, so page 2 (rows 60 to 89) is asked for again, and
				// onSuccess drops the 5 partial rows before appending it; with 60 rows, page 2 is
				// new.
				pageIndex = reddList.size() / 30;
			}

			request(33, true);
		}
	};

	private void filterInfo(String filterString) {
		// Submitting the same text twice sends no second request; a new text restarts from page 0
		// and replaces the rows.
		if (!mFilterString.equals(filterString)) {
			mFilterString = filterString;
			stateRefresh = Mode.PULL_FROM_START;
			pageIndex = 0;
			showProgressDialog("");
			request(33, true);
		}
	}


	private OnRepresentativeSearchSelectionListListener representativeListener = new OnRepresentativeSearchSelectionListListener() {
		@Override
		public void onItemClick(GetRddbListDBXXRetInfo.RedDBXX reddInfo) {
			if (requestCode == 2) {
				// Multi-select toggles by contact id: a picked row is removed at its index, an
				// unpicked one is added.
				int selectedState = getSelectedState(reddInfo);
				if (selectedState != -1) {
					selectedReddList.remove(selectedState);
				} else {
					selectedReddList.add(reddInfo);
				}
				// A plain count comparison, so 30 picks with 30 loaded rows lights the icon
				// regardless of which 30 are picked.
				if (selectedReddList.size() == reddList.size()) {
					isAll = true;
				} else {
					isAll = false;
				}
				topBar.setRightSelectedState(isAll);
				adapter.setData(reddList, selectedReddList);
			} else {
				// Single choice keeps exactly the last tapped row.
				selectedReddList.clear();
				selectedReddList.add(reddInfo);
				adapter.setData(reddList, selectedReddList);
			}
		}
	};

	/**
	 * Returns the index of the first pick with the same contact id, or -1; the caller uses the
	 * index directly for removal.
	 */
	public int getSelectedState(GetRddbListDBXXRetInfo.RedDBXX selectedInfo) {
		if (selectedReddList.size() > 0) {
			for (int i = 0; i < selectedReddList.size(); i++) {
				if (selectedReddList.get(i).getUcml_contactoid().equals(selectedInfo.getUcml_contactoid())) {
					return i;
				}
			}
		}
		return -1;
	}

	private OnTopButtonClickedListener onTopButtonClickedListener = new OnTopButtonClickedListener() {
		@Override
		public void onLeftTxtClicked() {
			ok();
		}

		@Override
		public void onTitleClicked() {

		}

		@Override
		public void onLeftImgClicked() {
			doFinish();
		}

		@Override
		public void onRightImgClicked() {
			isAll = !isAll;
			topBar.setRightSelectedState(isAll);
			if (isAll) {
				// Check-all copies only the rows loaded so far; unchecking clears every pick,
				// including picks that are not in the current rows.
				selectedReddList.clear();
				selectedReddList.addAll(reddList);
			} else {
				selectedReddList.clear();
			}
			adapter.setData(reddList, selectedReddList);
		}

		@Override
		public void onRightTextClicked() {

		}
	};

	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException {
		switch (requestCode) {
			case 33:
				// Reads pageIndex and mFilterString as they are when the request runs.
				return action.getReddListDBXXSearch(eaApp.getCurUser(),pageIndex, mFilterString, "self");
		}
		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		if (result != null) {
			switch (requestCode) {
				/**获取代表**/
				case 33:
					GetRddbListDBXXRetInfo reddListRetInfo = (GetRddbListDBXXRetInfo) result;
					// The dialog is dismissed on every reply, success or not.
					dismissProgressDialog("");
					if (stateRefresh==Mode.PULL_FROM_START) {
						if (reddListRetInfo.isSucc()) {
							reddList.clear();
							// The page index returned by the server replaces the local one.
							pageIndex = reddListRetInfo.getDataPageIndex();
							reddList.addAll(reddListRetInfo.getDataList());
						} else {
							// A failed reload from the top empties the list and shows the server
							// message.
							reddList.clear();
							if (null != reddListRetInfo) {
								CommonUtils.showToast(this, reddListRetInfo.getMsg(), Toast.LENGTH_LONG);
							}
						}
					} else {
						if (reddListRetInfo.isSucc()) {

							// drop the incomplete last page before appending the reloaded one
							int listSize = reddList.size();
							// For example, 65 rows leave num = 5, so indices 64 down to 60 are
							// removed, leaving 60 rows before the reloaded page 2 is appended.
							int num = reddList.size()%30;
							if(num>0){
								for(int i = 1;i <=num; i++) {
									reddList.remove(listSize - i);
								}
							}


							pageIndex = reddListRetInfo.getDataPageIndex();
							reddList.addAll(reddListRetInfo.getDataList());

						}else{
							if (null != reddListRetInfo) {
									// Steps back from the page the pull asked for; the next pull
									// works out the same page again from the list size.
									pageIndex=pageIndex-1;
									CommonUtils.showToast(this, reddListRetInfo.getMsg(), Toast.LENGTH_LONG);
							}
						}
					}
					// Runs for every reply, so the list redraws and the pull indicator stops.
					adapter.setData(reddList, selectedReddList);
					pullToRefreshLayout.onRefreshComplete();
					break;
			}
		}
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {
		super.onFailure(requestCode, state, result);
		switch (requestCode) {
			case 33:
				// A network failure only stops the indicator; the rows and pageIndex are kept.
				pullToRefreshLayout.onRefreshComplete();
				break;
		}
	}

	private void ok() {
		// In multi-select, and in single choice once someone is chosen, every non-empty delegation
		// list is replaced by an empty one, so only the current selection remains in the map.
		if (requestCode == 2 || selectedReddList.size() > 0) {
			// With single choice and nothing picked, neither the loop here nor the one below
			// changes anything, and the map goes back unchanged.
			for (String key : selectedHashMap.keySet()) {
				if (selectedHashMap.get(key).size() > 0) {
					selectedHashMap.put(key, new ArrayList<RddbListItem>());
				}
			}
		}
		// Each pick is converted back to an RddbListItem, its contact id becoming the user id, and
		// is filed under its division id.
		for (GetRddbListDBXXRetInfo.RedDBXX redDBXX : selectedReddList) {
			RddbListItem rddbListItem = new RddbListItem();
			rddbListItem.setPersonname(redDBXX.getPersonname());
			rddbListItem.setUcml_divisionoid(redDBXX.getUcml_divisionoid());
			rddbListItem.setUcml_useroid(redDBXX.getUcml_contactoid());
			ArrayList<RddbListItem> selectedList;
			// A missing or empty list for the division starts a new one, so keys can appear for
			// divisions that the delegation screen never loaded.
			if (selectedHashMap.get(redDBXX.getUcml_divisionoid()) == null || selectedHashMap.get(redDBXX.getUcml_divisionoid()).size() <= 0) {
				selectedList = new ArrayList<RddbListItem>();
				selectedList.add(rddbListItem);
				selectedHashMap.put(redDBXX.getUcml_divisionoid(), selectedList);
			} else {
				boolean isContains = false;
				// Skips a second pick with the same user id already filed under this division.
				for (RddbListItem bddbListItem : selectedHashMap.get(redDBXX.getUcml_divisionoid())) {
					if (bddbListItem.getUcml_useroid().equals(rddbListItem.getUcml_useroid())) {
						isContains = true;
						break;
					}
				}
				if (!isContains) {
					selectedHashMap.get(redDBXX.getUcml_divisionoid()).add(rddbListItem);
				}
			}
		}

		Intent intent = new Intent();
		// The caller, such as DelegationSelectionActivity's onActivityResult, replaces its own map
		// with this one.
		intent.putExtra("hashMap", selectedHashMap);
		setResult(RESULT_OK, intent);
		doFinish();
	}

}
