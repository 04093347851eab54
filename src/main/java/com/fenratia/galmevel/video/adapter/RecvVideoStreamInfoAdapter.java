/*
 * Lists statistics for received video streams, one row per RecvVideoStreamInfo. Each row shows the
 * member name, bit rate, width*height, frame rate and stream id. The name is looked up in the
 * MeetVideoModelImpl instance fetched once at construction, using the stream's id.
 * updateRecvVideoStreamInfo swaps the list reference without redrawing, so new figures appear when
 * the list next binds its rows.
 */
package com.fenratia.galmevel.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.impl.MeetVideoModelImpl;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.galmevel.entry.RecvVideoStreamInfo;

/**
 * @description 设置接收视频流信息的适配器
 */
public class RecvVideoStreamInfoAdapter extends BaseAdapter {
    SRLog log = new SRLog(RecvVideoStreamInfoAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
    private LayoutInflater inflater;
    private Context mContext;
    private List<RecvVideoStreamInfo> videoStreamInfoList;
    /**
     * Fetched once in the constructor and used on every bind to map a stream id to a member.
     */
    private MeetVideoModelImpl meetVideoModel;

    public RecvVideoStreamInfoAdapter(Context context, List<RecvVideoStreamInfo> videoStreamInfoList) {
        // Application context, so the adapter holds no Activity; the inflater is built from it.
        mContext = context.getApplicationContext();
        this.videoStreamInfoList = videoStreamInfoList;
        inflater = LayoutInflater.from(mContext);
        meetVideoModel = MeetVideoModelImpl.getInstance();
    }

    /**
     * Replaces the list reference only; the caller's list is used as is.
     */
    public void updateRecvVideoStreamInfo(List<RecvVideoStreamInfo> videoStreamInfoList) {
        this.videoStreamInfoList = videoStreamInfoList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return videoStreamInfoList == null ? 0 : videoStreamInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        if (videoStreamInfoList != null && videoStreamInfoList.size() > position) {
            return videoStreamInfoList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.sr_receive_video_item, null);
            mHolder = new ViewHolder();
            mHolder.video_termname = (TextView) view.findViewById(R.id.video_termname);
            mHolder.video_bit_rate_h264 = (TextView) view.findViewById(R.id.video_bit_rate_h264);
            mHolder.video_clarity_h264 = (TextView) view.findViewById(R.id.video_clarity_h264);
            mHolder.video_frame_rate = (TextView) view.findViewById(R.id.video_frame_rate);
            mHolder.video_terminal_id = (TextView) view.findViewById(R.id.video_terminal_id);
            mHolder.share_termname = (TextView) view.findViewById(R.id.share_termname);
            // Hidden once when the row is created; nothing here shows it again, so reused rows
            // keep it hidden.
            mHolder.share_termname.setVisibility(View.GONE);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        // Exceptions while binding are caught and printed; a null entry is skipped, so that row
        // keeps the values of the view it reuses.
        try {
            if (videoStreamInfoList != null) {
                RecvVideoStreamInfo info = videoStreamInfoList.get(position);
                if (info != null) {
                    // The name is shown only when a member is found for the stream id, else cleared. Bit rate,
                    // size, frame rate and id are always written.
                    MemberInfo memberInfo = meetVideoModel.getMemberInfo(info.getId());
                    if (memberInfo != null) {
                        mHolder.video_termname.setText(memberInfo.getTername());
                    } else {
                        mHolder.video_termname.setText("");
                    }
                    // Numbers are turned into text by joining them with an empty string.
                    mHolder.video_bit_rate_h264.setText(info.getBitRate() + "");
                    // Width and height are joined with "*", e.g. 1280 and 720 give "1280*720".
                    mHolder.video_clarity_h264.setText(info.getWidth() + "*" + info.getHeight());
                    mHolder.video_frame_rate.setText(info.getFps() + "");
                    // The same id used above for the member lookup is shown as the terminal id.
                    mHolder.video_terminal_id.setText(info.getId() + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    class ViewHolder {
        TextView video_termname;
        TextView video_bit_rate_h264;
        TextView video_clarity_h264;
        TextView video_frame_rate;
        TextView share_termname;
        TextView video_terminal_id;
    }
}
