/*
 * Lets the user create a video conference or, when the launching Intent carries a
 * ConferenceDetailInfo under "PARAM", edit that conference. initView wires the widgets, then
 * either prefills the form from the detail object and fetches its participants (action 707) or
 * makes the current user the host. Time popups, five toggles and two trips to
 * DelegationSelectionActivity (request code 2 for participants, 3 for host) fill the shared fields
 * startTime, endTime, the flag strings, selectedHashMap and selectedHashMap2. save validates the
 * form, copies everything into the reused createConferenceInfo and sends action 704.
 * doInBackground runs both calls, and onSuccess closes the screen with RESULT_OK after a
 * successful save.
 */
package com.cyvadex.deputies.activity.videoconferencing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.DateUtil;
import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.webapi.vo.request.conference.ConferencePersonalInfo;
import com.cyvadex.common.library.webapi.vo.request.conference.CreateConferenceInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.conference.AddConferenceRetInfo;
import com.cyvadex.common.library.webapi.vo.response.conference.ConferenceDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.conference.GetConferenceUserListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.campaign.DelegationSelectionActivity;
import com.cyvadex.deputies.component.HaveCheckTimePopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 创建会议
 */
public class AddConferenceActivity extends BaseActivity {

    private TextView txt_start;
    private TextView txt_end;
    private TextView txt_personnel;
    private TextView txt_host;

    private EditText edit_title;
    private EditText edit_pwd;

    private ToggleButton mTogBtn_mike;//麦克风
    private ToggleButton mTogBtn_camera;//摄像头
    private ToggleButton mTogBtn_audio;//视频输入
    private ToggleButton mTogBtn_sms;//短信
    private ToggleButton mTogBtn_join;//加入方式
    private ToggleButton mTogBtn_recording;//录制会议
    private Button btn_submit;

    /**
     * 开始时间
     */
    private HaveCheckTimePopup startPopup;

    /**
     * 结束时间
     */
    private HaveCheckTimePopup endPopup;

    /**
     * 已选人员
     */
    private HashMap<String,ArrayList<GetRddbListRetInfo.RddbListItem>> selectedHashMap;
    /**
     * Host selection, in the same shape as selectedHashMap: a division id mapped to a list of
     * people. onActivityResult takes the last person found in it as the host.
     */
    private HashMap<String,ArrayList<GetRddbListRetInfo.RddbListItem>> selectedHashMap2;

    /**
     * Hold the popup's valueId rather than the displayed text, or the stored times when editing;
     * save refuses to submit while either is empty.
     */
    private String startTime;
    private String endTime;

    private DeputiesAction action;
    private CreateConferenceInfo createConferenceInfo;

    /**
     * Host identity sent by save. It is the current user in add mode and the stored chairman in
     * update mode, and the host picker replaces it.
     */
    private String userId;
    private String departmentId;
    private ConferenceDetailRetInfo.ConferenceDetailInfo detailInfo;

    /**
     * Flag strings that save sends as they are; these defaults apply whenever a toggle's listener
     * never fires.
     */
    private String camaraAutoEnable = "1";
    private String micautoEnable = "0";
    private String videoEnable = "1";
    private String autoRec = "0";
    private String startType ="2";

