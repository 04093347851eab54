/*
 * Fills a list view with person entries, showing each one's avatar, name, the text from
 * getOrgname_dbt and the mobile phone number. Rows are inflated once and rebound through a
 * ViewHolder kept in the view tag. Avatar paths are rewritten by getPictureHeaderDir when
 * non-empty and loaded through one Glide manager created from the constructor's context. Whole-row
 * taps send the tapped entry to an optional OnPersonalAuditListListener, and setData swaps the
 * list and refreshes the view.
 */
package com.cyvadex.deputies.adapter.mine;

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
import com.cyvadex.common.library.webapi.vo.response.GetPersonalAuditListRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;

import java.util.List;

public class PersonalAuditListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetPersonalAuditListRetInfo.PersonalAuditInfo> dbxxList;
	private RequestManager glideMng;
	private OnPersonalAuditListListener mListener;

	public PersonalAuditListAdapter(Context context, List<GetPersonalAuditListRetInfo.PersonalAuditInfo> dbxxList) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.dbxxList = dbxxList;
		// Built once so every row's image load shares the same request manager, tied to the
		// context's lifecycle.
		this.glideMng = Glide.with(context);
	}

	@Override
	public int getCount() {
		// The list must be non-null; an empty list yields no rows.
		return dbxxList.size();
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
		ViewHolder holder = null;
		View itemView = convertView;
		if (convertView == null) {
			holder = new ViewHolder();
			itemView = mInflater.inflate(R.layout.representative_info_list_item, parent, false);

			holder.img_header = itemView.findViewById(R.id.img_header);
			holder.txt_name = itemView.findViewById(R.id.txt_name);
			holder.txt_unit = itemView.findViewById(R.id.txt_unit);
			holder.txt_tele = itemView.findViewById(R.id.txt_tele);

			itemView.setTag(holder);
		} else {
			holder = (ViewHolder) itemView.getTag();
		}

		final GetPersonalAuditListRetInfo.PersonalAuditInfo item = dbxxList.get(position);
		// Only a non-empty avatar path is rewritten by getPictureHeaderDir; a null or empty path
		// goes to Glide unchanged.
		String headportraitpath = item.getHeadportraitpath();
		if (!TextUtils.isEmpty(headportraitpath)) {
			headportraitpath = SealUserInfoManager.getPictureHeaderDir(headportraitpath);
		}

		// A load starts on every bind, recycled rows included, and Glide replaces any earlier
		// request aimed at the same image view, so a reused row does not end up showing the
		// previous person's avatar.
		glideMng.load(headportraitpath).asBitmap().centerCrop().
				placeholder(R.drawable.header_default_img).
				diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(holder.img_header);
		// All three text fields are set on every bind so that a recycled row never keeps a
		// previous person's values.
		holder.txt_name.setText(item.getPersonname());
		holder.txt_unit.setText(item.getOrgname_dbt());
		holder.txt_tele.setText(item.getMobilephone());

		// The listener is recreated per bind and captures the final item, so a tap on a reused row
		// reports the person it currently shows.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(item);
				}
			}
		});

		return itemView;
	}

	/**
	 * Only the reference is replaced; later edits to the passed list appear only after another
	 * notifyDataSetChanged.
	 */
	public void setData(List<GetPersonalAuditListRetInfo.PersonalAuditInfo> dbxxList) {
		this.dbxxList = dbxxList;
		notifyDataSetChanged();
	}

	public void setOnPersonalAuditListListener(OnPersonalAuditListListener listener) {
		this.mListener = listener;
	}

	/**
	 * Receives the tapped person entry, not its position.
	 */
	public interface OnPersonalAuditListListener {
		void onItemClick(GetPersonalAuditListRetInfo.PersonalAuditInfo item);
	}

	private class ViewHolder {
		private ImageView img_header;
		private TextView txt_name;
		private TextView txt_unit;
		private TextView txt_tele;
	}
}
