/*
 * Lists people as rows, each showing a name and an avatar loaded with Glide. A non-empty portrait
 * path is first converted through `SealUserInfoManager.getPictureHeaderDir`; an empty or null path
 * is passed to Glide unchanged, with a default header image set as the placeholder. Clicking a row
 * passes that person's record to the listener. The list is replaced through `setData`.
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
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTomgjiDBTRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;

import java.util.List;

public class ResumptionDelegationPersonnelAdapter extends BaseAdapter {
    private Context mContext;

    private LayoutInflater mInflater;

    private List<GetLvzhiTomgjiDBTRetInfo.LvzhiTongjiDbtInfo> daibiaolist;

    /**
     * One Glide request manager, tied to the constructor's context, is reused for every row's
     * image load.
     */
    private RequestManager glideMng;

    public ResumptionDelegationPersonnelAdapter(Context context, List<GetLvzhiTomgjiDBTRetInfo.LvzhiTongjiDbtInfo> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        daibiaolist=list;
        glideMng = Glide.with(context);
        new PreferenceUtil(context);
    }

    @Override
    public int getCount() {
        return daibiaolist.size();
    }

    @Override
    public Object getItem(int i) {
        // Records are not returned through `getItem`; the click listener is the way to obtain a
        // row's record.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        View v = view;
        if (v == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.resumption_delegation_personnel_list_item, viewGroup, false);
            holder.txt_name = (TextView) v.findViewById(R.id.txt_name);
            holder.img_header = (ImageView) v.findViewById(R.id.img_header);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        final GetLvzhiTomgjiDBTRetInfo.LvzhiTongjiDbtInfo info=daibiaolist.get(i);

        holder.txt_name.setText(info.getPersonname());

        // Only non-empty paths are converted; an empty or null value goes straight to Glide, and
        // the placeholder is set for that case.
        String url=info.getHeadportraitpath();
        if(!TextUtils.isEmpty(url)){
            url= SealUserInfoManager.getPictureHeaderDir(url);
        }

        // Each bind starts a new load into the possibly recycled `ImageView`, and Glide replaces
        // the view's earlier request so a scrolled row does not keep another person's avatar. The
        // `SOURCE` strategy caches the downloaded original rather than the cropped result.
        glideMng.load(url)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.header_default_img)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.img_header);

        // The listener is rebound per bind so it captures the record for this position.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(info);
                }
            }
        });
        return v;
    }

    private class ViewHolder {
        private TextView txt_name;
        private ImageView img_header;
    }

    /**
     * The list reference is swapped and all visible rows are re-bound, which also restarts their
     * avatar loads.
     */
    public void setData( List<GetLvzhiTomgjiDBTRetInfo.LvzhiTongjiDbtInfo> list ){
        daibiaolist=list;
        notifyDataSetChanged();
    }

    public interface OnDelegationPersonnelListListener {
        void onItemClick(GetLvzhiTomgjiDBTRetInfo.LvzhiTongjiDbtInfo info);
    }

    /**
     * This is null until set, and clicks are ignored until then.
     */
    private OnDelegationPersonnelListListener mListener;

    public void setOnDelegationPersonnelListListener(OnDelegationPersonnelListListener listener) {
        mListener = listener;
    }

}
