/*
 * Shows one video conference: the list entry passed in as the "REQUEST" extra supplies the
 * conference id, a detail request fills the labels and read-only toggles, and only the owner sees
 * the modify and delete buttons. Tag 703 loads the detail and tag 706 deletes the conference, and
 * doInBackground and onSuccess both branch on these tags. After a successful edit in
 * AddConferenceActivity, the detail is reloaded and copied back into the list entry, and leaving
 * reports RESULT_OK so the caller can refresh. A successful delete also finishes with RESULT_OK.
 */
package com.cyvadex.deputies.activity.videoconferencing;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.conference.ConferenceDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.conference.ConferenceListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

public class ConferenceDetailActivity extends BaseActivity {
	private TextView txt_title;//标题
	private TextView txt_number;//会议号
	private Button btn_copy;//复制
	private TextView txt_state;//状态
	private TextView txt_start;//开始时间
	private TextView txt_end;//结束时间
	private TextView txt_pwd;//密码
	private TextView txt_personnel;//参会人员
	private TextView txt_host;//主持人
	private ToggleButton mTogBtn_sms;//短信提醒
	private ToggleButton mTogBtn_mike;//话筒自动开启
	private ToggleButton mTogBtn_camera;//摄像头自动开启
	private ToggleButton mTogBtn_audio;//允许静音
	private ToggleButton mTogBtn_join;//自动加入
	private ToggleButton mTogBtn_recording;//自动录制
	
	private LinearLayout linear_btn;//修改删除
	private Button btn_modify;
	private Button btn_delete;

	/**
	 * List entry received from the caller; its confId drives both requests, its suid decides
	 * ownership, and updateData overwrites it after an edit.
	 */
	private ConferenceListRetInfo.ConferenceListInfo conferenceListInfo;
	
	/**
	 * Null until the first successful 703 response; the copy button does nothing while it is null.
	 */
	private ConferenceDetailRetInfo.ConferenceDetailInfo detailInfo;
	
	private ClipboardManager clipboard;
	
	private AlertPopup deletePopup;
	
