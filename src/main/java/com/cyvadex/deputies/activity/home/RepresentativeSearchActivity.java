/*
 * Runs a keyword search for representatives, shown as one results page, or as two (city and
 * county) when the current user's specialcontrol flag is "1"; each page is a
 * RepresentativeSearchFragment in a ViewPager. The activity does all the network work. A keyboard
 * search, or a code-11 message from a page asking for a page number, sets mFilterString, pageIndex
 * and searchIndex and then calls request(33). doInBackground then queries with type "self" for
 * page 0 and "child" otherwise. Results go back to a page as code 9 with the response, or as code
 * 10 on failure. Switching type sends code 8 with the keyword so the newly shown page can run its
 * own search.
 */
package com.cyvadex.deputies.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.ui.util.StatusBarUtil;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.FragmentAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class RepresentativeSearchActivity extends BaseActivity implements BaseFragment.CallBacks {

    /**
     * Starts empty, and filterInfo skips a keyword equal to it, so pressing search twice with the
     * same text sends one request; it is also the keyword passed to pages in code-8 messages.
     */
    private String mFilterString = "";// 搜索的关键字
    private ImageView mPressBackImageView;
    private EditText mSearchEditText;
    private DeputiesAction action;

    private LinearLayout linear_type;

    private Button btn_city;
    private Button btn_county;

    /**
     * true selects page 0 (city, type "self") and false selects page 1 (county, type "child");
     * setSearchType derives curIndex from it.
     */
    private boolean isCity = true;

    /**
     * 界面滑动切换
     */
    private int curIndex = 0;
    private List<BaseFragment> fragmentList = null;
    private FragmentAdapter mFragmentAdapter;
    private FragmentManager fragmentManager;
    private ViewPager viewpager;// 界面滑动切换
    private int pageIndex = 0;// 页码
    /**
     * Read in doInBackground to pick the query type, and used by the result sendMsg as the target
     * when no page was recorded for a response.
     */
    private int searchIndex = 0;// page that the current request belongs to
    /**
     * Keyed by identity so each response object maps to its own page even if two responses are
     * equal; entries are put in doInBackground and removed when the result is delivered, and the
     * synchronized wrapper keeps that put and remove from racing if they run on different threads.
     */
    private final Map<Object, Integer> searchIndexes = Collections.synchronizedMap(new IdentityHashMap<Object, Integer>());// page each result belongs to

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_representative_search);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        View layout = findViewById(R.id.toolbar);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, layout);

        mPressBackImageView = (ImageView) findViewById(R.id.ac_iv_press_back);
        mSearchEditText = (EditText) findViewById(R.id.ac_et_search);
        linear_type = (LinearLayout) findViewById(R.id.linear_type);
        btn_city = (Button) findViewById(R.id.btn_city);
        btn_county = (Button) findViewById(R.id.btn_county);
        mSearchEditText.setHint(R.string.representative_search_hint);

        btn_city.setOnClickListener(myOnClickListener);
        btn_county.setOnClickListener(myOnClickListener);

        mSearchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false for other
                // actions leaves their default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            mSearchEditText.getWindowToken(), 0);

                    // 根据内容连接服务器
                    filterInfo(String.valueOf(mSearchEditText.getText()));
                    return true;
                }
                return false;
            }
        });

        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable, and a release
                    // within twice its width of the field's right edge counts as a tap on the
                    // clear icon; e.g. right 1000 and icon width 40 give 920, so a release at x
                    // 950 clears the text while one at 900 falls through.
                    if (event.getRawX() >= (mSearchEditText.getRight() - mSearchEditText.getCompoundDrawables()[2].getBounds().width() * 2)) {
                        mSearchEditText.setText("");
                        mSearchEditText.clearFocus();// 清除焦点
                        return true;
                    }
                }
                return false;
            }
        });

        mPressBackImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                RepresentativeSearchActivity.this.doFinish();
            }
        });

        fragmentList = new ArrayList<>();

        // Users with specialcontrol "1" get the city/county switch and two pages; for everyone
        // else the switch is hidden and the single page sits at index 0.
        if (eaApp.getCurUser().getSpecialcontrol().equals("1")){//特控
            linear_type.setVisibility(View.VISIBLE);
            RepresentativeSearchFragment fragmentCity = new RepresentativeSearchFragment();
            fragmentList.add(fragmentCity);
            RepresentativeSearchFragment fragmentCounty = new RepresentativeSearchFragment();
            fragmentList.add(fragmentCounty);
        }else{
            linear_type.setVisibility(View.GONE);
            RepresentativeSearchFragment fragmentCounty = new RepresentativeSearchFragment();
            fragmentList.add(fragmentCounty);
        }

        fragmentManager = getSupportFragmentManager();
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        mFragmentAdapter = new FragmentAdapter(fragmentManager,
                fragmentList);
        viewpager.setAdapter(mFragmentAdapter);
        viewpager.setOnPageChangeListener(onPageChangeListener);
        viewpager.setCurrentItem(curIndex);
        // A limit equal to the page count keeps every fragment alive, so each page keeps its own
        // list and keyword while the user switches type.
        viewpager.setOffscreenPageLimit(fragmentList.size());


        action = new DeputiesAction(this);

        // Called last because it uses the pager, the buttons and fragmentList set up above, and it
        // sends the first code-8 message to the current page.
        setSearchType();

    }

    /**
     * Starts a fresh search at page 0 for the page now shown; empty text, or the keyword already
     * searched, is ignored.
     */
    private void filterInfo(String s) {
        if (TextUtils.isEmpty(s) || mFilterString.equals(s))
            return;
        mFilterString = s;
        pageIndex = 0;
        searchIndex = curIndex;
        showProgressDialog("");
        request(33,true);
    }


    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // This check prevents a loop: setSearchType sets curIndex before it calls
            // setCurrentItem, so if that call reports the same page back, nothing runs again.
            if (curIndex != position) {
                curIndex = position;
                if (curIndex == 0){
                    isCity = true;
                }else{
                    isCity = false;
                }
                setSearchType();
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };


    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_city:
                    // Each button acts only when it changes the selection, so tapping the type
                    // already selected sends no code-8 message.
                    if (!isCity) {
                        isCity = true;
                        setSearchType();
                    }
                    break;
                case R.id.btn_county:
                    if (isCity) {
                        isCity = false;
                        setSearchType();
                    }

                    break;
            }

        }
    };

    /**
     * 界面切换
     *
     */
    private void switchFragment(int i) {
        // Shows the fragment at index i and hides every other one in a single transaction, so only
        // the selected page is visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int j = 0; j < fragmentList.size(); j++) {
            Fragment fragment = fragmentList.get(j);
            if (j == i) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    @Override
    public Object doInBackground(int actionId, String tag) throws HttpException {
        // searchIndex, pageIndex and mFilterString are read when the request runs, so they must be
        // set before request(33, ...).
        switch (actionId) {
            case 33:
                String type = "";
                // Copied once so that the type chosen here and the page recorded below agree even
                // if searchIndex changes while the request runs.
                int index = searchIndex;
                if (index == 0){
                    type = "self";
                }else{
                    type = "child";
                }
                Object result = action.getReddListDBXXSearch(eaApp.getCurUser(), pageIndex, mFilterString,type);
                // Only a non-null result is recorded; the result sendMsg falls back to searchIndex
                // when it finds no entry.
                if (result != null)
                    searchIndexes.put(result, index);
                return result;
        }
        return null;
    }

    @Override
    public void onSuccess(int actionId, Object responseData) {
        super.onSuccess(actionId,responseData);
        if (null != responseData) {
            switch (actionId) {
                case 33:
                    // The dialog is dismissed here and again by the page's code-9 handler.
                    dismissProgressDialog("");
                    // The result goes, as code 9, to the page that was current when it was requested.
                    sendMsg((GetRddbListDBXXRetInfo) responseData,9);
                    break;

            }
        }
    }

    @Override
    public void onFailure(int actionId, int errCode, Object responseData) {
        super.onFailure(actionId,errCode, responseData);
        if (null != responseData) {
            switch (actionId) {
                case 33:
                    // Code 10 goes to the page at curIndex, which stops its refresh indicator; it
                    // is sent only when responseData is non-null.
                    sendMsg(10);
                    break;

            }
        }
    }

    /**
     * Maps isCity to curIndex 0 or 1, marks the matching button selected, and moves the pager and
     * the fragment visibility to that page. It then sends code 8 with the current keyword, so that
     * page searches it if its own keyword differs.
     */
    private void setSearchType() {
        if (isCity) {
            curIndex = 0;
            btn_city.setSelected(true);
            btn_county.setSelected(false);
        } else {
            curIndex = 1;
            btn_city.setSelected(false);
            btn_county.setSelected(true);
        }

        viewpager.setCurrentItem(curIndex);
        switchFragment(curIndex);
        sendMsg(8);
    }

    /**
     * 发类型
     * @param selector
     */
    private void sendMsg(int selector) {
        // Builds a message with the given code and the current keyword, and hands it directly to
        // the page at curIndex through onStateChanged.
        Message obtain = new Message();
        obtain.what = selector;
        Bundle data = new Bundle();
        data.putString("mFilterString", mFilterString);

        obtain.setData(data);
        fragmentList.get(curIndex).onStateChanged(obtain);
    }

    /***
     * 发取得的结果
     * @param responseData  返回的结果
     * @param selector 类型
     */
    private void sendMsg(GetRddbListDBXXRetInfo responseData, int selector) {
        Message obtain = new Message();
        obtain.what = selector;

        Bundle data = new Bundle();
        data.putSerializable("news_result", responseData);
        obtain.setData(data);
        // Removing the entry keeps the map from growing; a response with no entry goes to
        // searchIndex, the page of the latest request.
        Integer index = searchIndexes.remove(responseData);
        fragmentList.get(index != null ? index : searchIndex).onStateChanged(obtain);
    }

    /***
     * fragment 发来的消息
     * @param message 消息
     */
    @Override
    public void onChanged(Message message) {
        if (message != null) {
            // Code 11 is a page asking for data: its page number replaces pageIndex, the request
            // is tied to curIndex (the page now shown), and isShow decides whether the progress
            // dialog appears.
            if (message.what == 11) {
                Bundle bundle = message.getData();
                boolean isShow = bundle.getBoolean("isShow");
                pageIndex = bundle.getInt("pageIndex");
                searchIndex = curIndex;
                if (isShow) {
                    showProgressDialog("");
                }
                request(33,true);
            }
        }

    }
}
