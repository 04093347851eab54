/*
 * Shows the reply details for one proposal, followed by either an input form for submitting an
 * evaluation or a read-only view of an evaluation already on record. It talks to its host only
 * through Message objects: message 8 delivers menuInfo and currProposal. The fragment then sends
 * message 105 through mCallBack, and a later message 105 carries the evaluation record used to
 * fill the screen. Saving sends message 108 with an AddProposalEvaluationInfo. Choosing a unit
 * opens ProposalUnitActivity and reloads the evaluation for that unit. Message 8 must come before
 * 105, and 105 before a save, because each step reads state the previous one stored.
 */
package com.cyvadex.deputies.activity.proposal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.request.proposal.AddProposalEvaluationInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailEvaluationRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailMenuRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalUnitListRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

public class ProposalDetailEvaluationFragment extends BaseFragment {

	private LinearLayout linear_detail, linear_add;
	private RelativeLayout linear_unit;
	private Button btn_save;
	private RadioGroup result_rg, work_rg;
	private EditText edit_suggestion;
	private ImageView img_unit;

	private TextView txt_title, // 主题
			txt_id, // 议案号
			txt_name, // 提案人
			txt_unit, // 单位
			txt_unit_name, // 经办人
			txt_tele, // 联系电话
			txt_data,// 答复时间
			txt_over, // 答复结果
			txt_reply;// 答复方式

	private TextView txt_result, // 评价结果
			txt_work, // 工作态度
			txt_suggestion,// 评价意见
			txt_suggestion_name, // 评价人
			txt_suggestion_data, // 评价时间
			txt_situation,// 办理单位意见
			txt_situation_name, // 答复人
			txt_situation_data; // 办结时间

	private GetProposalDetailMenuRetInfo.DetailMenuInfo menuInfo;
	private GetProposalListRetInfo.ProposalInfo currProposal;
	private GetProposalUnitListRetInfo.UnitInfo currEvaluationUnit;
	private GetProposalDetailEvaluationRetInfo.ProposalDetailEvaluationInfo currEvaluationInfo;

	/**
	 * Rating values sent with a save. Each is replaced by the numeric tag of the radio button the
	 * user checks. If a group is never touched, 2 is sent.
	 */
	private int resultIndex = 2;
	private int attitudeIndex = 2;

