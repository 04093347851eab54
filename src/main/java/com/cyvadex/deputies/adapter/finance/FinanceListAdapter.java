/*
 * Shows finance list items as rows with a title, a department and a creation time, and recycles
 * rows through a holder kept in the view tag. A click anywhere on a row hands that row's item to
 * the OnFinanceListListener if one is registered. setData replaces the backing list and triggers a
 * redraw.
 */
package com.cyvadex.deputies.adapter.finance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class FinanceListAdapter extends BaseAdapter {
    private List<GetFinanceListRetInfo.FinanceListItem> financeList;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnFinanceListListener mListener;

    public FinanceListAdapter(Context context, List<GetFinanceListRetInfo.FinanceListItem> data) {
        mContext = context;
        financeList = data;
        mInflater = LayoutInflater.from(context);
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
    public int getCount() {
        // The row count is read straight from the current list, so the list passed to the
        // constructor or to setData has to be non-null.
        return financeList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // Inflates a row and looks up its child views only when no recycled row is offered.
        // Otherwise the holder stored in the row's tag is reused.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.finance_list_item, parent, false);
            holder.txt_title = (TextView) view.findViewById(R.id.txt_title);
            holder.txt_unit = (TextView) view.findViewById(R.id.txt_unit);
            holder.txt_data = (TextView) view.findViewById(R.id.txt_data);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Declared final so that the click listener below can capture the item.
        final GetFinanceListRetInfo.FinanceListItem item = financeList.get(position);
        holder.txt_title.setText(item.getTitle());
        holder.txt_data.setText(item.getCreattime());
        holder.txt_unit.setText(item.getDepartment());
        // The listener is bound again on every call so that a recycled row reports the item it
        // shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item);
                }
            }
        });

        return view;
    }

    /**
     * The list is kept by reference, and the adapter never copies it. Changes made to it later
     * show up only after notifyDataSetChanged runs, either here or from the caller.
     */
    public void setData(List<GetFinanceListRetInfo.FinanceListItem> data) {
        financeList = data;
        notifyDataSetChanged();
    }

    public void setOnFinanceListListener(OnFinanceListListener listener) {
        mListener = listener;
    }

    private class ViewHolder {
        private TextView txt_title;
        private TextView txt_unit;
        private TextView txt_data;
    }

    public interface OnFinanceListListener {
        void onItemClick(GetFinanceListRetInfo.FinanceListItem item);
    }
}
