/*
 * Lists organization names for choosing one of them. The row whose orgname equals selectedName
 * shows a check mark, and its container is put into the unselected state, while every other row's
 * container is put into the selected state. setData replaces the list and the chosen name and
 * redraws the rows. A tap passes the row's item and its position to the registered
 * OnChatSelectedListListener.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class ChatSelectedListAdpater extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetOrgListRetInfo.OrgListItem> orgDepartList;
	private OnChatSelectedListListener mListener;
	/**
	 * Starts empty, so at first only a row with an empty orgname counts as chosen.
	 */
	private String selectedName = "";
	
	public ChatSelectedListAdpater(Context context, List<GetOrgListRetInfo.OrgListItem> orgDepartList) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.orgDepartList = orgDepartList;
	}
    
	@Override
	public int getCount() {
		// orgDepartList must not be null; its size is the row count.
		return orgDepartList.size();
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.chat_selected_list_item, parent,
					false);
			viewHolder.linear_chat = (RelativeLayout) convertView.findViewById(R.id.linear_chat);
			viewHolder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
			viewHolder.img_selected = (ImageView) convertView.findViewById(R.id.img_selected);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The container's selected flag is inverted: every row starts as selected, and only the
		// chosen row is switched to unselected below, so the layout's state drawables must match
		// that reversed meaning.
		viewHolder.linear_chat.setSelected(true);
		// The check is reset to hidden because a recycled view may still show it from its previous
		// row.
		viewHolder.img_selected.setVisibility(View.INVISIBLE);
		final GetOrgListRetInfo.OrgListItem info = orgDepartList.get(position);
		viewHolder.txt_type.setText(info.getOrgname());
		// getOrgname() must not be null here, because equals is called on it. When the names
		// match, both the container state and the check are flipped.
		if (info.getOrgname().equals(selectedName)) {
			viewHolder.linear_chat.setSelected(false);
			viewHolder.img_selected.setVisibility(View.VISIBLE);
		}
		// The listener is replaced on every bind, so the item and position it reports belong to
		// the row now shown.
		convertView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(info, position);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Keeps the new list by reference and the new chosen name, then redraws the visible rows.
	 */
	public void setData(List<GetOrgListRetInfo.OrgListItem> orgDepartList, String selectedName){
		this.orgDepartList = orgDepartList;
		this.selectedName = selectedName;
		notifyDataSetChanged();
	}
	
	public void setOnChatSelectedListListener(OnChatSelectedListListener mListener) {
		this.mListener = mListener;
	}

	public interface OnChatSelectedListListener {
		void onItemClick(GetOrgListRetInfo.OrgListItem bean, int position);
	}
	
	private class ViewHolder {
        private RelativeLayout linear_chat;
		private TextView txt_type;
		private ImageView img_selected;
	}

}
