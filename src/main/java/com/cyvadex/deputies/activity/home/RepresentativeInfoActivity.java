/*
 * Shows the full record of one representative, chosen from a list and passed in as a serialized
 * item under the extra "item". initView reads that item, binds the views and starts a fetch tagged
 * 27. doInBackground uses the item's contact id for the fetch, and onSuccess stores the reply in
 * dbxxRetInfo, fills the text fields and loads the header and QR images through Glide. The click
 * handlers on both images and on the phone number read dbxxRetInfo, so they do nothing until a
 * non-null reply has been stored.
 */
package com.cyvadex.deputies.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.RegularValidUtil;
import com.cyvadex.common.library.webapi.vo.response.GetRddbInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.component.PictureScanPopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

public class RepresentativeInfoActivity extends BaseActivity {


	private TextView txt_unit,txt_name,txt_username,txt_num,txt_sex,txt_tele,txt_birthday,txt_nation,txt_party;
	private TextView txt_address,txt_place,txt_fulltime,txt_job,txt_incumbent,txt_career;
	private ImageView img_header,img_qrcode;
	private DeputiesAction action;
	/**
	 * Assigned in onSuccess before isSucc is checked, so it is non-null after any non-null reply,
	 * even a failed one. The click handlers guard only against null.
	 */
	private GetRddbInfoRetInfo dbxxRetInfo;
	/**
	 * Required: initView dereferences it at once for the title, so starting this screen without
	 * the "item" extra throws a NullPointerException.
	 */
	private GetRddbListDBXXRetInfo.RedDBXX dbxxItem;
    private RequestManager glideMng;
	private PictureScanPopup picturePopup;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_representative_info_detail);
		initView();
	}
	
	private void initView(){
		// Precondition: the caller must put a RedDBXX under "item". Its contact id is also what
		// doInBackground sends later.
		dbxxItem=(GetRddbListDBXXRetInfo.RedDBXX)getIntent().getSerializableExtra("item");
		
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(dbxxItem.getPersonname());
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		txt_unit=(TextView)findViewById(R.id.txt_unit);//所属机构
		txt_name=(TextView)findViewById(R.id.txt_name);//姓名
		txt_username=(TextView)findViewById(R.id.txt_username);//登录用户名
		txt_num=(TextView)findViewById(R.id.txt_num);//身份证号
		txt_sex=(TextView)findViewById(R.id.txt_sex);//性别
		txt_tele=(TextView)findViewById(R.id.txt_tele);//联系电话
		txt_birthday=(TextView)findViewById(R.id.txt_birthday);//出生年月
		txt_nation=(TextView)findViewById(R.id.txt_nation);//民族
		txt_party=(TextView)findViewById(R.id.txt_party);//政治面貌
		txt_address=(TextView)findViewById(R.id.txt_address);//户籍地址
		txt_place=(TextView)findViewById(R.id.txt_place);//入人大前任职

		txt_fulltime=(TextView)findViewById(R.id.txt_fulltime);//全日制学历
		txt_job=(TextView)findViewById(R.id.txt_job);//在职学历
		txt_incumbent=(TextView)findViewById(R.id.txt_incumbent);//现任职位
		txt_career=(TextView)findViewById(R.id.txt_career);//从事职业
		
		img_header=(ImageView)findViewById(R.id.img_header);//头像
		img_qrcode=(ImageView)findViewById(R.id.img_qrcode);//二维码
		
		picturePopup = new PictureScanPopup(this);
		picturePopup.setOnDismissListener(onDismissListener);
        glideMng= Glide.with(this);
        
		action=new DeputiesAction(this);
		
		// The dialog opened here is closed in onSuccess on both the success and the failure branch
		// of a non-null reply.
		showProgressDialog("");
		request(27,true);
		
		// Turns the stored QR path into a picture URL through getPictureHeaderDir, dims the window
		// to half alpha and shows the popup centred over the content view. An empty path does
		// nothing.
		img_qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dbxxRetInfo==null){
					return;
				}
				String saveloc=dbxxRetInfo.getQrcode();
				if(!TextUtils.isEmpty(saveloc)){
					String picurl=SealUserInfoManager.getPictureHeaderDir(saveloc);
					setWindowAlpha(0.5f);
					picturePopup.setPicture(picurl);
					picturePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
				}
			}
		});
		
		img_header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dbxxRetInfo==null){
					return;
				}
				String headportraitpath=dbxxRetInfo.getHeadportraitpath();
				if(!TextUtils.isEmpty(headportraitpath)){
					String picurl=SealUserInfoManager.getPictureHeaderDir(headportraitpath);
					setWindowAlpha(0.5f);
					picturePopup.setPicture(picurl);
					picturePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
				}
			}
		});
		
		// Tapping the number only dials when the fetched record has a non-empty mobile number;
		// call then checks its format.
		txt_tele.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dbxxRetInfo==null){
					return;
				}
				String tele=dbxxRetInfo.getMobilephone();
				if(!TextUtils.isEmpty(tele)){
					call(dbxxRetInfo.getMobilephone());
				}
			}
		});

	}


	/**
	 * Rejects empty or malformed numbers with a toast. Otherwise it opens the dialer through
	 * ACTION_DIAL with the number filled in, which does not place the call itself.
	 */
	private void call(String account){
		if(TextUtils.isEmpty(account) || !RegularValidUtil.isMobileNO(account)){
			CommonUtils.showToast(this, "拨打失败，手机号码格式有误", Toast.LENGTH_SHORT);
			return ;
		}
		Uri uri = Uri.parse("tel:"+account);
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Only code 27 is handled. Any other code yields null, which onSuccess ignores.
	 */
	@Override
	public Object doInBackground(int requestCode, String id)
			throws HttpException {
		switch (requestCode){
		case 27:
			return action.getReddDBXX(eaApp.getCurUser(), dbxxItem.getUcml_contactoid());
		}
		return null;
	}
	
	@Override
	public void onSuccess(int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		if(result == null){
			return ;
		}
		switch (requestCode){
		case 27:
			dbxxRetInfo=(GetRddbInfoRetInfo)result;
			if(dbxxRetInfo.isSucc()){
				dismissProgressDialog("");
				// Only a non-empty path is mapped to a URL; an empty or null path goes to Glide as
				// it is.
				String head=dbxxRetInfo.getHeadportraitpath();
				if(!TextUtils.isEmpty(head)){
					head=SealUserInfoManager.getPictureHeaderDir(head);
				}
                // SOURCE disk caching keeps the original downloaded data, and the placeholder
                // shows until the bitmap arrives.
                glideMng.load(head)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.drawable.header_default_img)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(img_header);
				txt_unit.setText(dbxxRetInfo.getOrgname_dbt());
				txt_name.setText(dbxxRetInfo.getPersonname());
				txt_username.setText(dbxxRetInfo.getUsr_login());
				txt_num.setText(dbxxRetInfo.getCardid());
				txt_sex.setText(dbxxRetInfo.getSex());
				txt_tele.setText(dbxxRetInfo.getMobilephone());
				txt_birthday.setText(dbxxRetInfo.getBirthday());
				txt_nation.setText(dbxxRetInfo.getLnation());
				txt_party.setText(dbxxRetInfo.getParty());
				txt_address.setText(dbxxRetInfo.getHomeaddress());
				txt_place.setText(dbxxRetInfo.getRecord());
				txt_fulltime.setText(dbxxRetInfo.getEducation());
				txt_job.setText(dbxxRetInfo.getZzeducation());
				txt_incumbent.setText(dbxxRetInfo.getPresentoccupation());
				txt_career.setText(dbxxRetInfo.getProfessionstructure());
				
				// With no QR path the view is hidden entirely rather than left showing a
				// placeholder.
				String qrcode=dbxxRetInfo.getQrcode();
				if(!TextUtils.isEmpty(qrcode)){
					String picurl=SealUserInfoManager.getPictureHeaderDir(qrcode);
			        glideMng.load(picurl)
			                .asBitmap()
			                .centerCrop()
			                .placeholder(R.drawable.news_list_default_img)
			                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
			                .into(img_qrcode);
				}else{
					img_qrcode.setVisibility(View.GONE);
				}
				
				
			} else {
				// On a failed reply the server message goes to dismissProgressDialog and the
				// fields stay unfilled.
				dismissProgressDialog(dbxxRetInfo.getMsg());
			}
						
			break;
		}
	}
	
	@Override
	protected void initMessageHandler(){	
		
	}
	
	/**
	 * Only the left image does anything: it closes the screen through doFinish.
	 */
	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener=new TopBarViewHolder.OnTopButtonClickedListener() {
		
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
}
