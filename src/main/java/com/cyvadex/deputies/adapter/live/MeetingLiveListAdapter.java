/*
 * Renders meeting live-broadcast entries as rows showing title, issuing unit, start and end time,
 * plus a state label and an action button whose look depends on the item's condition code. The
 * time labels come from two string resources read once in the constructor, with "%%" replaced by
 * the item's time. Two zero-duration alpha animations, also built once and shared by all rows,
 * hold the button at half or full opacity. Rows are recycled through a tagged holder, and each tap
 * passes the bound item to the registered listener.
 */
package com.cyvadex.deputies.adapter.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetMeetingLiveListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class MeetingLiveListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetMeetingLiveListRetInfo.MeetingLiveListItem> meetingLiveList;
    private OnMeetingLiveListListener mListener;
    /**
     * allAlpha holds a view at full opacity and alpha holds it at half. Both have zero duration
     * and fill-after set, so starting one applies its opacity at once and keeps it after the
     * animation ends.
     */
    private AlphaAnimation allAlpha,alpha;

    /**
     * Label templates read from resources. getView substitutes the placeholder "%%" with the
     * item's time instead of using format arguments.
     */
    private String startStr,endStr;

    public MeetingLiveListAdapter(Context context, List<GetMeetingLiveListRetInfo.MeetingLiveListItem> meetingLiveList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.startStr = mContext.getResources().getString(R.string.live_broadcast_starttime);
        this.endStr = mContext.getResources().getString(R.string.live_broadcast_endtime);

        // Built once here and reused on every bind, so getView allocates no animation objects per
        // row.
        allAlpha = new AlphaAnimation(1f,1f);
        allAlpha.setDuration(0);
        allAlpha.setFillAfter(true);
        alpha = new AlphaAnimation(0.5f,0.5f);
        alpha.setDuration(0);
        alpha.setFillAfter(true);


        this.meetingLiveList = meetingLiveList;
    }

    @Override
    public int getCount() {
        return meetingLiveList.size();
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
            itemView = mInflater.inflate(R.layout.live_meeting_list_item,viewGroup,false);
            mHolder.live_img = (ImageView) itemView.findViewById(R.id.live_img);
            mHolder.txt_state = (TextView) itemView.findViewById(R.id.txt_state);
            mHolder.txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            mHolder.txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            mHolder.txt_starttime = (TextView) itemView.findViewById(R.id.txt_starttime);
            mHolder.txt_endtime = (TextView) itemView.findViewById(R.id.txt_endtime);
            mHolder.linear_btn = (LinearLayout) itemView.findViewById(R.id.linear_btn);
            mHolder.img_play = (ImageView) itemView.findViewById(R.id.img_play);
            mHolder.txt_play = (TextView) itemView.findViewById(R.id.txt_play);
            itemView.setTag(mHolder);
        }else {
            itemView = convertView;
            mHolder = (ViewHolder) itemView.getTag();
        }

        final GetMeetingLiveListRetInfo.MeetingLiveListItem _item = meetingLiveList.get(i);

        mHolder.txt_title.setText(_item.getTitle());
        mHolder.txt_name.setText(_item.getIssueunit());
        // String.replace swaps every "%%" in the template. For example, a template of "Start %%"
        // with a start time of "09:00" yields "Start 09:00". The time values must be non-null,
        // because replace rejects a null replacement.
        mHolder.txt_starttime.setText(startStr.replace("%%",_item.getTimestart()));
        mHolder.txt_endtime.setText(endStr.replace("%%",_item.getTimeend()));

        // The code is compared with equals, so it must be non-null. Each branch sets the same
        // selection, state text, play-icon visibility, button text and opacity, so a recycled row
        // keeps nothing from the item it showed before.
        String condition = _item.getCondition();
        // Code "1": the title and times are unselected, the play icon is hidden, and the button is
        // dimmed to half opacity.
        if (condition.equals("1")){
            mHolder.txt_title.setSelected(false);
            mHolder.linear_btn.setSelected(true);
            mHolder.txt_state.setText(R.string.live_broadcast_state_txt1);
            mHolder.img_play.setVisibility(View.GONE);
            mHolder.txt_play.setText(R.string.live_broadcast_state_btn1);
            // The animation is restarted on every bind because a recycled row may still hold the
            // other opacity from its previous item.
            mHolder.linear_btn.startAnimation(alpha);
            mHolder.txt_starttime.setSelected(false);
            mHolder.txt_endtime.setSelected(false);
        }else if (condition.equals("2")){
            mHolder.txt_title.setSelected(false);
            mHolder.linear_btn.setSelected(true);
            mHolder.txt_state.setText(R.string.live_broadcast_state_txt2);
            mHolder.img_play.setVisibility(View.VISIBLE);
            // The image is set here and only shown in this branch, since the other two branches
            // hide the icon.
            mHolder.img_play.setImageResource(R.mipmap.live_play_img);
            mHolder.txt_play.setText(R.string.live_broadcast_state_btn2);
            mHolder.linear_btn.startAnimation(allAlpha);
            mHolder.txt_starttime.setSelected(true);
            mHolder.txt_endtime.setSelected(true);
        }else {
            mHolder.txt_title.setSelected(true);
            mHolder.linear_btn.setSelected(true);
            mHolder.txt_state.setText(R.string.live_broadcast_state_txt3);
            mHolder.img_play.setVisibility(View.GONE);
            mHolder.txt_play.setText(R.string.live_broadcast_state_btn4);
            mHolder.linear_btn.startAnimation(allAlpha);
            mHolder.txt_starttime.setSelected(true);
            mHolder.txt_endtime.setSelected(true);
        }

        // The listener is reassigned on each bind so the click reports the item now bound to this
        // row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemClick(_item);
            }
        });

        return itemView;
    }

    /**
     * Swaps the list reference and redraws. The templates and animations are unchanged.
     */
    public void setData(List<GetMeetingLiveListRetInfo.MeetingLiveListItem> meetingLiveList){
        this.meetingLiveList = meetingLiveList;
        notifyDataSetChanged();
    }

    public void setOnMeetingLiveListListener(OnMeetingLiveListListener listener){this.mListener = listener;}

    public interface OnMeetingLiveListListener{
        void onItemClick(GetMeetingLiveListRetInfo.MeetingLiveListItem item);
    }

    /**
     * Caches the views looked up once per inflated row. It is stored as the row's tag and read
     * back when the row is recycled.
     */
    private class ViewHolder{
        private ImageView live_img;
        private TextView txt_state;
        private TextView txt_title;
        private TextView txt_name;
        private TextView txt_starttime;
        private TextView txt_endtime;
        private LinearLayout linear_btn;
        private ImageView img_play;
        private TextView txt_play;
    }

}
