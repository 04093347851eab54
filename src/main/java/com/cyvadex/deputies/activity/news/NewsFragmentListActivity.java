/*
 * Reads the table name, title and preselected category from the intent, fetches the category list
 * with request 10, then builds one fragment per category and ties a tab grid and a ViewPager to
 * the shared curIndex. Tab clicks and page swipes both update curIndex, redraw the highlighted
 * tab, scroll the tab strip and show only the chosen fragment. Fragments drive list loading by
 * sending message 11 through onChanged, which sets pageIndex and starts request 11. Each list
 * response comes back as message 9, and a failure goes to the current fragment as message 10.
 * fragmentList and the pager exist only after request 10 succeeds.
 */
package com.cyvadex.deputies.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.FragmentAdapter;
import com.cyvadex.deputies.adapter.home.ResumptionSeeTabAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one fragment per category tab. The tabs come from request 10 and sit in a grid inside a
 * horizontal scroll view. Fragments ask for pages through onChanged. Each page goes back to the
 * fragment of the tab it was asked for, and other messages to the fragment at curIndex.
 */
public class NewsFragmentListActivity extends BaseActivity implements BaseFragment.CallBacks {
	/**
	 * Selected tab; indexes tabList and fragmentList alike, and every message with no recorded tab
	 * goes to fragmentList.get(curIndex).
	 */
	private int curIndex = 0;/** 当前Tab页面索引   **/
	/**
	 * Built in onSuccess for request 10 in tabList order; null until then, so the sendMsg methods
	 * rely on that request having succeeded.
	 */
	private List<BaseFragment> fragmentList = null;

	private DisplayMetrics dm;
	private HorizontalScrollView horizontalScrollView;
	private ViewPager viewpager;
	private FragmentManager fragmentManager;/**fragment管理器**/
	private FragmentAdapter mFragmentAdapter;/**viewpage的适配器**/
	private ResumptionSeeTabAdapter tabAdapter;/**标题的适配器**/

	private GridView gridView_tab;/**tab控件  **/
	private ImageView img_tab;/*滑动提示图标*/
	private RelativeLayout linear_tab;

	//--Data------------------------------------------------
	private int scrollX;
	/**
	 * Page number last sent by a fragment in message 11; doInBackground reads this field when
	 * request 11 runs.
	 */
	private int pageIndex = 0;/**刷新列表参数**/

