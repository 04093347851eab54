package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo.RedDBXX;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;

import java.util.List;

/**
 * Lists representatives, one row each, with an avatar loaded through Glide plus a name,
 * organisation and mobile number. A single RequestManager, made in the constructor, loads every
 * avatar. Non-empty image paths are first turned into a full location by
 * SealUserInfoManager.getPictureHeaderDir. A tap passes the RedDBXX item to
 * OnRepresentativeInfoListListener, and setData replaces the list and redraws.
 */
public class RepresentativeInfoAdapter extends BaseAdapter
{
    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Backs getCount and getView; setData replaces it, and it is not copied.
     */
    private List<RedDBXX> dbxxList;

    private OnRepresentativeInfoListListener mListener;
    /**
     * Created once from the adapter's context and reused for every row's image load.
     */
    private RequestManager glideMng;

    public RepresentativeInfoAdapter(Context context, List<RedDBXX> dbxxList)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.dbxxList = dbxxList;

        glideMng = Glide.with(mContext);
    }

    @Override
    public int getCount()
    {
        return dbxxList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.representative_info_list_item, parent, false);
            holder.img_header = (ImageView) convertView.findViewById(R.id.img_header);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
            holder.txt_tele = (TextView) convertView.findViewById(R.id.txt_tele);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        final RedDBXX item = dbxxList.get(position);
        String headportraitpath = item.getHeadportraitpath();
        String imagePath = headportraitpath;
        // Only a non-empty path is turned into a full location; a null or empty path goes to Glide
        // unchanged.
        if (!TextUtils.isEmpty(headportraitpath))
        {
            imagePath = SealUserInfoManager.getPictureHeaderDir(headportraitpath);
        }
        // Glide decodes the image as a bitmap and center-crops it, showing the default header
        // image while it loads. DiskCacheStrategy.SOURCE caches the original fetched data. Loading
        // into an ImageView cancels any earlier request on that view, so a recycled row never ends
        // up showing the previous person's avatar.
        glideMng.load(imagePath).asBitmap().centerCrop().placeholder(R.drawable.header_default_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.img_header);
        holder.txt_name.setText(item.getPersonname());
        holder.txt_unit.setText(item.getOrgname_dbt());
        holder.txt_tele.setText(item.getMobilephone());

        // The listener is set again on every bind so that a recycled row reports the
        // representative it shows now.
        convertView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mListener != null)
                    mListener.onItemClick(item);
            }
        });

        return convertView;
    }

    /**
     * Replaces the list and redraws; pass an empty list, not null, since getCount calls size on
     * it.
     */
    public void setData(List<RedDBXX> dbxxList)
    {
        this.dbxxList = dbxxList;
        notifyDataSetChanged();
    }

    public void setOnRepresentativeInfoListListener(OnRepresentativeInfoListListener listener)
    {
        this.mListener = listener;
    }

    public interface OnRepresentativeInfoListListener
    {
        public void onItemClick(RedDBXX red);
    }

    private class ViewHolder
    {
        private ImageView img_header;
        private TextView txt_name;
        private TextView txt_tele;
        private TextView txt_unit;
    }
}
