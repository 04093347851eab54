/*
 * Shows a full-screen popup of live stream statistics for a meeting: what this device sends
 * (small, middle and large video, share video, audio, uplink bandwidth) and what it receives
 * (audio, a list of video streams, a share stream, downlink bandwidth). The constructor inflates
 * the layout and binds every view through findTitleview and findview. After that,
 * updateSRSendStreamInfo and updateSRRecvStreamInfo post lists to mHandler, which passes them to
 * initSendStreamData and initRecvStreamData to write into the text views. The Video and Sound tabs
 * switch between two stat layouts. The back button calls clearData and then the caller's onCancel.
 */
package com.fenratia.galmevel.video.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmevel.capture.render.CameraInterface;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.RecvVideoStreamInfoAdapter;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.impl.MeetVideoModelImpl;
import com.fenratia.galmevel.video.widget.view.NoScrollListView;

import java.util.List;

import org.fenratia.galmevel.entry.RecvAudioStreamInfo;
import org.fenratia.galmevel.entry.RecvVideoStreamInfo;
import org.fenratia.galmevel.entry.SRRecvStreamInfo;
import org.fenratia.galmevel.entry.SRSendStreamInfo;

public class StreamInfosPopupWindow extends PopupWindow {
    /**
     * Logger tagged with this class name, filtered at the app-wide configured log level;
     * initRecvStreamData uses it to note absent streams.
     */
    SRLog log = new SRLog(StreamInfosPopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private TextView tvContent;
    private TextView video_termname, video_bit_rate_h264, video_clarity_h264
            , video_frame_rate, video_terminal_id, share_termname;
    private LinearLayout video_layout, sound_layout;
    private TextView share_bit_rate_h264, share_clarity_h264, share_frame_rate, receive_stream_id, receive_bit_rate_h264
            ,receive_sampling_rate, uplink_bandwidth, downlink_bandwidth
            , resolution_info, preview_frame_rate, bit_rate_h264, clarity_h264, frame_rate, sampling_rate
            , bit_rate_opus;
    private TextView middle_bit_rate_h264, middle_clarity_h264, middle_frame_rate, receive_packet_loss_rate,
            packet_loss_rate;
    private TextView big_bit_rate_h264, big_clarity_h264, big_frame_rate;
    private LinearLayout share_video_layout;
    private LinearLayout receive_video_layout;
    private NoScrollListView receive_video_list;
    private ClickListenerInterface clickListener;
    private TextView btnVideo, btnSound;
    private RecvVideoStreamInfoAdapter mAdapter;
    private MeetVideoModelImpl meetVideoModel;

    /**
     * What codes for mHandler messages; each code picks which init method unpacks msg.obj.
     */
    private static final int SEND_STREAM_INFO_MSG = 100;
    private static final int RECV_STREAM_INFO_MSG = 101;
    /**
     * These fields keep the last entry written to the views by the init methods; clearData empties
     * and nulls them.
     */
    private List<RecvAudioStreamInfo> recvAudioInfoList;
    private List<RecvVideoStreamInfo> recvVideoInfoList;
    private RecvVideoStreamInfo recvH239Infos = null;
    private RecvAudioStreamInfo audioInfo = null;
    private SRSendStreamInfo sendInfo = null;
    private SRRecvStreamInfo recvInfo = null;

    /**
     * Builds the full-screen popup and wires its views; anything that fails while inflating or
     * binding makes construction fail.
     */
    @SuppressLint("InflateParams")
    public StreamInfosPopupWindow(Context context) {
        // The floating menu is hidden while this popup is in use. The dismiss listener below shows it
        // again, and showPopupWindow hides it on each show.
        ShareEvent.getInstance().showOrHideMenuFloatView(false);
        // The application context is kept for resource lookups and the adapter; inflation on the
        // next line still uses the caller's context.
        this.mContext = context.getApplicationContext();
        meetVideoModel=MeetVideoModelImpl.getInstance();
        View view = LayoutInflater.from(context).inflate(R.layout.sr_stream_info_layout, null);
        findTitleview(view);
        findview(view);
        setContentView(view);

        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // Being focusable but not touchable outside, the popup closes only through back handling
        // or an explicit dismiss, not by tapping outside it.
        this.setOutsideTouchable(false);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.sr_AnimBottom);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Runs on every dismiss, including the one from showPopupWindow's toggle, so the floating
        // menu comes back however the popup closes.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                ShareEvent.getInstance().showOrHideMenuFloatView(true);
            }
        });

    }

    /**
     * Sets up the included title bar: the right text button is removed, the name text is invisible
     * but keeps its space, and tvContent shows the stream-info title.
     */
    private void findTitleview(View view) {
        View include = view.findViewById(R.id.stream_info_title);
        include.setBackgroundColor(mContext.getResources().getColor(R.color.sr_streaminfo_title_bg));
        ImageView ivTitleLeft = (ImageView) include.findViewById(R.id.btnBack);
        TextView ivTitleName = (TextView) include
                .findViewById(R.id.tvTxt);

        tvContent = (TextView) include.findViewById(R.id.tvContent);
        TextView right_text_btn = (TextView) include.findViewById(R.id.tvBtn);

        right_text_btn.setVisibility(View.GONE);
        ivTitleLeft.setVisibility(View.VISIBLE);
        ivTitleName.setVisibility(View.INVISIBLE);
        tvContent.setText(mContext.getResources().getString(R.string.sr_streamInfos));

        // The back arrow goes through the shared clickListener, whose btnBack branch clears data
        // and calls onCancel.
        ivTitleLeft.setOnClickListener(new clickListener());
    }

    /**
     * Most stat views are looked up inside the R.id.videoLayout container, while the
     * receive-video, share-video and video_* and share_termname views are looked up from the root
     * view.
     */
    private void findview(View view) {

        btnVideo = (TextView) view.findViewById(R.id.btnVideo);
        btnSound = (TextView) view.findViewById(R.id.btnSound);

        //初始化 视频 音频 布局
        video_layout = (LinearLayout) view.findViewById(R.id.videoLayout).findViewById(R.id.video_layout);
        sound_layout = (LinearLayout) view.findViewById(R.id.videoLayout).findViewById(R.id.sound_layout);

        btnVideo.setOnClickListener(new clickListener());
        btnSound.setOnClickListener(new clickListener());

        uplink_bandwidth = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.uplink_bandwidth);
        downlink_bandwidth = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.downlink_bandwidth);
        resolution_info = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.resolution_info);
        preview_frame_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.preview_frame_rate);
        bit_rate_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.bit_rate_h264);
        clarity_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.clarity_h264);
        frame_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.frame_rate);

        //中流
        middle_bit_rate_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.middle_bit_rate_h264);
        middle_clarity_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.middle_clarity_h264);
        middle_frame_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.middle_frame_rate);
        //大流
        big_bit_rate_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.big_bit_rate_h264);
        big_clarity_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.big_clarity_h264);
        big_frame_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.big_frame_rate);

        //共享(辅流)
        share_bit_rate_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.share_bit_rate_h264);
        share_clarity_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.share_clarity_h264);
        share_frame_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.share_frame_rate);

        //接收视频流
        receive_video_layout = (LinearLayout) view.findViewById(R.id.receive_video_layout);
        receive_video_list = (NoScrollListView) view.findViewById(R.id.videoLayout).findViewById(R.id.receive_video_list);
        // The list sits inside a scrolling layout as a NoScrollListView, and over-scroll glow is
        // turned off.
        receive_video_list.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Capture size is shown as width*height, for example 1280*720. Like the preview frame rate
        // below, it is set once here and is not refreshed by later stat updates.
        if(meetVideoModel!=null){
            resolution_info.setText(meetVideoModel.getCaptureWidth() + "*" + meetVideoModel.getCaptureHeight());
        }
        preview_frame_rate.setText("" + CameraInterface.getInstance().getPreviewFrameRate());
        share_video_layout = (LinearLayout) view.findViewById(R.id.share_video_layout);
        video_termname = (TextView) view.findViewById(R.id.video_termname);
        video_bit_rate_h264 = (TextView) view.findViewById(R.id.video_bit_rate_h264);
        video_clarity_h264 = (TextView) view.findViewById(R.id.video_clarity_h264);
        video_frame_rate = (TextView) view.findViewById(R.id.video_frame_rate);
        video_terminal_id = (TextView) view.findViewById(R.id.video_terminal_id);
        share_termname = (TextView) view.findViewById(R.id.share_termname);

        sampling_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.sampling_rate);
        bit_rate_opus = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.bit_rate_opus);
        packet_loss_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.packet_loss_rate);

        receive_sampling_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.receive_sampling_rate);
        receive_bit_rate_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.receive_bit_rate_h264);
        receive_packet_loss_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.receive_packet_loss_rate);
        receive_stream_id = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.receive_stream_id);


    }

    /**
     * Each entry overwrites the same views, so with two entries only the second one's values stay
     * on screen. A null entry ends the method and leaves earlier values in place. A null or empty
     * list changes nothing.
     */
    public void initSendStreamData(List<SRSendStreamInfo> srSendInfos) {
        if (srSendInfos != null && srSendInfos.size() > 0) {
            int sendSize = srSendInfos.size();
            for (int i = 0; i < sendSize; i++) {
                sendInfo = srSendInfos.get(i);
                if (sendInfo == null) return;
                sendInfo.getVideoCodecName();
                //小流
                frame_rate.setText("" + sendInfo.getVideoLFps());
                bit_rate_h264.setText("" + sendInfo.getVideoLBitrate());
                int localw = sendInfo.getVideoLWidth();
                int localh = sendInfo.getVideoLHeight();
                clarity_h264.setText(localw + "*" + localh);
                //中流
                middle_frame_rate.setText("" + sendInfo.getVideoMFps());
                middle_bit_rate_h264.setText("" + sendInfo.getVideoMBitrate());
                int middlew = sendInfo.getVideoMWidth();
                int middleh = sendInfo.getVideoMHeight();
                middle_clarity_h264.setText(middlew + "*" + middleh);
                //大流
                big_frame_rate.setText("" + sendInfo.getVideoHFps());
                big_bit_rate_h264.setText("" + sendInfo.getVideoHBitrate());
                int bigw = sendInfo.getVideoHWidth();
                int bigh = sendInfo.getVideoHHeight();
                big_clarity_h264.setText(bigw + "*" + bigh);

                sendInfo.getH239CodecName();
                // The H239 fields fill the share (auxiliary) send row.
                share_frame_rate.setText("" + sendInfo.getH239Fps());
                share_bit_rate_h264.setText("" + sendInfo.getH239Bitrate());
                int w = sendInfo.getH239Width();
                int h = sendInfo.getH239Height();
                share_clarity_h264.setText(w + "*" + h);
                // The up QoS value is shown raw in the uplink bandwidth field, with no unit added.
                uplink_bandwidth.setText("" + sendInfo.getUp_qos_kbps());
                sendInfo.getNetwork_state();

                sendInfo.getAudioCodecName();
                int rate = sendInfo.getAudioSampleRate();
                sampling_rate.setText("" + rate);
                int bit = sendInfo.getAudioBitrate();
                bit_rate_opus.setText("" + bit);
            }
        }
    }

    /**
     * For each receive entry, this sets downlink bandwidth, then the audio fields, then the
     * receive-video list, then the share row. With several entries, the last one decides both the
     * text values and which sections are visible. A null or empty list only logs.
     */
    public void initRecvStreamData(List<SRRecvStreamInfo> srRecvInfos) {
        if (srRecvInfos != null && srRecvInfos.size() > 0) {
            int recvSize = srRecvInfos.size();
            for (int i = 0; i < recvSize; i++) {
                recvInfo = srRecvInfos.get(i);
                recvAudioInfoList = recvInfo.getRecvAudioStreamInfoList();
                recvVideoInfoList = recvInfo.getRecvVideoStreamInfoList();
                recvH239Infos = recvInfo.getRecvH239StreamInfo();

                downlink_bandwidth.setText("" + recvInfo.getDown_qos_kbps());
                recvInfo.getNetwork_status();

                // Audio entries share one set of fields, so the last entry's id, sample rate,
                // bitrate and loss are what show. A null audio entry returns from the whole method
                // and skips the video and share parts and any later entries.
                if (recvAudioInfoList != null && recvAudioInfoList.size() > 0) {
                    int audioRecvSize = recvAudioInfoList.size();
                    for (int j = 0; j < audioRecvSize; j++) {
                        audioInfo = recvAudioInfoList.get(j);
                        if (audioInfo == null) return;
                        receive_stream_id.setText("" + audioInfo.getId());
                        audioInfo.getCodecName();
                        int samplerate = audioInfo.getSampleRate();
                        receive_sampling_rate.setText("" + samplerate);
                        int bitrate = audioInfo.getBitRate();
                        receive_bit_rate_h264.setText("" + bitrate);
                        audioInfo.getRecCodecChs();
                        // If getLoseRate returns a fractional value, the int cast drops the
                        // fraction, for example 2.7 shows as 2.
                        int losrate = (int)audioInfo.getLoseRate();
                        receive_packet_loss_rate.setText(""+losrate);


                    }
                }
                // A non-empty video list shows the receive-video section. An empty or null list
                // hides it, so the section follows the latest update.
                if (recvVideoInfoList != null && recvVideoInfoList.size() > 0) {
                    if (receive_video_layout.getVisibility() != View.VISIBLE)
                        receive_video_layout.setVisibility(View.VISIBLE);
                    // The adapter is created on the first non-empty list. Later updates hand the
                    // new list to the same adapter and refresh it rather than rebinding the
                    // ListView.
                    if (mAdapter == null) {
                        mAdapter = new RecvVideoStreamInfoAdapter(mContext, recvVideoInfoList);
                        receive_video_list.setAdapter(mAdapter);
                    } else {
                        mAdapter.updateRecvVideoStreamInfo(recvVideoInfoList);
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    log.E("StreamInfosPopupWindow...没有接收的视频流....");
                    if (receive_video_layout.getVisibility() != View.GONE)
                        receive_video_layout.setVisibility(View.GONE);
                }

                // An id of 0 is treated as no share stream, the same as null, and the share row is
                // hidden.
                if (recvH239Infos != null && recvH239Infos.getId()!=0) {
                    log.E("StreamInfosPopupWindow...接收的共享流....");
                    if (share_video_layout.getVisibility() != View.VISIBLE)
                        share_video_layout.setVisibility(View.VISIBLE);
                    // The video_termname label is set to the share string, and share_termname gets
                    // the member's terminal name when getMemberInfo finds one for the share id. If
                    // no member is found, share_termname keeps whatever text it had before.
                    video_termname.setText(mContext.getResources().getString(R.string.sr_share));
                    MemberInfo shareInfo= meetVideoModel.getMemberInfo(recvH239Infos.getId());
                    if(shareInfo!=null){
                        share_termname.setText(shareInfo.getTername());
                    }
                    video_terminal_id.setText("" + recvH239Infos.getId());
                    recvH239Infos.getCodecName();
                    video_frame_rate.setText("" + recvH239Infos.getFps());
                    video_bit_rate_h264.setText("" + recvH239Infos.getBitRate());
                    recvH239Infos.getLoseRate();
                    int w = recvH239Infos.getWidth();
                    int h = recvH239Infos.getHeight();
                    // Share resolution uses the same width*height form as the send rows.
                    video_clarity_h264.setText(w + "*" + h);
                } else {
                    log.E("StreamInfosPopupWindow...没有接收的共享流....");
                    if (share_video_layout.getVisibility() != View.GONE)
                        share_video_layout.setVisibility(View.GONE);
                }
            }

        } else {
            log.E("StreamInfosPopupWindow......没有List<SRRecvStreamInfo>数据");
        }
    }

    /**
     * 显示弹出框
     */
    public void showPopupWindow(View view) {
        // Works as a toggle: if the popup is hidden, it hides the floating menu and shows at the
        // bottom centre with no offset. If it is already showing, it dismisses, and the dismiss
        // listener brings the menu back.
        if (!this.isShowing()) {
            ShareEvent.getInstance().showOrHideMenuFloatView(false);
            this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Must be called before the back button is pressed, because the back branch calls onCancel on
     * this field directly.
     */
    public void setClicklistener(ClickListenerInterface clickLis) {
        this.clickListener = clickLis;
    }

    /**
     * Receives the back-button press after clearData has run; the click handler itself does not
     * dismiss the popup.
     */
    public interface ClickListenerInterface {
        void onCancel();
    }

    /**
     * Dispatches on view id. Both tab branches call both highlight methods, and their layout
     * changes agree: for Video, left(true) and right(false) each show video_layout and hide
     * sound_layout; for Sound, the reverse.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.btnBack) {
                clearData();
                clickListener.onCancel();
            } else if (id == R.id.btnVideo) {
                isHighlightedLeftBtn(btnVideo, true);
                isHighlightedRightBtn(btnSound, false);
            } else if (id == R.id.btnSound) {
                isHighlightedLeftBtn(btnVideo, false);
                isHighlightedRightBtn(btnSound, true);
            }
        }

    }

    /**
     * Resets the popup's cached stream state. The two lists are emptied with clear() before being
     * dropped, which empties the list objects that were taken from the receive info.
     */
    private void clearData() {
        if (tvContent != null) {
            tvContent = null;
        }
        if (recvAudioInfoList != null) {
            recvAudioInfoList.clear();
            recvAudioInfoList = null;
        }
        if (recvVideoInfoList != null) {
            recvVideoInfoList.clear();
            recvVideoInfoList = null;
        }
        recvH239Infos=null;
        audioInfo=null;
        sendInfo=null;
        recvInfo=null;
        meetVideoModel=null;
        // Removing all callbacks and messages drops any queued stat updates, so none are applied
        // after the back press.
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * high Light the btn
     *
     * @param btn       btn
     * @param isSelecet isSelecet
     */
    private void isHighlightedLeftBtn(TextView btn, boolean isSelecet) {
        // When selected, the left (Video) button gets the selected background and white text,
        // video_layout is shown and sound_layout hidden; when not selected, it is the reverse. Any
        // exception is printed and swallowed, so changes made before it stay in effect.
        try {
            if (isSelecet) {
                btn.setBackgroundResource(R.drawable.total_select_left_icon);
                btn.setTextColor(mContext.getResources().getColor(R.color.sr_white));
                if (video_layout.getVisibility() != View.VISIBLE)
                    video_layout.setVisibility(View.VISIBLE);
                if (sound_layout.getVisibility() != View.GONE)
                    sound_layout.setVisibility(View.GONE);

            } else {
                btn.setBackgroundResource(R.drawable.total_unselect_left_icon);
                btn.setTextColor(mContext.getResources().getColor(R.color.sr_participant_text_color));
                if (video_layout.getVisibility() != View.GONE)
                    video_layout.setVisibility(View.GONE);
                if (sound_layout.getVisibility() != View.VISIBLE)
                    sound_layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * high Light the btn
     *
     * @param btn       btn
     * @param isSelecet isSelecet
     */
    private void isHighlightedRightBtn(TextView btn, boolean isSelecet) {
        // Mirrors the left-button method: a selected right (Sound) button shows sound_layout and
        // hides video_layout; unselected, it shows video and uses the black text colour.
        try {
            if (isSelecet) {
                btn.setBackgroundResource(R.drawable.total_select_right_icon);
                btn.setTextColor(mContext.getResources().getColor(R.color.sr_white));
                if (video_layout.getVisibility() != View.GONE)
                    video_layout.setVisibility(View.GONE);
                if (sound_layout.getVisibility() != View.VISIBLE)
                    sound_layout.setVisibility(View.VISIBLE);

            } else {
                btn.setBackgroundResource(R.drawable.total_unselect_right_icon);
                btn.setTextColor(mContext.getResources().getColor(R.color.sr_streaminfo_black_txt));
                if (video_layout.getVisibility() != View.VISIBLE)
                    video_layout.setVisibility(View.VISIBLE);
                if (sound_layout.getVisibility() != View.GONE)
                    sound_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callable from any thread: the list is passed by reference in msg.obj and is read only when
     * mHandler handles the message. Changes the caller makes to the list before then will show up.
     */
    public void updateSRSendStreamInfo(List<SRSendStreamInfo> sendStreamInfo){
        mHandler.sendMessage(mHandler.obtainMessage(SEND_STREAM_INFO_MSG, sendStreamInfo));
    }

    /**
     * Same hand-off as the send update, routed to initRecvStreamData through RECV_STREAM_INFO_MSG.
     */
    public void updateSRRecvStreamInfo(List<SRRecvStreamInfo> recvStreamInfo){
        mHandler.sendMessage(mHandler.obtainMessage(RECV_STREAM_INFO_MSG, recvStreamInfo));
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this popup,
     * because field initializers run during construction. View updates therefore run on that
     * thread, and message codes other than the two defined are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEND_STREAM_INFO_MSG:
                    initSendStreamData((List<SRSendStreamInfo>)msg.obj);
                    break;
                case RECV_STREAM_INFO_MSG:
                    initRecvStreamData((List<SRRecvStreamInfo>)msg.obj);
                    break;
            }
        }
    };

}
