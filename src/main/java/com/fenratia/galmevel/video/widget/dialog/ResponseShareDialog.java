package com.fenratia.galmevel.video.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * Activity shown as a dialog that answers a share request. It sends one "reply_apply_sharing"
 * event, Agree or Refused, and falls back to Refused on timeout or when it is destroyed
 * unanswered.
 */
public class ResponseShareDialog extends Activity {
	private static final SRLog log = new SRLog(
			ResponseShareDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
	private String msg;
	/**
	 * Set once a reply has been sent, so no second reply follows.
	 */
	private boolean isHandle = false;
	private Timer mTimer;
	private TimerTask timerTask;
	private static final int DISMISS_DIALOG = 100;
	private int mTime = 10;


	/**
	 * Created with the activity on the main thread, so timer ticks are handled on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
				case DISMISS_DIALOG: {
					int mtime = message.arg1;
					if (mtime <= 0) {
						log.E("10秒超时未处理的,默认做”拒绝”处理---mTime:" + mTime);
						isHandle = true;
						EventBusHander.getInstance().handMessageEvent("reply_apply_sharing",
								"Refused");
						onfinish();
					}
					break;
				}

			}
		}

	};
	/**
	 * A null context starts nothing. Starting from the application context requires
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	public static void startActivity(Context context, String msg ,int time) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context
				.getApplicationContext(), ResponseShareDialog.class);
		intent.putExtra("message", msg);
		intent.putExtra("time", time);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.getApplicationContext().startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// Shows over the lock screen and wakes the screen, so a locked device can still answer.
		window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sr_simple_double_dialog);
		updateActivityWH(window);
		Intent intent = getIntent();
		if (intent != null) {
			msg = intent.getStringExtra("message");
			// A missing extra gives 0. The first tick then carries -1, and the request is refused
			// at once.
			mTime = intent.getIntExtra("time", 0);
		}
		log.E("ResponseShareDialog....onCreate....... mTime:"+mTime);
		init();
	}

	private void init() {
		TextView tvMsg = (TextView) findViewById(R.id.show_txt);
		Button btnCancel = (Button) findViewById(
				R.id.btn_cancel);
		Button btnSure = (Button) findViewById(R.id.btn_sure);
		btnCancel.setOnClickListener(new clickListener());
		btnSure.setOnClickListener(new clickListener());
		// The "message" extra is required here. If it contains the sr_reply_share string, the
		// buttons read refuse/agree; otherwise they read cancel/sure.
		if(msg.contains(this.getResources().getString(R.string.sr_reply_share))){
			btnCancel.setText(this.getResources().getString(R.string.sr_refused));
			btnSure.setText(this.getResources().getString(R.string.sr_agree_to_share));
		}else{
			btnCancel.setText(this.getResources().getString(R.string.sr_cancel));
			btnSure.setText(this.getResources().getString(R.string.sr_sure));
		}
		tvMsg.setText(msg);
		binderTimer();
	}

	private void binderTimer() {
		// Any earlier timer is stopped first, so only one countdown runs.
		cancelTimer();
		mTimer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer thread with no initial delay. With time 10, ticks carry 9 down
				// to 0, so the timeout refusal fires about 9 seconds after start.
				mTime--;
				Message message = mHandler.obtainMessage();
				message.what = DISMISS_DIALOG;
				message.arg1 = mTime;
				mHandler.sendMessage(message);
			}
		};
		mTimer.schedule(timerTask, 0, 1 * 1000);
	}

	private void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
		}

		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		log.E("ResponseShareDialog........onSaveInstanceState.." + isFinishing());

	}

	@Override
	protected void onStart() {
		super.onStart();
		log.E("ResponseShareDialog........onStart.." + isFinishing());
	}


	@Override
	protected void onRestart() {
		super.onRestart();
		log.E("ResponseShareDialog........onRestart.." + isFinishing());
	}

	@Override
	protected void onResume() {
		super.onResume();
		log.E("ResponseShareDialog........onResume.." + isFinishing());

	}

	@Override
	protected void onPause() {
		super.onPause();
		log.E("ResponseShareDialog........onPause.." + isFinishing());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		log.E("ResponseShareDialog........onBackPressed.." + isFinishing());
	}

	@Override
	protected void onStop() {
		super.onStop();
		log.E("ResponseShareDialog........onStop.." + isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		log.E("ResponseShareDialog........onDestroy.." + isFinishing()+"  mTime:"+mTime);
		// Finishing with seconds left, for example after back, relaunches this prompt with the
		// remaining time. When time is 0 and no reply was sent, Refused goes out here instead.
		if (isFinishing()) {
			if(mTime != 0)
				startActivity(ResponseShareDialog.this, msg, mTime);
			else {
				if (!isHandle) {
					log.E("ResponseShareDialog........onDestroy....."+"拒绝....");
					EventBusHander.getInstance().handMessageEvent("reply_apply_sharing",
							"Refused");

				}else{
					log.E("ResponseShareDialog........onDestroy....."+"已经处理过了....");
				}
			}
		}
		// Stops further ticks from reaching a destroyed activity.
		cancelTimer();
	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Window window = getWindow();
		updateActivityWH(window);
	}

	// 设置窗口显示
	public void updateActivityWH(Window window) {
		if (!PlatFormTypeUtil.isBox()) {
			if (CommonUtils.isPad(this)) {
				WindowManager.LayoutParams wlp = window.getAttributes();
				WindowManager.LayoutParams attributes = ToolsVideoUtil.getPadAlertDialogWH(this, wlp);
				attributes.gravity = Gravity.CENTER;
				attributes.dimAmount = 0.6f;
				window.setAttributes(attributes);
				window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				setFinishOnTouchOutside(false);
			} else {
				WindowManager.LayoutParams wlp = window.getAttributes();
				WindowManager.LayoutParams attributes = ToolsVideoUtil.getMobileAlertDialogWH(this, wlp);
				attributes.gravity = Gravity.CENTER;
				attributes.dimAmount = 0.3f;
				window.setAttributes(attributes);
				window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				setFinishOnTouchOutside(false);
			}
		}
	}

	private void onfinish() {
		// Zeroed before finish so onDestroy does not relaunch. Every caller has already set
		// isHandle, so no second Refused is sent.
		mTime = 0;
		finish();
		cancelTimer();
	}

	/**
	 * *********************************处理点击事件*******************************
	 */
	private class clickListener implements View.OnClickListener {
		public void onClick(View v) {
			int i1 = v.getId();
			if (i1 == R.id.btn_sure) {
				log.E("ResponseShareDialog.............同意....mTime:" + mTime+"   isHandle:"+isHandle);
				// Only the first tap on either button sends a reply.
				if (isHandle) {
					return;
				}
				isHandle = true;
				EventBusHander.getInstance().handMessageEvent("reply_apply_sharing",
						"Agree");
				onfinish();

			} else if (i1 == R.id.btn_cancel) {
				log.E("ResponseShareDialog.............拒绝...." + "mTime:" + mTime+"   isHandle:"+isHandle);
				if (isHandle) {
					return;
				}
				isHandle = true;
				EventBusHander.getInstance().handMessageEvent("reply_apply_sharing",
						"Refused");
				onfinish();

			}
		}
	}
}
