/*
 * Shows detail-menu tabs and highlights the one at the stored index through the selected state of
 * its container layout. The list and the index are given together, either in the constructor or
 * through setData, which redraws. A tap does not move the highlight by itself. The listener gets
 * the tab's menu item and position, and its owner must call setData with the new index for the
 * highlight to follow.
 */
package com.cyvadex.deputies.adapter.proposal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailMenuRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class ProposalDetailTabAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetProposalDetailMenuRetInfo.DetailMenuInfo> tabList;
    /**
     * Position of the highlighted tab; a value outside 0 to getCount() - 1 matches no row, so no
     * tab is highlighted.
     */
    private int index;

    private OnProposalTabListener mListener;

    public ProposalDetailTabAdapter(Context mContext, List<GetProposalDetailMenuRetInfo.DetailMenuInfo> info,int index) {
        this.mContext = mContext;
        mInflater=LayoutInflater.from(mContext);
        this.tabList =info;
        this.index=index;
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder syh = null;
        if (convertView == null) {
            syh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.resumption_see_tab_item, parent, false);
            syh.linear_tab = (RelativeLayout) convertView.findViewById(R.id.linear_tab);
            syh.txt_tab=(TextView)convertView.findViewById(R.id.txt_tab);
            convertView.setTag(syh);
        }else{
            syh=(ViewHolder)convertView.getTag();
        }
        // Cleared first because a recycled view may still carry the selected state of the position
        // it showed before; only the matching position sets it again.
        syh.linear_tab.setSelected(false);
        final GetProposalDetailMenuRetInfo.DetailMenuInfo tabTitle=tabList.get(position);
        syh.txt_tab.setText(tabTitle.getName());
        // Example: with index 2, rows 0 and 1 end up unselected and row 2 selected, whatever state
        // their views held before.
        if(index==position){
            syh.linear_tab.setSelected(true);
        }
        // Replaced on each bind so the captured tab and position belong to the row now shown.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onItemClick(tabTitle,position);
                }
            }
        });
        return convertView;
    }

    /**
     * The list and the index are replaced together, so the highlighted position is checked against
     * the new list.
     */
    public void setData(List<GetProposalDetailMenuRetInfo.DetailMenuInfo> tabList,int index){
        this.tabList = tabList;
        this.index = index;
        this.notifyDataSetChanged();
    }

    private class ViewHolder{
        private RelativeLayout linear_tab;
        private TextView txt_tab;
    }

    public void setOnProposalTabListener(OnProposalTabListener listener) {
        mListener = listener;
    }

    /**
     * Receives both the menu item and its position, so the owner can pass the position back
     * through setData.
     */
    public interface OnProposalTabListener {
        void onItemClick(GetProposalDetailMenuRetInfo.DetailMenuInfo info, int position);
    }

}
