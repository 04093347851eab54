/*
 * Shows proposals under two fixed tabs, all and own, each backed by its own ProposalListFragment
 * in a ViewPager, with a horizontally scrolled GridView as the tab strip. Tab clicks and page
 * swipes both set curIndex, sync the tab adapter, show only the chosen fragment and send it
 * message 8. A fragment asks for data by calling onChanged with GET_PROPOSAL_LIST. The activity
 * then records the current tab as requestIndex and runs request 503. It routes a response back as
 * message 9 to the tab it was made for, or sends message 10 to the current tab on failure.
 */
package com.cyvadex.deputies.activity.proposal;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvadex.common.library.webapi.vo.request.proposal.GetProposalListInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalListRetInfo;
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
 * 建议列表
 */
public class ProposalListActivity extends BaseActivity implements BaseFragment.CallBacks {

	private ImageView img_tab, img_add;
	private GridView gridView_tab;
	private RelativeLayout linear_tab;
	private List<GetDisByNameRetInfo.DisListItem> tabList;// tab分类集合
	private DisplayMetrics dm;
	private ResumptionSeeTabAdapter tabAdapter;// tab适配器
	private ViewPager viewpager;
	/**
	 * Index of the selected tab and page; sendMsg(int) always targets this fragment, and onSuccess
	 * falls back to it.
	 */
	private int curIndex = 0;// 默认当前选择列
	private List<BaseFragment> fragmentList = null;
	private FragmentAdapter mFragmentAdapter;
	private FragmentManager fragmentManager;
	private HorizontalScrollView horizontalScrollView;
	/**
	 * Number of tabs that share the screen width; with more tabs the strip must scroll and img_tab
	 * is shown as a hint.
	 */
	private int tabMaxSize = 4;// tab最大个数
	/**
	 * Screen width divided by tabMaxSize, e.g. 1080 / 4 = 270 px; switchFragment scrolls the strip
	 * by whole multiples of it.
	 */
	private int scrollX;// 滚动条每次滚动的位移量
	private DeputiesAction action;// 接口请求
	/**
	 * Start value for the next list request, copied from the fragment's bundle in onChanged and
	 * sent through setStart.
	 */
	private int pageIndex = 0;
	// 发起请求的tab序号, 及每个返回结果对应的tab序号
	private int requestIndex = 0;
	/**
	 * Maps each response object, by identity rather than equals, to the tab index it was requested
	 * for, so onSuccess can hand it to the right fragment even if curIndex has changed since.
	 * Entries are put in doInBackground and removed in onSuccess; the synchronized wrapper keeps
	 * these two calls from corrupting the map whatever threads they run on.
	 */
	private final Map<Object, Integer> resultIndex = Collections.synchronizedMap(new IdentityHashMap<Object, Integer>());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resumption_see);
		initView();
	}

	private void initView() {
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.proposal_list_title);
		topBar.changeRightImgDrawable(R.drawable.news_search_img);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		linear_tab = (RelativeLayout) findViewById(R.id.linear_tab);
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
		gridView_tab = (GridView) findViewById(R.id.gridView_tab);
		img_tab = (ImageView) findViewById(R.id.img_tab);
		img_add = (ImageView) findViewById(R.id.img_add);
		action = new DeputiesAction(this);

		tabList = new ArrayList<GetDisByNameRetInfo.DisListItem>();
		img_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doStartActivity(ProposalListActivity.this, AddProposalActivity.class);
			}
		});
		getScreenDen();
		horizontalScrollView.setHorizontalScrollBarEnabled(false);

		initData();
	}

	// 加载分类数据
	private void initData() {
		img_add.setVisibility(View.VISIBLE);
		// Each tab's codeid becomes the isMy filter of that tab's list request in doInBackground.
		GetDisByNameRetInfo.DisListItem disListItem = new GetDisByNameRetInfo.DisListItem();
		disListItem.setCodename("所有建议");
		disListItem.setCodeid("");
		tabList.add(disListItem);
		GetDisByNameRetInfo.DisListItem disListItem1 = new GetDisByNameRetInfo.DisListItem();
		disListItem1.setCodename("我的建议");
		disListItem1.setCodeid("1");
		tabList.add(disListItem1);

		tabAdapter = new ResumptionSeeTabAdapter(ProposalListActivity.this, tabList, curIndex);
		tabAdapter.setOnSeeTabListener(tabListener);
		gridView_tab.setAdapter(tabAdapter);
		// Must run after tabList is filled and tabAdapter is created, since setTypeValue divides
		// by the tab count and sizes the grid from the adapter.
		setTypeValue(curIndex);

		// With the two tabs added above, this branch always makes the strip visible.
		if(tabList.size()>1){
			linear_tab.setVisibility(View.VISIBLE);
		}else{
			linear_tab.setVisibility(View.GONE);
		}

		// One fragment per tab, in the same order, so a tab index is also the page and fragment
		// index used by switchFragment and both sendMsg methods.
		fragmentList = new ArrayList<BaseFragment>();
		for (GetDisByNameRetInfo.DisListItem item : tabList) {
			ProposalListFragment fragment = new ProposalListFragment();
			fragmentList.add(fragment);
		}
		if (fragmentList.size() <= tabMaxSize) {// 判断当前列表是否还有隐藏的列表
			img_tab.setVisibility(View.GONE);
		} else {
			img_tab.setVisibility(View.VISIBLE);
		}

		fragmentManager = getSupportFragmentManager();
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		mFragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
		viewpager.setAdapter(mFragmentAdapter);
		viewpager.setOnPageChangeListener(onPageChangeListener);
		// Keeps every page alive, so moving between tabs does not destroy a fragment along with
		// its loaded list.
		viewpager.setOffscreenPageLimit(fragmentList.size());
		viewpager.setCurrentItem(curIndex);

		// 初始化页面
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					// The fragment's onStateChanged reads currProposalList, which only exists
					// after its onCreateView. This short sleep runs off the main thread, so the
					// first switchFragment and message 8 reach onPostExecute only after this
					// onCreate has returned.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				// Shows the initial tab and sends message 8, which makes that fragment load its
				// first page if its list is empty.
				switchFragment(curIndex);
				sendMsg(8);
			}
		}.execute();
	}

	// 获得分辨率
	private void getScreenDen() {
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		scrollX = screenWidth / tabMaxSize;
	}

	// 设置选择列表
	private void setTypeValue(int curPosition) {
		// At most tabMaxSize columns share the screen width: with two tabs on a 1080 px display,
		// count is 2 and each column is 540 px; with six tabs it would be 4 columns of 270 px.
		// tabList must not be empty here, since count is a divisor.
		int count = tabList.size() > tabMaxSize ? tabMaxSize : tabList.size();
		int columnWidth = dm.widthPixels / count;
		// The grid is made as wide as all its columns, so tabs past tabMaxSize lie beyond the
		// screen edge instead of being squeezed.
		int totalWidth = columnWidth * tabAdapter.getCount();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		gridView_tab.setLayoutParams(params);
		gridView_tab.setColumnWidth(dm.widthPixels / count);// 设置列表项宽
		gridView_tab.setStretchMode(GridView.NO_STRETCH);

		tabAdapter.setData(tabList, curPosition);
		count = tabAdapter.getCount();
		// A single row: the column count equals the adapter's item count after setData.
		gridView_tab.setNumColumns(count);
	}

	/**
	 * 切换每一项列表
	 *
	 * @param position 当前选择项
	 */
	private void switchFragment(int position) {
		// While the selected tab is among the first tabMaxSize, the strip returns to its start.
		// Otherwise it scrolls so the selected tab is the last one visible, e.g. position 5 with
		// scrollX 270 gives 270 * (5 - 4 + 1) = 540 px.
		if (position < tabMaxSize) {
			horizontalScrollView.smoothScrollTo(0, 0);
		} else {// 自动滚动
			int scrollW = scrollX * (position - tabMaxSize + 1);
			horizontalScrollView.smoothScrollTo(scrollW, 0);
		}

		// 判断当前列表是否已经显示到最后一列
		if (position == tabList.size() - 1 || tabList.size() <= tabMaxSize) {
			// The hint arrow is hidden on the last tab, or when all tabs fit on screen.
			img_tab.setVisibility(View.GONE);
		} else {
			img_tab.setVisibility(View.VISIBLE);
		}

		// Shows only the selected fragment and hides all others in one transaction.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (int i = 0; i < fragmentList.size(); i++) {
			Fragment fragment = fragmentList.get(i);
			if (i == position) {
				transaction.show(fragment);
			} else {
				transaction.hide(fragment);
			}
		}
		transaction.commit();
	}

	// viewPager切换到每一页
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int arg0) {
			// A tab click sets curIndex before calling setCurrentItem, so the page change it
			// causes is skipped here and the tab is not switched and loaded twice.
			if (curIndex != arg0) {
				curIndex = arg0;
				tabAdapter.setData(tabList, curIndex);
				switchFragment(curIndex);
				sendMsg(8);
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	// 点击gridView显示对应的fragment
	private ResumptionSeeTabAdapter.OnSeeTabListener tabListener = new ResumptionSeeTabAdapter.OnSeeTabListener() {
		@Override
		public void onItemClick(GetDisByNameRetInfo.DisListItem item, int position) {
			// Order matters: curIndex is set before setCurrentItem, so onPageSelected sees no
			// change and the switch and message 8 happen only here.
			curIndex = position;
			tabAdapter.setData(tabList, curIndex);
			viewpager.setCurrentItem(curIndex);
			switchFragment(curIndex);
			sendMsg(8);
		}
	};

	@Override
	protected void initMessageHandler() {

	}

	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException {
		switch (requestCode) {
			case 503:
				// Copies requestIndex, set from curIndex in onChanged, so the filter sent and the
				// index stored in resultIndex are the same value.
				int index = requestIndex;
				GetProposalListInfo getProposalListInfo = new GetProposalListInfo();
				// Users of type "2" request with the login "admin"; all others use their own
				// login.
				if (eaApp.getCurUser().getUsertype().equals("2")) {
					getProposalListInfo.setUserLogin("admin");
				} else {
					getProposalListInfo.setUserLogin(eaApp.getCurUser().getUsr_login());
				}
				// 30 matches the page size ProposalListFragment uses to compute its next page and
				// trim a partial page.
				getProposalListInfo.setLimit(30);
				// The filter comes from the tab that asked for this request.
				getProposalListInfo.setIsMy(tabList.get(index).getCodeid());
				getProposalListInfo.setStart(pageIndex);
				getProposalListInfo.setQuery("");
				getProposalListInfo.setCompanyId("");
				// Only a non-null response is recorded; onSuccess looks it up by this same object.
				Object ret = action.getProposalList(getProposalListInfo);
				if (ret != null)
					resultIndex.put(ret, index);
				return ret;
		}

		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		if (result != null) {
			switch (requestCode) {
				case 503:// 建议列表查询
					GetProposalListRetInfo retInfo = (GetProposalListRetInfo) result;
					// Delivered to the fragment that asked for it.
					Integer index = resultIndex.remove(result);
					// Falls back to the current tab when the response has no recorded index.
					sendMsg(retInfo, 9, index != null ? index : curIndex);
					break;
			}
		}
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {
		super.onFailure(requestCode, state, result);
			switch (requestCode) {
				case 503:// 建议列表查询
					// A failure always goes to the current tab's fragment, which only ends its
					// refresh animation.
					sendMsg(10);
					break;
			}
	}

	/**
	 * 发送内容
	 *
	 * @param retInfo 返回的数据信息
	 * @param msgCode 消息码
	 */
	private void sendMsg(GetProposalListRetInfo retInfo, int msgCode, int index) {
		Message msg = new Message();
		msg.what = msgCode;
		Bundle bu = new Bundle();
		bu.putSerializable(ProposalListFragment.RESULT, retInfo);
		msg.setData(bu);
		// index must be a valid tab index; the fragment reads the response from the bundle under
		// RESULT.
		fragmentList.get(index).onStateChanged(msg);
	}

	/**
	 * 发送内容
	 *
	 * @param msgCode 消息码
	 */
	private void sendMsg(int msgCode) {
		Message msg = new Message();
		msg.what = msgCode;
		Bundle bu = new Bundle();
		msg.setData(bu);
		// Messages without data, 8 and 10, go only to the currently selected fragment.
		fragmentList.get(curIndex).onStateChanged(msg);
	}

	/**
	 * 建议列表
	 */
	@Override
	public void onChanged(Message msg) {
		if (msg != null) {
			switch (msg.what) {
				case ProposalListFragment.GET_PROPOSAL_LIST:
					Bundle bu = msg.getData();
					boolean isShow = bu.getBoolean("isShow");
					// Takes the fragment's page and assumes the request comes from the selected
					// tab, so requestIndex becomes curIndex before request 503 starts.
					pageIndex = bu.getInt("pageIndex");
					requestIndex = curIndex;
					// The fragment passes true only for its first load, so pull-to-refresh
					// requests run without the progress dialog.
					if (isShow)
						showProgressDialog("");
					request(503, true);
					break;

			}
		}
	}

	//系统菜单点击事件处理器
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
			doStartActivity(ProposalListActivity.this, ProposalSearchActivity.class);
		}

		@Override
		public void onTitleClicked() {
		}

		@Override
		public void onRightTextClicked() {
		}
	};
}
