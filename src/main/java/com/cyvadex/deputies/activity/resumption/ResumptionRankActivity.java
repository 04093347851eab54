/*
 * Shows a ranking screen made of a header card for one person and a paged, ranked list below it,
 * all loaded through request code 32 in BaseActivity's request, doInBackground and onSuccess
 * cycle. initView wires the views and the adapter, fills the header from the signed-in user when
 * that user's type is "1", then fires the first request. Pull-down and pull-up both call
 * request(32) after setting pageIndex and stateRefresh. onSuccess reads stateRefresh to decide
 * whether the returned page replaces the list or is appended to it. rankList is handed to the
 * adapter and changed in place before each setData call.
 */
package com.cyvadex.deputies.activity.resumption;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetRankListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.XCRoundImageView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.ResumptionRankAdapter;
import com.cyvadex.deputies.common.JpushUtil;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.broadcast.BroadcastManager;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:履职排名
 */
public class ResumptionRankActivity extends BaseActivity {

    /**
     * Issues the web calls; it is created in initView before the first request, because
     * doInBackground depends on it.
     */
    private DeputiesAction action;

    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;

    private XCRoundImageView img_header;
    private TextView txt_name;
    private TextView txt_unit;
    private TextView txt_rank;
    private TextView txt_rank_title;
    private TextView txt_num;
    private MyListView listview_rank;

    private RequestManager glideMng;
    private ResumptionRankAdapter adapter;
    private List<GetRankListRetInfo.RankInfo> rankList;

