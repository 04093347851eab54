/*
 * Fills a grid of feature entries, each with a title and an icon, from userPowerList. An icon
 * comes from its URL through Glide when the URL is present, otherwise from a local resource id
 * when that is non-zero, otherwise from the same Glide chain with its default placeholder. A tap
 * passes the entry to a listener whose type is the OnHomePowerListListener interface declared in
 * HomeRepresentativeAdapter.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.view.AutoFitTextView;

import java.util.List;

public class HomeModelAdapter extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetUserPowerRetInfo.UserPowerInfo> userPowerList;
	private RequestManager glideMng;
	/**
	 * Typed with another adapter's interface, so the same handler class can serve both adapters.
	 */
	private HomeRepresentativeAdapter.OnHomePowerListListener mListener;
	
	public HomeModelAdapter(Context context, List<GetUserPowerRetInfo.UserPowerInfo> userPowerList) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.userPowerList = userPowerList;
		glideMng = Glide.with(mContext);
	}
    
	@Override
	public int getCount() {
		// userPowerList must not be null; its size is the cell count.
		return userPowerList.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the other adapters here, this one returns the real item, and the item id is
		// simply the position.
		return userPowerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.home_gridview_item, parent,
					false);
			viewHolder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
			viewHolder.txt_title = (AutoFitTextView) convertView.findViewById(R.id.txt_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final GetUserPowerRetInfo.UserPowerInfo info = userPowerList.get(position);
		viewHolder.txt_title.setText(info.getTitle());
		String icon = info.getIcon();
		// A non-empty icon URL always wins over a local resource id.
		if (!TextUtils.isEmpty(icon)) {
			glideMng.load(icon).asBitmap()
					.centerCrop().placeholder(R.mipmap.home_icon_default).diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(viewHolder.img_icon);
		} else {
			if (info.getIconResource() != 0) {
				// A recycled ImageView may still have a Glide request running for its previous
				// cell. Clearing it stops that load from finishing later and covering the local
				// resource set on the next line.
				Glide.clear(viewHolder.img_icon);
				viewHolder.img_icon.setImageResource(info.getIconResource());
			} else {
				// Neither a URL nor a resource is present, so the empty value goes through Glide,
				// and home_icon_default serves as the placeholder.
				glideMng.load(icon).asBitmap().centerCrop().placeholder(R.mipmap.home_icon_default)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.img_icon);
			}
		}
		// The listener is replaced on each bind, so it reports the entry now shown in this cell.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(info);
				}
			}
		});
		return convertView;
	}

	/**
	 * Keeps the new list by reference and redraws the grid.
	 */
	public void setData(List<GetUserPowerRetInfo.UserPowerInfo> userPowerList){
		this.userPowerList = userPowerList;
		notifyDataSetChanged();
	}
	
	public void setOnHomePowerListListener(HomeRepresentativeAdapter.OnHomePowerListListener l) {
		mListener = l;
	}

	private class ViewHolder {
		private ImageView img_icon;
		private AutoFitTextView txt_title;
	}

}
