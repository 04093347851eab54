/*
 * Shows the edited version of a card under review and lets the user approve or reject it.
 * PersonalAuditFragmentActivity delivers the card through message 8 to onStateChanged, which fills
 * the views and selects each field whose edit flag is "1". The two buttons call auditPersonal with
 * run type 2 or 3, which starts request 87. On success the fragment sets RESULT_OK and finishes
 * the host, and the list screen reloads.
 */
package com.cyvadex.deputies.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalAuditDetailRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

public class PersonalAuditNewFragment extends BaseFragment {

    private LinearLayout linear_header;
    private ImageView img_header;
    private LinearLayout linear_name;
    private TextView txt_name;
    private LinearLayout linear_unit;
    private TextView txt_unit;
    private LinearLayout linear_tele;
    private TextView txt_tele;
    private LinearLayout linear_nation;
    private TextView txt_nation;
    private LinearLayout linear_birthday;
    private TextView txt_birthday;
    private LinearLayout linear_sex;
    private TextView txt_sex;
    private LinearLayout linear_job;
    private TextView txt_job;
    /**
     * This row holds the approve and reject buttons and is made visible in initView.
     * PersonalAuditOldFragment inflates the same layout and never touches it.
     */
    private LinearLayout linear_audit;
    private Button btn_audit;
    private Button btn_cancel;

    private View rootView;
    private RequestManager glideMng;

    private DeputiesAction action;
    private GetPersonalAuditDetailRetInfo.AuditInfo auditInfo;    //审核名片的信息
    /**
     * runType is kept in a field because the tap and request 87's background work run apart.
     * doInBackground reads the value stored by the last auditPersonal call.
     */
    private int runType; //2:审核通过, 3:审核拒绝

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.activity_personal_audit_old, container, false);
            return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        linear_header = rootView.findViewById(R.id.linear_header);
        img_header = rootView.findViewById(R.id.img_header);
        linear_name = rootView.findViewById(R.id.linear_name);
        txt_name = rootView.findViewById(R.id.txt_name);
        linear_unit = rootView.findViewById(R.id.linear_unit);
        txt_unit = rootView.findViewById(R.id.txt_unit);
        linear_tele = rootView.findViewById(R.id.linear_tele);
        txt_tele = rootView.findViewById(R.id.txt_tele);
        linear_nation = rootView.findViewById(R.id.linear_nation);
        txt_nation = rootView.findViewById(R.id.txt_nation);
        linear_birthday = rootView.findViewById(R.id.linear_birthday);
        txt_birthday = rootView.findViewById(R.id.txt_birthday);
        linear_sex = rootView.findViewById(R.id.linear_sex);
        txt_sex = rootView.findViewById(R.id.txt_sex);
        linear_job = rootView.findViewById(R.id.linear_job);
        txt_job = rootView.findViewById(R.id.txt_job);
        linear_audit = rootView.findViewById(R.id.linear_audit);
        btn_audit = rootView.findViewById(R.id.btn_audit);
        btn_cancel = rootView.findViewById(R.id.btn_cancel);
        linear_audit.setVisibility(View.VISIBLE);

        // Both the image loader and the request helper are tied to the host activity taken from
        // mActivity.
        glideMng = Glide.with(mActivity.get());
        action = new DeputiesAction(mActivity.get());

        // 2 approves and 3 rejects, matching the values noted on runType. Both go through
        // auditPersonal.
        btn_audit.setOnClickListener(view -> auditPersonal(2));
        btn_cancel.setOnClickListener(view -> auditPersonal(3));
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case 87:
                // Sends the contact id and alter id of the record received in message 8. A tap
                // before that message arrives is ignored in auditPersonal.
                return action.get_RddbDBXX_shenhe(eaApp.getCurUser(),
                        auditInfo.getUcml_contactoid(), auditInfo.getU_contact_alteroid(), runType);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if(result==null){
            return;
        }

        switch (requestCode) {
            case 87:
                CommonAsyncTaskRetInfoVO vo = (CommonAsyncTaskRetInfoVO) result;
                // On success the host closes with RESULT_OK, which makes PersonalAuditListActivity
                // reload from page 0. If the audit is refused, the screen stays open so the user
                // can read the message and try again.
                if(vo.isSucc()) {
                    mActivity.get().dismissProgressDialog(vo.getMsg());
                    mActivity.get().setResult(Activity.RESULT_OK);
                    mActivity.get().doFinish();
                }else {
                    mActivity.get().dismissProgressDialog(vo.getMsg());
                }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        switch (requestCode) {
            case 87:
                // A failed request 87 closes the dialog with a fixed text instead of a server
                // message.
                mActivity.get().dismissProgressDialog("审核失败");
        }
    }

    /**
     * Taps are ignored until message 8 has set auditInfo. onSuccess or onFailure for request 87
     * closes the dialog opened here.
     */
    private void auditPersonal(int runType){
        if (auditInfo == null) {
            return;
        }
        this.runType = runType;
        mActivity.get().showProgressDialog("");
        request(87, true);
    }

    @Override
    public void onStateChanged(Message msg) {
        if(msg != null && msg.what==8){
            Bundle bundle = msg.getData();
            // Only the first message 8 fills the views. Later ones, sent each time this page
            // becomes current, are ignored.
            if(auditInfo==null) {
                auditInfo = (GetPersonalAuditDetailRetInfo.AuditInfo) bundle.getSerializable("REQUEST");
                // A non-empty stored path goes through SealUserInfoManager.getPictureHeaderDir
                // before loading, and an empty one is passed to Glide unchanged. SOURCE caches the
                // downloaded original rather than the cropped result.
                String headerImg = auditInfo.getHeadportraitpath();
                if (!TextUtils.isEmpty(headerImg)) {
                    headerImg = SealUserInfoManager.getPictureHeaderDir(headerImg);
                }
                glideMng.load(headerImg).asBitmap().centerCrop().placeholder(R.drawable.header_default_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_header);
                txt_unit.setText(auditInfo.getOrgname_dbt());
                // Each "IsEdit" flag marks an edited field: "1" puts the view in its selected
                // state. equals is called on each flag, so every flag getter must return a value.
                txt_unit.setSelected(auditInfo.getOrgname_dbtIsEdit().equals("1"));

                txt_name.setText(auditInfo.getPersonname());
                txt_name.setSelected(auditInfo.getPersonnameIsEdit().equals("1"));

                txt_sex.setText(auditInfo.getSex());
                txt_sex.setSelected(auditInfo.getSexIsEdit().equals("1"));

                txt_tele.setText(auditInfo.getMobilephone());
                txt_tele.setSelected(auditInfo.getMobilephoneIsEdit().equals("1"));

                txt_birthday.setText(auditInfo.getBirthday());
                txt_birthday.setSelected(auditInfo.getBirthdayIsEdit().equals("1"));

                txt_nation.setText(auditInfo.getLnation());
                txt_nation.setSelected(auditInfo.getLnationIsEdit().equals("1"));
                txt_job.setText(auditInfo.getPresentoccupation());
                txt_job.setSelected(auditInfo.getPresentoccupationIsEdit().equals("1"));
            }
        }

    }
}
