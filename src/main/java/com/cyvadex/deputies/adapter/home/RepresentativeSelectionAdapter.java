/*
 * Turns one organization's representatives into selectable rows, each showing the person's name,
 * that organization's name and a check mark. Every row shows the same organization name, taken
 * from the object given to the constructor. A row is checked when its item is in the selection
 * list through `equals` or by a matching `ucml_useroid`. Clicks pass the item to the listener. The
 * caller changes the selection and calls `setData` to refresh.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.deputies.R;

import java.util.ArrayList;
import java.util.List;

public class RepresentativeSelectionAdapter extends BaseAdapter {
    private Context mContext;

    private LayoutInflater mInflater;

    private List<GetRddbListRetInfo.RddbListItem> reddList;

    private ArrayList<GetRddbListRetInfo.RddbListItem> selectedReddList;

    /**
     * This is set only in the constructor; `setData` leaves it unchanged. Showing a different
     * organization's name needs a new adapter.
     */
    private GetOrgListRetInfo.OrgListItem orgInfo;

    public RepresentativeSelectionAdapter(Context context, List<GetRddbListRetInfo.RddbListItem> list,GetOrgListRetInfo.OrgListItem info,ArrayList<GetRddbListRetInfo.RddbListItem> slist) {
        this.mContext =context;
        mInflater = LayoutInflater.from(context);
        orgInfo=info;
        reddList=list;
        selectedReddList=slist;
    }

    @Override
    public int getCount() {
        return reddList.size();
    }

    @Override
    public Object getItem(int i) {
        // `getItem` does not expose items; callers reach them through the click listener.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        View v = view;
        if (v == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.representaive_selection_list_item, viewGroup, false);
            holder.txt_name = (TextView) v.findViewById(R.id.txt_name);
            holder.txt_unit = (TextView) v.findViewById(R.id.txt_unit);
            holder.img_check = (ImageView) v.findViewById(R.id.img_check);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // The check is cleared before evaluating this row because the view may be recycled from a
        // checked row.
        holder.img_check.setSelected(false);
        final GetRddbListRetInfo.RddbListItem item = reddList.get(i);

        holder.txt_name.setText(item.getPersonname());
        // The unit text comes from the shared organization object, not from the item, so every row
        // shows the same unit.
        holder.txt_unit.setText(orgInfo.getOrgname());

        if(getSelectedState(item)){
            holder.img_check.setSelected(true);
        }
        // The listener is rebound each time so it captures this position's item rather than the
        // one from the view's earlier use.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(item);
                }
            }
        });
        return v;
    }

    private class ViewHolder {
        private TextView txt_name;
        private TextView txt_unit;
        private ImageView img_check;
    }

    /**
     * 查找人员是否已经选中
     */
    public boolean getSelectedState(GetRddbListRetInfo.RddbListItem redd){
        // Items match either through `equals` or by equal `ucml_useroid`. For example, a selected
        // item with user id "7" checks any row whose item also has id "7", even when it is a
        // different object.
        boolean state=false;
        if(selectedReddList.contains(redd)){
            state=true;
        }else{
            for(GetRddbListRetInfo.RddbListItem dd:selectedReddList){
               if(dd.getUcml_useroid().equals(redd.getUcml_useroid())){
                   state=true;
                   break;
               }
            }
        }
        return state;
    }

    /**
     * Both lists are replaced together, then the view redraws and re-evaluates every row's check
     * state.
     */
    public void setData(List<GetRddbListRetInfo.RddbListItem> list, ArrayList<GetRddbListRetInfo.RddbListItem> slist){
        reddList=list;
        selectedReddList=slist;
        notifyDataSetChanged();
    }

    public interface OnRepresentativeSelectionListListener {
        void onItemClick(GetRddbListRetInfo.RddbListItem redDBXX);
    }

    /**
     * While this is unset, row clicks do nothing.
     */
    private OnRepresentativeSelectionListListener mListener;

    public void setOnRepresentativeSelectionListListener(OnRepresentativeSelectionListListener listener) {
        mListener = listener;
    }

}
