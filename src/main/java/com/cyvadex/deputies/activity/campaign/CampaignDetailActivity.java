/*
 * Shows one huodong's details and lets the user join or cancel, toggle its condition, delete it,
 * edit it or open attendee lists. initView binds the views, shows or hides controls by user type,
 * and sends request 7 to load the detail by the id of the item passed in the intent. Each code
 * passed to request() has a case in doInBackground, which calls DeputiesAction, and a matching
 * case in onSuccess, which updates the screen. The loaded detail is kept in detailRetInf, and the
 * later requests and click handlers read from it. Successful delete, join and condition changes
 * end the screen with RESULT_OK, while results from the edit screen and two of the list screens
 * trigger a reload.
 */
package com.cyvadex.deputies.activity.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.home.SignOrgListActivity;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

public class CampaignDetailActivity extends BaseActivity {
    private int flag;
    private Button btn_join, btn_complete, btn_delete;
    private TextView txt_name, txt_type, txt_organization, txt_start, txt_end, txt_address, txt_flag, txt_num, txt_content, txt_yingdao, txt_yaoqing, txt_baoming, txt_shidao, txt_weidao;
    private LinearLayout linear_num, linear_personnel;
    private RelativeLayout linear_yingdao, linear_yaoqing, linear_baoming, linear_shidao, linear_weidao;
    private ImageView img_sign;
    private DeputiesAction action;
    /**
     * Read only in initView to choose the title; the requestCode parameters of doInBackground,
     * onSuccess and onActivityResult hide this field inside those methods.
     */
    private int requestCode;
    /**
     * Supplies the activity id for request 7, so it must be present in the intent before the first
     * load.
     */
    private GetHuodongListRetInfo.HuodongListItem curHuodong;
    /**
     * Stays null until the first successful request 7; case 76 in onSuccess later changes its
     * condition in place.
     */
    private GetHuodongInfoRetInfo detailRetInf;
    private AlertPopup deletePopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_detail);
        initView();
    }
    
    /**
     * 初始化界面
     */
    private void initView() {
    	// Missing extras default to 0, so only an explicit value of 16 selects the alternative
    	// title below.
    	requestCode = getIntent().getIntExtra("PUSH_MESSAGE", 0);
    	curHuodong = (GetHuodongListRetInfo.HuodongListItem) getIntent().getSerializableExtra("huodong");
        flag = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        
        topBar = new TopBarViewHolder(this);
        if(requestCode == 16){
        	topBar.setTitleContent(R.string.resumption_title);
        }else{
        	topBar.setTitleContent(R.string.add_campaign_detail_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
    	
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_type = (TextView) findViewById(R.id.txt_type);
        txt_organization = (TextView) findViewById(R.id.txt_organization);
        txt_start = (TextView) findViewById(R.id.txt_start);
        txt_end = (TextView) findViewById(R.id.txt_end);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_flag = (TextView) findViewById(R.id.txt_flag);
        linear_num = (LinearLayout) findViewById(R.id.linear_num);
        txt_num = (TextView) findViewById(R.id.txt_num);
        txt_content = (TextView) findViewById(R.id.txt_content);
        btn_join = (Button) findViewById(R.id.btn_join);
        btn_complete = (Button) findViewById(R.id.btn_complete);
        btn_delete = (Button) findViewById(R.id.btn_delete);
        linear_personnel = (LinearLayout) findViewById(R.id.linear_personnel);
        linear_yingdao = (RelativeLayout) findViewById(R.id.linear_yingdao);
        txt_yingdao = (TextView)findViewById(R.id.txt_yingdao);
        linear_yaoqing = (RelativeLayout) findViewById(R.id.linear_yaoqing);
        txt_yaoqing = (TextView)findViewById(R.id.txt_yaoqing);
        linear_baoming = (RelativeLayout) findViewById(R.id.linear_baoming);
        txt_baoming = (TextView)findViewById(R.id.txt_baoming);
        linear_shidao = (RelativeLayout) findViewById(R.id.linear_shidao);
        txt_shidao = (TextView)findViewById(R.id.txt_shidao);
        linear_weidao = (RelativeLayout) findViewById(R.id.linear_weidao);
        txt_weidao = (TextView)findViewById(R.id.txt_weidao);
        img_sign = (ImageView)findViewById(R.id.img_sign);
        
        linear_yingdao.setOnClickListener(myOnClickListener);
        linear_yaoqing.setOnClickListener(myOnClickListener);
        linear_baoming.setOnClickListener(myOnClickListener);
        linear_shidao.setOnClickListener(myOnClickListener);
        linear_weidao.setOnClickListener(myOnClickListener);
        btn_complete.setOnClickListener(myOnClickListener);
        btn_join.setOnClickListener(myOnClickListener);
        btn_delete.setOnClickListener(myOnClickListener);
        
    	// Only user types "1" and "2" change the layout here; any other type keeps the layout's
    	// own visibility. For type "1", onSuccess may show btn_join again once the detail is
    	// loaded.
    	if (eaApp.getCurUser().getUsertype().equals("1")) {
            linear_personnel.setVisibility(View.GONE);
            btn_join.setVisibility(View.GONE);
        } else if (eaApp.getCurUser().getUsertype().equals("2")) {
        	linear_personnel.setVisibility(View.VISIBLE);
            btn_join.setVisibility(View.GONE);
        }
    	
    	// One popup is built here and reused for every delete click; confirming it is what sends
    	// request 9.
    	deletePopup = new AlertPopup(this);
    	deletePopup.setOnAlertListener(onDeleteListener);
    	deletePopup.setOnDismissListener(onDismissListener);
    	
    	action = new DeputiesAction(this);
        // The progress dialog is dismissed in onSuccess case 7, on both success and failure.
        showProgressDialog("");
        request(7, true);
    }
    
    /**
     * 删除操作
     */
    private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            deletePopup.dismiss();
            showProgressDialog("");
            request(9, true);
        }
    };
    
    /**
     * 按钮点击事件
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.linear_yingdao://应到
                	if(detailRetInf != null && !"0人".equals(detailRetInf.getAllsumattendee())){
                		doStartActivityForResult(CampaignDetailActivity.this, SignOrgListActivity.class, 2, "detail", detailRetInf);
                	}
                    break;
                case R.id.linear_yaoqing://邀请
                	if(detailRetInf != null && !"0人".equals(detailRetInf.getAttendeesum())){
                		doStartActivityForResult(CampaignDetailActivity.this, SignOrgListActivity.class, 3, "detail", detailRetInf);
                	}
                    break;
                case R.id.linear_baoming://报名
                	if(detailRetInf != null && !"0人".equals(detailRetInf.getAttendefsum())){
                		doStartActivityForResult(CampaignDetailActivity.this, SignOrgListActivity.class, 4, "detail", detailRetInf);
                	}
                    break;
                case R.id.linear_shidao://实到
                	if(detailRetInf != null && !"0人".equals(detailRetInf.getAllsumattended())){
                		doStartActivityForResult(CampaignDetailActivity.this, SignOrgListActivity.class, 1, "detail", detailRetInf);
                	}
                    break;
                case R.id.linear_weidao://未到
                	if(detailRetInf != null && !"0人".equals(detailRetInf.getAllsumattendout())){
                		doStartActivityForResult(CampaignDetailActivity.this, SignOrgListActivity.class, 0, "detail", detailRetInf);
                	}
                    break;
                case R.id.btn_join://参加
                	// Whether this joins or cancels is decided in doInBackground case 13 from the
                	// stored flags, not from the button text.
                	showProgressDialog("");
        			request(13,true);
                    break;
                case R.id.btn_complete://完结
                	showProgressDialog("");
                	request(76,true);
                	break;
                case R.id.btn_delete://删除
                	// The window is dimmed before the popup is shown.
                	setWindowAlpha(0.5f);
                    deletePopup.setValue(getResources().getString(R.string.campaign_manager_delete_hint));
                    deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                	break;

            }
        }
    };
    
    @Override
    protected void initMessageHandler() {
    	
    }

    /**
     * Only the left image, which closes the screen, and the right text react to taps; the other
     * callbacks do nothing.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
		@Override
		public void onLeftImgClicked() {
			doFinish();
		}
		@Override
		public void onRightImgClicked() {
			
		}
		@Override
		public void onTitleClicked() {
			
		}
		@Override
		public void onLeftTxtClicked() {
		
		}
		@Override
		public void onRightTextClicked() {
			// Uses the same creator and "app" version test that sets the right text in onSuccess,
			// so a tap on a blank right text does nothing. Request code 5 makes onActivityResult
			// reload the detail after a successful edit.
			if (detailRetInf.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid()) && detailRetInf.getVersion().equals("app")) {
				doStartActivityForResult(CampaignDetailActivity.this, AddCampaignActivity.class,5, "detailInfo", detailRetInf);
			}
		}
	};

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 7://获取活动详情
            	return action.getHuodongDetail(eaApp.getCurUser(), curHuodong.getU_activity_mainoid());
            case 9://删除活动
            	return action.deleteHuodong(eaApp.getCurUser(), detailRetInf.getU_activity_mainoid());
            case 13://参与活动
                // status is "0" only when isyingyao is 0 and isbaoming is 1. Every other pair,
                // including values outside the listed branches, sends "1". For example, flags 0
                // and 1 send "0", which matches the cancel label set on btn_join in onSuccess.
                String status = "1";
                int isYaoqing = detailRetInf.getIsyingyao();
                int isBaoming = detailRetInf.getIsbaoming();
                if (isYaoqing == 0 && isBaoming == 0) {//未邀请未报名
                    status = "1";
                } else if (isYaoqing == 0 && isBaoming == 1) {//未邀请已报名（代表取消报名）
                    status = "0";
                } else if (isYaoqing == 1) {//已邀请
                    status = "1";
                }
                return action.joinHuodong(eaApp.getCurUser(), detailRetInf.getU_activity_mainoid(), status);
            case 76:
            	// The local copy is flipped before it is sent, so "1" goes out as "2", "2" goes
            	// out as "1", and any other value is sent unchanged. detailRetInf itself is only
            	// updated in onSuccess after the server accepts the change.
            	String condition = detailRetInf.getCondition();
            	if(condition.equals("1")){
            		condition = "2";
            	}else if(condition.equals("2")){
            		condition = "1";
            	}
            	return action.updateCondition(eaApp.getCurUser(), detailRetInf.getU_activity_mainoid(),condition);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The base class handles the result first, and results that are null skip every case
        // below.
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 7://获取活动详情
                	// The response is stored only after isSucc() is checked, so a failed load keeps
                	// the earlier detail. The click handlers and requests 9, 13 and 76 all read
                	// this field and assume a loaded detail.
                	GetHuodongInfoRetInfo detailRet = (GetHuodongInfoRetInfo)result;
                	if(detailRet.isSucc()){
                		detailRetInf = detailRet;
                		dismissProgressDialog("");
                		txt_name.setText(detailRetInf.getTitle());
                    	txt_type.setText(detailRetInf.getTypedesczw());
                    	txt_organization.setText(detailRetInf.getOrgdept());
                    	txt_start.setText(detailRetInf.getStarttime());
                    	txt_end.setText(detailRetInf.getEndtime());
                    	txt_address.setText(detailRetInf.getAddr());
                    	// par controls both the flag text and whether the count row can appear.
                    	// For example, par 1 with a sum of 0 still hides the row.
                    	int par = detailRetInf.getIsparticipation();
                    	
                    	if(par == 1){
                    		txt_flag.setText(getResources().getString(R.string.dialog_add_campaign_flag_yes));
                    		int num = detailRetInf.getParticipationsum();
						    if (num > 0) {
						        linear_num.setVisibility(View.VISIBLE);
						        txt_num.setText(num + "");
						    } else {
						        linear_num.setVisibility(View.GONE);
						    }
                        } else {
                            txt_flag.setText(getResources().getString(R.string.dialog_add_campaign_flag_no));
                            linear_num.setVisibility(View.GONE);
                        }
                        
                        // The content is treated as HTML markup, so tags in it are rendered rather
                        // than shown as text.
                        txt_content.setText(Html.fromHtml(detailRetInf.getContent()));
                        
                        String stutas = detailRetInf.getCondition();
                        // Type "1" users get the join button and sign icon, while every other type
                        // gets the counts, delete, edit and complete controls.
                        if (eaApp.getCurUser().getUsertype().equals("1")) {
					        int isyaoqing = detailRetInf.getIsyingyao();
					        int isbaoming = detailRetInf.getIsbaoming();
					        // The join button only appears while the condition is "1" and
					        // participation is on. When isyingyao is 1, it stays hidden as set in
					        // initView.
					        if(stutas.equals("1") && par == 1){//进行中
					        	if (isyaoqing == 0 && isbaoming == 0) {//未邀请未报名
					                btn_join.setVisibility(View.VISIBLE);
					                btn_join.setText(R.string.campaign_detail_join_btn);
					            } else if (isyaoqing == 0 && isbaoming == 1) {//报名
					            	btn_join.setVisibility(View.VISIBLE);
					                btn_join.setText(R.string.campaign_detail_join_cancel_btn);
					            }
					        }
					        
					        // The icon is only ever made visible, never hidden again, so a reload
					        // keeps it shown once set.
					        if(detailRetInf.getIsqiandao().equals("1")){
					        	img_sign.setVisibility(View.VISIBLE);
					        }
					    }else{
					    	// The counts are shown exactly as the server formats them, which is
					    	// why the click handlers compare against the text "0人".
					    	txt_yingdao.setText(detailRetInf.getAllsumattendee());
					    	txt_yaoqing.setText(detailRetInf.getAttendeesum());
					    	txt_baoming.setText(detailRetInf.getAttendefsum());
					    	txt_shidao.setText(detailRetInf.getAllsumattended());
					    	txt_weidao.setText(detailRetInf.getAllsumattendout());
					    	
					    	// Only the creator gets the delete button, and only creators of "app"
					    	// version items get the right-text edit entry.
					    	if(detailRetInf.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())){
					    		btn_delete.setVisibility(View.VISIBLE);
					    		if (detailRetInf.getVersion().equals("app")) {
                                topBar.setRightTextContent(R.string.add_campaign_detail_update);
					    		}
					    	}
					    	
					    	// A condition other than "1" or "2" leaves btn_complete in its layout
					    	// state.
					    	if(stutas.equals("1")){//进行中
					    		btn_complete.setText(R.string.campaign_detail_complete_btn);
					    		btn_complete.setVisibility(View.VISIBLE);
					    	}else if(stutas.equals("2")){//已完结
					    		btn_complete.setText(R.string.campaign_detail_complete_cancel_btn);
					    		btn_complete.setVisibility(View.VISIBLE);
					    	}
					    }
                	}else{
                		dismissProgressDialog(detailRet.getMsg());
                	}
                	break;
                case 9://删除活动
                	// On success the screen closes with RESULT_OK so the caller can refresh. On
                	// failure the message is shown and the screen stays open.
                	CommonAsyncTaskRetInfoVO delRet = (CommonAsyncTaskRetInfoVO)result;
                	if(delRet.isSucc()){
                		dismissProgressDialog(delRet.getMsg());
                		setResult(RESULT_OK);
                		doFinish();
                	}else{
                		dismissProgressDialog(delRet.getMsg());
                	}
                	break;
                case 13://参与活动
                	// Hiding btn_join just before finishing keeps it from being tapped again while
                	// the screen closes.
                	CommonAsyncTaskRetInfoVO retInf = (CommonAsyncTaskRetInfoVO)result;
                	if(retInf.isSucc()){
                		dismissProgressDialog(retInf.getMsg());
                		btn_join.setVisibility(View.GONE);
                		setResult(RESULT_OK);
                		doFinish();
                	}else{
                		dismissProgressDialog(retInf.getMsg());
                	}
                	break;
                case 76://活动结束
                	// The stored condition is flipped the same way doInBackground flipped the
                	// value it sent, so the local detail matches the server. The button label is
                	// then set from the new value.
                	CommonAsyncTaskRetInfoVO updateRet = (CommonAsyncTaskRetInfoVO)result;
                	if(updateRet.isSucc()){
                		dismissProgressDialog("");
                		
                		String c = detailRetInf.getCondition();
		            	if(c.equals("1")){
		            		detailRetInf.setCondition("2");
		            	}else if(c.equals("2")){
		            		detailRetInf.setCondition("1");
		            	}
		            	if(detailRetInf.getCondition().equals("1")){
		            		btn_complete.setText(R.string.campaign_detail_complete_btn);
		            	}else if(detailRetInf.getCondition().equals("2")){
		            		btn_complete.setText(R.string.campaign_detail_complete_cancel_btn);
		            	}
                		
                		// The "flag" extra set to true tells the caller that the condition
                		// changed, as opposed to the plain RESULT_OK from delete or join.
                		Intent complete = new Intent();
						complete.putExtra("flag", true);
						setResult(RESULT_OK, complete);
                		doFinish();
                	}else{
                		dismissProgressDialog(updateRet.getMsg());
                	}
            }
        }
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
		    switch (requestCode) {
		    case 0://未到
		    case 1://实到
		    	// This reload runs without showProgressDialog, unlike the first load in initView.
		    	request(7, true);//获取活动详情
		        break;
		    case 5:
			request(7, true);//获取活动详情
			break;
		    }
		}
	 }
}