	/**
	 * Tabs visible at once: 4 by default, 3 for cv_iknow; it sets both the tab column width and
	 * the scroll step.
	 */
	private int tabMaxSize = 4;
	private GetUserPowerRetInfo.UserPowerInfo titleInfo;
	private String tableName;
	private String typeDesc;
	private List<GetDisByNameRetInfo.DisListItem> tabList; /**列表**/
	/** The tab each request 11 result was asked for. */
	private final Map<Object, Integer> resultTabs = Collections.synchronizedMap(new IdentityHashMap<Object, Integer>());
	//--Action----------------------------------------------
	private DeputiesAction action;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resumption_see);
		initView();
	}

	/**
	 * Must run after setContentView because it looks up views; the title extra wins over tableName
	 * for the heading, and tableName also sets tabMaxSize before getScreenDen divides by it.
	 */
	private void initView() {
		titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
		tableName = getIntent().getStringExtra("table");
		typeDesc = getIntent().getStringExtra("typeDesc");
		topBar = new TopBarViewHolder(NewsFragmentListActivity.this);
		if (titleInfo != null) {
			topBar.setTitleContent(titleInfo.getTitle());
		} else {
			if(tableName.equals("cv_referto")){
				topBar.setTitleContent(R.string.resumption_see_title);
				tabMaxSize = 4;
			}else if(tableName.equals("cv_iknow")){
				topBar.setTitleContent(R.string.informed_list_title);
				tabMaxSize = 3;
			}else if(tableName.equals("cv_inform")){
				topBar.setTitleContent(R.string.notification_list_title);
				tabMaxSize = 4;
			}
		}
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		linear_tab = (RelativeLayout) findViewById(R.id.linear_tab);
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
		gridView_tab = (GridView) findViewById(R.id.gridView_tab);
		img_tab = (ImageView) findViewById(R.id.img_tab);

		action = new DeputiesAction(this);
		tabList = new ArrayList<>();
		getScreenDen();
		horizontalScrollView.setHorizontalScrollBarEnabled(false);

		showProgressDialog("");
		// Loads the categories; every tab and fragment is built only when this request succeeds.
		request(10, true);
	}


	/**
	 * 设置tab群组个数
	 */
	private void setTypeValue(int typeposition) {
		int size = tabList.size();
		int mScreenCol = tabMaxSize;/*设置显示个数*/
		// Fewer tabs than tabMaxSize share the full width, while more tabs keep a fixed width and
		// overflow into the scroll view. On a 1080 px screen with tabMaxSize 4, 3 tabs get 360 px
		// each in a 1080 px grid, and 6 tabs get 270 px each in a 1620 px grid.
		if (size > 0 && size <= mScreenCol) {
			mScreenCol = tabList.size();
		}
		int gvw = dm.widthPixels / mScreenCol;/*每项宽度=屏幕宽度/显示的个数*/
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				gvw * tabAdapter.getCount(),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		gridView_tab.setLayoutParams(params);
		gridView_tab.setColumnWidth(dm.widthPixels / mScreenCol);/*设置每项的宽度*/
		gridView_tab.setStretchMode(GridView.NO_STRETCH);
		tabAdapter.setData(tabList, typeposition);
		// One column per item keeps all tabs in a single row.
		int col = tabAdapter.getCount();/*设置列数，每个设置一列*/
		gridView_tab.setNumColumns(col);
	}

	/**
	 * 计算屏幕尺寸及tab滚动步长
	 */
	private void getScreenDen() {
		// dm holds the width used for tab sizing; scrollX is one tab's width at tabMaxSize
		// columns, e.g. 1080 / 4 = 270 px.
		dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		//屏幕宽度
		scrollX = wm.getDefaultDisplay().getWidth() / tabMaxSize;
	}

	/**
	 * 切换fragment
	 * @param index
	 */
	private void switchFragment(int index) {
		// Tabs below tabMaxSize are already visible, so the strip rests at its start; past that it
		// moves one step per extra tab. With tabMaxSize 4, index 5 scrolls 2 × 270 = 540 px, so
		// the tab spanning 1350–1620 px sits at the right edge.
		if (index < tabMaxSize) {
			horizontalScrollView.smoothScrollTo(0, 0);
		} else {
			/**移动距离**/
			int scroX = scrollX * (index - tabMaxSize + 1);
			horizontalScrollView.smoothScrollTo(scroX, 0);
		}
		// The "more tabs" arrow is hidden while the last tab is selected or all tabs fit on screen.
		if (index == tabList.size() - 1 || tabList.size() <= tabMaxSize) {
			img_tab.setVisibility(View.GONE);
		} else {
			img_tab.setVisibility(View.VISIBLE);
		}
		// Shows only the selected fragment and hides all the others in one transaction, on top of
		// the ViewPager's own page change.
		FragmentTransaction ft = fragmentManager.beginTransaction();
		for (int i = 0; i < fragmentList.size(); i++) {
			Fragment fragment = fragmentList.get(i);
			if (i == index) {
				ft.show(fragment);
			} else {
				ft.hide(fragment);
			}
		}
		ft.commit();
	}


	/**
	 * Sends a bare message carrying tableName to the current tab's fragment; it is used with 8
	 * after a tab is chosen and with 10 after request 11 fails.
	 */
	private void sendMsg(int what) {
		Message message = new Message();
		message.what = what;
		Bundle data = new Bundle();
		data.putString("tableName", tableName);
		message.setData(data);
		fragmentList.get(curIndex).onStateChanged(message);
	}

	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// A swipe updates the same state as a tab click but sends no message 8.
			if (curIndex != position) {
				curIndex = position;
				tabAdapter.setData(tabList, curIndex);
				/*滑动tab项*/
				switchFragment(curIndex);
			}
		}
	};

	/**
	 * list 消息传递
	 */
	private ResumptionSeeTabAdapter.OnSeeTabListener tabListener = new ResumptionSeeTabAdapter.OnSeeTabListener() {
		@Override
		public void onItemClick(GetDisByNameRetInfo.DisListItem type, int position) {
			// A click on the tab that is already selected does nothing.
			if (curIndex != position) {
				curIndex = position;
				tabAdapter.setData(tabList,curIndex);
				// setCurrentItem fires onPageSelected, which finds curIndex already equal and
				// returns, so switchFragment runs only once here.
				viewpager.setCurrentItem(curIndex);
				switchFragment(curIndex);
				sendMsg(8);
			}
		}
	};

	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener
			= new TopBarViewHolder.OnTopButtonClickedListener() {

		@Override
		public void onTitleClicked() {

		}

		@Override
		public void onLeftTxtClicked() {

		}

		@Override
		public void onLeftImgClicked() {
			NewsFragmentListActivity.this.doFinish();
		}

		@Override
		public void onRightTextClicked() {

		}

		@Override
		public void onRightImgClicked() {

		}
	};

	//发送消息
	private void sendMsg(GetNewsListRetInfo response, int what, int index) {
		// Unlike the other overloads, this targets the fragment at the given index rather than
		// curIndex.
		Message message = new Message();
		message.what = what;
		Bundle data = new Bundle();
		data.putSerializable("news_result", response);/*list*/
		message.setData(data);
		fragmentList.get(index).onStateChanged(message);
	}

	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException {
		// Request 10 fetches the categories for tableName; request 11 fetches page pageIndex of
		// the current tab's category, with the three trailing filters empty.
		Object result = null;
		switch (requestCode){
			case 10://获取Fragment分类标题
				result = action.getDisByName(eaApp.getCurUser(), tableName);
				break;
			case 11:
				// curIndex is copied once so that the category asked for and the tab recorded in
				// resultTabs agree, even if the user switches tabs during the call.
				int index = curIndex;
				result = action.getNewsList(eaApp.getCurUser(), pageIndex,
						tableName, tabList.get(index).getCodeid(),"", "", "");
				if (result != null) {
					// Keyed by the response object itself, because the map compares identity; a
					// null result records nothing.
					resultTabs.put(result, index);
				}
				break;
		}
		return result;
	}

	/*获取当前切换id*/
	private void getCurrIndex(){
		// typeDesc from the intent preselects the tab whose codeid equals it; with no match or no
		// extra, curIndex keeps its value, which is 0 on first load.
		if(!TextUtils.isEmpty(typeDesc)){
			for (int i = 0; i < tabList.size(); i++) {
				if(tabList.get(i).getCodeid().equals(typeDesc)){
					curIndex = i;
					break;
				}
			}
		}
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		if (result != null) {
			switch (requestCode){
				case 10:
					GetDisByNameRetInfo info = (GetDisByNameRetInfo) result;/*消息接受*/
					if (info.isSucc()) {
						dismissProgressDialog("");
						// tabList now refers to the response's list; the old empty list is only
						// cleared, not reused.
						tabList.clear();
						tabList = info.getDataList();
						getCurrIndex();/*切换对应的id*/
						// Order matters: curIndex is resolved before the adapter is built with it,
						// and setTypeValue reads the adapter's count.
						tabAdapter = new ResumptionSeeTabAdapter(NewsFragmentListActivity.this, tabList,curIndex);
						tabAdapter.setOnSeeTabListener(tabListener);
						gridView_tab.setAdapter(tabAdapter);
						setTypeValue(curIndex);
						// With a single category the whole tab bar is hidden.
						if(tabList.size()>1){
							linear_tab.setVisibility(View.VISIBLE);
						}else{
							linear_tab.setVisibility(View.GONE);
						}
						fragmentList = new ArrayList<>();
						BaseFragment fragment = null;
						// One fragment per category in the same order: codeid 4 of cv_referto gets
						// NewsTvFragment, codeid 3 of cv_inform gets NoticeNewsListFragment, and
						// any other gets NewsListFragment.
						for (GetDisByNameRetInfo.DisListItem item : tabList) {
							if(item.getCodeid().equals("4") && tableName.equals("cv_referto")){
								NewsTvFragment newsTvFragment = new NewsTvFragment();
								fragment = newsTvFragment;
							}else if(item.getCodeid().equals("3") && tableName.equals("cv_inform")){
								NoticeNewsListFragment noticeFragment = new NoticeNewsListFragment();
								fragment = noticeFragment;
							}else{
								NewsListFragment newsListFragment = new NewsListFragment();
								fragment = newsListFragment;
							}
							fragmentList.add(fragment);
						}
						if (fragmentList.size() <= tabMaxSize) {
							img_tab.setVisibility(View.GONE);
						} else {
							img_tab.setVisibility(View.VISIBLE);
						}
						fragmentManager = getSupportFragmentManager();
						viewpager = (ViewPager) findViewById(R.id.viewpager);
						mFragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);/*加载fragment控件*/
						/*设置适配器*/
						viewpager.setAdapter(mFragmentAdapter);
						/*页面切换监听*/
						viewpager.setOnPageChangeListener(onPageChangeListener);
						// The limit equals the page count, so the ViewPager keeps every fragment
						// rather than destroying pages far from the current one.
						viewpager.setOffscreenPageLimit(fragmentList.size());
						viewpager.setCurrentItem(curIndex);
						switchFragment(curIndex);
						// With no categories fragmentList is empty and get(curIndex) would throw,
						// so message 8 is skipped.
						if (!fragmentList.isEmpty()) {
							sendMsg(8);
						}
					} else {
						// The dialog closes with the server message, and no tabs or fragments are
						// built.
						dismissProgressDialog(info.getMsg());
					}
					break;
				// Message 9 carries the list response; remove also drops the entry, so the map
				// only holds requests still waiting.
				case 11:
					// Goes to the tab it was asked for, even after a switch to another tab.
					sendMsg((GetNewsListRetInfo) result, 9, resultTabs.remove(result));
					break;
			}
		}
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {
		super.onFailure(requestCode, state, result);
		// Request 11 failures are forwarded as message 10, with or without a result object.
			switch (requestCode) {
				case 11:
					sendMsg(10);
					break;
			}
	}

	@Override
	protected void initMessageHandler() {

	}

	@Override
	public void onChanged(Message msg) {
		// Fragments ask for a page with message 11 carrying pageIndex and isShow. pageIndex is
		// stored because doInBackground reads the field, and isShow decides whether a progress
		// dialog covers the load. Other message codes are ignored.
		if (msg != null) {
			switch (msg.what) {
				case 11:
					Bundle data = msg.getData();
					boolean isShow = data.getBoolean("isShow");
					pageIndex = data.getInt("pageIndex");
					if (isShow) {
						showProgressDialog("");
					}
					request(11, true);//刷新列表
					break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An item returned with RESULT_OK is forwarded as message 20 to the current tab's
		// fragment.
		if (resultCode == Activity.RESULT_OK) {
			GetNewsListRetInfo.NewsListItem item = (GetNewsListRetInfo.NewsListItem) data.getSerializableExtra("news");
			sendMsg(item, 20);
		}
	}

	private void sendMsg(GetNewsListRetInfo.NewsListItem response, int what) {
		// Same shape as the response overload, but it carries a single item and always targets
		// curIndex.
		Message message = new Message();
		message.what = what;
		Bundle data = new Bundle();
		data.putSerializable("news_result", response);/*list*/
		message.setData(data);
		fragmentList.get(curIndex).onStateChanged(message);
	}
}
