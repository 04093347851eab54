/*
 * Shows a paged, searchable list of members for one activity and organization, lets the user
 * select some, and after a confirm popup sends their ids to the server to record a sign-in or
 * sign-out. The PUSH_MESSAGE extra sets a mode that picks the title, whether the select-all
 * control and sign button image are set up, the confirm text and the sign type sent. The code
 * passed to request selects the matching branch in doInBackground, onSuccess and onFailure: 75
 * loads a page of members and 84 submits the selected ids. personalList and selectedList are
 * shared with the adapter, changed in place and pushed again through setData after each change.
 * stateRefresh and pageIndex carry the pull direction and page from onRefresh or filterInfo
 * through the load into its result handling. After any successful submit, leaving the screen
 * returns RESULT_OK.
 */
package com.cyvadex.deputies.activity.campaign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetSignNoListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.CampaignPersonalListAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加活动人员
 */
public class CampaignPersonalListActivity extends BaseActivity {
    private EditText mSearchEditText;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView listview_campaign;
    private DeputiesAction action;

    /**
     * Page number sent with each list load; pull-up derives it from the list size, and a
     * successful reply replaces it with the server's page index.
     */
    private int pageIndex = 0;
    /**
     * Direction of the load in flight: onSuccess replaces the list for PULL_FROM_START and trims
     * then appends for PULL_FROM_END. It starts at PULL_FROM_START so the first load from initView
     * replaces the list.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    private ImageView img_sign;
    /**
     * Mode read from the PUSH_MESSAGE extra, 0 when absent. doInBackground has a parameter with
     * the same name, so it reads this field as this.requestCode.
     */
    private int requestCode;

    /**
     * Both lists are handed to the adapter, changed in place here and then passed again through
     * setData so the adapter redraws.
     */
    private List<GetRddbListDBXXRetInfo.RedDBXX> personalList;
    private List<GetRddbListDBXXRetInfo.RedDBXX> selectedList;

    private CampaignPersonalListAdapter adapter;

    /**
     * Last search text sent to the server; filterInfo compares against it so repeating the same
     * search does not reload.
     */
    private String mFilterString = "";

