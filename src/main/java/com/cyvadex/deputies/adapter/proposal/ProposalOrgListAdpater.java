/*
 * Shows a list of proposal parameter options. Each row has the option's name and a mark that is
 * visible when the option's code is among the comma-separated codes in the current filter's value.
 * The filter is assigned only through setData, which also replaces the list and triggers a redraw,
 * so setData must run before any row is drawn. A tap passes that row's option to the listener set
 * with setOnOrgListListener. The adapter never changes the filter itself; a new mark appears only
 * after setData supplies an updated filter.
 */
package com.cyvadex.deputies.adapter.proposal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.request.proposal.FilterListVo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalParamsRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class ProposalOrgListAdpater extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetProposalParamsRetInfo.ProposalParams> typeList;
	/**
	 * Optional. While it is null, row taps are ignored.
	 */
	private OnOrgListListener mListener;
	private FilterListVo currFilterInfo;

	public interface OnOrgListListener{
		void onItemClick(GetProposalParamsRetInfo.ProposalParams info);
	}

	public ProposalOrgListAdpater(Context context, List<GetProposalParamsRetInfo.ProposalParams> typeList){
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.typeList = typeList;
	}

	@Override
	public int getCount() {
		return typeList.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.campaign_type_list_item, parent, false);

			holder.txt_type = (TextView)view.findViewById(R.id.txt_type);
			holder.img_selected = (ImageView)view.findViewById(R.id.img_selected);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// Hidden first because a recycled row may still show the mark of the option it displayed
		// before.
		holder.img_selected.setVisibility(View.INVISIBLE);
		final GetProposalParamsRetInfo.ProposalParams info = typeList.get(position);
		holder.txt_type.setText(info.getName());

		if(isExist(info.getCode()))
			holder.img_selected.setVisibility(View.VISIBLE);

		// A fresh listener is attached on every bind so that a tap reports the option now shown,
		// not the one a recycled view held earlier.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mListener != null)
					mListener.onItemClick(info);
			}
		});
		return view;
	}

	/**
	 * Splits the filter value on commas and compares each piece with the code by exact equality.
	 * For the value "a,b", the code "b" matches, but a piece with a leading space would not. A
	 * null or empty value means nothing is marked.
	 */
	private boolean isExist(String code){
		if(TextUtils.isEmpty(currFilterInfo.getValue()))
			return false;
		String[] array = currFilterInfo.getValue().split(",");
		for(String item : array){
			if(item.equals(code))
				return true;
		}

		return false;
	}

	public void setData(List<GetProposalParamsRetInfo.ProposalParams> typeList, FilterListVo currFilterInfo){
		this.typeList = typeList;
		this.currFilterInfo = currFilterInfo;
		notifyDataSetChanged();
	}

	public void setOnOrgListListener(OnOrgListListener mListener){
		this.mListener = mListener;
	}

	private class ViewHolder{
		private TextView txt_type;
		private ImageView img_selected;
	}
}
