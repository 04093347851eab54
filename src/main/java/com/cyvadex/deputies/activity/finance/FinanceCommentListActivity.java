/*
 * Shows a paged list of comments for one finance item passed in as "REQUEST", lets the user add or
 * delete comments, and reports a changed comment count back to the screen that opened it. Every
 * server call goes through request with a code. doInBackground turns that code into a
 * DeputiesAction call, and onSuccess or onFailure handle the reply by the same code. Pulling from
 * the top reloads page 0, pulling from the bottom reloads the trailing page, and a successful add
 * forces a page-0 reload. The fields currComment, commentContent, pageIndex and stateRefresh must
 * be set before the matching request is issued, because the background call reads them.
 */
package com.cyvadex.deputies.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.CollectionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.finance.FinanceCommentListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.Mode;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.finance.FinanceCommentListAdapter;
import com.cyvadex.deputies.component.CommentNewsPopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the comments on one finance item. Adding and deleting both go through setFinanceComment.
 * On exit, the comment count the server gave after the last add or delete is returned to the
 * caller under "intValue"; with neither, the screen closes without a result.
 */
public class FinanceCommentListActivity extends BaseActivity {
	/**
	 * Read from the launching intent in initView; every server call uses its id, so it must be
	 * present before the first request.
	 */
	private GetFinanceListRetInfo.FinanceListItem currFinance;
	private DeputiesAction action;
	private Button btn_comment;

	private PullToRefreshScrollView pullToRefreshLayout;
	private MyListView my_listview;
	private FinanceCommentListAdapter adapter;
	private List<FinanceCommentListRetInfo.FinanceCommentInfo> commentList;
	/**
	 * Set by the adapter's delete callback and read by both the background delete call and the
	 * list removal after success, so it must not change while a delete is pending.
	 */
	private FinanceCommentListRetInfo.FinanceCommentInfo currComment;
	/**
	 * Text from the comment popup; the add call sends it, and the delete call also passes whatever
	 * was last typed.
	 */
	private String commentContent;
	private AlertPopup deletePopup;
	private CommentNewsPopup commentPopup;
	// the server's comment count after the last add or delete; -1 while unchanged here
	private int commentNum = -1;

