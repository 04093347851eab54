/*
 * Shows organisations as rows of their names in the filter popup and passes the tapped OrgListItem
 * to an OnOrgListListener. Rows are recycled through a ViewHolder stored as the view tag, and
 * setData swaps the backing list and redraws.
 */
package com.cyvadex.deputies.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

/**
 * Lists the organisations of the filter popup by name; a tap reports the organisation.
 */
public class RepresentaticeFilterAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetOrgListRetInfo.OrgListItem> orgList;
    private OnOrgListListener mListener;

    public RepresentaticeFilterAdapter(Context context, List<GetOrgListRetInfo.OrgListItem> orgList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.orgList = orgList;
    }

    @Override
    public int getCount() {
        return orgList.size();
    }

    @Override
    public Object getItem(int position) {
        return orgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id; items have no stable id here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its text view looked up once; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.delegation_selection_list_item, parent, false);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetOrgListRetInfo.OrgListItem item = orgList.get(position);
        holder.txt_title.setText(item.getOrgname());
        // The listener is set again on every bind, so a recycled row reports the item now at its
        // position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are dropped.
                if (mListener != null) {
                    mListener.onItemClick(item);
                }
            }
        });
        return convertView;
    }

    public void setData(List<GetOrgListRetInfo.OrgListItem> orgList) {
        // The new list is kept by reference, not copied, so the caller's later changes to it
        // appear on the next redraw.
        this.orgList = orgList;
        notifyDataSetChanged();
    }

    public void setOnOrgListListener(OnOrgListListener listener) {
        this.mListener = listener;
    }

    public interface OnOrgListListener {
        void onItemClick(GetOrgListRetInfo.OrgListItem item);
    }

    private class ViewHolder {
        private TextView txt_title;
    }
}
