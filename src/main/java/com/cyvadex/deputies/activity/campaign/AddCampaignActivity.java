/*
 * Android screen for creating a new activity record or, when started with a "detailInfo" extra,
 * editing an existing one. In edit mode, initData fills the form from that detail and then loads
 * its attendees through request code 83. The user picks values in several places: the type and the
 * organizing unit come back from CampaignTypeActivity, the people come back from
 * DelegationSelectionActivity, and the times and participation flag come from popups. The chosen
 * people live in two structures that must stay in step: rddbList, a flat list shown in the grid,
 * and selectedHashMap, which groups the same items by division id. save validates the form, then
 * request code 8 sends everything through one insertHuodong call for both the create and edit
 * cases.
 */
package com.cyvadex.deputies.activity.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.DateUtil;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHDAttendeeListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.AddCampaignPersonnelAdapter;
import com.cyvadex.deputies.component.CampaignFlagPopup;
import com.cyvadex.deputies.component.HaveCheckTimePopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增活动
 */
public class AddCampaignActivity extends BaseActivity {
    /**
     * View references bound in initView; each RelativeLayout row is a click target and the
     * TextView inside it shows the value chosen for that row.
     */
    private EditText edit_name;
    private RelativeLayout linear_type;
    private TextView txt_type;
    private RelativeLayout linear_organization;
    private TextView txt_organization;
    private RelativeLayout linear_start;
    private TextView txt_start;
    private RelativeLayout linear_end;
    private TextView txt_end;
    private EditText edit_address;
    private LinearLayout linear_num;
    private RelativeLayout linear_flag;
    private TextView txt_flag;
    private TextView txt_num;
    private EditText edit_content;
    private RelativeLayout linear_personnel;
    private LinearLayout linear_personnel_content;
    private MyGridView gridview_personnel;
    private Button btn_clear;

    //是否参与
    private int isFlag = 0;
    /**
     * Edits isFlag and the participant count; its result arrives in flagListener, which sets
     * isFlag to 1 or 0.
     */
    private CampaignFlagPopup flagPopup;

    /**
     * Start and end use separate popup instances with separate listeners, so each picked value
     * lands in its own field; startTime holds the second string passed to onSelected, not the
     * displayed one.
     */
    private HaveCheckTimePopup popup;//选择时间–开始
    private String startTime;//开始时间

    private HaveCheckTimePopup endPopup;//选择时间--结束
    private String endTime;//结束时间

    /**
     * Performs the network calls issued from doInBackground.
     */
    private DeputiesAction action;

    /**
     * Flat list of chosen people: bound to the grid, sent to the server on save, and expected to
     * equal the union of the lists in selectedHashMap.
     */
    private ArrayList<GetRddbListRetInfo.RddbListItem> rddbList;
    /**
     * Grouped copy of the same people, passed to and returned from the selection screen, so the
     * two structures must be updated together.
     */
    private HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>> selectedHashMap;//保存已选取的人员(key:部门id,values:人员集合)
    private AddCampaignPersonnelAdapter personnelAdapter;

    /**
     * Null until the picker returns or edit mode prefills it; save refuses to run while it is
     * null, and the codeid is what gets sent while the codename is what is shown.
     */
    private GetDisByNameRetInfo.DisListItem currType;//当前选择活动类型
    private GetDisByNameRetInfo.DisListItem currDepartment;//当前选择单位
    private AlertPopup alertPopup;
    /**
     * Non-null only in edit mode; it switches the titles, the prefill, the attendee load and the
     * id sent on save.
     */
    private GetHuodongInfoRetInfo detailInfo;//活动详情信息

