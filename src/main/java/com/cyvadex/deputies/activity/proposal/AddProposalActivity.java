/*
 * Collects a new proposal from a form and submits it to the server in two steps. On start, request
 * 510 loads creation defaults, which fill the time, deputy, date and meeting-type fields. Taps
 * then flip the string index fields, open list popups, or launch picker screens whose results come
 * back through onActivityResult. Pressing submit runs check, which either asks about missing
 * seconders or calls save. save builds addProposalInfo and issues 515 to test the title. A flag of
 * 0 there, or confirming the existence popup, issues 514, which sends addProposalInfo and finishes
 * with RESULT_OK on success.
 */
package com.cyvadex.deputies.activity.proposal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.proposal.AddProposalInfo;
import com.cyvadex.common.library.webapi.vo.request.proposal.GetIsNameExistInfo;
import com.cyvadex.common.library.webapi.vo.request.proposal.ProposalBaseInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetIsNameExistRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalCreateDataRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalSecondersListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetWordKeyListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.component.CommonListPopup;
import com.cyvadex.deputies.component.HaveCheckTimePopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each request code used here (510, 514, 515) has a branch in doInBackground that builds the call
 * and a branch in onSuccess that handles its result.
 */
public class AddProposalActivity extends BaseActivity {
    private TextView txt_time,txt_close,txt_open,txt_deputy,txt_seconder,txt_words,txt_data,txt_ok,txt_nok,txt_survey,txt_year,txt_yes,txt_no,txt_yes2,txt_no2;
    private EditText edit_title,edit_tele,edit_content,edit_reason;
    private RelativeLayout linear_seconder,linear_words,linear_data,linear_survey,linear_year;
    private Button btn_ok;

    /**
     * These index strings are sent as they are in addProposalInfo, so they must stay in the code
     * form the server expects, for example "1" or "2" rather than the labels shown on screen.
     * typeIndex is "1" for the txt_open choice and "2" for txt_close.
     */
    private String typeIndex = "1";
    private String publicIndex = "1";//意见，1-合法：2-不合法
    private String communicationIndex = "0";//0：否 1：是
    private String replyIndex = "0";//0：否 1：是
    /**
     * surveyIndex and yearIndex are one-based positions in the proposal_mode and proposal_year
     * arrays, set by the list popups. yearIndex starts at "4" and is only replaced when the year
     * popup saves a choice.
     */
    private String surveyIndex="1";
    private String yearIndex="4";

    private CommonListPopup yearPopup,surveyPopup;
    private AlertPopup seconderPopup,existPopup;
    private HaveCheckTimePopup popup;

    private DeputiesAction action;
    private AddProposalInfo addProposalInfo;

