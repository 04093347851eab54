/*
 * Shows the chosen persons as name cells built from add_campaign_personnel_item, and reuses cells
 * through a holder kept in the tag. Tapping any cell hands that person to
 * OnAddCampaignPersonnelListListener.onDelete. The adapter itself removes nothing, so the display
 * changes only after a new list is passed to setData.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.view.AutoFitTextView;

import java.util.ArrayList;

public class AddCampaignPersonnelAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference and replaced as a whole by setData.
     */
    private ArrayList<GetRddbListRetInfo.RddbListItem> rddbList;
    private LayoutInflater mInflater;
    private OnAddCampaignPersonnelListListener mListener;

    public AddCampaignPersonnelAdapter(Context context, ArrayList<GetRddbListRetInfo.RddbListItem> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        rddbList = list;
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
        return rddbList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A new cell is inflated only when none is offered for reuse, and its AutoFitTextView is
        // cached in the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.add_campaign_personnel_item, parent, false);
            holder.txt_name = (AutoFitTextView) view.findViewById(R.id.txt_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final GetRddbListRetInfo.RddbListItem info = rddbList.get(position);
        holder.txt_name.setText(info.getPersonname());
        // The whole cell acts as the delete target. The listener is bound again on each call so
        // that a recycled cell reports the person it shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDelete(info);
                }
            }
        });

        return view;
    }

    public void setData(ArrayList<GetRddbListRetInfo.RddbListItem> list) {
        rddbList = list;
        notifyDataSetChanged();
    }

    public void setOnAddCampaignPersonnelListListener(OnAddCampaignPersonnelListListener listener) {
        mListener = listener;
    }

    private class ViewHolder {
        private AutoFitTextView txt_name;
    }

    public interface OnAddCampaignPersonnelListListener {
        void onDelete(GetRddbListRetInfo.RddbListItem info);
    }
}
