/*
 * Decides which remote camera and share streams the client should receive, and asks for them
 * through the meeting video model. Each public method reads the current selections from
 * meetVideoModel and builds a list of TermInfo open or close entries. Helper checks drop entries
 * that are already in the wanted state. The list then goes to requestSelectVideo or
 * requestSelectShareVideo, which send it and also write it back into the model. Camera selections
 * and share selections are kept in two separate model lists. videoSenceModel holds the
 * large-speaker source used by the delayed-replacement path, which closeDelayVideo later
 * completes.
 */
package com.fenratia.galmevel.video.prestener.impl;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.IVideoSenceModel;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SelectVideo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.model.impl.MeetVideoModelImpl;
import com.fenratia.galmevel.video.model.impl.VideoSenceModelImpl;
import com.fenratia.galmevel.video.prestener.ISelectVideoMgrPrestener;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.galmevel.entry.SRSourceInfo;
import org.fenratia.galmevel.entry.TermInfo;

/**
 * Presenter with no state of its own beyond the two model singletons, so every decision depends on
 * what the models report at the time of the call.
 */
public class SelectVideoMgrPrestenerImpl implements ISelectVideoMgrPrestener {

    /**
     * Tag used for both SRLog output and the file log written through PubLogUtil.
     */
    private String TAG = SelectVideoMgrPrestenerImpl.class.getName();
    /**
     * Logger built with the app-wide log level from BaseAppConfigure.
     */
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Source of the local terminal id, camera state, audio-meeting flag and both selection lists,
     * and the sink for every select request.
     */
    private IMeetVideoModel meetVideoModel;
    /**
     * Holds the current large-speaker term and source id, which is read and updated only by
     * openAndDelayHighRemoteVideo and cleared by clear.
     */
    private IVideoSenceModel videoSenceModel;

    /**
     * Both models come from their getInstance singletons, so every presenter instance shares the
     * same selection state.
     */
    public SelectVideoMgrPrestenerImpl() {
        super();
        meetVideoModel = MeetVideoModelImpl.getInstance();
        videoSenceModel = VideoSenceModelImpl.getInstance();
    }

    /**
     * 关闭所有选流
     */
    @Override
    public void closeSelectAll() {
        // Close requests are built from the recorded selections, not from what is on screen, so
        // only streams the model believes are selected get closed.
        List<SelectVideo> selectVideoList = meetVideoModel.getSelectVideoList();

        // Share streams are handled inside this block, so they are closed only when the camera
        // selection list is non-empty.
        if (selectVideoList != null && selectVideoList.size() > 0) {
            int size = selectVideoList.size();
            List<TermInfo> termList = new ArrayList<TermInfo>();
            for (int i = 0; i < size; i++) {
                SelectVideo selectVideo = selectVideoList.get(i);
                // Null entries and term id 0 are skipped because 0 is not a remote terminal in
                // this code.
                if (selectVideo == null || selectVideo.getTermId() == 0) {
                    continue;
                }

                TermInfo termInfo = new TermInfo();
                termInfo.setTermid(selectVideo.getTermId());
                // Each entry keeps its camera source id, so only that one source of the terminal
                // is closed.
                termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                termInfo.setCameraVideoId(selectVideo.getCameraVideoId());
                termList.add(termInfo);
            }
            // Camera closes go out first as one batch; in an audio meeting requestSelectVideo
            // sends nothing.
            requestSelectVideo(termList);


            // Share selections live in their own list of TermInfo rather than SelectVideo, and are
            // closed with closeShareVideoType through the share request path.
            List<TermInfo> selectShareVideoList = meetVideoModel.getSelectShareList();

            if (selectShareVideoList != null && selectShareVideoList.size() > 0) {
                int size2 = selectShareVideoList.size();
                termList.clear();
                for (int i = 0; i < size2; i++) {
                    TermInfo selectVideo = selectShareVideoList.get(i);
                    if (selectVideo == null || selectVideo.getTermid() == 0) {
                        continue;
                    }

                    // 复用已选共享流的条目，改为关闭类型
                    TermInfo termInfo = selectVideo;
                    termInfo.setTermid(selectVideo.getTermid());
                    // Setting the type on the recorded entry changes the object held in the share
                    // list, and that same object is then sent as the close request.
                    termInfo.setVideoType(BaseConfiguration.selectVideoType.closeShareVideoType);
                    termList.add(termInfo);
                }
                // Share closes are sent even in an audio meeting, because requestSelectShareVideo
                // does not check isAudioMeet.
                requestSelectShareVideo(termList);
            }

        }
    }

