/*
 * Lists the categories of the delegation statistics, each row pairing a category name with its
 * count. Rows are recycled through a ViewHolder in the view tag, and setData swaps the list and
 * redraws.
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
 * 代表团统计 分类列表: each row shows a category name and its count.
 */
public class ResumptionDelegationCountAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<TongjiDBInfo> lvzhilist;

    public ResumptionDelegationCountAdapter(Context mContext, List<TongjiDBInfo> lvzhilist) {
        mInflater = LayoutInflater.from(mContext);
        this.lvzhilist = lvzhilist;
    }

    @Override
    public int getCount() {
        return lvzhilist.size();
    }

    @Override
    public Object getItem(int position) {
        return lvzhilist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only when no recycled row is offered; otherwise the holder in the tag
            // supplies the views.
            convertView = mInflater.inflate(R.layout.resumption_representative_count_list_item, parent, false);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.txt_num = (TextView) convertView.findViewById(R.id.txt_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TongjiDBInfo info = lvzhilist.get(position);
        holder.txt_title.setText(info.getCodename());
        // Appending an empty string turns the count into text, so setText receives a string rather
        // than a value that could be read as a resource id.
        holder.txt_num.setText(info.getLzsl() + "");
        return convertView;
    }

    public void setData(List<TongjiDBInfo> lvzhilist) {
        // The list is kept by reference and redrawn at once; for example, an empty list shows no
        // rows.
        this.lvzhilist = lvzhilist;
        this.notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView txt_title;
        private TextView txt_num;
    }
}
