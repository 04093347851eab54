/*
 * Shows a list of report folders, one name per row. A tap passes that row's FolderInfo to
 * OnReportFolderListListener. setData swaps in a new list and redraws. This adapter's getItem and
 * getItemId return the real element and its position.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetReportInfoRetInfo.FolderInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class ReportFolderListAdapter extends BaseAdapter
{
    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Backs getCount, getItem and getView; setData replaces it, and it is not copied.
     */
    private List<FolderInfo> enclosureList;

    private OnReportFolderListListener mListener;

    public ReportFolderListAdapter(Context context, List<FolderInfo> enclosureList)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.enclosureList = enclosureList;
    }

    @Override
    public int getCount()
    {
        return enclosureList.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the element directly; an index outside 0 to getCount() - 1 throws from List.get.
        return enclosureList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so it does not stay tied to the same folder after setData
        // reorders or replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.report_folder_list_item, parent, false);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // info is final so the click listener below can capture the folder bound in this pass.
        final FolderInfo info = enclosureList.get(position);

        holder.txt_name.setText(info.getFoldername());

        // The listener is set again on every bind so that a recycled row reports its current
        // folder.
        convertView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mListener != null)
                    mListener.onItemClick(info);
            }
        });

        return convertView;
    }

    /**
     * Replaces the list and triggers a redraw; the listener is kept.
     */
    public void setData(List<FolderInfo> enclosureList)
    {
        this.enclosureList = enclosureList;
        notifyDataSetChanged();
    }

    public void setOnReportFolderListListener(OnReportFolderListListener listener)
    {
        this.mListener = listener;
    }

    public interface OnReportFolderListListener
    {
        public void onItemClick(FolderInfo folderinfo);
    }

    private class ViewHolder
    {
        private TextView txt_name;
    }
}
