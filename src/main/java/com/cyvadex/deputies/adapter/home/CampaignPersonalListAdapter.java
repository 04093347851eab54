/*
 * Shows a list of people, each row with a portrait, name, unit and phone number, and can
 * optionally show a selection mark on each row. Rows are filled from personalList, and a row is
 * marked when selectedList contains its item. setData swaps both lists and redraws. When isFlag is
 * set, tapping a row passes that row's item to the registered OnCampaignSignListListener; the
 * adapter never changes selectedList itself.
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
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;

import java.util.List;

public class CampaignPersonalListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetRddbListDBXXRetInfo.RedDBXX> personalList;
    /**
     * Only checked with contains(), so an item counts as selected when it is equal to a person in
     * this list by the element type's equals.
     */
    private List<GetRddbListDBXXRetInfo.RedDBXX> selectedList;
    private OnCampaignSignListListener mListener;
    /**
     * Set only in the constructor, so every row of one adapter shows the same mode: the selection
     * mark is visible and rows take taps, or neither happens.
     */
    private boolean isFlag;
    private RequestManager glideMng;

    public CampaignPersonalListAdapter(Context context, List<GetRddbListDBXXRetInfo.RedDBXX> personalList,
                               List<GetRddbListDBXXRetInfo.RedDBXX> selectedList, boolean isFlag) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.personalList = personalList;
        glideMng = Glide.with(mContext);
        this.isFlag = isFlag;
        this.selectedList = selectedList;
    }

    @Override
    public int getCount() {
        // personalList must not be null; its size is the row count.
        return personalList.size();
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
        ViewHolder viewHolder;
        // A recycled row view already holds its ViewHolder in its tag, so the child views are
        // looked up only when a row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.representative_info_list_item, parent,
                    false);
            viewHolder.img_header = convertView.findViewById(R.id.img_header);
            viewHolder.txt_name = convertView.findViewById(R.id.txt_name);
            viewHolder.txt_unit = convertView.findViewById(R.id.txt_unit);
            viewHolder.txt_tele = convertView.findViewById(R.id.txt_tele);
            viewHolder.img_radio = convertView.findViewById(R.id.img_radio);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on every bind because a recycled view keeps whatever state its last
        // row left behind.
        if (isFlag) {
            viewHolder.img_radio.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_radio.setVisibility(View.GONE);
        }
        final GetRddbListDBXXRetInfo.RedDBXX item = personalList.get(position);
        String headerUrl = item.getHeadportraitpath();
        // Only a non-empty path is turned into a full picture address by SealUserInfoManager; an
        // empty or null path goes to Glide unchanged, with header_default_img as the placeholder.
        if(!TextUtils.isEmpty(headerUrl)){
            headerUrl = SealUserInfoManager.getPictureHeaderDir(headerUrl);
        }
        glideMng.load(headerUrl)
                .asBitmap().centerCrop().placeholder(R.drawable.header_default_img).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(viewHolder.img_header);
        viewHolder.txt_name.setText(item.getPersonname());
        viewHolder.txt_unit.setText(item.getOrgname_dbt());
        viewHolder.txt_tele.setText(item.getMobilephone());
        // The selected state is recomputed on every bind from selectedList, so a recycled view
        // never keeps the mark from the row it showed before.
        if (selectedList.contains(item)) {
            viewHolder.img_radio.setSelected(true);
        } else {
            viewHolder.img_radio.setSelected(false);
        }
        // The listener holds the item of this bind, so a recycled view reports the person it now
        // shows; in the non-flag mode no click listener is attached at all.
        if (isFlag) {
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(item);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Both lists are kept by reference rather than copied, and notifyDataSetChanged rebinds the
     * visible rows so that changed selections appear.
     */
    public void setData(List<GetRddbListDBXXRetInfo.RedDBXX> personalList,
               List<GetRddbListDBXXRetInfo.RedDBXX> selectedList) {
        this.personalList = personalList;
        this.selectedList = selectedList;
        notifyDataSetChanged();
    }

    public void setOnCampaignSignListListener(OnCampaignSignListListener listener) {
        mListener = listener;

    }

    /**
     * Receives the item of the tapped row; updating any selection and calling setData again is up
     * to the implementer.
     */
    public interface OnCampaignSignListListener {
        void onItemClick(GetRddbListDBXXRetInfo.RedDBXX bean);
    }

    /**
     * Caches the row's child views so getView skips findViewById on recycled rows.
     */
    private class ViewHolder {
        private ImageView img_header;
        private TextView txt_name;
        private TextView txt_unit;
        private TextView txt_tele;
        private ImageView img_radio;
    }

}
