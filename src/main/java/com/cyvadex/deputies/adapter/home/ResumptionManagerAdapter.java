/*
 * Lists personal resumption records as rows showing title, creator name, share time and a status
 * label. A condition code of "2" or "3" gets a fixed label; any other code shows the item's own
 * `getConditionz` text. The status view is always disabled and is marked selected only for code
 * "3". Clicks pass the record to the listener, and the list is replaced through `setData`.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class ResumptionManagerAdapter extends BaseAdapter {
    private Context mContext;

    private LayoutInflater mInflater;

    private List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> resumptionList;

    public ResumptionManagerAdapter(Context context,List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        resumptionList=list;
    }

    @Override
    public int getCount() {
        return resumptionList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        View v = view;
        if (v == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.campaign_common_list_item, viewGroup, false);
            holder.txt_title = (TextView) v.findViewById(R.id.txt_title);
            holder.txt_unit = (TextView) v.findViewById(R.id.txt_unit);
            holder.txt_time = (TextView) v.findViewById(R.id.txt_time);
            holder.txt_state = (TextView) v.findViewById(R.id.txt_state);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Both flags are reset on every bind because views are recycled. Without this, a row
        // reused after a code "3" row would stay selected.
        holder.txt_state.setEnabled(false);
        holder.txt_state.setSelected(false);

        final GetPersonalResumptionRetInfo.PersonalResumptionListItem item=resumptionList.get(i);
        holder.txt_title.setText(item.getTitle());
        holder.txt_time.setText(item.getSharetime());
        holder.txt_unit.setText(item.getCreaterrealname());
        // Both variables hold the same condition value. One drives the label text and the other
        // drives the selected state.
        String state=item.getCondition();
        String conditionz=item.getCondition();
        // Worked cases: code "2" shows the fixed unreviewed label, code "3" shows the fixed
        // reviewed label, and code "5" shows whatever `getConditionz` returns.
        if(conditionz.equals("2")){
            holder.txt_state.setText("未审核");
        }else if(conditionz.equals("3")){
            holder.txt_state.setText("已审核");
        }else{
            holder.txt_state.setText(item.getConditionz());
        }

        // Only code "3" is highlighted; a code "2" row gets its fixed label but stays unselected.
        if(state.equals("3")){
            holder.txt_state.setSelected(true);
        }

        // The listener is rebound each bind so it captures this position's record.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(item);
                }
            }
        });
        return v;
    }

    private class ViewHolder {
        private TextView txt_title;
        private TextView txt_unit;
        private TextView txt_time;
        private TextView txt_state;
    }

    /**
     * Swapping the list and notifying makes every visible row re-bind its labels and states.
     */
    public void setData( List<GetPersonalResumptionRetInfo.PersonalResumptionListItem> list ){
        resumptionList=list;
        notifyDataSetChanged();
    }

    public interface OnResumptionManagerListListener {
        void onItemClick(GetPersonalResumptionRetInfo.PersonalResumptionListItem item);
    }

    /**
     * This is null until set, and clicks are ignored until then.
     */
    private OnResumptionManagerListListener mListener;

    public void setOnResumptionManagerListListener(OnResumptionManagerListListener listener) {
        mListener = listener;
    }

}
