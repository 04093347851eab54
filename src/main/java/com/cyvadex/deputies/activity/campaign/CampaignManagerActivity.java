/*
 * Shows a paged, pull-to-refresh list of campaigns that the user can filter by type, open, add to
 * and delete from. Every list change goes through request(): doInBackground runs request code 4 to
 * fetch a page or code 9 to delete, and onSuccess/onFailure merge the outcome into huodongList.
 * pageIndex, stateRefresh, currType and currHuodong are shared between the listeners, the
 * background call and the result handlers. Each caller must set stateRefresh and pageIndex before
 * calling request(4). The paging arithmetic assumes pages of 30 items.
 */
package com.cyvadex.deputies.activity.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.CampaignManagerAdapter;
import com.cyvadex.deputies.component.CampaignTypeHolderView;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class CampaignManagerActivity extends BaseActivity {
	
	/**
	 * Item last tapped for opening or deleting. The delete request, its success handler and the
	 * detail result (code 6) all read it, so it must be set before any of them runs.
	 */
	private GetHuodongListRetInfo.HuodongListItem currHuodong;
	
	private MyListView listview_campaign;
	private CampaignTypeHolderView typeHolderView;
	private PullToRefreshScrollView pullToRefreshLayout;
	private ScrollView scrollLayout;
	private CampaignManagerAdapter adapter;
	private DeputiesAction action;
	/**
	 * Page sent with request 4. A fresh load sets it to 0 and a pull-up derives it from the list
	 * size; a completed load then replaces it with the server's page index.
	 */
	private int pageIndex = 0;
	
	/**
	 * Direction of the pending load: PULL_FROM_START replaces the list, PULL_FROM_END trims and
	 * appends.
	 */
	private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
	
	/**
	 * The adapter receives this same list object, and every load and delete edits it in place
	 * before adapter.setData is called.
	 */
	private List<GetHuodongListRetInfo.HuodongListItem> huodongList;
	
	/**
	 * Chosen type filter; while null the request sends an empty code id.
	 */
	private GetDisByNameRetInfo.DisListItem currType;
	private AlertPopup deletePopup;
	
	private GetUserPowerRetInfo.UserPowerInfo titleInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campaign_manager);
		initView();
	}
	
	private void initView(){
		
		// When the "title" extra is present, the permission entry's title labels the bar;
		// otherwise a fixed string is used.
		titleInfo = (GetUserPowerRetInfo.UserPowerInfo) this.getIntent().getSerializableExtra("title");
		
		topBar = new TopBarViewHolder(this);
		
		if(titleInfo!=null){
			topBar.setTitleContent(titleInfo.getTitle());
		}else{
			topBar.setTitleContent(R.string.campaign_manager_title);
		}
		
		topBar.changeRightImgDrawable(R.drawable.main_activtiy_add_normal);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		
		pullToRefreshLayout = (PullToRefreshScrollView)this.findViewById(R.id.pulltorefresh);
    	pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
    	// BOTH lets one listener handle both the pull-down reload and the pull-up for more pages.
    	pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
    	scrollLayout = pullToRefreshLayout.getRefreshableView();
    	
		typeHolderView = new CampaignTypeHolderView(this);
		typeHolderView.setTypeName(R.string.campaign_manager_type_txt);
		typeHolderView.setOnCampaignTypeListener(typeListener);
		
		listview_campaign = (MyListView)this.findViewById(R.id.listview_campaign);
		
		huodongList = new ArrayList<GetHuodongListRetInfo.HuodongListItem>();
		
		adapter = new CampaignManagerAdapter(this, huodongList);
		adapter.setOnCampaignManagerListListener(managerListListener);
		
		listview_campaign.setAdapter(adapter);
		
		action = new DeputiesAction(this);
		
		deletePopup = new AlertPopup(this);
		deletePopup.setOnAlertListener(onDeleteListener);
		deletePopup.setOnDismissListener(onDismissListener);
		
		// The first load starts with pageIndex 0 and PULL_FROM_START, so the list is filled from
		// scratch.
		showProgressDialog("");
		request(4, true);
	}
	
	@Override
	public Object doInBackground(int requestCode, String param) throws HttpException {
		// Code 4 fetches one page with the current type filter and empty values for the remaining
		// filters; code 9 deletes currHuodong by its id.
		switch (requestCode) {
		case 4:
			String curTypeId = currType!=null?currType.getCodeid():"";
			return action.getHuodongList(eaApp.getCurUser(), pageIndex, curTypeId, "", "", "", "");
		case 9:
			return action.deleteHuodong(eaApp.getCurUser(), currHuodong.getU_activity_mainoid());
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
		case 4:
			dismissProgressDialog("");
			GetHuodongListRetInfo getList = (GetHuodongListRetInfo)result;
			// On a fresh load, success replaces the list with the returned page; failure empties
			// the list and shows the server message.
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
					// Example: with 65 items, 65 % 30 = 5, so indexes 64 down to 60 are removed,
					// leaving 60 before page 2 is appended. With exactly 60 items nothing is
					// removed.
					int index = huodongList.size()%30;
					if(index>0){
						for(int i=1; i<=index; i++){
							huodongList.remove(startIndex-i);
						}
					}
					pageIndex = getList.getDataPageIndex();
					huodongList.addAll(getList.getDataList());	
				}else{
					if(getList!=null){
						// A failed pull-up still takes the server's page index and leaves the list
						// unchanged.
						pageIndex = getList.getDataPageIndex();
						CommonUtils.showToast(this, getList.getMsg(), Toast.LENGTH_LONG);
					}
				}
			}
			adapter.setData(huodongList);
			// Releases the pull indicator after both successful and failed loads.
			pullToRefreshLayout.onRefreshComplete();
			break;
		case 9:
			CommonAsyncTaskRetInfoVO retInfoVO = (CommonAsyncTaskRetInfoVO)result;
			// The dialog closes with the server message in both branches; currHuodong is removed
			// locally only when the delete succeeded.
			if(retInfoVO.isSucc()){
				dismissProgressDialog(retInfoVO.getMsg());
				huodongList.remove(currHuodong);	
				adapter.setData(huodongList);
			}else{
				dismissProgressDialog(retInfoVO.getMsg());
			}
			break;
		}
	}

	@Override
	public void onFailure(int requestCode, int state, Object result) {
		super.onFailure(requestCode, state, result);
		// Only a pull-up undoes its page step; a failed fresh load keeps page 0.
		if (requestCode == 4 && stateRefresh == PullToRefreshBase.Mode.PULL_FROM_END) {
			// the next pull-up asks for the same page again
			pageIndex--;
		}
		if (result == null) {
			// No network gives no result; the indicator is still released.
			if (requestCode == 4) {
				pullToRefreshLayout.onRefreshComplete();
			}
			return;
		}
		switch (requestCode) {
		case 4:
			pullToRefreshLayout.onRefreshComplete();
			break;
		}
	}

	@Override
	protected void initMessageHandler() {

	}
	
	/**
	 * Confirming starts request 9 for currHuodong, which onDeleteClick set just before it opened
	 * this popup.
	 */
	private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener() {

		@Override
		public void onOk() {
			deletePopup.dismiss();
			showProgressDialog("");
			request(9,true);
		}
	};
	
	private CampaignManagerAdapter.OnCampaignManagerListListener managerListListener = new CampaignManagerAdapter.OnCampaignManagerListListener() {
		
		@Override
		public void onItemClick(GetHuodongListRetInfo.HuodongListItem item) {
			// Kept so the detail screen's result (code 6) can drop this item or reload the list.
			currHuodong = item;
			doStartActivityForResult(CampaignManagerActivity.this, CampaignDetailActivity.class, 6, "huodong", item);
		}
		
		@Override
		public void onDeleteClick(GetHuodongListRetInfo.HuodongListItem item) {
			// Only the creator may delete. The prompt appears only when the item's creator id
			// equals the current user's id, and other taps do nothing.
			if(item.getSys_createdby().equals(eaApp.getCurUser().getUcml_useroid())){
				currHuodong = item;
				setWindowAlpha(0.5f);
				deletePopup.setValue(getResources().getString(R.string.campaign_manager_delete_hint));
				deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
			}
		}
	};
	
	private CampaignTypeHolderView.OnCampaignTypeListener typeListener = new CampaignTypeHolderView.OnCampaignTypeListener() {
		@Override
		public void onSelectedType() {
			// Passes the current label and fixed extras to the type picker; its choice returns
			// under code 1.
			String textStr = typeHolderView.getTypeName();
			Intent intent = new Intent(CampaignManagerActivity.this, CampaignTypeActivity.class);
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
        		// Example: 65 loaded items give 65 / 30 = 2, the page starting at item 60, which
        		// onSuccess trims and reloads.
        		pageIndex = huodongList.size() / 30;
        	}
        	request(4,true);
        }
    };
    
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
		
		@Override
		public void onTitleClicked() {
			
		}
		
		@Override
		public void onRightTextClicked() {
			
		}
		
		@Override
		public void onRightImgClicked() {
			// Code 5 tells onActivityResult to reload from page 0 after an add.
			doStartActivityForResult(CampaignManagerActivity.this, AddCampaignActivity.class, 5);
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
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
    		case 1:
    			// The chosen type becomes the filter and its name the label, and the list reloads
    			// from the first page.
    			currType = (GetDisByNameRetInfo.DisListItem) data.getSerializableExtra("PUSH_MESSAGE");
    			typeHolderView.setTypeName(currType.getCodename());
    			
    			stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    			pageIndex = 0;
            	showProgressDialog("");
    			request(4,true);
    			break;
    		case 6:
    			// A true "flag" from the detail screen reloads the whole list; otherwise
    			// currHuodong is removed locally without a server call.
    			if(data != null && data.getBooleanExtra("flag",false)){
    				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
        			pageIndex = 0;
        			request(4,true);
    			}else{
    				huodongList.remove(currHuodong);
    				adapter.setData(huodongList);
    			}
    			break;
    		case 5:
    			pageIndex = 0;
    			stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    			showProgressDialog("");
    			request(4,true);
    			break;
			}
		}
	}
}
