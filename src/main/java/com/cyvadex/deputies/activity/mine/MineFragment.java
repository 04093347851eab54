/*
 * Builds a profile screen for the current user held by eaApp: it shows the name, unit and header
 * image, and shows or hides rows by user type. Taps on the rows open other activities. The exit
 * button opens a confirm popup. onCreateView inflates the layout, then initView binds the views
 * and listeners, creates glideMng and exitPopup, and only then calls setUserInfo, which needs
 * glideMng. Confirming exit, or having no current user when the view is built, stops push,
 * broadcasts "DEPUTIES_EXIT" and calls clear on the host activity. Only the confirmed path also
 * resets "InformationPush" to 0.
 */
package com.cyvadex.deputies.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.common.JpushUtil;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.broadcast.BroadcastManager;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

public class MineFragment extends BaseFragment {
	
	/**
	 * Inflated layout; initView looks up every child view in it, and the exit popup is shown
	 * anchored to it.
	 */
	private View rootView;

	private RelativeLayout linear_mine;
	private ImageView img_header, img_info_go;
	private TextView txt_username, txt_unit;
	private LinearLayout linear_elect_card, linear_collection, linear_memorandum, linear_help, linear_feedback, linear_setting, linear_about, linear_shenhe;
	private View linear_line_card, line_shenhe;
	private Button btn_exit;
	/**
	 * Created in initView before setUserInfo, which loads the header image through it.
	 */
	private RequestManager glideMng;
	/**
	 * Shared by the btn_exit click, which fills in its text and shows it, and by
	 * onExitAlertListener, which handles its OK.
	 */
	private AlertPopup exitPopup;

