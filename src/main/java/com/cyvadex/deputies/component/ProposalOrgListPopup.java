/*
 * Presents a side panel that lists organisations as a paged, multi-select filter for the detailed
 * proposal list activity. The panel never fetches data itself. setData(int, FilterListVo) or a
 * pull gesture asks the activity for a page through setOrgListIndexState. The activity hands the
 * response back through setData(GetProposalOrgListRetInfo), which merges it into orgList according
 * to pageIndex and stateRefresh. Item taps toggle a code in a private copy of the filter, and
 * confirm reports that copy with its position. setData(int, FilterListVo) must run before any tap
 * or confirm, since both read currFilterInfo.
 */
package com.cyvadex.deputies.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.request.proposal.FilterListVo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalParamsRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.proposal.ProposalDetailedListActivity;
import com.cyvadex.deputies.adapter.proposal.ProposalOrgListAdpater;

import java.util.ArrayList;
import java.util.List;

public class ProposalOrgListPopup extends PopupWindow{

    /**
     * Typed as the activity rather than a plain Context because the panel calls
     * setOrgListIndexState on it to request pages.
     */
    private ProposalDetailedListActivity context;
    private LayoutInflater inflater;

    private OnProposalOrgListListener mListener;

    private View mContentView;
    private ImageView img_back;
    private TextView txt_comfirm;
    private PullToRefreshScrollView pullToRefreshLayout;
    private ScrollView scrollLayout;
    private MyListView my_listview;

    /**
     * Merged pages in load order. Pages count as 30 entries when working out which page to request
     * next and how much to trim.
     */
    private List<GetProposalParamsRetInfo.ProposalParams> orgList;
    private ProposalOrgListAdpater adpater;

    /**
     * Which end the last refresh started from. setData(GetProposalOrgListRetInfo) reads it to
     * choose between replacing and appending.
     */
    private PullToRefreshBase.Mode stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
    private int pageIndex = 1;
    private FilterListVo currFilterInfo;

    /**
     * Passed back unchanged in onSelected so the caller can tell which filter was edited.
     */
    private int position = 0;

    @SuppressLint("WrongConstant")
    public ProposalOrgListPopup(ProposalDetailedListActivity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // 引入窗口配置文件
        mContentView = inflater.inflate(R.layout.proposal_detailed_list_org, null);

        img_back = (ImageView) mContentView.findViewById(R.id.img_back);
        txt_comfirm = (TextView) mContentView.findViewById(R.id.txt_comfirm);
        //下拉上拉刷新
        pullToRefreshLayout = (PullToRefreshScrollView) mContentView.findViewById(R.id.pulltorefresh);
        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.BOTH);

        scrollLayout = pullToRefreshLayout.getRefreshableView();
        my_listview = (MyListView) mContentView.findViewById(R.id.my_listview);

        orgList = new ArrayList<>();
        adpater = new ProposalOrgListAdpater(context, orgList);
        adpater.setOnOrgListListener(new ProposalOrgListAdpater.OnOrgListListener() {
            @Override
            public void onItemClick(GetProposalParamsRetInfo.ProposalParams entity) {
                // Selections are two comma-joined strings in matching order: codes in value and
                // display names in valueName. A tap appends the entity when its code is absent and
                // removes it when present. Example: with value "01,02" and valueName "A,B",
                // tapping code "03" named "C" gives "01,02,03" and "A,B,C". Tapping "02" named "B"
                // then gives "01,03" and "A,C".
                String value = currFilterInfo.getValue();
                String valueName = currFilterInfo.getValueName();
                if (TextUtils.isEmpty(value) || !isExist(entity, value)){
                    if (TextUtils.isEmpty(value)){
                        value = entity.getCode();
                        valueName = entity.getName();
                    } else {
                        value = value+","+entity.getCode();
                        valueName = valueName+","+entity.getName();
                    }
                } else {
                    // 已选中则取消选中
                    String[] arrCodeId = value.split(",");
                    String[] arrCodeName = valueName.split(",");
                    value = "";
                    valueName = "";
                    for (String item : arrCodeId){
                        if (!TextUtils.isEmpty(item) && !item.equals(entity.getCode())){
                            if (TextUtils.isEmpty(value)){
                                value = item;
                            } else {
                                value = value+","+item;
                            }
                        }
                    }
                    for (String item : arrCodeName){
                        if (!TextUtils.isEmpty(item) && !item.equals(entity.getName())){
                            if (TextUtils.isEmpty(valueName)){
                                valueName = item;
                            } else {
                                valueName = valueName+","+item;
                            }
                        }
                    }
                }
                currFilterInfo.setValue(value);
                currFilterInfo.setValueName(valueName);
                adpater.setData(orgList, currFilterInfo);
            }
        });

        my_listview.setAdapter(adpater);

