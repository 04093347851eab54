/*
 * Lists the selectable proposal years, one text per row. An entry whose name is null or empty is
 * shown as 全部. A tap passes that year entry to the listener set with setOnYearListListener.
 * setData swaps the list and redraws. The adapter keeps no selection state.
 */
package com.cyvadex.deputies.adapter.proposal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalYearRangeRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

/**
 * 提案年份范围
 */
public class ProposalYearListAdpater extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetProposalYearRangeRetInfo.YearInfo> yearList;
	/**
	 * Optional. While it is null, row taps are ignored.
	 */
	private OnYearListListener mListener;

	public interface OnYearListListener{
		void onItemClick(GetProposalYearRangeRetInfo.YearInfo reddList);
	}

	public ProposalYearListAdpater(Context context, List<GetProposalYearRangeRetInfo.YearInfo> typeList){
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.yearList = typeList;
	}

	@Override
	public int getCount() {
		return yearList.size();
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
		View view = null;
		ViewHolder holder = null;
		// With no recycled row, a new one is inflated and its single text view is cached in the
		// holder stored in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.proposal_year_list_item, parent, false);

			holder.txt_year = (TextView)view.findViewById(R.id.txt_year);
			view.setTag(holder);
		}else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		final GetProposalYearRangeRetInfo.YearInfo info = yearList.get(position);
		String year = info.getName();
		// TextUtils.isEmpty covers both null and "", so either case shows 全部 instead of a blank
		// row. The entry handed to the listener keeps its original empty name.
		if(TextUtils.isEmpty(year))
			year = "全部";
		holder.txt_year.setText(year);

		// Re-attached on each bind so a recycled row reports its current entry.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null)
					mListener.onItemClick(info);
			}
		});

		return view;
	}

	public void setData(List<GetProposalYearRangeRetInfo.YearInfo> yearList){
		this.yearList = yearList;
		notifyDataSetChanged();
	}

	public void setOnYearListListener(OnYearListListener mListener){
		this.mListener = mListener;
	}

	private class ViewHolder{
		private TextView txt_year;
	}
}
