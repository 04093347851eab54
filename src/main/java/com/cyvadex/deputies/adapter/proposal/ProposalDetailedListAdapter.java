/*
 * Lists proposals, one row each showing the title, a name, a code and the creation date. A type
 * block appears only when the proposal has a non-empty mode value, and it shows that mode's name.
 * A tap on the row and a tap on the type block go to separate listener methods, and both receive
 * the proposal object. setData replaces the list reference and redraws.
 */
package com.cyvadex.deputies.adapter.proposal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.common.library.util.DateUtil;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class ProposalDetailedListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference; getCount and getView read it directly, so it must be non-null.
     */
    private List<GetProposalListRetInfo.ProposalInfo> proposalList;

    private OnProposalDetailedListListener mListener;

    public ProposalDetailedListAdapter(Context mContext,List<GetProposalListRetInfo.ProposalInfo> proposalList){
        this.mContext=mContext;
        mInflater=LayoutInflater.from(mContext);
        this.proposalList=proposalList;
    }

    @Override
    public int getCount() {
        return proposalList.size();
    }

    @Override
    public Object getItem(int position) {
        return proposalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder syh = null;
        // On first use the row layout is inflated and all its child views are cached in the
        // holder; recycled rows reuse that holder.
        if (convertView == null) {
            syh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.proposal_detailed_list_item, parent, false);
            syh.txt_title = (TextView)convertView.findViewById(R.id.txt_title);
            syh.txt_deputy=(TextView)convertView.findViewById(R.id.txt_deputy);
            syh.txt_id=(TextView)convertView.findViewById(R.id.txt_id);
            syh.txt_data = (TextView)convertView.findViewById(R.id.txt_data);
            syh.linear_type=(LinearLayout)convertView.findViewById(R.id.linear_type);
            syh.txt_type=(TextView)convertView.findViewById(R.id.txt_type);
            syh.linear_result=(LinearLayout)convertView.findViewById(R.id.linear_result);
            syh.txt_result=(TextView)convertView.findViewById(R.id.txt_result);
            convertView.setTag(syh);
        } else {
            syh = (ViewHolder) convertView.getTag();
        }

        // The captured item is what both click handlers below pass to the listener.
        final GetProposalListRetInfo.ProposalInfo item = proposalList.get(position);
        syh.txt_title.setText(item.getNpcProposalTitle());
        syh.txt_deputy.setText(item.getNpcProposalName());
        syh.txt_id.setText(item.getNpcProposalGn());

        // The creation time is parsed by DateUtil.getDate and then reformatted for display by
        // DateUtil.getFormatDate5.
        syh.txt_data.setText(DateUtil.getFormatDate5(DateUtil.getDate(item.getCreateTime())));
        // Visibility is set in both branches because a recycled row may carry the other state from
        // its previous proposal. The check tests the mode value, but the text shown is the mode
        // name.
        if(TextUtils.isEmpty(item.getNpcPgaMode())){
            syh.linear_type.setVisibility(View.GONE);
        }else{
            syh.linear_type.setVisibility(View.VISIBLE);
            syh.txt_type.setText(item.getNpcPgaModeName());
        }
        // The type block handles its own clicks, so a tap on it reaches onTypeClick rather than
        // the row handler; while the block is GONE it receives no taps.
        syh.linear_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTypeClick(item);
                }
            }
        });
        // Replaced on each bind so a recycled row reports the proposal now bound to it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item);
                }
            }
        });
        return convertView;
    }

    /**
     * getCount calls size on this list, so it must be non-null.
     */
    public void setData(List<GetProposalListRetInfo.ProposalInfo> mLists){
        this.proposalList = mLists;
        this.notifyDataSetChanged();
    }

    private class ViewHolder{
        private TextView txt_title;
        private TextView txt_deputy;
        private TextView txt_id;
        private TextView txt_data;
        private LinearLayout linear_type;
        private TextView txt_type;
        private LinearLayout linear_result;
        private TextView txt_result;
    }

    public void setOnProposalDetailedListListener(OnProposalDetailedListListener listener) {
        mListener = listener;
    }

    /**
     * The two callbacks separate a tap on the whole row from a tap on the type block.
     */
    public interface OnProposalDetailedListListener {
        void onItemClick(GetProposalListRetInfo.ProposalInfo item);
        void onTypeClick(GetProposalListRetInfo.ProposalInfo item);
    }

}
