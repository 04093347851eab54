/*
 * Unlocks the app with a drawn gesture, compared with the pattern stored under "gesture_pwd". A
 * match resets the "gesture_error_num" counter to 5 and opens MainActivity. A mismatch shakes the
 * tip, lowers the counter and shows the attempts left. When the counter reaches 0, the gesture
 * lock is turned off and the user goes to LoginActivity. Handler message 3 restores the prompt
 * after a delay.
 */
package com.cyvadex.deputies.activity.login;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.ui.view.gesture.weiget.GestureContentView;
import com.cyvadex.common.ui.view.gesture.weiget.GestureDrawline;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.MainActivity;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

public class GestureLoginActivity extends BaseActivity {
	/**
	 * Delay in ms before the wrong drawing is cleared and before the prompt is restored by message
	 * 3.
	 */
	private long delayTime = 1500;
	
	private FrameLayout mGestureContainer;//手势密码的容器
	
	private GestureContentView mGestureContentView;
	
	private TextView mTextTip;
	
	/**
	 * If no pattern is stored this stays null. equals then never matches, so every valid drawing
	 * counts as a failure.
	 */
	private String mPassword = null;
	
	/**
	 * Template whose "%%" is replaced with the number of attempts left.
	 */
	private String errorStr = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_login);
		
		setUpViews();
	}
	
	@Override
	public void onBackPressed() {
		// Back press is routed to exit() instead of closing the screen directly.
		exit();
	}
	
	@Override
	protected void initMessageHandler() {
		m_handler = new BaseActivity.MessageHandler() {
			public void handleMessage(Message msg) {
				msg.getData().getString("msg");
				switch (msg.what) {
				// Message 36 clears isExit.
				case 36:
					isExit = false;
					break;
				// Sent delayTime ms after each wrong attempt to replace the error text with the
				// retry prompt.
				case 3:
					mTextTip.setText(R.string.gesture_lock_resetverify);
					break;
				}
			}
		};
	}
	
	private void setUpViews() {
		errorStr = getResources().getString(R.string.gesture_login_error_num);
		
		mPassword = util.getStringValue("gesture_pwd");
		
		mTextTip = (TextView) findViewById(R.id.text_tip);
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		
		mGestureContentView = new GestureContentView(this, false,"", new GestureDrawline.GestureCallBack() {

			@Override
			public void onGestureCodeInput(String inputCode) {
				// Drawings shorter than 3 characters are rejected without using up an attempt.
				// Passing 0 clears the lines immediately.
				if (!isInputPassValidate(inputCode)) {
					mTextTip.setText(R.string.gesture_lock_minnum);
					mGestureContentView.clearDrawlineState(0);
					return;
				}
				if (inputCode.equals(mPassword)) {
					// Restores the full allowance of 5 attempts for the next unlock.
					util.saveIntegerInfo("gesture_error_num", 5);
					doStartActivity(GestureLoginActivity.this, MainActivity.class);
					doFinish();
				} else {
					//播放震动动画
					Animation shakeAnimation = AnimationUtils.loadAnimation(GestureLoginActivity.this, R.anim.shake);
					mTextTip.startAnimation(shakeAnimation);
					mGestureContentView.clearDrawlineState(delayTime);
					
					// Each failure saves the decremented count. For example, 5 becomes 4 and shows
					// 4 remaining; at 1 it becomes 0 and takes the lockout branch.
					int gestureErrorNum = util.getIntegerValue("gesture_error_num")-1;
					util.saveIntegerInfo("gesture_error_num",gestureErrorNum);
					if(gestureErrorNum > 0){
						mTextTip.setText(errorStr.replace("%%", gestureErrorNum+""));
					}else{
						// Setting "gesture_lock" to 0 turns gesture login off, so the user must
						// sign in with a password.
						util.saveIntegerInfo("gesture_lock",0);
						
						CommonUtils.showToast(GestureLoginActivity.this,getResources().getString(R.string.gesture_login_error),Toast.LENGTH_LONG);
						doStartActivity(GestureLoginActivity.this, LoginActivity.class);
						doFinish();
					}
					
					m_handler.sendEmptyMessageDelayed(3, delayTime);
				}
			}

			@Override
			public void checkedSuccess() {
				
			}

			@Override
			public void checkedFail() {
				
			}
			
		});
		//设置手势解锁布局容器
		mGestureContentView.setParentView(mGestureContainer);
		mTextTip.setText(R.string.gesture_lock_verify);
	}
	
	/**
	 * False for null, empty or fewer than 3 characters: "12" fails, "123" passes.
	 */
	private boolean isInputPassValidate(String inputPassword){
		if(TextUtils.isEmpty(inputPassword) || inputPassword.length() < 3){
			return false;
		} else {
			return true;
		}
	}
}
