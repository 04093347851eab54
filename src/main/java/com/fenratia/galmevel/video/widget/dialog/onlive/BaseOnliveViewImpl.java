/*
 * Drives the form that starts a live broadcast: it reads the subject, chairman name, optional
 * password and introduction, and turns them into a LiveSetting that is passed to ChatEvent. One
 * shared instance comes from getInstance. init must run first to store the context and defaults;
 * findview then binds the widgets, wires the listeners and applies the pad, phone and orientation
 * layout. Edits and the permission switch call changeBtnState, which enables the start buttons
 * only when isEnable finds the required fields filled. onLive repeats those checks, may request
 * recording and submits the setting; clear drops the setting and the shared instance.
 */
package com.fenratia.galmevel.video.widget.dialog.onlive;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.event.ChatEvent;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.util.InputLengthFilterUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.LiveSetting;

public class BaseOnliveViewImpl implements IBaseOnliveView {
    /**
     * Shared instance; clear sets it to null, so the next getInstance builds a new object whose
     * fields start again from their declared defaults.
     */
    private static BaseOnliveViewImpl instance;
    /**
     * Holds the application context stored by init; findview, changeBtnState and the listeners
     * read resources through it, so init has to be called before findview.
     */
    private Context mActivity;
    private EditText onlive_subject_txt;
    private EditText onlive_master_txt;
    private EditText onlive_pwd_txt;
    private RelativeLayout onlive_pwd_layout;
    private EditText onlive_introduce_txt;
    private Switch btnOpenOrClose;
    private Button onBtnLive;
    private TextView tvBtn;
    private RelativeLayout record_layout;
    private Switch btnRecord;
    /**
     * Created lazily by the first onLive call and reused by later calls until clear discards it.
     */
    private LiveSetting info = null;
    private String masterName = "";
    private String subject = "";
    private String userName = "";
    /**
     * After findview this holds the value returned by setCurrentRecord, so it becomes -1 whenever
     * recording is switched off in BaseConfiguration, whatever init received.
     */
    private int isRecordState = 0;
    /**
     * True means the broadcast needs a password. It changes only through the permission switch
     * listener, and onLive reports it as ispublic 0.
     */
    private boolean isOpenPermission = false;
    /**
     * Tells onLive whether to request recording. findview sets it to false when the record state
     * is not 0; after that it follows the record switch.
     */
    private boolean isOpenRecord = true;

    /**
     * Private, so getInstance is the only way to get an object.
     */
    private BaseOnliveViewImpl() {

    }

    /**
     * The method is synchronized, so two threads making the first call at the same time cannot
     * each create a separate instance.
     */
    public static synchronized BaseOnliveViewImpl getInstance() {
        if (instance == null) {
            instance = new BaseOnliveViewImpl();
        }
        return instance;
    }

    @Override
    public void init(Context activity, String masterName, String subject, String userName, int isRecordState) {
        PubLogUtil.writeToFile("", "BaseOnliveViewImpl========init=========masterName:" + masterName + "   subject:" + subject + "   userName:" + userName
                + "   isRecordState:" + isRecordState);
        // Only the application context is kept, so the static instance holds no reference to the
        // caller's activity.
        this.mActivity = activity.getApplicationContext();
        this.masterName = masterName;
        this.subject = subject;
        this.userName = userName;
        this.isRecordState = isRecordState;
    }