    /**
     * Set before each request; after a pull-up response it is overwritten with the page index the
     * server reports, whether the call succeeded or not.
     */
    private int pageIndex = 0;// 请求接口的页码
    /**
     * Read from the "title" extra; only its title text is used, for the top bar.
     */
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;
    /**
     * Records which gesture started the pending request so that onSuccess knows whether to replace
     * or append; it starts at PULL_FROM_START, so the first load from initView is treated as a
     * replace.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_rank);
        initView();
    }

    private void initView() {
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo)getIntent().getSerializableExtra("title");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(titleInfo.getTitle());
        topBar.setTopBg(0);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // BOTH enables pull-down refresh and pull-up load-more on the same view; onRefresh tells
        // them apart by the current mode.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        img_header = (XCRoundImageView) findViewById(R.id.img_header);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_unit = (TextView) findViewById(R.id.txt_unit);
        txt_rank = (TextView) findViewById(R.id.txt_rank);
        txt_rank_title = (TextView) findViewById(R.id.txt_rank_title);
        txt_num = (TextView) findViewById(R.id.txt_num);
        listview_rank = (MyListView) findViewById(R.id.listview_rank);

        glideMng = Glide.with(this);
        rankList = new ArrayList<GetRankListRetInfo.RankInfo>();

        // The adapter receives the current user as well as the shared list.
        adapter = new ResumptionRankAdapter(this, rankList, eaApp.getCurUser());
        listview_rank.setAdapter(adapter);

        action = new DeputiesAction(this);
        // The header is filled before the request, so a type "1" user sees their own card at once;
        // the response later adds only the rank and the total.
        initData();
        showProgressDialog("");
        // 32 is the code matched in doInBackground, onSuccess and onFailure, so all three must
        // stay in step.
        request(32, true);
    }

    private void initData() {
        // With no signed-in user, push is stopped, then the DEPUTIES_EXIT broadcast is sent and
        // user info is cleared on the UI thread.
        if (eaApp.getCurUser() != null ) {
            // User type "1" gets their own photo, name and unit here; any other type gets the
            // alternate title, and the card is filled later from the first row of the response.
            if (eaApp.getCurUser().getUsertype().equals("1")) {
                txt_rank_title.setText(R.string.resumption_rank_my);

                String headportraitpath = eaApp.getCurUser().getHeadportraitpath();
                // Only a non-empty stored path is turned into a full header address; an empty path
                // is passed on unchanged.
                if (!TextUtils.isEmpty(headportraitpath)) {
                    headportraitpath = SealUserInfoManager.getPictureHeaderDir(headportraitpath);
                }
                // DiskCacheStrategy.SOURCE keeps the originally fetched image data in the disk
                // cache rather than the resized result.
                glideMng.load(headportraitpath).asBitmap().centerCrop()
                        .placeholder(R.drawable.header_default_round_img)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_header);
                txt_name.setText(eaApp.getCurUser().getPersonname());
                txt_unit.setText(eaApp.getCurUser().getOrgname());
            } else {
                txt_rank_title.setText(R.string.resumption_rank_my2);
            }
        } else {
            JpushUtil.jpushStop(this);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BroadcastManager.getInstance(ResumptionRankActivity.this).sendBroadcast("DEPUTIES_EXIT");// 发送退出广播
                    clear();// 清除用户信息
                }
            });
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
            doFinish();
        }
    };

    /**
     * 下拉、上拉刷新监听
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Pull-down restarts at page 0 and its response replaces the list; pull-up asks for
            // the page after the full pages of 30 loaded and its response is appended.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // Example: with 75 rows loaded, 75 / 30 = 2, so page 2 (counting from 0) is asked
                // for again, because its first 15 rows are already present as a partial page.
                pageIndex = rankList.size() / 30;
            }
            request(32, true);
        }
    };

    @Override
    public Object doInBackground(int requstCode, String id) throws HttpException {
        switch (requstCode) {
            case 32:
                return action.GetRankList(eaApp.getCurUser(), pageIndex);

        }
        return null;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case 32: {
                dismissProgressDialog("");
                GetRankListRetInfo info = (GetRankListRetInfo) result;
                // The gesture recorded in onRefresh, not the response, decides whether to replace
                // or append.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (info.isSucc()) {
                        rankList.clear();
                        rankList.addAll(info.getDataTable());

                        // For a type "1" user, only the rank and total come from the response;
                        // otherwise the whole card is taken from the first ranked row, and it
                        // stays as it was when the list is empty.
                        if (eaApp.getCurUser().getUsertype().equals("1")) {
                            txt_rank.setText(""+info.getLvzhipaiming());
                            txt_num.setText(""+info.getLvzhiallsum());
                        } else if (!rankList.isEmpty()) {
                            GetRankListRetInfo.RankInfo rankInfo = rankList.get(0);

                            String headportraitpath = rankInfo.getHeadportraitpath();
                            if (!TextUtils.isEmpty(headportraitpath)) {
                                headportraitpath = SealUserInfoManager.getPictureHeaderDir(headportraitpath);
                            }
                            glideMng.load(headportraitpath).asBitmap().centerCrop()
                                    .placeholder(R.drawable.header_default_round_img)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_header);
                            txt_name.setText(rankInfo.getPersonname());
                            txt_unit.setText(rankInfo.getOrgname_dbt());
                            txt_rank.setText(""+rankInfo.getIntpx());
                            txt_num.setText(""+rankInfo.getLvzhiallsum());
                        }

                        // After a replace, the view returns to the top so the header card is
                        // visible; both an immediate and a smooth scroll are issued.
                        if (scrollLayout != null) {
                            scrollLayout.scrollTo(0, 0);
                            scrollLayout.smoothScrollTo(0, 0);
                        }
                    } else {// 返回错误
                        // A failed refresh empties the list, and the server message is shown as a
                        // toast.
                        rankList.clear();
                        if (info != null) {
                            CommonUtils.showToast(this, info.getMsg(), 1);
                        }
                    }
                } else {
                    if (info.isSucc()) {
                        // 去掉上一页不满 30 条的部分，再追加新数据
                        int currentSize = rankList.size();
                        // Example: 75 rows gives 75 % 30 = 15, and the loop removes indices 74
                        // down to 60, leaving 60. The re-fetched page then supplies those rows
                        // again without duplicates. Removing from the end keeps every remaining
                        // index valid while the loop runs.
                        int deleteSize = rankList.size() % 30;
                        if (deleteSize > 0) {
                            for (int i = 1; i <= deleteSize; i++) {
                                rankList.remove(currentSize - i);
                            }
                        }
                        // The page index reported by the server replaces the locally derived one.
                        pageIndex = info.getDataPageIndex();
                        rankList.addAll(info.getDataTable());

                    } else {// 返回错误
                        if (info != null) {
                            pageIndex = info.getDataPageIndex();
                            CommonUtils.showToast(this, info.getMsg(), 1);
                        }
                    }
                }
                // Reached for both gestures and both outcomes, so the adapter is refreshed and the
                // pull indicator is always released after a non-null result.
                adapter.setData(rankList);
                pullToRefreshLayout.onRefreshComplete();
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (result == null) {
            // No network gives no result; the indicator is still released.
            if (requestCode == 32) {
                pullToRefreshLayout.onRefreshComplete();
            }
            return;
        }
        // When a result is present, the same release is done, so the pull indicator never stays
        // stuck after a failed call.
        switch (requestCode) {
            case 32: {
                pullToRefreshLayout.onRefreshComplete();
                break;
            }
        }
    }

}
