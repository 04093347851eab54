/*
 * Shows a paged list screen that has a hidden tab strip and a pager holding one
 * QuestionnaireFragment, and loads its data through BaseActivity's request cycle. initView builds
 * the tab grid and the pager, then starts request 46 at pageIndex 0. doInBackground picks
 * getQuestionList or getVoteList by request code, and onSuccess and onFailure wrap each outcome in
 * a Message that goes to the fragment at curIndex through onStateChanged. The fragment calls back
 * through onChanged with what 11 to ask for another page, and the current tab is re-requested with
 * the page it supplies. curIndex and pageIndex are the state that every request and reply goes
 * through.
 */
package com.cyvadex.deputies.activity.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvadex.common.library.webapi.vo.response.GetQuestionListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.FragmentAdapter;
import com.cyvadex.deputies.adapter.home.ResumptionRecordTabAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireListActivity extends BaseActivity implements BaseFragment.CallBacks {
	private String[] tabArray;
	private ResumptionRecordTabAdapter tabAdapter;
	private GridView gridView_tab;
	/**
	 * Selected tab and pager position, and also the index into fragmentList for every message sent
	 * to a fragment, so it must stay below fragmentList.size().
	 */
	private int curIndex = 0;
	/*** 滚动条 */
	private HorizontalScrollView horizontalScrollView;
	/*** 当前屏幕的密度信息 */
	private DisplayMetrics dm;
	private RelativeLayout linear_tab;
	private ViewPager viewpager;
	private List<BaseFragment> fragmentList = null;
	private FragmentAdapter mFragmentAdapter;
	private FragmentManager fragmentManager;
	private DeputiesAction action;
	private QuestionnaireFragment questionnaireFragment;
	private QuestionnaireFragment voteFragment;
	private GetUserPowerRetInfo.UserPowerInfo titleInfo;
	/**
	 * Page number sent with the next list request; it starts at 0 and changes only when a fragment
	 * reports a new one through onChanged.
	 */
	private int pageIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resumption_see);
		initView();
	}

	private void initView() {
		// The launching Intent must carry a serializable UserPowerInfo under "title"; its title
		// becomes the top bar text.
		titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(titleInfo.getTitle());
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		linear_tab = (RelativeLayout) findViewById(R.id.linear_tab);

		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
		gridView_tab = (GridView) findViewById(R.id.gridView_tab);
		// The metrics must be read before setTypeValue, which divides their width by the column
		// count.
		getScreenDen();
		horizontalScrollView.setHorizontalScrollBarEnabled(false);

		tabArray = getResources().getStringArray(R.array.questionnaire_array);
		tabAdapter = new ResumptionRecordTabAdapter(this, tabArray, curIndex);
		tabAdapter.setOnRecordTabListener(tabListener);
		gridView_tab.setAdapter(tabAdapter);
		setTypeValue(curIndex);

		// The strip is laid out but hidden, so its tab listener gets no clicks while it stays
		// GONE.
		linear_tab.setVisibility(View.GONE);

		fragmentList = new ArrayList();
		questionnaireFragment = new QuestionnaireFragment();
		fragmentList.add(questionnaireFragment);
		fragmentManager = getSupportFragmentManager();

		viewpager = (ViewPager) findViewById(R.id.viewpager);
		mFragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
		viewpager.setAdapter(mFragmentAdapter);
		viewpager.setOnPageChangeListener(onPageChangeListener);
		viewpager.setCurrentItem(curIndex);
		//设置缓存
		viewpager.setOffscreenPageLimit(fragmentList.size());

		action = new DeputiesAction(QuestionnaireListActivity.this);
		showProgressDialog("");
		// First load at pageIndex 0; the reply reaches onSuccess or onFailure, which pass it on to
		// the fragment.
		request(46, true);
	}

	private void getScreenDen() {
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	/**
	 * 设置item的总宽度
	 */
	private void setTypeValue(int index) {
		// At most four columns share the screen width. For example, a 1080-pixel screen with 3
		// tabs gives 360-pixel columns, and with 6 tabs gives 270-pixel columns in a
		// 1620-pixel-wide grid that the HorizontalScrollView scrolls.
		int columns = tabArray.length <= 4 ? tabArray.length : 4;
		int itemWidth = dm.widthPixels / columns;
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(tabAdapter.getCount() * itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		gridView_tab.setLayoutParams(llParams);
		gridView_tab.setColumnWidth(dm.widthPixels / columns);
		gridView_tab.setStretchMode(GridView.NO_STRETCH);
		tabAdapter.setData(tabArray, index);
		int count = tabAdapter.getCount();
		// One column per tab keeps all tabs in a single row.
		gridView_tab.setNumColumns(count);
	}

	/**
	 * Shows the fragment at index and hides every other one, all in one committed transaction.
	 */
	private void switchFragment(int index) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		for (int c = 0; c < fragmentList.size(); c++) {
			Fragment fragment = fragmentList.get(c);
			if (c == index) {
				fragmentTransaction.show(fragment);
			} else {
				fragmentTransaction.hide(fragment);
			}
		}
		fragmentTransaction.commit();
	}

	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException {
		switch (requestCode) {
			case 46:
				return action.getQuestionList(eaApp.getCurUser(), pageIndex);
			case 51:
				return action.getVoteList(eaApp.getCurUser(), pageIndex);
		}
		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		if (result != null) {
			switch (requestCode) {
				case 46://问卷
					// Both replies are cast to GetQuestionListRetInfo and sent as what 9 to the
					// fragment at curIndex.
					sendMsg((GetQuestionListRetInfo) result, 9);
					break;
				case 51://投票
					sendMsg((GetQuestionListRetInfo) result, 9);
					break;
			}
		}
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {
		super.onFailure(requestCode, state, result);
		// A failure is passed on as what 10 only when a result object comes with it; with a null
		// result the fragment is not notified.
		if (result != null) {
			switch (requestCode) {
				case 46:
					sendMsg(10);
					break;
				case 51:
					sendMsg(10);
					break;
			}
		}
	}

	/**
	 * Carries only curIndex in its bundle; it is used for what 8 on a tab change and what 10 on a
	 * failure.
	 */
	private void sendMsg(int what) {
		Message msg = new Message();
		msg.what = what;
		Bundle bundle = new Bundle();
		bundle.putInt("curIndex", curIndex);
		msg.setData(bundle);
		fragmentList.get(curIndex).onStateChanged(msg);
	}

	/**
	 * Puts the list reply under "news_result" for the receiving fragment.
	 */
	private void sendMsg(GetQuestionListRetInfo result, int what) {
		Message msg = new Message();
		msg.what = what;
		Bundle bundle = new Bundle();
		bundle.putSerializable("news_result", result);
		msg.setData(bundle);
		fragmentList.get(curIndex).onStateChanged(msg);
	}

	@Override
	public void onChanged(Message msg) {
		if (msg == null) {
			return;
		}
		// Only what 11 is handled. The fragment supplies pageIndex and whether to show the
		// progress dialog, and the request code follows the current tab: 46 for tab 0, 51
		// otherwise.
		switch (msg.what) {
			case 11: {
				Bundle bundle = msg.getData();
				boolean isShow = bundle.getBoolean("isShow");
				pageIndex = bundle.getInt("pageIndex");//页码
				if (isShow) {
					showProgressDialog("");
				}
				if (curIndex == 0) {
					request(46, true);
				} else {
					request(51, true);
				}
			}
			break;
		}
	}

	private ResumptionRecordTabAdapter.OnRecordTabListener tabListener = new ResumptionRecordTabAdapter.OnRecordTabListener() {
		@Override
		public void onItemClick(String title, int position) {
			// Updates the highlight, the pager and the visible fragment, then tells the fragment
			// with what 8.
			curIndex = position;
			tabAdapter.setData(tabArray, curIndex);
			viewpager.setCurrentItem(curIndex);
			// 切换Fragment
			switchFragment(curIndex);
			sendMsg(8);
		}
	};

	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// The check skips repeated work after a tab click, because the tab listener has
			// already set curIndex before its setCurrentItem call fires this callback.
			if (curIndex != arg0) {
				curIndex = arg0;
				tabAdapter.setData(tabArray, curIndex);
				// 切换Fragment
				switchFragment(curIndex);
				sendMsg(8);
			}
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The current tab's list is reloaded at the last requested pageIndex.
		if (resultCode == RESULT_OK) {
			// Any child activity that returns RESULT_OK triggers the reload, whatever its request
			// code.
			if (curIndex == 0) {
				showProgressDialog("");
				request(46, true);
			} else {
				showProgressDialog("");
				request(51, true);
			}
		}
	}

	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
		@Override
		public void onTitleClicked() {

		}

		@Override
		public void onLeftImgClicked() {
			// Only the left image button acts; it closes the screen.
			doFinish();
		}

		@Override
		public void onLeftTxtClicked() {
		}

		@Override
		public void onRightTextClicked() {
		}

		@Override
		public void onRightImgClicked() {
		}
	};

	@Override
	protected void initMessageHandler() {

	}
}