	@Override
	protected void initMessageHandler() {

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.activity_mine, container, false);
		initView();
		return rootView;
	}

	private void initView() {
		linear_mine = (RelativeLayout) rootView.findViewById(R.id.linear_mine);
		img_header = (ImageView) rootView.findViewById(R.id.img_header);
		txt_username = (TextView) rootView.findViewById(R.id.txt_username);
		txt_unit = (TextView) rootView.findViewById(R.id.txt_unit);
		img_info_go = (ImageView) rootView.findViewById(R.id.img_info_go);
		linear_elect_card = (LinearLayout) rootView.findViewById(R.id.linear_elect_card);
		linear_line_card = rootView.findViewById(R.id.linear_line_card);
		linear_collection = (LinearLayout) rootView.findViewById(R.id.linear_collection);
		linear_memorandum = (LinearLayout) rootView.findViewById(R.id.linear_memorandum);
		linear_help = (LinearLayout) rootView.findViewById(R.id.linear_help);
		linear_feedback = (LinearLayout) rootView.findViewById(R.id.linear_feedback);
		linear_setting = (LinearLayout) rootView.findViewById(R.id.linear_setting);
		linear_about = (LinearLayout) rootView.findViewById(R.id.linear_about);
		linear_shenhe = (LinearLayout) rootView.findViewById(R.id.linear_shenhe);
		line_shenhe = rootView.findViewById(R.id.line_shenhe);
		btn_exit = (Button) rootView.findViewById(R.id.btn_exit);

		// Every clickable row and the exit button share one listener, which dispatches on the view
		// id.
		linear_mine.setOnClickListener(myOnClickListener);
		linear_elect_card.setOnClickListener(myOnClickListener);
		linear_collection.setOnClickListener(myOnClickListener);
		linear_memorandum.setOnClickListener(myOnClickListener);
		linear_help.setOnClickListener(myOnClickListener);
		linear_feedback.setOnClickListener(myOnClickListener);
		linear_setting.setOnClickListener(myOnClickListener);
		linear_about.setOnClickListener(myOnClickListener);
		linear_shenhe.setOnClickListener(myOnClickListener);
		btn_exit.setOnClickListener(myOnClickListener);

		// Glide bound to the host activity, so image loads follow that activity's lifecycle.
		glideMng = Glide.with(mActivity.get());
		exitPopup = new AlertPopup(mActivity.get());
		exitPopup.setOnAlertListener(onExitAlertListener);
		exitPopup.setOnDismissListener(mActivity.get().onDismissListener);
		setUserInfo();
	}

	private void setUserInfo() {
		UserVo curUser = eaApp.getCurUser();
		if (curUser != null) {
			// The card row and its divider are hidden for every logged-in user, whatever the user
			// type.
			linear_elect_card.setVisibility(View.GONE);
			linear_line_card.setVisibility(View.GONE);
			// Assumes getUsertype and, for type "2", getCrcstringA are non-null; a null would
			// throw here. The shenhe row and its line are set visible only for type "2" with
			// CrcstringA "1"; in every other case they keep their layout visibility.
			if(curUser.getUsertype().equals("2")){
				img_info_go.setVisibility(View.GONE);
				if(curUser.getCrcstringA().equals("1")){
					linear_shenhe.setVisibility(View.VISIBLE);
					line_shenhe.setVisibility(View.VISIBLE);
				}
			}else{
				img_info_go.setVisibility(View.VISIBLE);
			}
			txt_username.setText(curUser.getPersonname());
			// Prefers the display name and falls back to getOrgjgname when it is null or ""; for
			// example, a display name of "" shows the org name.
			String unitName = "";
			if (!TextUtils.isEmpty(curUser.getOrgjgdisplayname())) {
				unitName = curUser.getOrgjgdisplayname();
			} else {
				unitName = curUser.getOrgjgname();
			}
			txt_unit.setText(unitName);
			String headportraitpath = curUser.getHeadportraitpath();
			// Only a non-empty path is turned into a full picture path by getPictureHeaderDir; a
			// null or empty path goes to Glide as is.
			if (!TextUtils.isEmpty(headportraitpath)) {
				headportraitpath = SealUserInfoManager.getPictureHeaderDir(headportraitpath);
			}
			// Decodes as a centre-cropped bitmap, shows header_default_img while loading, and
			// caches the source data on disk.
			glideMng.load(headportraitpath).asBitmap().centerCrop().placeholder(R.drawable.header_default_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_header);
		} else {
			// No logged-in user: stop push and exit
			JpushUtil.jpushStop(mActivity.get());
			// Same exit sequence as onExitAlertListener.onOk, but without resetting
			// "InformationPush".
			mActivity.get().runOnUiThread(new Runnable() {
				public void run() {
					BroadcastManager.getInstance(mActivity.get()).sendBroadcast("DEPUTIES_EXIT");
					mActivity.get().clear();
				}
			});
		}
	}

	@Override
	public void onStateChanged(Message message) {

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

	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.linear_mine:
				// Only usertype "1" opens PersonalActivity. A type other than "1" or "2" shows the
				// arrow in setUserInfo but does nothing on tap. Assumes a current user exists.
				if (eaApp.getCurUser().getUsertype().equals("1")) {
					mActivity.get().doStartActivity(mActivity.get(), PersonalActivity.class);
				}
				break;
			case R.id.linear_elect_card:
				mActivity.get().doStartActivity(mActivity.get(), MineCardActivity.class);
				break;
			case R.id.linear_collection:
				mActivity.get().doStartActivity(mActivity.get(), CollectionListActivity.class);
				break;
			case R.id.linear_memorandum:
				mActivity.get().doStartActivity(mActivity.get(), MemorandumListActivity.class);
				break;
			case R.id.linear_help:
				mActivity.get().doStartActivity(mActivity.get(), HelpActivity.class);
				break;
			case R.id.linear_setting:
				mActivity.get().doStartActivity(mActivity.get(), SettingActivity.class);
				break;
			case R.id.linear_about:
				mActivity.get().doStartActivity(mActivity.get(), AboutActivity.class);
				break;
			case R.id.linear_shenhe:
				mActivity.get().doStartActivity(mActivity.get(), PersonalAuditListActivity.class);
				break;
			case R.id.btn_exit:
				// Dims the host window to half opacity before the popup is centered over rootView.
				mActivity.get().setWindowAlpha(0.5f);
				exitPopup.setValue(getResources().getString(R.string.setting_exit));
				exitPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
				break;

			default:
				break;
			}
		}
	};

	private AlertPopup.OnAlertListener onExitAlertListener = new AlertPopup.OnAlertListener() {
		@Override
		public void onOk() {
			// Push is stopped first. The broadcast, the "InformationPush" reset and clear then run
			// in that order on the UI thread, so the value is saved before clear runs.
			JpushUtil.jpushStop(mActivity.get());
			mActivity.get().runOnUiThread(new Runnable() {
				public void run() {
					BroadcastManager.getInstance(mActivity.get()).sendBroadcast("DEPUTIES_EXIT");
					mActivity.get().util.saveIntegerInfo("InformationPush", 0);
					mActivity.get().clear();
				}
			});
		}
	};
}
