/*
 * Renders each deputies group as one line of text built from a template string resource with the
 * markers "%%", "@@" and "##". In counting mode the line shows the group name, the number of
 * members already chosen for the group and the group's total. The chosen count is the size of the
 * list that selectedHashMap stores under the group's id. Otherwise the "@@/##" pair is replaced by
 * the total alone. setData swaps the group list and the selection map together before redrawing,
 * and a tap passes the group object itself to the listener.
 */
package com.cyvadex.deputies.adapter.proposal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDeputiesListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalSecondersListRetInfo;
import com.cyvadex.deputies.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProposalDelegationSelectionAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetProposalDeputiesListRetInfo.ProposalDeputiesInfo> orgList;
	private String orgString;
	/**
	 * Chooses between the two label formats built in getView; it is set only in the constructor.
	 */
	private boolean isNum;
	/**
	 * Maps a group id to the members chosen for it; when the map is null, the chosen count shown
	 * is 0.
	 */
	private HashMap<Integer, ArrayList<GetProposalSecondersListRetInfo.ProposalSecondersInfo>> selectedHashMap;

	private OnProposalDelegationSelectionListListener mListener;

	public ProposalDelegationSelectionAdapter(Context context, boolean isNum,List<GetProposalDeputiesListRetInfo.ProposalDeputiesInfo>orgList,HashMap<Integer, ArrayList<GetProposalSecondersListRetInfo.ProposalSecondersInfo>> selectedHashMap){
		mContext=context;
		mInflater=LayoutInflater.from(mContext);
		this.isNum=isNum;
		this.orgList = orgList;
		// The template is read once; getView fills it for each row with String.replace, which
		// replaces every occurrence of each marker.
		this.orgString =mContext.getString(R.string.delegation_selection_content);
		this.selectedHashMap = selectedHashMap;
	}
	
	@Override
	public int getCount() {
		return orgList.size();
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
		
		ViewHolder syh = null;
		if (convertView == null) {
			syh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.delegation_selection_list_item, parent, false);
			syh.txt_title=(TextView) convertView.findViewById(R.id.txt_title);
			convertView.setTag(syh);
		} else {
			syh = (ViewHolder) convertView.getTag();
		}
		final GetProposalDeputiesListRetInfo.ProposalDeputiesInfo user=orgList.get(position);
		if (isNum) {
			String group = user.getNpcDeputiesName();
			String countStr = ""+user.getCountNumber();
			int size = 0;
			if (null != selectedHashMap) {
				// The chosen count is the size of the list stored under this group's id.
				size = selectedHashMap.get(user.getId()).size();
			}
			// Markers are replaced in order: name, chosen count, total. A template "%% @@/##" with
			// group "A", 3 chosen and a total of 10 becomes "A 3/10".
			String selectContent = orgString.replace("%%",group).replace("@@",""+size).replace("##",countStr);
			syh.txt_title.setText(selectContent);
		} else {
			String group = user.getNpcDeputiesName();
			String countStr = ""+user.getCountNumber();
			// Only the literal sequence "@@/##" is replaced here, so the same template "%% @@/##"
			// with a total of 10 becomes "A 10"; a lone "@@" or "##" would stay in the text.
			String selectContent = orgString.replace("%%",group).replace("@@/##",countStr);
			syh.txt_title.setText(selectContent);
		}

		// Set again on each bind so a recycled row reports the group now bound to it, not the one
		// it showed before.
		convertView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(mListener!=null){
					mListener.onItemClick(user);
				}
			}
		});
		return convertView;
	}

	/**
	 * Both are replaced together so the counts read in getView match the new groups.
	 */
	public void setData(List<GetProposalDeputiesListRetInfo.ProposalDeputiesInfo> users, HashMap<Integer, ArrayList<GetProposalSecondersListRetInfo.ProposalSecondersInfo>> selectedHashMap){
		this.orgList=users;
		this.selectedHashMap = selectedHashMap;
		this.notifyDataSetChanged();
	}
	
	private class ViewHolder{
		private TextView txt_title;
	}
	
	public void setOnProposalDelegationSelectionListListener(OnProposalDelegationSelectionListListener listener) {
		mListener = listener;
	}

	public interface OnProposalDelegationSelectionListListener {
		void onItemClick(GetProposalDeputiesListRetInfo.ProposalDeputiesInfo user);
	}
}
