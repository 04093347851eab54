/*
 * Shows a paged, pull-to-refresh list of campaign notices, filtered by type and optionally by the
 * launch extra "REQUEST". Request code 8 fetches a page in doInBackground, and onSuccess merges it
 * into huodongList, replacing the list on pull-down and trimming the partial last page before
 * appending on pull-up. pageIndex and stateRefresh are set by the caller before each request(8).
 * Push notifications of alert type "1" or "2" reach uiListenner, which posts message 1 to
 * m_handler to reload the first page. The listener is registered in initView and unregistered in
 * onDestroy.
 */
package com.cyvadex.deputies.activity.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.library.webapi.vo.response.PushRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.CampaignNoticeAdapter;
import com.cyvadex.deputies.component.CampaignTypeHolderView;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.listener.ListenerManager;
import com.cyvadex.rongcloud.chat.listener.UpdateUIListenner;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class CampaignNoticeActivity extends BaseActivity {
	
	
	private GetUserPowerRetInfo.UserPowerInfo titleInfo;
	private MyListView listview_campaign;
	private CampaignTypeHolderView typeHolderView;
	private PullToRefreshScrollView pullToRefreshLayout;
	private ScrollView scrollLayout;
	private CampaignNoticeAdapter adapter;
	private DeputiesAction action;
	private int pageIndex = 0;
	/**
	 * Launch extra "REQUEST", default 0. The value 19 changes the title and adds "1" as the
	 * activity oid in the query.
	 */
	private int requestCode;
	/**
	 * PULL_FROM_START makes onSuccess replace the list; PULL_FROM_END makes it trim and append.
	 */
	private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
	
	/**
	 * Edited in place and handed to the adapter after each change.
	 */
	private List<GetHuodongListRetInfo.HuodongListItem> huodongList;
	
	/**
	 * Type filter from the picker; while null an empty code id is sent.
	 */
	private GetDisByNameRetInfo.DisListItem currType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campaign_manager);
		initView();
	}
	
	private void initView(){

        titleInfo = (GetUserPowerRetInfo.UserPowerInfo) this.getIntent().getSerializableExtra("title");
        requestCode = getIntent().getIntExtra("REQUEST",0);
		topBar = new TopBarViewHolder(this);
		// The permission entry's title takes priority; without it the title depends on whether the
		// screen was opened with 19.
		if(titleInfo!=null){
			topBar.setTitleContent(titleInfo.getTitle());
		}else{
            if(requestCode == 19){
                topBar.setTitleContent(R.string.sign_list_title);
            }else{
                topBar.setTitleContent(R.string.campaign_notice_title);
            }
		}
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		
		pullToRefreshLayout = (PullToRefreshScrollView)this.findViewById(R.id.pulltorefresh);
    	pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
    	pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
    	scrollLayout = pullToRefreshLayout.getRefreshableView();
		typeHolderView = new CampaignTypeHolderView(this);
		typeHolderView.setOnCampaignTypeListener(typeListener);
		
		listview_campaign = (MyListView)this.findViewById(R.id.listview_campaign);
		
		huodongList = new ArrayList<GetHuodongListRetInfo.HuodongListItem>();
		
		adapter = new CampaignNoticeAdapter(this, huodongList);
		adapter.setOnCampaignNoticeListListener(managerListListener);
		
		listview_campaign.setAdapter(adapter);
		
		action = new DeputiesAction(this);
		
		// Registers for push updates; onDestroy unregisters this same listener object.
		ListenerManager.getInstance().registerListtener(uiListenner);
		
		showProgressDialog("");
		request(8, true);
	}

	@Override
	public Object doInBackground(int requestCode, String param) throws HttpException {
		switch (requestCode) {
		case 8:
			String curTypeId = currType!=null?currType.getCodeid():"";
            // The method parameter shadows the field, so this.requestCode reads the launch extra,
            // not the request code 8.
            String activityOid = this.requestCode==19?"1":"";
			return action.getHuodongNoticeList(eaApp.getCurUser(), pageIndex, curTypeId, activityOid);
		}
		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		if (result == null) {
			return;
		}
		switch (requestCode) {
		case 8:
			dismissProgressDialog("");
			GetHuodongListRetInfo getList = (GetHuodongListRetInfo)result;
			// On a fresh load, success replaces the list with the returned page; failure empties
			// it and shows the server message.
			if(stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START){
				if(getList.isSucc()){
					huodongList.clear();
					pageIndex = getList.getDataPageIndex();
					huodongList.addAll(getList.getDataList());
				}else{
					huodongList.clear();
					if(getList!=null) 
					CommonUtils.showToast(this, getList.getMsg(), Toast.LENGTH_LONG);
				}
			}else{
				if(getList.isSucc()){
					// drop the trailing partial page before appending the reloaded one
					int startIndex = huodongList.size();
					// Example: 45 items give 45 % 30 = 15, so indexes 44 down to 30 are removed
					// before page 1 is appended again.
					int index = huodongList.size()%30;
					if(index>0){
						for(int i=1; i<=index; i++){
							huodongList.remove(startIndex-i);
						}
					}
					pageIndex = getList.getDataPageIndex();
					huodongList.addAll(getList.getDataList());	
				}else{
					// A failed pull-up keeps the list and takes the server's page index.
					if(getList!=null){
						pageIndex = getList.getDataPageIndex();
						CommonUtils.showToast(this, getList.getMsg(), Toast.LENGTH_LONG);
					}
				}
			}
			adapter.setData(huodongList);
			// Releases the pull indicator whatever the outcome.
			pullToRefreshLayout.onRefreshComplete();
			break;
		}
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {
		super.onFailure(requestCode, state, result);
		// A failed pull-up steps back one page; a failed fresh load stays at page 0.
		if (requestCode == 8 && stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
			pageIndex--;
		}
		if (result == null) {
			// No network gives no result; the indicator is still released.
			if (requestCode == 8) {
				pullToRefreshLayout.onRefreshComplete();
			}
			return;
		}
		switch (requestCode) {
		case 8:
			pullToRefreshLayout.onRefreshComplete();
			break;
		}
	}

	@Override
	protected void initMessageHandler() {
        // Message 1 from uiListenner reloads the first page with a progress dialog; other codes
        // are ignored.
        m_handler = new MessageHandler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 1:
                        showProgressDialog("");
                        stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                        pageIndex = 0;
                        request(8,true);
                        break;
                }
            }
        };
	}
	
	private CampaignNoticeAdapter.OnCampaignNoticeListListener managerListListener = new CampaignNoticeAdapter.OnCampaignNoticeListListener() {
		@Override
		public void onItemClick(GetHuodongListRetInfo.HuodongListItem item) {
            // Opened with code 0, so any RESULT_OK from the detail screen reloads the list from
            // page 0.
            doStartActivityForResult(CampaignNoticeActivity.this, CampaignDetailActivity.class, 0, "huodong", item);
		}
	};
	
	private CampaignTypeHolderView.OnCampaignTypeListener typeListener = new CampaignTypeHolderView.OnCampaignTypeListener() {
		@Override
		public void onSelectedType() {
			// Sends the current label and fixed extras to the type picker; the choice returns
			// under code 1.
			String textStr = typeHolderView.getTypeName();
			Intent intent = new Intent(CampaignNoticeActivity.this, CampaignTypeActivity.class);
			intent.putExtra("REQUEST", textStr);
			intent.putExtra("isAll", true);
			intent.putExtra("typeName", "cv_hdtypedesc");
			startActivityForResult(intent, 1);
			setAnim(8194);
		}
	};
	
	private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
        	// Pull-down restarts at page 0 and pull-up asks for the page after the last full one.
        	if(refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
        		stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
        		pageIndex = 0;
        	}else{
        		stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
        		// Example: 65 items give 65 / 30 = 2, the page starting at item 60.
        		pageIndex = huodongList.size() / 30;
        	}
        	request(8,true);
        }
    };
    
	private UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyUIActivity(PushRetInfo info) {
            // Only alert types "1" and "2" refresh the list, and the reload is passed to m_handler
            // as message 1 instead of running here.
            if(info.getAlerttype().equals("1") || info.getAlerttype().equals("2")){
                Message message = new Message();
                message.what = 1;
                m_handler.sendMessage(message);
            }
        }
        @Override
        public void notifyChatActivity(MessageContent messageContent) {

        }
    };
    
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
		
		@Override
		public void onTitleClicked() {
			
		}
		
		@Override
		public void onRightTextClicked() {
			
		}
		
		// The right image has no action on this screen.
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

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the listener registered in initView so pushes stop reaching this screen once
        // it is destroyed.
        ListenerManager.getInstance().unRegisterListener(uiListenner);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 0:
                    stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                    pageIndex = 0;
                    request(8,true);
                    break;
                case 1:
                    // The chosen type becomes the filter and the label, and the list reloads from
                    // page 0.
                    currType = (GetDisByNameRetInfo.DisListItem) data.getSerializableExtra("PUSH_MESSAGE");
                    typeHolderView.setTypeName(currType.getCodename());
                    stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                    pageIndex = 0;
                    showProgressDialog("");
                    request(8,true);
                    break;

            }
        }
    }
}
