/*
 * Lists type names, each with a check mark that appears only on the row whose name equals
 * selectedName. setData replaces the list and the chosen name and redraws the rows. A tap passes
 * the row's item and its position to the registered OnCampaignTypeListListener; the listener, not
 * the adapter, decides what becomes selected.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class CampaignTypeAdpater extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetDisByNameRetInfo.DisListItem> typeList;
	private OnCampaignTypeListListener mListener;
	/**
	 * Compared with each row's codename, so when it is left empty only a row whose codename is
	 * also empty shows the check.
	 */
	private String selectedName = "";
	
	public CampaignTypeAdpater(Context context, List<GetDisByNameRetInfo.DisListItem> typeList) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.typeList = typeList;
	}
    
	@Override
	public int getCount() {
		// typeList must not be null; its size is the row count.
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.campaign_type_list_item, parent,
					false);
			viewHolder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
			viewHolder.img_selected = (ImageView) convertView.findViewById(R.id.img_selected);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The check is hidden first because a recycled view may still show it from another row,
		// and it is shown again only on a match.
		viewHolder.img_selected.setVisibility(View.INVISIBLE);
		final GetDisByNameRetInfo.DisListItem info = typeList.get(position);
		viewHolder.txt_type.setText(info.getCodename());
		// getCodename() must not be null here, because equals is called on it. For example, with
		// selectedName "A" only the row named "A" gets a visible check.
		if (info.getCodename().equals(selectedName)) {
			viewHolder.img_selected.setVisibility(View.VISIBLE);
		}
		// A new listener is set on every bind, replacing the one from the view's previous row, so
		// the item and position it reports always match the row now shown.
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
	 * Replaces the list by reference and changes which name is marked; notifyDataSetChanged then
	 * redraws the visible rows.
	 */
	public void setData(List<GetDisByNameRetInfo.DisListItem> typeList, String selectedName){
		this.typeList = typeList;
		this.selectedName = selectedName;
		notifyDataSetChanged();
	}
	
	public void setOnCampaignTypeListListener(OnCampaignTypeListListener l){
		mListener = l;
	}

	public interface OnCampaignTypeListListener {
		void onItemClick(GetDisByNameRetInfo.DisListItem bean, int position);
	}
	
	private class ViewHolder {
		private TextView txt_type;
		private ImageView img_selected;
	}

}
