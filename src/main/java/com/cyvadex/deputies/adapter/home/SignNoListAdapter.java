/*
 * Lists members for an activity's sign-in sheet, with an avatar, name, organisation, phone and a
 * signed or not-signed state on each row. Each item's sign flag decides the state text, whether
 * the name or the phone is highlighted, whether the selection radio shows, and the opacity of the
 * state label. A second list, selectedList, marks which rows have their radio selected. The
 * adapter only reads it, so a tap is reported through OnSignNoListListener, and the caller must
 * update selectedList and call setData to show the change.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListDBXXRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;

import java.util.List;

public class SignNoListAdapter extends BaseAdapter {
    private Context mContext;

    private LayoutInflater mInflater;

    private List<GetRddbListDBXXRetInfo.RedDBXX> dbxxList;

    /**
     * Caller-owned list of chosen items; membership is checked with contains, so it follows the
     * item type's equals.
     */
    private List<GetRddbListDBXXRetInfo.RedDBXX> selectedList;

    private RequestManager glideMng;

    private String noSign;

    private String yesSign;

    private OnSignNoListListener mListener;

    /**
     * Two zero-length animations shared by all rows; they hold the state label at full or half
     * opacity rather than animating it.
     */
    private AlphaAnimation allAlpha;

    private AlphaAnimation alpha;

    public SignNoListAdapter(Context context, List<GetRddbListDBXXRetInfo.RedDBXX> dbxxList,
                             List<GetRddbListDBXXRetInfo.RedDBXX> selectedList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.dbxxList = dbxxList;
        this.selectedList = selectedList;
        glideMng = Glide.with(mContext);
        noSign = context.getResources().getString(R.string.sign_detail_no);
        yesSign = context.getResources().getString(R.string.sign_detail_yes);

        // Fixed-opacity animations: full for unsigned, half for signed
        allAlpha = new AlphaAnimation(1.0f, 1.0f);
        // Zero duration applies the end value at once, and fillAfter keeps it after the animation
        // ends.
        allAlpha.setDuration(0);
        allAlpha.setFillAfter(true);

        alpha = new AlphaAnimation(0.5f, 0.5f);
        alpha.setDuration(0);
        alpha.setFillAfter(true);
    }

    public int getCount() {
        return dbxxList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // New rows are inflated and looked up once; recycled rows take their holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.sign_no_list_item, parent, false);

            holder.linear_nosign = (LinearLayout) convertView.findViewById(R.id.linear_nosign);
            holder.img_header = (ImageView) convertView.findViewById(R.id.img_header);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
            holder.txt_tele = (TextView) convertView.findViewById(R.id.txt_tele);
            holder.txt_state = (TextView) convertView.findViewById(R.id.txt_state);
            holder.img_radio = (ImageView) convertView.findViewById(R.id.img_radio);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetRddbListDBXXRetInfo.RedDBXX item = dbxxList.get(position);

        String headurl = item.getHeadportraitpath();

        // Only a non-empty head path is passed through getPictureHeaderDir before loading.
        if (!TextUtils.isEmpty(headurl)) {
            headurl = SealUserInfoManager.getPictureHeaderDir(headurl);
        }

        glideMng.load(headurl)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.header_default_img)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.img_header);

        holder.txt_name.setText(item.getPersonname());
        holder.txt_unit.setText(item.getOrgname_dbt());
        holder.txt_tele.setText(item.getMobilephone());
        // An issignin of 0 takes the noSign branch, any other value the yesSign branch. Each
        // branch sets the state text, both selected flags, the radio's visibility and the opacity,
        // so a recycled row carries nothing over.
        if (item.getIssignin() == 0) {
            holder.txt_state.setText(noSign);
            holder.txt_tele.setSelected(true);
            holder.txt_name.setSelected(false);
            holder.img_radio.setVisibility(View.VISIBLE);
            holder.txt_state.startAnimation(allAlpha);
        } else {
            holder.txt_state.setText(yesSign);
            holder.txt_tele.setSelected(false);
            holder.txt_name.setSelected(true);
            holder.img_radio.setVisibility(View.GONE);
            holder.txt_state.startAnimation(alpha);
        }

        // Radio selection is set in both directions for the same recycling reason; the radio is
        // only visible on rows in the noSign branch.
        if (selectedList.contains(item)) {
            holder.img_radio.setSelected(true);
        } else {
            holder.img_radio.setSelected(false);
        }

        // Taps on every row are reported, signed or not, and the item passed is the one bound now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item);
                }
            }
        });

        return convertView;
    }

    /**
     * Both lists are replaced together so rows and selection stay consistent, then every row is
     * redrawn.
     */
    public void setData(List<GetRddbListDBXXRetInfo.RedDBXX> data, List<GetRddbListDBXXRetInfo.RedDBXX> selectedData) {
        dbxxList = data;
        selectedList = selectedData;
        notifyDataSetChanged();
    }

    /**
     * One listener only; a later call replaces it.
     */
    public void setOnSignNoListListener(OnSignNoListListener listener) {
        mListener = listener;
    }

    public interface OnSignNoListListener {
        void onItemClick(GetRddbListDBXXRetInfo.RedDBXX item);
    }

    private class ViewHolder {
        private LinearLayout linear_nosign;

        private ImageView img_header;

        private ImageView img_radio;

        private TextView txt_name;

        private TextView txt_tele;

        private TextView txt_unit;

        private TextView txt_state;
    }
}
