/*
 * Shows the full record of one proposal. On message 8 it asks for the details once by sending
 * message 101 through mCallBack, and message 101 brings back detailInfo, which fills every field.
 * One shared click listener handles three views: it toggles an extra-details section, dials the
 * proposer's phone, or opens a popup for proposals flagged 1 by getNpcIsVip. initView must run
 * before message 101 is handled, because filling the fields uses the string arrays and views it
 * sets up.
 */
package com.cyvadex.deputies.activity.proposal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.component.ProposalNpcvipPopup;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

public class ProposalDetailFragment extends BaseFragment {

    private RelativeLayout linear_more;
    private TextView txt_more;
    private LinearLayout linear_detail;

    private TextView txt_id, txt_time, txt_type, txt_cppcc, txt_meeting, txt_name, txt_words, txt_data,
            txt_survey, txt_year, txt_communication, txt_reply, txt_public, txt_reason, txt_title, txt_content,
            txt_cc, txt_vip;

    /**
     * Empty until initView loads them from resources. Mode and year codes index them starting from
     * 1.
     */
    private String[] proposalModes = new String[] {};
    private String[] proposalYears = new String[] {};

    private View rootView;
    private GetProposalDetailRetInfo.ProposalDetailInfo detailInfo;

    private ProposalNpcvipPopup popup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.proposal_detail, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        linear_more = (RelativeLayout) rootView.findViewById(R.id.linear_more);
        txt_more = (TextView) rootView.findViewById(R.id.txt_more);
        linear_detail = (LinearLayout) rootView.findViewById(R.id.linear_detail);

        txt_id = (TextView) rootView.findViewById(R.id.txt_id);
        txt_time = (TextView) rootView.findViewById(R.id.txt_time);
        txt_type = (TextView) rootView.findViewById(R.id.txt_type);
        txt_cppcc = (TextView) rootView.findViewById(R.id.txt_cppcc);
        txt_meeting = (TextView) rootView.findViewById(R.id.txt_meeting);
        txt_name = (TextView) rootView.findViewById(R.id.txt_name);
        txt_words = (TextView) rootView.findViewById(R.id.txt_words);
        txt_data = (TextView) rootView.findViewById(R.id.txt_data);
        txt_public = (TextView) rootView.findViewById(R.id.txt_public);
        txt_reason = (TextView) rootView.findViewById(R.id.txt_reason);
        txt_survey = (TextView) rootView.findViewById(R.id.txt_survey);
        txt_year = (TextView) rootView.findViewById(R.id.txt_year);
        txt_communication = (TextView) rootView.findViewById(R.id.txt_communication);
        txt_reply = (TextView) rootView.findViewById(R.id.txt_reply);

        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        txt_content = (TextView) rootView.findViewById(R.id.txt_content);
        txt_cc = (TextView) rootView.findViewById(R.id.txt_cc);
        txt_vip = (TextView) rootView.findViewById(R.id.txt_vip);

        // The codes from the server are 1-based, so mode "2" is shown as proposalModes[1].
        proposalModes = mActivity.get().getResources().getStringArray(R.array.proposal_mode);
        proposalYears = mActivity.get().getResources().getStringArray(R.array.proposal_year);

        linear_more.setOnClickListener(myOnClickListener);
        txt_name.setOnClickListener(myOnClickListener);
        txt_vip.setOnClickListener(myOnClickListener);