    /**
     * Inflates the form and hands all setup to initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_add);

        initView();
    }

    private void initView() {
        // A missing extra yields null, which selects add mode.
        detailInfo = (GetHuodongInfoRetInfo) getIntent().getSerializableExtra("detailInfo");
        topBar = new TopBarViewHolder(this);
        if (detailInfo != null) {
            topBar.setTitleContent(R.string.update_campaign_title);
            topBar.setRightTextContent(R.string.add_campaign_detail_update);
        } else {
            topBar.setTitleContent(R.string.add_campaign_title);
            topBar.setRightTextContent(R.string.add_campaign_save);
        }

        // The right text saves and the left image asks before leaving; see
        // onTopButtonClickedListener.
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        edit_name = (EditText) findViewById(R.id.edit_name);
        linear_type = (RelativeLayout) findViewById(R.id.linear_type);
        txt_type = (TextView) findViewById(R.id.txt_type);
        linear_organization = (RelativeLayout) findViewById(R.id.linear_organization);
        txt_organization = (TextView) findViewById(R.id.txt_organization);
        linear_start = (RelativeLayout) findViewById(R.id.linear_start);
        txt_start = (TextView) findViewById(R.id.txt_start);
        linear_end = (RelativeLayout) findViewById(R.id.linear_end);
        txt_end = (TextView) findViewById(R.id.txt_end);
        edit_address = (EditText) findViewById(R.id.edit_address);
        linear_num = (LinearLayout) findViewById(R.id.linear_num);
        linear_flag = (RelativeLayout) findViewById(R.id.linear_flag);
        txt_flag = (TextView) findViewById(R.id.txt_flag);
        txt_num = (TextView) findViewById(R.id.txt_num);
        edit_content = (EditText) findViewById(R.id.edit_content);
        linear_personnel = (RelativeLayout) findViewById(R.id.linear_personnel);
        linear_personnel_content = (LinearLayout) findViewById(R.id.linear_personnel_content);
        gridview_personnel = (MyGridView) findViewById(R.id.gridview_personnel);
        btn_clear = (Button) findViewById(R.id.btn_clear);

        // All rows share one listener that branches on the view id.
        linear_type.setOnClickListener(myOnClickListener);
        linear_organization.setOnClickListener(myOnClickListener);
        linear_start.setOnClickListener(myOnClickListener);
        linear_end.setOnClickListener(myOnClickListener);
        linear_flag.setOnClickListener(myOnClickListener);
        linear_personnel.setOnClickListener(myOnClickListener);
        btn_clear.setOnClickListener(myOnClickListener);

        flagPopup = new CampaignFlagPopup(this);
        flagPopup.setOnCampaignFlagListener(flagListener);
        // Every popup gets the same dismiss listener; setWindowAlpha(0.5f) is called before each
        // one is shown.
        flagPopup.setOnDismissListener(onDismissListener);

        popup = new HaveCheckTimePopup(this, true);//选择时间–开始
        popup.setOnCheckTimeListener(onCheckTimeListener);
        popup.setOnDismissListener(onDismissListener);

        endPopup = new HaveCheckTimePopup(this, true);//选择时间–结束
        endPopup.setOnCheckTimeListener(onEndCheckTimeListener);
        endPopup.setOnDismissListener(onDismissListener);

        alertPopup = new AlertPopup(this);
        alertPopup.setOnAlertListener(onAlertListener);
        alertPopup.setOnDismissListener(onDismissListener);

        // The adapter is bound to this list instance; later replacements are pushed to it with
        // setData.
        selectedHashMap = new HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>>();
        rddbList = new ArrayList<>();
        personnelAdapter = new AddCampaignPersonnelAdapter(this, rddbList);
        personnelAdapter.setOnAddCampaignPersonnelListListener(personnelListListener);
        gridview_personnel.setAdapter(personnelAdapter);

        action = new DeputiesAction(this);

        // Runs last so that every view, popup and action it touches already exists.
        initData();
    }

    //初始化数据
    private void initData() {
        // Does nothing in add mode, leaving the form blank.
        if (detailInfo != null) {
            // Builds picker items from the detail's codes so the null checks in save pass without
            // reopening the pickers.
            currType = new GetDisByNameRetInfo.DisListItem();
            currType.setCodeid(detailInfo.getTypedesc());
            currType.setCodename(detailInfo.getTypedesczw());

            currDepartment = new GetDisByNameRetInfo.DisListItem();
            currDepartment.setCodeid(detailInfo.getOrgdeptoid());
            currDepartment.setCodename(detailInfo.getOrgdept());

            edit_name.setText(detailInfo.getTitle());
            txt_type.setText(detailInfo.getTypedesczw());
            txt_organization.setText(detailInfo.getOrgdept());
            startTime = detailInfo.getStarttime();
            txt_start.setText(startTime);
            endTime = detailInfo.getEndtime();
            txt_end.setText(endTime);
            edit_address.setText(detailInfo.getAddr());

            // A value of 1 means participation and shows the count row; any other value shows the
            // "no" text, hides the row and resets the count to "0".
            isFlag = detailInfo.getIsparticipation();
            if (isFlag == 1) {
                txt_flag.setText(getResources().getString(R.string.dialog_add_campaign_flag_yes));
                linear_num.setVisibility(View.VISIBLE);
                txt_num.setText(detailInfo.getParticipationsum() + "");
            } else {
                linear_num.setVisibility(View.GONE);
                txt_flag.setText(getResources().getString(R.string.dialog_add_campaign_flag_no));
                txt_num.setText("0");
            }
            edit_content.setText(detailInfo.getContent());

            // A fresh list; the attendees from request 83 are appended to it and then given to the
            // adapter with setData.
            rddbList = new ArrayList<>();

            // The progress dialog is closed in onSuccess case 83.
            showProgressDialog("");
            request(83, true);
        }
    }

    //获取要删除人员在列表中的下标，未找到返回-1
    public int getDeleteIndex(ArrayList<GetRddbListRetInfo.RddbListItem> rddbListItems, GetRddbListRetInfo.RddbListItem rddbListItem) {
        // Matches on user id rather than object identity and returns the first hit; items in the
        // list need non-null ids because equals is called on them.
        if (rddbListItems.size() > 0) {
            for (int i = 0; i < rddbListItems.size(); i++) {
                if (rddbListItems.get(i).getUcml_useroid().equals(rddbListItem.getUcml_useroid())) {
                    return i;
                }
            }
        }
        return -1;
    }

    //监听
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dispatches by the id of the clicked row; ids not listed fall through and do nothing.
            switch (view.getId()) {
                case R.id.linear_start:
                    setWindowAlpha(0.5f);
                    // Both time popups open from the bottom of mContentView.
                    popup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.linear_end:
                    setWindowAlpha(0.5f);
                    endPopup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.linear_type://选择类型
                    // The current text goes out as "REQUEST", "isAll" is false, and "typeName"
                    // chooses which code list is shown; the result comes back under request code
                    // 1.
                    String typeStr = txt_type.getText().toString();
                    Intent intent = new Intent(AddCampaignActivity.this, CampaignTypeActivity.class);
                    intent.putExtra("REQUEST",typeStr);
                    intent.putExtra("isAll",false);
                    intent.putExtra("typeName","cv_hdtypedesc");
                    startActivityForResult(intent, 1);
                    setAnim(8194);
                    break;
                case R.id.linear_organization://选择单位
                    // Same picker screen with a different list name; the result comes back under
                    // request code 21.
                    String departmentStr = txt_organization.getText().toString();
                    Intent intent1 = new Intent(AddCampaignActivity.this, CampaignTypeActivity.class);
                    intent1.putExtra("REQUEST",departmentStr);
                    intent1.putExtra("isAll",false);
                    intent1.putExtra("typeName","u_department");
                    startActivityForResult(intent1, 21);
                    setAnim(8194);
                    break;
                case R.id.linear_flag:
                    setWindowAlpha(0.5f);
                    // Preloads the popup with the current state, for example isFlag 1 and count
                    // "12" opens it as checked with 12.
                    flagPopup.setValue(isFlag == 1 ? true : false,txt_num.getText().toString());
                    flagPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    break;
                case R.id.linear_personnel://选择人员
                    // Sends the current map under "hashMap" so the selection screen starts from
                    // the present picks; the result comes back under request code 2.
                    doStartActivityForResult(AddCampaignActivity.this, DelegationSelectionActivity.class, 2, "hashMap", selectedHashMap);
                    break;
                case R.id.btn_clear://清除结果的人员
                    // Empties every division's list but keeps its key, so the map passed to the
                    // selection screen still has the divisions, each with no people.
                    rddbList.clear();
                    for (Map.Entry<String, ArrayList<GetRddbListRetInfo.RddbListItem>> entry : selectedHashMap.entrySet()) {
                        String key = entry.getKey();
                        ArrayList<GetRddbListRetInfo.RddbListItem> value = entry.getValue();
                        value.clear();
                        // Putting back an existing key only replaces its value, so the entry-set
                        // loop is not disturbed.
                        selectedHashMap.put(key, value);
                    }
                    personnelAdapter.setData(rddbList);
                    linear_personnel_content.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
    };

    //参与人员列表监听
    private AddCampaignPersonnelAdapter.OnAddCampaignPersonnelListListener personnelListListener = new AddCampaignPersonnelAdapter.OnAddCampaignPersonnelListListener() {
        // Removes the person from the flat list, then from the first division list holding the
        // same user id, and stops searching there.
        @Override
        public void onDelete(GetRddbListRetInfo.RddbListItem rddbListItem) {
            rddbList.remove(rddbListItem);
            //hashMap中删除
            for (Map.Entry<String, ArrayList<GetRddbListRetInfo.RddbListItem>> entry : selectedHashMap.entrySet()) {
                String key = entry.getKey();
                ArrayList<GetRddbListRetInfo.RddbListItem> value = entry.getValue();
                int index = getDeleteIndex(value, rddbListItem);
                if (index != -1) {
                    value.remove(index);
                    selectedHashMap.put(key, value);
                    break;
                }
            }
            personnelAdapter.setData(rddbList);
        }
    };

    /**
     * Applies the popup result; with the box checked and an empty count, the count row is hidden
     * and txt_num keeps its earlier text.
     */
    private CampaignFlagPopup.OnCampaignFlagListener flagListener = new CampaignFlagPopup.OnCampaignFlagListener() {
        @Override
        public void onSave(boolean isRead, String num) {
            flagPopup.dismiss();
            if (isRead) {//选择了
                isFlag = 1;
                txt_flag.setText(getResources().getString(R.string.dialog_add_campaign_flag_yes));//选择了选项
                if (!TextUtils.isEmpty(num)) {
                    linear_num.setVisibility(View.VISIBLE);
                    txt_num.setText(num);
                } else {
                    linear_num.setVisibility(View.GONE);
                }
            } else {
                isFlag = 0;
                linear_num.setVisibility(View.GONE);
                txt_flag.setText(getResources().getString(R.string.dialog_add_campaign_flag_no));//没选择选项
                txt_num.setText("0");
            }
        }
    };

