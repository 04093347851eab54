/*
 * Shows a list of text answers, each with the responder's name, their explanation and a round-trip
 * loaded avatar image. getView recycles rows through a ViewHolder stored in the view tag, fills
 * the two texts, and loads the avatar with Glide after adding the server address prefix to a
 * relative path. setData swaps the backing list and redraws; the rows have no click handling.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionTextListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class QuestionAnswerTypeAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<GetQuestionTextListRetInfo.TextListItem> textListList;
	private String pictureUrl;
	private RequestManager glideMng;

	public QuestionAnswerTypeAdapter(Context context,List<GetQuestionTextListRetInfo.TextListItem> list) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.textListList = list;
		// The server address prefix is read once here, so a later change to the stored address
		// does not reach an existing adapter.
		pictureUrl=new PreferenceUtil(context).getServiceUrl();
		glideMng=Glide.with(mContext);
	}

	@Override
	public int getCount() {
		return textListList.size();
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
			convertView = mInflater.inflate(R.layout.question_answer_type_item, parent, false);
			vh.img_header = (ImageView) convertView.findViewById(R.id.img_header);
			vh.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
			vh.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		GetQuestionTextListRetInfo.TextListItem item = textListList.get(position);
		
		vh.txt_name.setText(item.getPersonname());
		vh.txt_content.setText(item.getExplain());
		String headportraitpath = item.getHeadportraitpath();
		// Only a non-empty path is prefixed; a null or empty path is passed to Glide as is.
		if (!TextUtils.isEmpty(headportraitpath)) {
			headportraitpath = pictureUrl + headportraitpath;
		}
		// Loads as a bitmap, center-crops into the avatar view, shows the default header image
		// while loading, and caches the original download on disk.
		glideMng.load(headportraitpath)
				.asBitmap()
                .centerCrop()
                .placeholder(R.drawable.header_default_img)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(vh.img_header);
		return convertView;
	}

	private class ViewHolder {
		private ImageView img_header;
		private TextView txt_name,txt_content;
	}
	
	/**
	 * Swaps in the new list reference without copying and redraws all visible rows.
	 */
	public void setData(List<GetQuestionTextListRetInfo.TextListItem> list) {
		this.textListList = list;
		notifyDataSetChanged();
	}

}
