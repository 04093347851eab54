/*
 * Shows, for the proposal passed in the intent, a pull-to-refresh list of detail entries loaded by
 * request 521, and lets the user dial the liaison phone number of any entry. initView reads the
 * proposal, builds the title from it, wires the list and starts the first request, and pulling
 * down repeats the same request. doInBackground builds the query for id 521 and calls
 * DeputiesAction. onSuccess and onFailure, matched by the same id, refill the shared list and end
 * the refresh spinner.
 */
package com.cyvadex.deputies.activity.proposal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.request.proposal.GetProposalMenuInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalOrgTypeDetailRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.proposal.ProposalOrgTypeListAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 提案细分类型
 * 
 */
public class ProposalTypeListActivity extends BaseActivity{

	/**
	 * Created in initView before the first request 521 is issued, because doInBackground calls it.
	 */
	private DeputiesAction action;
	
	private PullToRefreshScrollView pullToRefreshLayout;
	private ScrollView scrollLayout;
	private MyListView listview_live;
	private ProposalOrgTypeListAdapter adapter;
	/**
	 * One list object serves the whole activity and is the one the adapter is built with;
	 * onSuccess clears and refills it rather than replacing it.
	 */
	private List<GetProposalOrgTypeDetailRetInfo.ProposalOrgTypeDetailInfo> typeDetailInfoList;
	/**
	 * Read from the "ProposalInfo" extra; getTopTitle and request 521 both dereference it, so the
	 * caller must supply it.
	 */
	private GetProposalListRetInfo.ProposalInfo currProposal;

	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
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
			// The left image acts as the back button.
			doFinish();
		}
	};
	    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_represent_selection);
        initView();
    }
    
    private void initView() {
    	// Must run before the title is built, since getTopTitle reads the proposal's mode.
    	currProposal = (GetProposalListRetInfo.ProposalInfo) this.getIntent().getSerializableExtra("ProposalInfo");

		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(getTopTitle());
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		// Only pulling down from the top starts a refresh.
		pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollLayout = pullToRefreshLayout.getRefreshableView();
		listview_live = (MyListView) findViewById(R.id.listview_represent);
		action = new DeputiesAction(this);
		
		typeDetailInfoList = new ArrayList<>();
		adapter = new ProposalOrgTypeListAdapter(this, typeDetailInfoList);
		adapter.setOnProposalOrgTypeListListener(new ProposalOrgTypeListAdapter.OnProposalOrgTypeListListener() {
			@Override
			public void onItemCallClick(GetProposalOrgTypeDetailRetInfo.ProposalOrgTypeDetailInfo info) {
				// A tapped call button hands the entry's liaison number to call, which checks it
				// for emptiness.
				call(info.getNpcNdabLiaisonTel());
			}
		});
		listview_live.setAdapter(adapter);

		// The dialog opened here is closed in onSuccess, with an empty message on success or the
		// server's message otherwise.
		showProgressDialog("");
		request(521, true);


	}

	/**
	 * Opens the dialer with the number filled in, for example "12345" becomes the URI "tel:12345";
	 * ACTION_DIAL only shows the number and places no call. A null or empty number shows a toast
	 * instead.
	 */
	private void call(String phoneNum) {
		if(!TextUtils.isEmpty(phoneNum)) {
			Uri telUrl = Uri.parse("tel:" + phoneNum);
			Intent intent = new Intent(Intent.ACTION_DIAL, telUrl);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}else{
			CommonUtils.showToast(this,"拨打失败，手机号码格式有误",Toast.LENGTH_SHORT);
		}
    }
    /**
     * 下拉刷新
     */
    private PullToRefreshBase.OnRefreshListener<ScrollView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ScrollView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull repeats the same request without a progress dialog; onSuccess or
                // onFailure ends the spinner.
                request(521, true);
        }
    };

    @Override
    public Object doInBackground(int requestId, String tag) throws HttpException {
        switch (requestId) {
        case 521:{
        	GetProposalMenuInfo param = new GetProposalMenuInfo();
			// Users whose type is "2" query as "admin"; every other user queries with their own
			// login name.
			if (eaApp.getCurUser().getUsertype().equals("2"))
				param.setUserLogin("admin");
			else
				param.setUserLogin(eaApp.getCurUser().getUsr_login());
			// The detail entries are fetched for the proposal passed in the intent.
			param.setId(currProposal.getId());
            return action.getOrgTypeDetail(param);
        }
        default:
            break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        if (null != result) {
            switch (requestId) {
            case 521:{
            	GetProposalOrgTypeDetailRetInfo ret = (GetProposalOrgTypeDetailRetInfo) result;
            	if(ret.isSucc()){
            		dismissProgressDialog("");
                	// Clear then addAll replaces the content: with three old entries and two
                	// returned, the list ends with just the two.
                	typeDetailInfoList.clear();
                	typeDetailInfoList.addAll(ret.getResult());
                	adapter.setData(typeDetailInfoList);
                }else{
                	dismissProgressDialog(ret.getMsg());
                }
                // The spinner is stopped whether or not the server reports success.
                pullToRefreshLayout.onRefreshComplete();
            }
                break;

            default:
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestId, int state, Object result) {
        super.onFailure(requestId, state, result);
        switch (requestId) {
        case 521:
        	pullToRefreshLayout.onRefreshComplete();
            break;
        default:
            break;
        }
    }
    
    @Override
	protected void initMessageHandler() {

	}
    
    /**
     * Mode "1", "2" or "3" appends its own suffix to the shared title resource, so mode "2" gives
     * the resource text followed by "主协办"; any other mode gives an empty title.
     */
    private String getTopTitle(){
    	String npcPgaMode = currProposal.getNpcPgaMode();
    	if(npcPgaMode.equals("1")){
    		return getResources().getString(R.string.proposal_detailed_type)+"单办";
		}
    	if(npcPgaMode.equals("2")){
    		return getResources().getString(R.string.proposal_detailed_type)+"主协办";
		}
    	if(npcPgaMode.equals("3")){
    		return getResources().getString(R.string.proposal_detailed_type)+"分办";
		}
    	return "";
    }
}
