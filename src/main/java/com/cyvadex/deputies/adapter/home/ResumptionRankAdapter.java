/*
 * Shows the performance ranking list: rank badge, name, organisation, total count and head
 * portrait for each entry. When the current user's type is not "1", the first list entry is hidden
 * by shrinking the count by one and reading each row at position + 1. Ranks 10 and under put the
 * badge in its selected state. setData replaces the list and redraws.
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
import com.cyvadex.common.library.vo.vo.UserVo;
import com.cyvadex.common.library.webapi.vo.response.GetRankListRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.view.AutoFitTextView;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;

import java.util.List;

/**
 * @ClassName: ResumptionRankAdapter
 * @Description: 履职排行列表
 */
public class ResumptionRankAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;    //创建Layoutlnflater 的对象
    private RequestManager glideMng;
    private List<GetRankListRetInfo.RankInfo> rankList;
    /**
     * Its user type decides whether the first ranking entry is shown, so the type must be non-null
     * when getCount and getView run.
     */
    private UserVo curUser;

    public ResumptionRankAdapter(Context mContext, List<GetRankListRetInfo.RankInfo> rankList, UserVo curUser) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        glideMng = Glide.with(mContext);
        this.rankList = rankList;
        this.curUser = curUser;
    }

    @Override
    public int getCount() {
        if (curUser.getUsertype().equals("1")) {
            return rankList.size();
        } else {//用户类型非1时跳过第一项
            // Max keeps the count at 0 for an empty list. For example, 5 entries with user type
            // "2" give 4 rows.
            return Math.max(0, rankList.size() - 1);
        }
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
        if (itemView == null) {
            holder = new ViewHolder();
            itemView = mInflater.inflate(R.layout.resumption_rank_list_item, parent, false);
            holder.btn_rank = (AutoFitTextView) itemView.findViewById(R.id.btn_rank);
            holder.txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            holder.txt_unit = (TextView) itemView.findViewById(R.id.txt_unit);
            holder.txt_all_num = (TextView) itemView.findViewById(R.id.txt_all_num);
            holder.img_header = (ImageView) itemView.findViewById(R.id.img_header);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        GetRankListRetInfo.RankInfo info = null;
        if (curUser.getUsertype().equals("1")) {
            info = rankList.get(position);
        } else {//用户类型非1时跳过第一项
            // Shifted by one to match getCount. For example, row 0 shows entry 1 and row 3 shows
            // entry 4.
            info = rankList.get(position + 1);
        }

        int intpx = info.getIntpx();
        // Both branches set the state, so a recycled badge never keeps the highlight of a top-ten
        // row it showed before. A rank of 10 is highlighted and 11 is not.
        if (intpx <= 10) {
            holder.btn_rank.setSelected(true);
        } else {
            holder.btn_rank.setSelected(false);
        }
        holder.btn_rank.setText(intpx + "");
        holder.txt_name.setText(info.getPersonname());
        holder.txt_all_num.setText(info.getLvzhiallsum() + "");
        holder.txt_unit.setText(info.getOrgname_dbt());

        String url = info.getHeadportraitpath();
        // A non-empty path is turned into a full portrait location by SealUserInfoManager; Glide
        // then loads it, showing the default header image while loading.
        if (!TextUtils.isEmpty(url)) {
            url = SealUserInfoManager.getPictureHeaderDir(url);
        }
        glideMng.load(url).asBitmap().centerCrop()
                .placeholder(R.drawable.header_default_img)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.img_header);
        return itemView;
    }

    private class ViewHolder {
        private AutoFitTextView btn_rank;
        private TextView txt_name;
        private TextView txt_unit;
        private TextView txt_all_num;
        private ImageView img_header;
    }

    public void setData(List<GetRankListRetInfo.RankInfo> rankList) {
        this.rankList = rankList;
        this.notifyDataSetChanged();
    }
}
