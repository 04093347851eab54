/*
 * Shows a settings screen for starting a live broadcast of the current meeting, with a subject,
 * host name, password, introduction and a recording switch. onCreate reads starting values from
 * the launching intent's extras and registers with ViewEvent, then findview binds the views, fills
 * in defaults and attaches the listeners. The start button checks the fields, packs them into an
 * OnliveInfo, may start meeting recording through ControlEvent, and hands the info to ChatEvent
 * before closing. The floating menu is hidden while the screen lives and shown again in onDestroy,
 * which also removes the ViewEvent observer.
 */
package com.fenratia.galmevel.video.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenratia.galmevel.base.NetBean;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.contant.Configure;
import com.fenratia.galmevel.video.event.ChatEvent;
import com.fenratia.galmevel.video.event.ControlEvent;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.event.ViewEvent;
import com.fenratia.galmevel.video.util.ImmersedStatusbarUtils;
import com.fenratia.galmevel.video.util.InputLengthFilterUtil;
import com.fenratia.galmevel.video.util.StringUtil;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.galmevel.entry.OnliveInfo;

public class OnliveMeetSetActivity extends BaseActivity implements View.OnClickListener, Observer {

    SRLog log = new SRLog(OnliveMeetSetActivity.class.getName(), Configure.LOG_LEVE);
    private ImageView btn_cancel;
    private TextView tvContent;
    private TextView tvBtn;
    private EditText onlive_subject_txt;
    private EditText onlive_master_txt;
    private EditText onlive_pwd_txt;
    private EditText onlive_introduce_txt;
    private ImageButton btnOpenOrClose;
    private ImageButton btnRecord;
    private TextView record_tv;
    private RelativeLayout record_layout;
    private View record_line;
    /**
     * Tracks the password switch: true means a password is required and the field is enabled.
     * btnOpenOrClose's selected state is always its inverse.
     */
    private boolean isOpenPermission = true; //开启权限，默认开启
    /**
     * Created on the first start click and reused if a check fails and the user clicks again.
     */
    private OnliveInfo info = null;
    private String password = "";
    private String masterName = "";
    private String subject = "";
    private String userName = "";
    /**
     * Besides 0 and 1, setCurrentRecord sets -1 when recording is disabled in Configure, which
     * keeps onClick from starting a recording.
     */
    private int isRecordState = 0; //是否已经录制 0未录制  1已经录制
    /**
     * Forced to false when the meeting is already recorded or recording is not configured.
     */
    private boolean isOpenRecord = true; //是否开启录制默认开启

