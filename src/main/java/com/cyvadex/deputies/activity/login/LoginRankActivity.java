/*
 * Shows the login ranking as a paged list with a header for the current user or the top entry.
 * Each load is request 61, which fetches page pageIndex for the current user. A pull from the top
 * resets to page 0 and replaces the list. A pull from the bottom asks for the page after the
 * loaded rows and appends it. stateRefresh records which kind of pull started the pending request,
 * and onSuccess and onFailure branch on it.
 */
package com.cyvadex.deputies.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetLoginRankRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.component.TopBarViewHolder.OnTopButtonClickedListener;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.XCRoundImageView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.Mode;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.mine.LoginRankListAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 登陆排行榜
 */
public class LoginRankActivity extends BaseActivity {

    /**
     * Page number sent with request 61: 0 for a refresh, loaded rows divided by 30 for a
     * load-more, then overwritten by the page index the server reports.
     */
    private int pageIndex = 0;
    /**
     * Direction of the latest request; the default PULL_FROM_START makes the first load replace
     * the list.
     */
    private Mode stateRefresh = Mode.PULL_FROM_START;


    private DeputiesAction action;

    private GetUserPowerRetInfo.UserPowerInfo titleInfo;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private XCRoundImageView img_header;
    private TextView txt_name;
    private TextView txt_unit;
    private TextView txt_rank;
    private TextView txt_rank_title;
    private TextView txt_score;
    private MyListView listview_rank;
    private LoginRankListAdapter adapter;
    /**
     * The same list instance is handed to the adapter and passed back through setData after every
     * change.
     */
    private List<GetLoginRankRetInfo.LoginRankInfo> loginRankList;
    private RequestManager glideMng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_rank);
        initView();
    }

    private void initView() {
        // The launching intent must carry a serializable "title" extra; its title becomes the top
        // bar text.
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");

        //title栏
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(titleInfo.getTitle());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH enables pull-down refresh and pull-up load-more on the same view.
        pullToRefreshLayout.setMode(Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        img_header = (XCRoundImageView) findViewById(R.id.img_header);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_unit = (TextView) findViewById(R.id.txt_unit);
        txt_rank = (TextView) findViewById(R.id.txt_rank);
        txt_rank_title = (TextView) findViewById(R.id.txt_rank_title);
        txt_score = (TextView) findViewById(R.id.txt_score);
        listview_rank = (MyListView) findViewById(R.id.listview_rank);

        // Glide must be set before initData(), which uses it to load the header avatar.
        glideMng = Glide.with(this);
        initData();

        loginRankList = new ArrayList<>();
        adapter = new LoginRankListAdapter(this, loginRankList, eaApp.getCurUser());
        listview_rank.setAdapter(adapter);

        action = new DeputiesAction(this);

        // First load runs with page 0 and the default start mode, so it fills an empty list.
        showProgressDialog("");
        request(61, true);
    }

    private void initData() {
        // For user type "1" the header shows the user's own avatar, name and organisation at once.
        // For other types the header stays empty until the first page arrives and onSuccess fills
        // it from the top entry.
        if (eaApp.getCurUser().getUsertype().equals("1")) {//人大代表
            txt_rank_title.setText(R.string.login_rank_my);
            String picUrl = eaApp.getCurUser().getHeadportraitpath();
            if (!TextUtils.isEmpty(picUrl)) {
                String headerUri = SealUserInfoManager.getPictureHeaderDir(picUrl);
                glideMng.load(headerUri).asBitmap().centerCrop().placeholder(R.drawable.header_default_round_img)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_header);
            } else {
                img_header.setImageResource(R.drawable.header_default_round_img);
            }
            txt_name.setText(eaApp.getCurUser().getPersonname());
            txt_unit.setText(eaApp.getCurUser().getOrgname());
        } else {
            txt_rank_title.setText(R.string.login_rank_my);
        }
    }

    /**
     * 消息处理器
     */

    @Override
    public Object doInBackground(int what, String taskName) throws HttpException {
        // Only request 61 is served; it sends the current user and the current pageIndex.
        switch (what) {
            case 61:
                return action.getLoginRank(eaApp.getCurUser(), pageIndex);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        if (result != null) {
            switch (requestId) {
                case 61:
                    dismissProgressDialog("");
                    GetLoginRankRetInfo info = (GetLoginRankRetInfo) result;
                    // A refresh replaces the whole list; a failed refresh also empties it and
                    // shows the server's message.
                    if (stateRefresh == Mode.PULL_FROM_START) {
                        if (info.isSucc()) {
                            loginRankList.clear();
                            loginRankList.addAll(info.getDataTable());

                            // Type "1" users see their own rank and total from the reply. Others
                            // see entry 0 of the list (its intpx and lvzhiallsum), and only when
                            // the list is not empty.
                            if (eaApp.getCurUser().getUsertype().equals("1")) {//人大代表
                                txt_rank.setText("" + info.getDenglupaiming());
                                txt_score.setText("" + info.getDengluallsum());
                            } else if (!loginRankList.isEmpty()) {
                                GetLoginRankRetInfo.LoginRankInfo loginRankInfo = loginRankList.get(0);
                                String picUrl = loginRankInfo.getHeadportraitpath();
                                // An empty path is passed to Glide unresolved; a non-empty one is
                                // turned into a full picture address first.
                                if (!TextUtils.isEmpty(picUrl)) {
                                    picUrl = SealUserInfoManager.getPictureHeaderDir(picUrl);
                                }
                                glideMng.load(picUrl).asBitmap().centerCrop().placeholder(R.drawable.header_default_round_img)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_header);
                                txt_name.setText(loginRankInfo.getPersonname());
                                txt_unit.setText(loginRankInfo.getOrgname_dbt());
                                txt_rank.setText("" + loginRankInfo.getIntpx());
                                txt_score.setText("" + loginRankInfo.getLvzhiallsum());
                            }

                            // Scrolls back to the top so the refreshed list starts from its first
                            // row.
                            if (scrollLayout != null) {
                                scrollLayout.scrollTo(0, 0);
                                scrollLayout.smoothScrollTo(0, 0);
                            }
                        } else {
                            loginRankList.clear();
                            if (info != null) {
                                CommonUtils.showToast(LoginRankActivity.this, info.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    } else {
                        if (info.isSucc()) {
                            int size = loginRankList.size();
                            // 去掉最后一页不满 30 条的数据，再追加新加载的一页
                            int removeLength = loginRankList.size() % 30;
                            if (removeLength > 0) {
                                for (int i = 1; i <= removeLength; i++) {
                                    loginRankList.remove(size - i);
                                }
                            }
                            // The server's page index replaces the one computed in onRefresh, on
                            // success and on failure alike.
                            pageIndex = info.getDataPageIndex();
                            loginRankList.addAll(info.getDataTable());
                        } else {
                            if (info != null) {
                                pageIndex = info.getDataPageIndex();
                                CommonUtils.showToast(LoginRankActivity.this, info.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                    // Runs for every non-null reply to request 61, so the adapter is refreshed and
                    // the pull indicator always stops.
                    adapter.setData(loginRankList);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestId, int errCode, Object result) {
        super.onFailure(requestId, errCode, result);
        // A failed load-more steps pageIndex back by one; a failed refresh leaves it unchanged.
        if (requestId == 61 && stateRefresh == Mode.PULL_FROM_END) {
            pageIndex--;
        }
        switch (requestId) {
            case 61:
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    //下拉刷新上拉加载
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Top pull resets to page 0. A bottom pull requests loaded rows / 30, for example 60
            // or 75 rows give page 2. That page is re-fetched and replaces any partial tail.
            if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
                stateRefresh = Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = Mode.PULL_FROM_END;
                pageIndex = loginRankList.size() / 30;
            }
            request(61, true);
        }
    };

    //title按钮监听
    private OnTopButtonClickedListener onTopButtonClickedListener = new OnTopButtonClickedListener() {
        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // The back button finishes this screen.
            doFinish();
        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }
    };

    @Override
    protected void initMessageHandler() {

    }


}
