/*
 * Shows the meeting-guide entries as rows of title, sponsoring unit and issue time, and forwards a
 * tapped entry to an OnMeetingListListener. Rows reuse a ViewHolder stored in the view tag, and
 * setData swaps the list and redraws it.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetDHZNListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

/**
 * Lists the meeting-guide entries (title, sponsor, time); a tap reports the entry.
 */
public class MeetingListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetDHZNListRetInfo.DHZNInfo> meetingList;
    private OnMeetingListListener mListener;

    public MeetingListAdapter(Context context, List<GetDHZNListRetInfo.DHZNInfo> meetingList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.meetingList = meetingList;
    }

    @Override
    public int getCount() {
        return meetingList.size();
    }

    @Override
    public Object getItem(int position) {
        return meetingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an entry's id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row layout is record_group_list_item; only its title, unit and time views are
            // filled.
            convertView = mInflater.inflate(R.layout.record_group_list_item, parent, false);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so that the click listener below captures the entry of this bind.
        final GetDHZNListRetInfo.DHZNInfo item = meetingList.get(position);
        holder.txt_title.setText(item.getTitle());
        holder.txt_unit.setText(item.getSponsorunit());
        holder.txt_time.setText(item.getIssuetime());
        // Re-attached on every bind so a recycled row reports its current entry; with no listener
        // set, taps do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item);
                }
            }
        });
        return convertView;
    }

    public void setData(List<GetDHZNListRetInfo.DHZNInfo> meetingList) {
        // Replaces the reference without copying and triggers a redraw; the caller's list becomes
        // the adapter's data.
        this.meetingList = meetingList;
        notifyDataSetChanged();
    }

    public void setOnMeetingListListener(OnMeetingListListener listener) {
        this.mListener = listener;
    }

    public interface OnMeetingListListener {
        void onItemClick(GetDHZNListRetInfo.DHZNInfo item);
    }

    private class ViewHolder {
        private TextView txt_title;
        private TextView txt_unit;
        private TextView txt_time;
    }
}
