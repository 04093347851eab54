/*
 * Shows a popup of live media statistics for a call: outgoing video layers, the outgoing share
 * stream and audio encoding figures, plus incoming audio, video and share streams. Callers push
 * stat lists through updateSRSendStreamInfo and updateSRRecvStreamInfo. These are posted to a
 * Handler, so initSendStreamData and initRecvStreamData write the TextViews and the list adapter
 * on the Handler's thread. The content is built once in initContentView, which looks up every view
 * and picks a portrait or landscape title bar from the screen size. A video/sound tab pair in each
 * title bar swaps which stats panel is visible. Dismissing the window drops the cached stream data
 * and any queued updates.
 */
package com.fenratia.galmevel.video.widget.dialog.stream;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmevel.capture.render.CameraInterface;
import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.adapter.RecvVideoStreamInfoAdapter;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.impl.MeetVideoModelImpl;
import com.fenratia.galmevel.video.util.InputLengthFilterUtil;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.widget.dialog.BasePopupWindow;
import com.fenratia.galmevel.video.widget.view.NoScrollListView;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.RecvAudioStreamInfo;
import org.fenratia.galmevel.entry.RecvVideoStreamInfo;
import org.fenratia.galmevel.entry.SRRecvStreamInfo;
import org.fenratia.galmevel.entry.SRSendStreamInfo;

/**
 * Tablet and phone builds differ in focus, animation, size, title bar and placement.
 * CommonUtils.isPad is checked again at each of those points rather than stored once.
 */
public class StreamInfosPopupWindow extends BasePopupWindow {

