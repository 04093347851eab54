/*
 * Shows a single-select list of units. Each row shows the unit name, and a mark is visible on any
 * row whose name equals the selected name. Selection is tracked by name text rather than by
 * position, so two units sharing a name would both be marked. setData replaces both the list and
 * the selected name and then redraws. A tap reports the unit and its row position to the listener
 * set with setOnOnUnitListListener.
 */
package com.cyvadex.deputies.adapter.proposal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalUnitListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class ProposalUnitListAdpater extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetProposalUnitListRetInfo.UnitInfo> typeList;
	/**
	 * Starts as an empty string, so no row is marked until setData supplies a name.
	 */
	private String selectedName = "";

	private OnUnitListListener mListener;

	public interface OnUnitListListener{
		void onItemClick(GetProposalUnitListRetInfo.UnitInfo reddList, int position);
	}

	public ProposalUnitListAdpater(Context context, List<GetProposalUnitListRetInfo.UnitInfo> typeList){
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.typeList = typeList;
	}

	@Override
	public int getCount() {
		return typeList.size();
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

		// Hidden first so that a recycled row does not keep the mark of the unit it displayed
		// before.
		holder.img_selected.setVisibility(View.INVISIBLE);
		final GetProposalUnitListRetInfo.UnitInfo info = typeList.get(position);
		holder.txt_type.setText(info.getName());

		// Exact, case-sensitive comparison: "Unit" and "unit" are different names.
		if(info.getName().equals(selectedName))
			holder.img_selected.setVisibility(View.VISIBLE);

		// Both the unit and the final position are captured at bind time, so the listener receives
		// the row position as it was when the row was drawn.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null)
					mListener.onItemClick(info, position);
			}
		});
		return view;
	}

	public void setData(List<GetProposalUnitListRetInfo.UnitInfo> typeList, String selectedName){
		this.typeList = typeList;
		this.selectedName = selectedName;
		notifyDataSetChanged();
	}

	public void setOnOnUnitListListener(OnUnitListListener mListener){
		this.mListener = mListener;
	}

	private class ViewHolder{
		private TextView txt_type;
		private ImageView img_selected;
	}
}