	private DeputiesAction action;
	/**
	 * Becomes true once AddConferenceActivity returns RESULT_OK for request code 100 and never
	 * resets; it makes the next detail load refresh conferenceListInfo and makes leaving report
	 * RESULT_OK.
	 */
	private boolean isUpdate = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conference_detail);
		initView();
	}

	private void initView() {
		conferenceListInfo = (ConferenceListRetInfo.ConferenceListInfo) getIntent().getSerializableExtra("REQUEST");
		
		topBar = new TopBarViewHolder(ConferenceDetailActivity.this);
		topBar.setTitleContent(R.string.news_detail_title);
		// The join icon appears only when the entry passed in already reports hasStarted "1"; the
		// click handler repeats the same check.
		if("1".equals(conferenceListInfo.getHasStarted())){
			//开始显示加入按钮
			topBar.changeRightImgDrawable(R.mipmap.conference_join_img);
		}
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_number = (TextView) findViewById(R.id.txt_number);
		btn_copy = (Button) findViewById(R.id.btn_copy);
		txt_state = (TextView) findViewById(R.id.txt_state);
		txt_start = (TextView) findViewById(R.id.txt_start);
		txt_end = (TextView) findViewById(R.id.txt_end);
		txt_pwd = (TextView) findViewById(R.id.txt_pwd);
		txt_personnel = (TextView) findViewById(R.id.txt_personnel);
		txt_host = (TextView) findViewById(R.id.txt_host);
		mTogBtn_sms = (ToggleButton) findViewById(R.id.mTogBtn_sms);
		mTogBtn_mike = (ToggleButton) findViewById(R.id.mTogBtn_mike);
		mTogBtn_camera = (ToggleButton) findViewById(R.id.mTogBtn_camera);
		mTogBtn_audio = (ToggleButton) findViewById(R.id.mTogBtn_audio);
		mTogBtn_join = (ToggleButton) findViewById(R.id.mTogBtn_join);
		mTogBtn_recording = (ToggleButton) findViewById(R.id.mTogBtn_recording);
		
		linear_btn = (LinearLayout) findViewById(R.id.linear_btn);
		btn_modify = (Button) findViewById(R.id.btn_modify);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		
		// These toggles only display settings loaded from the server, so the user cannot change
		// them on this screen.
		mTogBtn_mike.setEnabled(false);
		mTogBtn_camera.setEnabled(false);
		mTogBtn_audio.setEnabled(false);
		mTogBtn_join.setEnabled(false);
		mTogBtn_recording.setEnabled(false);
		
		btn_copy.setOnClickListener(onClickListener);
		btn_modify.setOnClickListener(onClickListener);
		btn_delete.setOnClickListener(onClickListener);

		deletePopup = new AlertPopup(this);
		deletePopup.setOnAlertListener(onDeleteListener);
		deletePopup.setOnDismissListener(onDismissListener);
		
		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		action = new DeputiesAction(this);
		
		// Modify and delete are shown only when the current user's suid matches the conference
		// owner's suid; both click handlers check this again.
		if(eaApp.getCurUser().getSuid().equals(conferenceListInfo.getSuid())){
			linear_btn.setVisibility(View.VISIBLE);
		}else{
			linear_btn.setVisibility(View.GONE);
		}
		showProgressDialog("");
		// Starts loading the detail; a successful 703 result dismisses the progress dialog shown
		// just above.
		request(703, true);
	}

	@Override
	public Object doInBackground(int tag, String key) throws HttpException {
		switch (tag) {
		case 703://会议详情
			// Both requests use the id of the entry passed in, not the id of the loaded detail.
			return action.getConferenceDetail(eaApp.getCurUser(), conferenceListInfo.getConfId());
		case 706://删除会议
			return action.deleteConference(eaApp.getCurUser(), conferenceListInfo.getConfId());
		}
		return null;
	}

	@Override
	public void onSuccess(int tag, Object object) {
		super.onSuccess(tag, object);
		// A null result skips every branch, so no field or list entry changes.
		if (object == null)
			return;
		switch (tag) {
		case 703:
			ConferenceDetailRetInfo detailRetInfo = (ConferenceDetailRetInfo) object;
			if(detailRetInfo.isSucc()){
				dismissProgressDialog("");
				detailInfo = detailRetInfo.getData();
				txt_title.setText(detailInfo.getConfName());
				txt_number.setText(detailInfo.getConfId());
				// Status text and selected state follow hasStarted: "1" gives 进行中 with the view
				// selected, and any other value, including null, gives 未开始.
				if("1".equals(detailInfo.getHasStarted())){
					txt_state.setText("进行中");
					txt_state.setSelected(true);
				}else{
					txt_state.setText("未开始");
					txt_state.setSelected(false);
				}
				txt_start.setText(detailInfo.getStartTime());
				txt_end.setText(detailInfo.getEndTime());
				txt_pwd.setText(detailInfo.getConfPwd());
				txt_host.setText(detailInfo.getChairmanName());
				txt_personnel.setText(detailInfo.getUsernamelist());
				// Each toggle is checked only when its field equals the code string shown; a null
				// or different value leaves it unchecked.
				mTogBtn_mike.setChecked("0".equals(detailInfo.getMicAutoEnable()));
				mTogBtn_camera.setChecked("1".equals(detailInfo.getCamaraAutoEnable()));
				mTogBtn_audio.setChecked("0".equals(detailInfo.getVideoEnable()));
				mTogBtn_join.setChecked("2".equals(detailInfo.getStartType()));
				mTogBtn_recording.setChecked("1".equals(detailInfo.getAutoRec()));
				// The list entry is brought in line with the reloaded detail only after an edit.
				if(isUpdate){
					updateData();
				}
			}else{
				dismissProgressDialog(detailRetInfo.getMsg());
			}
			break;
		case 706:
			// The delete result carries only a success flag and a message; on failure the activity
			// stays open.
			CommonAsyncTaskRetInfoVO deltedRetInfo = (CommonAsyncTaskRetInfoVO) object;
			if(deltedRetInfo.isSucc()){
				dismissProgressDialog(deltedRetInfo.getMsg());
				// RESULT_OK tells the list activity, which opened this screen with request code
				// 100, to reload from page 1.
				setResult(RESULT_OK);
				doFinish();
			}else{
				dismissProgressDialog(deltedRetInfo.getMsg());
			}
			break;
		}
	}
	
	/**
	 * 更新列表数据
	 */
	private void updateData(){
		// Copies each listed field from the latest detail into the list entry, so later reads of
		// conferenceListInfo, such as the join handler's hasStarted check and the owner checks,
		// see the edited values.
		conferenceListInfo.setConfId(detailInfo.getConfId());
		conferenceListInfo.setConfName(detailInfo.getConfName());
		conferenceListInfo.setConfPwd(detailInfo.getConfPwd());
		conferenceListInfo.setSuid(detailInfo.getSuid());
		conferenceListInfo.setNickname(detailInfo.getNickname());
		conferenceListInfo.setStartTime(detailInfo.getStartTime());
		conferenceListInfo.setEndTime(detailInfo.getEndTime());
		conferenceListInfo.setCamaraAutoEnable(detailInfo.getCamaraAutoEnable());
		conferenceListInfo.setMicAutoEnable(detailInfo.getMicAutoEnable());
		conferenceListInfo.setAudioEnable(detailInfo.getAudioEnable());
		conferenceListInfo.setVideoEnable(detailInfo.getVideoEnable());
		conferenceListInfo.setAutoRec(detailInfo.getAutoRec());
		conferenceListInfo.setChairman(detailInfo.getChairman());
		conferenceListInfo.setChairmanName(detailInfo.getChairmanName());
		conferenceListInfo.setChairmanuserid(detailInfo.getChairmanuserid());
		conferenceListInfo.setHasStarted(detailInfo.getHasStarted());
		conferenceListInfo.setThirdConfId(detailInfo.getThirdConfId());
	}

	@Override
	public void onFailure(int tag, int errorNo, Object object) {
		super.onFailure(tag, errorNo, object);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_copy:
				//复制到剪切板
				if(detailInfo == null){
					break;
				}
				// Copies the conference id as plain text labelled "DeputiesApp"; the null check
				// above prevents this before the detail has loaded.
				ClipData data=ClipData.newPlainText("DeputiesApp", detailInfo.getConfId());
				clipboard.setPrimaryClip(data);
				CommonUtils.showToast(ConferenceDetailActivity.this, "复制成功", Toast.LENGTH_SHORT);
				break;
			case R.id.btn_modify:
				//修改
				if(eaApp.getCurUser().getSuid().equals(conferenceListInfo.getSuid())){
					// Passes the loaded detail to the edit screen under "PARAM" with request code
					// 100, which onActivityResult matches.
					doStartActivityForResult(ConferenceDetailActivity.this, AddConferenceActivity.class, 100, "PARAM", detailInfo);
				}
				
				break;
			case R.id.btn_delete:
				//删除
				if(eaApp.getCurUser().getSuid().equals(conferenceListInfo.getSuid())){
					// Dims the window, then shows the delete confirmation centred over the content
					// view.
					setWindowAlpha(0.5f);
					deletePopup.setValue(getResources().getString(R.string.video_conference_list_delete_hint));
					deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
				}
				break;
			default:
				break;
			}
		}
	};

	private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener() {
		public void onOk() {
			// Confirming closes the popup, shows progress and sends the delete request with tag
			// 706.
			deletePopup.dismiss();
			showProgressDialog("");
			request(706, true);
		}
	};

	@Override
	protected void initMessageHandler() {

	}

	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
		public void onTitleClicked() {
		}

		public void onRightTextClicked() {
		}

		public void onRightImgClicked() {
			//加入
			if("1".equals(conferenceListInfo.getHasStarted())){
				// Opens the join screen with the list entry, but only while that entry reports
				// hasStarted "1".
				doStartActivity(ConferenceDetailActivity.this, JoinConferenceActivity.class, "REQUEST", conferenceListInfo);
			}
		}

		public void onLeftTxtClicked() {
		}

		public void onLeftImgClicked() {
			// The back arrow and the back key follow the same rule: RESULT_OK is set only after an
			// edit, so an unchanged view does not make the list reload.
			if(isUpdate){
				setResult(RESULT_OK);
			}
			doFinish();
		}
	};

	@Override
	public void onBackPressed() {
		if(isUpdate){
			setResult(RESULT_OK);
		}
		doFinish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An edit saved in AddConferenceActivity marks the screen as updated and reloads the
		// detail with tag 703; onSuccess then calls updateData.
		if(resultCode == RESULT_OK && requestCode == 100){
			isUpdate = true;
			request(703, true);
		}
	}
}
