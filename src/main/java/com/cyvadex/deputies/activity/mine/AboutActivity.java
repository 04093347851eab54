/*
 * Shows the About screen, whose title bar's left image closes the screen, and an underlined
 * agreement link that opens ClauseDetailActivity on the privacy page.
 */
package com.cyvadex.deputies.activity.mine;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {
	private TextView txt_agreement;
	
	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
		@Override
		public void onTitleClicked() {
		}

		@Override
		public void onRightTextClicked() {
		}

		@Override
		public void onRightImgClicked() {
		}

		@Override
		public void onLeftTxtClicked() {
		}

		@Override
		public void onLeftImgClicked() {
			doFinish();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_about);
		initView();
	}
	
	private void initView(){
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.mine_about);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		
		txt_agreement = (TextView) findViewById(R.id.txt_agreement);
		// setFlags replaces all existing paint flags with the underline flag alone, so
		// anti-aliasing has to be switched back on afterwards.
		txt_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		txt_agreement.getPaint().setAntiAlias(true);//抗锯齿
		txt_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the privacy page address as the url extra, which ClauseDetailActivity
                // then loads into its WebView.
                doStartActivityForResult(AboutActivity.this,ClauseDetailActivity.class, 1,"url","http://deputies.example:8097/privacy.htm");
            }
        });
		
	}


	@Override
	protected void initMessageHandler() {
	}
}