        orgList = new ArrayList<>();

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        txt_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only reports the edited copy; the panel stays open.
                if (mListener != null){
                    mListener.onSelected(position, currFilterInfo);
                }
            }
        });

        int widthScreen = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        // 设置窗口
        this.setContentView(mContentView);
        // 窗口宽度为屏幕的4/5，高度全屏
        this.setWidth(widthScreen * 4/5);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation2);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 一个透明的背景颜色
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.update();
        this.setOutsideTouchable(false);
    }

    /**
     * Returns true only when the code matches a whole comma-separated item. For value "10,11",
     * code "1" is not found but "11" is. An empty value always gives false.
     */
    private boolean isExist(GetProposalParamsRetInfo.ProposalParams entity, String value){
        boolean isExist = false;
        if (!TextUtils.isEmpty(value)){
            String[] arr = value.split(",");
            for (String item : arr){
                if (item.equals(entity.getCode())){
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

   /** 下拉刷新回调 */
    private PullToRefreshBase.OnRefreshListener onRefreshListener =new PullToRefreshBase.OnRefreshListener(){
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Pulling from the top restarts at page 1, and pulling from the bottom asks for the
            // page after the last full one loaded. A failed page load steps pageIndex back in
            // setData(GetProposalOrgListRetInfo).
            if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
                pageIndex = 1;
            } else {
                stateRefresh = PullToRefreshBase.Mode.PULL_FROM_END;
                // Example: with 65 entries loaded, 65 / 30 + 1 = 3, so page 3 is requested and
                // later replaces the 5 partial entries. With exactly 60 entries, page 3 is
                // requested as well.
                pageIndex = orgList.size() / 30 + 1;
            }
            context.setOrgListIndexState(stateRefresh, pageIndex, false);
        }
    };

    /**
     * Copies the incoming filter's fields into a new FilterListVo, so taps edit this object until
     * confirm sends it back. If no orgs are cached, a first-page load is requested with the last
     * argument true. Otherwise the cached list is redrawn with the new selection and nothing is
     * reloaded.
     */
    public void setData(int position, FilterListVo currFilterInfo){
        this.position = position;
        this.currFilterInfo = new FilterListVo();
        this.currFilterInfo.setValueName(currFilterInfo.getValueName());
        this.currFilterInfo.setValue(currFilterInfo.getValue());
        this.currFilterInfo.setTitleCode(currFilterInfo.getTitleCode());
        this.currFilterInfo.setTitle(currFilterInfo.getTitle());
        this.currFilterInfo.setSingle(currFilterInfo.isSingle());
        this.currFilterInfo.setData(currFilterInfo.getData());
        if (orgList.size() == 0){
            stateRefresh = PullToRefreshBase.Mode.PULL_FROM_START;
            pageIndex = 1;
            context.setOrgListIndexState(stateRefresh, pageIndex, true);
        } else {
            adpater.setData(orgList, this.currFilterInfo);
        }
    }

    /**
     * Merges one page of results. On success, a pull from the start replaces the whole list, while
     * a pull from the end strips the trailing partial page and then appends. On failure the list
     * is kept and the response message is shown as a toast; for a pull from the end, pageIndex
     * also steps back by one. In every case the adapter is redrawn and the refresh indicator is
     * closed.
     */
    public void setData(GetProposalOrgListRetInfo getProposalOrgListRetInfo){
        if (stateRefresh == PullToRefreshBase.Mode.PULL_FROM_START){
            if (getProposalOrgListRetInfo.isSucc()){
                orgList.clear();
                orgList.addAll(getProposalOrgListRetInfo.getResult());
            } else {
                //提示
                if (getProposalOrgListRetInfo != null){
                    CommonUtils.showToast(context, getProposalOrgListRetInfo.getMsg(), Toast.LENGTH_LONG);
                }
            }
        } else {
            if (getProposalOrgListRetInfo.isSucc()){
                // 移除不满一页的末尾数据，避免重复
                int size = orgList.size();
                int listSize = orgList.size() % 30;
                if (listSize >0){
                    for (int i=1; i<= listSize; i++){
                        orgList.remove(size-i);
                    }
                }
                //更新界面
                orgList.addAll(getProposalOrgListRetInfo.getResult());
            } else {
                pageIndex -= 1;
                //提示
                if (getProposalOrgListRetInfo != null){
                    CommonUtils.showToast(context, getProposalOrgListRetInfo.getMsg(), Toast.LENGTH_LONG);
                }
            }
        }
        adpater.setData(orgList, currFilterInfo);
        pullToRefreshLayout.onRefreshComplete();
    }

    public void setOnProposalOrgListListener(OnProposalOrgListListener l) {
        this.mListener = l;
    }

      public interface OnProposalOrgListListener {
        void onSelected(int position, FilterListVo currFilterInfo);
    }

}
