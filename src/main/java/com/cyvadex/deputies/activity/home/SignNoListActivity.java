/*
 * Shows one activity's sign-in rows for one division, page by page, lets the user select rows not
 * yet signed in, and sends them reminders. Request code 28 loads a page through DeputiesAction in
 * doInBackground. onSuccess merges that page into dbxxList, rebuilds unSignList from rows whose
 * issignin is 0, and trims selectedList to that set; the adapter, the select-all text and the
 * reminder icon are then refreshed from these three lists. Request code 64 joins the selected
 * contact ids with commas and sends an alert of kind alerttype, which sendSMS or sendPush set just
 * before the request. stateRefresh records which end of the list started a load, and onSuccess
 * uses it to replace or append while the failure paths use it to step pageIndex back.
 */
package com.cyvadex.deputies.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.RegularValidUtil;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetSignNoListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.SignNoListAdapter;
import com.cyvadex.deputies.component.SignAllRemindPopup;
import com.cyvadex.deputies.component.SignRemindPopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 代表签到名单页面（未到/实到/应到）
 */
public class SignNoListActivity extends BaseActivity {

    /**
     * Set to Mode.BOTH in initView, so a pull at either end reaches onRefreshListener.
     */
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;

    /**名单列表*/
    private MyListView listview_personal;
    private SignNoListAdapter adapter;
    /**
     * Every row loaded so far, in page order; the adapter is given this same list instance.
     */
    private List<GetRddbListDBXXRetInfo.RedDBXX> dbxxList;
    /**
     * Rows chosen for a reminder; the click and select-all handlers only add rows with issignin 0,
     * and each load trims it to unSignList.
     */
    private List<GetRddbListDBXXRetInfo.RedDBXX> selectedList;

    private DeputiesAction action;

    private GetHuodongListRetInfo.HuodongListItem curHuodong;
    private GetHuodongOrgListRetInfo.HuodongOrgListItem org;
    /**
     * Page to request next; a pull sets it before the request, and a successful load replaces it
     * with the server's page index.
     */
    private int pageIndex = 0;
    /**
     * End that started the current load; PULL_FROM_START means replace dbxxList, PULL_FROM_END
     * means append to it.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;

    /**
     * Read from the "PUSH_MESSAGE" extra; 0, 1 and 2 pick the title, and the value is also sent
     * with the list query.
     */
    private int type;

    /**
     * True while every unsigned row is selected; it drives the selected state of the top-bar right
     * text.
     */
    private boolean isAll = false;

    /**
     * 提醒
     */
    private ImageView img_remind;
    private SignRemindPopup remindPopup;
    private SignAllRemindPopup allRemindPopup;

    private String contactoidlist;//人员id，多个人以英文逗号隔开
    /**
     * doInBackground reads this for request 64, so it has to be set before that request is made.
     */
    private String alerttype;// 消息类型：DX：短信  TS：推送通知

