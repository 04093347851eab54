/*
 * Shows a row of tabs built from list items, labelled with each item's code name, and marks the
 * tab at index as selected. A tap reports the item and its position to the listener but leaves the
 * highlight unchanged. Only setData, called with a new index, moves the selection and redraws the
 * row.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo.DisListItem;
import com.cyvadex.deputies.R;

import java.util.List;

/**
 * @ClassName: ResumptionSeeTabAdapter
 * @Description: 安站查看Tab
 */
public class ResumptionSeeTabAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;    //创建Layoutlnflater 的对象
    private List<DisListItem> tabList;
    /**
     * Position of the selected tab; any value outside the list range selects no tab.
     */
    private int index;    //记录位置

    public ResumptionSeeTabAdapter(Context mContext, List<DisListItem> tabList, int index) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.tabList = tabList;
        this.index = index;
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
        // Reset before the index check because a recycled view may still carry the selected state
        // of another tab.
        holder.linear_tab.setSelected(false);

        final DisListItem tabTitle = tabList.get(position);
        holder.txt_tab.setText(tabTitle.getCodename());

        if (index == position) {
            holder.linear_tab.setSelected(true);
        }

        // Bound again on each bind so a recycled view reports the item it now shows and not an
        // earlier one.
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
     * Sets list and selection in one step so the index is read against the new list on the redraw.
     */
    public void setData(List<DisListItem> tabList, int index) {
        this.tabList = tabList;
        this.index = index;
        this.notifyDataSetChanged();
    }

    private OnSeeTabListener mListener;
    public void setOnSeeTabListener(OnSeeTabListener listener) {
        this.mListener = listener;
    }

    public interface OnSeeTabListener {
        void onItemClick(DisListItem tabTitle, int n);
    }
}
