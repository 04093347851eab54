/*
 * Lists reports, one row each, showing title, issue time and author name. A tap passes the
 * ReportInfo to OnReportListListener.onItemClick, and a long press passes it to onDeleteClick.
 * setData replaces the list and redraws it. Rows are reused through a view holder, so the texts
 * and listeners are set again on every bind.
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

import com.cyvadex.common.library.webapi.vo.response.GetReportListRetInfo.ReportInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class ReportListAdapter extends BaseAdapter
{
    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Read by getCount and getView; setData replaces the list, and it is not copied.
     */
    private List<ReportInfo> reportList;

    private OnReportListListener mListener;

    public ReportListAdapter(Context context, List<ReportInfo> reportList)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.reportList = reportList;
    }

    @Override
    public int getCount()
    {
        return reportList.size();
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
        // A view is inflated only when none is offered for reuse; otherwise the holder stored in
        // the view's tag gives its child views without another lookup.
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.report_list_item, parent, false);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        final ReportInfo reportInfo = reportList.get(position);
        holder.txt_title.setText(reportInfo.getTitle());
        holder.txt_time.setText(reportInfo.getIssuetime());
        holder.txt_unit.setText(reportInfo.getRealname());

        // Listeners are attached on every bind because a recycled view would otherwise act on the
        // report it showed before.
        convertView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mListener != null)
                    mListener.onItemClick(reportInfo);
            }
        });
        convertView.setOnLongClickListener(new OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                if (mListener != null)
                    mListener.onDeleteClick(reportInfo);
                // Returning true consumes the long press, so the tap handler does not also run.
                return true;
            }
        });
        return convertView;
    }

    /**
     * Swaps the backing list and redraws; pass an empty list, not null, since getCount calls size
     * on it.
     */
    public void setData(List<ReportInfo> reportList)
    {
        this.reportList = reportList;
        notifyDataSetChanged();
    }

    public void setOnReportListListener(OnReportListListener listener)
    {
        this.mListener = listener;
    }

    public interface OnReportListListener
    {
        public void onItemClick(ReportInfo info);

        public void onDeleteClick(ReportInfo info);
    }

    private class ViewHolder
    {
        private TextView txt_title;
        private TextView txt_time;
        private TextView txt_unit;
    }
}
