/*
 * Shows the video entries of a meeting. Each row has a round avatar loaded through Glide, a
 * player-name label, and a play button whose icon, text and opacity depend on the meeting
 * condition given at construction and on the item's own fields. When the meeting condition is "3",
 * opacity depends only on whether the item's vod view string is empty. Otherwise the master flag
 * and sign-in condition choose between an anchor, a dimmed, or a play look. Rows are recycled
 * through a tagged holder, and taps pass the bound item to the listener.
 */
package com.cyvadex.deputies.adapter.live;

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
import com.cyvadex.common.library.webapi.vo.response.GetMeetingVideoListRetInfo;
import com.cyvadex.common.ui.view.XCRoundImageView;
import com.cyvadex.deputies.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;

import java.util.List;

public class WatchLiveListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Glide request manager bound to the context, created once and reused for each row's avatar
     * load.
     */
    private RequestManager glideMng;
    private List<GetMeetingVideoListRetInfo.MeetingVideoListItem> videoList;
    private OnWatchLiveListListener mListener;
    /**
     * Zero-duration, fill-after alpha animations built in the constructor: allAlpha holds full
     * opacity and alpha holds half.
     */
    private AlphaAnimation allAlpha,alpha;
    /**
     * Fixed at construction and not changed by setData. getView calls equals on it, so it must be
     * non-null.
     */
    private String meetCondition;

    public WatchLiveListAdapter(Context context, List<GetMeetingVideoListRetInfo.MeetingVideoListItem> videoList,String meetCondition) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.glideMng = Glide.with(mContext);

        this.videoList = videoList;
        this.meetCondition = meetCondition;

        allAlpha = new AlphaAnimation(1f,1f);
        allAlpha.setDuration(0);
        allAlpha.setFillAfter(true);
        alpha = new AlphaAnimation(0.5f,0.5f);
        alpha.setDuration(0);
        alpha.setFillAfter(true);
    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder mHolder;
        final View itemView;
        if(convertView == null){
            mHolder = new ViewHolder();
            itemView = mInflater.inflate(R.layout.live_watch_list_item,viewGroup,false);
            mHolder.img_header = (XCRoundImageView) itemView.findViewById(R.id.img_header);
            mHolder.txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            mHolder.linear_btn = (LinearLayout) itemView.findViewById(R.id.linear_btn);
            mHolder.img_play = (ImageView) itemView.findViewById(R.id.img_play);
            mHolder.txt_play = (TextView) itemView.findViewById(R.id.txt_play);
            itemView.setTag(mHolder);
        }else {
            itemView = convertView;
            mHolder = (ViewHolder) itemView.getTag();
        }

        final GetMeetingVideoListRetInfo.MeetingVideoListItem _item = videoList.get(i);

        // Only a non-empty face value is turned into a path through getPictureHeaderDir. A null or
        // empty value is passed to Glide unchanged.
        String userface =_item.getUserface();
        if(!TextUtils.isEmpty(userface))
            userface = SealUserInfoManager.getPictureHeaderDir(userface);
        // Loads the avatar as a still bitmap cropped to fill the view, with the default header
        // image shown while loading. DiskCacheStrategy.SOURCE caches the original downloaded data
        // on disk. Loading into a recycled view replaces the request Glide had running for it.
        glideMng
         .load(userface)
         .asBitmap()
         .centerCrop()
         .placeholder(R.drawable.header_default_img)
         .diskCacheStrategy(DiskCacheStrategy.SOURCE)
         .into( mHolder.img_header);


        // A fixed label prefix joined with the item's real name.
        mHolder.txt_name.setText("播放人："+_item.getRealname());

        int ismaster = _item.getIsmaster();
        String signincondition = _item.getSignincondition();
        String vodviewstring = _item.getVodviewstring();

        // Meeting condition "3": the button always shows the play icon and play text, and only its
        // opacity varies.
        if (meetCondition.equals("3")){
            mHolder.linear_btn.setSelected(true);
            mHolder.img_play.setVisibility(View.VISIBLE);
            mHolder.img_play.setImageResource(R.mipmap.live_play_img);
            mHolder.txt_play.setText(R.string.live_broadcast_state_btn5);
            // TextUtils.isEmpty treats both null and "" as empty. In that case the button is
            // dimmed to half opacity; any other value gives full opacity.
            if (TextUtils.isEmpty(vodviewstring)){
                mHolder.linear_btn.startAnimation(alpha);
            }else {
                mHolder.linear_btn.startAnimation(allAlpha);
            }
        }else {
            mHolder.linear_btn.setSelected(true);
            mHolder.img_play.setVisibility(View.VISIBLE);
            // The master check comes first, so an item with ismaster 1 gets the anchor look
            // whatever its sign-in condition. The sign-in condition is only read with equals when
            // the item is not master, and must be non-null then.
            if (ismaster == 1){
                mHolder.img_play.setImageResource(R.mipmap.live_anchor_img);
                mHolder.txt_play.setText(R.string.live_broadcast_state_btn3);
                mHolder.linear_btn.startAnimation(allAlpha);
            }else if (signincondition.equals("1") || signincondition.equals("3")){
                mHolder.img_play.setVisibility(View.GONE);
                mHolder.txt_play.setText(R.string.live_broadcast_state_btn1);
                mHolder.linear_btn.startAnimation(alpha);
            }else {
                mHolder.img_play.setVisibility(View.VISIBLE);
                mHolder.img_play.setImageResource(R.mipmap.live_play_img);
                mHolder.txt_play.setText(R.string.live_broadcast_state_btn5);

                mHolder.linear_btn.startAnimation(allAlpha);
            }
        }

        // The listener is reassigned on every bind so a recycled row reports its current item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemClick(_item);
            }
        });


        return itemView;
    }

    /**
     * Replaces only the list. The meeting condition set at construction still governs every row.
     */
    public void setData(List<GetMeetingVideoListRetInfo.MeetingVideoListItem> videoList){
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    public void setOnWatchLiveListListener(OnWatchLiveListListener listener){this.mListener = listener;}

    public interface OnWatchLiveListListener{
        void onItemClick(GetMeetingVideoListRetInfo.MeetingVideoListItem item);
    }

    private class ViewHolder{
        private XCRoundImageView img_header;
        private TextView txt_name;
        private LinearLayout linear_btn;
        private ImageView img_play;
        private TextView txt_play;

    }

}