    private HaveCheckTimePopup.OnCheckTimeListener onCheckTimeListener = new HaveCheckTimePopup.OnCheckTimeListener() {
        @Override
        public void onSelected(String strTime, String strTime2) {
            // Shows strTime but stores strTime2; save and the request use the stored value.
            popup.dismiss();
            txt_start.setText(strTime);
            startTime = strTime2;
        }
    };

    private HaveCheckTimePopup.OnCheckTimeListener onEndCheckTimeListener = new HaveCheckTimePopup.OnCheckTimeListener() {
        @Override
        public void onSelected(String strTime, String strTime2) {
            // Mirrors the start listener, writing into endTime and txt_end.
            endPopup.dismiss();
            txt_end.setText(strTime);
            endTime = strTime2;
        }
    };

    /**
     * The confirm button of the leave prompt closes the screen without saving.
     */
    private AlertPopup.OnAlertListener onAlertListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            doFinish();
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        // Runs validation and, only if every check passes, the save request.
        @Override
        public void onRightTextClicked() {
            save();
        }

        // Goes through the same leave check as the back key.
        @Override
        public void onLeftImgClicked() {
            showAlert();
        }

        @Override
        public void onRightImgClicked() {

        }
    };

    /**
     * Leaves at once when the form is untouched, otherwise asks first; the flag and the people
     * list are not part of this check.
     */
    private void showAlert() {
        String nameStr = edit_name.getText().toString();//活动名称
        String addressStr = edit_address.getText().toString();//活动地点
        String contentStr = edit_content.getText().toString();//活动内容
        String departmentStr = txt_organization.getText().toString();//组织单位
        String typeStr = txt_type.getText().toString();//活动类型
        // For example, typing only an address makes the condition false, so the confirm popup
        // opens instead of closing.
        if (TextUtils.isEmpty(nameStr) && TextUtils.isEmpty(addressStr) && TextUtils.isEmpty(contentStr) && TextUtils.isEmpty(departmentStr) && TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime) && TextUtils.isEmpty(typeStr)) {
            doFinish();
        } else {
            setWindowAlpha(0.5f);
            alertPopup.setValue(getResources().getString(R.string.dialog_content));
            alertPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Replaces the default finish with the leave check.
     */
    @Override
    public void onBackPressed() {
        showAlert();
    }

    //保存
    private void save() {
        // The checks run in a fixed order and the first failure shows its toast and returns: name,
        // type, unit, times, time order, address, flag, content, then people.
        String nameStr = edit_name.getText().toString();//活动名称
        String addressStr = edit_address.getText().toString();//活动地点
        String contentStr = edit_content.getText().toString();//活动内容
        if (TextUtils.isEmpty(nameStr)) {
            CommonUtils.showToast(AddCampaignActivity.this, getResources().getString(R.string.add_campaign_name_hint), 0);
            return;
        }
        // A name of 101 characters fails here with the second name hint.
        if (nameStr.length() > 100) {
            CommonUtils.showToast(AddCampaignActivity.this, getResources().getString(R.string.add_campaign_name_hint2), 0);
            return;
        }
        if (currType == null) {
            CommonUtils.showToast(AddCampaignActivity.this, getResources().getString(R.string.add_campaign_type_hint), 0);
            return;
        }
        if (currDepartment == null) {
            CommonUtils.showToast(AddCampaignActivity.this, getResources().getString(R.string.add_campaign_organization_hint), 0);
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            CommonUtils.showToast(AddCampaignActivity.this, getResources().getString(R.string.add_campaign_start_hint), 0);
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            CommonUtils.showToast(AddCampaignActivity.this, getResources().getString(R.string.add_campaign_end_hint), 0);
            return;
        }
        // A positive result from DateUtil.compare_date stops the save with the end-time hint.
        if (DateUtil.compare_date(startTime, endTime) > 0) {
            CommonUtils.showToast(AddCampaignActivity.this, getResources().getString(R.string.add_campaign_end_hint2), 0);
            return;
        }
        if (TextUtils.isEmpty(addressStr)) {
            CommonUtils.showToast(AddCampaignActivity.this, getResources().getString(R.string.add_campaign_address_hint), 0);
            return;
        }
        // Addresses are limited to 50 characters, half the name limit.
        if (addressStr.length() > 50) {
            CommonUtils.showToast(AddCampaignActivity.this, getResources().getString(R.string.add_campaign_address_hint2), 0);
            return;
        }
        if (TextUtils.isEmpty(txt_flag.getText().toString())) {
            CommonUtils.showToast(AddCampaignActivity.this, getResources().getString(R.string.add_campaign_flag_hint), 0);
            return;
        }
        if (TextUtils.isEmpty(contentStr)) {
            CommonUtils.showToast(AddCampaignActivity.this, getResources().getString(R.string.add_campaign_content_hint), 0);
            return;
        }
        // At least one person must be chosen.
        if (rddbList.size() == 0) {
            CommonUtils.showToast(AddCampaignActivity.this, getResources().getString(R.string.add_campaign_personnel_hint), 0);
            return;
        }
        // The result is handled in onSuccess case 8.
        showProgressDialog("");
        request(8, true);
    }

    /**
     * Runs the request chosen by request(); 8 saves the form and 83 loads the attendees of the
     * edited record.
     */
    @Override
    public Object doInBackground(int actionId, String param) throws HttpException {
        switch (actionId) {
            case 8://新增或修改活动
                String nameStr = edit_name.getText().toString();//活动名称
                String addressStr = edit_address.getText().toString();//活动地点
                String contentStr = edit_content.getText().toString();//活动内容
                String strNum = txt_num.getText().toString();
                // An empty count text is sent as "0".
                String num = "0";
                if (!TextUtils.isEmpty(strNum)) {
                    num = strNum;
                }

                // An empty id sends a new record; the detail's id makes the same call update that
                // record.
                String u_activity_mainoid = "";
                if (detailInfo != null) {
                    u_activity_mainoid = detailInfo.getU_activity_mainoid();
                }

                // Sends codeid values for the unit and the type, plus the full rddbList.
                return action.insertHuodong(eaApp.getCurUser(), u_activity_mainoid, nameStr, addressStr, startTime, endTime, currDepartment.getCodeid(), currType.getCodeid(), isFlag, num, contentStr, rddbList);
            case 83://获取参与人员
                // Only issued from initData, where detailInfo is non-null.
                return action.getHDAttendeeList(eaApp.getCurUser(), detailInfo.getU_activity_mainoid());

            default:
                break;
        }
        return null;
    }

    /**
     * Handles the result returned by doInBackground for each request code.
     */
    @Override
    public void onSuccess(int tag, Object ret) {
        super.onSuccess(tag, ret);
        // A null result stops here, after the base class has handled it.
        if (ret == null) {
            return;
        }
        switch (tag) {
            case 83:
                GetHDAttendeeListRetInfo listRetInfo = (GetHDAttendeeListRetInfo) ret;
                if (listRetInfo.isSucc()) {//接口调用成功
                    dismissProgressDialog("");
                    List<GetHDAttendeeListRetInfo.AttendeeListInfo> list = listRetInfo.getDataList();
                    // Each outer entry is one division; its objid becomes both the map key and
                    // each person's division id.
                    for (GetHDAttendeeListRetInfo.AttendeeListInfo listInfo : list) {
                        List<GetHDAttendeeListRetInfo.AttendeeInfo> infoList = listInfo.getDataListchild();
                        ArrayList<GetRddbListRetInfo.RddbListItem> arrayList = new ArrayList<GetRddbListRetInfo.RddbListItem>();
                        for (GetHDAttendeeListRetInfo.AttendeeInfo info : infoList) {
                            GetRddbListRetInfo.RddbListItem item = new GetRddbListRetInfo.RddbListItem();
                            item.setPersonname(info.getPersonname());
                            // The contact id is stored as the user id, the value getDeleteIndex
                            // compares.
                            item.setUcml_useroid(info.getUcml_contactoid());
                            item.setUcml_divisionoid(listInfo.getObjid());
                            // The same item object goes into both the flat list and the division
                            // list, so the two stay consistent.
                            rddbList.add(item);
                            arrayList.add(item);
                        }
                        selectedHashMap.put(listInfo.getObjid(), arrayList);
                    }

                    // The people block is shown only when someone was loaded.
                    if (rddbList.size() > 0) {
                        linear_personnel_content.setVisibility(View.VISIBLE);
                    } else {
                        linear_personnel_content.setVisibility(View.GONE);
                    }
                    personnelAdapter.setData(rddbList);
                } else {//接口调用失败
                    dismissProgressDialog(listRetInfo.getMsg());
                }
                break;
            case 8:
                CommonAsyncTaskRetInfoVO retInfoVO = (CommonAsyncTaskRetInfoVO) ret;
                if (retInfoVO.isSucc()) {//接口调用成功
                    dismissProgressDialog(retInfoVO.getMsg());
                    // RESULT_OK tells the calling screen that the record was saved.
                    setResult(RESULT_OK);
                    doFinish();
                } else {//接口调用失败
                    // On failure the screen stays open and the message from the reply is passed to
                    // dismissProgressDialog.
                    dismissProgressDialog(retInfoVO.getMsg());
                }
                break;

            default:
                break;
        }
    }

    //处理页面返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing; every previous value stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://选择类型
                    // The picked item arrives under "PUSH_MESSAGE"; its codename is shown and the
                    // object itself is kept for save.
                    currType = (GetDisByNameRetInfo.DisListItem) data.getSerializableExtra("PUSH_MESSAGE");
                    txt_type.setText(currType.getCodename());
                    break;
                case 21://选择单位
                    currDepartment = (GetDisByNameRetInfo.DisListItem) data.getSerializableExtra("PUSH_MESSAGE");
                    txt_organization.setText(currDepartment.getCodename());
                    break;
                case 2://参与人员
                    rddbList.clear();
                    // The returned map replaces the local one entirely, and the flat list is
                    // rebuilt from it in the map's iteration order.
                    selectedHashMap = (HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>>) data.getSerializableExtra("hashMap");
                    for (Map.Entry<String, ArrayList<GetRddbListRetInfo.RddbListItem>> entry : selectedHashMap.entrySet()) {
                        ArrayList<GetRddbListRetInfo.RddbListItem> value = entry.getValue();
                        rddbList.addAll(value);
                    }
                    if (rddbList.size() > 0) {
                        linear_personnel_content.setVisibility(View.VISIBLE);
                    } else {
                        linear_personnel_content.setVisibility(View.GONE);
                    }
                    personnelAdapter.setData(rddbList);
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Left empty; this screen handles no messages.
     */
    @Override
    protected void initMessageHandler() {

    }
}