	private View rootView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.proposal_detail_add_evaluation, container, false);
		initView();
		return rootView;
	}

	private void initView() {
		txt_title = (TextView) rootView.findViewById(R.id.txt_title);
		txt_id = (TextView) rootView.findViewById(R.id.txt_id);
		txt_name = (TextView) rootView.findViewById(R.id.txt_name);
		linear_unit = (RelativeLayout) rootView.findViewById(R.id.linear_unit);
		txt_unit = (TextView) rootView.findViewById(R.id.txt_unit);
		txt_unit_name = (TextView) rootView.findViewById(R.id.txt_unit_name);
		img_unit = (ImageView) rootView.findViewById(R.id.img_unit);
		txt_tele = (TextView) rootView.findViewById(R.id.txt_tele);
		txt_data = (TextView) rootView.findViewById(R.id.txt_data);
		txt_over = (TextView) rootView.findViewById(R.id.txt_over);
		txt_reply = (TextView) rootView.findViewById(R.id.txt_reply);

		linear_add = (LinearLayout) rootView.findViewById(R.id.linear_add);
		result_rg = (RadioGroup) rootView.findViewById(R.id.result_rg);
		work_rg = (RadioGroup) rootView.findViewById(R.id.work_rg);
		edit_suggestion = (EditText) rootView.findViewById(R.id.edit_suggestion);
		btn_save = (Button) rootView.findViewById(R.id.btn_save);

		linear_detail = (LinearLayout) rootView.findViewById(R.id.linear_detail);
		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		txt_work = (TextView) rootView.findViewById(R.id.txt_work);
		txt_suggestion = (TextView) rootView.findViewById(R.id.txt_suggestion);
		txt_suggestion_name = (TextView) rootView.findViewById(R.id.txt_suggestion_name);
		txt_suggestion_data = (TextView) rootView.findViewById(R.id.txt_suggestion_data);
		txt_situation = (TextView) rootView.findViewById(R.id.txt_situation);
		txt_situation_name = (TextView) rootView.findViewById(R.id.txt_situation_name);
		txt_situation_data = (TextView) rootView.findViewById(R.id.txt_situation_data);

		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addEvaluation(true);
			}
		});
		result_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
				// The checked id is looked up under rootView, and its tag must be a numeric
				// string. For example, a button tagged "1" sets resultIndex to 1.
				RadioButton rb = (RadioButton) rootView.findViewById(id);
				resultIndex = Integer.parseInt(rb.getTag().toString());
			}
		});

		work_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
				RadioButton rb = (RadioButton) rootView.findViewById(id);
				attitudeIndex = Integer.parseInt(rb.getTag().toString());
			}
		});

		linear_unit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The unit text currently shown is passed as "REQUEST", and currProposal goes
				// along so the list activity can use it.
				String title = txt_unit.getText().toString();
				Intent intent = new Intent(mActivity.get(), ProposalUnitActivity.class);
				BaseActivity activity = mActivity.get();
				intent.putExtra("REQUEST", title);
				intent.putExtra("isAll", false);
				// The endpoint handed to the unit list depends on menuInfo's code: 4 gives
				// GetEvaluateDpt, 5 gives GetEvaluateDptAgain, and any other code gives an empty
				// string. menuInfo is set by message 8.
				intent.putExtra("typeName",
						menuInfo.getCode() == 4 ? "ProposalApi.do?method=GetEvaluateDpt" :
								menuInfo.getCode() == 5 ? "ProposalApi.do?method=GetEvaluateDptAgain" : "");
				intent.putExtra("currProposal", currProposal);
				// Request code 106 is the one onActivityResult checks before reading the chosen
				// unit.
				startActivityForResult(intent, 106);
			}
		});
	}

	/**
	 * Asks for the evaluation record by sending message 105 with the isShow flag and
	 * currEvaluationUnit. The unit stays null until the user picks one. The reply comes back into
	 * onStateChanged as message 105.
	 */
	private void getDetailEvaluation(boolean islastEvaluation) {
		Message msg = new Message();
		msg.what = 105;// 获取评价详情
		Bundle bundle = new Bundle();
		bundle.putBoolean("isShow", islastEvaluation);
		bundle.putSerializable("currEvaluationUnit", currEvaluationUnit);
		msg.setData(bundle);
		mCallBack.onChanged(msg);
	}

	/**
	 * Builds the save request from the loaded record's ID and NPC_PS_ID, so currEvaluationInfo
	 * must already have come in via message 105. The two ratings come from the radio groups, and
	 * the comment text is sent as typed, even if empty.
	 */
	private void addEvaluation(boolean islastEvaluation) {
		AddProposalEvaluationInfo addEvaluationInfo = new AddProposalEvaluationInfo();
		addEvaluationInfo.setUserLogin(eaApp.getCurUser().getUsr_login());
		addEvaluationInfo.setId(currEvaluationInfo.getID());
		addEvaluationInfo.setNpcPsId(currEvaluationInfo.getNPC_PS_ID());
		addEvaluationInfo.setNpcReplyRateResult(resultIndex);
		addEvaluationInfo.setNpcReplyRateAttitude(attitudeIndex);
		addEvaluationInfo.setNpcReplyEvalContent(edit_suggestion.getText().toString());
		Message msg = new Message();
		msg.what = 108;// 添加评价
		Bundle bundle = new Bundle();
		bundle.putBoolean("isShow", islastEvaluation);
		bundle.putSerializable("currEvaluationUnit", currEvaluationUnit);
		bundle.putSerializable("addEvaluationInfo", addEvaluationInfo);
		msg.setData(bundle);
		mCallBack.onChanged(msg);
	}

	@Override
	public void onStateChanged(Message msg) {
		if (msg == null) {
			return;
		}
		if (msg.what == 8) {
			Bundle bundle = msg.getData();
			menuInfo = (GetProposalDetailMenuRetInfo.DetailMenuInfo) bundle
					.getSerializable("menuInfo");
			currProposal = (GetProposalListRetInfo.ProposalInfo) bundle
					.getSerializable("currProposal");
			// A PgaMode of "1" locks the unit row and hides its arrow, and any other value lets
			// the user pick a different unit.
			if (currProposal.getNpcPgaMode().equals("1")) {
				linear_unit.setEnabled(false);
				img_unit.setVisibility(View.GONE);
			} else {
				linear_unit.setEnabled(true);
				img_unit.setVisibility(View.VISIBLE);
			}
			// Only the first message 8 triggers a load. Later ones just refresh menuInfo,
			// currProposal and the unit row's state.
			if (currEvaluationInfo == null) {
				getDetailEvaluation(true);
			}
		} else if (msg.what == 105) {
			Bundle bundle = msg.getData();
			currEvaluationInfo = (GetProposalDetailEvaluationRetInfo.ProposalDetailEvaluationInfo) bundle
					.getSerializable("evaluationInfo");

			// Concatenating with "" makes setText take the text overload whatever type
			// getNpcProposalGn returns.
			txt_id.setText("" + currProposal.getNpcProposalGn());
			txt_name.setText(currProposal.getNpcProposalName());
			txt_unit.setText(currEvaluationInfo.getNPC_DEPUTIES_NAME());
			txt_unit_name.setText(currEvaluationInfo.getNPC_REPLY_TRANSACTOR());
			txt_tele.setText(currEvaluationInfo.getNPC_REPLY_TEL());
			txt_data.setText(currEvaluationInfo.getNPC_REPLY_DATE());
			txt_over.setText(currEvaluationInfo.getNPC_REPLY_STANDARD_NAME());
			txt_reply.setText(currEvaluationInfo.getNPC_REPLY_MODE_NAME());

			// All three sections are hidden first, then exactly one layout is chosen below.
			linear_add.setVisibility(View.GONE);
			linear_detail.setVisibility(View.GONE);
			btn_save.setVisibility(View.GONE);
			// A rate result of 0 shows the form and the save button. Any other value shows the
			// stored evaluation read-only.
			if (currEvaluationInfo.getNPC_REPLY_RATE_RESULT() == 0) {
				linear_add.setVisibility(View.VISIBLE);
				linear_detail.setVisibility(View.GONE);
				btn_save.setVisibility(View.VISIBLE);
			} else {
				linear_add.setVisibility(View.GONE);
				linear_detail.setVisibility(View.VISIBLE);
				btn_save.setVisibility(View.GONE);

				txt_result.setText(currEvaluationInfo.getNPC_REPLY_RATE_RESULT_NAME());
				txt_work.setText(currEvaluationInfo.getNPC_REPLY_RATE_ATTITUDE_NAME());
				txt_suggestion.setText(currEvaluationInfo.getNPC_REPLY_EVAL_CONTENT());
				// The evaluator line shows the proposer's name from currProposal, not a field of
				// the evaluation record.
				txt_suggestion_name.setText(currProposal.getNpcProposalName());
				txt_suggestion_data.setText(currEvaluationInfo.getNPC_REPLY_RATE_TIME());
				txt_situation.setText(currEvaluationInfo.getNPC_REPLY_EVAL_ORG_CONTENT());
				txt_situation_name.setText(currEvaluationInfo.getREPLY_MAN());
				txt_situation_data.setText(currEvaluationInfo.getNPC_REPLY_END_TIME());
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BaseActivity activity = mActivity.get();
		// Only a confirmed pick from the unit list is handled, and a cancelled list leaves the
		// current unit unchanged. The picked UnitInfo arrives under "PUSH_MESSAGE", and its name
		// replaces the unit text. The evaluation is then requested again, now sent with this unit.
		if (resultCode == Activity.RESULT_OK && requestCode == 106) {
			BaseActivity activity1 = mActivity.get();
			currEvaluationUnit = (GetProposalUnitListRetInfo.UnitInfo) data
					.getSerializableExtra("PUSH_MESSAGE");
			txt_unit.setText(currEvaluationUnit.getName());

			getDetailEvaluation(true);
		}
	}

	@Override
	protected void initMessageHandler() {

	}

	/**
	 * Returns null, and the handlers around it are empty: this fragment makes no requests of its
	 * own and routes all loading and saving through mCallBack messages.
	 */
	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException {
		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {

	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {

	}

}
