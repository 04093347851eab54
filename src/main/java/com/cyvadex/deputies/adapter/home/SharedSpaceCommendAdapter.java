/*
 * Shows the comments under a shared-space entry, each as the commenter's name followed by a
 * full-width colon, then the comment text. The list given at construction is the only data source;
 * there is no setter or click listener.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

/**
 * The comments under a shared-space entry: who wrote each and what.
 */
public class SharedSpaceCommendAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<GetPersonalResumptionRetInfo.commentlist> pllist;

    public SharedSpaceCommendAdapter(Context mContext, List<GetPersonalResumptionRetInfo.commentlist> pllist) {
        mInflater = LayoutInflater.from(mContext);
        this.pllist = pllist;
    }

    @Override
    public int getCount() {
        // The count follows the list passed in, so items the caller adds to it appear once the
        // list view is told to redraw.
        return pllist.size();
    }

    @Override
    public Object getItem(int position) {
        return pllist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A row is inflated only when none is recycled; the ViewHolder in the tag saves
            // repeated view lookups.
            convertView = mInflater.inflate(R.layout.shared_space_commend_item, parent, false);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetPersonalResumptionRetInfo.commentlist info = pllist.get(position);
        // The full-width colon is appended to every name, so a null name shows as "null：".
        holder.txt_name.setText(info.getPersonname() + "：");
        holder.txt_content.setText(info.getCommentcontent());
        return convertView;
    }

    private class ViewHolder {
        private TextView txt_name;
        private TextView txt_content;
    }
}