    @Override
    public void findview(View view, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.onlive_layout);
        View line = view.findViewById(R.id.line);
        // Pads get the framed background and the divider line; phones get a plain white background
        // with the line removed.
        if (CommonUtils.isPad(mActivity)) {
            layout.setBackgroundResource(R.drawable.sr_server_bg);
            line.setVisibility(View.VISIBLE);
        } else {
            layout.setBackgroundResource(R.color.sr_white);
            line.setVisibility(View.GONE);
        }
        RelativeLayout title_layout = (RelativeLayout) view.findViewById(R.id.title_layout);
        title_layout.setBackgroundColor(mActivity.getResources().getColor(R.color.sr_transparents));
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.onlive_scroll);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // These lookups search under title_layout, so the ids resolve to the title bar's children
        // rather than to any other view with the same id.
        LinearLayout backLayout = (LinearLayout) view.findViewById(R.id.title_layout).findViewById(R.id.backLayout);
        ImageView btnBack = (ImageView) view.findViewById(R.id.title_layout).findViewById(R.id.btnBack);
        TextView tvContent = (TextView) view.findViewById(R.id.title_layout).findViewById(R.id.tvContent);
        TextView tvTxt = (TextView) view.findViewById(R.id.title_layout).findViewById(R.id.tvTxt);
        tvBtn = (TextView) view.findViewById(R.id.title_layout).findViewById(R.id.tvBtn);
        onlive_subject_txt = (EditText) view.findViewById(R.id.onlive_subject_txt);
        onlive_master_txt = (EditText) view.findViewById(R.id.onlive_master_txt);
        onlive_pwd_txt = (EditText) view.findViewById(R.id.onlive_pwd_txt);
        onlive_introduce_txt = (EditText) view.findViewById(R.id.onlive_introduce_txt);
        btnOpenOrClose = (Switch) view.findViewById(R.id.btnOpenOrClose);
        btnRecord = (Switch) view.findViewById(R.id.btnRecord);
        TextView record_tv = (TextView) view.findViewById(R.id.record_tv);
        record_layout = (RelativeLayout) view.findViewById(R.id.record_layout);
        onlive_pwd_layout = (RelativeLayout) view.findViewById(R.id.onlive_pwd_layout);
        onBtnLive = (Button) view.findViewById(R.id.onBtnLive);

        //限制字数
        InputFilter[] filters = {new InputLengthFilterUtil(160, false)};
        // The introduction is capped at 160 units. It has no text watcher, because it is optional
        // and does not affect whether the start buttons are enabled.
        onlive_introduce_txt.setFilters(filters);

        setTitleLeftBtn(mActivity, btnBack, tvTxt);
        setTitleMiddleBtn(mActivity, tvContent);
        // Fills the subject, falling back to a name built from userName when the given subject is
        // empty.
        setSubject(mActivity, onlive_subject_txt, subject, userName);
        setMasterName(mActivity, onlive_master_txt, masterName);
        // When the password field loses focus while empty, its hint turns red to show it still
        // needs a value.
        onlive_pwd_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (StringUtil.isEmptyOrNull(onlive_pwd_txt.getText().toString())) {
                        onlive_pwd_txt.setHintTextColor(mActivity.getResources().getColor(R.color.sr_live_red_txt));
                    }

                }
            }
        });
        // setCurrentRecord returns -1 when recording is disabled or a view is missing; otherwise
        // it returns the state unchanged. Example: a state of 1 (already recording) comes back as
        // 1, which clears isOpenRecord so onLive does not request recording again.
        isRecordState = setCurrentRecord(mActivity, record_layout, btnRecord, record_tv, isRecordState);
        if (isRecordState !=0){
            isOpenRecord = false;
        }
        // Applies the starting permission state. On a fresh instance that state is false, so the
        // switch is unchecked, the password row is hidden and the password is cleared.
        setCurrentPermission(mActivity, onlive_pwd_layout, btnOpenOrClose, isOpenPermission,onlive_pwd_txt);

        // The back area and both start buttons report to the caller's listener; this class does
        // not handle those clicks itself.
        backLayout.setOnClickListener(listener);
        onBtnLive.setOnClickListener(listener);
        tvBtn.setOnClickListener(listener);

        // This listener is attached after setCurrentRecord has already checked the switch, so that
        // first check does not reach isOpenRecord; it keeps its default of true.
        btnRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                btnRecord.setSelected(b);
                isOpenRecord = b;
            }
        });

        // Turning permission on shows the password row. Turning it off hides the row and empties
        // the password. Either way the buttons are then re-evaluated, because the password
        // requirement has changed.
        btnOpenOrClose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isOpenPermission = b;
                // By the time this runs the switch already matches b, so setCurrentPermission
                // skips setChecked and the listener is not triggered again.
                setCurrentPermission(mActivity, onlive_pwd_layout, btnOpenOrClose, isOpenPermission,onlive_pwd_txt);
                changeBtnState();
            }
        });

        // Each required field gets its own watcher, so every edit re-evaluates whether the start
        // buttons are enabled.
        onlive_subject_txt.addTextChangedListener(new MyTextWatcher());
        onlive_master_txt.addTextChangedListener(new MyTextWatcher());
        onlive_pwd_txt.addTextChangedListener(new MyTextWatcher());

        // Applies the current orientation at once, so the correct start button is shown before any
        // rotation happens.
        onConfigurationChanged(mActivity.getResources().getConfiguration());
    }

    /**
     * Calls changeBtnState from both onTextChanged and afterTextChanged, so it runs twice per
     * edit. That is harmless because it only sets state from the current text.
     */
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            changeBtnState();
        }

        @Override
        public void afterTextChanged(Editable s) {
            changeBtnState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig == null) {
            return;
        }
        try {
            // Only landscape and portrait are handled; any other orientation value leaves the
            // buttons as they are. Exceptions are printed rather than thrown to the caller.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                changeTitleRightBtn(mActivity, tvBtn, true);

                // In landscape on a phone the title button becomes visible, so its enabled state
                // and look are refreshed here.
                changeBtnState();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                changeTitleRightBtn(mActivity, tvBtn, false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On a pad the back arrow is hidden and the left text shows the close label; on a phone the
     * arrow is shown next to the meeting title text.
     */
    public void setTitleLeftBtn(Context context, ImageView btnBack, TextView tvTxt) {
        if (context == null || btnBack == null || tvTxt == null) {
            return;
        }
        if (CommonUtils.isPad(context)) {
            btnBack.setVisibility(View.GONE);
            tvTxt.setVisibility(View.VISIBLE);
            tvTxt.setText(context.getResources().getString(R.string.sr_close));
            tvTxt.setTextColor(context.getResources().getColor(R.color.sr_title_right_txt));
        } else {
            btnBack.setVisibility(View.VISIBLE);
            tvTxt.setText(context.getResources().getString(R.string.sr_onlive_meeting));
            tvTxt.setTextColor(context.getResources().getColor(R.color.sr_text_dark_color));
        }
    }

    /**
     * The middle title appears only on a pad; on a phone it is INVISIBLE, which still keeps its
     * space in the layout.
     */
    public void setTitleMiddleBtn(Context context, TextView tvContent) {
        if (context == null || tvContent == null) {
            return;
        }
        if (CommonUtils.isPad(context)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(context.getResources().getString(R.string.sr_onlive_meeting));
        } else {
            tvContent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Chooses which start button is visible. A pad always uses the bottom onBtnLive; a phone uses
     * the title tvBtn in landscape and onBtnLive in portrait. It reads the onBtnLive field
     * directly, so findview must already have bound it.
     */
    public void changeTitleRightBtn(Context context, TextView tvBtn, boolean isLand) {
        if (context == null || tvBtn == null) {
            return;
        }
        if (CommonUtils.isPad(context)) {
            tvBtn.setVisibility(View.GONE);
            onBtnLive.setVisibility(View.VISIBLE);
        } else {
            if (isLand) {
                tvBtn.setVisibility(View.VISIBLE);
                onBtnLive.setVisibility(View.GONE);
            } else {
                tvBtn.setVisibility(View.GONE);
                onBtnLive.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * An empty or null subject is replaced by userName followed by the sr_promptly_meet string.
     * The 40-unit filter is installed after setText, so it limits later edits but does not cut the
     * starting text.
     */
    public void setSubject(Context mContext, EditText onlive_subject_txt, String subject, String userName) {
        if (mContext != null && onlive_subject_txt != null) {
            if (StringUtil.isEmptyOrNull(subject)) {
                onlive_subject_txt.setText(userName + mContext.getResources().getString(R.string.sr_promptly_meet));
            } else {
                onlive_subject_txt.setText(subject);
            }
            //限制字数
            InputFilter[] filters = {new InputLengthFilterUtil(40, false)};
            onlive_subject_txt.setFilters(filters);
        }
    }


    /**
     * As with the subject, the 30-unit filter is set after the initial name, so it applies only to
     * later edits.
     */
    public void setMasterName(Context mContext, EditText onlive_master_txt, String masterName) {
        if (mContext != null && onlive_master_txt != null) {
            onlive_master_txt.setText(masterName);
            //限制字数
            InputFilter[] filters = {new InputLengthFilterUtil(30, false)};
            onlive_master_txt.setFilters(filters);
        }
    }

    /*
    *0代表可以开启，1代表已经开启，-1代表不支持录制
    * */
    public int setCurrentRecord(Context mContext, RelativeLayout record_layout, Switch btnRecord, TextView record_tv, int isRecordState) {
        // Missing views count as unsupported and return -1.
        if (mContext == null || record_layout == null || btnRecord == null || record_tv == null) {
            return -1;
        }
        // The global BaseConfiguration.isRecord flag decides whether the recording row is shown at
        // all.
        if (BaseConfiguration.isRecord) {
            if (record_layout.getVisibility() != View.VISIBLE) {
                record_layout.setVisibility(View.VISIBLE);
            }
            // States other than 0 and 1 leave both the switch and the label as they are, with the
            // row visible, and are returned unchanged.
            switch (isRecordState) {
                case 0://默认的状态，可以开启录制
                    record_tv.setVisibility(View.GONE);
                    btnRecord.setVisibility(View.VISIBLE);
                    btnRecord.setChecked(true);
                    break;
                case 1://已经开启了录制
                    btnRecord.setVisibility(View.GONE);
                    record_tv.setVisibility(View.VISIBLE);
                    record_tv.setText(mContext.getResources().getString(R.string.sr_already_record));
                    break;
            }
        } else {
            if (record_layout.getVisibility() != View.GONE) {
                record_layout.setVisibility(View.GONE);
            }
            return -1;
        }
        return isRecordState;
    }

    /**
     * Brings the switch and the password row in line with isOpenPermission. setChecked is called
     * only when the switch differs, which prevents a loop with the switch's own listener.
     */
    public void setCurrentPermission(Context mContext, RelativeLayout onlive_pwd_layout, Switch btnOpenOrClose, boolean isOpenPermission, EditText onlive_pwd_txt) {
        if (mContext == null || onlive_pwd_layout == null || btnOpenOrClose == null || onlive_pwd_txt == null) {
            return;
        }
        if (isOpenPermission) {
            if (!btnOpenOrClose.isChecked()) {
                btnOpenOrClose.setChecked(isOpenPermission);
            }
            if (onlive_pwd_layout.getVisibility() != View.VISIBLE) {
                onlive_pwd_layout.setVisibility(View.VISIBLE);
            }
        } else {
            if (btnOpenOrClose.isChecked()) {
                btnOpenOrClose.setChecked(isOpenPermission);
            }
            if (onlive_pwd_layout.getVisibility() != View.GONE) {
                onlive_pwd_layout.setVisibility(View.GONE);
            }
            //清除密码
            onlive_pwd_txt.setText("");
        }
    }

    @Override
    public boolean onLive(Context mContext) {
        // Passes the bound fields and the current flags to the private overload.
        return onLive(mContext, onlive_subject_txt, onlive_master_txt, onlive_pwd_txt, onlive_introduce_txt, isOpenPermission, isOpenRecord,isRecordState);
    }

    /**
     * Checks the subject, then the chairman, then the password if one is required. The first
     * failure shows a toast and returns false without submitting. info is created before these
     * checks, so it exists even when a check fails.
     */
    private boolean onLive(Context mContext, EditText onlive_subject_txt, EditText onlive_master_txt, EditText onlive_pwd_txt,
                          EditText onlive_introduce_txt, boolean isOpenPermission, boolean isOpenRecord, int isRecordState) {
        if (mContext == null) {
            return false;
        }
        if (info == null) {
            info = new LiveSetting();
        }
        if (onlive_subject_txt == null) {
            return false;
        }
        String sub = onlive_subject_txt.getText().toString();
        if (StringUtil.isEmptyOrNull(sub)) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.sr_please_onlive_subject), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (onlive_master_txt == null) {
            return false;
        }
        String cha = onlive_master_txt.getText().toString();
        if (StringUtil.isEmptyOrNull(cha)) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.sr_onlive_master_name), Toast.LENGTH_SHORT).show();
            return false;
        }
        String pwd = "";
        if (isOpenPermission) {
            if (onlive_pwd_txt == null) {
                return false;
            }
            pwd = onlive_pwd_txt.getText().toString();
            if (StringUtil.isEmptyOrNull(pwd)) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.sr_please_onlive_pwd_null), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // The digest is set only when the introduction view exists; otherwise info keeps the value
        // from an earlier call.
        info.setSubject(sub);
        info.setChairman(cha);
        if (onlive_introduce_txt != null) {
            info.setDigest(onlive_introduce_txt.getText().toString());
        }

        // pwd is still empty when no password is required, so a public broadcast sends an empty
        // password.
        info.setLivepwd(pwd);
        if (isOpenPermission) {
            info.setIspublic(0);
        } else {
            info.setIspublic(1);
        }
        // Recording is requested only when the switch is on and the state is 0, so a meeting that
        // is already recording is not sent a second request. The request is sent before the live
        // start.
        if (isOpenRecord){
            // 仅在默认状态下开启录制
            if (isRecordState ==0){
                ControlEvent.getInstance().startOrStopRecordingMeet();
            }
        }
        // true only means the setting was passed on; the result of starting the broadcast is not
        // reported here.
        ChatEvent.getInstance().startOnLive(info);
        return true;
    }

    @Override
    public void disableEditViewFocusable(){
        // Makes all four text fields unfocusable by both key and touch, so they can no longer be
        // edited.
        disableEditViewFocusable(onlive_subject_txt,onlive_master_txt,onlive_pwd_txt,onlive_introduce_txt);
    }

    private void disableEditViewFocusable(EditText onlive_subject_txt, EditText onlive_master_txt, EditText onlive_pwd_txt,
                                          EditText onlive_introduce_txt) {
        if (onlive_subject_txt != null) {
            onlive_subject_txt.setFocusable(false);
            onlive_subject_txt.setFocusableInTouchMode(false);
        }
        if (onlive_master_txt != null) {
            onlive_master_txt.setFocusable(false);
            onlive_master_txt.setFocusableInTouchMode(false);
        }
        if (onlive_pwd_txt != null) {
            onlive_pwd_txt.setFocusable(false);
            onlive_pwd_txt.setFocusableInTouchMode(false);
        }
        if (onlive_introduce_txt != null) {
            onlive_introduce_txt.setFocusable(false);
            onlive_introduce_txt.setFocusableInTouchMode(false);
        }
    }

    /**
     * Both branches set the same text, the same white color and the same padding of 5dp vertical
     * and 8dp horizontal; only the enabled flag and the background differ.
     */
    private void changeBtnState() {
        if (isEnable()) {
            if (null != onBtnLive) {
                onBtnLive.setEnabled(true);
                onBtnLive.setBackgroundResource(R.drawable.sr_onlive_selector);
            }
            if (null != tvBtn) {
                tvBtn.setEnabled(true);
                tvBtn.setBackgroundResource(R.drawable.sr_onlive_selector);
                tvBtn.setText(mActivity.getResources().getString(R.string.sr_start_onlive_txt));
                tvBtn.setTextColor(mActivity.getResources().getColor(R.color.sr_white));

                // dip2px turns the dp values into pixels for the current screen density.
                int bottom_padding = DisplayUtil.dip2px(mActivity, 5);
                int left_padding = DisplayUtil.dip2px(mActivity, 8);
                tvBtn.setPadding(left_padding, bottom_padding, left_padding, bottom_padding);
            }
        } else {
            if (null != onBtnLive) {
                onBtnLive.setEnabled(false);
                onBtnLive.setBackgroundResource(R.drawable.onlive_bt_disabled);
            }
            if (null != tvBtn) {
                tvBtn.setEnabled(false);
                tvBtn.setBackgroundResource(R.drawable.onlive_bt_disabled);
                tvBtn.setText(mActivity.getResources().getString(R.string.sr_start_onlive_txt));
                tvBtn.setTextColor(mActivity.getResources().getColor(R.color.sr_white));

                int bottom_padding = DisplayUtil.dip2px(mActivity, 5);
                int left_padding = DisplayUtil.dip2px(mActivity, 8);
                tvBtn.setPadding(left_padding, bottom_padding, left_padding, bottom_padding);
            }
        }
    }

    /**
     * Applies the same required-field rules as onLive, but with no toasts: the subject and
     * chairman must be non-empty, and the password too when isOpenPermission is true.
     */
    private boolean isEnable() {
        if (null != onlive_subject_txt && onlive_subject_txt.getText() != null && !TextUtils.isEmpty(onlive_subject_txt.getText().toString())) {
            if (null != onlive_master_txt && onlive_master_txt.getText() != null && !TextUtils.isEmpty(onlive_master_txt.getText().toString())) {
                if (isOpenPermission) {
                    if (null != onlive_pwd_txt && onlive_pwd_txt.getText() != null && !TextUtils.isEmpty(onlive_pwd_txt.getText().toString())) {
                        return true;
                    } else {
                        return false;
                    }

                } else {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void clear() {
        // Only info and the shared reference are reset. Views and flags stay on this object; a
        // later getInstance returns a new object that needs init and findview again.
        info = null;
        instance = null;
        PubLogUtil.writeToFile("", "BaseOnliveViewImpl======clear=======");
    }
}
