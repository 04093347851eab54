/*
 * Lists report names as clickable rows and passes a tap to an optional listener with the row's
 * position and name. The list is held by reference, and rows are recycled with a ViewHolder kept
 * in the tag, so getView rebinds both the text and the click handler each time a row is reused.
 */
package com.cyvadex.deputies.adapter.proposal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.deputies.R;

import java.util.List;

/**
 * The proposal report menu: one row per report name; a tap hands its position and name to the
 * listener.
 */
public class ProposalReportListAdatper extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<String> reportList;
    private OnProposalReportListListener mListener;

    /**
     * reportList must not be null, since getCount calls size on it.
     */
    public ProposalReportListAdatper(Context mContext, List<String> reportList) {
        mInflater = LayoutInflater.from(mContext);
        this.reportList = reportList;
    }

    @Override
    public int getCount() {
        return reportList.size();
    }

    @Override
    public Object getItem(int position) {
        return reportList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.proposal_report_list_item, parent, false);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String title = reportList.get(position);
        holder.txt_title.setText(title);
        // A new click handler is set on every bind, because a recycled row would otherwise report
        // the position and title it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set or replaced after the rows
                // are drawn; with none set, a tap does nothing.
                if (mListener != null) {
                    mListener.onItemClick(position, title);
                }
            }
        });
        return convertView;
    }

    public void setOnProposalReportListListener(OnProposalReportListListener listener) {
        this.mListener = listener;
    }

    public interface OnProposalReportListListener {
        void onItemClick(int position, String title);
    }

    private class ViewHolder {
        private TextView txt_title;
    }
}
