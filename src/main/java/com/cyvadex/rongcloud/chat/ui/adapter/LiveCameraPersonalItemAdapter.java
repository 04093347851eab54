/*
 * Binds each invited person's record to a grid cell showing their real name and a round avatar
 * loaded by Glide. getView inflates or recycles a cell and keeps its views in a ViewHolder stored
 * as the view tag. It then loads the avatar and grays it when the person's state string is "0".
 * setData swaps in a new list reference, not a copy, and asks the host view to redraw.
 */
package com.cyvadex.rongcloud.chat.ui.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.webapi.vo.request.live.LiveSocketRetInfo;
import com.cyvadex.common.ui.view.XCRoundImageView;
import com.cyvadex.rongcloud.chat.R;

import java.util.List;

/**
 * 会商主界面邀请人员列表item
 */
public class LiveCameraPersonalItemAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Must be non-null, since getCount and getView dereference it without a check.
     */
    private List<LiveSocketRetInfo.PersonalItemInfo> personalList;
    /**
     * Created once from the constructor's context, so each bind reuses it instead of calling
     * Glide.with for every row.
     */
    private RequestManager glideMng;

    public LiveCameraPersonalItemAdapter(Context mContext, List<LiveSocketRetInfo.PersonalItemInfo> personalList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.personalList = personalList;
        glideMng = Glide.with(mContext);
    }

    @Override
    public int getCount() {
        return personalList.size();
    }

    @Override
    public Object getItem(int position) {
        return personalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever setData replaces or reorders the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled cell to reuse; otherwise the holder saved
        // in the tag avoids repeated findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.live_camera_personal_list_item, parent, false);
            viewHolder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            viewHolder.img_friend = (XCRoundImageView) convertView.findViewById(R.id.img_friend);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final LiveSocketRetInfo.PersonalItemInfo info = personalList.get(position);
        viewHolder.txt_name.setText(info.getRealname());
        // Loads the avatar as a center-cropped bitmap, showing the default portrait until it
        // arrives; SOURCE disk caching keeps the original download.
        glideMng
                .load(info.getAvatar())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.de_default_portrait)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(viewHolder.img_friend);
        //签到状态 0:未签到
        if("0".equals(info.getState())){
            //未签到则将头像变灰处理
            ColorMatrix matrix = new ColorMatrix();
            // A saturation of 0 removes all color, giving a grayscale avatar.
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            viewHolder.img_friend.setColorFilter(filter);
        } else {
            // Clearing the filter is required because cells are recycled: a grayed cell reused for
            // a person whose state is not "0" would otherwise stay gray.
            viewHolder.img_friend.setColorFilter(null);
        }
        return convertView;
    }

    public void setData(List<LiveSocketRetInfo.PersonalItemInfo> personalList) {
        this.personalList = personalList;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView txt_name;
        private XCRoundImageView img_friend;
    }
}
