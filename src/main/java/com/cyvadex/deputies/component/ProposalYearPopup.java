/*
 * Shows a drop-down list of years and reports the one the user taps. The caller fills the list
 * with setData and registers a listener. A tap forwards the chosen YearInfo to that listener and
 * then dismisses the popup. The window wraps its content rather than using a fixed width.
 */
package com.cyvadex.deputies.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalYearRangeRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.proposal.ProposalYearListAdpater;

import java.util.ArrayList;
import java.util.List;

public class ProposalYearPopup extends PopupWindow {

    private LayoutInflater inflater;

    private OnProposalYearListListener mListener;
    private Context context;

    private View mContentView;
    private MyListView myListView;

    private List<GetProposalYearRangeRetInfo.YearInfo> yearList;
    private ProposalYearListAdpater adpater;

    @SuppressLint("WrongConstant")
    public ProposalYearPopup(Context context) {
        inflater = LayoutInflater.from(context);
        // 引入窗口配置文件
        mContentView = inflater.inflate(R.layout.dialog_proposal_year, null);

        myListView = (MyListView) mContentView.findViewById(R.id.my_listview);
        yearList = new ArrayList<>();
        adpater = new ProposalYearListAdpater(context, yearList);
        adpater.setOnYearListListener(new ProposalYearListAdpater.OnYearListListener() {
            @Override
            public void onItemClick(GetProposalYearRangeRetInfo.YearInfo entity) {
                // Both the report and the dismiss depend on a listener. With none registered, a
                // tap does nothing and the popup stays open.
                if (mListener != null){
                    mListener.onSelected(entity);
                    dismiss();
                }
            }
        });
        myListView.setAdapter(adpater);

        // 设置窗口
        this.setContentView(mContentView);
        // 窗口大小自适应内容
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // 可以动画
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 一个透明的背景颜色
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.update();
        this.setOutsideTouchable(false);
    }



    /**
     * Replaces the field with the caller's list rather than refilling the list given to the
     * adapter at construction, then passes it to the adapter to redraw.
     */
    public void setData(List<GetProposalYearRangeRetInfo.YearInfo> yearList){
        this.yearList = yearList;
        adpater.setData(this.yearList);
    }

    public void setOnProposalYearListListener(OnProposalYearListListener l) {
        this.mListener = l;
    }

      public interface OnProposalYearListListener {
        void onSelected(GetProposalYearRangeRetInfo.YearInfo entity);
    }

}