        popup = new ProposalNpcvipPopup(mActivity.get());
        popup.setOnDismissListener(mActivity.get().onDismissListener);
    }

    // 拨打电话
    private void call(String telephone) {
        // An empty number shows a failure toast and opens nothing.
        if (TextUtils.isEmpty(telephone)) {
            CommonUtils.showToast(mActivity.get(), "拨打失败，手机号码格式有误", 0);
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still has to
        // place the call.
        Uri uri = Uri.parse("tel:" + telephone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * A single listener serves linear_more, txt_name and txt_vip, telling them apart by view id.
     */
    View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.linear_more:
                    // Each tap flips the extra section. The row's selected state and its label
                    // follow the new visibility.
                    if (linear_detail.getVisibility() == View.VISIBLE) {
                        linear_detail.setVisibility(View.GONE);
                        linear_more.setSelected(false);
                        txt_more.setText(R.string.proposal_detail_more);
                    } else {
                        linear_detail.setVisibility(View.VISIBLE);
                        linear_more.setSelected(true);
                        txt_more.setText(R.string.proposal_detail_more2);
                    }
                    break;
                case R.id.txt_name:
                    // Taps are ignored until message 101 has stored detailInfo, and when the phone
                    // field is empty.
                    if (detailInfo != null && !TextUtils.isEmpty(detailInfo.getNpcProposalTel())) {
                        call(detailInfo.getNpcProposalTel());
                    }

                    break;
                case R.id.txt_vip:
                    // Only a flag of 1 opens the popup. The activity window is dimmed to 0.5 alpha
                    // first, and the popup is centered over rootView with the loaded details.
                    if (detailInfo != null && detailInfo.getNpcIsVip() == 1) {
                        mActivity.get().setWindowAlpha(0.5f);
                        popup.setValue(detailInfo);
                        popup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    }
                    break;
            }
        }
    };

    /**
     * Sends message 101 with just the isShow flag. The details come back through onStateChanged.
     */
    private void getDetail(boolean islastEvaluation) {
        Message msg = new Message();
        msg.what = 101;// 获取提案详情
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", islastEvaluation);
        msg.setData(bundle);
        mCallBack.onChanged(msg);
    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg == null) {
            return;
        }

        if (msg.what == 8) {
            // Only the first message 8 requests details. Later ones do nothing once detailInfo is
            // set.
            if (detailInfo == null) {
                getDetail(true);
            }
        } else if (msg.what == 101) {
            Bundle bundle = msg.getData();
            detailInfo = (GetProposalDetailRetInfo.ProposalDetailInfo) bundle.getSerializable("detailInfo");
            txt_id.setText(detailInfo.getNpcProposalGn());
            txt_time.setText(detailInfo.getNpcFallDueName());
            txt_type.setText(detailInfo.getNpcProposalCategoryName());
            txt_cppcc.setText(detailInfo.getNpcDeputiesName());
            txt_meeting.setText(detailInfo.getNpcProposalCalssifyName());
            // Shows the name followed by the phone in full-width parentheses, the same number a
            // tap on this view dials.
            txt_name.setText(detailInfo.getNpcProposalName() + "（" + detailInfo.getNpcProposalTel() + "）");
            txt_words.setText(detailInfo.getNpcKeywordName());
            txt_data.setText(detailInfo.getCreateTime());

            txt_public.setText(detailInfo.getNpcProposalOpiinionName());

            // An opinion code of "1" hides the reason line, and any other code shows the reason
            // text.
            if (!detailInfo.getNpcProposalOpiinion().equals("1")) {
                txt_reason.setVisibility(View.VISIBLE);
                txt_reason.setText(detailInfo.getNpcProposalOpiinionContent());
            } else {
                txt_reason.setVisibility(View.GONE);
            }
            // Empty codes leave the text unchanged. Otherwise mode "3", for example, shows
            // proposalModes[2].
            if (!TextUtils.isEmpty(detailInfo.getNpcProposalMode())) {
                txt_survey.setText(proposalModes[Integer.parseInt(detailInfo.getNpcProposalMode()) - 1]);
            }

            if (!TextUtils.isEmpty(detailInfo.getNpcProposalYear())) {
                txt_year.setText(proposalYears[Integer.parseInt(detailInfo.getNpcProposalYear()) - 1]);
            }
            // A value of 0 is shown as "否" and any other value as "是". The reply flag below works
            // the same way.
            if (detailInfo.getNpcProposalCommunicate() == 0) {
                txt_communication.setText("否");
            } else {
                txt_communication.setText("是");
            }
            if (detailInfo.getNpcProposalAnswer() == 0) {
                txt_reply.setText("否");
            } else {
                txt_reply.setText("是");
            }
            txt_cc.setText(detailInfo.getSencondedName());

            txt_title.setText(detailInfo.getNpcProposalTitle());
            txt_vip.setText(detailInfo.getNpcIsVipName());
            // The content is parsed as HTML, so its markup is shown as styled text rather than raw
            // tags.
            txt_content.setText(Html.fromHtml(detailInfo.getNpcProposalContent()));
        }
    }

    @Override
    protected void initMessageHandler() {

    }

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
