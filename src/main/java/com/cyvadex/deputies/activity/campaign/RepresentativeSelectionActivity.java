/*
 * Lets the user pick representatives of one organization from a server list, either one at a time
 * or several at once with a select-all toggle, and hands the choice back to the calling screen.
 * initView reads the mode, the organization and a map of selections keyed by organization id from
 * the intent, then starts request 6. doInBackground fetches the list for the current filter, and
 * onSuccess refills reddList and redraws the adapter. Item taps and the right top-bar image edit
 * selectedReddList, which is the list object stored in the map for this organization, and ok()
 * writes the map back as the activity result.
 */
package com.cyvadex.deputies.activity.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.RepresentativeSelectionAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RepresentativeSelectionActivity extends BaseActivity {

    /**
     * Organization whose representatives are listed; its organize id keys selectedHashMap and it
     * is passed to every list request.
     */
    private GetOrgListRetInfo.OrgListItem orgInfo;
    private List<GetRddbListRetInfo.RddbListItem> reddList;
    private MyListView listview_represent;
    private RepresentativeSelectionAdapter adapter;

    private EditText mSearchEditText;
    private String  mFilterString = "";

    private DeputiesAction action;
    /**
     * The same list object stored in selectedHashMap under this organization's id, so every edit
     * here also changes the map entry.
     */
    private ArrayList<GetRddbListRetInfo.RddbListItem> selectedReddList;
    private HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>> selectedHashMap;

    /**
     * True when every loaded representative is selected; mirrored in the right top-bar image's
     * selected state.
     */
    private boolean isAll = false;
    private LinearLayout linear_search;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;

    /**
     * Selection mode taken from the "PUSH_MESSAGE" extra, 0 when absent; 2 means multi-select with
     * select-all, any other value means single select.
     */
    private int requestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_represent_selection);
        initView();
    }

    private void initView() {
        requestCode = getIntent().getIntExtra("PUSH_MESSAGE",0 );
        orgInfo = (GetOrgListRetInfo.OrgListItem) getIntent().getSerializableExtra("user");
        selectedHashMap = (HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>>) getIntent().getSerializableExtra("hashMap");
        selectedReddList = selectedHashMap.get(orgInfo.getUcml_organizeoid());
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.representative_selection_title);
        // The right image becomes a check-all toggle only in multi-select mode.
        if(requestCode == 2) {
            topBar.changeRightImgDrawable(R.drawable.check_all_bg);
            topBar.setRightSelectedState(isAll);
        }
        topBar.setLeftTextContent(R.string.representative_selection_ok);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        linear_search = (LinearLayout) findViewById(R.id.linear_search);
        linear_search.setVisibility(View.VISIBLE);
        mSearchEditText = (EditText) findViewById(R.id.ac_et_search);
        mSearchEditText.setHint(R.string.add_campaign_personnel_search);
        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        listview_represent = (MyListView) findViewById(R.id.listview_represent);
        reddList = new ArrayList<GetRddbListRetInfo.RddbListItem>();
        // The adapter is given the same reddList and selectedReddList objects that later setData
        // calls pass again.
        adapter = new RepresentativeSelectionAdapter(this, reddList, orgInfo,selectedReddList);
        adapter.setOnRepresentativeSelectionListListener(representativeListener);
        listview_represent.setAdapter(adapter);

        action = new DeputiesAction(this);

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean flag = false;
                // Filtering runs only on the keyboard search action; the keyboard is hidden first
                // and true is returned so the action is consumed, while other actions return
                // false.
                if(actionId== EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
                    flag = true;
                    filterInfo(String.valueOf(mSearchEditText.getText()));
                }
                return flag;
            }
        });
        // a tap on the right-hand drawable clears the search text
        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of the compound drawables is the right-hand one; a tap counts when
                    // its x is within twice that drawable's width of the field's right edge, e.g.
                    // right 1000 and width 40 clear on x ≥ 920. Clearing does not reload the list,
                    // which keeps the last filter until a search is sent.
                    if (event.getRawX() >= (mSearchEditText.getRight() - mSearchEditText.getCompoundDrawables()[2].getBounds().width() * 2)) {
                        mSearchEditText.setText("");
                        mSearchEditText.clearFocus();
                        return true;
                    }
                }
                return false;
            }
        });

        // First load, using the empty initial filter.
        showProgressDialog("");
        request(6, true);
    }

    private void filterInfo(String filterString){
        // Reloads only when the text differs from the filter last applied, so searching the same
        // text twice sends one request.
        if(!mFilterString.equals(filterString)){
            mFilterString = filterString;
            showProgressDialog("");
            request(6, true);
        }
    }

    //监听下拉刷新
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase pullToRefreshBase) {
            // A pull reloads with the current mFilterString.
            request(6, true);
        }
    };

    private RepresentativeSelectionAdapter.OnRepresentativeSelectionListListener representativeListener = new RepresentativeSelectionAdapter.OnRepresentativeSelectionListListener() {
        @Override
        public void onItemClick(GetRddbListRetInfo.RddbListItem rddbListItem) {
                // Multi-select toggles the tapped item by user id, then sets isAll by comparing
                // counts: with 5 loaded and 4 selected, tapping the fifth gives 5 == 5 and turns
                // isAll on.
                if(requestCode == 2) {
                    int pos = getSelectedState(rddbListItem);
                    if (pos != -1) {
                        selectedReddList.remove(pos);
                    } else {
                        selectedReddList.add(rddbListItem);
                    }
                    if (selectedReddList.size() == reddList.size()) {
                        isAll = true;
                    } else {
                        isAll = false;
                    }
                    topBar.setRightSelectedState(isAll);
                    adapter.setData(reddList, selectedReddList);
                }else{
                    // Single select keeps only the tapped item.
                    selectedReddList.clear();
                    selectedReddList.add(rddbListItem);
                    adapter.setData(reddList, selectedReddList);
                }
        }
    };

    /**
     * Returns the index of the first selected item with the same user id, or -1, so an item from a
     * fresh load still matches an earlier selection of the same user.
     */
    public int getSelectedState(GetRddbListRetInfo.RddbListItem rddbListItem) {
        int i = 0;
        if (selectedReddList.size() > 0) {
            for (; i < selectedReddList.size(); i++) {
                if (selectedReddList.get(i).getUcml_useroid().equals(rddbListItem.getUcml_useroid())){
                    return i;
                }
            }
        }
        return -1;
    }
    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result skips everything below, including dismissing the dialog and ending the
        // refresh.
        if (null != result) {
            switch (requestCode) {
                case 6:
                    GetRddbListRetInfo retInfo6 = (GetRddbListRetInfo) result;
                    if (retInfo6.isSucc()) {
                        dismissProgressDialog("");
                        // Refilled in place so the adapter's reference to reddList stays valid.
                        reddList.clear();
                        reddList.addAll(retInfo6.getDataTable());
                    } else {
                        // On an unsuccessful reply the previous list is kept and the server
                        // message goes to dismissProgressDialog.
                        String msg = retInfo6.getMsg();
                        dismissProgressDialog(msg);
                    }
                    adapter.setData(reddList, selectedReddList);

                    pullToRefreshLayout.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);

        // The refresh spinner is stopped whether or not a result object came back.
        switch (requestCode) {
            case 6:
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        Object result = null;
        switch (requestCode) {
            case 6:
                result = action.getRddbList(eaApp.getCurUser(), orgInfo, mFilterString);
                break;
        }
        return result;
    }
    @Override
    protected void initMessageHandler() {

    }

    private void ok() {
        // In single-select mode a non-empty choice empties every organization's entry first, so
        // only one representative stays selected across all organizations; e.g. {A:[x], B:[]}
        // after picking y in B becomes {A:[], B:[y]}.
        if(requestCode != 2) {
            if (selectedReddList.size() > 0) {
                for (String key : selectedHashMap.keySet()) {
                    if (selectedHashMap.get(key).size() > 0) {
                        selectedHashMap.put(key,new ArrayList<GetRddbListRetInfo.RddbListItem>());
                    }
                }
            }
        }
        if(selectedReddList.size() > 0) {
            // Puts this organization's list back, since the loop above may have replaced its entry
            // with a new empty list; an empty selection leaves the entry untouched.
            selectedHashMap.put(orgInfo.getUcml_organizeoid(), selectedReddList);
        }
        Intent mIntent = new Intent();
        // The whole map is returned, not just this organization's list.
        mIntent.putExtra("hashMap", selectedHashMap);
        setResult(RESULT_OK, mIntent);
        doFinish();
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftTxtClicked() {
            ok();
        }

        @Override
        public void onLeftImgClicked() {
            // The back image finishes without calling setResult, unlike the left text, which
            // confirms through ok().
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
            // Select-all copies every loaded item into the selection or clears it, then redraws.
            isAll = !isAll;
            topBar.setRightSelectedState(isAll);
            if(isAll){
                selectedReddList.clear();
                selectedReddList.addAll(reddList);
                adapter.setData(reddList, selectedReddList);
            }else{
                selectedReddList.clear();
                adapter.setData(reddList, selectedReddList);
            }
        }
    };
}
