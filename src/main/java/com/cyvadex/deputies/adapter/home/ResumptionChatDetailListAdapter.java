/*
 * Renders statistic items as rows of name and value. When an item carries a non-empty title, a
 * header showing that title appears above the row. The list is held by reference and replaced
 * through `setData`. Rows have no click handling.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetStatisticalListZHRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class ResumptionChatDetailListAdapter extends BaseAdapter {
    private Context mContext;

    private LayoutInflater mInflater;

    private List<GetStatisticalListZHRetInfo.StatisticalItemInfo> statisticalList;

    public ResumptionChatDetailListAdapter(Context context, List<GetStatisticalListZHRetInfo.StatisticalItemInfo> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        statisticalList=list;
    }

    @Override
    public int getCount() {
        return statisticalList.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike the other adapters here, `getItem` returns the actual element at the position.
        // `getItemId` still returns 0 for every row.
        return statisticalList.get(i);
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
            v = mInflater.inflate(R.layout.resumption_chat_detail_list_item, viewGroup, false);
            holder.linear_title = (RelativeLayout) v.findViewById(R.id.linear_title);
            holder.txt_title = (TextView) v.findViewById(R.id.txt_title);
            holder.txt_name = (TextView) v.findViewById(R.id.txt_name);
            holder.txt_value = (TextView) v.findViewById(R.id.txt_value);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        GetStatisticalListZHRetInfo.StatisticalItemInfo info=statisticalList.get(i);

        // Visibility is set in both branches because a recycled view may still show the header
        // from an earlier row. For items titled "A", "" and "", only the first row shows a header.
        if(TextUtils.isEmpty(info.getStatisticaltitle())){
          holder.linear_title.setVisibility(View.GONE);
        }else{
            holder.linear_title.setVisibility(View.VISIBLE);
            holder.txt_title.setText(info.getStatisticaltitle());
        }

        holder.txt_name.setText(info.getStatisticalname());
        holder.txt_value.setText(info.getStatisticalvalue());
        return v;
    }

    private class ViewHolder {
        private RelativeLayout linear_title;
        private TextView txt_title;
        private TextView txt_name;
        private TextView txt_value;
    }

    /**
     * The list reference is replaced and all visible rows are re-bound from it.
     */
    public void setData( List<GetStatisticalListZHRetInfo.StatisticalItemInfo> list ){
        statisticalList=list;
        notifyDataSetChanged();
    }

}
