/*
 * Renders activity items for the manager list: title, organizing department, start time, a state
 * label chosen from three string resources, and a state image. The label and the image are styled
 * only through their selected and enabled flags, which are set from the item's getXianshizt and
 * getCondition values. A tap passes the item to onItemClick, and a long press passes it to
 * onDeleteClick on the registered listener. setData replaces the list and redraws.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetHuodongListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class CampaignManagerAdapter extends BaseAdapter {
    private Context mContext;
    private List<GetHuodongListRetInfo.HuodongListItem> huodongList;
    private LayoutInflater mInflater;
    /**
     * The three state labels are read from resources once, in the constructor, instead of on every
     * bind.
     */
    private String oneState, twoState, threeState;
    private OnCampaignManagerListListener mListener;

    public CampaignManagerAdapter(Context context, List<GetHuodongListRetInfo.HuodongListItem> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        huodongList = data;
        oneState = mContext.getResources().getString(R.string.campaign_notice_state_one);
        twoState = mContext.getResources().getString(R.string.campaign_notice_state_two);
        threeState = mContext.getResources().getString(R.string.campaign_notice_state_three);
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
        return huodongList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.campaign_manager_list_item, parent, false);
            holder.txt_title = (TextView) view.findViewById(R.id.txt_title);
            holder.txt_unit = (TextView) view.findViewById(R.id.txt_unit);
            holder.txt_time = (TextView) view.findViewById(R.id.txt_time);
            holder.txt_state = (TextView) view.findViewById(R.id.txt_state);
            holder.img_state = (ImageView) view.findViewById(R.id.img_state);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // All four flags are cleared first because a recycled row keeps whatever flags its
        // previous item set. The branches below only ever turn one of them on.
        holder.txt_state.setEnabled(false);
        holder.txt_state.setSelected(false);
        holder.img_state.setEnabled(false);
        holder.img_state.setSelected(false);

        final GetHuodongListRetInfo.HuodongListItem info = huodongList.get(position);
        holder.txt_title.setText(info.getTitle());
        holder.txt_unit.setText(info.getOrgdept());
        holder.txt_time.setText(info.getStarttime());
        // Worked case: getXianshizt "0" gives oneState with both flags cleared, and "1" gives
        // twoState with selected set. Any other value, including an unexpected one, gives
        // threeState with enabled set.
        String temporal = info.getXianshizt();
        if (temporal.equals("0")) {
            holder.txt_state.setText(oneState);
        } else if (temporal.equals("1")) {
            holder.txt_state.setText(twoState);
            holder.txt_state.setSelected(true);
        } else {
            holder.txt_state.setText(threeState);
            holder.txt_state.setEnabled(true);
        }
        // A condition of "2" marks the image selected and "3" marks it enabled. Any other value
        // leaves both flags as they were cleared above.
        String conditionStr = info.getCondition();
        if (conditionStr.equals("2")) {
            holder.img_state.setSelected(true);
        } else if (conditionStr.equals("3")) {
            holder.img_state.setEnabled(true);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(info);
                }
            }
        });

        // Returning true consumes the long press, so the short-click listener is not also
        // triggered for the same gesture.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onDeleteClick(info);
                }
                return true;
            }
        });

        return view;
    }

    public void setData(List<GetHuodongListRetInfo.HuodongListItem> data) {
        huodongList = data;
        notifyDataSetChanged();
    }

    public void setOnCampaignManagerListListener(OnCampaignManagerListListener listener) {
        mListener = listener;
    }

    private class ViewHolder {
        private TextView txt_title;
        private TextView txt_unit;
        private TextView txt_time;
        private TextView txt_state;
        private ImageView img_state;
    }

    public interface OnCampaignManagerListListener {
        void onDeleteClick(GetHuodongListRetInfo.HuodongListItem item);

        void onItemClick(GetHuodongListRetInfo.HuodongListItem item);
    }
}
