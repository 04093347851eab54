/*
 * Shows the outcome of a sign-in carried by the "result" intent extra: initView binds the views
 * and buttons, then initData fills them, so the views must be found before the data is written.
 * The back button and the top-bar left image close the screen, while the go button opens the
 * campaign notice screen and closes this one; users whose type is "2" never see that button.
 */
package com.cyvadex.deputies.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.SignRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.campaign.CampaignNoticeActivity;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

public class SignResultActivity extends BaseActivity {

	private TextView tx_people;
	private TextView txt_result;
	private TextView txt_title;
	private TextView txt_time;
	private Button btn_back;
	private Button btn_go;
	private ImageView img_result;
	private SignRetInfo signRetInfo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_sign_result);
		initView();
	}

	@Override
	protected void initMessageHandler() { }

	private void initView() {
		Intent intent = getIntent();
		// The "result" extra is required, because initData reads it without a null check.
		signRetInfo = (SignRetInfo) intent.getSerializableExtra("result");

		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.sign_list_title);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		img_result = (ImageView) findViewById(R.id.img_result);
		txt_result = (TextView) findViewById(R.id.txt_result);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_time = (TextView) findViewById(R.id.txt_time);
		tx_people = (TextView) findViewById(R.id.tx_people);

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_go = (Button) findViewById(R.id.btn_go);

		btn_back.setOnClickListener(myOnClickListener);
		btn_go.setOnClickListener(myOnClickListener);

		// Other user types keep the button that leads to the campaign notice screen.
		if(eaApp.getCurUser().getUsertype().equals("2")){
			btn_go.setVisibility(View.GONE);
		}
		initData();
	}
	
	private void initData() {
		String missionresult = signRetInfo.getMissionresult();
		// Codes "1" and "2" both count as success for the icon, and any other code, including an
		// empty one, shows the failure image. The text always comes from the server's result
		// string. A null code would throw here.
		if(missionresult.equals("1") || missionresult.equals("2")) {
			img_result.setImageResource(R.mipmap.sign_result_succ_img);			
		} else {
			img_result.setImageResource(R.mipmap.sign_result_fail_img);
		}
		txt_result.setText(signRetInfo.getMissionresultstring());
		txt_title.setText(signRetInfo.getTitle());
		txt_time.setText(signRetInfo.getStarttime());
		tx_people.setText(signRetInfo.getAllsumattended());
	}
	
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
				case R.id.btn_back:
					doFinish();
					break;
				case R.id.btn_go:
					// Finishing after the start means pressing back from the notice screen skips
					// this result page.
					doStartActivity(SignResultActivity.this, CampaignNoticeActivity.class);
					doFinish();
					break;
			}
		}
	};
	
	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

		@Override
		public void onTitleClicked() {}

		@Override
		public void onRightTextClicked() {}

		@Override
		public void onRightImgClicked() {}

		@Override
		public void onLeftTxtClicked() {}

		@Override
		public void onLeftImgClicked() {
			doFinish();
		}
	};
}
