/*
 * Binds person entries to rows with a header image, name, a dbtname line and a phone number. Taps
 * on the phone number go to an optional OnNewsPersonalListener, but only for entries whose affirm
 * flag is "0"; those entries also get their phone text selected and underlined. Header image URLs
 * join the service base URL, read once in the constructor, with each entry's path. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.graphics.Paint;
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
import com.cyvadex.common.library.webapi.vo.response.GetNewsNoticePersonalListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

/**
 * 个人列表的适配器
 */
public class NewsPersonalListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnNewsPersonalListener mListener;
    private List<GetNewsNoticePersonalListRetInfo.NewsPersonalListItem> personalList;
    private RequestManager glideMng;
    private PreferenceUtil util;
    private String pictureUrl;
    public NewsPersonalListAdapter(Context mContext,List<GetNewsNoticePersonalListRetInfo.NewsPersonalListItem> personalList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.personalList=personalList;
        glideMng=Glide.with(mContext);
        util=new PreferenceUtil(mContext);
        pictureUrl=util.getServiceUrl();
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=mInflater.inflate(R.layout.news_personal_list_item,parent,false);
            viewHolder.img_header=convertView.findViewById(R.id.img_header);
            viewHolder.txt_name=convertView.findViewById(R.id.txt_name);
            viewHolder.txt_unit=convertView.findViewById(R.id.txt_unit);
            viewHolder.txt_tele=convertView.findViewById(R.id.txt_tele);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Resets the phone text before binding. setFlags(0) clears every paint flag, anti-aliasing
        // included, so it is switched back on next. Without this, a row recycled from a "0" entry
        // would keep its underline.
        viewHolder.txt_tele.setSelected(false);
        viewHolder.txt_tele.getPaint().setFlags(0);
        viewHolder.txt_tele.getPaint().setAntiAlias(true);
        final GetNewsNoticePersonalListRetInfo.NewsPersonalListItem item=personalList.get(position);
        viewHolder.txt_name.setText(item.getPersonname());
        viewHolder.txt_unit.setText(item.getDbtname());
        viewHolder.txt_tele.setText(item.getMobilephone());

        // getAffirm must not be null here or in the click handler, since equals is called on it
        // directly. setFlags replaces all flags with UNDERLINE_TEXT_FLAG alone, which is why
        // anti-aliasing is set again right after.
        if (item.getAffirm().equals("0")){
            viewHolder.txt_tele.setSelected(true);
            viewHolder.txt_tele.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            viewHolder.txt_tele.getPaint().setAntiAlias(true);
        }

        String headportraitpath=item.getHeadportraitpath();
        String url="";
        // A non-empty headportraitpath is appended directly to the base URL; an empty or null one
        // is loaded as is, with the placeholder shown meanwhile.
        if (!TextUtils.isEmpty(headportraitpath)){
            url=pictureUrl+headportraitpath;
        }
        else {
            url=headportraitpath;
        }
        glideMng.load(url).asBitmap().
               centerCrop().placeholder(R.drawable.header_default_img).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(viewHolder.img_header);
        // The listener sits on txt_tele, not the whole row. affirm is read again at tap time, so
        // the gate uses the item's value when the tap happens.
        viewHolder.txt_tele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isClick=item.getAffirm();
                if (isClick.equals("0")){
                if (mListener!=null){
                    mListener.onItemClick(item);
                }}
            }
        });
        return convertView;
    }
    public void setData(List<GetNewsNoticePersonalListRetInfo.NewsPersonalListItem> personalList){
        // Replaces the list by reference and redraws; it must not be null because getCount reads
        // its size.
        this.personalList=personalList;
        notifyDataSetChanged();
    }
    public void setOnNewsPersonalListener(OnNewsPersonalListener listener){
        this.mListener=listener;
    }
    public interface OnNewsPersonalListener{
        void onItemClick(GetNewsNoticePersonalListRetInfo.NewsPersonalListItem item);
    }
    private class ViewHolder{
        private ImageView img_header;
        private TextView txt_name;
        private TextView txt_unit;
        private TextView txt_tele;
    }
}
