/*
 * Shows the detail of one record picked from a list, lets some users audit or edit it, and lets
 * them dial its creator. The list item arrives as the "item" extra, and its main id keys request
 * 19, whose result fills the text views, the attendee line, the picture grid and the button rows.
 * The ok button and the reject popup both go through auditingResumption, which stores a state and
 * sends request 25 with the current type code and reason. A successful audit returns RESULT_OK and
 * closes the screen, while a RESULT_OK from the edit screen repeats request 19 so the view shows
 * the edited record.
 */
package com.cyvadex.deputies.activity.resumption;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.RegularValidUtil;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.ResumptionPictureAdapter;
import com.cyvadex.deputies.component.ResumptionAddRejectPopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class ResumptionDetailActivity extends BaseActivity {

    private TextView txt_name;
    private TextView txt_type;
    private TextView txt_personnel;
    private TextView txt_time;
    private TextView txt_content;
    private TextView txt_remark;
    private MyGridView my_gridview;
    private ImageView img_update;

    private LinearLayout linear_btn;
    private LinearLayout linear_ok;
    private LinearLayout linear_shenhe;
    private Button btn_ok;
    private Button btn_no;

    /**
     * List item passed in as the "item" extra; only its main id is read, as the key for both the
     * detail and the audit request, so it must be set before either request runs.
     */
    private GetPersonalResumptionRetInfo.PersonalResumptionListItem personalInfo;
    /**
     * Latest result of request 19; the phone link and the top bar's edit action both read it, so
     * they depend on the detail having loaded.
     */
    private GetPersonalResumptionDetailRetInfo deatilInfo;

    private DeputiesAction action;
    private List<GetPersonalResumptionDetailRetInfo.picturelist> pictureList;
    private ArrayList<GetRddbListRetInfo.RddbListItem> rddbList;
    private ResumptionPictureAdapter adapter;
    private GetDisByNameRetInfo.DisListItem currType;
    /**
     * State sent with request 25: the ok button sets 3, and saving a reject reason sets 4.
     */
    private int auditingState = 3;
    private ResumptionAddRejectPopup rejectPopup;
    /**
     * Type code sent with the audit; first taken from the detail's typedesc, then replaced by the
     * codeid of a type returned under request code 1.
     */
    private String changetypedwsc = "";
    /**
     * Reason sent with the audit; emptied before an ok so that an earlier reject text is not sent
     * again.
     */
    private String aborreason = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_detail);
        initView();
    }

    private void initView() {
        // Read first because the request started at the end of this method needs its main id.
        personalInfo= (GetPersonalResumptionRetInfo.PersonalResumptionListItem) getIntent().getSerializableExtra("item");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.resumption_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_name=(TextView)findViewById(R.id.txt_name);
        txt_type=(TextView)findViewById(R.id.txt_type);
        txt_personnel=(TextView)findViewById(R.id.txt_personnel);
        txt_time=(TextView)findViewById(R.id.txt_time);
        txt_content=(TextView)findViewById(R.id.txt_content);
        txt_remark=(TextView)findViewById(R.id.txt_remark);
        my_gridview=(MyGridView)findViewById(R.id.my_gridview);

        linear_btn=(LinearLayout)findViewById(R.id.linear_btn);
        linear_ok=(LinearLayout)findViewById(R.id.linear_ok);
        linear_shenhe=(LinearLayout)findViewById(R.id.linear_shenhe);

        btn_ok=(Button)findViewById(R.id.btn_ok);
        btn_no=(Button)findViewById(R.id.btn_no);
        img_update=(ImageView)findViewById(R.id.img_update);
        // A transparent highlight stops the tapped name span from showing a coloured box behind
        // it.
        txt_personnel.setHighlightColor(getResources().getColor(android.R.color.transparent));
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aborreason="";
                auditingResumption(3);
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is dimmed to half opacity while the reject popup is shown centred
                // over the content view.
                setWindowAlpha(0.5f);
                rejectPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            }
        });

        img_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rejectPopup = new ResumptionAddRejectPopup(this);
        rejectPopup.setOnResumptionRejectListener(rejectListener);
        rejectPopup.setOnDismissListener(onDismissListener);
        rddbList=new ArrayList<GetRddbListRetInfo.RddbListItem>();

        pictureList=new ArrayList<GetPersonalResumptionDetailRetInfo.picturelist>();
        // The adapter works over pictureList, which later detail loads refill in place before
        // calling setData.
        adapter = new ResumptionPictureAdapter(this ,null, pictureList,6,4,false);
        adapter.setOnAddPictureListener(pictureListener);
        my_gridview.setAdapter(adapter);

        action = new DeputiesAction(this);
        // The progress dialog opened here is dismissed in onSuccess once the detail answer
        // arrives.
        showProgressDialog("");
        request(19, true);
    }
    /**
     * Stores the state, shows progress and sends request 25; doInBackground reads auditingState,
     * changetypedwsc and aborreason when it sends, so the reason must be set before this call.
     */
    private void auditingResumption(int auditingState){
        this.auditingState=auditingState;
        showProgressDialog("");
        request(25, true);
    }
    @Override
    public Object doInBackground(int requestId, String action_key) throws HttpException {
        switch (requestId){
            case 19:
                return action.getPersonalResumptionDetail(eaApp.getCurUser(),personalInfo.getU_res_mainoid());
            case 25:
                return action.setResumptionAudit(eaApp.getCurUser(),personalInfo.getU_res_mainoid(),auditingState,changetypedwsc,aborreason);
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        if (result == null) return;
        switch (requestId){
            case 19:
                // If the detail is not successful, the dialog is dismissed with the server's
                // message and no view changes.
                deatilInfo=(GetPersonalResumptionDetailRetInfo) result;
                if(deatilInfo.isSucc()){
                    dismissProgressDialog("");

                    txt_name.setText(deatilInfo.getTitle());
                    txt_content.setText(deatilInfo.getContent());
                    txt_remark.setText(deatilInfo.getMemo());
                    txt_type.setText(deatilInfo.getTypedescz());
                    txt_time.setText(deatilInfo.getSharetime());
                    // Seeds the type code that a later audit sends unless a type is picked under
                    // request code 1.
                    changetypedwsc=deatilInfo.getTypedesc();

                    // The attendee list is rebuilt rather than appended to, since request 19 runs
                    // again after an edit.
                    rddbList.clear();
                    for (GetPersonalResumptionDetailRetInfo.attendePersonallist item : deatilInfo.getAttendelist()) {
                        GetRddbListRetInfo.RddbListItem rddb = new GetRddbListRetInfo.RddbListItem();
                        rddb.setPersonname(item.getPersonname());
                        rddb.setUcml_useroid(item.getParticipationeroid());
                        rddb.setUcml_divisionoid(item.getOrgid());
                        rddbList.add(rddb);
                    }
                    // Names are joined with "、" and no separator before the first; attendees Zhao,
                    // Qian, Sun give "Zhao、Qian、Sun".
                    String str="";
                    if(rddbList.size()>0){
                        for(GetRddbListRetInfo.RddbListItem item:rddbList){
                            if(TextUtils.isEmpty(str)){
                                str+=item.getPersonname();
                            }else{
                                str+="、"+item.getPersonname();
                            }
                        }
                    }

                    // Only user type "2" gets the first name as a link that dials the creator's
                    // phone; other users see plain text.
                    if(eaApp.getCurUser().getUsertype().equals("2")){
                        if(rddbList.size()>0){
                            // Only the first name becomes clickable. In "Li、Wang" the span covers
                            // characters 0 to 2. With no attendees the view is cleared.
                            int fistLenght=rddbList.get(0).getPersonname().length();
                            SpannableString clickString = new SpannableString(str);
                            clickString.setSpan(new  Clickable(clickListener),0,fistLenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            txt_personnel.setText(clickString);
                            txt_personnel.setMovementMethod(LinkMovementMethod.getInstance());
                        }else{
                            txt_personnel.setText(str);
                        }

                    }else{
                        txt_personnel.setText(str);
                    }
                    // Pictures are replaced, not appended, so a reload after an edit shows no
                    // duplicates.
                    pictureList.clear();
                    pictureList.addAll(deatilInfo.getImglist());
                    adapter.setData(null,pictureList);

                    // Condition "3" shows linear_ok and hides the audit row and edit icon for any
                    // user type. For type "2" with another condition, managerlogo "1" shows the
                    // audit row instead; in the remaining cases the rows keep the visibility they
                    // already had.
                    String type=deatilInfo.getCondition();
                    String managerlogo=deatilInfo.getManagerlogo();
                    if(eaApp.getCurUser().getUsertype().equals("2")){
                        if(type.equals("3")){
                            linear_ok.setVisibility(View.VISIBLE);
                            linear_shenhe.setVisibility(View.GONE);
                            img_update.setVisibility(View.GONE);

                        }else{
                            if(managerlogo.equals("1")){
                                linear_ok.setVisibility(View.GONE);
                                linear_shenhe.setVisibility(View.VISIBLE);
                                img_update.setVisibility(View.GONE);
                            }
                        }
                        // The edit text in the top bar appears only for type "2" with managerlogo
                        // "1", the same check onRightTextClicked makes before opening the edit
                        // screen.
                        if(managerlogo.equals("1")){
                            topBar.setRightTextContent(R.string.add_campaign_detail_update);
                        }
                    }else{
                        if(type.equals("3")){
                            linear_ok.setVisibility(View.VISIBLE);
                            linear_shenhe.setVisibility(View.GONE);
                            img_update.setVisibility(View.GONE);

                        }
                    }
                }else{
                    dismissProgressDialog(deatilInfo.getMsg());
                }
                break;
            case 25:
                // On success RESULT_OK tells the calling screen that the record changed before
                // this one closes; on failure the screen stays open so the audit can be sent
                // again.
                CommonAsyncTaskRetInfoVO retInfo=(CommonAsyncTaskRetInfoVO)result;
                if(retInfo.isSucc()){
                    dismissProgressDialog(retInfo.getMsg());
                    setResult(RESULT_OK);
                    doFinish();
                }else{
                    dismissProgressDialog(retInfo.getMsg());
                }
                break;

        }
    }

    /**
     * Target of the attendee link; reads the creator's phone from the loaded detail and passes it
     * to call.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            call(deatilInfo.getCreaterphone());
        }
    };

    /**
     * Span that forwards clicks to the given listener and draws its text in the theme colour with
     * an underline.
     */
    public class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        //设置超链接的字体颜色并添加下划线
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.bg_theme));//设置字体颜色
            ds.setFlags(ds.UNDERLINE_TEXT_FLAG); //添加下划线
            ds.setAntiAlias(true); //去掉锯齿
        }
    }

    private ResumptionPictureAdapter.OnAddPictureListener pictureListener = new ResumptionPictureAdapter.OnAddPictureListener() {

        @Override
        public void onAdd(int pos) {
            // A fresh list item carries the current pictures so ScanPictureActivity receives them
            // under "item"; the tapped position serves as the request code.
            GetPersonalResumptionRetInfo.PersonalResumptionListItem info=new GetPersonalResumptionRetInfo.PersonalResumptionListItem();

            info.getImglist().addAll(pictureList);
            doStartActivityForResult(ResumptionDetailActivity.this, ScanPictureActivity.class, pos, "item", info);
        }

        @Override
        public void onDelete(int pos) {
        }

        @Override
        public void onChange(int pos, Bitmap bmp, String path) {
        }
    };
    private ResumptionAddRejectPopup.OnResumptionRejectListener rejectListener = new ResumptionAddRejectPopup.OnResumptionRejectListener() {
        @Override
        public void onSave(String content) {
            // The popup's text becomes the reason, then the audit is sent with state 4.
            aborreason=content;
            auditingResumption(4);

        }
    };
    /**
     * 给整个顶部菜单添加菜单事件,点击事件,以及出发事件等操作
     */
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
            // Opens the edit screen with the loaded detail under request code 12; onActivityResult
            // reloads the detail when it comes back with RESULT_OK.
            if(eaApp.getCurUser().getUsertype().equals("2")){
                if(deatilInfo.getManagerlogo().equals("1")){
                    doStartActivityForResult(ResumptionDetailActivity.this,AddResumptionActivity.class,12,"detialInfo",deatilInfo);
                }
            }
        }

        @Override
        public void onTitleClicked() {
        }
    };
    //拨打电话（打开拨号界面）
    private void call(String phoneNum) {
        // Empty numbers and numbers that fail the mobile check stop here with a toast; otherwise
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
        if(TextUtils.isEmpty(phoneNum) || !RegularValidUtil.isMobileNO(phoneNum)){
            CommonUtils.showToast(ResumptionDetailActivity.this,"拨打失败，手机号码格式有误",Toast.LENGTH_SHORT);
            return;
        }
        Uri uri = Uri.parse("tel:" +phoneNum);
        Intent intent = new Intent(Intent.ACTION_DIAL,uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @Override
    protected void initMessageHandler() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled screen changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12:
                    request(19, true);
                    break;
                case 1:
                    // Request code 1 returns a type under "PUSH_MESSAGE"; its codeid replaces the
                    // code a later audit sends and its name replaces the shown type.
                    currType = (GetDisByNameRetInfo.DisListItem) data.getSerializableExtra("PUSH_MESSAGE");
                    changetypedwsc=currType.getCodeid();
                    txt_type.setText(currType.getCodename());

                    break;
            }
        }
    }
}
