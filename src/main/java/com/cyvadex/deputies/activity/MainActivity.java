package com.cyvadex.deputies.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.cyvadex.common.library.webapi.vo.response.GetHomeNumRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetVersionInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;
import com.cyvadex.common.ui.component.BottomBarViewHolder;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.util.PermissionsChecker;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.campaign.AddCampaignActivity;
import com.cyvadex.deputies.activity.home.HomeFragment;
import com.cyvadex.deputies.activity.home.InformationListActivity;
import com.cyvadex.deputies.activity.home.MoSaoActivity;
import com.cyvadex.deputies.activity.live.MeetingLiveListActivity;
import com.cyvadex.deputies.activity.login.LoginActivity;
import com.cyvadex.deputies.activity.mine.MineFragment;
import com.cyvadex.deputies.activity.news.NewsDetailActivity;
import com.cyvadex.deputies.activity.resumption.AddResumptionActivity;
import com.cyvadex.deputies.common.BadgeUtil;
import com.cyvadex.deputies.component.VersionUpdatePopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.base.BaseFregmentActivity;
import com.cyvadex.rongcloud.chat.listener.ListenerManager;
import com.cyvadex.rongcloud.chat.listener.UpdateUIListenner;
import com.cyvadex.rongcloud.chat.message.CustomerContactNotificationMessage;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.server.widget.LoadDialog;
import com.cyvadex.rongcloud.chat.ui.activity.NewFriendListActivity;
import com.cyvadex.rongcloud.chat.ui.activity.SealSearchActivity;
import com.cyvadex.rongcloud.chat.ui.adapter.ConversationListAdapterEx;
import com.cyvadex.rongcloud.chat.ui.fragment.ContactsFragment;
import com.cyvadex.rongcloud.chat.ui.widget.MorePopWindow;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.push.RongPushClient;
import io.rong.push.common.RongException;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFregmentActivity implements BaseFragment.CallBacks, IUnReadMessageObserver
{
	private String TAG = "MainActivity";
	private BottomBarViewHolder bottomBarViewHolder;
	private FragmentManager fragmentManager;
	private List<Fragment> fragmentList = null;
	private HomeFragment homeFragment;
	private ConversationListFragment mConversationListFragment = null;
	private Conversation.ConversationType[] mConversationsTypes = null;
	private MineFragment mineFragment;
	private int currentTabIndex = 0;

	private DeputiesAction action;
	private PermissionsChecker mPermissionsChecker;



	private GetVersionInfoRetInfo versionInfo;
	private String systemnumber;


	private PushRetInfo pushInfo;


	private BottomBarViewHolder.OnBottomButtonClickedListener bottomButtonClickedListener= new BottomBarViewHolder.OnBottomButtonClickedListener(){
		@Override
		public void onHomeClicked() {
			//首页
			currentTabIndex = 0;
			// Refreshes the home badge before the tab switch so the title bar shows the current
			// count.
			bottomBarViewHolder.setHomeNumber(util.getBadgeNum());
			switchFragment(currentTabIndex);
		}

		@Override
		public void onNewsClicked() {
			//通知
			currentTabIndex = 1;
			switchFragment(currentTabIndex);
		}

		@Override
		public void onContactsClicked() {
			//联系人
			currentTabIndex = 2;
			switchFragment(currentTabIndex);
			// Notifies the contacts fragment with code 8 after it has been made visible.
			sendContactsMsg(8);
		}

		@Override
		public void onMineClicked() {
			//个人资料
			currentTabIndex = 3;
			switchFragment(currentTabIndex);
		}

		@Override
		public void onAddClicked() {
			//添加活动或者上会
			if (eaApp.getCurUser().getUsertype().equals("1")){
				//委员上会
				doStartActivity(MainActivity.this,AddResumptionActivity.class);
			}else if (eaApp.getCurUser().getUsertype().equals("2")){
				//代表活动
				doStartActivityForResult(MainActivity.this,AddCampaignActivity.class,5,8209);
			}
		}
	};

	private VersionUpdatePopup.OnVersionUpdateListener onUpdateAlertListener = new VersionUpdatePopup.OnVersionUpdateListener(){
		@Override
		public void onOk() {
			// Records that the user accepted, then opens the active download path in a viewer.
			util.saveBooleanInfo("isUpdateVersion",true);
			Uri uri = Uri.parse(versionInfo.getActivepath());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}

		@Override
		public void onCancel() {

		}
	};
	private void changeTitleState(){
		switch (currentTabIndex){
			case 0://首页

				topBar.setLeftImgVisibility(View.GONE);
				topBar.changeRightImgDrawable(R.mipmap.news_right_icon);
				topBar.setRightNum(util.getBadgeNum());
				Drawable drawable = getResources().getDrawable(R.mipmap.home_title_icon_img);
				topBar.setTitleContent(R.string.home_title,drawable);
				break;
			case 1://信息
				topBar.setTitleContent(R.string.common_bottom_news);
				topBar.changeLeftImgDrawable(R.drawable.news_search_img);
				topBar.changeRightImgDrawable(R.drawable.main_activtiy_add_normal);
				topBar.setRightNum(0);
				// Needs initConversationList to have run first, otherwise this field is still
				// null.
				mConversationListFragment.onRestoreUI();
				break;
			case 2:
				topBar.setTitleContent(R.string.common_bottom_contacts);
				topBar.setLeftImgVisibility(View.GONE);
				topBar.changeRightImgDrawable(R.drawable.main_activtiy_add_normal);
				topBar.setRightNum(0);
				break;
		case 3:
			topBar.setTitleContent(R.string.common_bottom_mine);
			topBar.setLeftImgVisibility(View.GONE);

			topBar.setRightNum(0);
			// Only user type "1" gets the QR-code button; all other types have the right image
			// hidden.
			if (eaApp.getCurUser().getUsertype().equals("1")){
				topBar.changeRightImgDrawable(R.drawable.qrcode_img);
				topBar.setLeftImgVisibility(View.GONE);
			}else {
				topBar.setRightImgVisibility(View.GONE);
				topBar.setLeftImgVisibility(View.GONE);
			}

			break;
	}
}

	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		action = new DeputiesAction(MainActivity.this);

		try {
			// A manifest check failure is only logged; startup continues.
			RongPushClient.checkManifest(this);
		} catch (RongException e) {
			e.printStackTrace();
			Log.d("TAG",e.toString());
		}
		 // Read before initView, whose delayed version check compares against this value.
		 systemnumber = getVersionCode();

		initView();

	}
	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
		@Override
		public void onLeftImgClicked() {
			switch (currentTabIndex){
				case 0: // 首页

					break;
				case 1: // 信息
					if (currentTabIndex == 1){
						doStartActivity(MainActivity.this, SealSearchActivity.class);
					}
					break;
				case 2: // 联系人


					break;

				case 3: //个人资料

					break;
			}
		}

		@Override
		public void onLeftTxtClicked() {

		}

		@Override
		public void onRightImgClicked() {
			switch (currentTabIndex){
				case 0: // 首页
					doStartActivity(MainActivity.this,InformationListActivity.class);

					break;
				case 1: // 信息
					MorePopWindow morePopWindow = new MorePopWindow(MainActivity.this);
					morePopWindow.showPopupWindow(topBar.getRightImg());
					break;
				case 2: // 联系人
					MorePopWindow morePopWindow2 = new MorePopWindow(MainActivity.this);
					morePopWindow2.showPopupWindow(topBar.getRightImg());

					break;

				case 3: //个人资料  扫一扫按钮
					// The scan screen opens only once the camera permission is held; otherwise the
					// permission request is started instead.
					String[] permissions = new String[]{
							"android.permission.CAMERA",
					};
					if (mPermissionsChecker.lacksPermissions(permissions)) {
						startPermissionsActivity(permissions);
					} else {
						doStartActivity(MainActivity.this,MoSaoActivity.class);
					}
					break;
			}
		}

		@Override
		public void onRightTextClicked() {

		}

		@Override
		public void onTitleClicked() {

		}

	};
	private void initView(){
		pushInfo = (PushRetInfo) getIntent().getSerializableExtra("push");
		topBar = new TopBarViewHolder(this);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		bottomBarViewHolder = new BottomBarViewHolder(this);
		bottomBarViewHolder.setOnBottomButtonClickedListener(bottomButtonClickedListener);
		bottomBarViewHolder.setSelectedTab(currentTabIndex);
		fragmentList  = new ArrayList<>();
		homeFragment = new HomeFragment();
		Fragment converFragment = initConversationList();

		mineFragment = new MineFragment();
		// The add order defines the tab index: 0 home, 1 conversations, 2 contacts, 3 mine.
		// switchFragment, sendMsg and sendContactsMsg cast by these positions, so reordering
		// breaks them.
		fragmentList.add(homeFragment);
		fragmentList.add(converFragment);
		fragmentList.add(new ContactsFragment());
		fragmentList.add(mineFragment);


		fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Every fragment is added hidden in one transaction, so tab switches only toggle
		// visibility and keep fragment state.
		for(int i =0 ; i<fragmentList.size() ; i++){
			Fragment fragment = fragmentList.get(i);
			ft.add(R.id.content,fragment);
			ft.hide(fragment);
		}
		ft.show(fragmentList.get(currentTabIndex));

		ft.commit();
		changeTitleState();

		mPermissionsChecker = new PermissionsChecker(this);
		// Paired with the unregister in onDestroy.
		ListenerManager.getInstance().registerListtener(uiListenner);
		initData();
		String[] permissions = new String[]{
				"android.permission.READ_PHONE_STATE",
				"android.permission.READ_EXTERNAL_STORAGE",
				"android.permission.WRITE_EXTERNAL_STORAGE"
		};
		if (mPermissionsChecker.lacksPermissions(permissions)) {
			startPermissionsActivity(permissions);
		}
		pushJump();
		new AsyncTask<Void,Void,Void>(){

			@Override
			protected Void doInBackground(Void... params) {
				try {
					// Holds the version check back two seconds after startup; onPostExecute then
					// issues request 59 on the main thread.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				request(59,true);
			}
		}.execute();


	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
		ListenerManager.getInstance().unRegisterListener(uiListenner);
	}
	@Override
	protected  void onResume() {
		super.onResume();
		// Badges are refreshed on resume because counts may change while another screen is in
		// front.
		if (currentTabIndex == 0){
			topBar.setRightNum(util.getBadgeNum());
		}

		bottomBarViewHolder.setHomeNumber(util.getBadgeNum());

	}
	private Fragment initConversationList() {
		if (mConversationListFragment == null) {
			ConversationListFragment listFragment = new ConversationListFragment();
			ConversationListAdapterEx adapterEx = new ConversationListAdapterEx(RongContext.getInstance());
			listFragment.setAdapter(adapterEx);
			// Private and group conversations are listed one by one, while system conversations
			// are aggregated into a single entry.
			Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
					.appendPath("conversationlist")
					.appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话，该会话非聚合显示
					.appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话，该会话非聚合显示
					.appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//设置系统会话，该会话聚合显示
					.build();

			mConversationsTypes = new Conversation.ConversationType[]{

					Conversation.ConversationType.PRIVATE


					, Conversation.ConversationType.GROUP


					, Conversation.ConversationType.SYSTEM

			};
			listFragment.setUri(uri);
			mConversationListFragment=listFragment;
			return mConversationListFragment;
		} else {

			// On later calls the existing fragment is restored and returned instead of building a
			// new one.
			mConversationListFragment.onRestoreUI();

			return mConversationListFragment;
		}
	}
	protected void initData() {
		Conversation.ConversationType[] conversationTypes =
				{
						Conversation.ConversationType.PRIVATE,
						Conversation.ConversationType.GROUP,
						Conversation.ConversationType.SYSTEM,
						Conversation.ConversationType.PUBLIC_SERVICE,
						Conversation.ConversationType.APP_PUBLIC_SERVICE


				};
		// Also counts the two public-service types, which the list URI does not include. The
		// observer is removed in onDestroy.
		RongIM.getInstance().addUnReadMessageCountChangedObserver(this,conversationTypes);

		getConversationPush();
		getPushMessage();

	}
	private void pushJump(){
		if (pushInfo != null){
			String alerttype = pushInfo.getAlerttype();

			// Alert type "3" opens a news detail, "4" the live list, and "1", "2" or "7" the
			// information list; other types open nothing. The alert type is expected to be
			// non-null.
			if (alerttype.equals("3")){
				GetNewsListRetInfo.NewsListItem newsListItem = new GetNewsListRetInfo.NewsListItem();
				newsListItem.setNewstablename(pushInfo.getAlerttabname());
				newsListItem.setNewsmainoid(pushInfo.getAlertinfoid());
				doStartActivity(MainActivity.this, NewsDetailActivity.class,"news",newsListItem);

			}else if (alerttype.equals("4")){//直播通知
				doStartActivity(MainActivity.this, MeetingLiveListActivity.class);
			}else if(alerttype.equals("1")||alerttype.equals("2") ||alerttype.equals("7")){
				doStartActivity(MainActivity.this, InformationListActivity.class);

			}
		}


	}
	/**
	 * 點擊通知/私聊進入会话
	 */
	private void getConversationPush() {

		if (getIntent() != null && getIntent().hasExtra("PUSH_CONVERSATIONTYPE") && getIntent().hasExtra("PUSH_TARGETID")) {

			final String conversationType = getIntent().getStringExtra("PUSH_CONVERSATIONTYPE");
			final String targetId = getIntent().getStringExtra("PUSH_TARGETID");

			/**
			 * 根据 Conversation Type 和 targetId 获取会话，判断是否存在
			 */
			RongIM.getInstance().getConversation(Conversation.ConversationType.valueOf(conversationType), targetId, new RongIMClient.ResultCallback<Conversation>() {

				/**
				 * 查询成功后返回对应会话信息
				 * @param conversation 会话信息
				 */
				@Override
				public void onSuccess(Conversation conversation) {
					// A missing conversation or a query error leads to no navigation.
					if (conversation != null) {
						Log.d("TAG",conversation.getConversationTitle());
						// A contact notification as the latest message opens the friend request
						// list instead of the conversation.
						if(conversation.getLatestMessage() instanceof CustomerContactNotificationMessage){
							startActivity(new Intent(MainActivity.this, NewFriendListActivity.class));
						}
						else {
							Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
									.appendPath("conversation").appendPath(conversationType)
									.appendQueryParameter("targetId", targetId).build();
							Intent intent = new Intent("android.intent.action.VIEW");
							intent.setData(uri);
							startActivity(intent);
						}
					}
				}

				/**
				 * 查询失败
				 * @param e 失败的错误码
				 */
				@Override
				public void onError(RongIMClient.ErrorCode e) {
				}
			});
		}
	}
	/**
	 *获取厂商push的消息
	 */
	private void getPushMessage() {
		Intent intent = getIntent();


		// Only handles rong-scheme intents whose path contains push_message.
		if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong") && intent.getData().getPath().contains("push_message")) {

			/**
			 * 判断之前是否已经登录过，缓存用户数据
			 */
			SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
			String token = sp.getString("loginToken", "");
			// Without a cached token the user is sent to login; when already connected nothing is
			// done.
			if (TextUtils.isEmpty(token)) {
				Intent loginIntent = new Intent(this, LoginActivity.class);
				startActivity(loginIntent);

			} else if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {

			} else {
				LoadDialog.show(this);

				// The loading dialog is dismissed on every callback so it never stays open after
				// connecting.
				RongIM.connect(token, new RongIMClient.ConnectCallback() {
					@Override
					public void onTokenIncorrect() {
						LoadDialog.dismiss(MainActivity.this);
					}

					@Override
					public void onSuccess(String userId) {
						LoadDialog.dismiss(MainActivity.this);
					}

					@Override
					public void onError(RongIMClient.ErrorCode errorCode) {
						LoadDialog.dismiss(MainActivity.this);

					}
				});

			}

		}

	}

	@Override
	public void onCountChanged(int count) {
		// The unread count drives both the news tab badge and the launcher icon badge.
		bottomBarViewHolder.setNewsNumber(count);
		BadgeUtil.setBadgeCount(this.getApplicationContext(),count, R.mipmap.ic_launcher);
	}
	private void switchFragment(int index){
		currentTabIndex = index;
		// Shows only the chosen fragment and hides the others in a single transaction, then
		// updates the title bar for that tab.
		bottomBarViewHolder.setSelectedTab(currentTabIndex);

		FragmentTransaction ft = fragmentManager.beginTransaction();
		for(int i =0 ; i<fragmentList.size() ; i++){
			Fragment fragment = fragmentList.get(i);
			if (i==index)
				ft.show(fragment);
			else
				ft.hide(fragment);
		}
		ft.commit();
		changeTitleState();
	}

	@Override
	public void onBackPressed() {

		exit();
	}

	private UpdateUIListenner uiListenner = new UpdateUIListenner() {
		@Override
		public void notifyChatActivity(MessageContent content) {

		}

		@Override
		public void notifyUIActivity(PushRetInfo pushInfo) {

			// Type "6" posts message 1 to the handler, which re-requests the home numbers (request
			// 30).
			if( pushInfo.getAlerttype().equals("6")){
				Message message = new Message();
				message.what = 1;
				m_handler.sendMessage(message);
			}else if(pushInfo.getAlerttype().equals("1" )|| pushInfo.getAlerttype().equals("2") ||pushInfo.getAlerttype().equals("7")){
				// The top-bar count belongs to the home tab only; the bottom badge is refreshed in
				// every tab.
				if (currentTabIndex == 0){
					topBar.setRightNum(util.getBadgeNum());
				}

				bottomBarViewHolder.setHomeNumber(util.getBadgeNum());
			}
		}
	};
	@Override
	protected void initMessageHandler() {
		m_handler = new BaseActivity.MessageHandler(){

			@Override
			public void handleMessage(Message msg) {
				String message = msg.getData().getString("msg");
				switch (msg.what) {
					case 1:
						Log.d("DeputiesAction","mainactivity");
						MainActivity.this.request(30,true);

						break;

					case 36:
						// Clears the exit flag used by exit(), so a later back press starts over.
						isExit = false;
						break;

				}
			}
		};

	}
	@Override
	public Object doInBackground(int requestCode, String id)
			throws HttpException {
		// Request 30 loads home numbers and 59 checks the version; any other code yields null,
		// which onSuccess ignores.
		switch (requestCode) {
			case 30:
				return action.getHomeNum(eaApp.getCurUser());
			case 59:
				return action.getCheckVersion();

		}
		return null;

	}
	private VersionUpdatePopup updatePopup;
	@Override
	public void onSuccess(int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		if (result != null) {
			switch (requestCode) {
				case 30: {
					dismissProgressDialog("");

					GetHomeNumRetInfo homeNumRetInfo = (GetHomeNumRetInfo) result;

					// A failed result is passed to the home fragment as code 10, the same code
					// onFailure uses.
					if (homeNumRetInfo.isSucc()) {
						sendMsg(homeNumRetInfo,30);
					} else {
						sendMsg(10);
					}
				}
				break;
				case 59:{
					GetVersionInfoRetInfo versionInfo = (GetVersionInfoRetInfo) result;
					if (versionInfo.isSucc()) {
						this.versionInfo = versionInfo;
						if (!TextUtils.isEmpty(versionInfo.getActiveeditionname())){
							// The prompt is shown only when the active edition is newer than the
							// installed one; the lapse comparison is only passed on to the popup.
							boolean activie = comparisonVersion(versionInfo.getActiveeditionname(),systemnumber);
							boolean lapse = comparisonVersion(versionInfo.getLapseeditionname(),systemnumber);
							if (activie){
								util.saveBooleanInfo("version_update",true);
								// The popup and its listeners are created once and reused on later
								// version results.
								if(updatePopup == null){
									updatePopup=new VersionUpdatePopup(this);
									updatePopup.setOnVersionUpdateListener(onUpdateAlertListener);
									updatePopup.setOnDismissListener(onDismissListener);
								}
								setWindowAlpha(0.5f);
								updatePopup.setValue(versionInfo.getActivetitle(),versionInfo.getActivecontext(),lapse);
								updatePopup.showAtLocation(mContentView, Gravity.CENTER,0, 0);
							}
						}
						}

				}
				break;
			}
		}
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {
		super.onFailure(requestCode, state, result);

		dismissProgressDialog("");
		// Sent for every failed request, including the version check.
		sendMsg(10);
	}
	/**
	 * Returns the versionName despite the method name; it stays at its initial value when the
	 * package lookup throws.
	 */
	private String getVersionCode(){
		String name = "";

		try {
			// ---get the package info---
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);

			name = pi.versionName;
		} catch (Exception e) {

		}
		return name;
	}
	/**
	 * Compares dotted versions segment by segment as integers, a missing segment counting as 0,
	 * so "2.10" is newer than "2.9".
	 * Returns true only when the new value is strictly greater; any parse or null failure returns
	 * false, so no update is offered.
	 */
	public boolean comparisonVersion(String newVersion,String oldVersion){
		boolean isUpdate = false;
		try {
			String[] newSplit = newVersion.split("\\.");

			int index = 0;
			String newStr = "";
			for (String str : newSplit
					) {

				if (index == 0) {
					// Only the first segment gets the decimal point; a single-segment version such
					// as "3" becomes "3.", which still parses as 3.0.
					str = str + ".";
					newStr = str;
				} else {
					newStr =newStr + str ;
				}
				index++;
			}
			float newInt = Float.parseFloat(newStr);

			String[] oldSplit = oldVersion.split("\\.");

			int oldIndex = 0;
			String oldStr = "";
			for (String str : oldSplit
					) {
				if (oldIndex == 0) {
					str = str + ".";
					oldStr = str;
				} else {
					oldStr = oldStr+str ;
				}
				oldIndex++;
			}
			float oldInt = Float.parseFloat(oldStr);
			for (int i = 0; i < Math.max(newSplit.length, oldSplit.length); i++) {
				int n = i < newSplit.length ? Integer.parseInt(newSplit[i]) : 0;
				int o = i < oldSplit.length ? Integer.parseInt(oldSplit[i]) : 0;
				if (n != o) {
					isUpdate = n > o;
					break;
				}
			}
		} catch (Exception e) {
			isUpdate = false;
		}
		return isUpdate;
	}
	private void sendMsg(int what) {
		Message msg =  new Message();
		msg.what = what;
		HomeFragment fragment = (HomeFragment) fragmentList.get(0);
		fragment.onStateChanged(msg);


	}
	private void sendContactsMsg(int what) {
		Message msg =  new Message();
		msg.what = what;
		ContactsFragment fragment = (ContactsFragment) fragmentList.get(2);
		fragment.onStateChanged(msg);


	}

	private void sendMsg(GetHomeNumRetInfo result,int what) {
		Message msg =  new Message();
		msg.what = what;
		Bundle bundle = new Bundle();
		bundle.putSerializable("numResult",result );
		msg.setData(bundle);
		HomeFragment fragment = (HomeFragment) fragmentList.get(0);
		fragment.onStateChanged(msg);


	}

	@Override
	public void onChanged(Message msg) {

	}

}
