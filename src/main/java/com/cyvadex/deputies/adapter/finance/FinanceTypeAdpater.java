/*
 * Lists finance types as rows, each with a name and a check mark, and marks the row whose codename
 * equals the selected name passed to the constructor. Clicking a row reports that row's type and
 * position to the OnFinanceTypeListListener. Only the constructor sets selectedName, so the
 * adapter never moves the mark in response to a click.
 */
package com.cyvadex.deputies.adapter.finance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceDicRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class FinanceTypeAdpater extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Compared by exact string match against each type's codename.
     */
    private String selectedName = "";
    private List<GetFinanceDicRetInfo.DisTabItemInfo> typeList;
    private OnFinanceTypeListListener mListener;

    public FinanceTypeAdpater(Context context, List<GetFinanceDicRetInfo.DisTabItemInfo> data,String selectType) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        typeList = data;
        selectedName = selectType;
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
        return typeList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.campaign_type_list_item, parent, false);
            holder.txt_type = (TextView) view.findViewById(R.id.txt_type);
            holder.img_selected = (ImageView) view.findViewById(R.id.img_selected);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The mark is hidden first because a recycled row may still carry it from the type it
        // showed before. INVISIBLE is used rather than GONE, so the mark's space in the row stays
        // reserved.
        holder.img_selected.setVisibility(View.INVISIBLE);
        final GetFinanceDicRetInfo.DisTabItemInfo info = typeList.get(position);
        holder.txt_type.setText(info.getCodename());
        // Matching is done by name, so if two types share a codename, both rows get the mark.
        if (info.getCodename().equals(selectedName)){
            holder.img_selected.setVisibility(View.VISIBLE);
        }
        // position is final so that the lambda can pass it to the listener along with the item.
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(info, position);
            }
        });

        return view;
    }


    public void setOnFinanceTypeListListener(OnFinanceTypeListListener listener) {
        mListener = listener;
    }

    private class ViewHolder {
        private TextView txt_type;
        private ImageView img_selected;
    }

    public interface OnFinanceTypeListListener {
        void onItemClick(GetFinanceDicRetInfo.DisTabItemInfo info, int position);
    }
}
