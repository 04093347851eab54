/*
 * Backs a ranked list of second-level keyword statistics, one row per entry: a one-based rank, the
 * keyword name, its total count followed by 件, and the percentage text as delivered. getView
 * either reuses a recycled row, reading its cached text views back from the view's tag, or
 * inflates a new row and caches them. setData replaces the whole list and asks the list view to
 * redraw.
 */
package com.cyvadex.deputies.adapter.proposal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalSecondWordListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

/**
 * 提案数字的adapter
 */

public class ProposalHistorySecondListAdatper extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Held by reference, not copied. getCount and getView read it on every call, so its size
	 * bounds the valid positions.
	 */
	private List<GetProposalSecondWordListRetInfo.SecondWordInfo> statisticalList;

	public ProposalHistorySecondListAdatper(Context context, List<GetProposalSecondWordListRetInfo.SecondWordInfo> statisticalList){
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.statisticalList = statisticalList;
	}

	@Override
	public int getCount() {
		return statisticalList.size();
	}

	@Override
	public Object getItem(int position) {
		return statisticalList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so an entry's id changes whenever the list is
		// reordered or replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		// A null convertView means no recycled row is available. In that case a row is inflated
		// and its four text views are looked up once and stored in the holder, which avoids
		// repeated findViewById calls on later binds.
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.proposal_history_second_list_item, parent, false);

			holder.txt_index = (TextView)view.findViewById(R.id.txt_index);
			holder.txt_name = (TextView)view.findViewById(R.id.txt_name);
			holder.txt_unit = (TextView)view.findViewById(R.id.txt_unit);
			holder.txt_percent = (TextView)view.findViewById(R.id.txt_percent);

			view.setTag(holder);
		}else{
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		GetProposalSecondWordListRetInfo.SecondWordInfo info = statisticalList.get(position);
		// The rank is position plus one, so position 0 shows 1. Adding the int to an empty string
		// turns it into text, because setText(int) would treat the number as a string resource id.
		holder.txt_index.setText(""+(position+1));
		holder.txt_name.setText(info.getNPC_KEYWORD_NAME());
		// The count is followed directly by 件, so a total of 12 appears as 12件.
		holder.txt_unit.setText(info.getTotalCount()+"件");
		holder.txt_percent.setText(info.getPer());

		return view;
	}

	public void setData(List<GetProposalSecondWordListRetInfo.SecondWordInfo> statisticalList){
		this.statisticalList = statisticalList;
		notifyDataSetChanged();
	}

	private class ViewHolder{
		private TextView txt_index;
		private TextView txt_name;
		private TextView txt_unit;
		private TextView txt_percent;
	}
}
