/*
 * Displays the options of one filter as grid cells and marks as selected each option whose code is
 * in the comma-separated selection string given at construction. No setter changes that selection
 * later, so a new adapter must be built to show a different one; ProposalFilterListAdapter does
 * this on each bind. A tap on the option coded "more" calls onItemMore. A tap on any other option
 * passes that option to onItemClick.
 */
package com.cyvadex.deputies.adapter.proposal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.request.proposal.FilterListVo;
import com.cyvadex.deputies.R;

import java.util.List;

public class ProposalFilterGridViewAdpater extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<FilterListVo.FilterItem> filterItems;
    /**
     * Comma-separated option codes such as "2,5"; when empty or null, the option with an empty
     * code is the one shown as selected.
     */
    private String selectedValue;

    private OnFilterGridViewListener mListener;

    public ProposalFilterGridViewAdpater(Context mContext,List<FilterListVo.FilterItem> items,String value){
        this.mContext=mContext;
        mInflater=LayoutInflater.from(mContext);
        this.filterItems=items;
        this.selectedValue= value;
    }

    @Override
    public int getCount() {
        return filterItems.size();
    }

    @Override
    public Object getItem(int position) {
        return filterItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder syh = null;
        if (convertView == null) {
            syh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.proposal_filter_gridview_item, parent, false);
            syh.txt_all=(TextView)convertView.findViewById(R.id.txt_all);
            convertView.setTag(syh);
        }else{
            syh=(ViewHolder) convertView.getTag();
        }
        // Reset first because a recycled cell may still be selected from the option it showed
        // before.
        syh.txt_all.setSelected(false);
        final FilterListVo.FilterItem item = filterItems.get(position);
        String name=item.getName();
        String code=item.getCode();
        syh.txt_all.setText(name);
        // Example: with selection "2,5", the options coded "2" and "5" are marked, but "25" is
        // not, because each part of the split is compared whole.
        if(isExist(code)){
            syh.txt_all.setSelected(true);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    // The empty check keeps equals from running on a null code. The "more" cell
                    // opens more options instead of being chosen, so it never reaches onItemClick.
                    if(!TextUtils.isEmpty(item.getCode()) && item.getCode().equals("more")){
                        mListener.onItemMore();
                    }else{
                        mListener.onItemClick(item);
                    }
                }
            }
        });
        return convertView;
    }

    // A code is selected when it appears in the comma-separated selection;
    // with no selection, the item with an empty code counts as selected.
    private boolean isExist(String code){
        if(!TextUtils.isEmpty(selectedValue)){
            // Parts are not trimmed, so in "2, 5" the second part is " 5" and does not match code
            // "5".
            String[] sArray=selectedValue.split(",");
            for(String s:sArray){
                if(s.equals(code)){
                    return true;
                }
            }
        }else{
            if(TextUtils.isEmpty(code)){
                return true;
            }
        }
        return false;
    }

    private class ViewHolder{
        private TextView txt_all;
    }

    public void setOnFilterGridViewListener(OnFilterGridViewListener listener) {
        mListener = listener;
    }

    public interface OnFilterGridViewListener {
        void onItemClick(FilterListVo.FilterItem filterItem);
        void onItemMore();
    }

}
