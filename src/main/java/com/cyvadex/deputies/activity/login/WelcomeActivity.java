/*
 * Decides at start-up between a first-run guide and a timed splash screen, based on
 * util.isWelcome(). The guide shows two swipeable pages with a row of dot indicators that
 * GuidePageChangeListener keeps in step with the pager, and its start button leads to
 * LoginActivity. The splash waits in an AsyncTask, then autoLogin routes to LoginActivity,
 * GestureLoginActivity or MainActivity using the stored login preferences and the local user
 * table. Each route out of this screen calls doFinish, so it does not stay on the back stack.
 */
package com.cyvadex.deputies.activity.login;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvadex.common.library.db.controller.UserController;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.vo.vo.base.UserLoginPreferencesInfo;
import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;
import com.cyvadex.common.ui.util.StatusBarUtil;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.MainActivity;
import com.cyvadex.deputies.adapter.CommonViewpagerAdapter;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BaseActivity {
	//判断进入Guide或Welcome
	private boolean welcome;
	
	//轮播
	private ViewPager viewpager;
	//小图标
	private ImageView[] imageviews;
	private ViewGroup contentView;
	//引导页列表
	private ArrayList<View> pageViews;
	private CommonViewpagerAdapter adapter;
	private GuidePageChangeListener guidePageChangeListener;
	
	private UserLoginPreferencesInfo loginPreferencesInfo;
	private PushRetInfo pushInfo;
	private UserVo curUser;
	private UserController controller;
	
	/**
	 * Splash delay in milliseconds; initViewWelcome lowers it to 1 when the screen was opened from
	 * a push notification.
	 */
	private int stopTime = 2000;	// 默认休眠2秒
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//修改状体栏颜色为透明色
		StatusBarUtil.setTransparent(this);
		// The value picks both the layout and the matching init method, and each init method looks
		// up views that exist only in its own layout.
		welcome = util.isWelcome();
		//首次进入加载Guide
		if(!welcome){
			setContentView(R.layout.activity_guide);
			initViewGuide();
		}else{
			setContentView(R.layout.activity_welcome);
			initViewWelcome();
		}	
	}
	
	private void initViewWelcome() {
		//接收传递过来的值
		pushInfo = (PushRetInfo)getIntent().getSerializableExtra("push");
		// A non-null push payload is also carried on to MainActivity by autoLogin.
		if(pushInfo != null){
			//通知的跳转，时间可以短一点
			stopTime = 1;
		}
		
		loginPreferencesInfo = util.getLoginInfo();
		controller = new UserController(this);
		// The sleep runs off the main thread so the splash is not blocked, and onPostExecute then
		// calls autoLogin back on the main thread.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					Thread.sleep(stopTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				// 判断是否需要自动登陆
				autoLogin();	
			}
		}.execute();		
	}
	
	//自动登陆
	private void autoLogin() {
		// A pending version-update flag forces a fresh login, and the flag is cleared first so the
		// next launch takes the normal path.
		if(util.getBooleanValue("isUpdateVersion",false)){
			util.saveBooleanInfo("isUpdateVersion", false);
			doStartActivity(this, LoginActivity.class);
			doFinish();
		}else{
			String userId = loginPreferencesInfo.getSessionId();
			String dbname = loginPreferencesInfo.getUsername();
			// Looks up the cached user by the stored session id and username; a null result means
			// there is no saved session, and the user is sent to LoginActivity.
			curUser = controller.selectUser(userId, dbname);
			if(curUser != null){
				eaApp.setCurUser(curUser);
				// 连接融云服务器
				RongIM.connect(loginPreferencesInfo.getLoginToken(), new RongIMClient.ConnectCallback() {
					
					@Override
					public void onSuccess(String response) {
					}
					
					@Override
					public void onError(RongIMClient.ErrorCode e) {
					}
					
					@Override
					public void onTokenIncorrect() {
					}
				});
				//打开数据库，以便后面使用缓存数据
				SealUserInfoManager.getInstance().openDB();
				//跳转
				if(util.getIntegerValue("gesture_lock") == 1 && util.getIntegerValue("gesture_error_num") > 0){
					doStartActivity(this, GestureLoginActivity.class);
				}else{
					//跳转到MainActivity
					if(pushInfo != null){
						doStartActivity(this, MainActivity.class, "push", pushInfo);
					}else{
						doStartActivity(this, MainActivity.class);
					}
				}
				doFinish();
			}else{
				doStartActivity(this, LoginActivity.class);
				doFinish();
			}	
		}	
	}
	
	private void initViewGuide() {
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup group = (ViewGroup) findViewById(R.id.viewgroup);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		contentView = (ViewGroup)findViewById(R.id.linear_guide);
		pageViews = new ArrayList<View>();
		// Each page is inflated with the pager as its parent but is not attached to it, so its
		// layout params resolve while the adapter controls insertion.
		pageViews.add(inflater.inflate(R.layout.activity_guide_one, viewpager, false));
		pageViews.add(inflater.inflate(R.layout.activity_guide_two, viewpager, false));
		// There is one indicator per page. Index 0 starts selected to match the pager's first
		// page, and each indicator gets a right margin of size_10 to space out the row.
		imageviews = new ImageView[pageViews.size()];
		//初始化小图标
		for (int i = 0; i < pageViews.size(); i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0,getResources().getDimensionPixelSize(R.dimen.size_10), 0);
			
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(params);
			imageviews[i] = imageView;
			if (i == 0) {
				imageviews[i].setBackgroundResource(R.mipmap.guide_selected_img);
			} else {
				imageviews[i].setBackgroundResource(R.mipmap.guide_unselected_img);
			}
			group.addView(imageviews[i]);
		}
		
		adapter = new CommonViewpagerAdapter(this, pageViews);
		viewpager.setAdapter(adapter);
		guidePageChangeListener = new GuidePageChangeListener();
		viewpager.addOnPageChangeListener(guidePageChangeListener);
		((Button)pageViews.get(1).findViewById(R.id.btn_start)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doStartActivity(WelcomeActivity.this, LoginActivity.class);
				util.setFirstLogin();
				doFinish();
			}
		});
	}
	
	private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Repaints every indicator so the selected index gets the selected image and all
			// others get the unselected one. For example, selecting page 1 of 2 leaves
			// imageviews[1] selected and imageviews[0] unselected.
			for (int i = 0; i < imageviews.length; i++) {
				imageviews[arg0].setBackgroundResource(R.mipmap.guide_selected_img);
				if (arg0 != i) {
					imageviews[i].setBackgroundResource(R.mipmap.guide_unselected_img);
				}
			}
		}
	}
	
	@Override
	protected void initMessageHandler() {
	}
	
}
