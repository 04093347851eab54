/*
 * Shows a paged comment list for the news item passed in the "newsInfo" extra and lets users post
 * a comment. Request 74 fetches the page at pageIndex and request 75 posts commentContent; both go
 * through doInBackground and end in onSuccess or onFailure. Pull-to-refresh sets stateRefresh and
 * pageIndex before each request 74, and onSuccess reads stateRefresh to either replace the list or
 * trim and extend it, assuming 30 rows per page. A successful post resets to page 0 and reloads.
 * Leaving by the back key or the top-left image returns RESULT_OK.
 */
package com.cyvadex.deputies.activity.news;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.CollectionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.CommentListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.CommentListAdapter;
import com.cyvadex.deputies.component.CommentNewsPopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表Activity
 */
public class CommentListActivity extends BaseActivity
{
    private DeputiesAction action;
    private CommentListAdapter adapter;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView my_listview;
    private Button btn_comment;

    /**
     * Serializable news item from the launching intent; its main oid and table name key both
     * requests.
     */
    private GetNewsListRetInfo.NewsListItem currNews;
    private CommentNewsPopup commentPopup;
    /**
     * Page to request next; set before each request 74 and replaced by the server's page index on
     * success.
     */
    private int pageIndex = 0;
    /**
     * Records which pull started the current request 74; onSuccess and onFailure branch on it.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    /**
     * Text from the comment popup, held until request 75 sends it.
     */
    private String commentContent;

