/*
 * Lists shared-space resumption entries and lets the user page through them, toggle a favorite and
 * add comments. Pulling from the top reloads the first page, and pulling from the bottom loads the
 * next page. Each action sets shared fields first (page index and refresh direction, or the
 * selected row and its item) and then issues a request code. That code is handled in
 * doInBackground and later in onSuccess or onFailure, which patch the local list and push it back
 * to the adapter. Tapping a row opens ScanPictureActivity for that item.
 */
package com.cyvadex.deputies.activity.resumption;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo.PersonalResumptionListItem;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SetSpaceCommentRetInfo;
import com.cyvadex.common.library.webapi.vo.response.SetSpaceFavoriteRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.SharedSpaceAdapter;
import com.cyvadex.deputies.component.CommentPopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class SharedSpaceActivity extends BaseActivity {
	
	/**
	 * Page number sent with the next list request. Loading more derives it from the list size, and
	 * a successful load replaces it with the page index the server returns.
	 */
	private int pageIndex = 0;
	/**
	 * Remembers which end started the current load, and so whether its result replaces the list or
	 * is appended to it.
	 */
	private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
	private DeputiesAction action;
	private PullToRefreshScrollView pullToRefreshLayout;
	private ScrollView scrollLayout;
	private SharedSpaceAdapter adapter;
	private List<PersonalResumptionListItem> spceList;
	private MyListView listview_space;
	private CommentPopup commentPopup;
	private GetUserPowerRetInfo.UserPowerInfo titleInfo;
	/**
	 * The row position and item picked for a favorite or comment request. They must be set before
	 * that request is sent, because doInBackground and onSuccess both read them.
	 */
	private int currIndex = 0;
	private PersonalResumptionListItem currResumption;
	private String commentContent = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resumption_count);
		initView();
	}
	
	private void initView() {
		titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
		
		topBar = new TopBarViewHolder(this);
		// The "title" extra is required, because it is dereferenced here without a check.
		topBar.setTitleContent(titleInfo.getTitle());
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		// Enables pulling from both ends, which onRefresh tells apart by the current mode.
		pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);

		scrollLayout = pullToRefreshLayout.getRefreshableView();
		listview_space = (MyListView) findViewById(R.id.listview_resumption);
		spceList = new ArrayList<PersonalResumptionListItem>();

		adapter = new SharedSpaceAdapter(this, spceList);
        adapter.setOnSpaceListListener(listListener);
		listview_space.setAdapter(adapter);
		
		commentPopup = new CommentPopup(this);
		commentPopup.setOnCommendListener(commendListener);
		action = new DeputiesAction(this);
		showProgressDialog("");
		// stateRefresh still holds its initial PULL_FROM_START here, so this first result replaces
		// the empty list.
		request(GET, true);
	}

    private CommentPopup.OnCommendListener commendListener = new CommentPopup.OnCommendListener() {

        @Override
        public void onCommend(String content) {
            // Empty text sends nothing, but the popup is dismissed in both cases.
            if(!TextUtils.isEmpty(content)) {
                commentContent = content;
                showProgressDialog("");
                request(COMMENT, true);
            }
            commentPopup.dismiss();
        }
    };

    private SharedSpaceAdapter.OnSpaceListListener listListener = new SharedSpaceAdapter.OnSpaceListListener() {
        @Override
        public void onItemClick(int position, PersonalResumptionListItem item) {
            doStartActivityForResult(SharedSpaceActivity.this, ScanPictureActivity.class, position, "item", item);
        }

        @Override
        public void onCommendClick(PersonalResumptionListItem item, int position) {
            currIndex = position;
            currResumption = item;
            commentPopup.showAtLocation(
                    mContentView,
                    Gravity.BOTTOM,
                    0,
                    0);
            commentPopup.show();
        }

        @Override
        public void onFavoriteClick(PersonalResumptionListItem item, int position) {
            currIndex = position;
            currResumption = item;
            showProgressDialog("");
            request(FUVORITE, true);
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
                // The code treats a page as 30 items, so 65 loaded items give page 2, the page
                // that holds items 60 onward.
                pageIndex = spceList.size() / 30;
            }
            request(GET, true);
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
	
	/**
	 * Request codes that link each request to its branch in doInBackground, onSuccess and
	 * onFailure.
	 */
	private static final int GET = 22;
    private static final int FUVORITE = 23;
    private static final int COMMENT = 24;
	@Override
	public Object doInBackground(int requestCode, String parameters) throws HttpException {
		switch (requestCode) {
		case GET:
			return action.getSharedSpaceList(
					eaApp.getCurUser(), 
					pageIndex);
		case FUVORITE:
			// Sends the opposite of the current state: an iszan of 0 sends 1, and any other value
			// sends 0.
			int isFavorite = (currResumption.getIszan() == 0) ? 1 : 0;
			return action.setSpaceFavorite(
						eaApp.getCurUser(),
                        currResumption.getU_res_mainoid(),
                        isFavorite);
		case COMMENT:
			return action.setSpaceComment(
					eaApp.getCurUser(),
                    currResumption.getU_res_mainoid(),
					commentContent,
					1);
		}
		// Any unknown code yields null, and onSuccess skips a null result.
		return null;
	}
	
	@Override
	public void onSuccess(int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		if (result != null) {
			switch (requestCode) {
			case GET:
				dismissProgressDialog("");
				GetPersonalResumptionRetInfo spaceResult = (GetPersonalResumptionRetInfo) result;
				if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
					if(spaceResult.isSucc()) {
						spceList.clear();				
						// A successful first-page load replaces the list and adopts the page index
						// the server returns.
						pageIndex = spaceResult.getDataPageIndex();
						spceList.addAll(spaceResult.getDataList());
					} else {
						spceList.clear();
						if (spaceResult != null) {
							CommonUtils.showToast(
									SharedSpaceActivity.this,
									spaceResult.getMsg(),
									Toast.LENGTH_LONG);
						}					
					}
				} else {
					if(spaceResult.isSucc()) {
						// drop the items of an incomplete last page before appending the new page
						int size = spceList.size();
						int remainder = spceList.size() % 30;
						for (int j = 1; j <= remainder; j++) {
							spceList.remove(size - j);
						}					
						pageIndex = spaceResult.getDataPageIndex();
						spceList.addAll(spaceResult.getDataList());
					} else {
						// A failed load-more steps the page index back down.
						pageIndex--;
						if (spaceResult != null) {
							CommonUtils.showToast(
									SharedSpaceActivity.this,
									spaceResult.getMsg(),
									Toast.LENGTH_LONG);
						}					
					}			
				}
				// The adapter is refreshed and the pull indicator cleared for every outcome of a
				// list load.
				adapter.setData(spceList);
				pullToRefreshLayout.onRefreshComplete();
				break;
			case FUVORITE:
				SetSpaceFavoriteRetInfo fuvoriteInfo = (SetSpaceFavoriteRetInfo) result;		
				if(fuvoriteInfo.isSucc()) {
					dismissProgressDialog("");
					// Computes the same flip that doInBackground sent, before the row's iszan is
					// overwritten, so the row takes the new state. The favorite count shown comes
					// from the server.
					int isFavorite = (currResumption.getIszan() == 0) ? 1 : 0;
					spceList.get(currIndex).setIszan(isFavorite);
					spceList.get(currIndex).setSumzan(fuvoriteInfo.getIntValue());
					adapter.setData(spceList);
				} else {
					dismissProgressDialog(fuvoriteInfo.getMsg());
				}
				break;
			case COMMENT:
				SetSpaceCommentRetInfo commentInfo = (SetSpaceCommentRetInfo) result;		
				if(commentInfo.isSucc()) {
					dismissProgressDialog(commentInfo.getMsg());
					// The comment count and the row's comment list are taken from the server
					// response, replacing whatever the row held before.
					spceList.get(currIndex).setSumpling(commentInfo.getIntValue());
					spceList.get(currIndex).getPllist().clear();
					spceList.get(currIndex).getPllist().addAll(commentInfo.getDataTable());
					adapter.setData(spceList);
				} else {
					dismissProgressDialog(commentInfo.getMsg());
				}
				break;
			}
		}
	}
	
	@Override
	public void onFailure(int requestCode, int state, Object result) {
		super.onFailure(requestCode, state, result);
        // A failed load-more steps the page index back down. The refresh indicator is cleared only
        // for list requests.
        if (requestCode == GET && stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
            pageIndex--;
        }
        switch (requestCode) {
            case GET:
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
	}

	@Override
	protected void initMessageHandler() {
		
	}
	
}
