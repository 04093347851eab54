/*
 * Lets the user pick one unit for a proposal from a pull-to-refresh list loaded by request 507,
 * and hands the pick back to the calling activity. The intent supplies the proposal, a name to
 * mark as selected, a type name that is forwarded to the query, and an isAll flag that adds a
 * leading "全部" entry with an empty code. Tapping an entry returns it as the result and closes the
 * screen. onSuccess rebuilds the list from the server reply, and onFailure only ends the refresh.
 */
package com.cyvadex.deputies.activity.proposal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import com.cyvadex.common.library.webapi.vo.request.proposal.GetProposalMenuInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalUnitListRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.proposal.ProposalUnitListAdpater;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 提案详细主办单位
 * 
 */
public class ProposalUnitActivity extends BaseActivity{

	private DeputiesAction action;
	
	private PullToRefreshScrollView pullToRefreshLayout;
	private ScrollView scrollLayout;
	private MyListView listview_type;
	private ProposalUnitListAdpater adpater;
	private List<GetProposalUnitListRetInfo.UnitInfo> typeList;
	private GetProposalListRetInfo.ProposalInfo currProposal;
	/**
	 * initView overwrites this default with the "REQUEST" extra, which is null when the caller
	 * sets none; it is passed to the adapter to mark the selected entry.
	 */
	private String selectedName = "";
	private String typeName;
	/**
	 * Read in both initView and onSuccess, so the leading entry is present both before and after
	 * every load.
	 */
	private boolean isAll = true;

    private PullToRefreshBase.OnRefreshListener<ScrollView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ScrollView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull repeats request 507 without a progress dialog.
                request(507, true);
        }
    };
    
    private ProposalUnitListAdpater.OnUnitListListener typeListListener = new ProposalUnitListAdpater.OnUnitListListener() {
		
		@Override
		public void onItemClick(GetProposalUnitListRetInfo.UnitInfo Info,int position) {
			// The chosen entry travels back under "PUSH_MESSAGE" with RESULT_OK; the result is set
			// before doFinish so the caller receives it.
			Intent intent = new Intent();
			intent.putExtra("PUSH_MESSAGE", Info);
			setResult(RESULT_OK, intent);
			doFinish();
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_type);
        initView();
    }
    
    private void initView() {
    	
    	selectedName = this.getIntent().getStringExtra("REQUEST");
    	// The flag defaults to true when the caller does not set it.
    	isAll = this.getIntent().getBooleanExtra("isAll", true);
    	typeName = this.getIntent().getStringExtra("typeName");
    	// The proposal is read from the "currProposal" extra; request 507 dereferences it to get
    	// the id.
    	currProposal = (GetProposalListRetInfo.ProposalInfo) this.getIntent().getSerializableExtra("currProposal");
    	
    	topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.proposal_detail_reply_unit_title);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		pullToRefreshLayout = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
		pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
		pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollLayout = pullToRefreshLayout.getRefreshableView();
		listview_type = (MyListView) findViewById(R.id.listview_type);
		typeList = new ArrayList<>();

		// The placeholder entry is added before the first load, so the list shows it while the
		// request runs.
		if(isAll){
			GetProposalUnitListRetInfo.UnitInfo bean = new GetProposalUnitListRetInfo.UnitInfo();
			bean.setCode("");
			bean.setName("全部");
			typeList.add(bean);
		}
		adpater = new ProposalUnitListAdpater(this, typeList);
		adpater.setOnOnUnitListListener(typeListListener);
		listview_type.setAdapter(adpater);
		action = new DeputiesAction(this);
		
		showProgressDialog("");
		request(507, true);

    }
    
    @Override
    public Object doInBackground(int requestId, String tag) throws HttpException {
        switch (requestId) {
        case 507:
        	GetProposalMenuInfo param = new GetProposalMenuInfo();
			// Users whose type is "2" query as "admin"; all others use their own login name.
			if (eaApp.getCurUser().getUsertype().equals("2"))
				param.setUserLogin("admin");
			else
				param.setUserLogin(eaApp.getCurUser().getUsr_login());
			param.setId(currProposal.getId());
            
            // typeName from the intent is forwarded unchanged to the unit query.
            return action.getSpoinsorList(param,typeName);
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
            case 507:{
            	GetProposalUnitListRetInfo ret = (GetProposalUnitListRetInfo) result;
            	if(ret.isSucc()){
            		dismissProgressDialog("");
                	// The list is rebuilt rather than appended, and "全部" is re-added first so it
                	// stays at index 0: with isAll set and three units returned, four rows result,
                	// the first with an empty code.
                	typeList.clear();
                	if(isAll){
                		GetProposalUnitListRetInfo.UnitInfo bean = new GetProposalUnitListRetInfo.UnitInfo();
            			bean.setCode("");
            			bean.setName("全部");
            			typeList.add(bean);
            		}
                	typeList.addAll(ret.getResult());
                	// The selected name is passed with the data so the adapter can mark the
                	// matching row.
                	adpater.setData(typeList,selectedName);
                }else{
                	dismissProgressDialog(ret.getMsg());
                }
                // The spinner is stopped on both the success and the error reply.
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
        // Refresh is completed on failure whether or not a result object comes back.
        switch (requestId) {
        case 507:{
           	pullToRefreshLayout.onRefreshComplete();
        }
            break;

        default:
            break;
        }
    }
    
    @Override
	protected void initMessageHandler() {

	}
}
