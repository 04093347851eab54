/*
 * Lists organization detail entries. Each row shows the type name and deputies name joined by a
 * full-width colon, a state name, the liaison person after 人员：, and the liaison phone. Only the
 * phone text responds to taps: a tap hands that row's entry to the listener set with
 * setOnProposalOrgTypeListListener. setData replaces the list and redraws.
 */
package com.cyvadex.deputies.adapter.proposal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalOrgTypeDetailRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class ProposalOrgTypeListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetProposalOrgTypeDetailRetInfo.ProposalOrgTypeDetailInfo> typeList;
	/**
	 * Optional. While it is null, taps on a phone number do nothing.
	 */
	private OnProposalOrgTypeListListener mListener;

	public interface OnProposalOrgTypeListListener{
		void onItemCallClick(GetProposalOrgTypeDetailRetInfo.ProposalOrgTypeDetailInfo info);
	}

	public ProposalOrgTypeListAdapter(Context context, List<GetProposalOrgTypeDetailRetInfo.ProposalOrgTypeDetailInfo> typeList){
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
		return typeList.get(position);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		// With no recycled row, a new row is inflated and its four text views are cached in the
		// holder, which is stored in the tag. Otherwise the holder is read back from the recycled
		// view.
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.proposal_org_type_detail_list_item, parent, false);

			holder.txt_name = (TextView)view.findViewById(R.id.txt_name);
			holder.txt_state = (TextView)view.findViewById(R.id.txt_state);
			holder.txt_personal = (TextView)view.findViewById(R.id.txt_personal);
			holder.txt_tele = (TextView)view.findViewById(R.id.txt_tele);

			view.setTag(holder);
		}else{
			view = convertView;
			holder = (ViewHolder)view.getTag();
		}
		// Declared final so the phone click listener below can capture this exact entry.
		final GetProposalOrgTypeDetailRetInfo.ProposalOrgTypeDetailInfo item = typeList.get(position);
		// For type name T and deputies name N, the row shows T：N, using the full-width colon.
		holder.txt_name.setText(item.getNpcPsTypeName()+"："+item.getNpcDeputiesName());
		holder.txt_state.setText(item.getNpcPsStateName());
		holder.txt_personal.setText("人员："+item.getNpcNdabLiaisonName());
		holder.txt_tele.setText(item.getNpcNdabLiaisonTel());
		// The listener is replaced on each bind. Without that, a recycled row would report the
		// entry it showed before.
		holder.txt_tele.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null)
					mListener.onItemCallClick(item);
			}
		});

		return view;
	}

	public void setData(List<GetProposalOrgTypeDetailRetInfo.ProposalOrgTypeDetailInfo> typeList){
		this.typeList = typeList;
		notifyDataSetChanged();
	}

	public void setOnProposalOrgTypeListListener(OnProposalOrgTypeListListener mListener){
		this.mListener = mListener;
	}

	private class ViewHolder{
		private TextView txt_name;
		private TextView txt_state;
		private TextView txt_personal;
		private TextView txt_tele;
	}
}
