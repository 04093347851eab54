/*
 * Lists groups of invited people. Each row shows a group title with online and total counts above
 * an expandable grid of that group's members. For each row, getView builds a
 * LiveCameraPersonalItemAdapter over the group's user list and shows or hides the grid from the
 * group's expand flag. Tapping the title only reports the row position to the registered
 * OnLiveExpandClick. The adapter never changes the flag itself, so the grid toggles only when the
 * caller updates the data and refreshes, for example through setData.
 */
package com.cyvadex.rongcloud.chat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.request.live.LiveSocketRetInfo;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.rongcloud.chat.R;

import java.util.List;

/**
 * 会商主界面邀请人员列表adapter
 */
public class LiveCameraPersonalListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<LiveSocketRetInfo.PersonalInfo> personalInfoList;
    /**
     * Package-private and may be null; title taps are silently ignored until setOnLiveExpandClick
     * is called.
     */
    OnLiveExpandClick onLiveExpandClick;

    public LiveCameraPersonalListAdapter(Context mContext, List<LiveSocketRetInfo.PersonalInfo> personalInfoList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.personalInfoList = personalInfoList;
    }

    @Override
    public int getCount() {
        return personalInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return personalInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.live_camera_personal_list, parent, false);
            viewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            viewHolder.gridview = (MyGridView) convertView.findViewById(R.id.gridview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LiveSocketRetInfo.PersonalInfo info = personalInfoList.get(position);
        // The title format is name(online/total); for example, getDbtmc() of A with 3 of 10 online
        // gives A(3/10).
        viewHolder.txt_title.setText(info.getDbtmc() + "(" + info.getOnlineCount() + "/" + info.getCount() + ")");

        // A fresh child adapter is made on every bind, so a recycled row's grid always shows the
        // current group's members.
        LiveCameraPersonalItemAdapter adapter = new LiveCameraPersonalItemAdapter(mContext, info.getUserlist());
        viewHolder.gridview.setAdapter(adapter);
        // Marks the title selected while the group is expanded, so state-based title styling
        // follows the flag.
        viewHolder.txt_title.setSelected(info.isExpand());
        if (info.isExpand())
            viewHolder.gridview.setVisibility(View.VISIBLE);
        else
            viewHolder.gridview.setVisibility(View.GONE);

        // The listener is replaced on each bind so that the captured position matches the row the
        // recycled view now shows.
        viewHolder.txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLiveExpandClick != null) {
                    onLiveExpandClick.onButtonClick(position);
                }
            }
        });
        return convertView;
    }

    public void setData(List<LiveSocketRetInfo.PersonalInfo> personalInfoList) {
        this.personalInfoList = personalInfoList;
        notifyDataSetChanged();
    }

    public void setOnLiveExpandClick(OnLiveExpandClick onLiveExpandClick) {
        this.onLiveExpandClick = onLiveExpandClick;
    }

    public interface OnLiveExpandClick {
        void onButtonClick(int position);
    }

    private class ViewHolder {
        private TextView txt_title;
        private MyGridView gridview;
    }
}