    private AlertPopup alertPopup;
    private GetHuodongOrgListRetInfo.HuodongOrgListItem org;
    private GetHuodongInfoRetInfo currDetail;
    /**
     * Set true by setTitle for modes 0 and 1 and handed to the adapter only once, when it is
     * built.
     */
    private boolean isFlag = false;
    /**
     * True while every loaded member is selected; drives the selected state of the top bar's right
     * text.
     */
    private boolean isAll = false;
    /**
     * Set after a successful sign submit so that both exit paths report RESULT_OK to the caller.
     */
    private boolean isRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_personal_list);
        initView();
    }

    private void initView(){
        requestCode = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        currDetail = (GetHuodongInfoRetInfo) getIntent().getSerializableExtra("detail");
        org = (GetHuodongOrgListRetInfo.HuodongOrgListItem) getIntent().getSerializableExtra("org");
        topBar = new TopBarViewHolder(this);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        mSearchEditText = (EditText)findViewById(R.id.ac_et_search);
        mSearchEditText.setHint(R.string.add_campaign_personnel_search);
        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();
        listview_campaign = (MyListView) findViewById(R.id.listview_campaign);
        img_sign = (ImageView) findViewById(R.id.img_sign);
        // Must run after topBar and img_sign are assigned, since it uses both, and before the
        // adapter is built, because the adapter receives isFlag by value at construction.
        setTitle();
        mSearchEditText.addTextChangedListener(new TextWatcher() {

            @SuppressWarnings("unchecked")
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action hides the keyboard and runs the search; any
                // other action returns false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //将软键盘隐藏
                    imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
                    filterInfo(String.valueOf(mSearchEditText.getText()));
                    return true;
                }
                return false;
            }
        });
        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    // An ACTION_UP whose x lies within twice the width of the right-hand compound
                    // drawable from the field's right edge counts as a tap on the clear icon, so
                    // the field needs a right drawable set. Clearing does not reload; the list
                    // keeps the old filter until the next search action.
                    if(event.getRawX() >= (mSearchEditText.getRight() - mSearchEditText.getCompoundDrawables()[2].getBounds().width()*2)) {
                        mSearchEditText.setText("");
                        mSearchEditText.clearFocus();
                        return true;
                    }
            }
            return false;
          }
        });
        img_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the button does nothing; otherwise a confirm popup is
                // shown and its OK starts request 84.
                if (selectedList.size() > 0){
                    String message;
                    // Mode 0 asks whether to make up the sign-in for the selected members; any
                    // other mode asks whether to sign them out.
                    if (requestCode == 0){
                        message = "为选中的活动人员补签？";
                    }else {
                        message = "为选中的活动人员签出？";
                    }
                    setWindowAlpha(0.5f);
                    alertPopup.setValue(message);
                    alertPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                }
            }
        });
        action = new DeputiesAction(this);
        personalList = new ArrayList<>();
        selectedList = new ArrayList<>();
        alertPopup = new AlertPopup(this);
        alertPopup.setOnAlertListener(onAlertListener);
        alertPopup.setOnDismissListener(onDismissListener);
        // The adapter keeps references to personalList and selectedList and reports item taps to
        // listListener.
        adapter = new CampaignPersonalListAdapter(this,personalList,selectedList,isFlag);
        adapter.setOnCampaignSignListListener(listListener);
        listview_campaign.setAdapter(adapter);
        showProgressDialog("");
        // First load: stateRefresh is still PULL_FROM_START and pageIndex 0, so the reply fills
        // the list from scratch.
        request(75, true);
    }

    /**
     * 设置标题
     */
    private void setTitle(){
        // Modes 0 and 1 get the select-all text and a sign button image and set isFlag; modes 2 to
        // 4 only set a title; any other value leaves the title as the layout has it.
        switch (requestCode){
            case 1:
                isFlag =true;
                topBar.setRightTextContent(R.string.sign_weidao_list_all_txt,getResources().getDrawable(R.drawable.all_radio_bg));
                topBar.setRightTextSelected(isAll);
                topBar.setTitleContent(R.string.add_campaign_personnel_shidao);
                img_sign.setImageResource(R.mipmap.campaign_unsign_img);
                break;
            case 0:
                isFlag =true;
                topBar.setRightTextContent(R.string.sign_weidao_list_all_txt,getResources().getDrawable(R.drawable.all_radio_bg));
                topBar.setRightTextSelected(isAll);
                topBar.setTitleContent(R.string.add_campaign_personnel_weidao);
                img_sign.setImageResource(R.mipmap.campaign_sign_img);
                break;
            case 2:
                topBar.setTitleContent(R.string.add_campaign_personnel_yingdao);
                break;
            case 3:
                topBar.setTitleContent(R.string.add_campaign_personnel_all);
                break;
            case 4:
                topBar.setTitleContent(R.string.add_campaign_personnel_selected);
                break;
        }
    }

    /**
     * 搜索
     * @param searchText
     */
    private void filterInfo(String searchText){
        // Any new text restarts at page 0 as a pull-down load so the reply replaces the current
        // list.
        if (!mFilterString.equals(searchText)){
            mFilterString = searchText;
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            pageIndex = 0;
            showProgressDialog("");
            request(75, true);
        }
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Pull-down reloads from page 0. Pull-up asks for the page after the last full one.
            // Either way, pageIndex is replaced by the server's value on success.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // Pages are counted in blocks of 30: with 65 members loaded, 65 / 30 = 2, so page
                // 2 is requested again to pick up the rest of the partly filled page.
                pageIndex = personalList.size() / 30;
            }
            request(75, true);
        }
    };
    private AlertPopup.OnAlertListener onAlertListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            showProgressDialog("");
            request(84, true);
        }
    };

    // 列表项点击，切换选中状态
    private CampaignPersonalListAdapter.OnCampaignSignListListener listListener = new CampaignPersonalListAdapter.OnCampaignSignListListener() {
        @Override
        public void onItemClick(GetRddbListDBXXRetInfo.RedDBXX detail) {
            // Toggles the tapped member. Removing one always clears isAll; adding one sets it once
            // the counts match, e.g. the third selection in a list of 3.
            if (selectedList.contains(detail)){
                isAll =false;
                selectedList.remove(detail);
            }else {
                selectedList.add(detail);
            if (selectedList.size() == personalList.size()) {
                    isAll =true;
                }
            }
            topBar.setRightTextSelected(isAll);
            adapter.setData(personalList, selectedList);
            // The sign button is shown only while at least one member is selected.
            if (selectedList.size() > 0){
                img_sign.setVisibility(View.VISIBLE);
            }else {
                img_sign.setVisibility(View.GONE);
            }
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Reports RESULT_OK only if some submit succeeded here, so the caller knows members
            // changed.
            if (isRefresh){
                setResult(RESULT_OK);
            }
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {
            // Toggles between selecting every loaded member and selecting none; selectedList is
            // refilled in place so the adapter's reference stays valid.
            if (isAll == false){
                isAll =true;
                topBar.setRightTextSelected(isAll);
                selectedList.clear();
                selectedList.addAll(personalList);
                adapter.setData(personalList, selectedList);
            }else {
                isAll =false;
                topBar.setRightTextSelected(isAll);
                selectedList.clear();
                adapter.setData(personalList, selectedList);
            }
            if (selectedList.size() > 0){
                img_sign.setVisibility(View.VISIBLE);
            }else {
                img_sign.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLeftTxtClicked() {

        }
    };
    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 75:
                // Sends the current page, activity id, mode, organization id and search text;
                // currDetail and org come from the intent extras and must be present.
                return action.getReddSignListWQD(eaApp.getCurUser(), pageIndex,
                        currDetail.getU_activity_mainoid(),this.requestCode, org.getUcml_divisionoid(), mFilterString);
            case 84:
                String ucml_contactoids = "";
                String type;
                // Mode 0 sends type "1", mode 1 sends "0", any other mode sends an empty type.
                switch (this.requestCode){
                    case 0:
                        type = "1";
                        break;
                    case 1:
                        type = "0";
                        break;
                    default:
                        type = "";
                        break;
                }
                // Joins the selected contact ids with commas, e.g. ids A, B and C give "A,B,C"; an
                // empty selection gives an empty string.
                for (GetRddbListDBXXRetInfo.RedDBXX detail: selectedList){
                    if (TextUtils.isEmpty(ucml_contactoids)){
                        ucml_contactoids = detail.getUcml_contactoid();
                    }else {
                        ucml_contactoids +=  "," + detail.getUcml_contactoid();
                    }
                }
                return action.setSignState(eaApp.getCurUser(),currDetail.getU_activity_mainoid(),ucml_contactoids,type);
        }
        return null;
    }

    @Override
    public void onSuccess(int request, Object result) {
        super.onSuccess(request, result);
        GetSignNoListRetInfo data = null;
        CommonAsyncTaskRetInfoVO data_sign = null;
        if (result != null) {
            switch (request) {
                case 75:
                    dismissProgressDialog("");
                    data = (GetSignNoListRetInfo) result;

                    // Pull-down or search result: on success the list is replaced and pageIndex
                    // taken from the reply; on failure the list is emptied and the server message
                    // shown.
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                        if (data.isSucc()) {
                            personalList.clear();
                            pageIndex = data.getDataPageIndex();
                            personalList.addAll(data.getDataTable());
                        } else {
                            personalList.clear();
                            if (data != null) {
                                CommonUtils.showToast(this, data.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    } else {
                        if (data.isSucc()) {
                            int count = personalList.size();
                            // Drops the trailing partial page before appending the requested page
                            // so it is not duplicated. With 65 members rcount is 5, removing
                            // indices 64 to 60 and leaving 60, then the reply for page 2 is
                            // appended; with exactly 60, nothing is removed.
                            int rcount = personalList.size() % 30;
                            if (rcount > 0){
                                for (int i = 1; i <= rcount; i++) {
                                    personalList.remove(count - i);
                                }
                            }
                            pageIndex = data.getDataPageIndex();
                            personalList.addAll(data.getDataTable());
                        } else if (data != null){
                            // A failed pull-up keeps the loaded members and only takes the
                            // server's page index and shows its message.
                            pageIndex = data.getDataPageIndex();
                            CommonUtils.showToast(this, data.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                    // Hides the select-all text when no members are loaded.
                    if (personalList.size() == 0){
                        topBar.setRightTxtVisibility(View.GONE);
                    }
                    // Runs after either branch so the adapter reflects the list, and the pull
                    // indicator is stopped.
                    adapter.setData(personalList, selectedList);
                    pullToRefreshLayout.onRefreshComplete();
                    break;
                case 84:
                    data_sign = (CommonAsyncTaskRetInfoVO) result;
                    if (data_sign.isSucc()){
                        dismissProgressDialog(data_sign.getMsg());
                        isRefresh = true;
                        // Members just signed are dropped from the list and the selection is
                        // reset, so the sign button hides until a new selection is made.
                        personalList.removeAll(selectedList);
                        selectedList.clear();
                        isAll = false;
                        topBar.setRightTextSelected(isAll);
                        img_sign.setVisibility(View.GONE);
                        adapter.setData(personalList, selectedList);
                    }else {
                        dismissProgressDialog(data_sign.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        switch (requestCode) {
            case 75:
                // Steps the page back after a failed pull-up, e.g. from 2 to 1; a failed pull-down
                // keeps its page.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                    pageIndex--;
                }
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit rule as the top bar's back button: RESULT_OK only after a successful submit.
        if (isRefresh){
            setResult(RESULT_OK);
        }
        doFinish();
    }
}
