/*
 * Lists the current user's collected news in pages of 30 inside a pull-to-refresh scroll view.
 * Pulling down reloads the first page and pulling up appends the next one. doInBackground,
 * onSuccess and onFailure are keyed by the codes passed to request. Code 38 fetches a page through
 * getNewsCollectionList, and code 14 calls collectionNews with 0 for currNews, which the list
 * listener sets before it opens the details or the delete confirmation. onActivityResult applies
 * changes made in NewsDetailActivity back to the list.
 */
package com.cyvadex.deputies.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.news.NewsDetailActivity;
import com.cyvadex.deputies.adapter.home.NewsListAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收藏的界面
 */
public class CollectionListActivity extends BaseActivity{
	private PullToRefreshScrollView pullToRefreshLayout;
	private ScrollView scrollLayout;
	private MyListView my_listview;
	
	
	private List<GetNewsListRetInfo.NewsListItem> newsList;
	private NewsListAdapter adapter;
	
	/**
	 * Zero-based page number sent with request 38; on success it is overwritten by the page index
	 * the server returns.
	 */
	private int pageIndex = 0;
	/**
	 * Records which end the last refresh came from, so that onSuccess knows whether to replace the
	 * list or append to it.
	 */
	private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;//刷新的模式
	private GetNewsListRetInfo.NewsListItem currNews;

	private DeputiesAction action;
	
	/** 是否删除收藏的框 */
	private AlertPopup deletePopup;
	
	private NewsListAdapter.OnNewsListListener newsListListener = new NewsListAdapter.OnNewsListListener() {
		@Override
		public void onItemClick(GetNewsListRetInfo.NewsListItem vo, int position) {
			currNews = vo;
			vo.setPosition(position);
			vo.setTableName("");
			// The item is sent to NewsDetailActivity with request code 11 and its list position,
			// and onActivityResult later uses that position to update the row.
			doStartActivityForResult(CollectionListActivity.this, NewsDetailActivity.class,11, "news",vo);
		}

		@Override
		public void onDeleteClick(GetNewsListRetInfo.NewsListItem vo) {
			currNews = vo;
			// Dims the window to half opacity behind the confirmation popup.
			setWindowAlpha(0.5f);
    		deletePopup.setValue(getResources().getString(R.string.mine_collection_delete_hint));
    		deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
		}
	};
	
	private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
				pageIndex = 0;
			} else {
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
				// A pull-up derives the next page from the rows already held. With 65 rows, 65 /
				// 30 = 2, so page 2 is requested again to fill in its missing rows.
				pageIndex = newsList.size() / 30;
			}
			request(38 , true);
		}
	};
	
	private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener() {
		@Override
		public void onOk() {
			deletePopup.dismiss();
			showProgressDialog("");
			// Request 14 removes currNews from the collection, and onSuccess drops it from the
			// list only when the server reports success.
			request(14,true);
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
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_graceful_list);
		initView();
	}
	
	private void initView(){
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.mine_collection);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		
		pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
		scrollLayout = pullToRefreshLayout.getRefreshableView();
		
		my_listview = (MyListView) findViewById(R.id.my_listview);
		
		newsList = new ArrayList<GetNewsListRetInfo.NewsListItem>();
   	 	adapter = new NewsListAdapter(this,newsList);
   	 	adapter.setOnNewsListListener(newsListListener);
		my_listview.setAdapter(adapter);
		
		deletePopup = new AlertPopup(this);
		deletePopup.setOnAlertListener(onDeleteListener);
		deletePopup.setOnDismissListener(onDismissListener);
		
		action = new DeputiesAction(this);
		
		showProgressDialog("");
		// On the first load stateRefresh is still PULL_FROM_START, so the response replaces the
		// list.
		request(38, true);
		
		if (scrollLayout != null) {
			scrollLayout.scrollTo(0, 0);
			scrollLayout.smoothScrollTo(0, 0);
        }

	}
	
	@Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
		switch (requestCode) {
		case 38:
			return action.getNewsCollectionList(eaApp.getCurUser(),pageIndex);
		case 14:
			// currNews is always set by the list listener before the delete popup can trigger this
			// request.
			return action.collectionNews(eaApp.getCurUser(), currNews.getNewstablename(),currNews.getNewsmainoid(),0);
		}
		return null;
	}
	
    @Override
    public void onSuccess(int requestCode, Object result) {
    	super.onSuccess(requestCode, result);
    	if (result != null) {
			switch (requestCode) {
			case 38:
				dismissProgressDialog("");
				GetNewsListRetInfo info = (GetNewsListRetInfo) result;
				// A pull-down replaces the whole list on success, and on failure it empties the
				// list and shows the server message.
				if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
					if(info.isSucc()){
						newsList.clear();
						pageIndex = info.getDataPageIndex();
	   					newsList.addAll(info.getDataList());
					}else{
						newsList.clear();
						if(info != null){
							CommonUtils.showToast(this, info.getMsg(), Toast.LENGTH_LONG);
						}
					}
				} else {
					if(info.isSucc()){
						//每次计算摘掉上次多加的数量,防止重复
						int rows = newsList.size();
						// With 65 rows, 65 % 30 = 5, so the rows at indices 64 down to 60 are
						// removed, leaving 60, and then the reloaded page is appended.
						int pageRows = newsList.size() % 30;
						if(pageRows > 0){
							for(int i=1; i<=pageRows; i++){
								newsList.remove(rows-i);
							}
						}
						pageIndex = info.getDataPageIndex();
						newsList.addAll(info.getDataList());
					}else{
						if(info != null){
							// A failed append steps pageIndex back by one.
							pageIndex--;
							CommonUtils.showToast(this, info.getMsg(), Toast.LENGTH_LONG);
						}
					}
				}	
				adapter.setData(newsList);
				pullToRefreshLayout.onRefreshComplete();
				break;
			case 14:
				CommonAsyncTaskRetInfoVO retInfo = (CommonAsyncTaskRetInfoVO)result;
				if(retInfo.isSucc()){
					dismissProgressDialog("");
					// Removal is by object equality against currNews.
					newsList.remove(currNews);
					adapter.setData(newsList);
				}else{
					dismissProgressDialog(retInfo.getMsg());
				}
				break;
			default:
				break;
			}
		}
    }
    
    @Override
    public void onFailure(int requestCode, int state, Object result) {
    	super.onFailure(requestCode, state, result);
    	// A failed pull-up steps pageIndex back by one, just as the failure branch in onSuccess
    	// does.
    	if (requestCode == 38 && stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
    		pageIndex--;
    	}
    	// The refresh indicator is closed only for request 38, with or without a result.
    	switch (requestCode) {
		case 38:
			pullToRefreshLayout.onRefreshComplete();
			break;
		default:
			break;
		}
    }
    
    @Override  
   	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
   		super.onActivityResult(requestCode, resultCode, data);
   		// Only results from NewsDetailActivity (code 11) with RESULT_OK are applied, and data must
   		// carry the item under the key news. Its stored position picks the row: an iscollect value
   		// of 0 removes that row, and any other value replaces it with the returned item.
   		if(resultCode== RESULT_OK && requestCode == 11){
   			GetNewsListRetInfo.NewsListItem info = (GetNewsListRetInfo.NewsListItem)data.getSerializableExtra("news");
   			if(info.getIscollect()==0){
   				newsList.remove(info.getPosition());
   			}else{
   				newsList.set(info.getPosition(), info);
   			}
   			adapter.setData(newsList);
   		}
   	} 

	@Override
	protected void initMessageHandler() {		
	}
}
