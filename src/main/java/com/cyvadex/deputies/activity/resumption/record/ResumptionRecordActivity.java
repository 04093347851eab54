/*
 * Shows a user's personal and group activity records as two pages, switched by a tab strip or by
 * swiping the ViewPager, and acts as the network relay for both page fragments. Fragments ask for
 * work through onChanged with message codes 13, 14 and 16. The activity runs task 18 (personal
 * list), 22 (group list) or 17 (delete) via request and doInBackground. It hands results back
 * through onStateChanged: 9 carries list data, 10 reports a failed load, 14 a successful delete
 * and 11 a page switch. A registered push listener can also trigger a reload of the personal list.
 */
package com.cyvadex.deputies.activity.resumption.record;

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

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.resumption.AddResumptionActivity;
import com.cyvadex.deputies.adapter.FragmentAdapter;
import com.cyvadex.deputies.adapter.home.ResumptionRecordTabAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.listener.ListenerManager;
import com.cyvadex.rongcloud.chat.listener.UpdateUIListenner;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class ResumptionRecordActivity extends BaseActivity implements
		BaseFragment.CallBacks {

	private GridView gridView_tab;
	private RelativeLayout linear_tab;
	private ResumptionRecordTabAdapter tabAdapter;
	private DisplayMetrics dm;
	private ViewPager viewpager;
	private FragmentAdapter mFragmentAdapter;
	private FragmentManager fragmentManager;
	/**
	 * Selected page index, kept in step across the tab adapter, the ViewPager, the top-bar button,
	 * sendMsg(int) and the push listener; it indexes fragmentList.
	 */
	private int curIndex = 0;
	private RecordPersonalFragment personalFragment;
	private RecordGroupFragment groupFragment;
	private List<BaseFragment> fragmentList = null;
	private DeputiesAction action;
	/**
	 * Page number sent with list requests; set from fragment messages 13 and 16 and reset to 0
	 * after returning from the add screen.
	 */
	private int pageIndex = 0;
	/**
	 * Item to delete; it must be set in onChanged before task 17 starts, because doInBackground
	 * reads it on the background side.
	 */
	private GetPersonalResumptionRetInfo.PersonalResumptionListItem deleteResumption;
	private String[] tabArray;
	private GetUserPowerRetInfo.UserPowerInfo titleInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resumption_see);
		initView();
	}

	private void initView() {
		// The title extra is optional; without it the string resource title is used.
		titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent()
				.getSerializableExtra("title");
		topBar = new TopBarViewHolder(this);
		if (titleInfo != null) {
			topBar.setTitleContent(titleInfo.getTitle());
		} else {
			topBar.setTitleContent(R.string.resumption_record_title);
		}
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		linear_tab = (RelativeLayout) findViewById(R.id.linear_tab);
		HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
		gridView_tab = (GridView) findViewById(R.id.gridView_tab);
		// Must run before setTypeValue, which divides the screen width held in dm.
		getScreenDen();
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		tabArray = getResources().getStringArray(R.array.resumption_record_array);
		// A single label hides the tab strip; the pager still holds both fragments.
		if (tabArray.length > 1) {
			linear_tab.setVisibility(View.VISIBLE);
		} else {
			linear_tab.setVisibility(View.GONE);
		}
		// The adapter must exist before setTypeValue, which reads its item count.
		tabAdapter = new ResumptionRecordTabAdapter(this, tabArray, curIndex);
		tabAdapter.setOnRecordTabListener(tabListener);
		gridView_tab.setAdapter(tabAdapter);
		setTypeValue(curIndex);

		fragmentList = new ArrayList<BaseFragment>();
		personalFragment = new RecordPersonalFragment();
		groupFragment = new RecordGroupFragment();
		fragmentList.add(personalFragment);
		fragmentList.add(groupFragment);

		fragmentManager = getSupportFragmentManager();
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		mFragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
		viewpager.setAdapter(mFragmentAdapter);
		viewpager.setOnPageChangeListener(onPageChangeListener);
		viewpager.setCurrentItem(curIndex);
		// A limit equal to the fragment count keeps both pages alive, so messages sent to the
		// hidden fragment still reach a live instance.
		viewpager.setOffscreenPageLimit(fragmentList.size());
		// Balanced by unRegisterListener in onDestroy.
		ListenerManager.getInstance().registerListtener(uiListenner);
		setAddResumptionImg();
		action = new DeputiesAction(this);
		showProgressDialog("");
		// The initial load fetches the personal list with pageIndex 0.
		request(18, true);
	}

	/**
	 * @Description: 获取屏幕信息
	 */
	private void getScreenDen() {
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	/**
	 * @param curIndex
	 * @Description: 设置类型标签
	 */
	private void setTypeValue(int curIndex) {
		// At most four columns fit on screen; more labels scroll. With a 1080 px screen and 2
		// labels, columns is 2 and each column is 540 px; with 6 labels each column is 270 px.
		int columns = 4;
		if (tabArray.length <= columns) {
			columns = tabArray.length;
		}
		int columnWidth = dm.widthPixels / columns;
		// The grid is as wide as all its columns, e.g. 270 × 6 = 1620 px, so the surrounding
		// HorizontalScrollView can scroll it.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth * tabAdapter.getCount(), LinearLayout.LayoutParams.WRAP_CONTENT);
		gridView_tab.setLayoutParams(params);
		gridView_tab.setColumnWidth(dm.widthPixels / columns);
		gridView_tab.setStretchMode(GridView.NO_STRETCH);
		tabAdapter.setData(tabArray, curIndex);
		int columnCount = tabAdapter.getCount();
		gridView_tab.setNumColumns(columnCount);
	}

	/**
	 * @Description: 设置添加活动图
	 */
	private void setAddResumptionImg() {
		// The add button is shown only on the personal page.
		if (curIndex == 0) {
			topBar.changeRightImgDrawable(R.drawable.main_activtiy_add_normal);
		} else {
			topBar.setRightImgVisibility(View.GONE);
		}
	}

	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			// A tab click sets curIndex before calling setCurrentItem, so the resulting callback
			// sees the same index and skips a second switchFragment.
			if (curIndex != arg0) {
				curIndex = arg0;
				tabAdapter.setData(tabArray, curIndex);
				switchFragment(curIndex);
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	/**
	 * 标签改变监听
	 */
	private ResumptionRecordTabAdapter.OnRecordTabListener tabListener = new ResumptionRecordTabAdapter.OnRecordTabListener() {

		@Override
		public void onItemClick(String value, int index) {
			curIndex = index;
			tabAdapter.setData(tabArray, curIndex);
			viewpager.setCurrentItem(curIndex);
			// curIndex must stay a valid index into fragmentList, which has two entries.
			switchFragment(curIndex);
		}
	};

	/**
	 * 切换fragment
	 *
	 * @param position
	 */
	private void switchFragment(int position) {
		setAddResumptionImg();
		// Code 11 goes to the fragment at curIndex, which callers have already set to the new
		// position.
		sendMsg(11);
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// Shows the fragment at position and hides every other one in a single transaction.
		for (int i = 0; i < fragmentList.size(); i++) {
			Fragment fragment = fragmentList.get(i);
			if (i == position) {
				fragmentTransaction.show(fragment);
			} else {
				fragmentTransaction.hide(fragment);
			}
		}
		fragmentTransaction.commit();
	}

	@Override
	public Object doInBackground(int taskId, String param) throws HttpException {
		// Each task id maps to one web call made with the current user; an unknown id returns
		// null, which onSuccess ignores.
		switch (taskId) {
		case 18:
			return action.getPersonalResumptionList(eaApp.getCurUser(),
					pageIndex);
		case 22:
			return action.getGroupResumptionList(eaApp.getCurUser(), pageIndex);
		case 17:
			return action.deleteResumption(eaApp.getCurUser(),
					deleteResumption.getU_res_mainoid());
		default:
			break;
		}
		return null;
	}

	@Override
	public void onSuccess(int taskId, Object obiect) {
		super.onSuccess(taskId, obiect);
		// A null result is dropped, so the fragment gets neither data nor a failure message.
		if (obiect != null) {
			switch (taskId) {
			// List results go to the fragment that owns that list, under key "news_result" with
			// code 9, whichever page is currently shown.
			case 22:
				GetHuodongListRetInfo groupActivityListRetInfo = (GetHuodongListRetInfo) obiect;
				sendMsg(groupActivityListRetInfo, 9);
				break;
			case 18:
				GetPersonalResumptionRetInfo completeResumptionRetInfo = (GetPersonalResumptionRetInfo) obiect;
				sendMsg(completeResumptionRetInfo, 9);
				break;
			case 17:
				CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = (CommonAsyncTaskRetInfoVO) obiect;
				// The server message is shown either way; only a successful delete tells the
				// current fragment, with code 14, to update.
				if (commonAsyncTaskRetInfoVO.isSucc()) {
					dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
					sendMsg(14);
				} else {
					dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onFailure(int taskId, int state, Object object) {
		super.onFailure(taskId, state, object);
		// Code 10 reaches the fragment whether or not the failure carries an object.
		if (taskId == 18) {
			sendMsg(personalFragment, 10);
		}
		if (taskId == 22) {
			sendMsg(groupFragment, 10);
		}
	}

	@Override
	protected void initMessageHandler() {
		// Only code 1, posted by the push listener, is handled; it reloads the personal list at
		// the current pageIndex without resetting it.
		m_handler = new BaseActivity.MessageHandler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					showProgressDialog("");
					ResumptionRecordActivity.this.request(18, true);
				}
			}
		};
	}

	/**
	 * Targets the fragment at curIndex with an empty bundle.
	 */
	private void sendMsg(int action) {
		sendMsg(fragmentList.get(curIndex), action);
	}

	private void sendMsg(BaseFragment target, int action) {
		// Builds a message whose bundle is empty but never null.
		Message message = new Message();
		message.what = action;
		message.setData(new Bundle());
		target.onStateChanged(message);
	}

	/**
	 * Personal list data is always delivered to personalFragment.
	 */
	private void sendMsg(GetPersonalResumptionRetInfo retInfo, int action) {
		Message message = new Message();
		message.what = action;
		Bundle data = new Bundle();
		data.putSerializable("news_result", retInfo);
		message.setData(data);
		personalFragment.onStateChanged(message);
	}

	/**
	 * Group list data is always delivered to groupFragment.
	 */
	private void sendMsg(GetHuodongListRetInfo retInfo, int action) {
		Message message = new Message();
		message.what = action;
		Bundle data = new Bundle();
		data.putSerializable("news_result", retInfo);
		message.setData(data);
		groupFragment.onStateChanged(message);
	}

	@Override
	public void onChanged(Message msg) {
		if (msg != null) {
			// Codes 13 and 16 differ only in the list they load; a missing "isShow" reads as false
			// and a missing "pageIndex" as 0, so the request then fetches page 0.
			if (msg.what == 13) {
				Bundle bundle = msg.getData();
				boolean isShow = bundle.getBoolean("isShow");
				pageIndex = bundle.getInt("pageIndex");
				if (isShow) {
					showProgressDialog("");
				}
				request(18, true);
			} else if (msg.what == 14) {
				// The fragment supplies the record under key "item"; it is stored before task 17
				// starts.
				deleteResumption = (GetPersonalResumptionRetInfo.PersonalResumptionListItem) msg.getData().getSerializable("item");
				showProgressDialog("");
				request(17, true);
			} else if (msg.what == 16) {
				Bundle bundle = msg.getData();
				boolean isShow = bundle.getBoolean("isShow");
				pageIndex = bundle.getInt("pageIndex");
				if (isShow) {
					showProgressDialog("");
				}
				request(22, true);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 12 matches the request started from the top-bar add button; after a successful add,
		// the personal list reloads from the first page.
		if (resultCode == RESULT_OK && requestCode == 12) {
			showProgressDialog("");
			pageIndex = 0;
			request(18, true);
		}
	}

	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

		@Override
		public void onLeftTxtClicked() {

		}

		@Override
		public void onLeftImgClicked() {
			doFinish();
		}

		@Override
		public void onTitleClicked() {

		}

		@Override
		public void onRightTextClicked() {

		}

		@Override
		public void onRightImgClicked() {

			// Opens the add screen; its result returns to onActivityResult under code 12.
			doStartActivityForResult(ResumptionRecordActivity.this,
					AddResumptionActivity.class, 12);
		}
	};

	private UpdateUIListenner uiListenner = new UpdateUIListenner() {

		@Override
		public void notifyUIActivity(PushRetInfo retInfo) {
			// Only alert type "7" while the personal page is shown triggers a reload, which runs
			// in m_handler's handleMessage instead of directly here.
			if (retInfo.getAlerttype().equals("7")
					&& curIndex == 0) {
				Message message = new Message();
				message.what = 1;
				m_handler.sendMessage(message);
			}
		}

		@Override
		public void notifyChatActivity(MessageContent content) {
		}

	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops pushes from reaching this activity after it is destroyed.
		ListenerManager.getInstance().unRegisterListener(uiListenner);

	}
}
