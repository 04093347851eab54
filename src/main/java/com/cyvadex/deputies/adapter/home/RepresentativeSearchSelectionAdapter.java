/*
 * Turns a list of representative search results into rows, each showing a person's name, their
 * organization name and a check mark. A row is checked when its record is found in the selection
 * list, either through `equals` or by a matching `ucml_contactoid`. A click hands the row's record
 * to the listener. The adapter never changes either list itself, so the caller updates the
 * selection and then calls `setData` to redraw the check marks.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.deputies.R;

import java.util.ArrayList;
import java.util.List;

public class RepresentativeSearchSelectionAdapter extends BaseAdapter {
    private Context mContext;

    private LayoutInflater mInflater;

    private List<GetRddbListDBXXRetInfo.RedDBXX> reddList;

    private ArrayList<GetRddbListDBXXRetInfo.RedDBXX> selectedReddList;

    public RepresentativeSearchSelectionAdapter(Context context, List<GetRddbListDBXXRetInfo.RedDBXX> list,ArrayList<GetRddbListDBXXRetInfo.RedDBXX> slist) {
        this.mContext =context;
        mInflater = LayoutInflater.from(context);
        reddList=list;
        selectedReddList=slist;
    }

    @Override
    public int getCount() {
        return reddList.size();
    }

    @Override
    public Object getItem(int i) {
        // Records are not exposed through `getItem`; a caller gets a row's record only through the
        // click callback.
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
        // Recycled row views keep the check state of the row they last showed. Clearing it first
        // stops a reused row from staying checked.
        holder.img_check.setSelected(false);
        final GetRddbListDBXXRetInfo.RedDBXX item = reddList.get(i);

        holder.txt_name.setText(item.getPersonname());
        holder.txt_unit.setText(item.getOrgname_dbt());

        if(getSelectedState(item)){
            holder.img_check.setSelected(true);
        }
        // A new listener is attached on every bind, so a click reports the record now at this
        // position, not the one the recycled view was first built for.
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
    public boolean getSelectedState(GetRddbListDBXXRetInfo.RedDBXX redd){
        // `contains` matches through the element's `equals`. When that fails, the loop compares
        // contact ids. For example, if the selection holds an object with id "A" and a new search
        // returns a separate object with id "A", `contains` is false but the loop finds the match
        // and returns true.
        boolean state=false;
        if(selectedReddList.contains(redd)){
            state=true;
        }else{
            for(GetRddbListDBXXRetInfo.RedDBXX dd:selectedReddList){
               if(dd.getUcml_contactoid().equals(redd.getUcml_contactoid())){
                   state=true;
                   break;
               }
            }
        }
        return state;
    }

    /**
     * Both references are swapped together and the list is redrawn, so the check marks always
     * reflect the selection list passed here.
     */
    public void setData(List<GetRddbListDBXXRetInfo.RedDBXX> list, ArrayList<GetRddbListDBXXRetInfo.RedDBXX> slist){
        reddList=list;
        selectedReddList=slist;
        notifyDataSetChanged();
    }

    public interface OnRepresentativeSearchSelectionListListener {
        void onItemClick(GetRddbListDBXXRetInfo.RedDBXX redDBXX);
    }

    /**
     * This stays null until the setter is called, and clicks are ignored until then.
     */
    private OnRepresentativeSearchSelectionListListener mListener;

    public void setOnRepresentativeSearchSelectionListListener(OnRepresentativeSearchSelectionListListener listener) {
        mListener = listener;
    }

}
