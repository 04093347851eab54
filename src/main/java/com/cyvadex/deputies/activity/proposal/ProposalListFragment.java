/*
 * Holds and shows one tab's proposal list in a pull-to-refresh scroll view, fetching data only
 * through its host. It sends GET_PROPOSAL_LIST with isShow and pageIndex to mCallBack.onChanged.
 * The outcome arrives in onStateChanged: 8 requests a first load if nothing is held, 9 carries a
 * response that replaces or extends currProposalList, and 10 only ends the refresh. stateRefresh,
 * set by the last pull, decides whether a response replaces the list or is appended to it.
 */
package com.cyvadex.deputies.activity.proposal;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.proposal.ProposalDetailedListAdapter;
import com.cyvadex.deputies.component.ProposalTypePopup;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 建议列表
 */
public class ProposalListFragment extends BaseFragment {

	/**
	 * Bundle key under which the host puts the list response for message 9.
	 */
	public static final String RESULT = "news_result";
	/**
	 * Value of msg.what that the host's onChanged treats as a list request.
	 */
	public static final int GET_PROPOSAL_LIST = 11;
	private PullToRefreshScrollView pullToRefreshLayout;// 刷新控件
	/**
	 * Starts at 1, is reset to 1 on pull-down and on pull-up is set to the page after the full pages
	 * of 30 already loaded; it is sent to the host as the start value.
	 */
	public int pageIndex = 1;// 分页页码
	private ScrollView scrollLayout;// 刷新内容布局
	private View rootView;// 当前view控件
	private MyListView my_listview;// 建议列表
	private ProposalDetailedListAdapter adapter;// 建议列表适配器
	private ProposalTypePopup typePopup;// 建议类型选择框
	/**
	 * Created in onCreateView; onStateChanged depends on it, so no message may arrive before the
	 * view exists.
	 */
	private List<GetProposalListRetInfo.ProposalInfo> currProposalList;// 建议数据

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_resumption_record, container, false);
		initView();
		return rootView;
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		pullToRefreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
		scrollLayout = pullToRefreshLayout.getRefreshableView();
		my_listview = (MyListView) rootView.findViewById(R.id.my_listview);

		currProposalList = new ArrayList<>();
		typePopup = new ProposalTypePopup(mActivity.get());
		// The activity's onDismissListener is attached here; onTypeClick dims the window before
		// showing this popup.
		typePopup.setOnDismissListener(mActivity.get().onDismissListener);

		adapter = new ProposalDetailedListAdapter(mActivity.get(), currProposalList);
		adapter.setOnProposalDetailedListListener(listListener);
		my_listview.setAdapter(adapter);

		if (scrollLayout != null) {
			scrollLayout.scrollTo(0, 0);
			scrollLayout.smoothScrollTo(0, 0);
		}
	}

	/**
	 * 获取数据
	 */
	private void getProposalList(boolean isShow) {
		Message msg = new Message();
		msg.what = GET_PROPOSAL_LIST;
		Bundle bu = new Bundle();
		bu.putBoolean("isShow", isShow);
		bu.putInt("pageIndex", pageIndex);
		msg.setData(bu);
		mCallBack.onChanged(msg);
	}

	@Override
	protected void initMessageHandler() {

	}

	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException {
		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {
	}

	/**
	 * 刷新操作
	 */
	private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
	/**
	 * stateRefresh starts as PULL_FROM_START, so the first load replaces the list; each pull
	 * stores its direction for onStateChanged.
	 */
	private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			// 下拉刷新操作
			if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
				pageIndex = 1;

			} else {// 上拉加载更多
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
				// E.g. with 65 items, 65 / 30 + 1 = 3 is requested, the page that already holds
				// items 61 to 65; onStateChanged drops those before appending.
				pageIndex = currProposalList.size() / 30 + 1;
			}
			getProposalList(false);
		}
	};

	@Override
	public void onStateChanged(Message msg) {
		if (msg != null) {
			if (msg.what == 8) {
				// Only an empty list triggers a load, so returning to a tab keeps its items, while
				// a tab whose load returned nothing loads again each time it is selected.
				if (currProposalList.size() == 0) {
					// 首次进入界面时加载页面数据
					getProposalList(true);
				}
			} else if (msg.what == 9) {
				final Bundle bu = msg.getData();
				mActivity.get().dismissProgressDialog("");
				GetProposalListRetInfo retInfo = (GetProposalListRetInfo) bu.getSerializable(RESULT);
				// A pull-down or first load replaces the list; a failed response empties it and
				// shows the server message.
				if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
					if (retInfo.isSucc()) {
						currProposalList.clear();
						currProposalList.addAll(retInfo.getResult());
					} else {
						currProposalList.clear();
						if (retInfo != null) {
							CommonUtils.showToast(mActivity.get(), retInfo.getMsg(), Toast.LENGTH_LONG);
						}
					}
				} else {
					if (retInfo.isSucc()) {
						int size = currProposalList.size();
						// Trims a partial last page before appending, e.g. 65 items give remainder
						// 5, so items 65 down to 61 are removed and page 3 is added after the 60
						// kept; with a multiple of 30 nothing is removed.
						int remainder = currProposalList.size() % 30;
						if (remainder > 0) {
							for (int i = 1; i <= remainder; i++) {
								currProposalList.remove(size - i);
							}
						}
						currProposalList.addAll(retInfo.getResult());
					} else {
						if (retInfo != null) {
							// Steps back a page; the next pull-up asks for the same page again.
							pageIndex -= 1;
							CommonUtils.showToast(mActivity.get(), retInfo.getMsg(), Toast.LENGTH_LONG);
						}
					}
				}
				// Success and failure alike refresh the adapter and reset the pull indicator.
				adapter.setData(currProposalList);
				pullToRefreshLayout.onRefreshComplete();
			} else if (msg.what == 10) {
				pullToRefreshLayout.onRefreshComplete();
			}
		}
	}

	// 建议列表
	private ProposalDetailedListAdapter.OnProposalDetailedListListener listListener = new ProposalDetailedListAdapter.OnProposalDetailedListListener() {
		@Override
		public void onItemClick(GetProposalListRetInfo.ProposalInfo item) {
			mActivity.get().doStartActivity(mActivity.get(), ProposalDetailActivity.class, "currProposal", item);
		}

		@Override
		public void onTypeClick(GetProposalListRetInfo.ProposalInfo item) {
			// Dims the window to half opacity while the type popup is open.
			mActivity.get().setWindowAlpha(0.5f);
			typePopup.setInfo(item);
			typePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
		}
	};
}