	/**
	 * Page number sent with the list request; 0 is the first page.
	 */
	private int pageIndex = 0;
	/**
	 * Which end the last list request came from; onSuccess uses it to choose between replacing the
	 * list and appending to it.
	 */
	private Mode stateRefresh = Mode.PULL_FROM_START;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_list);
		initView();
	}
	private OnClickListener myOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_comment) {
				// Dims the window while the popup is up; the same dismiss listener is registered
				// on both popups in initView.
				setWindowAlpha(0.5f);
				commentPopup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
				commentPopup.show(getResources().getString(R.string.finance_comment_list_add_hint));
			}
		}
	};
	private CommentNewsPopup.OnCommendNewsListener commendListener = new CommentNewsPopup.OnCommendNewsListener() {
		@Override
		public void onCommend(GetNewsListRetInfo.NewsListItem item,String str) {
			// Kept in a field because the add request runs later in doInBackground and reads it
			// there; the news item argument is not used.
			commentContent = str;
			commentPopup.dismiss();
			showProgressDialog("");
			// 89: add comment
			request(89, true);
		}
	};
	private FinanceCommentListAdapter.OnFinanceCommentListListener listListener = new FinanceCommentListAdapter.OnFinanceCommentListListener() {
		@Override
		public void onDeleteClick(FinanceCommentListRetInfo.FinanceCommentInfo item) {
			// Nothing is deleted here; the request is sent only when the user confirms in onOk.
			currComment = item;
			setWindowAlpha(0.5f);
			deletePopup.setValue(getResources().getString(R.string.finance_list_delete_hint));
			deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
		}
	};
	private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener() {
		@Override
		public void onOk() {
			deletePopup.dismiss();
			showProgressDialog("");
			// 88: delete comment
			request(88, true);
		}
	};
	private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
				stateRefresh = Mode.PULL_FROM_START;
				pageIndex = 0;
			} else {
				// Example: with 65 comments loaded, 65 / 30 = 2, so page 2 is requested, and
				// onSuccess drops the 5 rows already shown from it before appending the reply.
				stateRefresh = Mode.PULL_FROM_END;
				// Asks for the page after the last full one, so a trailing partial page is
				// fetched again.
				pageIndex = commentList.size() / 30;
			}
			// 87: load comment list
			request(87, true);
		}
	};
	private void initView() {
		currFinance = (GetFinanceListRetInfo.FinanceListItem)getIntent().getSerializableExtra("REQUEST");
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.finance_detail_right_title);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		// BOTH lets the list be refreshed from the top and extended from the bottom;
		// onRefreshListener tells the two apart by the current mode.
		pullToRefreshLayout.setMode(Mode.BOTH);

		my_listview = (MyListView) findViewById(R.id.my_listview);
		btn_comment = (Button) findViewById(R.id.btn_comment);
		btn_comment.setOnClickListener(myOnClickListener);

		commentPopup = new CommentNewsPopup(this);
		commentPopup.setOnCommendNewsListener(commendListener);
		commentPopup.setOnDismissListener(onDismissListener);

		// An empty ViewStub serves as the list footer and is added before setAdapter.
		View footerview = new ViewStub(FinanceCommentListActivity.this);
		my_listview.addFooterView(footerview);
		btn_comment.setText(R.string.finance_comment_list_add);
		// Users whose type is "2" get no add button, so they cannot open the add popup from this
		// screen.
		if (eaApp.getCurUser().getUsertype().equals("2")) {
			btn_comment.setVisibility(View.GONE);
		}else{
			btn_comment.setVisibility(View.VISIBLE);
		}
		// The same list instance is handed to the adapter, changed in place and passed again to
		// setData, so it must not be replaced.
		commentList = new ArrayList<>();
		adapter = new FinanceCommentListAdapter(this, commentList);
		adapter.setOnFinanceCommentListListener(listListener);
		my_listview.setAdapter(adapter);
		deletePopup = new AlertPopup(this);
		deletePopup.setOnAlertListener(onDeleteListener);
		deletePopup.setOnDismissListener(onDismissListener);

		action = new DeputiesAction(this);
		// The first load runs with stateRefresh still at PULL_FROM_START, so its reply replaces
		// the empty list.
		showProgressDialog("");
		request(87, true);
	}
	@Override
	protected void initMessageHandler() {

	}
	@Override
	public Object doInBackground(int requstCode, String id)
			throws HttpException {
		Object obj = null;
		switch (requstCode) {
			case 87:
				// pageIndex is read here in the background call, after the refresh listener or the
				// add reply has set it.
				obj = action.getFinanceCommentList(eaApp.getCurUser(),currFinance.getId(),pageIndex);
				break;
			case 88:
				// A delete sends the chosen comment's id with flag "0"; an add below sends an
				// empty comment id with flag "1".
				obj = action.setFinanceComment(eaApp.getCurUser(),currFinance.getId(),currComment.getId(),commentContent,"0");
				break;
			case 89:
				obj = action.setFinanceComment(eaApp.getCurUser(),currFinance.getId(),"",commentContent,"1");
				break;
			default:
				break;
		}
		// Unknown codes return null, which onSuccess ignores.
		return obj;
	}
	@Override
	public void onSuccess(int requstCode, Object result) {
		super.onSuccess(requstCode, result);
		// A null result skips every branch below.
		if (result != null) {
			switch (requstCode) {
				case 87:
					dismissProgressDialog("");
					FinanceCommentListRetInfo retinfo = (FinanceCommentListRetInfo) result;
					// A reply for a top-end load replaces the list; a failed one empties it and
					// shows the server message.
					if (stateRefresh == Mode.PULL_FROM_START) {
						if (retinfo.isSucc()) {
							commentList.clear();
							// The page index the server reports replaces the requested one.
							pageIndex = retinfo.getDataPageIndex();
							commentList.addAll(retinfo.getDataTable());
						} else {
							commentList.clear();
							if (retinfo != null){
								CommonUtils.showToast(this, retinfo.getMsg(), Toast.LENGTH_LONG);
							}
						}
					} else {
						if (retinfo.isSucc()) {
							// drop the incomplete last page (page size 30) before appending the reloaded one
							int count = commentList.size();
							// Counts the rows on the last, partly filled page. For 65 rows this is
							// 5, and the loop removes indexes 64 down to 60, leaving 60 before the
							// reloaded page is appended. Removing from the end keeps each lower
							// index valid.
							int type = commentList.size()%30;
							if (type>0) {
								for (int i = 1; i <= type; i++) {
									commentList.remove(count - i);
								}

							}
							pageIndex = retinfo.getDataPageIndex();
							commentList.addAll(retinfo.getDataTable());
						} else {
							if (retinfo != null) {
								// A failed bottom-end reply steps pageIndex back; the next bottom
								// pull recomputes it from the list size.
								pageIndex--;
								CommonUtils.showToast(this, retinfo.getMsg(), Toast.LENGTH_LONG);
							}
						}
					}
					// Runs for every list outcome so the adapter sees the changed list, and then
					// the pull indicator is released.
					adapter.setData(commentList);
					pullToRefreshLayout.onRefreshComplete();
					break;
				case 88:
					dismissProgressDialog("");
					CollectionRetInfo retinfo1 = (CollectionRetInfo) result;
					if (retinfo1.isSucc()) {
						// The server reports the new total, and that total is what the caller gets
						// on exit.
						commentNum = retinfo1.getIntValue();
						// Removes the comment by equality with the instance the adapter handed
						// over, so no reload is needed after a delete.
						commentList.remove(currComment);
						adapter.setData(commentList);
					}else{
						// On failure the server message is passed to dismissProgressDialog.
						dismissProgressDialog(retinfo1.getMsg());
					}
					break;
				case 89:
					dismissProgressDialog("");
					CollectionRetInfo retinfo2 = (CollectionRetInfo) result;
					if (retinfo2.isSucc()) {
						commentNum = retinfo2.getIntValue();
						// After a successful add, reload from the first page so the new comment
						// shows.
						stateRefresh = Mode.PULL_FROM_START;
						pageIndex = 0;
						showProgressDialog("");
						request(87, true);
					}else{
						dismissProgressDialog(retinfo2.getMsg());
					}
					break;
				default:
					break;
			}
		}
	}
	@Override
	public void onFailure(int requstCode, int state, Object result) {
		super.onFailure(requstCode, state, result);
		// Only a failed bottom-end list load steps the page back; a failed add or delete leaves
		// commentNum and the list as they were.
		if (requstCode == 87 && stateRefresh == Mode.PULL_FROM_END) {
			pageIndex--;
		}
		switch (requstCode) {
			case 87:
				// Releases the pull indicator so the user can pull again.
				pullToRefreshLayout.onRefreshComplete();
				break;
			default:
				break;
		}
	}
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
			// Same result logic as onBackPressed; the two must stay in step.
			Intent intent = new Intent();
			// The count is the server's total after the last add or delete. FinanceDetailActivity
			// shows it as the comment count, and keeps its own when the result is not OK.
			intent.putExtra("intValue", commentNum);
			// Example: with no changes commentNum stays -1, giving RESULT_CANCELED. After one add
			// where the server reports 12, the result is RESULT_OK with 12.
			FinanceCommentListActivity.this.setResult(commentNum < 0 ? RESULT_CANCELED : RESULT_OK, intent);
			doFinish();
		}
	};

	/*****************************************************************backkey********************start*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and closes the screen as onBackPressed does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onBackPressed() {
		// Mirrors onLeftImgClicked, so the top-bar back button and the system back key return the
		// same result.
		Intent intent = new Intent();
		intent.putExtra("intValue", commentNum);
		FinanceCommentListActivity.this.setResult(commentNum < 0 ? RESULT_CANCELED : RESULT_OK, intent);
		doFinish();
	}
	/*****************************************************************backkey********************end*/
}
