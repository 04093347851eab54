/*
 * Binds a list of keyword tabs to rows, each showing one keyword name, and marks the row at the
 * stored index as selected. getView reuses inflated rows through a ViewHolder kept in the view's
 * tag. Each row's click hands its KeyWordInfo and position to the listener set by
 * setOnWordTabListener. setData replaces both the list and the selected index before redrawing, so
 * a caller moves the highlight by passing a new index.
 */
package com.cyvadex.deputies.adapter.proposal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.proposal.GetWordKeyRetInfo.KeyWordInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class WordKeyTabAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<KeyWordInfo> tabList;
	/**
	 * Position of the highlighted tab; a value outside 0..size-1 leaves every row unselected.
	 */
	private int index;

	public WordKeyTabAdapter(Context context, List<KeyWordInfo> tabList, int index) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.tabList = tabList;
		this.index = index;
	}

	@Override
	public int getCount() {
		return tabList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.resumption_see_tab_item, parent, false);
			holder.linear_tab = (RelativeLayout) convertView.findViewById(R.id.linear_tab);
			holder.txt_tab = (TextView) convertView.findViewById(R.id.txt_tab);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Clearing the selection first matters because a recycled row may still carry the
		// highlight from the position it showed before.
		holder.linear_tab.setSelected(false);
		final KeyWordInfo tabTitle = tabList.get(position);
		holder.txt_tab.setText(tabTitle.getNpcKeywordName());
		if (index == position) {
			holder.linear_tab.setSelected(true);
		}

		// A new listener is set on each bind so a recycled row reports its current position and
		// item, not the ones it was inflated for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(tabTitle, position);
				}
			}
		});
		return convertView;
	}

	public void setData(List<KeyWordInfo> tabList, int index) {
		this.tabList = tabList;
		this.index = index;
		notifyDataSetChanged();
	}

	private OnWordTabListener mListener;

	public void setOnWordTabListener(OnWordTabListener listener) {
		mListener = listener;
	}

	public interface OnWordTabListener {

		void onItemClick(KeyWordInfo tabInfo, int position);
	}

	/**
	 * item控件封装类
	 */
	private class ViewHolder {
		private RelativeLayout linear_tab;
		private TextView txt_tab;
	}

}
