/*
 * Lists the representatives of an organisation page by page, with pull-to-refresh at both ends and
 * two filter popups. The intent extras "PUSH_MESSAGE" and "user" decide the starting acceptorgid
 * and runtype, and the value 18 hides the filter bar. Request 26 fetches a page using pageIndex,
 * acceptorgid and runtype. onSuccess then either replaces the list or trims its incomplete tail
 * and appends, depending on stateRefresh. The two filter tabs fetch their organisation lists once
 * (requests 5 and 31), cache them and reuse them. A choice in either popup resets to page 0 and
 * refetches, and tapping a row opens RepresentativeInfoActivity.
 */
package com.cyvadex.deputies.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.RepresentativeInfoAdapter;
import com.cyvadex.deputies.component.RepresentaticeFilterPopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

public class RepresentativeInfoListActivity extends BaseActivity {

	/**
	 * Read only in initView. In doInBackground, onSuccess and onFailure the name refers to the
	 * parameter instead.
	 */
	private int requestCode;
	/**
	 * Page number sent with request 26. It is set to 0 or to size/30 before a fetch and then
	 * overwritten from the reply's getDataPageIndex.
	 */
	private int pageIndex=0;
	private GetOrgListRetInfo.OrgListItem orgInfo;
	/**
	 * Decides whether a page-26 reply replaces the list or is appended. Starting at
	 * PULL_FROM_START makes the first load a replacement.
	 */
	private PullToRefreshBase.Mode stateRefresh=PullToRefreshBase.Mode.PULL_FROM_START;
	
