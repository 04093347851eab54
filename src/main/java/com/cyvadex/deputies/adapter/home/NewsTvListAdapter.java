/*
 * Shows news video entries as rows of a list, each with a cover image and a title, and reports
 * taps back to the owner. The constructor reads the server address prefix and the screen width
 * once, and derives a fixed image height from that width. getView recycles rows through a
 * ViewHolder kept in the view tag, sizes the image area, and loads the cover image with Glide. A
 * tap hands the row's item and position to the listener registered with setOnNewsTvListListener;
 * with no listener set, taps do nothing.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class NewsTvListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private RequestManager glideMng;
	private List<GetNewsListRetInfo.NewsListItem> newsList;
	/**
	 * Width is the screen width in pixels read once in the constructor, and height is derived from
	 * it, so both stay fixed for this adapter's lifetime.
	 */
	private int width,height;  //图片区域宽高
	private String pictureUrl,scanStr;
	private PreferenceUtil util;
	
	public NewsTvListAdapter(Context context,List<GetNewsListRetInfo.NewsListItem> list) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.glideMng=Glide.with(context);
		this.newsList = list;
		this.scanStr=context.getResources().getString(R.string.graceful_list_scan_num);
		
		util=new PreferenceUtil(context);
		
		// Server address prefix that each relative cover photo path is appended to in getView.
		pictureUrl = util.getServiceUrl();
		
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		// Integer division runs first, so the ratio is roughly 8:15 with truncation: a width of
		// 1080 gives 1080/15=72, times 8 = 576; a width of 1000 gives 66*8 = 528.
		height = width/15*8;
	}

	@Override
	public int getCount() {
		return newsList.size();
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
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.resumption_see_tv_item, parent, false);
			vh.linear_tv=(RelativeLayout)convertView.findViewById(R.id.linear_tv);
			vh.img_tv = (ImageView) convertView.findViewById(R.id.img_tv);
			vh.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// The params are set again on every bind, recycled rows included, so each image area has
		// the same computed size; the LinearLayout params type must match the row's parent layout.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width,height);
		vh.linear_tv.setLayoutParams(params);
		
		final GetNewsListRetInfo.NewsListItem item = newsList.get(position);
		String firstphoto = item.getFirstphoto();
		// Only a non-empty path gets the server prefix; a null or empty path goes to Glide
		// unchanged.
		if (!TextUtils.isEmpty(firstphoto)) {
			firstphoto = pictureUrl + firstphoto;
		}
		// Glide decodes the image as a bitmap, crops it to fill the sized image view, shows the
		// default image while it loads, and caches the original downloaded data on disk.
		glideMng.load(firstphoto)
				.asBitmap()
                .centerCrop()
                .placeholder(R.drawable.viewpager_default_img)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(vh.img_tv);
		vh.txt_title.setText(item.getTitle());
		
		// The listener is replaced on every bind so a recycled row reports the item it now shows,
		// not the one it was first created for.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (mListener != null) {
					mListener.onItemClick(item, position);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Replaces the list reference rather than copying it, then redraws; later changes to the
	 * caller's list show up on the next redraw.
	 */
	public void setData(List<GetNewsListRetInfo.NewsListItem> list) {
		this.newsList = list;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		private RelativeLayout linear_tv;
		private ImageView img_tv;
		private TextView txt_title;
	}
	
	private OnNewsTvListListener mListener;
	public void setOnNewsTvListListener(OnNewsTvListListener listener) {
		this.mListener = listener;
	}
	
	public interface OnNewsTvListListener {
		void onItemClick(GetNewsListRetInfo.NewsListItem newsData, int position);
	}

}
