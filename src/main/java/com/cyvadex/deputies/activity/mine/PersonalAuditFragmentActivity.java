/*
 * Shows the card under review for one entry of the audit list beside the card it would replace,
 * one per page, and lets the user flip between them with two buttons or a swipe. The entry arrives
 * as the "REQUEST" extra, and its contact id drives request 86. A successful answer stores both
 * cards and calls setPersonalType. That method is the single path for every switch: it syncs
 * curIndex, the button states, the pager and the shown fragment, then hands the current fragment
 * its card through sendMsg.
 */
package com.cyvadex.deputies.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cyvadex.common.library.webapi.vo.response.GetPersonalAuditDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalAuditListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbInfoRetInfo;
import com.cyvadex.common.ui.util.StatusBarUtil;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.FragmentAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息审核
 */
public class PersonalAuditFragmentActivity extends BaseActivity implements BaseFragment.CallBacks {

    private ImageView imgBack;
    private Button btn_new;
    private Button btn_old;
    private ViewPager viewpager;
    private FragmentManager fragmentManager;

    private DeputiesAction action;
    private FragmentAdapter mFragmentAdapter;
    private List<BaseFragment> fragmentList=null;
    private PersonalAuditNewFragment newFragment;
    private PersonalAuditOldFragment oldFragment;

    private GetPersonalAuditListRetInfo.PersonalAuditInfo currAuditInfo;  //审核对象
    private GetPersonalAuditDetailRetInfo.AuditInfo auditInfo;  //审核的名片信息
    private GetRddbInfoRetInfo originalInfo;                    //原始的名片信息

    /**
     * curIndex and isAudio describe the same choice, and setPersonalType keeps them in step:
     * isAudio true means index 0, the edited card, and false means index 1, the original.
     */
    private int curIndex=0;      //当前选择名片的Index 0 为审核名片, 1 为原始名片
    private boolean isAudio = true;            //默认选中审核名片

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_audit_detail);
        initView();
    }

    private void initView(){
        // This is the entry tapped in PersonalAuditListActivity. Its person name labels both
        // buttons below and its contact id is sent with request 86, so it must be present.
        currAuditInfo = (GetPersonalAuditListRetInfo.PersonalAuditInfo) getIntent().getSerializableExtra("REQUEST");

        View toolbar = findViewById(R.id.toolbar);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);

        imgBack = findViewById(R.id.ac_iv_press_back);
        btn_new = findViewById(R.id.btn_new);
        btn_old = findViewById(R.id.btn_old);

        viewpager = findViewById(R.id.viewpager);

        action = new DeputiesAction(PersonalAuditFragmentActivity.this);

        imgBack.setOnClickListener(onClickListener);
        btn_new.setOnClickListener(onClickListener);
        btn_old.setOnClickListener(onClickListener);

        btn_new.setText(currAuditInfo.getPersonname()+"名片");
        btn_old.setText(currAuditInfo.getPersonname()+"旧名片");
        // The list order fixes the page indexes: PersonalAuditNewFragment is at 0 and
        // PersonalAuditOldFragment at 1, matching curIndex and the card choice in sendMsg.
        fragmentList = new ArrayList<>();
        newFragment = new PersonalAuditNewFragment();
        fragmentList.add(newFragment);
        oldFragment = new PersonalAuditOldFragment();
        fragmentList.add(oldFragment);
        fragmentManager = getSupportFragmentManager();

        mFragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
        viewpager.setAdapter(mFragmentAdapter);
        viewpager.setOnPageChangeListener(onPageChangeListener);
        // A limit equal to the page count (2) keeps both fragments alive, so neither loses the
        // card it has already drawn when the user pages away.
        viewpager.setOffscreenPageLimit(fragmentList.size());

        // The dialog stays up until request 86 answers. onSuccess closes it with an empty text on
        // success or with the server's message otherwise.
        showProgressDialog("");
        request(86, true);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case 86:
                // Asks for both versions of this contact's card for the current user. onSuccess
                // reads the result as GetPersonalAuditDetailRetInfo.
                return action.get_RddbDBXX_duibi(eaApp.getCurUser(), currAuditInfo.getUcml_contactoid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);

        if(result==null){
            return;
        }
        switch (requestCode){
            case 86:
                GetPersonalAuditDetailRetInfo retInfo = (GetPersonalAuditDetailRetInfo)result;
                if(retInfo.isSucc()){
                    dismissProgressDialog("");
                    originalInfo = retInfo.getOriginalInfo(); //未修改前的名片信息
                    auditInfo = retInfo.getAuditInfo();       //修改后的名片信息
                    // The first call runs with isAudio still true, so the edited card is shown and
                    // sent to the fragment at index 0.
                    setPersonalType();
                }else {
                    dismissProgressDialog(retInfo.getMsg());
                }
        }
    }

    /**
     * Applies the choice held in isAudio everywhere at once. Example: tapping btn_old sets isAudio
     * false, so curIndex becomes 1, btn_new is selected and btn_old is not, the pager moves to
     * page 1, and the old fragment is shown and receives originalInfo.
     */
    private void setPersonalType(){
        if(isAudio){
            curIndex = 0;
            btn_new.setSelected(false);
            btn_old.setSelected(true);
        }else {
            curIndex = 1;
            btn_new.setSelected(true);
            btn_old.setSelected(false);
        }
        // When a button triggers this, the page change fires onPageSelected with a position
        // already equal to curIndex, so its guard keeps it from calling back here.
        viewpager.setCurrentItem(curIndex);
        switchFragment(curIndex);
        // Code 8 is the only message both fragments act on. Each fills its views only once, so
        // switching back and forth does not redraw them. Before request 86 has brought the cards
        // there is nothing to send; its success runs this again.
        if (auditInfo != null) {
            sendMsg(8);
        }
    }

    /**
     * Shows the fragment at index and hides the other in one transaction, so exactly one is
     * visible after the commit.
     */
    private void switchFragment(int index){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * ViewPager滑动处理
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Swiped pages take the same path as button taps. A position equal to curIndex means
            // setPersonalType caused this change, so it is ignored.
            if(curIndex != position) {
                curIndex = position;
                if(curIndex == 0){
                    isAudio = true;
                }else {
                    isAudio =false;
                }
                setPersonalType();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Puts the card that matches curIndex under "REQUEST" and calls the current fragment's
     * onStateChanged directly. The other fragment gets nothing until it becomes current, so the
     * old card is drawn only after the first switch to it.
     */
    private void sendMsg(int what){
        Message msg = new Message();
        msg.what=what;
        Bundle bundle = new Bundle();
        if(curIndex==0){
            bundle.putSerializable("REQUEST", auditInfo);
        }else {
            bundle.putSerializable("REQUEST", originalInfo);
        }
        msg.setData(bundle);
        fragmentList.get(curIndex).onStateChanged(msg);
    }

    @Override
    public void onChanged(Message msg) {

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ac_iv_press_back) {
                doFinish();
            } else if (id == R.id.btn_new) {
                // Tapping the button of the card already shown does nothing; btn_old below works
                // the same way.
                if (!isAudio) {
                    isAudio = true;
                    setPersonalType();
                }
            } else if (id == R.id.btn_old) {
                if (isAudio) {
                    isAudio = false;
                    setPersonalType();
                }
            }
        }
    };
}
