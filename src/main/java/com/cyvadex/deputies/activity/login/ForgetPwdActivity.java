/*
 * Lets the user set a new password after the phone check, in one of two modes chosen by the
 * integer extra "PUSH_MESSAGE". In mode 0, the old-password row is hidden and task 42 resets the
 * password for the given phone. In any other mode, the old password is required and task 43
 * changes it for the current user. Input is validated on save before any request is made. A
 * successful reply sets RESULT_OK and finishes, which also lets ForgetPhoneActivity close itself.
 */
package com.cyvadex.deputies.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

public class ForgetPwdActivity extends BaseActivity {
	/**
	 * 0 means forgotten-password reset; any other value means change with the old password.
	 */
	private int flag;
	/**
	 * From the "phone" extra; only task 42 uses it.
	 */
	private String phone;
	/**
	 * The password fields are captured on click and then read by the background task.
	 */
	private String oldPwd;
	private String newPwd;
	private RelativeLayout linear_old;
	private EditText edit_old;
	private RelativeLayout linear_new;
	private EditText edit_new;
	private RelativeLayout linear_confirm;
	private EditText edit_confirm;
	private Button btn_save;
	
	private DeputiesAction action;
	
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
		setContentView(R.layout.activity_forget_pwd);

		initView();
	}

	@Override
	protected void initMessageHandler() {

	}

	private void initView() {
		// A missing extra gives 0, so the screen defaults to reset mode.
		flag = getIntent().getIntExtra("PUSH_MESSAGE", 0);
		phone = getIntent().getStringExtra("phone");
		
		topBar = new TopBarViewHolder(this);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		
		linear_old = (RelativeLayout) findViewById(R.id.linear_old);
		edit_old = (EditText) findViewById(R.id.edit_old);
		
		// In reset mode the old-password row is hidden, and the save handler skips its check.
		if(flag == 0){
			topBar.setTitleContent(R.string.login_forget_text);
			linear_old.setVisibility(View.GONE);
		}else{
			topBar.setTitleContent(R.string.mine_setting_pwd);
			linear_old.setVisibility(View.VISIBLE);
		}
		
		linear_new = (RelativeLayout) findViewById(R.id.linear_new);
		edit_new = (EditText) findViewById(R.id.edit_new);
		linear_confirm = (RelativeLayout) findViewById(R.id.linear_confirm);
		edit_confirm = (EditText) findViewById(R.id.edit_confirm);
		btn_save = (Button) findViewById(R.id.btn_save);
		
		action = new DeputiesAction(this);
		
		btn_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// edit_old is read even when hidden; its value is only checked and sent when flag
				// is not 0.
				oldPwd = edit_old.getText().toString();
				newPwd = edit_new.getText().toString();
				String confirm = edit_confirm.getText().toString();
				// Checks run in order: old (change mode only), new, confirm, then match. The first
				// failure shows a toast and stops.
				if(flag != 0){
					if(TextUtils.isEmpty(oldPwd)){
						CommonUtils.showToast(ForgetPwdActivity.this, getResources().getString(R.string.forget_pwd_old_hint), 0);
	        			return;
					}
				}
				
				if(TextUtils.isEmpty(newPwd)){
					CommonUtils.showToast(ForgetPwdActivity.this, getResources().getString(R.string.forget_pwd_new_hint), 0);
        			return;
				}
				
				if(TextUtils.isEmpty(confirm)){
					CommonUtils.showToast(ForgetPwdActivity.this, getResources().getString(R.string.forget_pwd_confirm_hint), 0);
        			return;
				}
				
				// Exact, case-sensitive comparison. For example, new "abc" with confirm "abd"
				// shows forget_pwd_error and sends nothing.
				if(!newPwd.equals(confirm)){
					CommonUtils.showToast(ForgetPwdActivity.this, getResources().getString(R.string.forget_pwd_error), 0);
        			return;
				}

				// The key chosen here must match the cases in doInBackground and onSuccess.
				if(flag == 0){
					showProgressDialog("");
					request(42, true);
				}else{
					showProgressDialog("");
					request(43, true);
				}
			}
		});
	}

	@Override
	public Object doInBackground(int taskKey, String serviceName)
			throws HttpException {
		switch (taskKey) {
		case 42:
			return action.setPassowrdReset(phone, newPwd);
		case 43:
			return action.setPassowrdEdit(eaApp.getCurUser(), oldPwd,newPwd);
		}
		// Any other key yields null, which onSuccess ignores.
		return null;
	}

	@Override
	public void onSuccess(int taskKey, Object o) {
		super.onSuccess(taskKey, o);
		if (null == o) {
			return;
		}
		switch (taskKey) {
		case 42:
			CommonAsyncTaskRetInfoVO resultVO = (CommonAsyncTaskRetInfoVO) o;
			// Both cases handle the reply the same way. Success shows the server message, returns
			// RESULT_OK and finishes. Failure shows the message and keeps the form.
			if (resultVO.isSucc()) {
				dismissProgressDialog(resultVO.getMsg());
				setResult(RESULT_OK);
				doFinish();
			} else {
				dismissProgressDialog(resultVO.getMsg());
			}
			break;
		case 43:
			CommonAsyncTaskRetInfoVO resultVO1 = (CommonAsyncTaskRetInfoVO) o;
			if (resultVO1.isSucc()) {
				dismissProgressDialog(resultVO1.getMsg());
				setResult(RESULT_OK);
				doFinish();
			} else {
				dismissProgressDialog(resultVO1.getMsg());
			}
			break;
		}
	}
}
