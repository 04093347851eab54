/*
 * Fills a list view with help entries, one row per element of the supplied list, showing each
 * entry's title and issue time. getView inflates a row once, caches its text views in a ViewHolder
 * stored as the view tag, and rebinds those cached views whenever the row is reused. Row taps go
 * to an optional OnHelpListListener. The click handler reads the listener field at tap time, so
 * the listener may be set before or after rows are bound. setData swaps the whole list and
 * refreshes the view.
 */
package com.cyvadex.deputies.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetHelpListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class HelpListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetHelpListRetInfo.HelpInfo> helpList;
	private OnHelpListListener mListener;

	public HelpListAdapter(Context context, List<GetHelpListRetInfo.HelpInfo> helpList) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.helpList = helpList;
	}

	@Override
	public int getCount() {
		// The list must be non-null; the row count follows its current size, so an empty list
		// shows no rows.
		return helpList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View itemView = convertView;
		// A recycled row already carries its holder in the tag set at inflation, so findViewById
		// runs only once per row view.
		if (convertView == null) {
			holder = new ViewHolder();
			itemView = mInflater.inflate(R.layout.record_group_list_item, parent, false);

			holder.txt_title = itemView.findViewById(R.id.txt_title);
			holder.txt_unit = itemView.findViewById(R.id.txt_unit);
			holder.txt_time = itemView.findViewById(R.id.txt_time);
			itemView.setTag(holder);
		} else {
			holder = (ViewHolder) itemView.getTag();
		}

		final GetHelpListRetInfo.HelpInfo item = helpList.get(position);
		holder.txt_title.setText(item.getTitle());
		holder.txt_time.setText(item.getIssuetime());

		// A fresh listener is set on every bind so that a recycled row reports the entry it now
		// shows, not the one it showed before.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(item);
				}
			}
		});

		return itemView;
	}

	/**
	 * Only the reference is replaced; later changes made to the passed list show up only after
	 * another notifyDataSetChanged.
	 */
	public void setData(List<GetHelpListRetInfo.HelpInfo> helpList) {
		this.helpList = helpList;
		notifyDataSetChanged();
	}

	public void setOnHelpListListener(OnHelpListListener listener) {
		this.mListener = listener;
	}

	/**
	 * Receives the tapped entry itself.
	 */
	public interface OnHelpListListener {
		void onItemClick(GetHelpListRetInfo.HelpInfo item);
	}

	private class ViewHolder {
		private TextView txt_title;
		private TextView txt_unit;
		private TextView txt_time;
	}
}
