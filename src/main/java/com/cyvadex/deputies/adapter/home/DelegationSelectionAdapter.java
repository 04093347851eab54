/*
 * Lists organizations, one text line per row, built by filling placeholders in the
 * delegation_selection_content string with the organization's name and member count. In counting
 * mode (isNum), it also shows how many people are selected for that organization, taken from
 * selectedHashMap under the organization's ucml_organizeoid. setData replaces both the list and
 * the map. A tap passes the row's organization to the registered
 * OnDelegationSelectionListListener.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.deputies.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DelegationSelectionAdapter extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetOrgListRetInfo.OrgListItem> orgList;
    private OnDelegationSelectionListListener mListener;
	/**
	 * Set only in the constructor; it picks which of the two text templates getView fills for all
	 * rows.
	 */
	private boolean isNum;
	/**
	 * Template text loaded once. "%%" takes the name, "@@" the selected count and "##" the member
	 * count; the non-counting mode replaces the whole "@@/##" text at once.
	 */
	private String orgString;
	/*已选中人员列表*/
	private HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>> selectedHashMap;
	
	public DelegationSelectionAdapter(Context context, boolean isNum, List<GetOrgListRetInfo.OrgListItem> orgList,
									  HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>> selectedHashMap) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.isNum = isNum;
		this.orgList = orgList;
		orgString = context.getString(R.string.delegation_selection_content);
		this.selectedHashMap = selectedHashMap;
	}
    
	@Override
	public int getCount() {
		// orgList must not be null; its size is the row count.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.delegation_selection_list_item, parent,
					false);
			viewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final GetOrgListRetInfo.OrgListItem orgItem = orgList.get(position);
		if(isNum){
			/*机构名称*/
			String departName = orgItem.getOrgname();
			/*机构人数*/
			String unitNum = "" + orgItem.getRenshu();
			// Stays 0 when no map was given, so every organization then shows zero selected.
			int selectedNum = 0;
			if(selectedHashMap != null){
				// When a map is given, it must hold a list for each organization's
				// ucml_organizeoid, because size() is called on the lookup result.
				ArrayList<GetRddbListRetInfo.RddbListItem> userList = selectedHashMap.get(orgItem.getUcml_organizeoid());
				selectedNum = userList.size();
			}
			// Example: with name "A", 2 selected and getRenshu() of 10, the placeholders become
			// "A", "2" and "10", in that order.
			String content = orgString.replace("%%", departName);
			content = content.replace("@@", "" + selectedNum);
			content = content.replace("##", unitNum);
			viewHolder.txt_title.setText(content);
		}else{
			/*机构名称*/
			String departName = orgItem.getOrgname();
			/*机构人数*/
			String unitNum = "" + orgItem.getRenshu();
			String content = orgString.replace("%%", departName);
			// Only the literal "@@/##" is replaced here. With 10 members it becomes "10", so a
			// template without that exact text would show the raw markers.
			content = content.replace("@@/##", unitNum);
			viewHolder.txt_title.setText(content);
		}
		// The listener keeps the organization from this bind, so a recycled view reports the row
		// it now shows.
		convertView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(orgItem);
				}
			}
		});
		return convertView;
	}

	/**
	 * Keeps both the list and the map by reference. When counts change, calling this or notifying
	 * the adapter again redraws the selected numbers.
	 */
	public void setData(List<GetOrgListRetInfo.OrgListItem> orgList, HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>> selectedHashMap){
		this.orgList = orgList;
		this.selectedHashMap = selectedHashMap;
		notifyDataSetChanged();
	}

	public void setOnDelegationSelectionListListener(OnDelegationSelectionListListener l) {
		mListener = l;
	}

	public interface OnDelegationSelectionListListener {
		void onItemClick(GetOrgListRetInfo.OrgListItem info);
	}
	
	private class ViewHolder {
		private TextView txt_title;
	}

}
