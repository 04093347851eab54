/*
 * Binds news items to notice rows with a thumbnail, video marker, title, count line and issue
 * time, plus an action image, img_btn. The image img_btn shows depends on userType and each item's
 * affirm flag. A tap on the row calls onItemClick, and a tap on img_btn calls onDeputiesClick, on
 * the optional OnNewsNoticeListListener, both with the item and its position. The constructor
 * reads the count template and the service base URL once. userType is fixed for the adapter's life
 * and must be non-null, since getView calls equals on it.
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
import com.cyvadex.common.library.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class NewsNoticeListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetNewsListRetInfo.NewsListItem> newsList;
    private OnNewsNoticeListListener mListener;
    private String scanStr;
    private RequestManager glideMng;
    private PreferenceUtil util;
    private String pictureUrl;
    //代表委员标识
    private String userType;

    public NewsNoticeListAdapter(Context mContext, List<GetNewsListRetInfo.NewsListItem> newsList, String userType) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        glideMng= Glide.with(mContext);
        this.newsList=newsList;
        // Uses the graceful_list_comfirm_num template; each "%%" in it is filled with the item's
        // visit count in getView.
        scanStr=mContext.getResources().getString(R.string.graceful_list_comfirm_num);
        util=new PreferenceUtil(mContext);
        pictureUrl=util.getServiceUrl();
        this.userType=userType;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=mInflater.inflate(R.layout.news_notice_list_item,parent,false);
            viewHolder.news_img=convertView.findViewById(R.id.news_img);
            viewHolder.img_video=convertView.findViewById(R.id.img_video);
            viewHolder.txt_title=convertView.findViewById(R.id.txt_title);
            viewHolder.txt_unit=convertView.findViewById(R.id.txt_unit);
            viewHolder.txt_data=convertView.findViewById(R.id.txt_data);
            viewHolder.img_btn=convertView.findViewById(R.id.img_btn);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder= (ViewHolder) convertView.getTag();
        }

        // Both images are hidden at the start of every bind, so a recycled row shows neither
        // unless the branches below turn them back on.
        viewHolder.img_btn.setVisibility(View.GONE);
        viewHolder.img_video.setVisibility(View.GONE);
        final GetNewsListRetInfo.NewsListItem newsListItem=newsList.get(position);
        String firstphoto=newsListItem.getFirstphoto();
        String isvideo=newsListItem.getIsvideo();
        String url="";
        // A non-empty path is appended directly to the base URL; an empty or null one is loaded
        // unchanged.
        if (!TextUtils.isEmpty(firstphoto)){
            url=pictureUrl+firstphoto;
        }
        else {
            url=firstphoto;
        }
        glideMng.load(url).asBitmap().centerCrop().
                placeholder(R.drawable.news_list_default_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.news_img);
        // Only the exact string "1" makes the video marker visible.
        if (!TextUtils.isEmpty(isvideo)&&isvideo.equals("1")){
            viewHolder.img_video.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.img_video.setVisibility(View.GONE);
        }
        viewHolder.txt_title.setText(newsListItem.getTitle());
        int visitTime=newsListItem.getVisittimes();

        // Always written here, with no flag to skip it; a visit count of 5 replaces each "%%" with
        // "5".
        viewHolder.txt_unit.setText(scanStr.replace("%%",visitTime+""));
        viewHolder.txt_data.setText(newsListItem.getIssuetime());
        // When userType is "2", img_btn shows news_notice_list_personal_img whatever the affirm
        // flag is. Otherwise affirm "1" shows the confirmed image and "0" the confirm image. Null,
        // empty or any other value leaves img_btn hidden from the reset above.
        if (userType.equals("2")){
            viewHolder.img_btn.setVisibility(View.VISIBLE);
            viewHolder.img_btn.setImageResource(R.mipmap.news_notice_list_personal_img);
        }
        else {
            String isComfirm=newsListItem.getAffirm();
            if (!TextUtils.isEmpty(isComfirm)){
                if (isComfirm.equals("1")){
                    viewHolder.img_btn.setVisibility(View.VISIBLE);
                    viewHolder.img_btn.setImageResource(R.mipmap.news_notice_list_comfirmed_img);
                }
                else if (isComfirm.equals("0")){
                    viewHolder.img_btn.setVisibility(View.VISIBLE);
                    viewHolder.img_btn.setImageResource(R.mipmap.news_notice_list_comfirm_img);
                }
            }
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onItemClick(newsListItem,position);
                }
            }
        });
        // Attached on every bind, but a GONE view receives no touches, so onDeputiesClick can only
        // fire for rows where a branch above made img_btn visible.
        viewHolder.img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onDeputiesClick(newsListItem,position);
                }
            }
        });
        return convertView;
    }
    public void setData(List<GetNewsListRetInfo.NewsListItem> newsList){
        // Replaces the list by reference and redraws; it must not be null because getCount reads
        // its size.
        this.newsList=newsList;
        notifyDataSetChanged();
    }
    public void setOnNewsNoticeListListener(OnNewsNoticeListListener listener){
        this.mListener=listener;
    }
    public interface OnNewsNoticeListListener{
        void onItemClick(GetNewsListRetInfo.NewsListItem newsListItem, int position);
        void onDeputiesClick(GetNewsListRetInfo.NewsListItem newsListItem,int position);
    }

    private class ViewHolder{
        private ImageView news_img;
        private ImageView img_video;
        private TextView txt_title;
        private TextView txt_unit;
        private TextView txt_data;
        private ImageView img_btn;
    }
}
