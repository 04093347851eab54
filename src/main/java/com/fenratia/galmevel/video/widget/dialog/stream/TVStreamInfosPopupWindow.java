/*
 * Shows call statistics for the local terminal in a centered popup with four tabs: terminal
 * details, video, audio and shared content, held as pages 0 to 3 in currentPage. Send and receive
 * stream lists arrive through the two update methods, which store them in fields and post them to
 * a Handler. The Handler calls initSendStreamData or initRecvStreamData, and these write into one
 * shared set of up/down text views chosen by currentPage. Switching tabs by click or focus sets
 * currentPage and re-renders from the stored lists. Dismissal clears the stored data and queued
 * messages, restores the floating menu and notifies the optional listener.
 */
package com.fenratia.galmevel.video.widget.dialog.stream;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.common.http.okhttp.utils.NetworkUtil;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.event.ShareEvent;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.util.SRUtil;

import java.util.List;

import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.galmevel.entry.RecvAudioStreamInfo;
import org.fenratia.galmevel.entry.RecvVideoStreamInfo;
import org.fenratia.galmevel.entry.SRRecvStreamInfo;
import org.fenratia.galmevel.entry.SRSendStreamInfo;

public class TVStreamInfosPopupWindow extends PopupWindow implements View.OnClickListener{
    /**
     * Tagged with the class name; it is only used to report empty send, receive, audio, video or
     * shared-content data.
     */
    SRLog log = new SRLog(
            TVStreamInfosPopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Container for the up/down statistics table, visible on pages 1 to 3;
     * terminal_information_layout is the page 0 panel.
     */
    private LinearLayout statistics_information_layout;
    private LinearLayout terminal_information_layout;
    /**
     * Table row holding the resolution cells; the video page makes it visible and the audio and
     * shared-content pages hide it.
     */
    private TableRow resolution_message_layout;
    private LinearLayout video_info_layout;
    private LinearLayout audio_info_layout;
    private LinearLayout data_info_layout;
    private LinearLayout terminal_info_layout;
    /**
     * Tab underline views; only the selected tab's line is VISIBLE, the rest are INVISIBLE.
     */
    private View video_info_line;
    private View audio_info_line;
    private View data_info_line;
	private View terminal_info_line;
    /**
     * Tab labels; a label gaining focus selects its tab (see setOnFousChange).
     */
    private TextView video_info_txt;
    private TextView audio_info_txt;
    private TextView data_info_txt;
	private TextView terminal_info_txt;

    /**
     * Each pair holds the send side in the "up" view and the receive side in the "down" view. The
     * video, audio and shared-content pages all reuse the same views, so every page switch must
     * re-render them. packet_dropout_up always receives "-".
     */
    private TextView coded_message_up;
    private TextView coded_message_down;
    private TextView resolution_message_up;
    private TextView resolution_message_down;
    private TextView video_rate_up;
    private TextView video_rate_down;
    private TextView packet_dropout_up;
    private TextView packet_dropout_down;

    /**
     * The latest lists handed to the update methods, kept by reference so a tab switch can
     * re-render without waiting for the next update; clearData empties and nulls them on dismiss.
     */
    private List<SRSendStreamInfo> srSendStreamInfoList;
    private List<SRRecvStreamInfo> srRecvStreamInfoList;
    /**
     * Sub-lists and elements from the receive or send entry processed last; each loop iteration in
     * the init methods overwrites them.
     */
    private List<RecvAudioStreamInfo> recvAudioInfoList;
    private List<RecvVideoStreamInfo> recvVideoInfoList;
    private RecvVideoStreamInfo recvH239Infos = null;
    private RecvAudioStreamInfo audioInfo = null;
    private RecvVideoStreamInfo videoInfo = null;
    private SRSendStreamInfo sendInfo = null;
    private SRRecvStreamInfo recvInfo = null;

    private ClickListenerInterface clickListener;
    private Context mContext;
    /**
     * 0 = terminal, 1 = video, 2 = audio, 3 = shared content. It starts at 0, and page 0 renders
     * no stream data, so updates change nothing visible until a statistics tab is selected.
     */
    private int currentPage = 0;
    private final String fps = "fps";
    private final String kbps = "kbps";
    /**
     * Placeholder written wherever a value is zero or missing, e.g. a bitrate of 0 shows "-"
     * instead of "0kbps".
     */
    private final String emStr = "-";

    private TextView tv_terminal_account;
    private TextView tv_terminal_nickname;
    private TextView tv_terminal_ip;
    private TextView tv_terminal_addr;
    private TextView tv_terminal_mac_one;

    /**
     * Proxy rows, shown by setTerminalInfo only when a proxy domain is configured.
     */
    LinearLayout proxy_address_layout;
    LinearLayout proxy_comapany_id_layout;

    TextView tv_proxy_addr;
    TextView tv_company_id;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the popup; the update methods route rendering through it.
     */
    private Handler mHandler;
    private static final int SEND_STREAM_INFO_MSG = 100;
    private static final int RECV_STREAM_INFO_MSG = 101;

    /**
     * Hides the floating menu while the popup exists, inflates the layout and sizes the window
     * from the screen. Portrait 1080x1920 gives width 1080-80=1000 and height 1920/3+100=740.
     * Landscape 1920x1080 gives width 960+150=1110 and height 540-50=490.
     */
    public TVStreamInfosPopupWindow(Context context) {
        ShareEvent.getInstance().showOrHideMenuFloatView(false);
        // The application context is kept for the NetworkUtil and ShareUtil lookups in
        // setTerminalInfo; the passed context is only used to inflate the layout.
        this.mContext = context.getApplicationContext();

        // Inflated with no parent, so the root's XML layout size does not apply; the window size
        // is set explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.tv_sr_stream_info_layout, null);
        findview(view);
        this.setContentView(view);

        DisplayMetrics dm = CommonUtils.getDM(mContext);
        // Equal width and height fall to the landscape branch.
        if(dm.widthPixels < dm.heightPixels){
            this.setWidth(dm.widthPixels - 80);
            this.setHeight(dm.heightPixels / 3 + 100);
        }else{
            this.setWidth(dm.widthPixels / 2 + 150);
            this.setHeight(dm.heightPixels / 2 - 50);
        }

        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Touches outside the window dismiss it, which runs the dismiss listener below.
        this.setOutsideTouchable(true);

        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Order on dismiss: drop the data and queued messages, show the floating menu again (it
        // was hidden in the constructor), then tell the listener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                clearData();
                ShareEvent.getInstance().showOrHideMenuFloatView(true);
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });

        // msg.obj is the same list reference that the update method stored in the matching field;
        // the unchecked cast relies on each message code being posted only with its own list type.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SEND_STREAM_INFO_MSG:
                        List<SRSendStreamInfo> srSendStreamInfoList = (List<SRSendStreamInfo>) msg.obj;
                        initSendStreamData(srSendStreamInfoList);
                        break;
                    case RECV_STREAM_INFO_MSG:
                        List<SRRecvStreamInfo> srRecvStreamInfoList = (List<SRRecvStreamInfo>) msg.obj;
                        initRecvStreamData(srRecvStreamInfoList);
                        break;
                    default:
                        break;
                }
            }
        };
    }


    /**
     * Binds the tab views and registers this popup as click listener on the four tab containers.
     * setOnFousChange must run after the labels are bound, because it dereferences them.
     */
    private void findview(View view){
        terminal_info_layout = (LinearLayout) view.findViewById(R.id.terminal_info_layout);
        video_info_layout = (LinearLayout) view.findViewById(R.id.video_info_layout);
        audio_info_layout = (LinearLayout) view.findViewById(R.id.audio_info_layout);
        data_info_layout = (LinearLayout) view.findViewById(R.id.data_info_layout);
		terminal_info_line = view.findViewById(R.id.terminal_info_line);
        video_info_line = view.findViewById(R.id.video_info_line);
        audio_info_line = view.findViewById(R.id.audio_info_line);
        data_info_line = view.findViewById(R.id.data_info_line);
		terminal_info_txt = (TextView) view.findViewById(R.id.terminal_info_txt);
        video_info_txt = (TextView) view.findViewById(R.id.video_info_txt);
        audio_info_txt = (TextView) view.findViewById(R.id.audio_info_txt);
        data_info_txt = (TextView) view.findViewById(R.id.data_info_txt);
		terminal_info_layout.setOnClickListener(this);
        video_info_layout.setOnClickListener(this);
        audio_info_layout.setOnClickListener(this);
        data_info_layout.setOnClickListener(this);

        // Page 0 shows the terminal panel; pages 1 to 3 show the statistics panel.
        terminal_information_layout = (LinearLayout) view.findViewById(R.id.terminal_information_layout);
        statistics_information_layout = (LinearLayout) view.findViewById(R.id.statistics_information_layout);
        resolution_message_layout = (TableRow) view.findViewById(R.id.resolution_message_layout);
		findviewTerminalInfoView(view);
        findviewDataInfoView(view);
        setOnFousChange();
    }

	/**
	 * Binds the terminal tab views that setTerminalInfo fills.
	 */
	private void findviewTerminalInfoView(View view){
        tv_terminal_account = (TextView) view.findViewById(R.id.tv_terminal_account);
        tv_terminal_nickname = (TextView) view.findViewById(R.id.tv_terminal_nickname);
        tv_terminal_ip = (TextView) view.findViewById(R.id.tv_terminal_ip);
        tv_terminal_addr = (TextView) view.findViewById(R.id.tv_terminal_addr);
        tv_terminal_mac_one = (TextView) view.findViewById(R.id.tv_terminal_mac_one);

        proxy_address_layout = (LinearLayout) view.findViewById(R.id.proxy_address_layout);
        proxy_comapany_id_layout = (LinearLayout) view.findViewById(R.id.proxy_comapany_id_layout);
        tv_proxy_addr = (TextView) view.findViewById(R.id.tv_proxy_addr);
        tv_company_id = (TextView) view.findViewById(R.id.tv_company_id);
    }
    /**
     * Binds the eight statistics cells shared by the video, audio and shared-content pages.
     */
    private void findviewDataInfoView(View view){
        coded_message_up = (TextView) view.findViewById(R.id.coded_message_up);
        coded_message_down = (TextView) view.findViewById(R.id.coded_message_down);
        resolution_message_up = (TextView) view.findViewById(R.id.resolution_message_up);
        resolution_message_down = (TextView) view.findViewById(R.id.resolution_message_down);
        video_rate_up = (TextView) view.findViewById(R.id.video_rate_up);
        video_rate_down = (TextView) view.findViewById(R.id.video_rate_down);
        packet_dropout_up = (TextView) view.findViewById(R.id.packet_dropout_up);
        packet_dropout_down = (TextView) view.findViewById(R.id.packet_dropout_down);
    }

    /**
     * Writes the send side into the "up" views for the current page. Every entry writes the same
     * views, so the last entry in the list wins. A null entry ends the call, leaving what earlier
     * entries wrote. A null or empty list only logs, and the views keep their old text. Page 0
     * writes nothing.
     */
    public void initSendStreamData(List<SRSendStreamInfo> srSendStreamInfoList){
        if(null != srSendStreamInfoList && srSendStreamInfoList.size() > 0){
            int size = srSendStreamInfoList.size();
            for(int i = 0; i < size; i++){
                sendInfo = srSendStreamInfoList.get(i);
                if(sendInfo == null){
                    return ;
                }
                String audioTxt = sendInfo.getAudioCodecName();
                sendInfo.getAudioSampleRate();
                int audioBitRate = sendInfo.getAudioBitrate();

                String videoTxt = sendInfo.getVideoCodecName();
                String h239Txt = sendInfo.getH239CodecName();
                sendInfo.getH239Fps();
                int h239BitRate = sendInfo.getH239Bitrate();
                sendInfo.getH239Width();
                sendInfo.getH239Height();
                sendInfo.getUp_qos_kbps();
                sendInfo.getNetwork_state();
                // Page 1 shows video codec, resolution and bitrate from the tiered getters; page 2
                // shows audio codec and bitrate; page 3 shows H239 codec and bitrate.
                switch(currentPage){
                    case 0:
                        break;
                    case 1:
                        if(null != coded_message_up){
                            coded_message_up.setText(videoTxt);
                        }
                        if(null != resolution_message_up){
                            resolution_message_up.setText(getCurrentVideoResolution(sendInfo));
                        }
                        if(null != video_rate_up){
                            video_rate_up.setText(getCurrentVideoRate(sendInfo));
                        }
                        if(null != packet_dropout_up){
                            packet_dropout_up.setText(emStr);
                        }
                        break;
                    case 2:
                        if(null != coded_message_up){
                            coded_message_up.setText(audioTxt);
                        }
                        if(null != video_rate_up){
                            // A zero bitrate shows "-"; 64 shows "64kbps".
                            if(0 != audioBitRate){
                                video_rate_up.setText(audioBitRate + kbps);
                            }else{
                                video_rate_up.setText(emStr);
                            }
                        }
                        if(null != packet_dropout_up){
                            packet_dropout_up.setText(emStr);
                        }
                        break;
                    case 3:
                        if(null != coded_message_up){
                            coded_message_up.setText(h239Txt);
                        }
                        if(null != video_rate_up){
                            if(0 != h239BitRate){
                                video_rate_up.setText(h239BitRate + kbps);
                            }else{
                                video_rate_up.setText(emStr);
                            }
                        }
                        if(null != packet_dropout_up){
                            packet_dropout_up.setText(emStr);
                        }
                        break;
                }
            }
        }else{
            log.E("TVStreamInfosPopupWindow...上传...is  null");
        }
    }

    /**
     * Writes the receive side into the "down" views for the current page. For each entry it picks
     * one audio element, one video element and the single H239 element. As on the send side, later
     * entries overwrite earlier ones, and a null entry ends the call.
     */
    public void initRecvStreamData(List<SRRecvStreamInfo> srRecvStreamInfoList){
        if(null != srRecvStreamInfoList && srRecvStreamInfoList.size() > 0){
            int size = srRecvStreamInfoList.size();
            for(int i = 0; i < size; i++){
                recvInfo = srRecvStreamInfoList.get(i);
                if(recvInfo == null){
                    return ;
                }
                recvAudioInfoList = recvInfo.getRecvAudioStreamInfoList();
                recvVideoInfoList = recvInfo.getRecvVideoStreamInfoList();
                recvH239Infos = recvInfo.getRecvH239StreamInfo();
                recvInfo.getDown_qos_kbps();
                recvInfo.getNetwork_status();

                if(null != recvAudioInfoList && recvAudioInfoList.size() > 0){
                    RecvAudioStreamInfo best = null;
                    RecvAudioStreamInfo other = null;
                    int audioListSize = recvAudioInfoList.size();
                    // Finds the element with the highest bitrate. best takes element 0 on the
                    // first pass, and each inner scan replaces it with any later element of higher
                    // bitrate. For bitrates [64, 128, 32], best becomes 128 when k=1 and stays
                    // there. With a single element, the outer loop never runs, best stays null and
                    // the fallback picks element 0.
                    for(int j = 0; j < audioListSize - 1; j++){
                        if(null == best){
                            best = recvAudioInfoList.get(j);
                        }
                        for(int k = j + 1; k < audioListSize; k++){
                            other = recvAudioInfoList.get(k);
                            if(null != best && null != other){
                                // Strict comparison, so on equal bitrates the earlier element is
                                // kept.
                                if(best.getBitRate() < other.getBitRate()){
                                    best = other;
                                }
                            }

                        }
                    }
                    // The element with the highest bitrate is what is displayed.
                    audioInfo = (null != best) ? best : recvAudioInfoList.get(0);
                    // A null chosen audio element returns from the method, so the video and
                    // shared-content rows of this entry are not refreshed either.
                    if(audioInfo == null){
                        return ;
                    }
                    // The element is chosen on every page but written only on the audio page.
                    switch(currentPage){
                        case 2:
                            if(null != coded_message_down){
                                coded_message_down.setText(audioInfo.getCodecName());
                            }
                            if(null != video_rate_down){
                                if(0 != audioInfo.getBitRate()){
                                    video_rate_down.setText(audioInfo.getBitRate() + kbps);
                                }else{
                                    video_rate_down.setText(emStr);
                                }
                            }
                            if(null != packet_dropout_down){
                                // A zero loss rate shows "-"; any other value is shown with a "%"
                                // suffix.
                                if(0 != audioInfo.getLoseRate()){
                                    packet_dropout_down.setText(audioInfo.getLoseRate() + "%");
                                }else{
                                    packet_dropout_down.setText(emStr);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }else{
                    log.E("TVStreamInfosPopupWindow...下载.音频..is  null");
                }

                if(null != recvVideoInfoList && recvVideoInfoList.size() > 0){
                    RecvVideoStreamInfo best = null;
                    RecvVideoStreamInfo other = null;
                    int videoListSize = recvVideoInfoList.size();
                    // Same scan as for audio, but it keeps the element with the greatest height;
                    // heights [720, 1080, 360] select the 1080 element. Width, bitrate and frame
                    // rate play no part in the choice.
                    for(int j = 0; j < videoListSize - 1; j++){
                        if(null == best){
                            best = recvVideoInfoList.get(j);
                        }
                        for(int k = j + 1; k < videoListSize; k++){
                            other = recvVideoInfoList.get(k);
                            if(null != best && null != other){
                                if(best.getHeight() < other.getHeight()){
                                    best = other;
                                }
                            }

                        }
                    }
                    videoInfo = (null != best) ? best : recvVideoInfoList.get(0);
                    // A null chosen video element also ends the whole call, so shared-content
                    // figures are skipped.
                    if(videoInfo == null){
                        return ;
                    }
                    switch(currentPage){
                        case 1:
                            if(null != coded_message_down){
                                coded_message_down.setText(videoInfo.getCodecName());
                            }
                            if(null != resolution_message_down){
                                resolution_message_down.setText(getCurrentRecvVideoResolution(videoInfo));
                            }
                            if(null != video_rate_down){
                                if(0 != videoInfo.getBitRate()){
                                    video_rate_down.setText(videoInfo.getBitRate() + kbps);
                                }else{
                                    video_rate_down.setText(emStr);
                                }
                            }
                            if(null != packet_dropout_down){
                                if(0 != videoInfo.getLoseRate()){
                                    packet_dropout_down.setText(videoInfo.getLoseRate() + "%");
                                }else{
                                    packet_dropout_down.setText(emStr);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }else{
                    log.E("TVStreamInfosPopupWindow...下载.视频..is  null");
                    switch(currentPage){
                        case 1:
                            if(null != coded_message_down){
                                coded_message_down.setText(emStr);
                            }
                            if(null != resolution_message_down){
                                resolution_message_down.setText(emStr);
                            }
                            if(null != video_rate_down){
                                video_rate_down.setText(emStr);
                            }
                            if(null != packet_dropout_down){
                                packet_dropout_down.setText(emStr);
                            }
                            break;
                        default:
                            break;
                    }
                }
                // H239 data is a single element, not a list, and is shown only on page 3; a null
                // value just logs and leaves the cells unchanged.
                if(null != recvH239Infos){
                    String h239Txt = recvH239Infos.getCodecName();
                    int h239BitRate = recvH239Infos.getBitRate();
                    float h239LostPackageRate = recvH239Infos.getLoseRate();
                    switch(currentPage){
                        case 3:
                            if(null != coded_message_down){
                                coded_message_down.setText(h239Txt);
                            }
                            if(null != video_rate_down){
                                if(0 != h239BitRate){
                                    video_rate_down.setText(h239BitRate + kbps);
                                }else{
                                    video_rate_down.setText(emStr);
                                }
                            }
                            if(null != packet_dropout_down){
                                // The loss rate is a float compared with 0, so 0.0 shows "-" and
                                // 1.5 shows "1.5%".
                                if(0 != h239LostPackageRate){
                                    packet_dropout_down.setText(h239LostPackageRate + "%");
                                }else{
                                    packet_dropout_down.setText(emStr);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }else{
                    log.E("TVStreamInfosPopupWindow...下载.共享..is  null");
                }
            }
        }else{
            log.E("TVStreamInfosPopupWindow...下载...is  null");
        }
    }

    /**
     * Picks the first tier that has both width and height nonzero, checking H, then M, then L, and
     * appends the frame rate only if it is nonzero. With H at 0x0 and M at 1280x720 and 30, the
     * result is "1280x720@30fps". If no tier qualifies the result is "-"; a null argument returns
     * an empty string instead.
     */
    private String getCurrentVideoResolution(SRSendStreamInfo sendInfo){
        String resolution = "";
        if(null == sendInfo){
            return resolution;
        }
        int videoLbFps = sendInfo.getVideoLFps();
        int videoLbWidth = sendInfo.getVideoLWidth();
        int videoLbHeight= sendInfo.getVideoLHeight();

        int videoMbFps = sendInfo.getVideoMFps();
        int videoMbWidth = sendInfo.getVideoMWidth();
        int videoMbHeight= sendInfo.getVideoMHeight();

        int videoHbFps = sendInfo.getVideoHFps();
        int videoHbWidth = sendInfo.getVideoHWidth();
        int videoHbHeight= sendInfo.getVideoHHeight();
        if(0 != videoHbWidth && 0 != videoHbHeight){
            if(0 != videoHbFps){
                resolution = videoHbWidth + "x" + videoHbHeight + "@" + videoHbFps +fps;
            }else{
                resolution = videoHbWidth + "x" + videoHbHeight;
            }
        }else if(0 != videoMbWidth && 0 != videoMbHeight){
            if(0 != videoMbFps){
                resolution = videoMbWidth + "x" + videoMbHeight + "@" + videoMbFps + fps;
            }else{
                resolution = videoMbWidth + "x" + videoMbHeight;
            }
        }else if(0 != videoLbWidth && 0 != videoLbHeight){
            if(0 != videoLbFps){
                resolution = videoLbWidth + "x" + videoLbHeight + "@" + videoLbFps +fps;
            }else{
                resolution = videoLbWidth + "x" + videoLbHeight;
            }

        }
        if(StringUtil.isEmptyOrNull(resolution)){
            resolution = emStr;
        }
        return resolution;
    }
    /**
     * Returns the first nonzero bitrate in the order H, M, L with a "kbps" suffix. With H 0 and M
     * 800 the result is "800kbps"; if all are zero it returns "-".
     */
    private String getCurrentVideoRate(SRSendStreamInfo sendInfo){
        String resolution = "";
        if(null == sendInfo){
            return resolution;
        }
        int videoLbFps = sendInfo.getVideoLBitrate();
        int videoMbFps = sendInfo.getVideoMBitrate();
        int videoHbFps = sendInfo.getVideoHBitrate();
        if(0 != videoHbFps){
            resolution = videoHbFps + kbps;
        }else if(0 != videoMbFps){
            resolution = videoMbFps + kbps;
        }else if(0 != videoLbFps){
            resolution = videoLbFps + kbps;
        }
        if(StringUtil.isEmptyOrNull(resolution)){
            resolution = emStr;
        }
        return resolution;
    }
    private String getCurrentRecvVideoResolution(RecvVideoStreamInfo videoInfo){
        String resolution = "";
        if(null == videoInfo){
            return resolution;
        }
        int videoHbWidth = videoInfo.getWidth();
        int videoHbHeight= videoInfo.getHeight();
        int videoHbFps = videoInfo.getFps();
        if(0 != videoHbHeight && 0 != videoHbWidth){
            if(0 != videoHbFps){
                resolution = videoHbWidth + "x" + videoHbHeight + "@" + videoHbFps + fps;
            }else{
                resolution = videoHbWidth + "x" + videoHbHeight;
            }
        }
        return resolution;
    }

    /**
     * Toggles: if the popup is hidden it is centered over the window that holds the view; if it is
     * showing it is dismissed, which runs the dismiss listener.
     */
    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            this.showAtLocation(view,Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * The send and receive lists were stored by reference in the update methods, so clear() also
     * empties the lists their callers passed in.
     */
    private void clearData(){
        if(null != recvAudioInfoList){
            recvAudioInfoList.clear();
            recvAudioInfoList = null;
        }
        if(null != recvVideoInfoList){
            recvVideoInfoList.clear();
            recvVideoInfoList = null;
        }
        if(null != srRecvStreamInfoList){
            srRecvStreamInfoList.clear();
            srRecvStreamInfoList = null;
        }
        if(null != srSendStreamInfoList){
            srSendStreamInfoList.clear();
            srSendStreamInfoList = null;
        }
        recvH239Infos = null;
        audioInfo = null;
        videoInfo = null;
        sendInfo = null;
        recvInfo = null;
        // Drops any queued update so nothing is re-rendered after dismissal.
        if(null != mHandler){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Maps each tab container to its page switcher; the label focus listeners below reach the same
     * methods.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.terminal_info_layout){
            getTermInfo();
        }else if(view.getId() == R.id.video_info_layout){
            getVideoInfo();
        }else if(view.getId() == R.id.audio_info_layout){
            getAudioInfo();
        }else if(view.getId() == R.id.data_info_layout){
            getDataInfo();
        }
    }

    /**
     * Gaining focus on a label selects its tab exactly as a click on its container does.
     */
    private void setOnFousChange(){
		terminal_info_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    getTermInfo();
                }
            }
        });
        audio_info_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    getAudioInfo();
                }
            }
        });
        video_info_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    getVideoInfo();
                }
            }
        });
        data_info_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    getDataInfo();
                }
            }
        });
    }

	/**
	 * Shows the terminal panel without re-rendering stream data; its content comes only from
	 * setTerminalInfo.
	 */
	private void getTermInfo(){
		setChangeImageView(terminal_info_txt, terminal_info_line, true);
        setChangeImageView(video_info_txt, video_info_line, false);
        setChangeImageView(audio_info_txt, audio_info_line, false);
        setChangeImageView(data_info_txt, data_info_line, false);
        terminal_information_layout.setVisibility(View.VISIBLE);
        statistics_information_layout.setVisibility(View.GONE);
        currentPage = 0;
	}
    /**
     * currentPage must be set before the re-render so the init methods write the video fields. The
     * stored lists are used as they are; if either is null the matching init method just logs.
     */
    private void getVideoInfo(){
        currentPage = 1;
        initSendStreamData(srSendStreamInfoList);
        initRecvStreamData(srRecvStreamInfoList);
        setChangeImageView(video_info_txt, video_info_line, true);
		setChangeImageView(terminal_info_txt, terminal_info_line, false);
        setChangeImageView(audio_info_txt, audio_info_line, false);
        setChangeImageView(data_info_txt, data_info_line, false);
        terminal_information_layout.setVisibility(View.GONE);
        statistics_information_layout.setVisibility(View.VISIBLE);
        resolution_message_layout.setVisibility(View.VISIBLE);
        currentPage = 1;
    }

    /**
     * Audio page: resolution row hidden, and the shared cells re-rendered with audio values.
     */
    private void getAudioInfo(){
        currentPage = 2;
        initSendStreamData(srSendStreamInfoList);
        initRecvStreamData(srRecvStreamInfoList);
        setChangeImageView(audio_info_txt, audio_info_line, true);
        setChangeImageView(video_info_txt, video_info_line, false);
		setChangeImageView(terminal_info_txt, terminal_info_line, false);
        setChangeImageView(data_info_txt, data_info_line, false);
		terminal_information_layout.setVisibility(View.GONE);
        statistics_information_layout.setVisibility(View.VISIBLE);
        resolution_message_layout.setVisibility(View.GONE);
        currentPage = 2;
    }
    /**
     * Shared-content page: shows H239 values in the shared cells, with the resolution row hidden.
     */
    private void getDataInfo(){
        currentPage = 3;
        initSendStreamData(srSendStreamInfoList);
        initRecvStreamData(srRecvStreamInfoList);
        setChangeImageView(data_info_txt, data_info_line, true);
        setChangeImageView(audio_info_txt, audio_info_line, false);
		setChangeImageView(video_info_txt, video_info_line, false);
        setChangeImageView(terminal_info_txt, terminal_info_line, false);
		terminal_information_layout.setVisibility(View.GONE);
        statistics_information_layout.setVisibility(View.VISIBLE);
        resolution_message_layout.setVisibility(View.GONE);
        currentPage = 3;
    }

    /**
     * Only the underline is toggled; the text view is used only in the null check. INVISIBLE keeps
     * the line's space, so the tab row does not shift.
     */
    private void setChangeImageView(TextView changeTxt, View changeLine, boolean show){
        if(null == changeTxt || null == changeLine){
            return ;
        }
        if(show){
            changeLine.setVisibility(View.VISIBLE);
        }else{
            changeLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Keeps the list for later tab switches and posts it so rendering happens on the Handler's
     * thread; the message carries the same reference as the field.
     */
    public void updateSRSendStreamInfo(List<SRSendStreamInfo> srSendStreamInfoList){
        this.srSendStreamInfoList = srSendStreamInfoList;
        mHandler.sendMessage(mHandler.obtainMessage(SEND_STREAM_INFO_MSG, srSendStreamInfoList));
    }

    /**
     * Same as the send update, for the receive side.
     */
    public void updateSRRecvStreamInfo(List<SRRecvStreamInfo> srRecvStreamInfoList){
        this.srRecvStreamInfoList = srRecvStreamInfoList;
        mHandler.sendMessage(mHandler.obtainMessage(RECV_STREAM_INFO_MSG, srRecvStreamInfoList));
    }

    /**
     * onCancel runs once per dismissal, after the data is cleared and the floating menu is
     * restored.
     */
    public interface ClickListenerInterface {
        void onCancel();
    }

    /**
     * Replaces any earlier listener; with null, dismissal notifies no one.
     */
    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

	/**
	 * Fills the terminal tab from the member and from locally stored network settings. A null
	 * member leaves the tab unchanged.
	 */
	public void setTerminalInfo(MemberInfo memberInfo,String loatDomain)
	{
        if(memberInfo == null){
            return;
        }
        try {
            if(tv_terminal_account != null) {
                // Concatenating with "" turns the value into a String for setText.
                tv_terminal_account.setText(memberInfo.getSuid()+"");
            }
            if (tv_terminal_nickname != null) {
                tv_terminal_nickname.setText(memberInfo.getTername());
            }
            String ip = NetworkUtil.getInstance(mContext).getIpAddress();
            // A null IP or MAC leaves the previous text in place.
            if(tv_terminal_ip != null && ip != null) {
                tv_terminal_ip.setText(ip);
            }

            String mac = NetworkUtil.getInstance(mContext).getMac();
            if(tv_terminal_mac_one != null && mac != null) {
                tv_terminal_mac_one.setText(mac);
            }

            // Shows the server part of the local domain, falling back to the stored domain when
            // that part is empty or null.
            String netAdd = ShareUtil.getInstance().getLocalDomain(mContext);
            String doMain = ShareUtil.getInstance().getSharePreferDoMain(mContext);
            String netStr = SRUtil.getSplitServer(netAdd);
            if(StringUtil.isEmptyOrNull(netStr)){
                netStr = SRUtil.getSplitServer(doMain);
                tv_terminal_addr.setText(netStr);
            }else{
                tv_terminal_addr.setText(netStr);
            }

            // The proxy address and company ID rows appear only when the proxy domain yields a
            // non-empty server part; otherwise both are GONE.
            String proxyDomain = SRUtil.getSplitServer(ShareUtil.getInstance().getProxyDomain(mContext));
            if (!StringUtil.isEmptyOrNull(proxyDomain)) {
                proxy_address_layout.setVisibility(View.VISIBLE);
                proxy_comapany_id_layout.setVisibility(View.VISIBLE);
                tv_proxy_addr.setText(proxyDomain);
                tv_company_id.setText(ShareUtil.getInstance().getCompanyID(mContext));
            } else {
                proxy_address_layout.setVisibility(View.GONE);
                proxy_comapany_id_layout.setVisibility(View.GONE);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }


}
