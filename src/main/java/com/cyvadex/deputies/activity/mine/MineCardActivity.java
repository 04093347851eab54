/*
 * Shows a card of the current user's details. A single request (27) fetches the data in the
 * background, and onSuccess fills the header image and the text labels from the reply. The top bar
 * handles only the left image, which closes the screen. Two string templates are read once at
 * startup and filled by replacing their %% placeholder with values from the reply.
 */
package com.cyvadex.deputies.activity.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.webapi.vo.response.GetRddbInfoRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

/**
 *  代表证
 */
public class MineCardActivity extends BaseActivity {
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener=new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }
    };

    private TextView txt_city;
    private TextView txt_num;
    private ImageView img_header;
    private TextView txt_name;
    private TextView txt_sex;
    private TextView txt_birthday;
    private TextView txt_nation;
    private TextView txt_number;
    private TextView txt_unit;
    private TextView txt_time;
    private RequestManager glideMng;//图片管理器
    private DeputiesAction action;
    /**
     * Resource templates with a %% placeholder, which onSuccess replaces with the period id and
     * the card id respectively.
     */
    private String numStr;
    private String numberStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_card);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_elect_card);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        txt_city=(TextView)findViewById(R.id.txt_city);
        txt_num=(TextView)findViewById(R.id.txt_num);
        img_header=(ImageView) findViewById(R.id.img_header);
        txt_name= (TextView)findViewById(R.id.txt_name);
        txt_sex=(TextView)findViewById(R.id.txt_sex);
        txt_birthday=(TextView)findViewById(R.id.txt_birthday);
        txt_nation=(TextView)findViewById(R.id.txt_nation);
        txt_number=(TextView)findViewById(R.id.txt_number);
        txt_unit=(TextView)findViewById(R.id.txt_unit);
        txt_time=(TextView)findViewById(R.id.txt_time);
        numStr=getResources().getString(R.string.mine_card_num_txt);
        numberStr=getResources().getString(R.string.mine_card_number);
        // Glide.with(this) ties image loads to this activity's lifecycle, so pending loads are
        // cleared when it is destroyed.
        glideMng = Glide.with(this);
        action=new DeputiesAction(this);
        showProgressDialog("");
        request(27,true);
    }
    @Override
    protected void initMessageHandler() {

    }
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 27:
                // The current user is passed both as the caller and, through its user oid, as the
                // person whose details are fetched.
                return action.getReddDBXX(eaApp.getCurUser(),eaApp.getCurUser().getUcml_useroid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 27:
                    GetRddbInfoRetInfo retInfo=(GetRddbInfoRetInfo)result;
                    // The progress dialog is dismissed in both branches, on failure with the
                    // server message. When result is null this method does not touch it.
                    if(retInfo.isSucc()){
                        dismissProgressDialog("");
                        String headurl=retInfo.getHeadportraitpath();
                        // Loads the photo as a bitmap cropped to fill the view, showing the
                        // default header drawable until it arrives. SOURCE caching keeps the
                        // original downloaded data on disk rather than transformed versions.
                        glideMng.load(headurl)
                                .asBitmap()
                                .centerCrop()
                                .placeholder(R.drawable.header_default_img)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(img_header);
                        // String.replace swaps every literal %% occurrence. The replacement must
                        // be non-null, or it throws NullPointerException.
                        txt_num.setText(numStr.replace("%%",retInfo.getU_sys_periodoid()));
                        txt_name.setText(retInfo.getPersonname());
                        txt_sex.setText(retInfo.getSex());
                        txt_birthday.setText(retInfo.getBirthday());
                        txt_nation.setText(retInfo.getLnation());
                        txt_number.setText(numberStr.replace("%%",retInfo.getCardid()));
                    }else{
                        dismissProgressDialog(retInfo.getMsg());
                    }
                    break;
            }
        }
    }
}