    /**
     * initView looks up views, so it must run after setContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_add);

        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * The toggle listeners are registered before initUpdateData runs, so its setChecked calls pass
     * through them.
     */
    private void initView(){
        detailInfo = (ConferenceDetailRetInfo.ConferenceDetailInfo) getIntent().getSerializableExtra("PARAM");
        topBar = new TopBarViewHolder(this);
        if(detailInfo!=null){
            topBar.setTitleContent(R.string.video_conference_update_title);
        }else{
            topBar.setTitleContent(R.string.video_conference_add_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        edit_title = findViewById(R.id.edit_title);
        txt_start = findViewById(R.id.txt_start);
        txt_end = findViewById(R.id.txt_end);
        edit_pwd = findViewById(R.id.edit_pwd);
        txt_personnel = findViewById(R.id.txt_personnel);
        txt_host = findViewById(R.id.txt_host);
        mTogBtn_sms = findViewById(R.id.mTogBtn_sms);
        mTogBtn_mike = findViewById(R.id.mTogBtn_mike);
        mTogBtn_camera = findViewById(R.id.mTogBtn_camera);
        mTogBtn_audio = findViewById(R.id.mTogBtn_audio);
        mTogBtn_join = findViewById(R.id.mTogBtn_join);
        mTogBtn_recording = findViewById(R.id.mTogBtn_recording);
        btn_submit = findViewById(R.id.btn_submit);

        txt_start.setOnClickListener(onClickListener);
        txt_end.setOnClickListener(onClickListener);
        txt_personnel.setOnClickListener(onClickListener);
        txt_host.setOnClickListener(onClickListener);
        btn_submit.setOnClickListener(onClickListener);

        // One popup per time field, so each keeps its own listener that writes either startTime or
        // endTime.
        startPopup = new HaveCheckTimePopup(this,true);
        startPopup.setOnCheckTimeListener(onStartCheckTimeListener);
        startPopup.setOnDismissListener(onDismissListener);
        endPopup = new HaveCheckTimePopup(this,true);
        endPopup.setOnCheckTimeListener(onEndCheckTimeListener);
        endPopup.setOnDismissListener(onDismissListener);
        selectedHashMap = new HashMap<>();
        selectedHashMap2 = new HashMap<>();

        // Inverse mapping for the microphone: checked gives "0" and unchecked gives "1".
        // initUpdateData checks the box on "0" to match.
        mTogBtn_mike.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                micautoEnable = "0";
            }else{
                micautoEnable = "1";
            }

        });
        mTogBtn_camera.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                camaraAutoEnable = "1";
            }else{
                camaraAutoEnable = "0";
            }
        });
        // This toggle drives videoEnable: checked gives "0" and unchecked gives "1".
        mTogBtn_audio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                videoEnable = "0";
            }else{
                videoEnable = "1";
            }
        });
        // Join mode: checked gives "2" and unchecked gives "3".
        mTogBtn_join.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                startType = "2";
            }else{
                startType = "3";
            }
        });
        // Recording: checked gives "1" and unchecked gives "0".
        mTogBtn_recording.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                autoRec = "1";
            }else{
                autoRec = "0";
            }
        });

        action = new DeputiesAction(this);
        // A single request object reused for every save. Its confId is set once, by initUpdateData
        // or initAddData.
        createConferenceInfo = new CreateConferenceInfo();

        // Action 707 reads detailInfo in doInBackground, so it is only requested in update mode.
        // The progress dialog opened here is dismissed in onSuccess.
        if(detailInfo!=null){
            initUpdateData();
            showProgressDialog("");
            request(707,true);
        }else{
            initAddData();
        }
    }

    /**
     * Carries the existing conference id into the request and copies the stored values into both
     * the fields and the widgets. Each field is assigned before its setChecked, and setChecked
     * uses the listener's mapping, so a listener that fires writes back the same value. A stored
     * value outside the expected pair unchecks the toggle; if that changes its state, the listener
     * replaces the value with the unchecked one.
     */
    private void initUpdateData(){
        createConferenceInfo.setConfId(detailInfo.getConfId());
        edit_title.setText(detailInfo.getConfName());
        startTime = detailInfo.getStartTime();
        txt_start.setText(startTime);
        endTime = detailInfo.getEndTime();
        txt_end.setText(endTime);
        edit_pwd.setText(detailInfo.getConfPwd());
        // The participant text comes from the detail object. selectedHashMap is filled later, from
        // the 707 reply.
        txt_personnel.setText(detailInfo.getUsernamelist());
        userId = detailInfo.getChairmanuserid();
        departmentId = detailInfo.getChairmanDepartmentId();
        txt_host.setText(detailInfo.getChairmanName());
        // Needs userId and departmentId, which are assigned just above.
        setUpdateHost();

        micautoEnable = detailInfo.getMicAutoEnable();
        mTogBtn_mike.setChecked("0".equals(micautoEnable));
        camaraAutoEnable = detailInfo.getCamaraAutoEnable();
        mTogBtn_camera.setChecked("1".equals(camaraAutoEnable));
        videoEnable = detailInfo.getVideoEnable();
        mTogBtn_audio.setChecked("0".equals(videoEnable));
        startType = detailInfo.getStartType();
        mTogBtn_join.setChecked("2".equals(startType));
        autoRec = detailInfo.getAutoRec();
        mTogBtn_recording.setChecked("1".equals(autoRec));
    }

    /**
     * Add mode: the empty confId goes into the request, and the host defaults to the logged-in
     * user's contact and division ids.
     */
    private void initAddData(){
        createConferenceInfo.setConfId("");
        txt_host.setText(eaApp.getCurUser().getPersonname());
        userId = eaApp.getCurUser().getUcml_contactoid();
        departmentId = eaApp.getCurUser().getUcml_divisionoid();
    }

    /**
     * 将当前主持人放入已选主持人集合
     */
    private void setUpdateHost(){
        // A one-person list keyed by the host's departmentId, so that the host picker opens with
        // the current host already selected.
        ArrayList<GetRddbListRetInfo.RddbListItem> list = new ArrayList<>();
        GetRddbListRetInfo.RddbListItem item = new GetRddbListRetInfo.RddbListItem();
        item.setPersonname(detailInfo.getChairmanName());
        item.setUcml_useroid(userId);
        item.setUcml_divisionoid(departmentId);
        list.add(item);
        selectedHashMap2.put(departmentId,list);
    }

    /**
     * Runs the call for each action id passed to request in this class: 704 sends the prepared
     * createConferenceInfo, and 707 loads the participants of the conference being edited. Any
     * other id returns null.
     */
    @Override
    public Object doInBackground(int actionId, String param) throws HttpException {
        switch (actionId){
            case 704:{
                return action.createConference(eaApp.getCurUser(),createConferenceInfo);
            }

            case 707:{
                return action.getConferenceUserList(eaApp.getCurUser(),detailInfo.getConfId());
            }
        }
        return null;
    }

    /**
     * A null result skips both branches. For 704, the server message is passed to
     * dismissProgressDialog on success and on failure, but only success sets RESULT_OK and
     * finishes.
     */
    @Override
    public void onSuccess(int actionId, Object result) {
        super.onSuccess(actionId, result);
        if(result!=null){
            switch (actionId){
                case 704:{
                    AddConferenceRetInfo addConferenceRetInfo = (AddConferenceRetInfo) result;
                    if(addConferenceRetInfo.isSucc()){
                        dismissProgressDialog(addConferenceRetInfo.getMsg());
                        setResult(RESULT_OK);
                        doFinish();
                    }else{
                        dismissProgressDialog(addConferenceRetInfo.getMsg());
                    }

                    break;
                }
                case 707:{
                    GetConferenceUserListRetInfo getConferenceUserListRetInfo = (GetConferenceUserListRetInfo) result;
                    if(getConferenceUserListRetInfo.isSucc()){
                        dismissProgressDialog("");
                        // Only a successful reply replaces the participant selection; a failed one
                        // leaves selectedHashMap empty.
                        getSelectUserList(getConferenceUserListRetInfo);
                    }else{
                        dismissProgressDialog(getConferenceUserListRetInfo.getMsg());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Turns the server's grouped participants into the picker's map format. Each group id becomes
     * a key and is also written as every member's division id. For example, group "d1" with users
     * u1 and u2 becomes "d1" mapped to two items carrying division "d1". A repeated group id
     * overwrites the earlier list.
     */
    private void getSelectUserList(GetConferenceUserListRetInfo getConferenceUserListRetInfo){
        for (ConferencePersonalInfo item : getConferenceUserListRetInfo.getData()) {
            ArrayList<GetRddbListRetInfo.RddbListItem> list = new ArrayList<>();
            for(ConferencePersonalInfo.PersonalInfo personalInfo : item.getUserlist()){
                GetRddbListRetInfo.RddbListItem info = new GetRddbListRetInfo.RddbListItem();
                info.setPersonname(personalInfo.getRealname());
                info.setUcml_useroid(personalInfo.getUserid());
                info.setUcml_divisionoid(item.getId());
                list.add(info);
            }
            selectedHashMap.put(item.getId(),list);
        }
    }

    /**
     * Only delegates to the base class; there is no screen-specific error handling.
     */
    @Override
    public void onFailure(int actionId, int errCode, Object result) {
        super.onFailure(actionId, errCode, result);
    }

    /**
     * Checks run in order (title, start, end, then start not after end), and the first failure
     * shows a toast and stops. A positive DateUtil.compare_date result for the pair blocks the
     * save. The password may be empty.
     */
    private void save(){
        String title = edit_title.getText().toString();
        String pwd = edit_pwd.getText().toString();
        if(TextUtils.isEmpty(title)){
            CommonUtils.showToast(this,getResources().getString(R.string.video_conference_join_name_hint), Toast.LENGTH_SHORT);
            return;
        }
        if(TextUtils.isEmpty(startTime)){
            CommonUtils.showToast(this,getResources().getString(R.string.video_conference_add_start_hint), Toast.LENGTH_SHORT);
            return;
        }
        if(TextUtils.isEmpty(endTime)){
            CommonUtils.showToast(this,getResources().getString(R.string.video_conference_add_end_hint), Toast.LENGTH_SHORT);
            return;
        }
        if(DateUtil.compare_date(startTime,endTime)>0){
            CommonUtils.showToast(this,getResources().getString(R.string.video_conference_add_start_end_hint), Toast.LENGTH_SHORT);
            return;
        }
        createConferenceInfo.setConfName(title);
        createConferenceInfo.setConfPwd(pwd);
        createConferenceInfo.setStartTime(startTime);
        createConferenceInfo.setEndTime(endTime);
        createConferenceInfo.setCamaraAutoEnable(camaraAutoEnable);
        createConferenceInfo.setMicAutoEnable(micautoEnable);
        // Audio is always sent as "1"; mTogBtn_audio controls videoEnable, not this flag.
        createConferenceInfo.setAudioEnable("1");
        createConferenceInfo.setVideoEnable(videoEnable);
        createConferenceInfo.setAutoRec(autoRec);
        createConferenceInfo.setStartType(startType);
        // Writes the participants JSON into createConferenceInfo, so it must run before
        // request(704).
        getParticipants();
        createConferenceInfo.setUserid(userId);
        createConferenceInfo.setChairmanDepartmentId(departmentId);
        showProgressDialog("");
        request(704);
    }

    /**
     * Skips groups whose lists are empty and sends each remaining group's size as a string. For
     * example, {"d1": [A, B], "d2": []} gives a single entry with id "d1", sum "2" and two
     * userlist entries. Entry order follows HashMap iteration, not the order of selection.
     */
    private void getParticipants(){
        List<ConferencePersonalInfo> infoEntities = new ArrayList<>();
        for(Map.Entry<String, ArrayList<GetRddbListRetInfo.RddbListItem>> entry : selectedHashMap.entrySet()){
            ArrayList<GetRddbListRetInfo.RddbListItem> myList=entry.getValue();
            if(myList.size()>0){
                ConferencePersonalInfo info = new ConferencePersonalInfo();
                info.setId(entry.getKey());
                info.setSum(myList.size()+"");
                List<ConferencePersonalInfo.PersonalInfo> personalInfos = new ArrayList<>();
                for(GetRddbListRetInfo.RddbListItem item : myList){
                    ConferencePersonalInfo.PersonalInfo personalInfo = new ConferencePersonalInfo.PersonalInfo();
                    personalInfo.setRealname(item.getPersonname());
                    personalInfo.setUserid(item.getUcml_useroid());
                    personalInfos.add(personalInfo);
                }
                info.setUserlist(personalInfos);
                infoEntities.add(info);
            }
        }

        createConferenceInfo.setParticipantsJsonString(JsonUtil.writeObjectToJson(infoEntities));
    }

    /**
     * The value string is displayed, while valueId is what save validates and submits.
     */
    private HaveCheckTimePopup.OnCheckTimeListener onStartCheckTimeListener = new HaveCheckTimePopup.OnCheckTimeListener() {
        @Override
        public void onSelected(String value, String valueId) {
            startPopup.dismiss();
            txt_start.setText(value);
            startTime = valueId;
        }
    };

    private HaveCheckTimePopup.OnCheckTimeListener onEndCheckTimeListener = new HaveCheckTimePopup.OnCheckTimeListener() {
        @Override
        public void onSelected(String value, String valueId) {
            endPopup.dismiss();
            txt_end.setText(value);
            endTime = valueId;
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.txt_start:{
                    // Dims the window before the time popup appears, anchored to the bottom of
                    // mContentView.
                    setWindowAlpha(0.5f);
                    startPopup.showAtLocation(mContentView, Gravity.BOTTOM,0,0);
                    break;
                }
                case R.id.txt_end:{
                    setWindowAlpha(0.5f);
                    endPopup.showAtLocation(mContentView, Gravity.BOTTOM,0,0);
                    break;
                }

                case R.id.txt_personnel:{
                    // Passes the current selection so that the picker starts from it; the reply
                    // arrives in onActivityResult under request code 2.
                    doStartActivityForResult(AddConferenceActivity.this, DelegationSelectionActivity.class,2,
                            "hashMap",selectedHashMap);
                    break;
                }

                case R.id.txt_host:{
                    // Same picker with the host map; its reply arrives under request code 3.
                    doStartActivityForResult(AddConferenceActivity.this, DelegationSelectionActivity.class,3,
                            "hashMap",selectedHashMap2);
                    break;
                }

                case R.id.btn_submit:{
                    save();
                    break;
                }
            }
        }
    };

    /**
     * Only the left image reacts, closing the screen without setting a result.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onRightTextClicked() {

        }
    };

    /**
     * Only RESULT_OK replies are processed; any other result leaves the current selections and
     * text unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String name = "";
            switch (requestCode){
                case 2:{
                    // Replaces the whole participant map with the picker's copy rather than
                    // merging it into the old one.
                    selectedHashMap = (HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>>) data.getSerializableExtra("hashMap");
                    Iterator it =selectedHashMap.entrySet().iterator();
                    while(it.hasNext()){
                        Map.Entry<String, ArrayList<GetRddbListRetInfo.RddbListItem>> entry = (Map.Entry<String, ArrayList<GetRddbListRetInfo.RddbListItem>>)it.next();
                        ArrayList<GetRddbListRetInfo.RddbListItem> myList = entry.getValue();
                        // Joins all names with a full-width comma. For example, lists [A, B] and
                        // [C] give "A，B，C", with group order following HashMap iteration.
                        for(GetRddbListRetInfo.RddbListItem item : myList){
                            if(TextUtils.isEmpty(name)){
                                name += item.getPersonname();
                            }else{
                                name += "，"+item.getPersonname();
                            }
                        }
                    }
                    txt_personnel.setText(name);
                    break;
                }

                case 3:{
                    // Replaces the host map wholesale, in the same way as the participant case.
                    selectedHashMap2 = (HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>>) data.getSerializableExtra("hashMap");
                    Iterator it =selectedHashMap2.entrySet().iterator();
                    while(it.hasNext()){
                        Map.Entry<String, ArrayList<GetRddbListRetInfo.RddbListItem>> entry = (Map.Entry<String, ArrayList<GetRddbListRetInfo.RddbListItem>>)it.next();
                        ArrayList<GetRddbListRetInfo.RddbListItem> myList = entry.getValue();
                        for(GetRddbListRetInfo.RddbListItem item : myList){
                            // Every item overwrites the previous one, so the last person iterated
                            // becomes the host. An empty map leaves userId and departmentId
                            // unchanged but sets the host text to an empty string.
                            userId = item.getUcml_useroid();
                            departmentId = item.getUcml_divisionoid();
                            name = item.getPersonname();
                        }
                    }
                    txt_host.setText(name);
                    break;
                }
            }
        }
    }
}