    /**
     * The rows of dbxxList with issignin 0, rebuilt after each load; select-all copies it into
     * selectedList.
     */
    private List<GetRddbListDBXXRetInfo.RedDBXX> unSignList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_represent_selection);
        initView();
    }

    /**
     * Reads the extras, sets the title by type, wires every listener, creates the shared lists and
     * starts the first load.
     */
    private void initView() {
        type = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        curHuodong = (GetHuodongListRetInfo.HuodongListItem) getIntent().getSerializableExtra("huodong");
        org = (GetHuodongOrgListRetInfo.HuodongOrgListItem) getIntent().getSerializableExtra("org");

        topBar = new TopBarViewHolder(this);
        if (type == 0) {
            topBar.setTitleContent(R.string.sign_weidao_list_title);
        } else if (type == 1) {
            topBar.setTitleContent(R.string.sign_shidao_list_title);
        } else if (type == 2) {
            topBar.setTitleContent(R.string.sign_yingdao_list_title);
        }
        // The right text is the select-all toggle handled in onRightTextClicked.
        topBar.setRightTextContent(R.string.sign_weidao_list_all_txt, getResources().getDrawable(R.drawable.all_radio_bg));
        topBar.setRightTextSelected(isAll);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        scrollLayout = pullToRefreshLayout.getRefreshableView();

        listview_personal = (MyListView) findViewById(R.id.listview_represent);
        img_remind = (ImageView) findViewById(R.id.img_remind);
        allRemindPopup = new SignAllRemindPopup(this);
        allRemindPopup.setOnSignAllRemindListener(remindListener);
        allRemindPopup.setOnDismissListener(onDismissListener);

        remindPopup = new SignRemindPopup(this);
        remindPopup.setOnSignRemindListener(signListener);
        remindPopup.setOnDismissListener(onDismissListener);

        // The lists are created before the adapter because the adapter is handed these instances.
        dbxxList = new ArrayList<>();
        unSignList = new ArrayList<>();
        selectedList = new ArrayList<>();
        adapter = new SignNoListAdapter(this, dbxxList, selectedList);
        adapter.setOnSignNoListListener(listListener);
        listview_personal.setAdapter(adapter);

        action = new DeputiesAction(this);
        showProgressDialog("");
        // The first load uses the field defaults, pageIndex 0 and PULL_FROM_START, so its rows
        // replace the list.
        request(28,true);

        img_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha(0.5f);
                // With exactly one row selected, the popup that also offers a phone call and a
                // chat opens, since both act on selectedList.get(0); any other count opens the
                // popup with only SMS and push.
                if (selectedList.size() == 1) {
                    allRemindPopup.showAtLocation(mContentView, Gravity.CENTER, 0,0);
                } else {
                    remindPopup.showAtLocation(mContentView, Gravity.CENTER, 0,0);
                }
            }
        });
    }

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // A pull from the top restarts at page 0. A pull from the bottom asks for the page
            // after the full pages of 30 already loaded.
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 0;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // With 65 rows loaded, 65 / 30 = 2, so page 2 is requested; onSuccess then drops
                // the 5 rows of the partial page 2 before appending.
                pageIndex = dbxxList.size() / 30;
            }
            request(28,true);
        }
    };

    private SignNoListAdapter.OnSignNoListListener listListener = new SignNoListAdapter.OnSignNoListListener() {
        @Override
        public void onItemClick(GetRddbListDBXXRetInfo.RedDBXX curRep) {
            // Rows with issignin other than 0 ignore clicks, so they never enter selectedList.
            if (curRep.getIssignin() == 0) {
                if (selectedList.contains(curRep)) {
                    // Removing any row means not all are selected any more.
                    isAll = false;
                    selectedList.remove(curRep);
                } else {
                    selectedList.add(curRep);
                    // Only unsigned rows of the current list are added here, so equal sizes mean
                    // every unsigned row is selected.
                    if (selectedList.size() == unSignList.size()) {
                        isAll = true;
                    }
                }

                topBar.setRightTextSelected(isAll);
                // The adapter gets the same lists again so it redraws the check marks.
                adapter.setData(dbxxList,selectedList);

                if (selectedList.size() > 0) {
                    img_remind.setVisibility(View.VISIBLE);
                } else {
                    img_remind.setVisibility(View.GONE);
                }
            }
        }
    };

    private SignAllRemindPopup.OnSignAllRemindListener remindListener = new SignAllRemindPopup.OnSignAllRemindListener() {
        @Override
        public void onTeleClick() {
            allRemindPopup.dismiss();
            // This popup is shown only when exactly one row is selected, so the first entry is
            // that row.
            call(selectedList.get(0).getMobilephone());
        }

        @Override
        public void onSmsClick() {
            allRemindPopup.dismiss();
            sendSMS();
        }

        @Override
        public void onInformedClick() {
            allRemindPopup.dismiss();
            sendPush();
        }

        @Override
        public void onRongClick() {
            allRemindPopup.dismiss();
            // Opens a RongIM private chat using the selected row's rongyunid and personname.
            RongIM.getInstance().startPrivateChat(SignNoListActivity.this, selectedList.get(0).getRongyunid(), selectedList.get(0).getPersonname());
        }
    };

    /**
     * 打开系统拨号界面
     * @param phone 手机号
     */
    private void call(String phone) {
        // Opens the dialer only for a non-empty number that passes isMobileNO; otherwise a toast
        // reports the bad format. ACTION_DIAL fills in the number without placing the call.
        if (!TextUtils.isEmpty(phone) && RegularValidUtil.isMobileNO(phone)) {
            Uri uri = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            CommonUtils.showToast(this,"拨打失败，手机号码格式有误",Toast.LENGTH_SHORT);
        }
    }

    /**
     * 发送短信
     */
    private void sendSMS() {
        // "DX" and "TS" follow the alerttype field comment; the value is read in doInBackground.
        alerttype = "DX";
        showProgressDialog("");
        request(64,true);
    }

    /**
     * 发送推送
     */
    private void sendPush() {
        alerttype = "TS";
        showProgressDialog("");
        request(64,true);
    }

    private SignRemindPopup.OnSignRemindListener signListener = new SignRemindPopup.OnSignRemindListener() {
        @Override
        public void onSmsClick() {
            remindPopup.dismiss();
            sendSMS();
        }

        @Override
        public void onInformedClick() {
            remindPopup.dismiss();
            sendPush();
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onRightTextClicked() {
            //处理未到列表的全选状态
            if (!isAll) {
                isAll = true;
                topBar.setRightTextSelected(isAll);
                selectedList.clear();
                selectedList.addAll(unSignList);
                adapter.setData(dbxxList,selectedList);
            } else {
                isAll = false;
                topBar.setRightTextSelected(isAll);
                selectedList.clear();
                adapter.setData(dbxxList,selectedList);
            }
            // The reminder icon is shown only while at least one row is selected.
            if (selectedList.size() > 0) {
                img_remind.setVisibility(View.VISIBLE);
            } else {
                img_remind.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    public Object doInBackground(int requestcode, String token)
            throws HttpException {
        // Unknown request codes return null, and onSuccess does nothing for a null result.
        switch (requestcode) {
            case 28:
                // Sends the current pageIndex, the activity id, type, the division id from org and
                // an empty last argument.
                return action.getReddSignListWQD(eaApp.getCurUser(),pageIndex,
                        curHuodong.getU_activity_mainoid(),type,org.getUcml_divisionoid(),"");
            case 64:
                String contactoidlist = "";
                // Joins ids with commas and no trailing comma: ids 11, 12 and 13 give "11,12,13".
                for (int i = 0;i < selectedList.size(); i++) {
                    if (i == 0) {
                        contactoidlist += selectedList.get(i).getUcml_contactoid();
                    } else {
                        contactoidlist += "," + selectedList.get(i).getUcml_contactoid();
                    }
                }
                // Sends the joined ids, the alert kind, the fixed category "QDTX" and the activity
                // id.
                return action.setSendAlert(eaApp.getCurUser(), contactoidlist, alerttype, "QDTX",
                        curHuodong.getU_activity_mainoid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestcode, Object result) {
        super.onSuccess(requestcode, result);
        if (result != null) {
            switch (requestcode) {
                case 28:
                    dismissProgressDialog("");
                    GetSignNoListRetInfo ret1 = (GetSignNoListRetInfo) result;
                    // A load from the top replaces the whole list; if the server reports failure
                    // the list is emptied and its message shown.
                    if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START) {
                        if (ret1.isSucc()) {
                            dbxxList.clear();
                            pageIndex = ret1.getDataPageIndex();
                            dbxxList.addAll(ret1.getDataTable());
                        } else {
                            dbxxList.clear();
                            if (ret1 != null) {
                                CommonUtils.showToast(this, ret1.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    } else {
                        if (ret1.isSucc()) {
                            // 去掉上一页不满 30 条的尾部，再追加本次返回的数据
                            int temp = dbxxList.size();
                            // With 65 rows, mo is 5, so indexes 64 down to 60 are removed, leaving
                            // 60 before the returned page is appended. Removing from the end keeps
                            // the remaining indexes valid.
                            int mo = dbxxList.size() % 30;
                            if (mo > 0) {
                                for (int i = 1;i <= mo;i++) {
                                    dbxxList.remove(temp - i);
                                }
                            }
                            pageIndex = ret1.getDataPageIndex();
                            dbxxList.addAll(ret1.getDataTable());
                        } else {
                            if (ret1 != null) {
                                // A failed load from the bottom steps pageIndex back by one.
                                pageIndex--;
                                CommonUtils.showToast(this, ret1.getMsg(), Toast.LENGTH_LONG);
                            }
                        }
                    }

                    // unSignList is rebuilt from the whole merged list, not just the new page.
                    unSignList.clear();
                    for (GetRddbListDBXXRetInfo.RedDBXX dbxx : dbxxList) {
                        if (dbxx.getIssignin() == 0) {
                            unSignList.add(dbxx);
                        }
                    }

                    // With no unsigned rows there is nothing to select, so the select-all text is
                    // hidden.
                    if (unSignList.size() == 0) {
                        topBar.setRightTxtVisibility(View.GONE);
                    } else {
                        topBar.setRightTxtVisibility(View.VISIBLE);
                    }

                    // Keep only selections that are still rows of the current list.
                    selectedList.retainAll(unSignList);
                    // The size check alone would give true when both lists are empty, so an empty
                    // unSignList forces false.
                    isAll = unSignList.size() > 0 && selectedList.size() == unSignList.size();
                    topBar.setRightTextSelected(isAll);
                    if (selectedList.size() > 0) {
                        img_remind.setVisibility(View.VISIBLE);
                    } else {
                        img_remind.setVisibility(View.GONE);
                    }

                    adapter.setData(dbxxList,selectedList);
                    // Stops the pull indicator after the list is redrawn.
                    pullToRefreshLayout.onRefreshComplete();
                    break;

                case 64:
                    dismissProgressDialog("");
                    // Both outcomes show the server's message in a short toast.
                    CommonAsyncTaskRetInfoVO retInfo = (CommonAsyncTaskRetInfoVO) result;
                    if (retInfo.isSucc()) {
                        CommonUtils.showToast(this,retInfo.getMsg(),Toast.LENGTH_SHORT);
                    } else {
                        CommonUtils.showToast(this,retInfo.getMsg(),Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestcode, int resultcode, Object result) {
        super.onFailure(requestcode, resultcode, result);
        switch (requestcode) {
            case 28:
                // A failed load from the bottom steps pageIndex back by one; a load from the top
                // leaves it at 0.
                if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
                    pageIndex--;
                }
                pullToRefreshLayout.onRefreshComplete();
                break;
        }
    }

    @Override
    protected void initMessageHandler() {
    }
}