    @Override
    protected boolean isSupportActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden here and shown again in onDestroy, so the two calls must stay paired.
        ShareEvent.getInstance().showOrHideMenuFloatView(false);
        setContentView(R.layout.sr_onlive_layout);
        // Forces the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Runs after setContentView because it needs title_layout to exist so it can pad it below
        // the status bar.
        ImmersedStatusbarUtils.initAfterSetContentView(this, findViewById(R.id.title_layout));
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getString gives null for an absent key; a null subject is replaced by the
                // default in findview, since isEmpty treats null as empty.
                subject = bundle.getString("subject");
                masterName = bundle.getString("masterName");
                userName = bundle.getString("userName");
                // Defaults to 0 (not recorded) when the key is absent.
                isRecordState = bundle.getInt("recordState", 0);
            }
        }
        // Registered so update can close this screen on FINISH_ACTIVITY; removed in onDestroy.
        ViewEvent.getInstance().addObserver(this);

        findview();

    }

    /****
     * 初始化视图
     ***/
    private void findview() {
        btn_cancel = (ImageView) findViewById(R.id.onlive_title).findViewById(R.id.btnBack);
        tvContent = (TextView) findViewById(R.id.onlive_title).findViewById(R.id.tvContent);
        tvBtn = (TextView) findViewById(R.id.onlive_title).findViewById(R.id.tvBtn);
        // Clears the title button's background so it shows as plain blue text.
        tvBtn.setBackgroundDrawable(null);
        onlive_subject_txt = (EditText) findViewById(R.id.onlive_subject_txt);
        onlive_master_txt = (EditText) findViewById(R.id.onlive_master_txt);
        onlive_pwd_txt = (EditText) findViewById(R.id.onlive_pwd_txt);
        onlive_introduce_txt = (EditText) findViewById(R.id.onlive_introduce_txt);
        btnOpenOrClose = (ImageButton) findViewById(R.id.btnOpenOrClose);
        btnRecord = (ImageButton) findViewById(R.id.btnRecord);
        record_tv = (TextView) findViewById(R.id.record_tv);
        record_layout = (RelativeLayout) findViewById(R.id.record_layout);
        record_line = (View) findViewById(R.id.record_line);
        tvContent.setText(getResources().getString(R.string.sr_set_onlive));
        tvBtn.setText(getResources().getString(R.string.sr_start_onlive));
        tvBtn.setTextColor(getResources().getColor(R.color.sr_blue_color));
        // Default subject is userName followed by the sr_promptly_meet text; for example userName
        // "u1" gives "u1" plus that suffix.
        if (StringUtil.isEmpty(subject)) {
            onlive_subject_txt.setText(userName + getResources().getString(R.string.sr_promptly_meet));//默认“用户名+的会议”
        } else {
            onlive_subject_txt.setText(subject);
        }
        // Length limits go through InputLengthFilterUtil: 40 for the subject, 30 for the host and
        // 160 for the introduction. The password field gets no filter here.
        InputFilter[] filters = {new InputLengthFilterUtil(40, false)};
        onlive_subject_txt.setFilters(filters);
        onlive_master_txt.setText(masterName);
        filters = new InputFilter[]{new InputLengthFilterUtil(30, false)};
        onlive_master_txt.setFilters(filters);
        filters = new InputFilter[]{new InputLengthFilterUtil(160, false)};
        onlive_introduce_txt.setFilters(filters);
        // Applies the initial switch states before the listeners are attached. isOpenPermission
        // starts true, so the password field begins enabled.
        setCurrentPermission(isOpenPermission);
        setCurrentRecord(isRecordState);
        btn_cancel.setOnClickListener(this);
        tvBtn.setOnClickListener(this);
        btnOpenOrClose.setOnClickListener(this);
        btnRecord.setOnClickListener(this);
    }

    /**
     * 设置权限
     *
     * @param isOpenPermission
     */
    private void setCurrentPermission(boolean isOpenPermission) {
        // Returns early if the field has not been bound yet by findview.
        if (onlive_pwd_txt == null) {
            return;
        }
        if (isOpenPermission) {
            onlive_pwd_txt.setEnabled(true);
        } else {
            onlive_pwd_txt.setEnabled(false);
        }
    }

    /**
     * 设置录制
     *
     * @param isRecordState
     */
    private void setCurrentRecord(int isRecordState) {
        // When recording is not configured, the whole record row and its divider are hidden.
        if (Configure.isRecord) {
            if (record_layout.getVisibility() != View.VISIBLE) {
                record_layout.setVisibility(View.VISIBLE);
            }
            if (record_line.getVisibility() != View.VISIBLE) {
                record_line.setVisibility(View.VISIBLE);
            }
            // Not recorded yet: the switch is shown, and its drawable follows isOpenRecord, which
            // is on by default.
            if (isRecordState == 0) {
                record_tv.setVisibility(View.GONE);
                btnRecord.setVisibility(View.VISIBLE);
                if (isOpenRecord) {
                    btnRecord.setBackgroundResource(R.drawable.on);
                } else {
                    btnRecord.setBackgroundResource(R.drawable.off);
                }
            } else if (isRecordState == 1) {
                isOpenRecord = false;
                btnRecord.setVisibility(View.GONE);
                record_tv.setVisibility(View.VISIBLE);
                record_tv.setText(getResources().getString(R.string.sr_already_record));
            }
        } else {
            if (record_layout.getVisibility() != View.GONE) {
                record_layout.setVisibility(View.GONE);
            }
            if (record_line.getVisibility() != View.GONE) {
                record_line.setVisibility(View.GONE);
            }
            // The value -1 matches neither 0 nor 1, so on this path onClick never calls
            // startOrStopRecordingMeet.
            isOpenRecord = false;
            this.isRecordState = -1;
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animation resources turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the floating menu hidden in onCreate and stops receiving ViewEvent
        // notifications.
        ShareEvent.getInstance().showOrHideMenuFloatView(true);
        ViewEvent.getInstance().deleteObserver(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        } else if (v.getId() == R.id.tvBtn) {
            // Checks run in order: subject, then host name, then password only when the switch is
            // on. The first empty one shows a toast and returns, leaving the screen open.
            if (info == null) {
                info = new OnliveInfo();
            }
            subject = onlive_subject_txt.getText().toString();
            // isEmpty also rejects the literal text "null" or "NULL".
            if (StringUtil.isEmpty(subject)) {
                Toast.makeText(OnliveMeetSetActivity.this, getResources().getString(R.string.sr_please_onlive_subject), Toast.LENGTH_SHORT).show();
                return;
            }
            masterName = onlive_master_txt.getText().toString();
            if (StringUtil.isEmpty(masterName)) {
                Toast.makeText(OnliveMeetSetActivity.this, getResources().getString(R.string.sr_onlive_master_name), Toast.LENGTH_SHORT).show();
                return;
            }
            if (isOpenPermission) {
                password = onlive_pwd_txt.getText().toString();
                if (StringUtil.isEmpty(password)) {
                    Toast.makeText(OnliveMeetSetActivity.this, getResources().getString(R.string.sr_please_onlive_pwd_null), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            info.setSubject(subject);
            info.setChairman(masterName);
            info.setDigest(onlive_introduce_txt.getText().toString());
            // When the password switch is off, password keeps its last stored value, which starts
            // as empty.
            info.setLivepwd(password);
            // ispublic is 0 when a password is required and 1 when it is not.
            if (isOpenPermission) {
                info.setIspublic(0);
            } else {
                info.setIspublic(1);
            }

            // Recording is requested only when the switch is on and the meeting is not yet
            // recorded (state 0). This call is made before startOnLive.
            if (isOpenRecord && isRecordState == 0) {
                ControlEvent.getInstance().startOrStopRecordingMeet();
            }
            ChatEvent.getInstance().startOnLive(info);
            finish();

        } else if (v.getId() == R.id.btnOpenOrClose) {
            log.E("OnliveMeetSetActivity...............isSelected:" + btnOpenOrClose.isSelected());
            // Selected means password off. A click flips the selection, isOpenPermission, the hint
            // and the drawable together, then enables or disables the field to match.
            if (btnOpenOrClose.isSelected()) {
                btnOpenOrClose.setSelected(false);
                isOpenPermission = true;
                onlive_pwd_txt.setHint(getResources().getString(R.string.sr_please_onlive_pwd));
                btnOpenOrClose.setBackgroundResource(R.drawable.on);
            } else {
                btnOpenOrClose.setSelected(true);
                isOpenPermission = false;
                onlive_pwd_txt.setHint(getResources().getString(R.string.sr_nable_to_enter_password));
                btnOpenOrClose.setBackgroundResource(R.drawable.off);
            }
            setCurrentPermission(isOpenPermission);

        } else if (v.getId() == R.id.btnRecord) {
            // Same inverse rule: selected means recording off. isOpenRecord is only read when the
            // start button is clicked.
            if (btnRecord.isSelected()) {
                btnRecord.setSelected(false);
                isOpenRecord = true;
                btnRecord.setBackgroundResource(R.drawable.on);
            } else {
                btnRecord.setSelected(true);
                isOpenRecord = false;
                btnRecord.setBackgroundResource(R.drawable.off);
            }
        }

    }

    @Override
    public void update(Observable observable, Object data) {
        // Only ViewEvent notifications are handled. data is cast to NotifyCmd, and FINISH_ACTIVITY
        // closes the screen unless it is already finishing.
        if (observable instanceof ViewEvent) {
            ViewEvent.NotifyCmd cmd = (ViewEvent.NotifyCmd) data;
            switch (cmd.type) {
                case FINISH_ACTIVITY:
                    if (!this.isFinishing()) {
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * The network, Bluetooth, headset and sensor callbacks that BaseActivity requires do nothing
     * on this screen.
     */
    @Override
    protected void onNetworkConnected(NetBean type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onBluetooth(int state, BluetoothAdapter adapter) {

    }

    @Override
    protected void onHeadsetStatus(boolean isConnected) {

    }

    @Override
    protected void onSensorEventChange(boolean isLandscape) {

    }
}
