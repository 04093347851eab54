/*
 * Signs a user in and, once the server accepts, stores the session and opens the main screen.
 * login() checks the typed account and password, builds a LoginInfo and starts request 1. The id 1
 * ties it to the case 1 branches of doInBackground, onSuccess and onFailure. On a successful
 * reply, loginSuccess() sets the current user, saves server addresses and login preferences,
 * starts request 63 to bind the push id ens and connects chat with the returned token. If the
 * reply asks for phone verification, it opens the phone page instead of the main screen.
 */
package com.cyvadex.deputies.activity.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.db.controller.UserController;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.vo.vo.base.UserLoginPreferencesInfo;
import com.cyvadex.common.library.webapi.vo.request.LoginInfo;
import com.cyvadex.common.library.webapi.vo.response.LoginRetInfo;
import com.cyvadex.common.ui.util.PermissionsChecker;
import com.cyvadex.common.ui.util.StatusBarUtil;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.MainActivity;
import com.cyvadex.deputies.common.JpushUtil;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity {

    private EditText edit_user;
    private EditText edit_pwd;
    private ImageView img_login;
    private TextView txt_forget;
    /**
     * The "config" preferences and one editor kept open for the activity's life; they are written
     * only in loginSuccess, which ends with apply().
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private DeputiesAction action;
    private UserLoginPreferencesInfo loginPreferencesInfo;
    private PermissionsChecker mPermissionsChecker; // 权限检测器

    private String ens;//极光推送唯一标识
    /**
     * Kept from login() because the reply arrives asynchronously and loginSuccess still needs the
     * typed password to store it.
     */
    private String pwd;

    /**
     * Built in login() and read by doInBackground case 1, so it must be assigned before request(1,
     * true) is made.
     */
    private LoginInfo info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarUtil.setTransparent(this);
        initView();
    }

    private void initView() {
        edit_user = (EditText) findViewById(R.id.edit_user);
        edit_pwd = (EditText) findViewById(R.id.edit_pwd);
        img_login = (ImageView) findViewById(R.id.img_login);
        txt_forget = (TextView) findViewById(R.id.txt_forget);
        img_login.setOnClickListener(myOnClickListener);
        txt_forget.setOnClickListener(myOnClickListener);
        txt_forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        txt_forget.getPaint().setAntiAlias(true);//抗锯齿
        //用来保存账号名称和密码
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = sp.edit();

        // Prefills the account field from the saved login preferences; the password field is left
        // empty.
        loginPreferencesInfo = util.getLoginInfo();
        edit_user.setText(loginPreferencesInfo.getUsername());

        // Only when the launching intent sets this extra to true; the dialog is shown first so its
        // window exists, then that window's content is replaced by the other_devices layout, whose
        // ok view cancels it.
        if (getIntent().getBooleanExtra("deputiesKickedByOtherClient", false)) {
            AlertDialog dlg = new AlertDialog.Builder(this).create();
            dlg.show();
            Window window = dlg.getWindow();
            window.setContentView(R.layout.other_devices);
            TextView txt = (TextView) window.findViewById(R.id.ok);
            txt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dlg.cancel();
                }
            });
        }

        mPermissionsChecker = new PermissionsChecker(this);
        // 缺少权限时, 进入权限配置页面
        String[] permissions = new String[1];
        // Only READ_PHONE_STATE is checked; if it is missing, the permission screen is opened
        // while this activity keeps initialising.
        permissions[0] = Manifest.permission.READ_PHONE_STATE;
        if (mPermissionsChecker.lacksPermissions(permissions)) {
            startPermissionsActivity(permissions);
        }

        action = new DeputiesAction(this);

        // The push id obtained here is reused later by doInBackground case 63 to bind it to the
        // logged-in user.
        ens = JpushUtil.getEns(this);
        JpushUtil.jpushResume(this, ens);
        // Writes empty strings and zero under these keys before a new login.
        util.saveStringValue("timelog", "");
        util.saveStringValue("home_user_power", "");//用户权限
        util.saveStringValue("home_news_list", "");//新闻列表保存
        util.saveIntegerInfo("InformationPush", 0);
    }

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_login://登录
                    login();
                    break;
                case R.id.txt_forget://忘记密码
                    // Forgot-password opens ForgetPhoneActivity with request code 0, distinct from
                    // code 33 used when phone verification is required.
                    doStartActivityForResult(LoginActivity.this, ForgetPhoneActivity.class, 0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 消息处理器
     */

    @Override
    public Object doInBackground(int what, String taskName) throws HttpException {
        // Case 1 sends the login built by login(); case 63 binds eaApp.getCurUser() to ens, so it
        // must run after loginSuccess has set that user; any other id yields null.
        switch (what) {
            case 1:
                return action.getLogin(info);
            case 63:
                return action.setPushId(eaApp.getCurUser(), ens);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        // A null result is ignored; for request 63 the reply is not used.
        if (result != null) {
            switch (requestId) {
                case 1:
                    LoginRetInfo info = (LoginRetInfo) result;
                    if (info.isSucc()) {
                        loginSuccess(info);
                    } else {
                        dismissProgressDialog(info.getMsg());
                    }
                    break;
                case 63:
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestId, int errCode, Object result) {
        super.onFailure(requestId, errCode, result);
        // Only request 1 is handled, and only codes -999 (call failed) and -200 (timeout) produce
        // a message here.
        switch (requestId) {
            case 1:
                switch (errCode) {
                    case -999:
                        dismissProgressDialog("请求失败，接口调用异常");
                        break;
                    case -200:
                        dismissProgressDialog("请求超时，服务器无响应");
                        break;
                }
                break;
        }
    }

    private void login() {
        String user = edit_user.getText().toString();
        pwd = edit_pwd.getText().toString();
        // The account is checked before the password, so when both are empty only the account
        // prompt is shown.
        if (TextUtils.isEmpty(user)) {
            CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_user_text), Toast.LENGTH_LONG);
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_pwd_text), Toast.LENGTH_LONG);
            return;
        }
        info = new LoginInfo();
        info.setUsr_login(user);
        info.setPassword(pwd);
        info.setPhonemodel(eaApp.getPhoneInfo().getModelname());
        // Sent as system version, a pipe, then the app version name; for example "9" and "2.1"
        // give "9|2.1". If the version lookup fails, the value ends with a bare "|".
        info.setSystemversion(eaApp.getPhoneInfo().getSystemversion() + "|" + getVersionCode());
        showProgressDialog("");
        request(1, true);
    }

    /**
     * APP当前版本
     */
    private String getVersionCode() {
        // 1. 获取包管理器
        PackageManager pm = getPackageManager();
        // 2. 通过包管理器获取APK文件的描述文件类
        try {
            // Returns versionName of this package; any exception from the lookup is swallowed and
            // an empty string is returned.
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 登录成功
     *
     * @param info
     */
    private void loginSuccess(LoginRetInfo info) {
        dismissProgressDialog("");
        UserVo vo = new UserVo();
        vo.setUcml_useroid(info.getUcml_useroid());
        vo.setUcml_contactoid(info.getUcml_contactoid());
        vo.setUsr_login(info.getUsr_login());
        vo.setPersonname(info.getPersonname());
        vo.setUsertype(info.getUsertype());
        vo.setMobilephone(info.getMobilephone());
        vo.setHeadportraitpath(info.getHeadportraitpath());
        vo.setUcml_divisionoid(info.getUcml_divisionoid());
        vo.setUcml_organizeoid(info.getUcml_organizeoid());
        vo.setOrgname(info.getOrgname());
        vo.setRcdtoken(info.getRcdtoken());
        vo.setLogintoken(info.getLogintoken());
        vo.setRongyunid(info.getRongyunid());
        vo.setOrgjgname(info.getOrgjgname());
        vo.setSpecialcontrol(info.getSpecialcontrol());
        vo.setOrgjgdisplayname(info.getOrgjgdisplayname());
        vo.setCrcstringA(info.getCrcstringA());
        vo.setCrcstringB(info.getCrcstringB());

        // The current user is set before anything else here because request 63 and loginChat both
        // read eaApp.getCurUser().
        eaApp.setCurUser(vo);
        util.saveStringValue("serverurl ", info.getServerurl());
        util.saveStringValue("serverinf", info.getServerinf());
        // An empty serverdb falls back to a fixed default address; otherwise the server's value is
        // stored under the same key.
        if (TextUtils.isEmpty(info.getServerdb())) {
            util.saveStringValue("proposalServerinf", "http://203.0.113.10:8088/");//发布地址
        } else {
            util.saveStringValue("proposalServerinf", info.getServerdb());//提案正式地址
        }


        util.saveStringValue("websocket_userid", info.getUcml_contactoid());//websocket链接使用
        // "0" means no phone check: credentials are saved, the user is stored locally, push
        // binding and chat login follow. Any other value sends the user's mobile number to
        // ForgetPhoneActivity with request code 33 and stays on this screen.
        if (info.getIsneedLoginSjYzm().equals("0")) {//不需要验证手机号
            loginPreferencesInfo.setUsername(info.getUsr_login());
            loginPreferencesInfo.setPassword(pwd);
            loginPreferencesInfo.setSessionId(info.getUcml_useroid());
            loginPreferencesInfo.setLoginToken(info.getRcdtoken());

            util.save(loginPreferencesInfo);
            util.saveIntegerInfo("InformationPush", 0);
            // Chat profile values stored in "config"; the portrait is saved as the path resolved
            // by getPictureHeaderDir, not the raw server path.
            editor.putString("loginphone", info.getMobilephone());
            editor.putString("loginid", info.getRongyunid());
            editor.putString("loginnickname", info.getPersonname());
            editor.putString("loginPortrait", SealUserInfoManager.getPictureHeaderDir(info.getHeadportraitpath()));
            editor.apply();

            // Writes the same UserVo that was set as current user into the local user store,
            // inserting or updating its row.
            UserController userController = new UserController(this);
            userController.insertOrUpdateInfo(vo);

            request(63, true);//绑定用户id和极光id
            loginChat(vo.getRcdtoken());
        } else {
            doStartActivityForResultString(this, ForgetPhoneActivity.class, 33, info.getMobilephone());
        }
    }

    /**
     * 融云登录
     */
    private void loginChat(String token) {
        // RongIM.connect returns before its callback runs, so the main screen is opened and this
        // activity finished without waiting for the chat result. With an empty token, connect is
        // skipped but navigation still happens.
        if (!TextUtils.isEmpty(token)) {
            showProgressDialog("");
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.d("TAG", "onTokenIncorrect");
                }

                @Override
                public void onSuccess(String userid) {
                    // After connecting, opens the chat user database and refreshes the chat cache
                    // for the current user with id, name and resolved portrait URI.
                    SealUserInfoManager.getInstance().openDB();
                    String portraitUri = SealUserInfoManager.getPictureHeaderDir(eaApp.getCurUser().getHeadportraitpath());
                    UserInfo user = new UserInfo(eaApp.getCurUser().getRongyunid(), eaApp.getCurUser().getPersonname(), Uri.parse(portraitUri));
                    RongIM.getInstance().refreshUserInfoCache(user);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("TAG", errorCode.getMessage());
                }
            });
            dismissProgressDialog("");
        }
        doStartActivity(this, MainActivity.class);
        doFinish();
    }

    @Override
    protected void initMessageHandler() {

    }


}
