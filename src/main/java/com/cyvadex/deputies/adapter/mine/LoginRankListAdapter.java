/*
 * Fills a ranking list view with person entries, drawing each row's rank number, name, avatar and
 * score. The current user's type decides how row positions map to list elements. For type "1" they
 * match one to one; otherwise every position is shifted by one, so element 0 is skipped. getCount
 * and getView must apply the same shift. Each element's rank value picks one of four background
 * images and a selected or unselected text state, and avatars load through a Glide request manager
 * built from the constructor's context.
 */
package com.cyvadex.deputies.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.vo.response.GetLoginRankRetInfo;
import com.cyvadex.common.ui.view.XCRoundImageView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.view.AutoFitTextView;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;

import java.util.List;

public class LoginRankListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetLoginRankRetInfo.LoginRankInfo> loginRankList;
	/**
	 * Created once from the context so every row's image load goes through the same manager, tied
	 * to that context's lifecycle.
	 */
	private RequestManager glideMng;
	/**
	 * Only its user type is read, in both getCount and getView, so it must be non-null before the
	 * list is counted or bound.
	 */
	private UserVo curUser;

	public LoginRankListAdapter(Context context, List<GetLoginRankRetInfo.LoginRankInfo> rankList, UserVo user) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.glideMng = Glide.with(context);
		this.loginRankList = rankList;
		this.curUser = user;
	}

	/**
	 * For other user types the count is the size minus one, floored at zero. For example, 5
	 * elements give 5 rows for type "1" and 4 rows otherwise, and an empty list gives 0 rather
	 * than -1.
	 */
	@Override
	public int getCount() {
		// users not of type "1" do not see the first entry of the list
		return curUser.getUsertype().equals("1") ? loginRankList.size() : Math.max(0, loginRankList.size()-1);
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
			itemView = mInflater.inflate(R.layout.login_rank_list_item, parent, false);

			holder.linear_login_rank = (RelativeLayout) itemView.findViewById(R.id.linear_login_rank);
			holder.img_header = (XCRoundImageView) itemView.findViewById(R.id.img_header);
			holder.txt_rank = (AutoFitTextView) itemView.findViewById(R.id.txt_rank);
			holder.txt_name = (TextView) itemView.findViewById(R.id.txt_name);
			holder.txt_score_title = (TextView) itemView.findViewById(R.id.txt_score_title);
			holder.txt_score = (AutoFitTextView) itemView.findViewById(R.id.txt_score);
			itemView.setTag(holder);
		} else {
			holder = (ViewHolder) itemView.getTag();
		}

		// The mapping mirrors getCount: with 5 elements, a user who is not type "1" sees positions
		// 0 to 3, which read elements 1 to 4, so the highest index read stays in range.
		GetLoginRankRetInfo.LoginRankInfo item = null;
		if (curUser.getUsertype().equals("1")){
			item = loginRankList.get(position);
		} else {
			item = loginRankList.get(position + 1);
		}

		// Ranks 1, 2 and 3 each get their own background and the selected text state. Any other
		// value, including 0 or a negative one, gets the shared background and unselected text.
		// Both the background and the text state are set on every bind because a recycled row may
		// still show the look of its previous item.
		int intpx = item.getIntpx();
		if (intpx == 1){
			holder.linear_login_rank.setBackgroundResource(R.mipmap.login_rank_first_bg);

			setTextColorState(holder, true);
		} else if (intpx == 2){
			holder.linear_login_rank.setBackgroundResource(R.mipmap.login_rank_second_bg);

			setTextColorState(holder, true);
		} else if (intpx == 3){
			holder.linear_login_rank.setBackgroundResource(R.mipmap.login_rank_three_bg);

			setTextColorState(holder, true);
		} else {
			holder.linear_login_rank.setBackgroundResource(R.mipmap.login_rank_other_bg);

			setTextColorState(holder, false);
		}

		// The rank shown is the element's own intpx, not its list position. It is turned into a
		// String first because setText with a bare int would be read as a string resource id.
		String rankDesc = intpx + "";
		holder.txt_rank.setText(rankDesc);
		holder.txt_name.setText(item.getPersonname());

		// Only a non-empty path is rewritten by getPictureHeaderDir; a null or empty path goes to
		// Glide unchanged.
		String headportraitpath = item.getHeadportraitpath();
		if (!TextUtils.isEmpty(headportraitpath)) {
			headportraitpath = SealUserInfoManager.getPictureHeaderDir(headportraitpath);
		}

		// Loads the avatar as a bitmap, center-cropped into the round image view, with the default
		// header image as placeholder and the source data cached on disk.
		glideMng.load(headportraitpath).asBitmap().centerCrop().
				placeholder(R.drawable.header_default_img).
				diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(holder.img_header);

		// Concatenating with "" converts the score value to a String for display.
		holder.txt_score.setText(item.getLvzhiallsum() + "");

		return itemView;
	}

	/**
	 * Applies one selected flag to the rank, name, score title and score views together, so their
	 * state-dependent appearance changes as one.
	 */
	private void setTextColorState(ViewHolder holder, boolean selected) {
		holder.txt_rank.setSelected(selected);
		holder.txt_name.setSelected(selected);
		holder.txt_score_title.setSelected(selected);
		holder.txt_score.setSelected(selected);
	}

	/**
	 * The new list goes through the same user-type shift on the next refresh, so an element at
	 * index 0 stays hidden for users who are not type "1".
	 */
	public void setData(List<GetLoginRankRetInfo.LoginRankInfo> rankList) {
		this.loginRankList = rankList;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		private RelativeLayout linear_login_rank;
		private XCRoundImageView img_header;
		private AutoFitTextView txt_rank;
		private TextView txt_name;
		private TextView txt_score_title;
		private AutoFitTextView txt_score;
	}
}