    /**
     * Backing list shared with the adapter; it is changed in place and then handed back through
     * setData.
     */
    private List<CommentListRetInfo.CommentInfo> commentList;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        initView();
    }

    private void initView()
    {
        currNews = (GetNewsListRetInfo.NewsListItem) getIntent().getSerializableExtra("newsInfo");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.reply_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH enables pulling down to reload and pulling up to load further pages.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        my_listview = (MyListView) findViewById(R.id.my_listview);

        btn_comment = (Button) findViewById(R.id.btn_comment);
        btn_comment.setOnClickListener(myOnClickListener);

        commentPopup = new CommentNewsPopup(this);
        commentPopup.setOnCommendNewsListener(commendListener);
        commentPopup.setOnDismissListener(onDismissListener);

        my_listview.addFooterView(new ViewStub(this));
        // Users of type "2" cannot comment, so the button is hidden for them.
        if (eaApp.getCurUser().getUsertype().equals("2"))
        {
            btn_comment.setVisibility(View.GONE);
        }
        else
        {
            btn_comment.setVisibility(View.VISIBLE);
        }

        commentList = new ArrayList<CommentListRetInfo.CommentInfo>();
        adapter = new CommentListAdapter(this, commentList);
        my_listview.setAdapter(adapter);

        action = new DeputiesAction(this);
        showProgressDialog("");
        // The first load uses the field defaults: pull-from-start mode and page 0.
        request(74, true);
    }

    private View.OnClickListener myOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.btn_comment:
                    setWindowAlpha(0.5f);
                    commentPopup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
                    commentPopup.show(currNews);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException
    {
        switch (requestCode)
        {
            case 74:
                return action.getCommentList(eaApp.getCurUser(), currNews.getNewsmainoid(), currNews.getNewstablename(), pageIndex);
            case 75:
                // Posts commentContent for the current news item; the empty string and the 1 are
                // passed to DeputiesAction as given.
                return action.setComment(eaApp.getCurUser(), currNews.getNewsmainoid(), currNews.getNewstablename(), "", commentContent, 1);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result)
    {
        super.onSuccess(requestCode, result);
        if (result != null)
        {
            switch (requestCode)
            {
                case 74:
                    dismissProgressDialog("");
                    CommentListRetInfo retInfo = (CommentListRetInfo) result;
                    // Pull-down or first load: a success replaces the whole list, and a failure
                    // empties it and shows the server message.
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START)
                    {
                        // 下刷新
                        if (retInfo.isSucc())
                        {
                            commentList.clear();
                            pageIndex = retInfo.getDataPageIndex();
                            commentList.addAll(retInfo.getDataTable());
                        }
                        else
                        {
                            commentList.clear();
                            if (retInfo != null)
                                CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                    else
                    {
                        // 上刷新
                        if (retInfo.isSucc())
                        {
                            // 删除同一页中重复的数据
                            int rowindex = commentList.size();
                            // Rows beyond the last full page of 30 belong to the page being
                            // fetched again, so they are dropped before appending. Example: with
                            // 45 rows, onRefresh asked for page 45/30 = 1, and here pagecount is
                            // 15, so rows 44 down to 30 are removed and the returned page is
                            // appended. With 60 rows nothing is removed.
                            int pagecount = commentList.size() % 30;
                            if (pagecount > 0)
                            {
                                for (int i = 1; i <= pagecount; i++)
                                {
                                    // Removing from the end, index rowindex-1 down to
                                    // rowindex-pagecount, keeps the indexes still to be removed
                                    // valid.
                                    commentList.remove(rowindex - i);
                                }
                            }
                            // The server's page index replaces the local one, so the next pull
                            // continues from it.
                            pageIndex = retInfo.getDataPageIndex();
                            commentList.addAll(retInfo.getDataTable());
                        }
                        else
                        {
                            if (retInfo != null)
                            {
                                // A failed page reply lowers pageIndex by one and shows the
                                // message; the list itself is left unchanged.
                                pageIndex = pageIndex - 1;

                                CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                    // Every list reply ends here, so the adapter redraws and the pull spinner
                    // stops whatever the reply said.
                    adapter.setData(commentList);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                case 75:
                    dismissProgressDialog("");
                    CollectionRetInfo cRetInfo = (CollectionRetInfo) result;
                    if (cRetInfo.isSucc())
                    {
                        // After a successful post, the list is fetched again from the first page
                        // in pull-down mode, replacing all rows.
                        stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                        pageIndex = 0;
                        showProgressDialog("");
                        request(74, true);
                    }
                    else
                    {
                        // A failed post leaves the list unchanged and passes the server message to
                        // the dialog dismissal.
                        dismissProgressDialog(cRetInfo.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the popup's text, stores it for request 75, closes the popup and sends the request.
     */
    private CommentNewsPopup.OnCommendNewsListener commendListener = new CommentNewsPopup.OnCommendNewsListener()
    {

        @Override
        public void onCommend(GetNewsListRetInfo.NewsListItem item, String content)
        {
            commentContent = content;
            commentPopup.dismiss();
            showProgressDialog("");
            request(75, true);
        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener()
    {
        @Override
        public void onRefresh(PullToRefreshBase refreshView)
        {
            // The gesture's current mode decides between a full reload and a next-page load, since
            // the layout itself allows both.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
            {
                // 下刷新
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            }
            else
            {
                // 上刷新
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // Asks again for the part page whose rows the reply replaces.
                pageIndex = commentList.size() / 30;
            }
            // No progress dialog is shown here; the pull spinner signals progress and is stopped
            // in onSuccess or onFailure.
            request(74, true);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener()
    {

        @Override
        public void onRightTextClicked()
        {
        }

        @Override
        public void onRightImgClicked()
        {
        }

        @Override
        public void onLeftTxtClicked()
        {
        }

        @Override
        public void onLeftImgClicked()
        {
            // RESULT_OK is set on this exit as well as in onBackPressed, so both ways out report
            // the same result.
            setResult(RESULT_OK);
            doFinish();
        }

        @Override
        public void onTitleClicked()
        {
        }
    };

    @Override
    public void onBackPressed()
    {
        setResult(RESULT_OK);
        doFinish();
    }

    @Override
    protected void initMessageHandler()
    {
    }

    @Override
    public void onFailure(int requestCode, int state, Object result)
    {
        // Only request 74 is handled here; a failed request 75 gets just what the base onFailure
        // does.
        super.onFailure(requestCode, state, result);
        switch (requestCode)
        {
            case 74:
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END)
                {
                    // Undo the increment made when the pull-up started.
                    pageIndex = pageIndex - 1;
                }
                // The spinner is stopped for every failed list request.
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }
}
