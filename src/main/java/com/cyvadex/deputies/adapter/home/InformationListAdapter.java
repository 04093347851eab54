/*
 * Binds alert log entries to rows showing title, source and a date string, and marks the title and
 * source by each entry's isreaded flag. Row taps go, with their position, to an optional
 * OnInformationListListener. Rows are recycled through a ViewHolder kept in the view tag, and
 * setData swaps the backing list and refreshes the view.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetAlertLogListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

/**
 * 在信息预警中，提示信息的适配器
 */
public class InformationListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetAlertLogListRetInfo.AlertLogInfo> alertLogInfoList;
    private OnInformationListListener mListener;

    public InformationListAdapter(Context mContext,List<GetAlertLogListRetInfo.AlertLogInfo> alertLogInfoList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.alertLogInfoList=alertLogInfoList;
    }

    @Override
    public int getCount() {
        return alertLogInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Hands back the position itself, boxed as an Integer, not the AlertLogInfo. The entry
        // reaches callers through onItemClick instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=mInflater.inflate(R.layout.information_list_item,parent,false);
            viewHolder.txt_title=convertView.findViewById(R.id.txt_title);
            viewHolder.txt_send=convertView.findViewById(R.id.txt_send);
            viewHolder.txt_time=convertView.findViewById(R.id.txt_time);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        final GetAlertLogListRetInfo.AlertLogInfo alertLogInfo=alertLogInfoList.get(position);
        viewHolder.txt_title.setText(alertLogInfo.getAlerttitle());
        viewHolder.txt_send.setText(alertLogInfo.getAlertsource());
        viewHolder.txt_time.setText(alertLogInfo.getCdatec());
        // equals is called on the flag directly, so getIsreaded must not return null. A value of
        // "0" clears the selected state on title and source, and "1" sets it, so state-based
        // styling in the layout can follow it. Any other value leaves the state the recycled row
        // already had.
        String isreaded=alertLogInfo.getIsreaded();
        if (isreaded.equals("0")){
            viewHolder.txt_title.setSelected(false);
            viewHolder.txt_send.setSelected(false);
        }
        else if (isreaded.equals("1")){
            viewHolder.txt_title.setSelected(true);
            viewHolder.txt_send.setSelected(true);
        }
        // Re-registered on each bind so the captured alertLogInfo and position always match the
        // row's current content.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onItemClick(alertLogInfo,position);
                }
            }
        });
        return convertView;
    }
    public void setData(List<GetAlertLogListRetInfo.AlertLogInfo> alertLogInfoList){
        // The reference is stored as passed, so later changes the caller makes to this list show
        // up on the next redraw.
        this.alertLogInfoList=alertLogInfoList;
        notifyDataSetChanged();
    }
    public void setOnInformationListListener(OnInformationListListener listener){
        this.mListener=listener;
    }
    public interface OnInformationListListener{
         void onItemClick(GetAlertLogListRetInfo.AlertLogInfo alertLogInfo,int position);
    }

    private class ViewHolder{
        private TextView txt_title;
        private TextView txt_send;
        private TextView txt_time;
    }
}
