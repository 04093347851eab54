/*
 * Turns chat notifications on or off by mapping a switch to RongIM quiet hours and mirroring the
 * result in a stored integer "Tuisongflag" (1 on, 0 off). onCreate first shows the stored flag,
 * then queries RongIM and reconciles: a quiet span of at least 1439 minutes counts as off,
 * anything shorter counts as on, and a query error counts as on. A user toggle goes to
 * setSealNewsFlag, which stores the new flag only after RongIM confirms and otherwise puts the
 * switch back to the stored value. The notice row is visible only while the flag is 1.
 */
package com.cyvadex.deputies.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class NewsToggleActivity extends BaseActivity {

	private ToggleButton mTogBtn_news;
	private RelativeLayout linear_notice;

	@Override
	protected void initMessageHandler() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_toggle);

		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.mine_news);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		mTogBtn_news = (ToggleButton) findViewById(R.id.mTogBtn_news);
		linear_notice = (RelativeLayout) findViewById(R.id.linear_notice);
		linear_notice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doStartActivity(NewsToggleActivity.this, NoticeToggleActivity.class);
			}
		});

		mTogBtn_news.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
				// The comparison with the stored flag stops setChecked calls from setNewsState
				// from calling RongIM again, because they always set the switch to the value
				// already stored.
				int newsFlag = isChecked ? 1 : 0;
				if (newsFlag != util.getIntegerValue("Tuisongflag")) {
					setSealNewsFlag(newsFlag);
				}
			}
		});
		// Shows the stored state at once, before the asynchronous quiet-hours query returns.
		setNewsFlag(util.getIntegerValue("Tuisongflag"));
		RongIM.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {

			@Override
			public void onSuccess(String s, int i) {
				// A quiet period covering the whole day means notifications are off
				int newsFlag = 0;
				// 24 * 60 - 1 = 1439 minutes, the span setSealNewsFlag sets; for example, i = 1439
				// gives 0 (off) and i = 60 gives 1 (on).
				if (i >= (24 * 60 - 1)) {
					newsFlag = 0;
				} else {
					newsFlag = 1;
				}
				// A mismatch stores the RongIM state and shows it; a match only refreshes the
				// switch and the notice row.
				if (newsFlag != util.getIntegerValue("Tuisongflag")) {
					setNewsFlag(newsFlag);
				} else {
					setNewsState(newsFlag);
				}
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				// When the query fails, notifications are treated as on.
				int newsFlag = 1;
				if (newsFlag != util.getIntegerValue("Tuisongflag")) {
					setNewsFlag(newsFlag);
				} else {
					setNewsState(newsFlag);
				}

			}
		});
	}

	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
		@Override
		public void onLeftTxtClicked() {

		}

		@Override
		public void onLeftImgClicked() {
			doFinish();
		}

		@Override
		public void onTitleClicked() {

		}

		@Override
		public void onRightTextClicked() {
		}

		@Override
		public void onRightImgClicked() {
		}
	};

	/**
	 * Updates only the switch and the notice row; nothing is stored here.
	 */
	private void setNewsState(int newsFlag) {
		if (newsFlag == 1) {
			mTogBtn_news.setChecked(true);
			linear_notice.setVisibility(View.VISIBLE);
		} else {
			mTogBtn_news.setChecked(false);
			linear_notice.setVisibility(View.GONE);
		}
	}

	private void setNewsFlag(int newsFlag) {
		// Stores the flag before updating the view, so the listener fired by setChecked sees no
		// difference and makes no RongIM call.
		util.saveIntegerInfo("Tuisongflag", newsFlag);
		setNewsState(newsFlag);
	}

	private void setSealNewsFlag(final int newsFlag) {
		if (newsFlag == 1) {
			RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
				@Override
				public void onSuccess() {
					setNewsFlag(newsFlag);
				}

				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					// Puts the switch back to the stored flag; the stored flag was not changed, so
					// this does not start another RongIM call.
					setNewsState(util.getIntegerValue("Tuisongflag"));
				}
			});
		} else {
			// Mute notifications for the whole day
			RongIM.getInstance().setNotificationQuietHours("00:00:00", 24 * 60 - 1, new RongIMClient.OperationCallback() {
				@Override
				public void onSuccess() {
					setNewsFlag(newsFlag);
				}

				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					setNewsState(util.getIntegerValue("Tuisongflag"));
				}
			});
		}
	}

}
