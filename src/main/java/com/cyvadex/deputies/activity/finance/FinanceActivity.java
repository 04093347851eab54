/*
 * Shows the finance section as a grid of entries built from three resource arrays read side by
 * side (titles, keys and icons), titled from the UserPowerInfo passed in under "title". Tapping an
 * entry opens FinanceListActivity and passes that entry under the same "title" key, so the next
 * screen reads its title the same way.
 */
package com.cyvadex.deputies.activity.finance;

import android.content.res.TypedArray;
import android.os.Bundle;

import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.HomeModelAdapter;
import com.cyvadex.deputies.adapter.home.HomeRepresentativeAdapter;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FinanceActivity extends BaseActivity {

    private MyGridView gridview_model;
    private HomeModelAdapter adapter;
    /**
     * modelArray, modelValueArray and modelTypeArray are read by the same index, one entry per
     * grid cell.
     */
    private String[] modelArray = null;
    private String[] modelValueArray = null;
    private TypedArray modelTypeArray = null;
    private List<GetUserPowerRetInfo.UserPowerInfo> userPowerList;
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_home);
        initView();
    }


    private void initView() {
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(titleInfo.getTitle());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        gridview_model = (MyGridView) findViewById(R.id.gridview_model);
        modelArray = getResources().getStringArray(R.array.finance_home_array);
        modelValueArray = getResources().getStringArray(R.array.finance_home_value_array);
        modelTypeArray = getResources().obtainTypedArray(R.array.finance_home_res_array);

        userPowerList = new ArrayList<GetUserPowerRetInfo.UserPowerInfo>();
        // The loop is bounded by the title array, so the key and icon arrays need at least as many
        // entries; an icon with no resource id gets -1.
        for (int i = 0; i < modelArray.length; i++) {
            GetUserPowerRetInfo.UserPowerInfo userPowerInfo = new GetUserPowerRetInfo.UserPowerInfo();
            userPowerInfo.setKey(modelValueArray[i]);
            userPowerInfo.setTitle(modelArray[i]);
            userPowerInfo.setIconResource(modelTypeArray.getResourceId(i, -1));
            userPowerList.add(userPowerInfo);
        }
        // The TypedArray is released once every icon id is read; nothing reads it afterwards.
        modelTypeArray.recycle();
        adapter = new HomeModelAdapter(this, userPowerList);
        adapter.setOnHomePowerListListener(powerListListener);
        gridview_model.setAdapter(adapter);
    }

    /**
     * A HomeRepresentativeAdapter listener type is what HomeModelAdapter accepts here.
     */
    private HomeRepresentativeAdapter.OnHomePowerListListener powerListListener = new HomeRepresentativeAdapter.OnHomePowerListListener() {
        @Override
        public void onItemClick(GetUserPowerRetInfo.UserPowerInfo powerInfo) {
            // The tapped entry is passed as "title", the same extra this activity reads for its
            // own title.
            doStartActivity(FinanceActivity.this, FinanceListActivity.class, "title", powerInfo);
        }
    };
    @Override
    protected void initMessageHandler() {

    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Only the back image acts; the other top-bar buttons do nothing on this screen.
            doFinish();
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }
    };
}