	private PullToRefreshScrollView pullToRefreshLayout;
	private ScrollView scrollLayout;
	private MyListView listview_info;
	private LinearLayout linear_filter;
	private LinearLayout linear_first,linear_two;
	private TextView txt_first,txt_second;
	private View view_bg;
	private List<GetRddbListDBXXRetInfo.RedDBXX> dbxxList;
	/**
	 * An empty list means it has not been fetched yet, so the next tap on the first tab sends
	 * request 5.
	 */
	private List<GetOrgListRetInfo.OrgListItem> orgList;
	private List<GetOrgListRetInfo.OrgListItem> orgDepartList;
	private RepresentativeInfoAdapter adapter;	
	private DeputiesAction action;
	private RepresentaticeFilterPopup filterPopup;
	private String acceptorgid;
	private String runtype;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_representativeinfo_list);
		initView();
	}
	
	private void initView(){
		

		// Defaults to 0 when the extra is absent, which takes the non-18 branch below.
		requestCode=getIntent().getIntExtra("PUSH_MESSAGE",0);
		orgInfo=(GetOrgListRetInfo.OrgListItem)getIntent().getSerializableExtra("user");
		topBar = new TopBarViewHolder(this);
		// The "user" extra must be present; it is dereferenced here.
		topBar.setTitleContent(orgInfo.getOrgname());
		topBar.changeRightImgDrawable(R.drawable.news_search_img);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);		

		pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
		scrollLayout = pullToRefreshLayout.getRefreshableView();
		
		listview_info=(MyListView)findViewById(R.id.listview_info);
		linear_filter=(LinearLayout)findViewById(R.id.linear_filter);
		linear_first=(LinearLayout)findViewById(R.id.linear_first);
		linear_two=(LinearLayout)findViewById(R.id.linear_two);
		txt_first=(TextView)findViewById(R.id.txt_first);
		txt_second=(TextView)findViewById(R.id.txt_second);
		view_bg=findViewById(R.id.view_bg);
		
		linear_first.setOnClickListener(myOnClickListener);
		linear_two.setOnClickListener(myOnClickListener);
		

		dbxxList=new ArrayList<GetRddbListDBXXRetInfo.RedDBXX>();
		adapter=new RepresentativeInfoAdapter(this, dbxxList);
		adapter.setOnRepresentativeInfoListListener(listListener);
		listview_info.setAdapter(adapter);
		
		action=new DeputiesAction(this);
		filterPopup = new RepresentaticeFilterPopup(this);
		filterPopup.setOnSelectedOrgListener(selectedOrgListener);
		filterPopup.setOnDismissListener(onDismissListener);
		
		orgList=new ArrayList<GetOrgListRetInfo.OrgListItem>();
		orgDepartList=new ArrayList<GetOrgListRetInfo.OrgListItem>();
		txt_first.setText(eaApp.getCurUser().getOrgname());
		txt_second.setText(getResources().getString(R.string.representative_tab_two));
		
		// With 18 the list is fixed to the passed organisation and the filters are hidden.
		// Otherwise it starts from the current user's organisation with runtype "RDJG".
		if(requestCode==18){
		 
			linear_filter.setVisibility(View.GONE);
			acceptorgid=orgInfo.getUcml_organizeoid();
			runtype="DBT";
		}else{
			linear_filter.setVisibility(View.VISIBLE);
			acceptorgid=eaApp.getCurUser().getUcml_organizeoid();
			runtype="RDJG";
		}
		
		showProgressDialog("");
		request(26,true);
		
	}
	
	
	@Override
	public Object doInBackground(int requestCode, String id)
			throws HttpException {
		switch (requestCode){
		case 5:
			return  action.getOrgList(eaApp.getCurUser());
		case 26:
			return action.getReddListDBXX(eaApp.getCurUser(), pageIndex, acceptorgid, runtype);
		case 31:
			return  action.getOrgDepartList(eaApp.getCurUser());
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
		// The first popup entry is built locally from the current user's organisation and placed
		// ahead of the server list. onSelected detects that entry by its name.
		case 5:
			dismissProgressDialog("");
			GetOrgListRetInfo orgListRetInfo = (GetOrgListRetInfo)result;
			if(orgListRetInfo.isSucc()){
				orgList.clear();		
				GetOrgListRetInfo.OrgListItem one=new GetOrgListRetInfo.OrgListItem();
				one.setOrgname(eaApp.getCurUser().getOrgname());
				one.setUcml_organizeoid(eaApp.getCurUser().getUcml_organizeoid());
				orgList.add(one);
				orgList.addAll(orgListRetInfo.getDataTable());
				filterPopup.setData(orgList,"DBT");
				filterPopup.showPopupWindow(linear_first);
				view_bg.setVisibility(View.VISIBLE);	
			} else {
				CommonUtils.showToast(this, orgListRetInfo.getMsg(),Toast.LENGTH_SHORT);
			}
			break;
		case 31:
			dismissProgressDialog("");
			GetOrgListRetInfo orgdepartListRetInfo = (GetOrgListRetInfo)result;
			if(orgdepartListRetInfo.isSucc()){
				orgDepartList.clear();
				orgDepartList.addAll(orgdepartListRetInfo.getDataTable());				
				filterPopup.setData(orgDepartList, "RDJG");
				filterPopup.showPopupWindow(linear_two);
				view_bg.setVisibility(View.VISIBLE);	
			} else {
				CommonUtils.showToast(this, orgdepartListRetInfo.getMsg(),Toast.LENGTH_SHORT);
			}
			break;	
		// A pull from the start replaces the rows, and a failure there empties the list. A pull
		// from the end keeps the rows already held.
		case 26:
			dismissProgressDialog("");
			GetRddbListDBXXRetInfo listInfo = (GetRddbListDBXXRetInfo)result;
			
			if(stateRefresh==PullToRefreshBase.Mode.PULL_FROM_START){
				if(listInfo.isSucc()){
					dbxxList.clear();
					pageIndex  = listInfo.getDataPageIndex();
					dbxxList.addAll(listInfo.getDataList());		
				}else{
					dbxxList.clear();
					if(listInfo!=null){
						CommonUtils.showToast(this, listInfo.getMsg(),Toast.LENGTH_LONG);
					}
				}
			}else{	
				if(listInfo.isSucc()){
					// drop the incomplete last page before appending the reloaded one
					int dataSize = dbxxList.size();
					// With a page size of 30 and 75 rows held, remainder is 15. The last 15 rows are
					// removed, leaving 60, and then the returned page is appended.
					int remainder = dbxxList.size()%30;
					if(remainder>0){
						// Removing from the end keeps the lower indices valid: with 75 rows it
						// removes indices 74 down to 60.
						for (int i=1;i<=remainder;i++){
							dbxxList.remove(dataSize-i);
						}
					}
					pageIndex  = listInfo.getDataPageIndex();
					dbxxList.addAll(listInfo.getDataList());					
				}else{
					// A failed append leaves the rows untouched but still takes the page index
					// from the reply.
					if(listInfo!=null){
						pageIndex  = listInfo.getDataPageIndex();
						CommonUtils.showToast(this, listInfo.getMsg(),Toast.LENGTH_LONG);
					}
				}	
			}
			// onRefreshComplete runs for both pull directions, which ends the pull indicator
			// whichever end started it.
			adapter.setData(dbxxList);
			pullToRefreshLayout.onRefreshComplete();
			break;
		}
	}
	
	/**
	 * Only the list request has a pull indicator to stop; failures of the org requests need
	 * nothing here.
	 */
	@Override
	public void onFailure(int requestCode, int error, Object result) {
		super.onFailure(requestCode, error, result);
		if(result == null){
			if(requestCode == 26){
				pullToRefreshLayout.onRefreshComplete();
			}
			return ;
		}
		switch (requestCode){
			case 26:
				pullToRefreshLayout.onRefreshComplete();
				break;		
		}	
	}
	
	@Override
	protected void initMessageHandler(){	
		
	}

		
	
	private RepresentativeInfoAdapter.OnRepresentativeInfoListListener listListener=new RepresentativeInfoAdapter.OnRepresentativeInfoListListener() {
		
		@Override
		public void onItemClick(GetRddbListDBXXRetInfo.RedDBXX item) {
			doStartActivity(RepresentativeInfoListActivity.this, RepresentativeInfoActivity.class,"item", item);
		}
	};
	private PullToRefreshBase.OnRefreshListener onRefreshListener=new PullToRefreshBase.OnRefreshListener() {
		
		@Override
		public void onRefresh(PullToRefreshBase refreshView) {

			// A pull from the top restarts at page 0, and onSuccess then clears the list.
			if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
				pageIndex = 0;
			} else {
				// With 75 rows, 75/30 gives page 2, which holds rows 60 to 74, so onSuccess trims
				// those 15 and reloads them. With 60 rows the page is also 2 and nothing is
				// trimmed.
				stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
				// Only the index is set here. Whether rows are appended is decided in
				// onSuccess from stateRefresh.
				pageIndex = dbxxList.size()/30;
			}
			request(26, true);
			
		}
	};
	/**
	 * Stores the chosen organisation and runtype, then highlights the tab it came from. Picking
	 * the user's own organisation in the first tab switches runtype to "RDJG". The list is then
	 * reloaded from page 0 as a replacement.
	 */
	private RepresentaticeFilterPopup.OnSelectedOrgListener selectedOrgListener=new RepresentaticeFilterPopup.OnSelectedOrgListener() {
		
		@Override
		public void onSelected(GetOrgListRetInfo.OrgListItem item, String runtype) {			
			filterPopup.dismiss();
			RepresentativeInfoListActivity.this.runtype=runtype;
			RepresentativeInfoListActivity.this.acceptorgid=item.getUcml_organizeoid();
			if(runtype.equals("DBT")){
				if(item.getOrgname().equals(eaApp.getCurUser().getOrgname())){
					RepresentativeInfoListActivity.this.runtype="RDJG";
				}
				txt_first.setText(item.getOrgname());
				txt_first.setSelected(true);
				txt_second.setSelected(false);
			}else{				
				txt_second.setText(item.getOrgname());
				txt_first.setSelected(false);
				txt_second.setSelected(true);
			}
			stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
			pageIndex = 0;
			showProgressDialog("");
			request(26, true);
		}
	};
	
	/**
	 * Each tab toggles the shared popup. While it is open, a tap on either tab only closes it. The
	 * first opening fetches that tab's list, and later openings reuse the cached copy.
	 */
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.linear_first:	
				if (filterPopup.isShowing()) {
					filterPopup.dismiss();
				} else {
					if(orgList.size()==0){
						showProgressDialog("");
						request(5,true);
					}else{
						filterPopup.setData(orgList,"DBT");
						filterPopup.showPopupWindow(linear_first);
						view_bg.setVisibility(View.VISIBLE);
					}
				}	
				break ;
			case R.id.linear_two:
				if (filterPopup.isShowing()) {
					filterPopup.dismiss();
				} else {
					if(orgDepartList.size()==0){
						showProgressDialog("");
						request(31,true);
					}else{
						filterPopup.setData(orgDepartList, "RDJG");
						filterPopup.showPopupWindow(linear_two);
						view_bg.setVisibility(View.VISIBLE);
					}
				}
				break;

			}
		}
	};
	
	/**
	 * The right image opens the search screen and the left image closes this one.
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
			doStartActivity(RepresentativeInfoListActivity.this,RepresentativeSearchActivity.class);
		}
		
		@Override
		public void onLeftTxtClicked() {
			
		}
		
		@Override
		public void onLeftImgClicked() {
			
			doFinish();
		}
	};
    /**
     * Hides the dimming view that each filter popup shows; it is registered on filterPopup in
     * initView.
     */
    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            view_bg.setVisibility(View.GONE);
        }
    };
}
