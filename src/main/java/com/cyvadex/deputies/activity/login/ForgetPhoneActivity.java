/*
 * Runs an SMS-code phone check whose outcome depends on the integer extra "REQUEST" (held in
 * flag). The send button validates the number and queues task 40, which asks DeputiesAction for a
 * code. A successful reply starts a 60-second countdown on that button. The next button queues
 * task 41 to verify phone and code. On success, flag 33 saves the current user as logged in,
 * registers the push ID (task 63), connects to RongIM and opens MainActivity. Any other flag opens
 * ForgetPwdActivity for a result and finishes with RESULT_OK once that screen returns it.
 */
package com.cyvadex.deputies.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyvadex.common.library.db.controller.UserController;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.RegularValidUtil;
import com.cyvadex.common.library.util.TimeCounter;
import com.cyvadex.common.library.vo.vo.base.UserLoginPreferencesInfo;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.ui.component.TopBarViewHolder;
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

public class ForgetPhoneActivity extends BaseActivity {
	private TimeCounter tc;
	private int flag;//0:忘记密码，33:验证手机，其他:修改密码
	/**
	 * Push ID read from JpushUtil only in flag 33 mode and sent by task 63.
	 */
	private String ens;
    /**
     * sp, editor and loginPreferencesInfo are set only when flag is 33 and are used only on the
     * flag 33 success path of task 41.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;//轻量级存储
    private UserLoginPreferencesInfo loginPreferencesInfo;// 用户登陆信息
	
	/**
	 * phone and code are captured on the UI thread when a button is clicked, then read by
	 * doInBackground for tasks 40 and 41.
	 */
	private String phone = "";
	private String code = "";
	/**
	 * Number passed in the "PARAM" extra; it is written into the phone field only in flag 33 mode.
	 */
	private String mobile;
	private Button btn_send;
	private EditText edit_phone;
	private EditText edit_sms;
	private Button btn_next;
	
	private DeputiesAction action;

	/**
	 * One listener serves both buttons and dispatches on the view id.
	 */
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.btn_send:
				phone = edit_phone.getText().toString();
				if(TextUtils.isEmpty(phone)){
					CommonUtils.showToast(ForgetPhoneActivity.this, getResources().getString(R.string.forget_phone_hint), 0);
					return;
				}
				
				// Format check after the empty check, so an empty field gets the hint toast rather
				// than the format-error toast.
				if(!RegularValidUtil.isMobileNO(phone)){
					CommonUtils.showToast(ForgetPhoneActivity.this, getResources().getString(R.string.forget_phone_error), 0);
					return;
				}

				showProgressDialog("");
				// Key 40 must match the case in doInBackground and onSuccess.
				request(40, true);

				break;
				
			case R.id.btn_next:
				// Both fields are re-read because the user may have edited the number after the
				// code was sent.
				phone = edit_phone.getText().toString();
				code = edit_sms.getText().toString();
				if(TextUtils.isEmpty(phone)){
					CommonUtils.showToast(ForgetPhoneActivity.this, getResources().getString(R.string.forget_phone_hint), 0);
					return;
				}
				
				if(!RegularValidUtil.isMobileNO(phone)){
					CommonUtils.showToast(ForgetPhoneActivity.this, getResources().getString(R.string.forget_phone_error), 0);
					return;
				}
				
				if(TextUtils.isEmpty(code)){
					CommonUtils.showToast(ForgetPhoneActivity.this, getResources().getString(R.string.forget_phone_sms), 0);
					return;
				}

				showProgressDialog("");
				// Key 41 goes through the same doInBackground/onSuccess switch as 40.
				request(41, true);
			