    /**
     * Logger tagged with this class name at the app-wide configured level. Receive updates log
     * their sizes and stream objects through it.
     */
    SRLog log = new SRLog(StreamInfosPopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Set by setClicklistener and may stay null. Its only callback, onCancel, is fired from the
     * dismiss listener.
     */
    private ClickListenerInterface clickListener;
    /**
     * The layout holds two title bars. findTitleview, and later onConfigurationChanged, makes one
     * of them VISIBLE and the other GONE.
     */
    private LinearLayout port_layout;
    private RelativeLayout land_layout;
    /**
     * Each title bar carries its own video/sound tab pair. All four buttons are kept in matching
     * highlight states, so switching orientation shows a consistent tab.
     */
    private TextView btnLandVideo, btnLandSound, btnPortVideo, btnPortSound;
    /**
     * The two stats panels the tabs switch between. The tab helpers keep one VISIBLE and the other
     * GONE.
     */
    private LinearLayout video_layout, sound_layout;

    /**
     * Individual statistic fields. Values are written as plain numbers or as width*height strings,
     * with no units added here.
     */
    private TextView uplink_bandwidth, downlink_bandwidth,
            resolution_info, preview_frame_rate, frame_rate, bit_rate_h264, clarity_h264,
            middle_bit_rate_h264, middle_clarity_h264, middle_frame_rate, big_bit_rate_h264,
            big_clarity_h264, big_frame_rate, share_bit_rate_h264, share_clarity_h264, share_frame_rate,
            video_bit_rate_h264, video_clarity_h264, video_frame_rate, video_termname, share_termname, video_terminal_id,
            sampling_rate, bit_rate_opus, packet_loss_rate, receive_sampling_rate,
            receive_bit_rate_h264, receive_packet_loss_rate, receive_stream_id;


    /**
     * Created on the first receive update that carries video data and reused after that, so the
     * list keeps a single adapter.
     */
    private RecvVideoStreamInfoAdapter mAdapter;
    private MeetVideoModelImpl meetVideoModel;
    /**
     * Screen size snapshot taken when the content view is built. Only findTitleview reads it;
     * onConfigurationChanged queries the display afresh.
     */
    private int screenWidth, screenHeight;

    /**
     * The floating menu is hidden while this window is up and shown again on dismiss. On a tablet
     * the window takes no focus and ignores outside touches, so the close control dismisses it. On
     * a phone it is focusable and an outside touch dismisses it.
     */
    public StreamInfosPopupWindow(Activity context) {
        super(context);
        ShareEvent.getInstance().showOrHideMenuFloatView(false);
        if (CommonUtils.isPad(activity)) {
            this.setFocusable(false);
            this.setOutsideTouchable(false);
            this.setAnimationStyle(R.style.fadeAnimation);
        } else {
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setAnimationStyle(R.style.ActionBottomDialogAnimation);
        }
        // On dismiss, the floating menu is restored and clearData drops the cached stream data and
        // pending updates. The owner is then told through onCancel if a listener was set.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ShareEvent.getInstance().showOrHideMenuFloatView(true);
                clearData();
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
    }

    @Override
    protected View initContentView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.sr_stream_info_layout, null, false);
        // The model and screen size must be read before findTitleview and findview run. The title
        // bar choice uses screenWidth and screenHeight, and the capture resolution text uses
        // meetVideoModel.
        meetVideoModel = MeetVideoModelImpl.getInstance();
        screenWidth = DisplayUtil.getScreenWidthPixels(activity);
        screenHeight = DisplayUtil.getScreenHeightPixels(activity);
        findTitleview(view);
        findview(view);
        return view;
    }

    @Override
    protected int initWidth() {
        // On a tablet the width comes from the shared pad dialog size. -1 is the value of
        // ViewGroup.LayoutParams.MATCH_PARENT, so on a phone the window spans the screen width.
        if (CommonUtils.isPad(activity)) {
            return ToolsVideoUtil.getPadDialogWidth(activity);
        } else {
            return -1;
        }
    }

    @Override
    protected int initHeight() {
        if (CommonUtils.isPad(activity)) {
            // padHeight is kept because showPopupWindow uses it to compute the vertical offset
            // that centres the window on a tablet.
            padHeight = ToolsVideoUtil.getPadDialogHeight(activity);
            return padHeight;
        } else {
            return -1;
        }
    }

    private void findTitleview(View view) {
        land_layout = (RelativeLayout) view.findViewById(R.id.land_layout);
        port_layout = (LinearLayout) view.findViewById(R.id.port_layout);
        // A tablet always uses the portrait bar. There, a text close label replaces the back arrow
        // and the title goes in tvContent; the landscape bar is hidden and gets no listener.
        if (CommonUtils.isPad(activity)) {
            port_layout.setVisibility(View.VISIBLE);
            land_layout.setVisibility(View.GONE);
            RelativeLayout streamview = (RelativeLayout) view.findViewById(R.id.stream_layout);
            LinearLayout backLayout = (LinearLayout) view.findViewById(R.id.port_layout).findViewById(R.id.backLayout);
            ImageView btnBack = (ImageView) view.findViewById(R.id.port_layout).findViewById(R.id.btnBack);
            TextView tvTxt = (TextView) view.findViewById(R.id.port_layout).findViewById(R.id.tvTxt);
            TextView tvContent = (TextView) view.findViewById(R.id.port_layout).findViewById(R.id.tvContent);
            TextView tvBtn = (TextView) view.findViewById(R.id.port_layout).findViewById(R.id.tvBtn);
            // The stream area gets a drawable background, and the title strip is made transparent
            // so it sits on that background.
            streamview.setBackgroundResource(R.drawable.sr_server_bg);
            RelativeLayout share_title_view = (RelativeLayout) view.findViewById(R.id.stream_info_title);
            share_title_view.setBackgroundColor(activity.getResources().getColor(R.color.sr_transparents));

            btnBack.setVisibility(View.GONE);
            tvTxt.setVisibility(View.VISIBLE);
            tvTxt.setText(activity.getResources().getString(R.string.sr_close));
            tvTxt.setTextColor(activity.getResources().getColor(R.color.sr_title_right_txt));
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(activity.getResources().getString(R.string.sr_streamInfos));
            tvBtn.setVisibility(View.GONE);
            backLayout.setOnClickListener(new clickListener());
        } else {
            // On a phone the bar follows the snapshot size. For example, 2340 by 1080 pixels is
            // wider than tall, so the landscape bar is shown.
            if (screenWidth > screenHeight) {
                port_layout.setVisibility(View.GONE);
                land_layout.setVisibility(View.VISIBLE);
            } else {
                port_layout.setVisibility(View.VISIBLE);
                land_layout.setVisibility(View.GONE);
            }
            //竖屏 标题
            LinearLayout backLayout = (LinearLayout) view.findViewById(R.id.port_layout).findViewById(R.id.backLayout);
            ImageView btnBack = (ImageView) view.findViewById(R.id.port_layout).findViewById(R.id.btnBack);
            TextView tvTxt = (TextView) view.findViewById(R.id.port_layout).findViewById(R.id.tvTxt);
            TextView tvContent = (TextView) view.findViewById(R.id.port_layout).findViewById(R.id.tvContent);
            TextView tvBtn = (TextView) view.findViewById(R.id.port_layout).findViewById(R.id.tvBtn);
            // Both bars are wired whichever one is visible, so onConfigurationChanged can swap
            // them later by visibility alone.
            tvBtn.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.INVISIBLE);
            tvTxt.setVisibility(View.VISIBLE);
            tvTxt.setText(activity.getResources().getString(R.string.sr_streamInfos));
            backLayout.setOnClickListener(new clickListener());

            //横屏
            LinearLayout backLayout2 = (LinearLayout) view.findViewById(R.id.land_layout).findViewById(R.id.backLayout);
            ImageView btnBack2 = (ImageView) view.findViewById(R.id.land_layout).findViewById(R.id.btnBack);
            TextView tvTxt2 = (TextView) view.findViewById(R.id.land_layout).findViewById(R.id.tvTxt);

            // The landscape bar uses the same child ids as the portrait bar. Each lookup is
            // therefore scoped to its parent layout to get the right view.
            btnBack2.setVisibility(View.VISIBLE);
            tvTxt2.setVisibility(View.VISIBLE);
            tvTxt2.setText(activity.getResources().getString(R.string.sr_streamInfos));
            backLayout2.setOnClickListener(new clickListener());
        }

    }

    private void findview(View view) {
        // Both bars use the ids btnVideo and btnSound, so one click listener class can handle all
        // four buttons by id.
        btnLandVideo = (TextView) view.findViewById(R.id.land_layout).findViewById(R.id.btnVideo);
        btnLandSound = (TextView) view.findViewById(R.id.land_layout).findViewById(R.id.btnSound);
        btnPortVideo = (TextView) view.findViewById(R.id.port_layout).findViewById(R.id.btnVideo);
        btnPortSound = (TextView) view.findViewById(R.id.port_layout).findViewById(R.id.btnSound);
        video_layout = (LinearLayout) view.findViewById(R.id.videoLayout).findViewById(R.id.video_layout);
        sound_layout = (LinearLayout) view.findViewById(R.id.videoLayout).findViewById(R.id.sound_layout);
        btnPortVideo.setOnClickListener(new clickListener());
        btnPortSound.setOnClickListener(new clickListener());
        btnLandVideo.setOnClickListener(new clickListener());
        btnLandSound.setOnClickListener(new clickListener());
        // Sets video as the starting tab. Each helper call also sets panel visibility. Every one
        // of these four calls leaves video_layout VISIBLE and sound_layout GONE, so the end state
        // matches the highlighted video tab.
        isHighlightedLeftBtn(btnLandVideo, true);
        isHighlightedRightBtn(btnLandSound, false);
        isHighlightedLeftBtn(btnPortVideo, true);
        isHighlightedRightBtn(btnPortSound, false);
        uplink_bandwidth = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.uplink_bandwidth);//上行带宽
        downlink_bandwidth = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.downlink_bandwidth);//下行带宽
        resolution_info = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.resolution_info);//采集分辨率
        preview_frame_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.preview_frame_rate);//采集视频帧率
        bit_rate_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.bit_rate_h264);//编码视频码率
        clarity_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.clarity_h264);//编码视频分辨率
        frame_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.frame_rate);//编码视频帧率

        middle_bit_rate_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.middle_bit_rate_h264);//编码视频码率
        middle_clarity_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.middle_clarity_h264);//编码视频分辨率
        middle_frame_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.middle_frame_rate);//编码视频帧率

        big_bit_rate_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.big_bit_rate_h264);//编码视频码率
        big_clarity_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.big_clarity_h264);//编码视频分辨率
        big_frame_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.big_frame_rate);//编码视频帧率
        //共享
        share_bit_rate_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.share_bit_rate_h264);//编码视频码率
        share_clarity_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.share_clarity_h264);//编码视频分辨率
        share_frame_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.share_frame_rate);//编码视频帧率
        // The receive and share sections start with the visibility the layout file gives them.
        // initRecvStreamData shows or hides them on each update.
        receive_video_layout = (LinearLayout) view.findViewById(R.id.receive_video_layout);
        receive_video_list = (NoScrollListView) view.findViewById(R.id.videoLayout).findViewById(R.id.receive_video_list);
        receive_video_list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (meetVideoModel != null) {
            // Capture size is shown as width*height; for example, 1280 and 720 give 1280*720.
            resolution_info.setText(meetVideoModel.getCaptureWidth() + "*" + meetVideoModel.getCaptureHeight());
        }

        // Preview frame rate is read once when the view is built and is not refreshed by later
        // updates.
        preview_frame_rate.setText("" + CameraInterface.getInstance().getPreviewFrameRate());

        share_video_layout = (LinearLayout) view.findViewById(R.id.share_video_layout);//共享
        video_termname = (TextView) view.findViewById(R.id.video_termname);
        //数据源进行设置过滤器，setFilters方法来设置过滤器
        InputFilter[] filters = {new InputLengthFilterUtil(40, true)};
        video_termname.setFilters(filters);
        // These fields are filled only from the received share stream in initRecvStreamData.
        video_bit_rate_h264 = (TextView) view.findViewById(R.id.video_bit_rate_h264);//视频码率
        video_clarity_h264 = (TextView) view.findViewById(R.id.video_clarity_h264);//视频分辨率
        video_frame_rate = (TextView) view.findViewById(R.id.video_frame_rate);//视频帧率
        video_terminal_id = (TextView) view.findViewById(R.id.video_terminal_id);//终端id
        //共享
        share_termname = (TextView) view.findViewById(R.id.share_termname);
        //声音
        sampling_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.sampling_rate);//采样率
        bit_rate_opus = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.bit_rate_opus);//opus码率
        packet_loss_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.packet_loss_rate);//丢包率
        // The receive audio fields show a single audio stream. Each audio entry overwrites them in
        // turn, so the last entry processed is what remains visible.
        receive_sampling_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.receive_sampling_rate);//采样率
        receive_bit_rate_h264 = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.receive_bit_rate_h264);//码率
        receive_packet_loss_rate = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.receive_packet_loss_rate);//丢包率
        receive_stream_id = (TextView) view.findViewById(R.id.videoLayout).findViewById(R.id.receive_stream_id);//码流id

    }

    /**
     * The last stream entries processed. They are held in fields so clearData can release them on
     * dismiss.
     */
    private RecvVideoStreamInfo recvH239Infos = null;
    private RecvAudioStreamInfo audioInfo = null;
    private SRSendStreamInfo sendInfo = null;
    private SRRecvStreamInfo recvInfo = null;
    private List<RecvAudioStreamInfo> recvAudioInfoList;
    private List<RecvVideoStreamInfo> recvVideoInfoList;
    private LinearLayout receive_video_layout, share_video_layout;
    private NoScrollListView receive_video_list;

    /**
     * Writes send stats into the views. With several entries, each pass overwrites the same views,
     * so the last entry reached is what shows. Null or empty input changes nothing.
     */
    public void initSendStreamData(List<SRSendStreamInfo> sendStreamInfos) {
        if (sendStreamInfos != null && sendStreamInfos.size() > 0) {
            int size = sendStreamInfos.size();
            for (int i = 0; i < size; i++) {
                sendInfo = sendStreamInfos.get(i);
                if (sendInfo == null) return;
                String videoCodecName = sendInfo.getVideoCodecName();
                // Low, middle and high layers map to the unprefixed, middle_ and big_ fields
                // respectively. Numbers become text by concatenation, so a frame rate of 15 shows
                // as 15.
                frame_rate.setText(sendInfo.getVideoLFps() + "");//编码视频帧率
                bit_rate_h264.setText(sendInfo.getVideoLBitrate() + "");//编码视频码率
                clarity_h264.setText(sendInfo.getVideoLWidth() + "*" + sendInfo.getVideoLHeight());//编码视频分辨率

                middle_frame_rate.setText(sendInfo.getVideoMFps() + "");//编码视频帧率
                middle_bit_rate_h264.setText(sendInfo.getVideoMBitrate() + "");//编码视频码率
                middle_clarity_h264.setText(sendInfo.getVideoMWidth() + "*" + sendInfo.getVideoMHeight());//编码视频分辨率

                big_frame_rate.setText(sendInfo.getVideoHFps() + "");//编码视频帧率
                big_bit_rate_h264.setText(sendInfo.getVideoHBitrate() + "");//编码视频码率
                big_clarity_h264.setText(sendInfo.getVideoHWidth() + "*" + sendInfo.getVideoHHeight());//编码视频分辨率
                //共享
                String h239CodecName = sendInfo.getH239CodecName();
                // H239 values fill the outgoing share fields in the same pattern: fps, bitrate,
                // then width*height.
                share_frame_rate.setText(sendInfo.getH239Fps() + "");//编码视频帧率
                share_bit_rate_h264.setText(sendInfo.getH239Bitrate() + "");//编码视频码率
                share_clarity_h264.setText(sendInfo.getH239Width() + "*" + sendInfo.getH239Height());//编码视频分辨率
                // Upstream bandwidth figure. The receive side writes the downstream one.
                uplink_bandwidth.setText(sendInfo.getUp_qos_kbps() + "");//上行带宽
                int network_state = sendInfo.getNetwork_state();//质量状态
                //声音
                String audioCodecName = sendInfo.getAudioCodecName();
                int audioSampleRate = sendInfo.getAudioSampleRate();
                sampling_rate.setText(audioSampleRate + "");//采样率
                int audioBitrate = sendInfo.getAudioBitrate();
                bit_rate_opus.setText(audioBitrate + "");//opus码率

            }
        }

    }

    /**
     * Applies receive stats in four steps: downstream bandwidth, the audio fields, the received
     * video list and the received share section. Every entry in the list goes through each step,
     * so with more than one entry the last one decides what is shown. Null or empty input only
     * writes a line to the log file.
     */
    public void initRecvStreamData(List<SRRecvStreamInfo> recvStreamInfos) {

        if (recvStreamInfos != null && recvStreamInfos.size() > 0) {//有接收码流数据
            int size = recvStreamInfos.size();
            log.E("StreamInfosPopupWindow...initRecvStreamData...size:" + size);
            for (int i = 0; i < size; i++) {
                // The entry's lists and share info are stored in fields so clearData can drop them
                // when the window closes.
                recvInfo = recvStreamInfos.get(i);

                recvAudioInfoList = recvInfo.getRecvAudioStreamInfoList();
                recvVideoInfoList = recvInfo.getRecvVideoStreamInfoList();
                log.E("StreamInfosPopupWindow...initRecvStreamData...recvVideoInfoList:" + recvVideoInfoList);
                recvH239Infos = recvInfo.getRecvH239StreamInfo();
                log.E("StreamInfosPopupWindow...initRecvStreamData...recvH239Infos:" + recvH239Infos);
                downlink_bandwidth.setText(recvInfo.getDown_qos_kbps() + "");//下行带宽
                int network_status = recvInfo.getNetwork_status();
                //声音
                if (recvAudioInfoList != null && recvAudioInfoList.size() > 0) {
                    int audioSize = recvAudioInfoList.size();
                    for (int j = 0; j < audioSize; j++) {
                        audioInfo = recvAudioInfoList.get(j);
                        if (audioInfo == null) return;
                        int id = audioInfo.getId();
                        receive_stream_id.setText(id + "");
                        String codecName = audioInfo.getCodecName();
                        int sampleRate = audioInfo.getSampleRate();
                        receive_sampling_rate.setText(sampleRate + "");//采样率
                        int bitRate = audioInfo.getBitRate();
                        receive_bit_rate_h264.setText(bitRate + "");//码率
                        int recCodecChs = audioInfo.getRecCodecChs();
                        float loseRate = audioInfo.getLoseRate();
                        // Loss rate is cast to int, which truncates: 2.7 shows as 2, and anything
                        // under 1 shows as 0.
                        receive_packet_loss_rate.setText((int) loseRate + "");//丢包率
                    }
                }

                // A non-empty video list shows the receive section. The adapter is built once;
                // later updates hand it the new list and refresh the rows.
                if (recvVideoInfoList != null && recvVideoInfoList.size() > 0) {//有视频数据
                    if (receive_video_layout.getVisibility() != View.VISIBLE) {
                        receive_video_layout.setVisibility(View.VISIBLE);
                    }
                    if (mAdapter == null) {
                        mAdapter = new RecvVideoStreamInfoAdapter(activity, recvVideoInfoList);
                        receive_video_list.setAdapter(mAdapter);
                    } else {
                        mAdapter.updateRecvVideoStreamInfo(recvVideoInfoList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {//没有视频数据
                    // With no received video, the section is hidden and the adapter, if any, is
                    // given null so stale rows go away. The share branch below may show the
                    // section again.
                    PubLogUtil.writeToFile("StreamInfosPopupWindow", "StreamInfosPopupWindow...没有接收的视频流...注意了...");
                    if (receive_video_layout.getVisibility() != View.GONE) {
                        receive_video_layout.setVisibility(View.GONE);
                    }
                    if (mAdapter != null) {
                        mAdapter.updateRecvVideoStreamInfo(null);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                // An id of 0 counts as no share stream. Example: with an empty video list and
                // share id 5, the video branch hides receive_video_layout. This branch then shows
                // it again along with share_video_layout, so the share figures stay visible.
                if (recvH239Infos != null && recvH239Infos.getId() != 0) {//有共享流数据
                    //共享视频数据
                    log.E("StreamInfosPopupWindow...接收的共享流....:" + recvH239Infos.getId());
                    if (receive_video_layout.getVisibility() != View.VISIBLE) {
                        receive_video_layout.setVisibility(View.VISIBLE);
                    }
                    if (share_video_layout.getVisibility() != View.VISIBLE) {
                        share_video_layout.setVisibility(View.VISIBLE);
                    }
                    video_termname.setText(activity.getResources().getString(R.string.sr_share));//共享视频
                    // clearData nulls meetVideoModel on dismiss, so the model is fetched again
                    // here before the sharer is looked up.
                    if (meetVideoModel == null) meetVideoModel = MeetVideoModelImpl.getInstance();
                    // The sharer's name is written only when the id maps to a member; otherwise
                    // share_termname keeps its previous text.
                    MemberInfo memberInfo = meetVideoModel.getMemberInfo(recvH239Infos.getId());
                    if (memberInfo != null) {
                        share_termname.setText(memberInfo.getTername());//终端名称
                    }

                    video_terminal_id.setText(recvH239Infos.getId() + "");//终端id
                    String codecName = recvH239Infos.getCodecName();
                    video_frame_rate.setText(recvH239Infos.getFps() + "");//视频帧率
                    video_bit_rate_h264.setText(recvH239Infos.getBitRate() + "");//视频h264码率
                    float loseRate = recvH239Infos.getLoseRate();//丢包率
                    video_clarity_h264.setText(recvH239Infos.getWidth() + "*" + recvH239Infos.getHeight());//分辨率
                } else {
                    //没有接收的共享流
                    PubLogUtil.writeToFile("StreamInfosPopupWindow", "StreamInfosPopupWindow...没有接收的共享流...注意了...recvH239Infos:" + GsonUtil.gsonString(recvH239Infos));
                    // Without a share stream, only share_video_layout is hidden.
                    // receive_video_layout keeps whatever the video branch set.
                    if (share_video_layout.getVisibility() != View.GONE) {
                        share_video_layout.setVisibility(View.GONE);
                    }

                }
            }
        } else {
            PubLogUtil.writeToFile("StreamInfosPopupWindow", "StreamInfosPopupWindow......没有List<SRRecvStreamInfo>数据");
        }

    }

    /**
     * Toggles the window: if it is already showing, it is dismissed, which runs the dismiss
     * listener. On a tablet it is anchored to the top with an offset of half the spare height; a
     * 1600 pixel screen and a 1000 pixel dialog give 300, which centres it. On a phone it sits at
     * the bottom edge.
     */
    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            if (CommonUtils.isPad(activity)) {
                this.showAtLocation(view, Gravity.TOP, 0, (DisplayUtil.getScreenHeightPixels(activity) - padHeight) / 2);
            } else {
                this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        } else {
            this.dismiss();
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * Runs from the dismiss listener. Pending update messages are removed, so an update queued
     * before the close does not run afterwards. The model reference is dropped and fetched again
     * where it is next needed.
     */
    private void clearData() {
        if (this.recvAudioInfoList != null) {
            this.recvAudioInfoList.clear();
            this.recvAudioInfoList = null;
        }
        if (this.recvVideoInfoList != null) {
            this.recvVideoInfoList.clear();
            this.recvVideoInfoList = null;
        }

        recvH239Infos = null;
        audioInfo = null;
        sendInfo = null;
        recvInfo = null;
        this.meetVideoModel = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * One listener type serves the close controls and all four tabs, telling them apart by view
     * id. Tapping either video tab highlights video in both bars, and tapping either sound tab
     * does the same for sound.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.backLayout) {
                dismiss();
            } else if (id == R.id.btnVideo) {
                isHighlightedLeftBtn(btnPortVideo, true);
                isHighlightedRightBtn(btnPortSound, false);
                isHighlightedLeftBtn(btnLandVideo, true);
                isHighlightedRightBtn(btnLandSound, false);
            } else if (id == R.id.btnSound) {
                isHighlightedLeftBtn(btnPortVideo, false);
                isHighlightedRightBtn(btnPortSound, true);
                isHighlightedLeftBtn(btnLandVideo, false);
                isHighlightedRightBtn(btnLandSound, true);
            }
        }
    }

    /**
     * Lets the owner react whenever the window is dismissed, whatever the route.
     */
    public interface ClickListenerInterface {
        public void onCancel();
    }

    /**
     * Message codes for the Handler. The payload list travels in Message.obj.
     */
    private static final int SEND_STREAM_INFO_MSG = 100;//发送码流信息
    private static final int RECV_STREAM_INFO_MSG = 101;//接收码流信息
    /**
     * Constructed without a Looper argument, so it binds to the Looper of the thread that creates
     * this window. Stats handed to the update methods from any thread are applied to the views on
     * that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SEND_STREAM_INFO_MSG:
                    // The cast is unchecked. In this class only updateSRSendStreamInfo posts
                    // messages with this code, and it always sends an SRSendStreamInfo list.
                    List<SRSendStreamInfo> sendStreamInfos = (List<SRSendStreamInfo>) msg.obj;
                    initSendStreamData(sendStreamInfos);
                    break;
                case RECV_STREAM_INFO_MSG:
                    List<SRRecvStreamInfo> recvStreamInfos = (List<SRRecvStreamInfo>) msg.obj;
                    initRecvStreamData(recvStreamInfos);
                    break;
            }
        }
    };

    //发送码流信息
    public void updateSRSendStreamInfo(List<SRSendStreamInfo> sendStreamInfos) {
        // Posting instead of calling directly defers the work to the Handler's thread and lets
        // clearData cancel it before it runs.
        mHandler.sendMessage(mHandler.obtainMessage(SEND_STREAM_INFO_MSG, sendStreamInfos));
    }

    //接收码流信息通知
    public void updateSRRecvStreamInfo(List<SRRecvStreamInfo> recvStreamInfos) {
        mHandler.sendMessage(mHandler.obtainMessage(RECV_STREAM_INFO_MSG, recvStreamInfos));
    }

    /**
     * Styles the left (video) tab and also sets the panels. When highlighted, it shows
     * video_layout and hides sound_layout; when not highlighted, it does the reverse. Visibility
     * changes only when it differs, and any exception is printed and otherwise ignored.
     */
    private void isHighlightedLeftBtn(TextView btn, boolean isHighlighted) {
        try {
            if (isHighlighted) {
                btn.setBackgroundResource(R.drawable.stream_left_press_selector);
                btn.setTextColor(activity.getResources().getColor(R.color.sr_white));
                if (video_layout.getVisibility() != View.VISIBLE) {
                    video_layout.setVisibility(View.VISIBLE);
                }
                if (sound_layout.getVisibility() != View.GONE) {
                    sound_layout.setVisibility(View.GONE);
                }
            } else {
                btn.setBackgroundResource(R.drawable.stream_left_normal_selector);
                btn.setTextColor(activity.getResources().getColor(R.color.sr_participant_text_color));
                if (video_layout.getVisibility() != View.GONE) {
                    video_layout.setVisibility(View.GONE);
                }
                if (sound_layout.getVisibility() != View.VISIBLE) {
                    sound_layout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of isHighlightedLeftBtn for the right (sound) tab: highlighted shows sound_layout,
     * and not highlighted shows video_layout. Because both helpers set panel visibility, the last
     * call in a sequence decides which panel stays visible.
     */
    private void isHighlightedRightBtn(TextView btn, boolean isHighlighted) {
        try {
            if (isHighlighted) {
                btn.setBackgroundResource(R.drawable.stream_right_press_selector);
                btn.setTextColor(activity.getResources().getColor(R.color.sr_white));
                if (video_layout.getVisibility() != View.GONE) {
                    video_layout.setVisibility(View.GONE);
                }
                if (sound_layout.getVisibility() != View.VISIBLE) {
                    sound_layout.setVisibility(View.VISIBLE);
                }
            } else {
                btn.setBackgroundResource(R.drawable.stream_right_normal_selector);
                btn.setTextColor(activity.getResources().getColor(R.color.sr_streaminfo_black_txt));
                if (video_layout.getVisibility() != View.VISIBLE) {
                    video_layout.setVisibility(View.VISIBLE);
                }
                if (sound_layout.getVisibility() != View.GONE) {
                    sound_layout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the current display size on each call. It shows the landscape bar when width
     * exceeds height and the portrait bar otherwise. Tab state and stats are left as they are.
     */
    public void onConfigurationChanged() {
        try {
            if (DisplayUtil.getScreenWidthPixels(activity) > DisplayUtil.getScreenHeightPixels(activity)) {
                port_layout.setVisibility(View.GONE);
                land_layout.setVisibility(View.VISIBLE);
            } else {
                port_layout.setVisibility(View.VISIBLE);
                land_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