    /**
     * 打开大流并关闭其他选流
     *
     * @param selectTermId
     * @param remoteTermId
     * @param selectSrcId
     * @param isShareOrDGanmodel
     */
    @Override
    public void openHighRemoteCloseOtherVideo(int selectTermId, int remoteTermId, int selectSrcId, boolean isShareOrDGanmodel) {
        log.E("openHighRemoteCloseOtherVideo.....\u5927\u6d41......termId:" + selectTermId + "  noCLoseTermId:" + remoteTermId + "   srcid:" + selectSrcId +
                "    shareOwnSenceMode:" + isShareOrDGanmodel);
        // One list collects the optional open entry and all close entries, so a single request
        // carries the whole change.
        List<TermInfo> termList = new ArrayList<TermInfo>();
        // No big stream is opened for the local terminal, for term id 0, or while a share or the
        // flag's other mode is active; the close loop below still runs in those cases.
        if (selectTermId != meetVideoModel.getCurrentTermId()
                && selectTermId != 0 && !isShareOrDGanmodel) {

            boolean isIscamera_on = meetVideoModel.getIsCamera_on(selectTermId, selectSrcId);
            log.E("openHighRemoteCloseOtherVideo.....\u5927\u6d41......termId:" + selectTermId + "   srcid:" + selectSrcId
                    + "  isIscamera_on=" + isIscamera_on);
            if (isIscamera_on) {
                // Opens only when no live selection of this term and source exists. For example, a
                // recorded big entry with delayType 1 counts as already selected and suppresses
                // the open.
                if (!isSelectVideo(isCheckVideoOpen(selectTermId, selectSrcId, BaseConfiguration.selectVideoType.videoBigType))) {
                    TermInfo termInfo = new TermInfo();
                    termInfo.setTermid(selectTermId);
                    termInfo.setVideoType(BaseConfiguration.selectVideoType.videoBigType);
                    termInfo.setCameraVideoId(selectSrcId);
                    termList.add(termInfo);
                } else {
                    log.E("openHighRemoteCloseOtherVideo.....\u5927\u6d41\u5df2\u7ecf\u9009\u8fc7\u4e86......termId:" + selectTermId + "   srcid:" + selectSrcId);
                }
            }
        }
        // Close pass: everything recorded is closed except entries that belong to the remote
        // terminal, or to the selected terminal with the same source id.
        List<SelectVideo> selectVideoList = meetVideoModel.getSelectVideoList();
        if (selectVideoList != null) {
            int listSize = selectVideoList.size();
            log.E("\u5173\u95ed\u5176\u4ed6\u9009\u6d41:size:" + listSize);
            for (int i = 0; i < listSize; i++) {
                SelectVideo selectVideo = selectVideoList.get(i);
                // Entries of remoteTermId are kept whatever their source id, so a second terminal
                // can stay on screen alongside the selected one.
                if (selectTermId == selectVideo.getTermId() || remoteTermId == selectVideo.getTermId()) {

                    // For the selected terminal, only other sources are closed. If selectSrcId is
                    // 2 and the terminal also has source 1 selected, source 1 gets a close entry.
                    if (selectTermId == selectVideo.getTermId() && selectVideo.getCameraVideoId() != selectSrcId) {
                        TermInfo termInfo = new TermInfo();
                        termInfo.setTermid(selectVideo.getTermId());
                        termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                        termInfo.setCameraVideoId(selectVideo.getCameraVideoId());
                        log.E("\u5173\u95ed\u5176\u4ed6\u9009\u6d41:\u4e0d\u540csrcid......getTermId:" + selectVideo.getTermId() + "   getCameraVideoId: " + selectVideo.getCameraVideoId());
                        termList.add(termInfo);
                    }

                } else {
                    // Any terminal that is neither selected nor remote is closed with its recorded
                    // camera source.
                    TermInfo termInfo = new TermInfo();
                    termInfo.setTermid(selectVideo.getTermId());
                    termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                    termInfo.setCameraVideoId(selectVideo.getCameraVideoId());
                    log.E("\u5173\u95ed\u5176\u4ed6\u9009\u6d41:\u4e0d\u540cTermId......getTermId:" + selectVideo.getTermId() + "    getCameraVideoId:" + selectVideo.getCameraVideoId());
                    termList.add(termInfo);
                }
            }
        }
        // Sent as one batch; an empty list or an audio meeting results in no request.
        requestSelectVideo(termList);
    }