				break;
			}
		}
	};
	
	/**
	 * Only the left image does anything here: it closes the screen.
	 */
	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

		@Override
		public void onLeftTxtClicked() {

		}

		@Override
		public void onLeftImgClicked() {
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
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_phone);
		
		initView();
	}
	
	@Override
	protected void initMessageHandler() {
		
	}
	
	private void initView(){
		// A missing extra gives 0, the forgotten-password title.
		flag = getIntent().getIntExtra("REQUEST", 0);
		mobile = getIntent().getStringExtra("PARAM");
		
		topBar = new TopBarViewHolder(this);
		if(flag == 0){
			topBar.setTitleContent(R.string.login_forget_text);
		}else if(flag == 33){
			topBar.setTitleContent(R.string.login_validate_text);
			ens = JpushUtil.getEns(this);
		}else{
			topBar.setTitleContent(R.string.mine_setting_pwd);
		}
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		
		btn_send = (Button) findViewById(R.id.btn_send);
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		edit_sms = (EditText) findViewById(R.id.edit_sms);
		btn_next = (Button) findViewById(R.id.btn_next);
		// Without this block the flag 33 branch in onSuccess would dereference an unset editor and
		// loginPreferencesInfo.
		if(flag == 33){
			btn_next.setText(R.string.login_validate_btn);
			
			sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		    editor = sp.edit();
		    loginPreferencesInfo = util.getLoginInfo();
		    
		    edit_phone.setText(mobile);
		}
		
		btn_send.setOnClickListener(myOnClickListener);
		btn_next.setOnClickListener(myOnClickListener);
		
		action = new DeputiesAction(this);
	}

	/**
	 * Maps task keys to DeputiesAction calls and sends type "1" for flag 33 and "0" otherwise. For
	 * example, flag 0 with key 41 calls setPassowrdRefer(phone, code, "0"). Unknown keys return
	 * null, which onSuccess ignores.
	 */
	@Override
	public Object doInBackground(int taskKey, String serviceName)
			throws HttpException {
		String type = "";
		if(flag == 33){//登陆模块
			type = "1";
		}else{//设置模块
			type = "0";
		}
		switch (taskKey) {
		case 40:
			return action.setPassowrdSend(phone,type);
			
		case 41:
			return action.setPassowrdRefer(phone, code,type);
			
		// Uses the ens value loaded in initView, so it only carries a push ID in flag 33 mode.
		case 63:
			return action.setPushId(eaApp.getCurUser(),ens);

		default:
			break;
		}
		return null;
	}	

	@Override
	public void onSuccess(int taskKey, Object o) {
		super.onSuccess(taskKey, o);
		// A null result stops here, and task 63 has no case below, so its result is never
		// inspected.
		if (null == o) {
			return;
		}
		switch (taskKey) {
		case 40:
			CommonAsyncTaskRetInfoVO resultVO1 = (CommonAsyncTaskRetInfoVO) o;
			// The countdown starts only after the server accepts the send. On failure, the server
			// message is passed to dismissProgressDialog.
			if (resultVO1.isSucc()) {
				dismissProgressDialog("");
				startCounter();//启动发送短信倒计时
			} else {
				dismissProgressDialog(resultVO1.getMsg());
			}
			break;
			
		case 41:
			CommonAsyncTaskRetInfoVO resultVO2 = (CommonAsyncTaskRetInfoVO) o;
			if (resultVO2.isSucc()) {
				dismissProgressDialog("");
				// Steps in order: save login preferences, turn push off, store profile fields in
				// the "config" prefs, upsert the user into the local database, queue task 63, then
				// connect to chat and leave the screen.
				if(flag == 33){//登陆模块
					loginPreferencesInfo.setUsername(eaApp.getCurUser().getUsr_login());
					
					loginPreferencesInfo.setSessionId(eaApp.getCurUser().getUcml_useroid());
					loginPreferencesInfo.setLoginToken(eaApp.getCurUser().getRcdtoken());
					util.save(loginPreferencesInfo);
					
					// 消息推送标志默认维未开启
					util.saveIntegerInfo("InformationPush", 0);
					
					//保存登陆用户的手机号、融云ID、昵称和头像
					editor.putString("loginphone", eaApp.getCurUser().getMobilephone());
					editor.putString("loginid", eaApp.getCurUser().getRongyunid());
					editor.putString("loginnickname", eaApp.getCurUser().getPersonname());
					editor.putString("loginPortrait", SealUserInfoManager.getPictureHeaderDir(eaApp.getCurUser().getHeadportraitpath()));
					editor.apply();
					
					//将用户信息存入本地数据库
					UserController controller = new UserController(this);
					// Inserts the user or updates an existing record.
					controller.insertOrUpdateInfo(eaApp.getCurUser());
					
					//发送Jpush注册ID给后台做消息推送
					request(63, true);
					
					//登陆融云并跳转
					loginChat(eaApp.getCurUser().getRcdtoken());
				}else{//设置模块
					// onActivityResult closes this screen when ForgetPwdActivity reports
					// RESULT_OK.
					doStartActivityForResult(this, ForgetPwdActivity.class, flag, "phone", phone);
				} 
			} else {
				dismissProgressDialog(resultVO2.getMsg());
			}
			break;
		}
	}
	
	/**
	 * RongIM.connect is asynchronous and its callbacks only log. The steps after it run
	 * immediately, so the switch to MainActivity does not depend on whether the connection
	 * succeeds.
	 */
	private void loginChat(String token){
		showProgressDialog("");
		//融云登陆
		RongIM.connect(token, new RongIMClient.ConnectCallback() {
			
			@Override
			public void onTokenIncorrect() {
				Log.d("TAG", "onTokenIncorrect");
			}
			
			@Override
			public void onSuccess(String s) {
				Log.d("TAG", s);
			}
			
			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				Log.d("TAG", errorCode.getMessage());
			}
		});
		dismissProgressDialog("");
		//打开数据库并刷新当前用户信息缓存
		SealUserInfoManager.getInstance().openDB();
		// The portrait URI is built the same way as the "loginPortrait" preference saved in
		// onSuccess.
		String portraitUri = SealUserInfoManager.getPictureHeaderDir(eaApp.getCurUser().getHeadportraitpath());
		UserInfo userInfo = new UserInfo(eaApp.getCurUser().getRongyunid(), eaApp.getCurUser().getPersonname(), Uri.parse(portraitUri));
		RongIM.getInstance().refreshUserInfoCache(userInfo);
		doStartActivity(ForgetPhoneActivity.this, MainActivity.class);
		doFinish();
	}
	
	//开始计时
	private void startCounter() {
		// 60000 ms total with 1000 ms ticks gives 60 updates of btn_send.
		tc = new TimeCounter(this, btn_send, 60000, 1000);
		tc.start();
	}
	
	@Override
	public void onDestroy() {
		// tc is null if no code was ever sent successfully. Cancelling stops ticks from touching
		// the button after the screen is destroyed.
		if (tc != null) {
			tc.cancel();
		}
		super.onDestroy();
	}
	
	@Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
        super.onActivityResult(requestCode, resultCode, data); 
        // Any request code is accepted. Only RESULT_OK is passed back to this screen's caller;
        // other results leave this screen open.
        if (resultCode == RESULT_OK) { 
        	setResult(RESULT_OK);
			doFinish();
        }    
    } 
}
