/*
 * Lists personal records, one row each, showing title, share time, creator name and a state label
 * worked out from the record's condition code. A tap hands the record to
 * OnRecordListListener.onItemClick, and a long press hands it to onDeleteClick. setData replaces
 * the backing list and redraws the rows. Rows are rebuilt with the view-holder pattern, so every
 * bind resets all per-row state.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo.PersonalResumptionListItem;
import com.cyvadex.deputies.R;

import java.util.List;

public class RecordPersonalAdapter extends BaseAdapter
{
    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Read by getCount and getView; setData replaces it wholesale, and the adapter does not copy
     * it.
     */
    private List<PersonalResumptionListItem> personalResumptionList;

    private OnRecordListListener mListener;

    public RecordPersonalAdapter(Context context, List<PersonalResumptionListItem> personalResumptionList)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.personalResumptionList = personalResumptionList;
    }

    @Override
    public int getCount()
    {
        return personalResumptionList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.campaign_common_list_item, parent, false);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            holder.txt_state = (TextView) convertView.findViewById(R.id.txt_state);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row may still carry the selected state of an earlier record, so it is cleared
        // before the condition check below sets it again.
        holder.txt_state.setEnabled(false);
        holder.txt_state.setSelected(false);

        final PersonalResumptionListItem info = personalResumptionList.get(position);
        holder.txt_title.setText(info.getTitle());
        holder.txt_time.setText(info.getSharetime());
        holder.txt_unit.setText(info.getCreaterrealname());
        String condition = info.getCondition();
        // Codes "1" to "4" map to fixed labels, and only "2" and "3" also mark the label selected
        // so the layout can style it. Any other code shows the server-supplied text from
        // getConditionz.
        if (condition.equals("1"))
        {
            holder.txt_state.setText("未提交");
        }
        else if (condition.equals("2"))
        {
            holder.txt_state.setSelected(true);
            holder.txt_state.setText("已提交");
        }
        else if (condition.equals("3"))
        {
            holder.txt_state.setSelected(true);
            holder.txt_state.setText("已通过");
        }
        else if (condition.equals("4"))
        {
            holder.txt_state.setText("未通过");
        }
        else
        {
            holder.txt_state.setText(info.getConditionz());
        }

        // The click listeners are set again on every bind so that a recycled view reports its
        // current record and not the one it showed before.
        convertView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mListener != null)
                    mListener.onItemClick(info);
            }
        });
        convertView.setOnLongClickListener(new OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                if (mListener != null)
                    mListener.onDeleteClick(info);
                // Returning true consumes the long press, so the click listener does not also fire
                // after it.
                return true;
            }
        });

        return convertView;
    }

    /**
     * Swaps in the new list and redraws the rows; the listener is left unchanged.
     */
    public void setData(List<PersonalResumptionListItem> personalResumptionList)
    {
        this.personalResumptionList = personalResumptionList;
        notifyDataSetChanged();
    }

    public void setOnRecordListListener(OnRecordListListener listener)
    {
        this.mListener = listener;
    }

    /**
     * Implemented by the screen that hosts the list: a tap opens a record and a long press asks to
     * delete it.
     */
    public interface OnRecordListListener
    {
        public void onItemClick(PersonalResumptionListItem info);

        public void onDeleteClick(PersonalResumptionListItem info);
    }

    private class ViewHolder
    {
        private TextView txt_title;
        private TextView txt_time;
        private TextView txt_unit;
        private TextView txt_state;
    }
}
