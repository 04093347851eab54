/*
 * Builds the filter panel with one row per filter group. Each row shows a title, the display name
 * of the current value and a nested grid of options, which gets a new
 * ProposalFilterGridViewAdpater on every bind. Only the group whose title code is "blnd" also
 * shows start and end year fields, and the listener gets onYearInput once both fields hold exactly
 * four characters. Option taps and the "more" cell are forwarded with the row position and the
 * group. Rows are recycled, so every bind first hides the year fields and removes the watchers the
 * holder stored, which keeps one view from reporting for two positions.
 */
package com.cyvadex.deputies.adapter.proposal;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.request.proposal.FilterListVo;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.deputies.R;

import java.util.List;

/**
 * 议案
 */
public class ProposalFilterListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference; getCount and getView read it directly, so it must be non-null.
     */
    private List<FilterListVo> filterList;

    private OnFilterListListener mListener;

    public ProposalFilterListAdapter(Context context,List<FilterListVo>list){
        mContext=context;
        mInflater=LayoutInflater.from(mContext);
        this.filterList=list;
    }

    @Override
    public int getCount() {
        return filterList.size();
    }

    @Override
    public Object getItem(int position) {
        return filterList.get(position);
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
            convertView = mInflater.inflate(R.layout.proposal_filter_list_item, parent, false);
            syh.txt_title=(TextView)convertView.findViewById(R.id.txt_title);
            syh.txt_value=(TextView)convertView.findViewById(R.id.txt_value);
            syh.linear_edit=(LinearLayout)convertView.findViewById(R.id.linear_edit);
            syh.edit_start=(EditText)convertView.findViewById(R.id.edit_start);
            syh.edit_end=(EditText)convertView.findViewById(R.id.edit_end);
            syh.gridview_item=(MyGridView)convertView.findViewById(R.id.gridview_item);
            convertView.setTag(syh);
        }else{
            syh=(ViewHolder) convertView.getTag();
        }
        // Hidden by default on every bind; shown again below only for the "blnd" group.
        syh.linear_edit.setVisibility(View.GONE);
        // Watchers are removed before any setText below, so clearing the fields does not fire a
        // watcher left from the previous position, and watchers do not pile up on a recycled view.
        if (syh.startWatcher != null) {
            syh.edit_start.removeTextChangedListener(syh.startWatcher);
            syh.startWatcher = null;
        }
        if (syh.endWatcher != null) {
            syh.edit_end.removeTextChangedListener(syh.endWatcher);
            syh.endWatcher = null;
        }
        final FilterListVo filterInfo=filterList.get(position);
        syh.txt_title.setText(filterInfo.getTitle());
        syh.txt_value.setText(filterInfo.getValueName());
        // The fields are cleared when the value is empty or has no "~". A value such as
        // "2010~2015" leaves whatever text the fields already hold.
        if(TextUtils.isEmpty(filterInfo.getValue())){
            syh.edit_start.setText("");
            syh.edit_end.setText("");
        }else{
            if(!filterInfo.getValue().contains("~")){
                syh.edit_start.setText("");
                syh.edit_end.setText("");
            }
        }
        // getTitleCode is dereferenced here, so every group needs a non-null title code.
        if(filterInfo.getTitleCode().equals("blnd")){
            syh.linear_edit.setVisibility(View.VISIBLE);
            // Copied into a final local so the anonymous watchers can read both fields. Each
            // watcher reads both fields because a change to either one may complete the pair.
            final ViewHolder holderCopy = syh;
            syh.startWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String start = holderCopy.edit_start.getText().toString();
                    String end = holderCopy.edit_end.getText().toString();
                    // Example: with start "2015" and end "201", nothing is sent. Typing the last
                    // digit of end makes both fields four characters long and sends
                    // onYearInput(position, "2015", "2018"). Any later edit that keeps both at
                    // four characters sends again. Length is the only check, so the text need not
                    // be digits.
                    if (start.length() == 4 && end.length() == 4) {
                        if (mListener != null) {
                            mListener.onYearInput(position, start, end);
                        }
                    }
                }
            };
            syh.edit_start.addTextChangedListener(syh.startWatcher);
            // Mirrors the start watcher, so the call fires no matter which field is filled last.
            syh.endWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void afterTextChanged(Editable s) {
                    String start = holderCopy.edit_start.getText().toString();
                    String end = holderCopy.edit_end.getText().toString();
                    if (start.length() == 4 && end.length() == 4) {
                        if (mListener != null) {
                            mListener.onYearInput(position, start, end);
                        }
                    }
                }
            };
            syh.edit_end.addTextChangedListener(syh.endWatcher);
        }
        // The grid adapter gets the group's current value as its selection, so after setData the
        // highlighted options follow the new value.
        List<FilterListVo.FilterItem> items=filterInfo.getData();
        ProposalFilterGridViewAdpater adpater=new ProposalFilterGridViewAdpater(mContext,items,filterInfo.getValue());
        adpater.setOnFilterGridViewListener(new ProposalFilterGridViewAdpater.OnFilterGridViewListener() {
            @Override
            public void onItemClick(FilterListVo.FilterItem item) {
                if(mListener!=null){
                    // Forwarded with the outer row position and group, so the owner knows which
                    // filter the option belongs to.
                    mListener.onItemClick(position,filterInfo,item);
                }
            }

            @Override
            public void onItemMore() {
                if (mListener != null) {
                    // The "more" cell reports only the row and its group; no option is passed.
                    mListener.onItemMoreClick(position,filterInfo);
                }
            }
        });
        // Setting the new grid adapter replaces the one the recycled row held.
        syh.gridview_item.setAdapter(adpater);
        return convertView;
    }

    /**
     * getCount calls size on this list, so it must be non-null.
     */
    public void setData(List<FilterListVo> filterList){
        this.filterList = filterList;
        this.notifyDataSetChanged();
    }

    private class ViewHolder{
        private TextView txt_title;
        private TextView txt_value;
        private LinearLayout linear_edit;
        private EditText edit_start;
        private EditText edit_end;
        private MyGridView gridview_item;
        private TextWatcher startWatcher;
        private TextWatcher endWatcher;
    }

    public void setOnFilterListListener(OnFilterListListener listener) {
        mListener = listener;
    }

    public interface OnFilterListListener {
        void onItemClick(int position,FilterListVo filter,FilterListVo.FilterItem item);

        void onItemMoreClick(int position, FilterListVo filter);

        /**
         * Receives the two field texts exactly as typed, once each has four characters.
         */
        void onYearInput(int position,String start,String end);
    }

}
