/*
 * Shows the details of one item received under the "huodong" intent extra. initView binds the
 * views and listeners, then issues request 7. doInBackground serves that request with
 * DeputiesAction.getHuodongDetail for the current user and the item's id, and onSuccess fills the
 * text fields and loads the QR image with Glide. Tapping the QR image opens it in a
 * PictureScanPopup, the scan button opens MoSaoActivity once camera permission is held, and the
 * three count rows open SignOrgListActivity. A push listener registered with ListenerManager
 * re-runs request 7 through m_handler when an alert of type "6" arrives, and onDestroy unregisters
 * it.
 */
package com.cyvadex.deputies.activity.home;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.util.PermissionsChecker;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.component.PictureScanPopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.listener.ListenerManager;
import com.cyvadex.rongcloud.chat.listener.UpdateUIListenner;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import io.rong.imlib.model.MessageContent;

/**
 * 活动签到
 */
public class SignDetailActivity extends BaseActivity{

    /**
     * Text views for the detail fields; the last three show the values returned by
     * getAllsumattendee, getAllsumattended and getAllsumattendout.
     */
    private TextView txt_name, txt_type, txt_organization, txt_start, txt_end, txt_address, txt_content, txt_yingdao, txt_shidao, txt_weidao;
    /**
     * Tappable rows around the three counts; each opens SignOrgListActivity through
     * myOnClickListener.
     */
    private RelativeLayout linear_weidao, linear_shidao, linear_yingdao;
    private ImageView img_qrcode, btn_sao;

    private PictureScanPopup picturePopup;
    /**
     * Item read from the "huodong" extra; its getU_activity_mainoid supplies the id for request 7,
     * and every screen opened from here receives it.
     */
    private GetHuodongListRetInfo.HuodongListItem curHuodong;
    /**
     * Last detail response, null until request 7 returns a non-null result, which is why the QR
     * click handler checks it for null.
     */
    private GetHuodongInfoRetInfo detailRetInf;
    private DeputiesAction action;

    //对于Activity的权限检测对象的实例
    private PermissionsChecker mPermissionsChecker;

