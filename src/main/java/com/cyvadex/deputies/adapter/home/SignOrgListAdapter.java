/*
 * Lists organisations for an activity as one text row each, filling the organisation's name and
 * member count into a template string resource. A tap hands the organisation item to the single
 * OnSignOrgListListener, and setData swaps in a new list and redraws.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetHuodongOrgListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class SignOrgListAdapter extends BaseAdapter {
    private Context mContext;

    private LayoutInflater mInflater;

    private List<GetHuodongOrgListRetInfo.HuodongOrgListItem> orgList;

    /**
     * Template loaded once from resources; it holds the placeholders that getView replaces.
     */
    private String orgString;

    private OnSignOrgListListener mListener;

    public SignOrgListAdapter(Context context, List<GetHuodongOrgListRetInfo.HuodongOrgListItem> dataList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        orgList = dataList;
        orgString = context.getString(R.string.delegation_selection_content);
    }

    public int getCount() {
        return orgList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.delegation_selection_list_item, parent, false);

            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetHuodongOrgListRetInfo.HuodongOrgListItem orgItem = orgList.get(position);

        String name = orgItem.getOrgname_dbt();
        // Concatenation turns the count into a string so it can be passed to replace.
        String sum = "" + orgItem.getRenshu();

        // Fill the org name and member count into the template placeholders
        String titleText = orgString.replace("%%", name).replace("@@/##", sum);

        // replace swaps every occurrence of each placeholder. With a template such as "%%
        // (@@/##)", the name "A" and renshu 12, the row reads "A (12)".
        holder.txt_title.setText(titleText);

        // The listener is set on every bind so it reports the item now shown in this row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(orgItem);
                }
            }
        });

        return convertView;
    }

    /**
     * Swaps the list reference and redraws all rows.
     */
    public void setData(List<GetHuodongOrgListRetInfo.HuodongOrgListItem> data) {
        orgList = data;
        notifyDataSetChanged();
    }

    public void setOnSignOrgListListener(OnSignOrgListListener listener) {
        mListener = listener;
    }

    public interface OnSignOrgListListener {
        void onItemClick(GetHuodongOrgListRetInfo.HuodongOrgListItem item);
    }

    private class ViewHolder {
        private TextView txt_title;
    }
}
