/*
 * Binds news items to rows with a thumbnail, an optional video marker, a title, a visit-count line
 * and an issue time. Taps and long presses go to an optional OnNewsListListener. Both constructors
 * read a count template string and the service base URL once. The three-argument form also sets
 * isScan, which decides whether the visit-count line is written. getView recycles rows through a
 * ViewHolder in the view tag and rebinds the images, texts and both listeners on each call.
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

/**
 * 在个人首页中的浏览次数适配器/或者收新闻列表适配器
 */
public class NewsListAdapter extends BaseAdapter {
    /**
     * Defaults to true, so the two-argument constructor always fills the visit-count text.
     */
    private boolean isScan=true;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetNewsListRetInfo.NewsListItem> newsList;
    private OnNewsListListener mListener;
    private String scanStr;
    private RequestManager glideMng;
    private PreferenceUtil util;
    /**
     * Read once at construction and prefixed to every item's image path. A later change in
     * preferences is only picked up by a newly built adapter.
     */
    private String pictureUrl;

    public NewsListAdapter(Context mContext, List<GetNewsListRetInfo.NewsListItem> newsList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        glideMng= Glide.with(mContext);
        this.newsList=newsList;
        scanStr=mContext.getResources().getString(R.string.graceful_list_scan_num);
        util=new PreferenceUtil(mContext);
        pictureUrl=util.getServiceUrl();
    }
    public NewsListAdapter(Context mContext, List<GetNewsListRetInfo.NewsListItem> newsList,boolean isScan) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        glideMng= Glide.with(mContext);
        this.newsList=newsList;
        scanStr=mContext.getResources().getString(R.string.graceful_list_scan_num);
        util=new PreferenceUtil(mContext);
        pictureUrl=util.getServiceUrl();
        this.isScan=isScan;
    }
    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position, so items reach the caller
        // only through the listener callbacks.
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
            convertView=mInflater.inflate(R.layout.resumption_see_list_item,parent,false);
            viewHolder.news_img=convertView.findViewById(R.id.news_img);
            viewHolder.img_video=convertView.findViewById(R.id.img_video);
            viewHolder.txt_title=convertView.findViewById(R.id.txt_title);
            viewHolder.txt_unit=convertView.findViewById(R.id.txt_unit);
            viewHolder.txt_data=convertView.findViewById(R.id.txt_data);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Hidden before binding so a recycled row does not carry the video marker of an earlier
        // item; the check below shows it again when needed.
        viewHolder.img_video.setVisibility(View.GONE);
        final GetNewsListRetInfo.NewsListItem newsListItem=newsList.get(position);
        String firstphoto=newsListItem.getFirstphoto();
        String isvideo=newsListItem.getIsvideo();
        String url="";
        // A non-empty firstphoto is treated as a path relative to the service: the load URL is the
        // base URL followed directly by it, with no separator added. An empty or null value is
        // passed on unchanged, with no base added.
        if (!TextUtils.isEmpty(firstphoto)){
            url=pictureUrl+firstphoto;
        }
        else {
            url=firstphoto;
        }
        glideMng.load(url).asBitmap().centerCrop().
                placeholder(R.drawable.news_list_default_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.news_img);
        // Only the exact string "1" shows the video marker; null, empty or any other value keeps
        // it hidden.
        if (!TextUtils.isEmpty(isvideo)&&isvideo.equals("1")){
            viewHolder.img_video.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.img_video.setVisibility(View.GONE);
        }
        viewHolder.txt_title.setText(newsListItem.getTitle());
        int visitTimes=newsListItem.getVisittimes();
        // String.replace swaps every "%%" in the template for the count, so 37 visits puts "37" in
        // each such place. When isScan is false, txt_unit is not written in this method.
        if (isScan){
            viewHolder.txt_unit.setText(scanStr.replace("%%",visitTimes+""));
        }

        viewHolder.txt_data.setText(newsListItem.getIssuetime());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onItemClick(newsListItem,position);
                }
            }
        });
        // Returning true consumes the long press, so the click listener above does not also fire
        // for the same touch.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener!=null){
                    mListener.onDeleteClick(newsListItem);
                }
                return true;
            }
        });
        return convertView;
    }
    public void setData(List<GetNewsListRetInfo.NewsListItem> newsList){
        // Replaces the backing list by reference and redraws; getCount reads its size, so it must
        // not be null.
        this.newsList=newsList;
        notifyDataSetChanged();
    }
    public void setOnNewsListListener(OnNewsListListener listener){
        this.mListener=listener;
    }
    public interface OnNewsListListener{
        void onDeleteClick(GetNewsListRetInfo.NewsListItem newsListItem);
        void onItemClick(GetNewsListRetInfo.NewsListItem newsListItem,int position);
    }

    private class ViewHolder{
        private ImageView news_img;
        private ImageView img_video;
        private TextView txt_title;
        private TextView txt_unit;
        private TextView txt_data;
    }
}
