/*
 * Binds a list of proposal handling log entries to list rows, one row per entry showing its
 * content and creation time. The adapter keeps the caller's list by reference, so setData swaps in
 * a new list and redraws, while edits made to the same list show only after the next redraw. Rows
 * are recycled through a ViewHolder stored in each view's tag.
 */
package com.cyvadex.deputies.adapter.proposal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailLogRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

/**
 * 建议办理日志: each row shows a log entry's text and time.
 */
public class ProposalLogAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<GetProposalDetailLogRetInfo.ProposalDetailLogInfo> logList;

    /**
     * logList must not be null, because getCount calls size on it before any row is drawn.
     */
    public ProposalLogAdapter(Context mContext, List<GetProposalDetailLogRetInfo.ProposalDetailLogInfo> logList) {
        mInflater = LayoutInflater.from(mContext);
        this.logList = logList;
    }

    @Override
    public int getCount() {
        return logList.size();
    }

    @Override
    public Object getItem(int position) {
        return logList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row looks up its two text views once and keeps them in the tag; a recycled row
        // reads them back from the tag instead of searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.proposal_log_list_item, parent, false);
            holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetProposalDetailLogRetInfo.ProposalDetailLogInfo info = logList.get(position);
        holder.txt_content.setText(info.getNpcOlContent());
        holder.txt_time.setText(info.getCreateTime());
        return convertView;
    }

    public void setData(List<GetProposalDetailLogRetInfo.ProposalDetailLogInfo> logList) {
        this.logList = logList;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView txt_content;
        private TextView txt_time;
    }
}