    /**
     * 打开大流，被替换的流延迟关闭
     *
     * @param centerTermId
     * @param centerSrcId
     * @param shareTermId
     * @param shareSrcId
     * @param isShareOrDganModel
     */
    @Override
    public boolean openAndDelayHighRemoteVideo(int centerTermId, int centerSrcId, int shareTermId, int shareSrcId, boolean isShareOrDganModel) {
        // Read once and reused for the center check; the share check below reads it again from the
        // model.
        int currentTermId = meetVideoModel.getCurrentTermId();
        // Starts false, so every early exit returns false.
        boolean isProposer = false;
        // Same gate as the big-stream open: no local terminal, no term 0, and nothing while share
        // mode is on.
        if (centerTermId != currentTermId && centerTermId != 0 && !isShareOrDganModel) {
            // All work, including closing the old large speaker, happens only when the center big
            // stream is not already selected.
            if (!isSelectVideo(isCheckVideoOpen(centerTermId, centerSrcId, BaseConfiguration.selectVideoType.videoBigType))) {
                List<TermInfo> termList = new ArrayList<TermInfo>();
                TermInfo termInfo = new TermInfo();
                PubLogUtil.writeToFile(TAG, "openAndDelayHighRemoteVideo..SRSdkJni....\u6253\u5f00\u6d41...." + "openId:" + centerTermId + "    openSrcid:" + centerSrcId);
                termInfo.setTermid(centerTermId);
                termInfo.setVideoType(BaseConfiguration.selectVideoType.videoBigType);
                termInfo.setCameraVideoId(centerSrcId);


                // The source currently shown as large speaker, used to decide whether it must be
                // closed now.
                SrcidMemeber centerInfo = videoSenceModel.getLargeSpeakId();

                if (centerInfo != null && centerInfo.getTermId() != 0) {
                    // The old large speaker is closed at once only if its (term, source) pair
                    // differs from both the share pair and the new center pair. For example, large
                    // (5,1), share (5,1) and center (7,1) sends no immediate close, because the
                    // delayed close below handles it.
                    if ((centerInfo.getTermId() != shareTermId || (centerInfo.getTermId() == shareTermId && centerInfo.getSrcid() != shareSrcId))
                            && (centerInfo.getTermId() != centerTermId || (centerInfo.getTermId() == centerTermId && centerInfo.getSrcid() != centerSrcId))) {
                        PubLogUtil.writeToFile(TAG, "openAndDelayHighRemoteVideo..SRSdkJni....\u5173\u95ed\u6d410...." + "getTermId:" + centerInfo.getTermId() + "    getSrcid:" + centerInfo.getSrcid());
                        TermInfo localterm = new TermInfo();
                        localterm.setTermid(centerInfo.getTermId());
                        localterm.setVideoType(BaseConfiguration.selectVideoType.closeType);
                        localterm.setCameraVideoId(centerInfo.getSrcid());
                        termList.add(localterm);
                    }

                }
                // Reduces to: the share pair is not the same as the center pair, and the share
                // term is neither the local terminal nor 0. In that case the share stream is
                // replaced with a delay instead of being closed now.
                if (!((shareTermId == centerTermId) && (shareTermId == centerTermId && shareSrcId == centerSrcId)) && shareTermId != meetVideoModel.getCurrentTermId() && shareTermId != 0) {
                    // Tagging the open entry with the term it replaces lets closeDelayVideo find
                    // it later and close the replaced stream.
                    termInfo.setReplaceterid(shareTermId);
                    TermInfo termInfo1 = new TermInfo();
                    PubLogUtil.writeToFile(TAG, "openAndDelayHighRemoteVideo..SRSdkJni....\u5173\u95ed\u6d411...." + "closeId:" + shareTermId + "    closeSrcid:" + shareSrcId);
                    termInfo1.setTermid(shareTermId);
                    termInfo1.setVideoType(BaseConfiguration.selectVideoType.closeType);
                    // Delay flag 1 marks this close as deferred. isCheckVideoOpen and
                    // isSelectVideo then treat the entry specially while it is pending.
                    termInfo1.setDelayflag(1);
                    termInfo1.setCameraVideoId(shareSrcId);
                    termList.add(termInfo1);
                    // The large speaker is moved to the new center only on the replacement path;
                    // otherwise videoSenceModel keeps its old value.
                    videoSenceModel.setLargeSpeakId(centerTermId, centerSrcId);
                    isProposer = true;
                }
                // Inverts the flag: true when no delayed replacement was queued, false when one
                // was. For example, if share equals center, isProposer stays false here and
                // becomes true.
                isProposer = !isProposer;
                // The open entry is appended after any close entries, so it is the last entry in
                // the request.
                termList.add(termInfo);


                // In an audio meeting this sends nothing, but the large-speaker update above has
                // already been made.
                requestSelectVideo(termList);
            }

        }
        // false means either nothing was opened or a delayed replacement was queued.
        return isProposer;
    }


    /**
     * 打开小流并关闭其他选流
     *
     * @param selectTermId
     * @param remoteTermId
     * @param selectSrcId
     * @param isShareOrDGanmodel
     */
    @Override
    public void openLowRemoteCloseOtherVideo(int selectTermId, int remoteTermId, int selectSrcId, boolean isShareOrDGanmodel) {
        log.E("openLowRemoteCloseOtherVideo...\u6253\u5f00\u5c0f\u6d41:" + selectTermId + "  noCLoseTermId: " + remoteTermId + "    srcid:" + selectSrcId + "    shareOwnSenceMode:" + isShareOrDGanmodel);
        List<TermInfo> termList = new ArrayList<TermInfo>();
        // Same gate as the big-stream variant: no open for the local terminal, term 0, or share
        // mode, while closes still proceed.
        if (selectTermId != meetVideoModel.getCurrentTermId()
                && selectTermId != 0 && !isShareOrDGanmodel) {

            boolean isIscamera_on = meetVideoModel.getIsCamera_on(selectTermId, selectSrcId);
            log.E("openLowRemoteCloseOtherVideo...\u6253\u5f00\u5c0f\u6d41:" + selectTermId + "    srcid:" + selectSrcId + "  \u76f8\u673a\u7684\u72b6\u6001.." + isIscamera_on);

            if (isIscamera_on) {
                // Box platforms request shareOrVideoSmallType, and other platforms request
                // videoSmallType. The already-open check uses the same type, so the two do not
                // conflict.
                if (PlatFormTypeUtil.isBox()) {
                    if (!isSelectVideo(isCheckVideoOpen(selectTermId, selectSrcId, BaseConfiguration.selectVideoType.shareOrVideoSmallType))) {
                        TermInfo termInfo = new TermInfo();
                        termInfo.setTermid(selectTermId);
                        termInfo.setVideoType(BaseConfiguration.selectVideoType.shareOrVideoSmallType);
                        termInfo.setCameraVideoId(selectSrcId);
                        termList.add(termInfo);
                    }
                } else {
                    if (!isSelectVideo(isCheckVideoOpen(selectTermId, selectSrcId, BaseConfiguration.selectVideoType.videoSmallType))) {
                        TermInfo termInfo = new TermInfo();
                        termInfo.setTermid(selectTermId);
                        termInfo.setVideoType(BaseConfiguration.selectVideoType.videoSmallType);
                        termInfo.setCameraVideoId(selectSrcId);
                        termList.add(termInfo);
                    }

                }
            }

        }

        // Close pass; unlike the big-stream variant, entries are not null-checked here.
        List<SelectVideo> selectVideoList = meetVideoModel.getSelectVideoList();
        if (selectVideoList != null) {
            int listSize = selectVideoList.size();
            for (int i = 0; i < listSize; i++) {
                SelectVideo selectVideo = selectVideoList.get(i);
                if (selectTermId == selectVideo.getTermId()) {
                    // With a nonzero selectTermId, every entry of that terminal is kept, whatever
                    // its source. Only when selectTermId is 0 does the source id decide.
                    if (selectTermId != 0 || selectVideo.getCameraVideoId() == selectSrcId) {
                        continue;
                    }
                } else if (remoteTermId == selectVideo.getTermId()) {
                    continue;
                }

                TermInfo termInfo = new TermInfo();
                termInfo.setTermid(selectVideo.getTermId());
                termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                termInfo.setCameraVideoId(selectVideo.getCameraVideoId());
                termList.add(termInfo);
            }
        }
        // One batch of the optional open and all closes; nothing is sent in an audio meeting.
        requestSelectVideo(termList);
    }

