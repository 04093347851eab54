/*
 * Binds a list of UserPowerInfo entries to rows. Each row shows a remote icon loaded with Glide, a
 * value and a title, and row taps go to an optional OnHomePowerListListener. getView inflates
 * home_representative_list_item only when no recycled view is passed in. It keeps the three child
 * views in a ViewHolder stored as the view's tag, then fills them from the entry at that position.
 * The list given to the constructor or setData is held by reference and read on every getCount and
 * getView, so it must not be null.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.view.AutoFitTextView;

import java.util.List;

/**
 * 在个人首页中，代表大数据的适配器
 */
public class HomeRepresentativeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetUserPowerRetInfo.UserPowerInfo> userM4PowerList;
    private OnHomePowerListListener mListener;
    /**
     * Created once from the constructor's context and reused for every row's image load.
     */
    private RequestManager glideMng;

    public HomeRepresentativeAdapter(Context mContext,List<GetUserPowerRetInfo.UserPowerInfo> userlist) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.userM4PowerList=userlist;
        glideMng= Glide.with(mContext);
    }

    @Override
    public int getCount() {
        return userM4PowerList.size();
    }

    @Override
    public Object getItem(int position) {
        return userM4PowerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so the same id can refer to a different entry
        // after setData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=mInflater.inflate(R.layout.home_representative_list_item,parent,false);
            viewHolder.img_bg=convertView.findViewById(R.id.img_bg);
            viewHolder.txt_value=convertView.findViewById(R.id.txt_value);
            viewHolder.txt_title=convertView.findViewById(R.id.txt_title);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        final GetUserPowerRetInfo.UserPowerInfo userM4User=userM4PowerList.get(position);
        String icon = userM4User.getIcon();
        // The icon string is loaded as given, with no base URL added. The placeholder shows until
        // the bitmap arrives, and DiskCacheStrategy.SOURCE caches the downloaded source data on
        // disk.
        glideMng.load(icon).asBitmap().centerCrop().
                placeholder(R.mipmap.representative_shuzi_bg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.img_bg);
        // Concatenating with an empty string turns whatever getValue returns into text, so a value
        // of 42 is shown as "42".
        viewHolder.txt_value.setText(""+userM4User.getValue());
        viewHolder.txt_title.setText(userM4User.getTitle());
        // A new listener is attached on every bind, so a recycled row reports the entry it now
        // shows, captured in the final userM4User.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onItemClick(userM4User);
                }
            }
        });
        return convertView;
    }
    public void setData(List<GetUserPowerRetInfo.UserPowerInfo> userlist){
        this.userM4PowerList=userlist;
        // Makes the attached list view call getCount and getView again against the new list.
        notifyDataSetChanged();
    }
    public void setOnHomePowerListListener(OnHomePowerListListener listener){
        this.mListener=listener;
    }
    public interface OnHomePowerListListener{
         void onItemClick(GetUserPowerRetInfo.UserPowerInfo userM4User);
    }

    private class ViewHolder{
        private ImageView img_bg;
        private AutoFitTextView txt_value;
        private TextView txt_title;
    }
}