    /**
     * Glide manager bound to this activity, used in onSuccess to load the QR image.
     */
    private RequestManager glideMng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_detail);

        initView();
    }

    private void initView() {
        // Read first because doInBackground needs curHuodong for request 7, which is started
        // further down this method.
        curHuodong = (GetHuodongListRetInfo.HuodongListItem)
                getIntent().getSerializableExtra("huodong");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.sign_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_type = (TextView) findViewById(R.id.txt_type);
        txt_organization = (TextView) findViewById(R.id.txt_organization);
        txt_start = (TextView) findViewById(R.id.txt_start);
        txt_end = (TextView) findViewById(R.id.txt_end);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_content = (TextView) findViewById(R.id.txt_content);
        txt_yingdao = (TextView) findViewById(R.id.txt_yingdao);
        txt_shidao = (TextView) findViewById(R.id.txt_shidao);
        txt_weidao = (TextView) findViewById(R.id.txt_weidao);
        linear_weidao = (RelativeLayout) findViewById(R.id.linear_weidao);
        linear_shidao = (RelativeLayout) findViewById(R.id.linear_shidao);
        linear_yingdao = (RelativeLayout) findViewById(R.id.linear_yingdao);
        img_qrcode = (ImageView) findViewById(R.id.img_qrcode);
        btn_sao = (ImageView) findViewById(R.id.btn_sao);
        // Registered here and unregistered in onDestroy, so push notifications stop reaching this
        // instance once it is destroyed.
        ListenerManager.getInstance().registerListtener(uiListenner);
        linear_weidao.setOnClickListener(myOnClickListener);
        linear_shidao.setOnClickListener(myOnClickListener);
        linear_yingdao.setOnClickListener(myOnClickListener);
        btn_sao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] PERMISSIONS = {Manifest.permission.CAMERA};
                // Camera permission must be held before MoSaoActivity opens; if it is missing,
                // startPermissionsActivity asks for it and this tap does not start the scan.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity(PERMISSIONS);
                } else {
                    doStartActivity(SignDetailActivity.this, MoSaoActivity.class, "huodong", curHuodong);
                }


            }
        });
        // Created after the scan listener is attached, which works because that listener only
        // reads it when tapped, after initView has returned.
        mPermissionsChecker = new PermissionsChecker(this);
        picturePopup = new PictureScanPopup(this);
        picturePopup.setOnDismissListener(onDismissListener);
        glideMng = Glide.with(this);
        action = new DeputiesAction(SignDetailActivity.this);
        // The dialog stays up until onSuccess dismisses it, with empty text on success or with the
        // server message on failure.
        showProgressDialog("");
        request(7, true);
        img_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does something only after a response with a non-empty QR string has arrived;
                // before then a tap has no effect.
                String qrUrl = detailRetInf == null ? null : detailRetInf.getQrcode();
                if (!TextUtils.isEmpty(qrUrl)) {
                    // The QR value goes through getPictureHeaderDir here just as in onSuccess, so
                    // the popup and the inline image use the same address.
                    qrUrl = SealUserInfoManager.getPictureHeaderDir(qrUrl);
                    // Dims the window to half opacity before the popup is shown centred over
                    // mContentView.
                    setWindowAlpha(0.5f);
                    picturePopup.setPicture(qrUrl);
                    picturePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only request code 7 is handled; any other code yields null, and onSuccess ignores a null
        // result.
        switch (requestCode) {
            case 7:
                return action.getHuodongDetail(eaApp.getCurUser(), curHuodong.getU_activity_mainoid());
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result leaves the views and detailRetInf untouched.
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case 7:
                // Stored before the success check, so a failed response also replaces the one the
                // QR click handler reads.
                detailRetInf = (GetHuodongInfoRetInfo) result;
                if (detailRetInf.isSucc()) {
                    dismissProgressDialog("");
                    txt_name.setText(detailRetInf.getTitle());
                    txt_type.setText(detailRetInf.getTypedesczw());
                    txt_organization.setText(detailRetInf.getOrgdept());
                    txt_start.setText(detailRetInf.getStarttime());
                    txt_end.setText(detailRetInf.getEndtime());
                    txt_address.setText(detailRetInf.getAddr());
                    // The content field is rendered with Html.fromHtml, so its markup is shown
                    // formatted rather than as raw text.
                    txt_content.setText(Html.fromHtml(detailRetInf.getContent()));
                    String yingdao = detailRetInf.getAllsumattendee();
                    String shidao = detailRetInf.getAllsumattended();
                    String weidao = detailRetInf.getAllsumattendout();
                    txt_yingdao.setText(yingdao);
                    txt_shidao.setText(shidao);
                    txt_weidao.setText(weidao);
                    String qrUrl = detailRetInf.getQrcode();
                    // Without a QR value the image view is hidden rather than left showing the
                    // placeholder.
                    if (!TextUtils.isEmpty(qrUrl)) {
                        qrUrl = SealUserInfoManager.getPictureHeaderDir(qrUrl);
                        // Loaded as a centre-cropped bitmap with the news placeholder shown
                        // meanwhile; DiskCacheStrategy.SOURCE keeps the downloaded source data in
                        // Glide's disk cache.
                        glideMng.load(qrUrl)
                                .asBitmap()
                                .centerCrop()
                                .placeholder(R.drawable.news_list_default_img)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(img_qrcode);
                    } else {
                        img_qrcode.setVisibility(View.GONE);
                    }
                } else {
                    // On failure the fields keep their earlier text and the dialog closes with the
                    // server message.
                    dismissProgressDialog(detailRetInf.getMsg());
                }
                break;
        }
    }


    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            // Only the left image button acts; it closes this screen through doFinish.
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

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each row opens the same SignOrgListActivity with curHuodong, and only the request
            // code differs: 0 for linear_weidao, 1 for linear_shidao, 2 for linear_yingdao.
            switch (view.getId()) {
                case R.id.linear_weidao:
                    doStartActivityForResult(SignDetailActivity.this, SignOrgListActivity.class, 0, "huodong", curHuodong);
                    break;
                case R.id.linear_shidao:
                    doStartActivityForResult(SignDetailActivity.this, SignOrgListActivity.class, 1, "huodong", curHuodong);
                    break;
                case R.id.linear_yingdao:
                    doStartActivityForResult(SignDetailActivity.this, SignOrgListActivity.class, 2, "huodong", curHuodong);
                    break;
            }

        }
    };

    /**
     * 监听通知信息
     */
    private UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyChatActivity(MessageContent messageContent) {

        }

        @Override
        public void notifyUIActivity(PushRetInfo info) {
            // Only alert type "6" leads to a reload; other alert types are ignored.
            String type = info.getAlerttype();
            if (type.equals("6")) {
                // The reload is posted to m_handler as what 1 instead of being started inside the
                // listener.
                Message m = new Message();
                m.what = 1;
                m_handler.sendMessage(m);
            }
        }
    };

    @Override
    protected void initMessageHandler() {
        m_handler = new MessageHandler() {
            @Override
            public void handleMessage(Message msg) {
                // Matches the what value posted by uiListenner; it shows the dialog and re-runs
                // request 7, refreshing the fields and counts.
                if (msg.what == 1) {
                    showProgressDialog("");
                    request(7, true);

                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        ListenerManager.getInstance().unRegisterListener(uiListenner);
    }
}
