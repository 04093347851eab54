/*
 * Drives a multi-select list of seconders. Each row shows a person's name, their deputies name,
 * and a check image whose selected state reflects membership in a separately held selection list.
 * The caller passes both lists through the constructor or setData, and the adapter only reads
 * them. A row tap just reports the person to the listener. Check marks change only when rows are
 * redrawn, for example after setData, so any change to the selection must be followed by a redraw
 * before it shows.
 */
package com.cyvadex.deputies.adapter.proposal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalSecondersListRetInfo;
import com.cyvadex.deputies.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提案代表选择的adapter
 */

public class ProposalRepresentativeSelectionAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetProposalSecondersListRetInfo.ProposalSecondersInfo> reddList;
	private OnProposalRepresentativeSelectionListListener mListener;
	/**
	 * Held by reference and never modified here. Changes the caller makes to the same list appear
	 * on the next redraw.
	 */
	private ArrayList<GetProposalSecondersListRetInfo.ProposalSecondersInfo> selectedReddList;

	public interface OnProposalRepresentativeSelectionListListener{
		void onItemClick(GetProposalSecondersListRetInfo.ProposalSecondersInfo reddList);
	}

	public ProposalRepresentativeSelectionAdapter(Context context, List<GetProposalSecondersListRetInfo.ProposalSecondersInfo> reddList, ArrayList<GetProposalSecondersListRetInfo.ProposalSecondersInfo> selectedReddList){
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.reddList = reddList;
		this.selectedReddList = selectedReddList;
	}

	@Override
	public int getCount() {
		return reddList.size();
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
	public View getView(int position, View view, ViewGroup viewGroup) {
		View itemView = null;
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			itemView = mInflater.inflate(R.layout.representaive_selection_list_item, viewGroup, false);
			holder.txt_name = (TextView)itemView.findViewById(R.id.txt_name);
			holder.txt_unit = (TextView)itemView.findViewById(R.id.txt_unit);
			holder.img_check = (ImageView)itemView.findViewById(R.id.img_check);
			itemView.setTag(holder);
		}else{
			itemView = view;
			holder = (ViewHolder) itemView.getTag();
		}

		// Cleared first because a recycled row may still carry the check state of a different
		// person.
		holder.img_check.setSelected(false);
		final GetProposalSecondersListRetInfo.ProposalSecondersInfo item = reddList.get(position);
		holder.txt_name.setText(item.getPersonnelName());
		holder.txt_unit.setText(item.getDeputiesName());

		// A row is checked only when getSelectedState finds this person in the selection.
		if(getSelectedState(item))
			holder.img_check.setSelected(true);
		// A new listener is attached on each bind so the tap reports the person the row shows now.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null)
					mListener.onItemClick(item);
			}
		});
		return itemView;
	}

	/**
	 * Looks first for an equal entry with contains, then falls back to comparing user ids. Because
	 * of the fallback, a separately loaded entry for the same person still counts as selected. For
	 * example, if the selection holds an entry with user id 7, a freshly fetched entry with user
	 * id 7 is checked even when contains finds no match. An empty selection returns false.
	 */
	public boolean getSelectedState(GetProposalSecondersListRetInfo.ProposalSecondersInfo info){
		if(selectedReddList.contains(info))
			return true;

		for(GetProposalSecondersListRetInfo.ProposalSecondersInfo item : selectedReddList){
			if(item.getUserId() == info.getUserId())
				return true;
		}
		return false;
	}

	public void setData(List<GetProposalSecondersListRetInfo.ProposalSecondersInfo> reddList, ArrayList<GetProposalSecondersListRetInfo.ProposalSecondersInfo> selectedReddList){
		this.reddList = reddList;
		this.selectedReddList = selectedReddList;
		notifyDataSetChanged();
	}

	public void setOnProposalRepresentativeSelectionListListener(OnProposalRepresentativeSelectionListListener mListener){
		this.mListener = mListener;
	}

	private class ViewHolder{
		private TextView txt_name;
		private TextView txt_unit;
		private ImageView img_check;
	}
}
