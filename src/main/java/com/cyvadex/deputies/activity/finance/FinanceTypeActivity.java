/*
 * Shows the child entries of a finance dictionary item as a selectable list and hands the tapped
 * entry back to the caller as the activity result. The caller passes the parent item under
 * "tabInfo" and the current selection under "REQUEST", and the list adapter receives both. When an
 * entry is tapped, the adapter's callback sets RESULT_OK with that entry under "PUSH_MESSAGE" and
 * closes the screen. The top bar's left image closes it without setting any result.
 */
package com.cyvadex.deputies.activity.finance;

import android.content.Intent;
import android.os.Bundle;

import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceDicRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.finance.FinanceTypeAdpater;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 经费分类
 */
public class FinanceTypeActivity extends BaseActivity {

    private String selectedName = "";
    private PullToRefreshScrollView pullToRefreshLayout;
    private MyListView listview_type;
    private FinanceTypeAdpater adpater;
    private List<GetFinanceDicRetInfo.DisTabItemInfo> typeList;
    private GetFinanceDicRetInfo.DisTabItemInfo tabInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_type);
        initView();
    }

    private void initView() {
        // This replaces the empty default. If the caller did not pass "REQUEST", getStringExtra
        // gives null, and that null is what the adapter receives as the selected name.
        selectedName = getIntent().getStringExtra("REQUEST");
        // The caller must pass "tabInfo". If it is absent, this is null and the getChildlist call
        // below throws.
        tabInfo = (GetFinanceDicRetInfo.DisTabItemInfo) getIntent().getSerializableExtra("tabInfo");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent("分类");
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview_type = (MyListView) findViewById(R.id.listview_type);
        // The children are copied into a new list, so the adapter holds a list object separate
        // from the one inside tabInfo. The entry objects themselves are shared.
        typeList = new ArrayList<>();
        typeList.addAll(tabInfo.getChildlist());
        adpater = new FinanceTypeAdpater(this, typeList,selectedName);
        adpater.setOnFinanceTypeListListener(typeListListener);
        listview_type.setAdapter(adpater);
    }

    /**
     * The index argument is not used. The result is set before doFinish is called, so it is
     * already in place when the screen closes.
     */
    private FinanceTypeAdpater.OnFinanceTypeListListener typeListListener = (typeInfo, index) -> {
        Intent intent = new Intent();
        intent.putExtra("PUSH_MESSAGE", typeInfo);
        setResult(RESULT_OK, intent);
        doFinish();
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
    protected void initMessageHandler() {
    }
}
