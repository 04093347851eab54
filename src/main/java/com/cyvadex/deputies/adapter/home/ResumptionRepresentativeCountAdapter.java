/*
 * Shows each statistic category as a row holding its code name and its count. A tap passes that
 * category's info object to the listener, if one is set. setData replaces the list and redraws
 * every row.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo.TongjiDBInfo;
import com.cyvadex.deputies.R;

import java.util.List;

/**
 * @ClassName: ResumptionRepresentativeCountAdapter
 * @Description: 代表统计 分类列表
 */
public class ResumptionRepresentativeCountAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;    //创建Layoutlnflater 的对象
    private List<TongjiDBInfo> lvzhilist;

    public ResumptionRepresentativeCountAdapter(Context mContext, List<TongjiDBInfo> lvzhilist) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.lvzhilist = lvzhilist;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly; an empty list shows no rows.
        return lvzhilist.size();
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
            itemView = mInflater.inflate(R.layout.resumption_representative_count_list_item, parent, false);
            holder.txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            holder.txt_num = (TextView) itemView.findViewById(R.id.txt_num);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        final TongjiDBInfo info = lvzhilist.get(position);
        holder.txt_title.setText(info.getCodename());
        // The count is turned into text by string concatenation, so a number prints as its decimal
        // digits.
        holder.txt_num.setText(info.getLzsl() + "");

        // Bound again on each getView call so a recycled row reports the category it currently
        // shows rather than an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(info);
                }
            }
        });
        return itemView;
    }

    private class ViewHolder {
        private TextView txt_title;
        private TextView txt_num;
    }

    /**
     * The new list is used from the next redraw on, and getCount reads its size directly.
     */
    public void setData(List<TongjiDBInfo> lvzhilist) {
        this.lvzhilist = lvzhilist;
        this.notifyDataSetChanged();
    }

    private OnRepresentativeCountListListener mListener;

    public void setOnRepresentativeCountListListener(OnRepresentativeCountListListener listener) {
        this.mListener = listener;
    }

    public interface OnRepresentativeCountListListener {
        void onItemClick(TongjiDBInfo info);
    }
}
