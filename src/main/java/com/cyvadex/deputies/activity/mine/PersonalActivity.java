/*
 * Shows the signed-in deputy's personal profile and lets them edit it and submit the changes. On
 * create, the screen starts read-only and fires request 27, whose result fills the fields, then
 * copies the user's name, phone and portrait into the current user, the local user database, the
 * RongCloud user cache and the "config" preferences. If the profile is not locked, the top bar's
 * right text switches edit mode on and off. Picking sex or nation fetches a code list once
 * (request 10) and shows it in a shared list popup. checkIndex records which list is open. Leaving
 * edit mode compares the fields with the loaded profile through isUpdate, and sends changes as
 * request 62, which locks the profile for review.
 */
package com.cyvadex.deputies.activity.mine;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.db.controller.UserController;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.PersonalInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbInfoRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.component.BirthdayPopup;
import com.cyvadex.deputies.component.NativeListPopup;
import com.cyvadex.deputies.component.PictureScanPopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class PersonalActivity extends BaseActivity {
    private DeputiesAction action;
    private TextView txt_name, txt_unit, txt_nation, txt_birthday, txt_sex, txt_audit;
    private EditText txt_tele, txt_job;
    private ImageView img_header, img_tele, img_nation, img_birthday, img_sex, img_job, img_qrcode;
    private LinearLayout linear_qrcode;
    private RelativeLayout linear_header, linear_tele, linear_nation, linear_birthday, linear_sex, linear_job;
    private RequestManager glideMng;
    private UserController controller;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    //数据
    private GetRddbInfoRetInfo dbxxRetInfo;
    /**
     * Sex and nation entries chosen from the list popup; null until the user picks one, which
     * isUpdate and updateInfo treat as "unchanged" and "send empty code".
     */
    private GetDisByNameRetInfo.DisListItem sexInfo;
    private GetDisByNameRetInfo.DisListItem nativeInfo;
    /**
     * Cached code lists; an empty list means not fetched yet, so the first tap on sex or nation
     * requests it and later taps reuse it.
     */
    private List<GetDisByNameRetInfo.DisListItem> sexList, nativeList;
    /**
     * True while the editable fields are unlocked; setEditState reads it, and onRightTextClicked
     * and a failed submit flip it.
     */
    private boolean isEdite = false;
    /**
     * Which code list is in use: 0 for sex, 1 for nation, -1 before either row is tapped. Request
     * 10, its result and the popup callback all branch on this field, not on their own arguments.
     */
    private int checkIndex = -1;
    //页面功能
    private BirthdayPopup birthdayPopup;
    private PictureScanPopup picturePopup;
    private NativeListPopup nativeListPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // initView must run before setEditState because setEditState touches views that initView
        // looks up.
        initView();
        setEditState();
    }

    /**
     * Binds views and listeners, builds the three popups and the lists, then starts loading the
     * profile. The job row gets no click listener because the job is typed straight into its
     * EditText.
     */
    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_personal_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        txt_audit = (TextView) findViewById(R.id.txt_audit);
        linear_header = (RelativeLayout) findViewById(R.id.linear_header);
        img_header = (ImageView) findViewById(R.id.img_header);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_unit = (TextView) findViewById(R.id.txt_unit);
        linear_tele = (RelativeLayout) findViewById(R.id.linear_tele);
        txt_tele = (EditText) findViewById(R.id.txt_tele);
        img_tele = (ImageView) findViewById(R.id.img_tele);
        linear_nation = (RelativeLayout) findViewById(R.id.linear_nation);
        txt_nation = (TextView) findViewById(R.id.txt_nation);
        img_nation = (ImageView) findViewById(R.id.img_nation);
        linear_birthday = (RelativeLayout) findViewById(R.id.linear_birthday);
        txt_birthday = (TextView) findViewById(R.id.txt_birthday);
        img_birthday = (ImageView) findViewById(R.id.img_birthday);
        linear_sex = (RelativeLayout) findViewById(R.id.linear_sex);
        txt_sex = (TextView) findViewById(R.id.txt_sex);
        img_sex = (ImageView) findViewById(R.id.img_sex);
        linear_job = (RelativeLayout) findViewById(R.id.linear_job);
        txt_job = (EditText) findViewById(R.id.txt_job);
        img_job = (ImageView) findViewById(R.id.img_job);
        linear_qrcode = (LinearLayout) findViewById(R.id.linear_qrcode);
        img_qrcode = (ImageView) findViewById(R.id.img_qrcode);

        linear_header.setOnClickListener(onClickListener);
        linear_nation.setOnClickListener(onClickListener);
        linear_birthday.setOnClickListener(onClickListener);
        linear_sex.setOnClickListener(onClickListener);
        //页面功能
        picturePopup = new PictureScanPopup(PersonalActivity.this);
        picturePopup.setOnDismissListener(onDismissListener);
        birthdayPopup = new BirthdayPopup(PersonalActivity.this);
        birthdayPopup.setOnBirthdayListener(birthdayListener);
        birthdayPopup.setOnDismissListener(onDismissListener);
        nativeListPopup = new NativeListPopup(PersonalActivity.this);
        nativeListPopup.setOnMativeListener(nativeListener);
        nativeListPopup.setOnDismissListener(onDismissListener);
        glideMng = Glide.with(this);
        // The "config" preferences receive the login phone, id, nickname and portrait once the
        // profile loads.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        editor = sp.edit();
        sexList = new ArrayList<>();
        nativeList = new ArrayList<>();
        action = new DeputiesAction(this);
        controller = new UserController(this);
        // The progress dialog stays up until request 27's onSuccess dismisses it, with the server
        // message on failure.
        showProgressDialog("");
        request(27, true);

        img_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the QR code path from the profile loaded by request 27. The QR image is
                // only made visible when that path is non-empty.
                String QRcode = dbxxRetInfo.getQrcode();
                if (!TextUtils.isEmpty(QRcode)) {
                    // Server paths are turned into loadable picture locations by
                    // getPictureHeaderDir before display, the same as the portrait.
                    QRcode = SealUserInfoManager.getPictureHeaderDir(QRcode);
                    // The window is dimmed to half alpha while a popup shows; the shared
                    // onDismissListener is set on each popup when it is created.
                    setWindowAlpha(0.5f);
                    picturePopup.setPicture(QRcode);
                    picturePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                }
            }
        });

    }

    /**
     * 设置页面编辑状态
     */
    private void setEditState() {
        // In edit mode the edit icons appear and the phone, nation, birthday, sex and job controls
        // are enabled, while the QR code row is hidden. Read-only mode does the reverse. The name,
        // unit and portrait rows stay the same in both modes.
        if (isEdite) {
            img_tele.setVisibility(View.VISIBLE);
            txt_tele.setEnabled(true);
            img_nation.setVisibility(View.VISIBLE);
            linear_nation.setEnabled(true);
            img_birthday.setVisibility(View.VISIBLE);
            linear_birthday.setEnabled(true);
            img_sex.setVisibility(View.VISIBLE);
            linear_sex.setEnabled(true);
            img_job.setVisibility(View.VISIBLE);
            linear_job.setEnabled(true);
            txt_job.setEnabled(true);
            linear_qrcode.setVisibility(View.GONE);
        } else {
            img_tele.setVisibility(View.GONE);
            txt_tele.setEnabled(false);
            img_nation.setVisibility(View.GONE);
            linear_nation.setEnabled(false);
            img_birthday.setVisibility(View.GONE);
            linear_birthday.setEnabled(false);
            img_sex.setVisibility(View.GONE);
            linear_sex.setEnabled(false);
            img_job.setVisibility(View.GONE);
            linear_job.setEnabled(false);
            txt_job.setEnabled(false);
            linear_qrcode.setVisibility(View.VISIBLE);
        }
    }

    /******************* Http回调函数 start ***********************/
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object ret = null;
        switch (requestCode) {
            case 27:
                // Request 27 loads the current user's profile by their user oid.
                ret = action.getReddDBXX(eaApp.getCurUser(), eaApp.getCurUser().getUcml_useroid());
                break;
            case 10:
                // Code list name sent to the server: "SexType" when checkIndex is 0, "National"
                // when 1; any other value leaves it empty.
                String codeCur = "";
                switch (checkIndex) {
                    case 0:
                        codeCur = "SexType";
                        break;
                    case 1:
                        codeCur = "National";
                        break;
                }
                ret = action.getDisByName(eaApp.getCurUser(), codeCur);
                break;
            case 62:
                // Request 62 submits the form as built by updateInfo at the moment the background
                // work runs.
                ret = action.set_DaibiaoInfo(eaApp.getCurUser(), updateInfo());
                break;
        }
        return ret;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result is ignored, so the progress dialog is not dismissed here in that case.
        if (null != result) {
            switch (requestCode) {
                case 27:
                    dbxxRetInfo = (GetRddbInfoRetInfo) result;
                    // On failure only the dialog is dismissed with the server message, and fields
                    // keep their layout defaults.
                    if (dbxxRetInfo.isSucc()) {
                        dismissProgressDialog("");
                        String userPortrait = dbxxRetInfo.getHeadportraitpath();
                        // An empty portrait path is passed to Glide unchanged, so the placeholder
                        // image is shown.
                        if (!TextUtils.isEmpty(userPortrait))
                            userPortrait = SealUserInfoManager.getPictureHeaderDir(userPortrait);
                        glideMng.load(userPortrait).asBitmap().centerCrop()
                                .placeholder(R.drawable.header_default_img)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_header);
                        txt_unit.setText(dbxxRetInfo.getOrgname_dbt());
                        txt_name.setText(dbxxRetInfo.getPersonname());
                        txt_sex.setText(dbxxRetInfo.getSex());
                        txt_tele.setText(dbxxRetInfo.getMobilephone());
                        txt_birthday.setText(dbxxRetInfo.getBirthday());
                        txt_nation.setText(dbxxRetInfo.getLnation());
                        txt_job.setText(dbxxRetInfo.getPresentoccupation());
                        String QRcode = dbxxRetInfo.getQrcode();
                        if(!TextUtils.isEmpty(QRcode)) {
                            img_qrcode.setVisibility(View.VISIBLE);
                            QRcode = SealUserInfoManager.getPictureHeaderDir(QRcode);
                            glideMng.load(QRcode).asBitmap().centerCrop()
                                    .placeholder(R.drawable.news_list_default_img)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_qrcode);
                        }else
                            img_qrcode.setVisibility(View.GONE);
                        // Islocked "0" means editable, so the right-hand "update" text is offered.
                        // Any other value shows the audit label and leaves the right text unset,
                        // which disables editing, since onRightTextClicked also checks for "0".
                        if (dbxxRetInfo.getIslocked().equals("0"))
                            topBar.setRightTextContent(R.string.add_campaign_detail_update);
                        else
                            txt_audit.setVisibility(View.VISIBLE);

                        //设置用户登录数据
                        eaApp.getCurUser().setUsr_login(dbxxRetInfo.getUsr_login());
                        eaApp.getCurUser().setPersonname(dbxxRetInfo.getPersonname());
                        eaApp.getCurUser().setMobilephone(dbxxRetInfo.getMobilephone());
                        eaApp.getCurUser().setHeadportraitpath(dbxxRetInfo.getHeadportraitpath());
                        controller.insertOrUpdateInfo(eaApp.getCurUser());
                        String portrait = SealUserInfoManager.getPictureHeaderDir(dbxxRetInfo.getHeadportraitpath());
                        //刷新融云
                        UserInfo userInfo = new UserInfo(dbxxRetInfo.getUsr_login(), dbxxRetInfo.getPersonname(), Uri.parse(portrait));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        //保存用户数据即可
                        editor.putString("loginphone", dbxxRetInfo.getMobilephone());
                        editor.putString("loginid", dbxxRetInfo.getRongyunid());
                        editor.putString("loginnickname", dbxxRetInfo.getPersonname());
                        editor.putString("loginPortrait", SealUserInfoManager.getPictureHeaderDir(dbxxRetInfo.getHeadportraitpath()));
                        // apply writes the preferences asynchronously without blocking the UI
                        // thread.
                        editor.apply();
                    } else {
                        dismissProgressDialog(dbxxRetInfo.getMsg());
                    }
                    break;
                case 10:
                    GetDisByNameRetInfo baseyRetInfo = (GetDisByNameRetInfo) result;
                    if (baseyRetInfo.isSucc()) {
                        dismissProgressDialog("");
                        // An empty or missing list closes the dialog but shows no popup, and the
                        // cached list stays empty, so the next tap asks again.
                        if (baseyRetInfo.getDataList() != null && baseyRetInfo.getDataList().size() > 0) {

                            setWindowAlpha(0.5f);
                            switch (checkIndex) {
                                case 0:
                                    // The fetched list is cached for the open checkIndex, then
                                    // handed to the single list popup with that list's title.
                                    sexList = baseyRetInfo.getDataList();
                                    nativeListPopup.setArrayDate(getResources().getString(R.string.mine_personal_sex), sexList);
                                    break;
                                case 1:
                                    nativeList = baseyRetInfo.getDataList();
                                    nativeListPopup.setArrayDate(getResources().getString(R.string.mine_personal_nation), nativeList);
                                    break;
                            }
                            nativeListPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                        }
                    } else {
                        dismissProgressDialog(baseyRetInfo.getMsg());
                    }
                    break;
                case 62:
                    CommonAsyncTaskRetInfoVO retInfoVO = (CommonAsyncTaskRetInfoVO) result;
                    if (retInfoVO.isSucc()) {
                        dismissProgressDialog(retInfoVO.getMsg());
                        // After a successful submit the profile is marked locked locally, the
                        // right text is cleared and the audit label shown. isEdite was already set
                        // false in onRightTextClicked, so setEditState returns to read-only.
                        dbxxRetInfo.setIslocked("1");
                        topBar.setRightTextContent("");
                        txt_audit.setVisibility(View.VISIBLE);
                        setEditState();
                    } else {
                        // On failure the screen stays in edit mode so the user can retry. The
                        // right text still reads "save" from when editing began.
                        isEdite = true;
                        dismissProgressDialog(retInfoVO.getMsg());
                    }
                    break;
            }
        }
    }
    /******************* Http回调函数 end ***********************/

    /******************* 按钮点击回调函数 start ***********************/
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.linear_birthday:
                    setWindowAlpha(0.5f);
                    // A non-empty birthday is pushed into the picker so it opens on the current
                    // value; otherwise the picker keeps its own default.
                    String cirthday = txt_birthday.getText().toString();
                    if (!TextUtils.isEmpty(cirthday))
                        birthdayPopup.setData(cirthday);
                    birthdayPopup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.linear_nation:
                    // checkIndex must be set before request(10), because doInBackground and
                    // onSuccess read it to pick the code name and list.
                    checkIndex = 1;
                    if (nativeList.size() == 0) {
                        showProgressDialog("");
                        request(10, true);
                    } else {
                        setWindowAlpha(0.5f);
                        nativeListPopup.setArrayDate(getResources().getString(R.string.mine_personal_nation), nativeList);
                        nativeListPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    }

                    break;
                case R.id.linear_sex:
                    checkIndex = 0;
                    if (sexList.size() == 0) {
                        showProgressDialog("");
                        request(10, true);
                    } else {
                        setWindowAlpha(0.5f);
                        nativeListPopup.setArrayDate(getResources().getString(R.string.mine_personal_sex), sexList);
                        nativeListPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    }

                    break;
            }
        }
    };
    /******************* 按钮点击回调函数 end ***********************/

    /******************* 页面功能--监听接口 start ***********************/
    private BirthdayPopup.OnBirthdayListener birthdayListener = new BirthdayPopup.OnBirthdayListener() {
        @Override
        public void onSelected(String year, String month, String day) {
            birthdayPopup.dismiss();
            // The date is stored as plain "year-month-day" text from the picker's strings, and
            // isUpdate compares it as text with the server birthday.
            txt_birthday.setText(year + "-" + month + "-" + day);
        }
    };

    private NativeListPopup.OnMativeListener nativeListener = new NativeListPopup.OnMativeListener() {
        @Override
        public void onCheck(GetDisByNameRetInfo.DisListItem baseyInfo, int checkIndex) {
            // The callback's own checkIndex parameter is ignored; the activity field decides the
            // target, so any index other than 0 is treated as nation. The row shows the code name,
            // while updateInfo sends the code id.
            if (PersonalActivity.this.checkIndex == 0) {
                sexInfo = baseyInfo;
                txt_sex.setText(baseyInfo.getCodename());
            } else {
                nativeInfo = baseyInfo;
                txt_nation.setText(baseyInfo.getCodename());
            }

        }
    };
    /******************* 页面功能--监听接口 end ***********************/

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
            // Only an unlocked profile ("0") reacts; once a submit succeeds the field becomes "1"
            // and this button does nothing.
            if (dbxxRetInfo.getIslocked().equals("0")) {
                // The flag is toggled first. Entering edit mode relabels the button "save".
                // Leaving edit mode validates: 2 submits request 62, 0 restores the "update" label
                // and read-only state with nothing sent, and 1 puts isEdite back to true so
                // editing continues.
                isEdite = !isEdite;
                if (isEdite) {
                    topBar.setRightTextContent(R.string.add_campaign_save);
                    setEditState();
                } else {
                    // isUpdate is called again in the else-if when its first result is not 2, so
                    // its toast checks run a second time for invalid input.
                    if (isUpdate() == 2) {

                        showProgressDialog("");
                        request(62, true);
                    } else if (isUpdate() == 0) {

                        topBar.setRightTextContent(R.string.add_campaign_detail_update);
                        setEditState();
                    } else {
                        isEdite = true;
                    }
                }
            }
        }
    };

    @Override
    protected void initMessageHandler() {

    }

    /**
     * 是否可以提交修改
     */
    private int isUpdate() {
        // Returns 1 with a toast when the phone or job is empty, 2 when any field differs from the
        // loaded profile, and 0 when nothing changed. Sex and nation count as changed only when a
        // new entry was picked and its code name differs. Example: phone unchanged and job changed
        // from "Teacher" to "Engineer" reaches the job comparison and returns 2.
        String teleCur = txt_tele.getText().toString();
        String birthdayCur = txt_birthday.getText().toString();
        String jobCur = txt_job.getText().toString();
        if (TextUtils.isEmpty(teleCur)) {
            CommonUtils.showToast(PersonalActivity.this, "联系电话不能为空", Toast.LENGTH_SHORT);
            return 1;
        } else if (TextUtils.isEmpty(jobCur)) {
            CommonUtils.showToast(PersonalActivity.this, "工作职务不能为空", Toast.LENGTH_SHORT);
            return 1;
        } else if (!dbxxRetInfo.getMobilephone().equals(teleCur)) {
            return 2;
        } else if (null != nativeInfo && !dbxxRetInfo.getLnation().equals(nativeInfo.getCodename())) {
            return 2;
        } else if (!dbxxRetInfo.getBirthday().equals(birthdayCur)) {
            return 2;
        } else if (null != sexInfo && !dbxxRetInfo.getSex().equals(sexInfo.getCodename())) {
            return 2;
        } else if (!dbxxRetInfo.getPresentoccupation().equals(jobCur)) {
            return 2;
        } else {
            return 0;
        }
    }

    private PersonalInfo updateInfo() {
        // Builds the submit payload from what is on screen. Phone, birthday and job are text,
        // while sex and nation are code ids, or empty strings when the user picked none.
        PersonalInfo personalInfo = new PersonalInfo();
        personalInfo.setMobilephone(txt_tele.getText().toString());
        personalInfo.setBirthday(txt_birthday.getText().toString());
        personalInfo.setSex((null != sexInfo) ? sexInfo.getCodeid() : "");
        personalInfo.setLnation((null != nativeInfo) ? nativeInfo.getCodeid() : "");
        personalInfo.setPresentoccupation(txt_job.getText().toString());
        return personalInfo;

    }
}
