/*
 * Shows a row of string tab titles and marks the tab at index as selected. A tap only reports the
 * title and position to the listener and does not move the highlight itself. The caller has to
 * pass the new index back through setData, which stores it and redraws.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.deputies.R;

/**
 * @ClassName: ResumptionRecordTabAdapter
 * @Description: 安站录入Tab
 */
public class ResumptionRecordTabAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;    //创建Layoutlnflater 的对象
    private String[] tabList;
    /**
     * Position of the selected tab; a value outside 0 to length - 1 leaves every tab unselected.
     */
    private int index;    //记录位置

    public ResumptionRecordTabAdapter(Context mContext, String[] tabList, int index) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.tabList = tabList;
        this.index = index;
    }

    @Override
    public int getCount() {
        return tabList.length;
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
        ViewHolder holder = null;
        View itemView = convertView;
        if (itemView == null) {
            holder = new ViewHolder();
            itemView = mInflater.inflate(R.layout.resumption_see_tab_item, parent, false);
            holder.linear_tab = (RelativeLayout) itemView.findViewById(R.id.linear_tab);
            holder.txt_tab = (TextView) itemView.findViewById(R.id.txt_tab);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        // Cleared first because a recycled view may still be selected from the position it showed
        // before.
        holder.linear_tab.setSelected(false);

        final String tabTitle = tabList[position];
        holder.txt_tab.setText(tabTitle);

        if (index == position) {
            holder.linear_tab.setSelected(true);
        }

        // Re-registered on each bind so a recycled view reports its current title and position,
        // not those of an earlier bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(tabTitle, position);
                }
            }
        });

        return itemView;
    }

    private class ViewHolder {
        private RelativeLayout linear_tab;
        private TextView txt_tab;
    }

    /**
     * Replaces titles and selection together so the highlight index always refers to the new
     * array.
     */
    public void setData(String[] tabList, int index) {
        this.tabList = tabList;
        this.index = index;
        this.notifyDataSetChanged();
    }

    private OnRecordTabListener mListener;
    public void setOnRecordTabListener(OnRecordTabListener listener) {
        this.mListener = listener;
    }

    public interface OnRecordTabListener {
        void onItemClick(String tabTitle, int n);
    }
}