    /**
     * Finishes a delayed replacement: once the new stream (termId, srcId) is ready, the terminal
     * it replaced is closed and the link is cleared.
     */
    @Override
    public void closeDelayVideo(int termId, int srcId) {
        try {
            List<SelectVideo> selectVideoList = meetVideoModel.getSelectVideoList();
            if (selectVideoList != null && selectVideoList.size() > 0) {
                int size = selectVideoList.size();
                for (int i = 0; i < size; i++) {
                    SelectVideo selectVideo = selectVideoList.get(i);
                    // The entry must be the exact new stream, matched by both term and source id.
                    if (selectVideo == null || selectVideo.getTermId() != termId
                            || selectVideo.getCameraVideoId() != srcId) {
                        continue;
                    }
                    // Only entries that carry both a replaced terminal and a delay type have
                    // anything pending.
                    if (selectVideo.getReplaceterid() == 0 || selectVideo.getDelayType() == 0) {
                        continue;
                    }

                    log.E("closeDelayVideo...\u5173\u95eddelay Replace\u6d41....getReplaceterid:" + selectVideo.getReplaceterid() + "     getTermId:" + selectVideo.getTermId()
                            + "      getDelayType:" + selectVideo.getDelayType());

                    List<TermInfo> termList = new ArrayList<TermInfo>();
                    TermInfo termInfo = new TermInfo();
                    // The close goes to the replaced terminal but uses the new stream's camera
                    // source id.
                    termInfo.setTermid(selectVideo.getReplaceterid());
                    termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                    termInfo.setCameraVideoId(selectVideo.getCameraVideoId());
                    termList.add(termInfo);
                    requestSelectVideo(termList);
                    // Clearing replaceterid makes a second call for the same stream do nothing.
                    selectVideo.setReplaceterid(0);
                    // Only the first matching entry is handled.
                    break;
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so a failed lookup leaves the selection
            // unchanged.
            StringUtil.Exceptionex(TAG, "***closeDelayVideo***Exception***", e);
        }

    }

    /**
     * 打开选流list
     *
     * @param memberInfos
     * @param cuPage
     */
    @Override
    public void openGrallyVideoList(List<MemberInfo> memberInfos, int cuPage) {
        // Pages a member list three per page: streams on earlier pages are closed, the current
        // page's small streams are opened, and later pages are closed.
        try {
            log.E("openPageVideoList.............");
            if (memberInfos == null) {
                return;
            }
            List<TermInfo> termList = new ArrayList<TermInfo>();


            int memberInfosCount = memberInfos.size();

            // Pages 0 and 1 send nothing, so members are paged starting at page 2.
            if (cuPage <= 1) {
                return;
            }
            // Fixed page size for this scene.
            int grallerySceneVideoCount = 3;
            // Page 2 starts at index 0. For example, cuPage 3 gives cuPageIndex 3 and end index 6.
            int cuPageIndex = (cuPage - 2) * grallerySceneVideoCount;
            int currPageEndInex = cuPageIndex + grallerySceneVideoCount;

            // On page 2 there are no earlier members, so the loop is skipped.
            if (cuPageIndex != 0 && cuPageIndex > 0) {
                for (int i = 0; i < cuPageIndex; i++) {
                    if (i < memberInfosCount) {
                        MemberInfo memberInfo = memberInfos.get(i);
                        // A member is closed only if it has a live open selection, so members that
                        // were never opened get no close entry.
                        if (memberInfo != null && isCheckSelectVideoOpen(memberInfo.getTermid(), memberInfo.getCameraVideoId()) != null) {
                            log.E("openPageVideoList.....\u5173\u95ed\u6d41\uff08\u4e4b\u524d\u9875\uff09........getTermid:" + memberInfo.getTermid() + "    getCameraVideoId:" + memberInfo.getCameraVideoId());
                            TermInfo termInfo = new TermInfo();

                            termInfo.setTermid(memberInfo.getTermid());
                            termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                            termInfo.setCameraVideoId(memberInfo.getCameraVideoId());
                            termList.add(termInfo);
                        }

                    }
                }
            }

            // Opens indexes cuPageIndex up to end - 1, stopping early on a short list. For
            // example, 5 members on page 3 opens only indexes 3 and 4.
            for (int i = cuPageIndex; i < memberInfosCount && i < currPageEndInex; i++) {
                MemberInfo memberInfo = memberInfos.get(i);
                // The local terminal's entry is skipped and is never opened.
                if (memberInfo != null && memberInfo.getTermid() != meetVideoModel.getCurrentTermId()) {
                    // Camera state comes from the member's own device info, not from the term id
                    // lookup used elsewhere.
                    boolean isCameraOn = meetVideoModel.getIsCamera_on(memberInfo.getDevinfos(), memberInfo.getCameraVideoId());
                    log.E("openPageVideoList........\u6253\u5f00\u6d41\uff08\u5f53\u524d\u9875\uff09......getTermid:" + memberInfo.getTermid() + "     getCameraVideoId:" + memberInfo.getCameraVideoId() + "     isIscamera_on:" + isCameraOn);
                    if (isCameraOn) {
                        if (!isSelectVideo(isCheckVideoOpen(memberInfo.getTermid(), memberInfo.getCameraVideoId(), BaseConfiguration.selectVideoType.videoSmallType))) {
                            log.E("openPageVideoList.....\u6253\u5f00\u6d41\uff08\u5f53\u524d\u9875\uff09........getTermid:" + memberInfo.getTermid() + "    getCameraVideoId:" + memberInfo.getCameraVideoId());
                            TermInfo termInfo = new TermInfo();

                            termInfo.setTermid(memberInfo.getTermid());
                            termInfo.setVideoType(BaseConfiguration.selectVideoType.videoSmallType);

                            termInfo.setCameraVideoId(memberInfo.getCameraVideoId());
                            termList.add(termInfo);
                        }

                    }
                }
            }


            // Members after the current page are closed, so only the visible page keeps small
            // streams.
            if (currPageEndInex < memberInfosCount) {
                for (int i = currPageEndInex; i < memberInfosCount; i++) {
                    MemberInfo memberInfo = memberInfos.get(i);
                    if (memberInfo != null && isCheckSelectVideoOpen(memberInfo.getTermid(), memberInfo.getCameraVideoId()) != null) {
                        log.E("openPageVideoList.....\u5173\u95ed\u6d41\uff08\u975e\u6700\u540e\u4e00\u9875\uff09........getTermid:" + memberInfo.getTermid() + "    getCameraVideoId:" + memberInfo.getCameraVideoId());
                        TermInfo termInfo = new TermInfo();

                        termInfo.setTermid(memberInfo.getTermid());
                        termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                        termInfo.setCameraVideoId(memberInfo.getCameraVideoId());
                        termList.add(termInfo);


                    }

                }
            }

            // Closes for earlier pages, opens for this page and closes for later pages all go out
            // in one request.
            requestSelectVideo(termList);

            log.E("openPageVideoList.............end");
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***openPageVideoList***NullPointerException", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "***openPageVideoList***IndexOutOfBoundsException", e);
        }

    }

    /**
     * Closes one stream. selectVideoType picks how the current selection is looked up, and
     * closeAllType is the video type actually sent.
     */
    @Override
    public void closeSelectVideo(int termId, int srcId, int selectVideoType, int closeAllType) {
        // Term 0 is ignored.
        if (termId == 0) {
            return;
        }

        log.E("closeSelectVideo....\u5173\u95ed\u6d41termId:" + termId + "    srcid:" + srcId + "  selectVideoType:" + selectVideoType + "    closeVideoType:" + closeAllType);
        // A closeType lookup matches any open big or small entry of this term and source, or one
        // with delayType 1.
        if (BaseConfiguration.selectVideoType.closeType == selectVideoType) {

            SelectVideo selectVideo = isCheckSelectVideoOpen(termId, srcId);
            if (selectVideo != null) {
                log.E("closeSelectVideo...\u5173\u95ed\u9009\u6d41:" + termId + "    srcid:" + srcId);
                List<TermInfo> termList = new ArrayList<TermInfo>();
                TermInfo termInfo = new TermInfo();
                termInfo.setTermid(termId);
                // The caller's closeAllType is sent as the type, not closeType itself.
                termInfo.setVideoType(closeAllType);
                termInfo.setCameraVideoId(srcId);
                termList.add(termInfo);
                requestSelectVideo(termList);

            }
        } else if (BaseConfiguration.selectVideoType.selectShareVideoType == selectVideoType) {
            // Share streams are found by term and type only; the source id plays no part.
            if (isCheckShareOpen(termId, selectVideoType)) {

                log.I("closeSelectVideo......\u5173\u95ed\u5171\u4eab\u6d41..termId:" + termId);
                List<TermInfo> termList = new ArrayList<TermInfo>();
                TermInfo termInfo = new TermInfo();
                termInfo.setTermid(termId);
                termInfo.setVideoType(closeAllType);
                termList.add(termInfo);
                // For the local terminal no share request is sent.
                if (termId != meetVideoModel.getCurrentTermId()) {
                    requestSelectShareVideo(termList);
                } else {
                    log.E("closeSelectVideo....\u5173\u95ed\u5171\u4eab\u6d41...sdk\u4e3b\u52a8\u5173\u95ed");
                }


            }
        } else {
            // Other types need an exact type match, or delayType 1, for the given term and source.
            SelectVideo selectVideo = isCheckVideoOpen(termId, srcId, selectVideoType);
            if (selectVideo != null) {
                log.E("closeSelectVideo...\u5173\u95ed\u6d41termId:" + termId + "    srcid:" + srcId);
                List<TermInfo> termList = new ArrayList<TermInfo>();
                TermInfo termInfo = new TermInfo();
                termInfo.setTermid(termId);
                termInfo.setVideoType(closeAllType);
                termInfo.setCameraVideoId(srcId);
                termList.add(termInfo);
                requestSelectVideo(termList);
            }
        }
    }

    /**
     * 打开选流
     *
     * @param termId
     * @param srcId
     * @param selectVideoType
     */
    @Override
    public void openSelectVideo(int termId, int srcId, int selectVideoType) {
        // Term 0 is ignored, but unlike the paging and close-other methods, the local terminal is
        // not filtered here.
        if (termId == 0) {
            return;
        }

        PubLogUtil.writeToFile(TAG, "openSelectVideo.....\u9009\u770b\u6d41...termId:" + termId + "   srcid:" + srcId + "  selectVideoType:" + selectVideoType);
        // Share streams are opened without any camera-state check and are sent through the share
        // list.
        if (BaseConfiguration.selectVideoType.selectShareVideoType == selectVideoType) {


            // Skipped when the share list already holds this term with this type.
            if (!isCheckShareOpen(termId, selectVideoType)) {
                PubLogUtil.writeToFile(TAG, "openSelectVideo.....\u9009\u770b\u5171\u4eab\u6d41...termId:" + termId);
                List<TermInfo> termList = new ArrayList<TermInfo>();
                TermInfo termInfo = new TermInfo();
                termInfo.setTermid(termId);
                termInfo.setVideoType(selectVideoType);
                termInfo.setCameraVideoId(srcId);
                termList.add(termInfo);
                requestSelectShareVideo(termList);

            }

        } else {
            // Camera streams need the remote camera to be on.
            boolean isIscamera_on = meetVideoModel.getIsCamera_on(termId, srcId);
            PubLogUtil.writeToFile(TAG, "openSelectVideo.....\u9009\u770b\u6d41...termId:" + termId + "   srcid:" + srcId + "  isIscamera_on:" + isIscamera_on);
            if (isIscamera_on) {

                // isSelectVideo returns false for a missing entry, and for a closed entry whose
                // delay flag is 1, so only those cases send an open.
                if (!isSelectVideo(isCheckVideoOpen(termId, srcId, selectVideoType))) {
                    PubLogUtil.writeToFile(TAG, "openSelectVideo......\u6253\u5f00\u9009\u6d41termId:" + termId + "    srcid:" + srcId + "  \u76f8\u673a\u7684\u72b6\u6001isIscamera_on:" + isIscamera_on);
                    List<TermInfo> termList = new ArrayList<TermInfo>();
                    TermInfo termInfo = new TermInfo();
                    termInfo.setTermid(termId);
                    termInfo.setVideoType(selectVideoType);
                    termInfo.setCameraVideoId(srcId);
                    termList.add(termInfo);
                    requestSelectVideo(termList);
                }

            }
        }
    }


    /**
     * Returns the first live camera selection of this term and source, whatever its big or small
     * type, or null.
     */
    @Override
    public SelectVideo isCheckSelectVideoOpen(int termId, int srcId) {
        List<SelectVideo> selectVideoList = meetVideoModel.getSelectVideoList();
        if (selectVideoList == null) {
            return null;
        }
        SelectVideo selectVideoItem = null;
        for (SelectVideo selectVideo : selectVideoList) {
            // Entries with delayType 1 match even when their video type is closeType.
            if (selectVideo != null && selectVideo.getTermId() == termId && selectVideo.getCameraVideoId() == srcId
                    && (selectVideo.getVideoType() == BaseConfiguration.selectVideoType.videoBigType
                    || selectVideo.getVideoType() == BaseConfiguration.selectVideoType.videoSmallType || selectVideo.getVideoType() == BaseConfiguration.selectVideoType.shareOrVideoSmallType
                    || selectVideo.getDelayType() == 1)) {
                selectVideoItem = selectVideo;
                // The first match wins; duplicates later in the list are ignored.
                break;
            }
        }

        return selectVideoItem;
    }

    /**
     * Resets both shared models; any exception is printed and dropped, so a failure in
     * meetVideoModel.clear also skips videoSenceModel.clear.
     */
    @Override
    public void clear() {
        try {
            meetVideoModel.clear();
            videoSenceModel.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Single path for camera requests: nothing is sent in an audio meeting or for an empty list.
     */
    private void requestSelectVideo(List<TermInfo> termList) {
        if (meetVideoModel.isAudioMeet()) {
            return;
        }

        if (termList != null && termList.size() > 0) {
            log.E("\u3002\u3002requestSelectRemoteVideo......\u51c6\u5907\u9009\u6d41");
            // The request is sent first and then recorded, so the model's list reflects what was
            // asked for, not what the remote side confirmed.
            meetVideoModel.requestSelectRemoteVideo(termList);
            meetVideoModel.setSelectVideoList(termList);
            log.E("\u3002\u3002requestSelectRemoteVideo......\u9009\u6d41...end");
        }
    }

    /**
     * Share requests use the same model call as camera requests but are recorded in the share
     * list; there is no audio-meeting check.
     */
    private void requestSelectShareVideo(List<TermInfo> termList) {
        if (termList != null && termList.size() > 0) {
            log.E("\u3002\u3002requestSelectShareVideo......\u51c6\u5907\u9009\u5171\u4eab\u6d41");
            meetVideoModel.requestSelectRemoteVideo(termList);
            meetVideoModel.setSelectShareList(termList);
            log.E("\u3002\u3002requestSelectShareVideo......\u9009\u5171\u4eab\u6d41...end");

        }
    }

    /**
     * True when the share list has an entry with this term and exactly this video type. A null
     * list counts as not open.
     */
    private boolean isCheckShareOpen(int termId, int selectVideoType) {
        List<TermInfo> SelectShareList = meetVideoModel.getSelectShareList();
        if (SelectShareList == null) {
            return false;
        }
        boolean isExist = false;
        for (TermInfo info : SelectShareList) {
            if (info != null && info.getTermid() == termId && info.getVideoType() == selectVideoType) {
                isExist = true;
                break;
            }
        }

        return isExist;
    }

    /**
     * Finds the first recorded entry for this term and source whose type equals selectVideoType,
     * or whose delayType is 1, whatever its type.
     */
    private SelectVideo isCheckVideoOpen(int termId, int srcId, int selectVideoType) {
        List<SelectVideo> selectVideoList = meetVideoModel.getSelectVideoList();
        if (selectVideoList == null) {
            return null;
        }
        SelectVideo selectVideoItem = null;
        for (SelectVideo selectVideo : selectVideoList) {
            if (selectVideo != null && selectVideo.getTermId() == termId && selectVideo.getCameraVideoId() == srcId && (selectVideo.getVideoType() == selectVideoType || selectVideo.getDelayType() == 1)) {
                selectVideoItem = selectVideo;
                break;
            }
        }
        return selectVideoItem;
    }

    /**
     * Decides whether a found entry still counts as selected.
     */
    private boolean isSelectVideo(SelectVideo selectVideo) {
        if (selectVideo == null) {
            return false;
        }
        // Any non-close type counts as selected.
        if (selectVideo.getVideoType() != BaseConfiguration.selectVideoType.closeType) {
            return true;
        }
        // A closed entry still counts as selected unless its delay flag is 1. So closeType with
        // delayType 0 returns true, and closeType with delayType 1 returns false.
        if (selectVideo.getDelayType() != 1) {
            return true;
        }
        return false;
    }

    /**
     * Share-mode variant: opens a small stream and a share stream in one request and closes other
     * camera selections. There is no remoteTermId, so only the selected terminal's matching source
     * survives.
     */
    @Override
    public void openLowRemoteAndShareVideoCloseOtherVideo(int selsectTermId, int selectSrcId, int dualTermId) {
        try {
            PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo.....\u5171\u4eab\u6a21\u5f0f\u4e0b\u9009\u5c0f\u6d41\u548c\u5171\u4eab\u6d41......termId:" + selsectTermId + "  srcid:" + selectSrcId + "   duotermId:" + dualTermId);

            List<TermInfo> smallTermList = new ArrayList<TermInfo>();
            List<TermInfo> shareTermList = new ArrayList<TermInfo>();
            // No share-mode flag here; only the local terminal and term 0 are excluded.
            if (selsectTermId != meetVideoModel.getCurrentTermId()
                    && selsectTermId != 0) {

                boolean isIscamera_on = meetVideoModel.getIsCamera_on(selsectTermId, selectSrcId);
                PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo.....\u5171\u4eab\u6a21\u5f0f\u4e0b\u9009\u5c0f\u6d41\u548c\u5171\u4eab\u6d41......termId:" + selsectTermId + "   srcid:" + selectSrcId + "  isIscamera_on=" + isIscamera_on);
                if (isIscamera_on) {
                    // Always uses videoSmallType, even on box platforms, unlike
                    // openLowRemoteCloseOtherVideo.
                    if (!isSelectVideo(isCheckVideoOpen(selsectTermId, selectSrcId, BaseConfiguration.selectVideoType.videoSmallType))) {
                        TermInfo termInfo = new TermInfo();
                        termInfo.setTermid(selsectTermId);
                        termInfo.setVideoType(BaseConfiguration.selectVideoType.videoSmallType);
                        termInfo.setCameraVideoId(selectSrcId);
                        smallTermList.add(termInfo);
                    } else {
                        PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo.....\u5171\u4eab\u6a21\u5f0f\u4e0b\u5df2\u7ecf\u9009\u8fc7\u5c0f\u6d41\u548c\u5171\u4eab\u6d41\u4e86......termId:" + selsectTermId + "   srcid:" + selectSrcId);
                    }
                }

            }


            // The share stream opens only for a remote, nonzero dual terminal that is not already
            // in the share list with selectShareVideoType.
            if (dualTermId != meetVideoModel.getCurrentTermId() && dualTermId != 0) {
                if (!isCheckShareOpen(dualTermId, BaseConfiguration.selectVideoType.selectShareVideoType)) {
                    PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo.....\u9009\u770b\u5171\u4eab\u6d41...duotermId:" + dualTermId);
                    TermInfo termInfo = new TermInfo();
                    termInfo.setTermid(dualTermId);
                    termInfo.setVideoType(BaseConfiguration.selectVideoType.selectShareVideoType);
                    // Share entries carry source id 0.
                    termInfo.setCameraVideoId(0);
                    shareTermList.add(termInfo);

                } else {
                    PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo.....\u5df2\u7ecf\u9009\u770b\u8fc7\u4e86\u5171\u4eab\u6d41...duotermId:" + dualTermId);
                }

            }


            // Same close rule as the big-stream variant, minus the remote-terminal exemption:
            // every other terminal is closed, and the selected terminal keeps only selectSrcId.
            List<SelectVideo> selectVideoList = meetVideoModel.getSelectVideoList();
            if (selectVideoList != null) {
                int listSize = selectVideoList.size();
                for (int i = 0; i < listSize; i++) {
                    SelectVideo selectVideo = selectVideoList.get(i);
                    if (selsectTermId == selectVideo.getTermId()) {

                        if (selsectTermId == selectVideo.getTermId() && selectVideo.getCameraVideoId() != selectSrcId) {
                            TermInfo termInfo = new TermInfo();
                            termInfo.setTermid(selectVideo.getTermId());
                            termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                            termInfo.setCameraVideoId(selectVideo.getCameraVideoId());
                            PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo...\u5173\u95ed\u5176\u4ed6\u9009\u6d41:\u4e0d\u540csrcid......getTermId:" + selectVideo.getTermId() + "   getCameraVideoId: " + selectVideo.getCameraVideoId());
                            smallTermList.add(termInfo);
                        }

                    } else {
                        TermInfo termInfo = new TermInfo();
                        termInfo.setTermid(selectVideo.getTermId());
                        termInfo.setVideoType(BaseConfiguration.selectVideoType.closeType);
                        termInfo.setCameraVideoId(selectVideo.getCameraVideoId());
                        PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo...\u5173\u95ed\u5176\u4ed6\u9009\u6d41:\u4e0d\u540cTermId......getTermId:" + selectVideo.getTermId() + "    getCameraVideoId:" + selectVideo.getCameraVideoId());
                        smallTermList.add(termInfo);
                    }
                }
            }


            // Camera entries are recorded only outside an audio meeting, but they still travel in
            // the combined request below.
            if (!meetVideoModel.isAudioMeet() && smallTermList.size() > 0) {
                PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo......\u51c6\u5907\u9009\u6d41...");
                meetVideoModel.setSelectVideoList(smallTermList);
            }
            // Share entries are recorded in the share list.
            if (shareTermList.size() > 0) {
                PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo......\u51c6\u5907\u9009\u5171\u4eab\u6d41...");
                meetVideoModel.setSelectShareList(shareTermList);
            }
            // Both lists are merged so the model receives one request, with camera entries first
            // and share entries last.
            smallTermList.addAll(shareTermList);
            if (smallTermList.size() > 0) {
                PubLogUtil.writeToFile(TAG, "openLowRemoteAndShareVideoCloseOtherVideo......sdk\u9009\u6d41.........." + System.currentTimeMillis() + "   size:" + smallTermList.size() + "   termList:" + GsonUtil.gsonString(smallTermList));
                // Sent directly rather than through the request helpers, because those would
                // record each list and send it separately.
                meetVideoModel.requestSelectRemoteVideo(smallTermList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置当前选流
     *
     * @param terminalId
     * @param remoteInfo
     */
    @Override
    public void resetCurrentSelectVideo(int terminalId, SRSourceInfo remoteInfo) {
        // A zero terminal or a missing source leaves both lists untouched.
        if (terminalId == 0 || remoteInfo == null) {
            return;
        }
        try {

            List<SelectVideo> selectVideoList = meetVideoModel.getSelectVideoList();
            if (selectVideoList != null) {
                for (SelectVideo selectVideo : selectVideoList) {
                    // Uses the same match as isCheckSelectVideoOpen, so the entry removed is
                    // exactly the one that would block a new open.
                    if (selectVideo != null && selectVideo.getTermId() == terminalId && selectVideo.getCameraVideoId() == remoteInfo.getSrcid()
                            && (selectVideo.getVideoType() == BaseConfiguration.selectVideoType.videoBigType
                            || selectVideo.getVideoType() == BaseConfiguration.selectVideoType.videoSmallType || selectVideo.getVideoType() == BaseConfiguration.selectVideoType.shareOrVideoSmallType
                            || selectVideo.getDelayType() == 1)) {
                        log.E("selectVideo....\u540c\u540d\u7ec8\u7aef....\u5df2\u7ecf\u9009\u8fc7\u8be5\u89c6\u9891\u6d41...getTermId:" + selectVideo.getTermId() + " termId: " + terminalId);
                        // Removes the recorded entry without sending a close, so a later open call
                        // for the same stream is no longer suppressed. Breaking at once avoids the
                        // ConcurrentModificationException the for-each iterator would throw.
                        selectVideoList.remove(selectVideo);
                        break;
                    }

                }

            }


            // The share selection of the same terminal is forgotten the same way, matched by term
            // and selectShareVideoType only.
            List<TermInfo> selectShareList = meetVideoModel.getSelectShareList();
            if (selectShareList != null) {
                for (TermInfo termInfo : selectShareList) {
                    if (termInfo != null
                            && termInfo.getTermid() == terminalId
                            && termInfo.getVideoType() == BaseConfiguration.selectVideoType.selectShareVideoType) {
                        log.E("selectVideo....\u540c\u540d\u7ec8\u7aef....\u5df2\u7ecf\u9009\u8fc7\u8be5\u5171\u4eab\u6d41...getTermId:" + termInfo.getTermid());
                        // Only the first matching share entry is removed, and the loop stops for
                        // the same iterator reason.
                        selectShareList.remove(termInfo);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
