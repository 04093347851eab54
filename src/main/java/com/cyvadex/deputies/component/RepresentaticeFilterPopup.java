/*
 * Shows a full-width drop-down of organisations over a half-transparent black backdrop and reports
 * the row the user taps. setData swaps in a new list together with a returnType string. A row tap
 * passes the row and that same returnType, unchanged, to the registered listener. showPopupWindow
 * opens the popup under an anchor view, or closes it if already open.
 */
package com.cyvadex.deputies.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshBase;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.RepresentaticeFilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class RepresentaticeFilterPopup extends PopupWindow {

    private Context context;

    private OnSelectedOrgListener mListener;

    private View mContentView;

    private List<GetOrgListRetInfo.OrgListItem> orgList;

    private PullToRefreshScrollView pullToRefreshLayout;

    private ScrollView scrollLayout;
    private MyListView listview_filter;
    private RepresentaticeFilterAdapter adapter;

    private String returnType;


    public RepresentaticeFilterPopup(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.dialog_representative_filter, null);
        setContentView(mContentView);

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setAnimationStyle(R.style.AnimationPreview);
        //实例化组件
        pullToRefreshLayout = (PullToRefreshScrollView)mContentView.findViewById(R.id.pulltorefresh);

        pullToRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Only pull-down is enabled. onRefreshListener completes the refresh at once without
        // reloading, so the gesture just springs back.
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollLayout =  pullToRefreshLayout.getRefreshableView();
        listview_filter = (MyListView) mContentView.findViewById(R.id.listview_filter);

        orgList = new ArrayList<>();
        adapter = new RepresentaticeFilterAdapter(context, orgList);
        adapter.setOnOrgListListener(listListener);
        listview_filter.setAdapter(adapter);

        // 实例化一个ColorDrawable颜色为半透明
        int color = context.getResources().getColor(R.color.transparent_black);
        ColorDrawable dw = new ColorDrawable(color);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.update();
        this.setOutsideTouchable(true);

    }


    private PullToRefreshBase.OnRefreshListener onRefreshListener =new PullToRefreshBase.OnRefreshListener(){
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            pullToRefreshLayout.onRefreshComplete();
        }
    };


    private RepresentaticeFilterAdapter.OnOrgListListener listListener = new RepresentaticeFilterAdapter.OnOrgListListener() {
        @Override
        public void onItemClick(GetOrgListRetInfo.OrgListItem item) {
            // A selection does not dismiss the popup; the listener decides what happens next. With
            // no listener, the tap is ignored.
            if (mListener != null){
                mListener.onSelected(item, returnType);
            }
        }
    };

    /**
     * Scrolls back to the top first so a new list does not open at the old scroll offset. scrollTo
     * jumps immediately, and smoothScrollTo then targets the same point. The given list reference
     * is kept and handed to the adapter.
     */
    public void setData(List<GetOrgListRetInfo.OrgListItem> orgList, String returnType){
        if (scrollLayout != null)
        {
            scrollLayout.scrollTo(0, 0);
            scrollLayout.smoothScrollTo(0, 0);
        }

        this.orgList = orgList;
        this.returnType = returnType;
        adapter.setData(this.orgList);
    }


    public void setOnSelectedOrgListener(OnSelectedOrgListener l) {
        this.mListener = l;
    }

    /**
     * Acts as a toggle: calling it while the popup is showing dismisses it instead. It opens below
     * parent, aligned with parent's left edge and 2 pixels lower.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0, 2);
        } else {
            this.dismiss();
        }
    }

    public interface OnSelectedOrgListener {
        void onSelected(GetOrgListRetInfo.OrgListItem item, String returnType);
    }

}
