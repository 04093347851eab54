/*
 * Shows news entries, each as an optional section header with a tab name above a title and a
 * picture sized to the screen width. A play mark is shown for video items. Picture paths are
 * relative and get the service address read from PreferenceUtil when the adapter is built. Tapping
 * a header calls onListClick and tapping the news body calls onItemClick on the registered
 * OnHomeNewsCvListListener, so the two taps lead to different actions.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class HomeNewsCvListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetNewsListRetInfo.NewsListItem> newsList;
	/**
	 * The picture width and height are worked out once in the constructor and applied to every
	 * row.
	 */
	private int width;
	private int height;
	
	/**
	 * The service base address is read once, so a later change to the stored address only takes
	 * effect in a new adapter.
	 */
	private String pictureUrl;
	private RequestManager glideMng;
	private OnHomeNewsCvListListener mListener;
	
	public HomeNewsCvListAdapter(Context context, List<GetNewsListRetInfo.NewsListItem> newsList) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		glideMng = Glide.with(mContext);
		/*计算图片显示尺寸*/
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		// Full display width minus the size_80 dimension, so the picture spans the row less that
		// amount.
		width = wm.getDefaultDisplay().getWidth() - mContext.getResources().getDimensionPixelOffset(R.dimen.size_80);
		// Divides before multiplying, so the ratio is about 15:8 with rounding down. For example,
		// a width of 1000 gives 1000 / 15 = 66, then 66 * 8 = 528, instead of 533.
		height = (width / 15) * 8;
		this.newsList = newsList;
		PreferenceUtil preferenceUtil = new PreferenceUtil(context);
		pictureUrl = preferenceUtil.getServiceUrl();
	}
    
	@Override
	public int getCount() {
		// newsList must not be null; its size is the row count.
		return newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.home_news_cv_list_item, parent,
					false);
			viewHolder.linear_title = (LinearLayout) convertView.findViewById(R.id.linear_title);
			viewHolder.txt_cv = (TextView) convertView.findViewById(R.id.txt_cv);
			viewHolder.linear_news = (LinearLayout) convertView.findViewById(R.id.linear_news);
			viewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			viewHolder.img_picture = (ImageView) convertView.findViewById(R.id.img_picture);
			viewHolder.img_play = (ImageView) convertView.findViewById(R.id.img_play);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final GetNewsListRetInfo.NewsListItem newsInfo = newsList.get(position);
		// Only items flagged as the first of a section show the header with their tab name.
		// Visibility is set both ways because recycled views keep their old state.
		if(!newsInfo.isTitleCv()){
			viewHolder.linear_title.setVisibility(View.GONE);
		}else{
			viewHolder.linear_title.setVisibility(View.VISIBLE);
			viewHolder.txt_cv.setText(newsInfo.getTabshowname());
		}
		// The size is written into the view's layout params on each bind, so every picture has the
		// same computed box whatever the layout file declares.
		ViewGroup.LayoutParams lay = viewHolder.img_picture.getLayoutParams();
		lay.width = width;
		lay.height = height;
		viewHolder.img_picture.setLayoutParams(lay);
		viewHolder.txt_title.setText(newsInfo.getTitle());
		String pictureurl = newsInfo.getFirstphoto();
		// Only a non-empty path gets the base address in front, so a missing photo stays empty and
		// the viewpager_default_img placeholder is shown instead of a request for the bare base
		// address.
		if(!TextUtils.isEmpty(pictureurl)){
			pictureurl = pictureUrl + pictureurl;
		}
		glideMng.load(pictureurl)
		        .asBitmap().centerCrop().placeholder(R.drawable.viewpager_default_img).diskCacheStrategy(DiskCacheStrategy.SOURCE)
		        .into(viewHolder.img_picture);
		String isVideo = newsInfo.getIsvideo();
		// Only the exact value "1" counts as video; any other value, or an empty one, hides the
		// play mark.
		if(!TextUtils.isEmpty(isVideo) && isVideo.equals("1")){
			viewHolder.img_play.setVisibility(View.VISIBLE);
		}else{
			viewHolder.img_play.setVisibility(View.GONE);
		}
		// This listener is set even when the header is hidden, but a hidden header receives no
		// taps.
		viewHolder.linear_title.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onListClick(newsInfo);
				}
			}
		});
		viewHolder.linear_news.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onItemClick(newsInfo);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Keeps the new list by reference and redraws the rows. Any header flags must already be set
	 * on the items, because the adapter does not compute them.
	 */
	public void setData(List<GetNewsListRetInfo.NewsListItem> newsList){
		this.newsList = newsList;
		notifyDataSetChanged();
	}
	
	public void setOnHomeNewsCvListListener(OnHomeNewsCvListListener l) {
		mListener = l;
	}

	/**
	 * onItemClick is called for a tap on the news body, and onListClick for a tap on the section
	 * header.
	 */
	public interface OnHomeNewsCvListListener {
		void onItemClick(GetNewsListRetInfo.NewsListItem info);
		void onListClick(GetNewsListRetInfo.NewsListItem info);
	}
	
	private class ViewHolder {
		private LinearLayout linear_title;
		private TextView txt_cv;
		private LinearLayout linear_news;
		private TextView txt_title;
		private ImageView img_picture;
		private ImageView img_play;
	}

}
