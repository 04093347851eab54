/*
 * Fills a list view with items, one clickable name per element, taken from each element's code
 * name. Rows are inflated once and reused through a ViewHolder kept in the view tag. Taps on the
 * name text are passed, together with the row position, to an optional OnNativeListListener, which
 * is read at tap time. setData swaps the list and refreshes the view.
 */
package com.cyvadex.deputies.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class NativeListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetDisByNameRetInfo.DisListItem> sexArrays;
	private OnNativeListListener mListener;

	public NativeListAdapter(Context context, List<GetDisByNameRetInfo.DisListItem> sexArrays) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.sexArrays = sexArrays;
	}

	@Override
	public int getCount() {
		return sexArrays.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the element at the position. Item ids are simply positions, so an id refers to a
		// different element once setData replaces the list.
		return sexArrays.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View itemView = convertView;
		if (convertView == null) {
			holder = new ViewHolder();
			itemView = mInflater.inflate(R.layout.native_list_item, parent, false);

			holder.txt_name = (TextView) itemView.findViewById(R.id.txt_name);

			itemView.setTag(holder);
		} else {
			holder = (ViewHolder) itemView.getTag();
		}

		final GetDisByNameRetInfo.DisListItem item = sexArrays.get(position);
		holder.txt_name.setText(item.getCodename());

		// The listener sits on the name text rather than the whole row, so only taps on that text
		// count. It is reset on each bind so that a recycled row reports the item and position it
		// now shows.
		holder.txt_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(item, position);
				}
			}
		});

		return itemView;
	}

	public void setData(List<GetDisByNameRetInfo.DisListItem> sexArrays) {
		this.sexArrays = sexArrays;
		notifyDataSetChanged();
	}

	public void setOnNativeListListener(OnNativeListListener listener) {
		this.mListener = listener;
	}

	/**
	 * position is the index into the list current at bind time, so it matches getItem(position)
	 * only until setData replaces that list.
	 */
	public interface OnNativeListListener {
		void onItemClick(GetDisByNameRetInfo.DisListItem item, int position);
	}

	private class ViewHolder {
		private TextView txt_name;
	}
}
