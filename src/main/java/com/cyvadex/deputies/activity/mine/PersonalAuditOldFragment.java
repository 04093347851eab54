/*
 * Shows the card as it stood before the edit, read-only, for comparison with
 * PersonalAuditNewFragment. It starts no requests of its own. Its only input is message 8 from
 * PersonalAuditFragmentActivity, which arrives the first time this page becomes current and
 * carries a GetRddbInfoRetInfo under "REQUEST". Unlike the edited card, it marks no field as
 * changed.
 */
package com.cyvadex.deputies.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.webapi.vo.response.GetRddbInfoRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

public class PersonalAuditOldFragment extends BaseFragment {
    private ImageView img_header;
    private TextView txt_name;
    private TextView txt_unit;
    private TextView txt_tele;
    private TextView txt_nation;
    private TextView txt_birthday;
    private TextView txt_sex;
    private TextView txt_job;

    private View rootView;
    private RequestManager glideMng;
    /**
     * This stays null until the first message 8. Once it is set, later messages no longer redraw
     * the views.
     */
    private GetRddbInfoRetInfo originalInfo;    //原始的名片信息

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
        img_header = rootView.findViewById(R.id.img_header);
        txt_name = rootView.findViewById(R.id.txt_name);
        txt_unit = rootView.findViewById(R.id.txt_unit);
        txt_tele = rootView.findViewById(R.id.txt_tele);
        txt_nation = rootView.findViewById(R.id.txt_nation);
        txt_birthday = rootView.findViewById(R.id.txt_birthday);
        txt_sex = rootView.findViewById(R.id.txt_sex);
        txt_job = rootView.findViewById(R.id.txt_job);

        // The loader is tied to the host activity from mActivity and is used only for the header
        // image.
        glideMng = Glide.with(mActivity.get());
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // This fragment uses no request codes, so there is nothing to run and the result callbacks
        // below are empty.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {

    }

    @Override
    public void onStateChanged(Message msg) {
        if(msg != null && msg.what==8){
            if(msg != null && msg.what==8){
                Bundle bundle = msg.getData();
                // The views are filled only once. The activity sends message 8 each time this page
                // is selected, and repeats are ignored.
                if(originalInfo==null) {
                    originalInfo = (GetRddbInfoRetInfo) bundle.getSerializable("REQUEST");
                    // As on the edited card, a non-empty path goes through
                    // SealUserInfoManager.getPictureHeaderDir before loading, and an empty one is
                    // passed unchanged.
                    String headerImg = originalInfo.getHeadportraitpath();
                    if (!TextUtils.isEmpty(headerImg)) {
                        headerImg = SealUserInfoManager.getPictureHeaderDir(headerImg);
                    }
                    glideMng.load(headerImg).asBitmap().centerCrop().placeholder(R.drawable.header_default_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_header);
                    txt_unit.setText(originalInfo.getOrgname_dbt());
                    txt_name.setText(originalInfo.getPersonname());
                    txt_sex.setText(originalInfo.getSex());
                    txt_tele.setText(originalInfo.getMobilephone());
                    txt_birthday.setText(originalInfo.getBirthday());
                    txt_nation.setText(originalInfo.getLnation());
                    txt_job.setText(originalInfo.getPresentoccupation());
                }
            }
        }
    }
}
