/*
 * Shows the reply a handling unit gave to a proposal and lets the user switch to another unit. A
 * code 8 message supplies menuInfo and currProposal, sets whether the unit row can be tapped, and,
 * if no reply is loaded yet, sends a code 102 message carrying currReplyUnit to the host. The
 * incoming code 102 message carries replyInfo, which fills every text view. Tapping the unit row
 * opens ProposalUnitActivity for result 103. The chosen unit is stored in currReplyUnit and the
 * reply is requested again for it. The click handler reads menuInfo, so a code 8 message must
 * arrive before the row is tapped.
 */
package com.cyvadex.deputies.activity.proposal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailMenuRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailReplyRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalUnitListRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

public class ProposalDetailReplyFragment extends BaseFragment {
    private View rootView;
    private TextView txt_unit;
    private TextView txt_public;
    private TextView txt_result;
    private TextView txt_company;
    private TextView txt_people;
    private TextView txt_title;
    private TextView txt_content;
    private TextView txt_name;
    private TextView txt_tele;
    private TextView txt_copy;
    private TextView txt_company_name;
    private RelativeLayout linear_unit;
    private ImageView img_down;
    /**
     * Null until the user picks a unit, so the first code 102 request carries null.
     */
    private GetProposalUnitListRetInfo.UnitInfo currReplyUnit;
    /**
     * Set only from code 8 messages; read by the unit row's click handler.
     */
    private GetProposalDetailMenuRetInfo.DetailMenuInfo menuInfo;
    private GetProposalDetailReplyRetInfo.ProposalDetailReplyInfo replyInfo;
    private GetProposalListRetInfo.ProposalInfo currProposal;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.proposal_detail_reply,container,false);
        initView();
        return rootView;
    }

    private void initView(){
        linear_unit = (RelativeLayout) rootView.findViewById(R.id.linear_unit);
        txt_unit = (TextView) rootView.findViewById(R.id.txt_unit);
        img_down = (ImageView) rootView.findViewById(R.id.img_down);
        txt_public = (TextView) rootView.findViewById(R.id.txt_public);
        txt_result = (TextView) rootView.findViewById(R.id.txt_result);
        txt_company = (TextView) rootView.findViewById(R.id.txt_company);
        txt_people = (TextView) rootView.findViewById(R.id.txt_people);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        txt_content = (TextView) rootView.findViewById(R.id.txt_content);
        txt_name = (TextView) rootView.findViewById(R.id.txt_name);
        txt_tele = (TextView) rootView.findViewById(R.id.txt_tele);
        txt_copy = (TextView) rootView.findViewById(R.id.txt_copy);
        txt_company_name = (TextView) rootView.findViewById(R.id.txt_company_name);

        linear_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unit name currently shown is passed to the picker as "REQUEST".
                String unitName = txt_unit.getText().toString();
                Intent intent = new Intent(mActivity.get(), ProposalUnitActivity.class);
                intent.putExtra("REQUEST",unitName);
                intent.putExtra("isAll",false);
                String typeName = "";

                // Menu code 2 or 3 selects which API method the picker queries; any other code
                // leaves typeName empty.
                if (menuInfo.getCode() == 2){
                    typeName = "ProposalApi.do?method=GetSpoinsorDpt";
                }else if (menuInfo.getCode() == 3){
                    typeName = "ProposalApi.do?method=GetSpoinsorDptAgain";
                }
                intent.putExtra("typeName",typeName);
                intent.putExtra("currProposal",currProposal);

                // Request code 103 is the one matched in onActivityResult.
                startActivityForResult(intent, 103);
            }
        });
    }

    /**
     * Sends a code 102 message with the isShow flag and the selected unit (null before any pick);
     * the code 102 branch of onStateChanged reads the answer under "replyInfo".
     */
    private void getDetailReply(boolean isShow){
        Message message = new Message();
        message.what = 102;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow",isShow);
        bundle.putSerializable("currReplyUnit",currReplyUnit);
        message.setData(bundle);
        mCallBack.onChanged(message);
    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            if (msg.what == 8) {
                Bundle bundle = msg.getData();
                menuInfo = (GetProposalDetailMenuRetInfo.DetailMenuInfo)bundle.getSerializable("menuInfo");
                currProposal = (GetProposalListRetInfo.ProposalInfo)bundle.getSerializable("currProposal");
                // NpcPgaMode "1" disables the unit row and hides its arrow; any other value
                // enables both. The value must be non-null because equals is called on it.
                if (currProposal.getNpcPgaMode().equals("1")){
                    linear_unit.setEnabled(false);
                    img_down.setVisibility(View.GONE);
                }else{
                    linear_unit.setEnabled(true);
                    img_down.setVisibility(View.VISIBLE);
                }
                // Requests the reply only once. Later code 8 messages only refresh menuInfo,
                // currProposal and the row's enabled state.
                if (replyInfo == null)
                    getDetailReply(true);
            }else if (msg.what == 102){
                Bundle bundle = msg.getData();
                replyInfo = (GetProposalDetailReplyRetInfo.ProposalDetailReplyInfo) bundle.getSerializable("replyInfo");
                // Shows the unit name followed by its type name in full-width parentheses, e.g.
                // name "A" and type "B" give "A（B）".
                txt_unit.setText(replyInfo.getNPC_DEPUTIES_NAME() + "（"+replyInfo.getNPC_DEPUTIES_TYPE_NAME()+"）");
                txt_public.setText(replyInfo.getNPC_REPLY_INFO_OPEN_NAME());
                txt_result.setText(replyInfo.getNPC_REPLY_STANDARD_NAME());
                txt_company_name.setText(replyInfo.getNPC_DEPUTIES_NAME());
                txt_company.setText(replyInfo.getNPC_REPLY_DOCUMENT_NUMBER());
                txt_people.setText(replyInfo.getNPC_REPLY_SIGNER());
                // Each '$' in the title becomes a line break, so "X$Y" shows on two lines.
                String title = replyInfo.getNPC_REPLY_TITLE().replace("$","\n");
                txt_title.setText(title);
                String content = replyInfo.getNPC_REPLY_CONTENT();
                // The reply content is parsed as HTML, so its markup is shown as formatting, not
                // as raw tags.
                txt_content.setText(Html.fromHtml(content));
                txt_name.setText(replyInfo.getNPC_REPLY_TRANSACTOR());
                txt_tele.setText(replyInfo.getNPC_REPLY_TEL());
                txt_copy.setText(replyInfo.getNPC_REPLY_CC());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity mActivityTemp = mActivity.get();
        // Only RESULT_OK is handled; a cancelled pick leaves currReplyUnit and the shown unit
        // unchanged.
        if(resultCode == Activity.RESULT_OK){
           BaseActivity mActivity = this.mActivity.get();
           switch (requestCode){
               case 103:
                   // The picked unit comes back under "PUSH_MESSAGE". Its bare name is shown at
                   // once, then replaced by the name-and-type text when the new reply arrives.
                   currReplyUnit = (GetProposalUnitListRetInfo.UnitInfo)data.getSerializableExtra("PUSH_MESSAGE");
                   txt_unit.setText(currReplyUnit.getName());
                   getDetailReply(true);
                   break;
           }

        }
    }

    /**
     * Returns null because this fragment issues no requests itself; data comes through
     * onStateChanged.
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

    @Override
    protected void initMessageHandler() {

    }
}
