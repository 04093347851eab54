/*
 * Shows statistic categories as a row of tabs and highlights the one whose position equals index.
 * Taps report the category and its position to OnTabListener, but the adapter never changes index
 * itself, so the highlight moves only when the caller passes a new index through setData.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTypeListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class TabListAdapter extends BaseAdapter {
    private Context mContext;

    private LayoutInflater mInflater;

    private List<GetStatisticalTypeListRetInfo.StatisticalTypeInfo> tabList;

    /**
     * Position of the highlighted tab; a value outside the list's positions highlights none.
     */
    private int index;

    private OnTabListener mListener;

    public TabListAdapter(Context context, List<GetStatisticalTypeListRetInfo.StatisticalTypeInfo> dataList, int num) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        tabList = dataList;
        index = num;
    }

    public int getCount() {
        return tabList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.resumption_see_tab_item, parent, false);

            holder.linear_tab = (RelativeLayout) convertView.findViewById(R.id.linear_tab);
            holder.txt_tab = (TextView) convertView.findViewById(R.id.txt_tab);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The selected state is cleared first because a recycled tab may still show the old
        // highlight; it is set again only for the position equal to index.
        holder.linear_tab.setSelected(false);

        final GetStatisticalTypeListRetInfo.StatisticalTypeInfo tabTitle = tabList.get(position);

        holder.txt_tab.setText(tabTitle.getStatisticaltitle());

        if (index == position) {
            holder.linear_tab.setSelected(true);
        }

        // Set again on every bind so the captured category and position match this row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(tabTitle, position);
                }
            }
        });

        return convertView;
    }

    /**
     * The list and the highlighted position are replaced together, then all tabs redraw.
     */
    public void setData(List<GetStatisticalTypeListRetInfo.StatisticalTypeInfo> data, int num) {
        tabList = data;
        index = num;
        notifyDataSetChanged();
    }

    /**
     * Single listener; null stops the callbacks.
     */
    public void setOnTabListener(OnTabListener listener) {
        mListener = listener;
    }

    public interface OnTabListener {
        void onItemClick(GetStatisticalTypeListRetInfo.StatisticalTypeInfo item, int index);
    }

    private class ViewHolder {
        private RelativeLayout linear_tab;

        private TextView txt_tab;
    }
}
