/*
 * Renders activity notices for a participant: title, department, start time, a state label, a sign
 * image and a state image. Their look is driven by the item's getXianshizt, getIsbaoming,
 * getIsqiandao and getIsyingyao values. Every bind first resets the row to defaults and then
 * switches on only what the item's values call for. Taps go to the listener's onItemClick, and
 * setData swaps in a new list.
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

public class CampaignNoticeAdapter extends BaseAdapter {
    private Context mContext;
    private List<GetHuodongListRetInfo.HuodongListItem> huodongList;
    private LayoutInflater mInflater;
    private String oneState, twoState, threeState;
    private OnCampaignNoticeListListener mListener;

    public CampaignNoticeAdapter(Context context, List<GetHuodongListRetInfo.HuodongListItem> data) {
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
            view = mInflater.inflate(R.layout.campaign_notice_list_item, parent, false);
            holder.txt_title = (TextView) view.findViewById(R.id.txt_title);
            holder.txt_unit = (TextView) view.findViewById(R.id.txt_unit);
            holder.txt_time = (TextView) view.findViewById(R.id.txt_time);
            holder.txt_state = (TextView) view.findViewById(R.id.txt_state);
            holder.img_sign = (ImageView) view.findViewById(R.id.img_sign);
            holder.img_state = (ImageView) view.findViewById(R.id.img_state);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Resets the row to its defaults, with the flags cleared and the state image visible,
        // because a recycled row keeps whatever the previous item set. The branches below change
        // only some of these.
        holder.txt_state.setSelected(false);
        holder.txt_state.setEnabled(false);
        holder.img_state.setSelected(false);
        holder.img_state.setEnabled(false);
        holder.img_state.setVisibility(View.VISIBLE);

        final GetHuodongListRetInfo.HuodongListItem info = huodongList.get(position);
        holder.txt_title.setText(info.getTitle());
        holder.txt_unit.setText(info.getOrgdept());
        holder.txt_time.setText(info.getStarttime());

        String temporal = info.getXianshizt();
        String signup = info.getIsbaoming();
        String siign = info.getIsqiandao();
        String called = info.getIsyingyao();

        // When getIsyingyao is "1", the state image keeps its cleared flags and getIsqiandao alone
        // decides the sign image. Otherwise getIsbaoming "1" enables the state image and lets
        // getIsqiandao decide the sign image. Any other getIsbaoming value selects the state image
        // and hides the sign image.
        if (called.equals("1")) {
            if (siign.equals("1")) {
                holder.img_sign.setVisibility(View.VISIBLE);
            } else {
                holder.img_sign.setVisibility(View.GONE);
            }
        } else {
            if (signup.equals("1")) {
                holder.img_state.setEnabled(true);
                if (siign.equals("1")) {
                    holder.img_sign.setVisibility(View.VISIBLE);
                } else {
                    holder.img_sign.setVisibility(View.GONE);
                }
            } else {
                holder.img_state.setSelected(true);
                holder.img_sign.setVisibility(View.GONE);
            }
        }

        // Uses the same label mapping as the manager list: "0" gives oneState, "1" gives twoState
        // with selected set, and anything else gives threeState with enabled set.
        if (temporal.equals("0")) {
            holder.txt_state.setText(oneState);
        } else if (temporal.equals("1")) {
            holder.txt_state.setText(twoState);
            holder.txt_state.setSelected(true);
        } else {
            holder.txt_state.setText(threeState);
            holder.txt_state.setEnabled(true);
            // Worked case: getXianshizt "2" with getIsyingyao "0" and getIsbaoming "0" hides the
            // state image, even though the branch above marked it selected. If either value is
            // "1", the image stays visible.
            if (!called.equals("1") && !signup.equals("1")) {
                holder.img_state.setVisibility(View.GONE);
            }
        }

        // The listener is bound again on each call so that a recycled row reports the notice it
        // shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(info);
                }
            }
        });

        return view;
    }

    public void setData(List<GetHuodongListRetInfo.HuodongListItem> data) {
        huodongList = data;
        notifyDataSetChanged();
    }

    public void setOnCampaignNoticeListListener(OnCampaignNoticeListListener listener) {
        mListener = listener;
    }

    private class ViewHolder {
        private TextView txt_title;
        private TextView txt_unit;
        private TextView txt_time;
        private TextView txt_state;
        private ImageView img_sign;
        private ImageView img_state;
    }

    public interface OnCampaignNoticeListListener {
        void onItemClick(GetHuodongListRetInfo.HuodongListItem item);
    }
}