    /**
     * Kept after request 510 succeeds; its classify value, if not empty, seeds typeIndex.
     */
    private GetProposalCreateDataRetInfo.ProposalCreateInfo createInfo;
    private GetWordKeyListRetInfo.KeyWordListInfo groupWord,childWord;
    /**
     * Flat list of every chosen seconder, rebuilt from selectedHashMap each time the selection
     * screen returns; save joins their user ids from it.
     */
    private ArrayList<GetProposalSecondersListRetInfo.ProposalSecondersInfo> rddbList;
    /**
     * Grouped selection as returned by the selection screen, passed back to that screen on the
     * next open so earlier choices carry over.
     */
    private HashMap<Integer, ArrayList<GetProposalSecondersListRetInfo.ProposalSecondersInfo>> selectedHashMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_add);
        
        // initView must come first because initData sets selection state and text on views that
        // initView looks up.
        initView();
        initData();
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * Binds views, routes every clickable view through myOnClickListener, and builds the popups
     * once so later taps only fill and show them. It also starts request 510 with a progress
     * dialog.
     */
    private void initView(){
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.add_proposal);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_time=(TextView)findViewById(R.id.txt_time);
        txt_close=(TextView)findViewById(R.id.txt_close);
        txt_open=(TextView)findViewById(R.id.txt_open);
        edit_title=(EditText)findViewById(R.id.edit_title);
        txt_deputy=(TextView)findViewById(R.id.txt_deputy);
        linear_seconder=(RelativeLayout) findViewById(R.id.linear_seconder);
        txt_seconder=(TextView)findViewById(R.id.txt_seconder);
        edit_tele=(EditText)findViewById(R.id.edit_tele);
        linear_words=(RelativeLayout) findViewById(R.id.linear_words);
        txt_words=(TextView)findViewById(R.id.txt_words);
        edit_content=(EditText)findViewById(R.id.edit_content);
        linear_data=(RelativeLayout) findViewById(R.id.linear_data);
        txt_data=(TextView)findViewById(R.id.txt_data);
        txt_ok=(TextView)findViewById(R.id.txt_ok);
        txt_nok=(TextView)findViewById(R.id.txt_nok);
        edit_reason=(EditText)findViewById(R.id.edit_reason);
        linear_survey=(RelativeLayout) findViewById(R.id.linear_survey);
        txt_survey=(TextView)findViewById(R.id.txt_survey);
        linear_year=(RelativeLayout) findViewById(R.id.linear_year);
        txt_year=(TextView)findViewById(R.id.txt_year);
        txt_yes=(TextView)findViewById(R.id.txt_yes);
        txt_no=(TextView)findViewById(R.id.txt_no);
        txt_yes2=(TextView)findViewById(R.id.txt_yes2);
        txt_no2=(TextView)findViewById(R.id.txt_no2);

        btn_ok=(Button)findViewById(R.id.btn_ok);

        txt_close.setOnClickListener(myOnClickListener);
        txt_open.setOnClickListener(myOnClickListener);
        linear_seconder.setOnClickListener(myOnClickListener);
        linear_words.setOnClickListener(myOnClickListener);
        txt_ok.setOnClickListener(myOnClickListener);
        txt_nok.setOnClickListener(myOnClickListener);
        linear_data.setOnClickListener(myOnClickListener);
        linear_survey.setOnClickListener(myOnClickListener);
        linear_year.setOnClickListener(myOnClickListener);
        txt_yes.setOnClickListener(myOnClickListener);
        txt_no.setOnClickListener(myOnClickListener);
        txt_yes2.setOnClickListener(myOnClickListener);
        txt_no2.setOnClickListener(myOnClickListener);
        btn_ok.setOnClickListener(myOnClickListener);

        surveyPopup = new CommonListPopup(this);
        surveyPopup.setOnListListener(surveyListener);
        surveyPopup.setOnDismissListener(onDismissListener);

        yearPopup = new CommonListPopup(this);
        yearPopup.setOnListListener(yearListener);
        yearPopup.setOnDismissListener(onDismissListener);

        seconderPopup=new AlertPopup(this);
        seconderPopup.setOnAlertListener(onSeconderListener);
        seconderPopup.setOnDismissListener(onDismissListener);

        existPopup=new AlertPopup(this);
        existPopup.setOnAlertListener(onExistListener);
        existPopup.setOnDismissListener(onDismissListener);

        popup = new HaveCheckTimePopup(this, false);
        popup.setOnCheckTimeListener(onCheckTimeListener);
        popup.setOnDismissListener(onDismissListener);

        action=new DeputiesAction(this);

        showProgressDialog("");
        request(510,true);
    }

    /**
     * Applies the default index values to the toggle views. txt_year and txt_survey get starting
     * texts so check finds them non-empty even if no popup is used.
     */
    private void initData(){
        rddbList = new ArrayList<>();
        selectedHashMap = new HashMap<>();

        getPublicIndex();
        getCommunicationIndex();
        getReplyIndex();

        txt_year.setText("首次");
        txt_survey.setText("主题调研");
    }

    @Override
    public Object doInBackground(int requestCode, String id)throws HttpException {

        switch (requestCode) {
            case 510:
                ProposalBaseInfo createInfo=new ProposalBaseInfo();
                createInfo.setUserLogin(eaApp.getCurUser().getUsr_login());
                return action.getProposalDetailEvaluation(createInfo);

            case 514:
                return action.addProposal(addProposalInfo);

            case 515://通过议案标题判断是否存在已经提交的提案
                GetIsNameExistInfo nameExistInfo = new GetIsNameExistInfo();
                nameExistInfo.setUserLogin(eaApp.getCurUser().getUsr_login());
                nameExistInfo.setTit(addProposalInfo.getNpcProposalTitle());

                return action.isNameExist(nameExistInfo);
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);
        if (object == null) {
            return;
        }
        switch (requestCode) {
            case 510:
                GetProposalCreateDataRetInfo createDataRetInfo=(GetProposalCreateDataRetInfo) object;

                // On success the progress dialog closes with no message; on failure the server
                // message is passed to dismissProgressDialog.
                if (createDataRetInfo.isSucc()){
                    dismissProgressDialog("");

                    createInfo=createDataRetInfo.getResult();
                    txt_time.setText(createInfo.getNpcFallDueName());
                    txt_deputy.setText(createInfo.getNpcProposalName());
                    txt_data.setText(createInfo.getCreateTime());

                    // An empty classify keeps the current typeIndex (default "1"); getTypeIndex
                    // runs either way so the toggle matches.
                    if (!TextUtils.isEmpty(createInfo.getNpcProposalCalssify())){
                        typeIndex=createInfo.getNpcProposalCalssify();
                    }
                    getTypeIndex();

                }else {
                    dismissProgressDialog(createDataRetInfo.getMsg());
                }

                break;

            case 514:
                CommonAsyncTaskRetInfoVO retInfoVO = (CommonAsyncTaskRetInfoVO) object;

                // Only a successful add sets RESULT_OK and finishes, so the caller sees RESULT_OK
                // only when the proposal was stored.
                if (retInfoVO.isSucc()) {
                    dismissProgressDialog(retInfoVO.getMsg());
                    setResult(Activity.RESULT_OK);
                    doFinish();
                } else {
                    dismissProgressDialog(retInfoVO.getMsg());
                }

                break;

            case 515://判断是否存在已经提交的提案
                GetIsNameExistRetInfo nameExistRetInfo = (GetIsNameExistRetInfo) object;
                if (nameExistRetInfo.isSucc()) {
                    // Flag 0 means no matching title, so the add is issued at once while the
                    // progress dialog is still up. Flag 1 closes the dialog and shows the server
                    // error in existPopup, where confirming still submits. Any other flag just
                    // closes the dialog with the error text.
                    if (nameExistRetInfo.getFlag() == 0) {
                        request(514);
                    } else if (nameExistRetInfo.getFlag() == 1) {
                        dismissProgressDialog("");
                        existPopup.setValue(nameExistRetInfo.getError());
                        existPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    } else {
                        dismissProgressDialog(nameExistRetInfo.getError());
                    }

                } else {
                    dismissProgressDialog(nameExistRetInfo.getMsg());
                }
                break;
        }
    }

    //切换召开的内容
    private void getTypeIndex(){
        // "1" selects txt_open; any other value, not only "2", selects txt_close.
        if (typeIndex.equals("1")){
            txt_close.setSelected(false);
            txt_open.setSelected(true);
        }else {
            txt_close.setSelected(true);
            txt_open.setSelected(false);
        }
    }

    //切换是否合法的选项
    private void getPublicIndex(){
        // The reason field is shown only for a value other than "1". check requires it then, and
        // save sends it only when the value is "2".
        if (publicIndex.equals("1")){
            txt_ok.setSelected(true);
            txt_nok.setSelected(false);

            edit_reason.setVisibility(View.GONE);
        }else {
            txt_ok.setSelected(false);
            txt_nok.setSelected(true);

            edit_reason.setVisibility(View.VISIBLE);
        }
    }

    //切换是否答复
    private void getReplyIndex(){
        // "0" selects the no option; any other value selects yes.
        if (replyIndex.equals("0")){
            txt_yes2.setSelected(false);
            txt_no2.setSelected(true);
        }else {
            txt_yes2.setSelected(true);
            txt_no2.setSelected(false);
        }
    }

    //切换是否沟通
    private void getCommunicationIndex(){
        // Same rule as getReplyIndex: "0" selects no, anything else yes.
        if (communicationIndex.equals("0")){
            txt_yes.setSelected(false);
            txt_no.setSelected(true);
        }else {
            txt_yes.setSelected(true);
            txt_no.setSelected(false);
        }
    }

    /**
     * Validates in a fixed order and stops at the first empty field with a toast: title, content,
     * survey, year. If publicIndex is not "1", a non-empty reason is required next. In both
     * branches an empty seconder list does not block: it opens seconderPopup, whose confirm calls
     * save directly.
     */
    private void check(){
        String title=edit_title.getText().toString();
        String seconder=txt_seconder.getText().toString();
        String content=edit_content.getText().toString();

        String survey=txt_survey.getText().toString();
        String year=txt_year.getText().toString();

        if (TextUtils.isEmpty(title)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_proposal_title_hint), Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(content)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_proposal_content_hint), Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(survey)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_proposal_survey_hint), Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(year)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_proposal_year_hint), Toast.LENGTH_SHORT);
            return;
        }

        // Only this branch checks edit_reason, so a form marked as legal never needs a reason.
        if (!publicIndex.equals("1")){//不合法时
            if (TextUtils.isEmpty(edit_reason.getText().toString())){
                CommonUtils.showToast(this, getResources().getString(R.string.add_proposal_public_hint), Toast.LENGTH_SHORT);
                return;
            }

            if (TextUtils.isEmpty(seconder)) {
                setWindowAlpha(0.5f);
                seconderPopup.setValue(getResources().getString(R.string.add_proposal_seconder_hint));
                seconderPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                return;
            }

            save();

        }else {//合法，判断是否已选择代表
            if (TextUtils.isEmpty(seconder)) {
                setWindowAlpha(0.5f);
                seconderPopup.setValue(getResources().getString(R.string.add_proposal_seconder_hint));
                seconderPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                return;
            }

            save();
        }
    }

    /**
     * Reads the form into a fresh AddProposalInfo, replacing any earlier one, then starts the
     * title check (515). The actual add (514) follows from onSuccess or from existPopup.
     */
    private void save(){
        String title=edit_title.getText().toString();//标题
        String deputy=txt_deputy.getText().toString();//代表
        String content=edit_content.getText().toString();//内容
        String reason=edit_reason.getText().toString();//理由
        String data=txt_data.getText().toString();//日期
        String tele=edit_tele.getText().toString();

        addProposalInfo=new AddProposalInfo();
        addProposalInfo.setUserLogin(eaApp.getCurUser().getUsr_login());
        addProposalInfo.setNpcProposalCalssify(typeIndex);
        addProposalInfo.setNpcProposalTitle(title);
        addProposalInfo.setNpcProposalName(deputy);

        // Joins the seconder user ids with commas; for ids 5 and 9 the result is "5,9", and with
        // no seconders it stays "".
        String userIds = "";
        for (int i = 0; i < rddbList.size(); i++) {
            if(TextUtils.isEmpty(userIds)){
                userIds = rddbList.get(i).getUserId() + "";
            }else {
                userIds = userIds + "," + rddbList.get(i).getUserId();
            }
        }

        addProposalInfo.setSecondedId(userIds);//连名代表的userId
        // The keyword code comes from the child entry and the category code from the group entry.
        // Each is sent as "" when no keyword has been picked.
        if (childWord!=null){
            addProposalInfo.setNpcProposalKeyword(childWord.getNpcKeywordCode());
        }else {
            addProposalInfo.setNpcProposalKeyword("");
        }

        if (groupWord!=null){
            addProposalInfo.setNpcProposalCategory(groupWord.getNpcKeywordCode());
        }else {
            addProposalInfo.setNpcProposalCategory("");
        }

        addProposalInfo.setNpcProposalContent(content);
        addProposalInfo.setNpcProposalOpiinion(publicIndex);

        // The opinion content is set only when publicIndex is "2"; otherwise it is left unset on
        // the new object.
        if (publicIndex.equals("2")){
            addProposalInfo.setNpcProposalOpiinionContent(reason);
        }
        addProposalInfo.setNpcProposalMode(surveyIndex);
        addProposalInfo.setNpcProposalYear(yearIndex);
        addProposalInfo.setNpcProposalCommunicate(communicationIndex);
        addProposalInfo.setNpcProposalAnswer(replyIndex);
        addProposalInfo.setCreateTime(data);
        addProposalInfo.setNpcProposalLinkMan(tele);

        showProgressDialog("");
        request(515);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are handled only when the launched screen returned RESULT_OK; cancelled pickers
        // leave the current selections unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 107:
                    // 107 is the keyword screen started from linear_words; it returns both the
                    // group and the child entry, and only the child name is displayed.
                    groupWord= (GetWordKeyListRetInfo.KeyWordListInfo) data.getSerializableExtra("group");
                    childWord= (GetWordKeyListRetInfo.KeyWordListInfo) data.getSerializableExtra("child");

                    txt_words.setText(childWord.getNpcKeywordName());

                    break;

                case 2:
                    // 2 is the seconder selection screen. The list is cleared first so that
                    // removing a deputy there also removes them here instead of adding duplicates.
                    rddbList.clear();
                    selectedHashMap = (HashMap<Integer, ArrayList<GetProposalSecondersListRetInfo.ProposalSecondersInfo>>) data.getSerializableExtra("hashMap");

                    for (Map.Entry<Integer, ArrayList<GetProposalSecondersListRetInfo.ProposalSecondersInfo>> entry : selectedHashMap.entrySet()) {
                        ArrayList<GetProposalSecondersListRetInfo.ProposalSecondersInfo> entryList = entry.getValue();
                        rddbList.addAll(entryList);
                    }

                    // Builds the display text with "、" between names; for A and B it gives "A、B".
                    // An empty selection leaves txt_seconder empty, which check treats as no
                    // seconders.
                    String deputies = "";
                    for (GetProposalSecondersListRetInfo.ProposalSecondersInfo proposalSecondersInfo : rddbList) {
                        if (TextUtils.isEmpty(deputies)) {
                            deputies = deputies + proposalSecondersInfo.getPersonnelName();
                        } else {
                            deputies = deputies + "、" + proposalSecondersInfo.getPersonnelName();
                        }
                    }
                    txt_seconder.setText(deputies);

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Single dispatcher for every clickable view. Each toggle sets its index string and then calls
     * the matching get method, so the view state always follows the stored value.
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                //提交
                case R.id.btn_ok:
                    check();

                    break;

                //切换是否合法
                case R.id.txt_ok:
                    publicIndex="1";
                    getPublicIndex();

                    break;

                case R.id.txt_nok:
                    publicIndex="2";
                    getPublicIndex();

                    break;

                //切换是否答复
                case R.id.txt_yes2:
                    replyIndex="1";
                    getReplyIndex();

                    break;

                case R.id.txt_no2:
                    replyIndex="0";
                    getReplyIndex();

                    break;

                //切换是否沟通
                case R.id.txt_yes:
                    communicationIndex="1";
                    getCommunicationIndex();

                    break;

                case R.id.txt_no:
                    communicationIndex="0";
                    getCommunicationIndex();

                    break;

                //切换召开
                case R.id.txt_close:
                    // txt_close stores "2" and txt_open "1", the same codes getTypeIndex tests.
                    typeIndex="2";
                    getTypeIndex();

                    break;

                case R.id.txt_open:
                    typeIndex="1";
                    getTypeIndex();

                    break;

                //选择代表
                case R.id.linear_seconder:
                    // Request code 2 and the "hashMap" key must match the branch in
                    // onActivityResult and the extra the selection screen reads and returns.
                    doStartActivityForResult(AddProposalActivity.this, ProposalDelegationSelectionActivity.class,2,"hashMap",selectedHashMap);
                    break;

                //选择关键词
                case R.id.linear_words:
                    // Request code 107 must match the keyword branch in onActivityResult.
                    doStartActivityForResult(AddProposalActivity.this, WordsListActivity.class,107);
                    break;

                //选择日期
                case R.id.linear_data:
                    setWindowAlpha(0.5f);
                    popup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);

                    break;

                //选择调研
                case R.id.linear_survey:
                    setWindowAlpha(0.5f);
                    // The popup is filled again with the proposal_mode array each time it opens;
                    // the position picked there decides surveyIndex.
                    surveyPopup.setData(getResources().getString(R.string.add_proposal_survey_title), getResources().getStringArray(R.array.proposal_mode));
                    surveyPopup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
                    break;

                //选择次数
                case R.id.linear_year:
                    setWindowAlpha(0.5f);
                    yearPopup.setData(getResources().getString(R.string.add_proposal_year_title),getResources().getStringArray(R.array.proposal_year));
                    yearPopup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Saves the shown label and turns the zero-based list position into the one-based code, so the
     * first entry (index 0) gives surveyIndex "1".
     */
    private CommonListPopup.OnListListener surveyListener = new CommonListPopup.OnListListener() {
        @Override
        public void onSave(String value,int index) {
            txt_survey.setText(value);
            surveyIndex=(index+1)+"";
            surveyPopup.dismiss();
        }
    };

    /**
     * Same mapping as surveyListener: position 2 in proposal_year gives yearIndex "3".
     */
    private CommonListPopup.OnListListener yearListener = new CommonListPopup.OnListListener() {
        @Override
        public void onSave(String value,int index) {
            txt_year.setText(value);
            yearIndex=(index+1)+"";
            yearPopup.dismiss();
        }
    };

    /**
     * Only the time text is kept; the type argument is ignored, and save later sends txt_data as
     * the create time.
     */
    private HaveCheckTimePopup.OnCheckTimeListener onCheckTimeListener = new HaveCheckTimePopup.OnCheckTimeListener() {
        @Override
        public void onSelected(String type, String timeValue) {
            popup.dismiss();

            txt_data.setText(timeValue);
        }

    };

    /**
     * Confirming the missing-seconder prompt goes on to save with whatever seconders are selected,
     * possibly none.
     */
    private AlertPopup.OnAlertListener onSeconderListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            save();
        }
    };

    /**
     * Confirming after the title was reported as existing skips the check and sends the add
     * request.
     */
    private AlertPopup.OnAlertListener onExistListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            showProgressDialog("");
            request(514);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener=new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // The left image closes the screen without setting a result; the other top-bar
            // callbacks do nothing.
            doFinish();
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };
}
