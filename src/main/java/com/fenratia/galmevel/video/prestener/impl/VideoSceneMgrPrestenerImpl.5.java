package com.fenratia.galmevel.video.prestener.impl;

import android.os.Handler;
import android.view.View;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.model.ICameraModel;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.IVideoSenceModel;
import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.model.entry.RenderEntry;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.widget.view.IVideoSceneMgr;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;

public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    private String TAG;
    private SRLog log;
    private IVideoSenceModel videoSenceModel;
    private Handler mHandler;
    private IMeetVideoModel meetVideoModel;
    private ICameraModel cameraModel;
    private IVideoSceneMgr mControlView;
    private ScrollLayout mScrollLayout;
    @Override
    public void openOrCloseCamera(TermBean termB) {
        // A null bean is ignored, so neither the camera state nor any handler message changes.
        if(null ==  termB) {
            return ;
        }
        int termId = termB.getTermId();
        boolean isOpen = termB.isStatus();
        log.E("VideoSceneMgrPrestenerImpl...openOrCloseCamera..isOpen:" + isOpen + " termId:" + termId + " getCurrentTermId: "+meetVideoModel.getCurrentTermId());
        if (isOpen) {//打开摄像头
            //打开本地摄像头
            if (0 == termId || termId == meetVideoModel.getCurrentTermId()) {
               isOpenOrCloseLocalCamera(false);
            } else {//打开远程摄像头
                if(SRUtil.isShowBrowseScene()){
                    mHandler.sendMessage(mHandler.obtainMessage(10008, termB));
                }
                openCameraSelect(termB);
            }
        } else {////关闭摄像头
            // Every source id in the list is closed one by one; a null list closes nothing but the
            // scene updates below still run.
            if (0 != termId && termId != meetVideoModel.getCurrentTermId()) {
                //关闭视频
                List<Integer> srcids = termB.getSrcids();
                if (null != srcids) {
                    for (int i = 0; i < termB.getSrcids().size(); i++) {
                        int srcid = srcids.get(i);
                        closeRemoteVideo(termId, srcid);
                    }
                }
                if (videoSenceModel.getVideoSenceMode() == 1) {//正常情况下关闭视频要同步关闭
                    SrcidMemeber largeTermId = videoSenceModel.getLargeTermId();//大画面
                    SrcidMemeber smallTermId = videoSenceModel.getSmallTermId();//小画面

                    if (largeTermId != null && termId == largeTermId.getTermId()) {
                        log.E("VideoSceneMgrPrestenerImpl...000000....false..");
                        renderNoImageLarge(false);
                    } else if (smallTermId != null && termId == smallTermId.getTermId()) {
                        log.E("VideoSceneMgrPrestenerImpl...000000....false..");
                        renderNoImageLarge(false);
                    }

                } else if (videoSenceModel.getVideoSenceMode() == 4) {
                    SrcidMemeber watchSmallTermId = videoSenceModel.getWatchSmallTermId();//共享观众模式中的小流

                    if (watchSmallTermId != null &&  termId== watchSmallTermId.getTermId()) {
                        renderNoImageShare(false);
                    }
                }
                //更改菜单上视频状态
                if(SRUtil.isShowBrowseScene()){
                    mHandler.sendMessage(mHandler.obtainMessage(10008, termB));
                }
            } else {
                //关闭本地摄像头
                isOpenOrCloseLocalCamera(true);
            }
        }
        // This runs after both the open and the close branch, but only when the view is in gallery
        // mode and the scene mode is 2 (gallery). The message sent depends on whether the term is
        // local or remote.
        if (mControlView.isGarraySenceMode() && videoSenceModel.getVideoSenceMode() == 2) {
            if (0 == termId || termId == meetVideoModel.getCurrentTermId()) {
                mHandler.sendEmptyMessage(105);
            } else {
                mHandler.sendEmptyMessage(104);
            }
        }
    }
    private void openCameraSelect(TermBean termB) {
        if (termB == null) {
            return;
        }
        int termId = termB.getTermId();
        // Only the first source id is used. With a null or empty list the srcid stays 0, which
        // then has to match a slot's srcid of 0.
        int srcid = 0;
        List<Integer> srcids = termB.getSrcids();
        if(null != srcids && termB.getSrcids().size()>0){
             srcid =     termB.getSrcids().get(0);
        }
        log.E("openCameraSelect........termId="+termId+"    srcid:"+srcid+"  isShareOwnSenceMode : "+mControlView.isShareOwnSenceMode());
        // A stream is selected only for a remote term, outside the view's own-share mode and
        // outside scene mode 3.
        if (0 != termId && termId != meetVideoModel.getCurrentTermId() && !mControlView.isShareOwnSenceMode() && videoSenceModel.getVideoSenceMode() != 3) {
            //正常打开视频
            if (videoSenceModel.getVideoSenceMode() == 1) {
                int browsePage = mControlView.getBrowseCurrentPage();
                // The stream is re-selected only on browse page 0; on other pages it is just
                // logged.
                if(browsePage == 0){
                    log.E("openCameraSelect.....重新选看主讲人模式................");
                    SrcidMemeber largeTermId = videoSenceModel.getLargeTermId();//大画面
                    SrcidMemeber smallTermId = videoSenceModel.getSmallTermId();//小画面

                    // The large slot is checked first, so a term and source that match both slots
                    // get the big stream type.
                    if (largeTermId != null && termId == largeTermId.getTermId() && largeTermId.getSrcid() == srcid) {
                        selectRemoteVideo(termId, srcid, BaseConfiguration.selectVideoType.videoBigType);
                    } else if (smallTermId != null && termId == smallTermId.getTermId() && smallTermId.getSrcid() == srcid) {
                        selectRemoteVideo(termId, srcid, BaseConfiguration.selectVideoType.videoSmallType);
                    }
                }else {
                    log.E("openCameraSelect....主讲人浏览模式下................browsePage:"+browsePage);
                }

            } else if (videoSenceModel.getVideoSenceMode() == 2) {//画廊模式下选小流
                // getRenderEntryList() is fetched again on every pass while size is read once. If
                // the list shrinks or becomes null mid-loop, the exception is logged and the
                // selection is skipped.
                try {
                    if (mControlView.getRenderEntryList() != null) {
                        for (int i = 0, size = mControlView.getRenderEntryList().size(); i < size; i++) {
                            RenderEntry renderEntry = (RenderEntry) mControlView.getRenderEntryList().get(i);
                            if (renderEntry != null && renderEntry.getTermId() == termId && renderEntry.getSrcid() == srcid) {
                                selectRemoteVideo(termId, srcid, BaseConfiguration.selectVideoType.videoSmallType);
                                break;
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    StringUtil.Exceptionex(TAG,"***画廊模式***NullPointerException",e);
                }catch (IndexOutOfBoundsException e){
                    StringUtil.Exceptionex(TAG,"***画廊模式***IndexOutOfBoundsException",e);
                }

            } else if (videoSenceModel.getVideoSenceMode() == 4) {//共享模式下选小流
                // In share mode the small stream is re-selected only while the small video is
                // being watched and the view is on browse page 0.
                if (mControlView.isWatchSmallVideo()) {
                    int browsePage = mControlView.getBrowseCurrentPage();
                    if(browsePage == 0){
                        log.E("openCameraSelect.....重新选看共享模式小流................");
                        SrcidMemeber watchSmallTermId = videoSenceModel.getWatchSmallTermId();//共享观众模式中的小流
                        if (watchSmallTermId != null  && termId == watchSmallTermId.getTermId() && srcid == watchSmallTermId.getSrcid()) {
                            selectRemoteVideo(termId, srcid, BaseConfiguration.selectVideoType.videoSmallType);
                        }
                    }else {
                        log.E("openCameraSelect....共享浏览模式下................browsePage:"+browsePage);
                    }

                }
            }
        }
    }
    /**
     * 打开/关闭本地视频
     */
    public void isOpenOrCloseLocalCamera(boolean isOpen) {
        log.E("openOrCloseLocalCamera....更新视频的相机...localCamera: "+isOpen+" .....getOpenOrCloseCamera:"+cameraModel.getOpenOrCloseCamera());
                // The flag is stored in cameraModel before the handler message that carries the
                // same value is posted.
                cameraModel.setOpenOrCloseCamera(isOpen);
                mHandler.sendMessage(mHandler.obtainMessage(108,isOpen));
    }

    /**
     * 更新画廊模式
     */
    private void setUpdateGalleryModeSence(boolean isOpen) {
        log.E("更新画廊模式，重新选流......setUpdateGalleryModeSence...isOpen:"+isOpen);

        // The work is not done here; the flag is posted to mHandler as a boxed Boolean.
        mHandler.sendMessage(mHandler.obtainMessage(10003,isOpen));
    }

    private void setUpdateGalleryModeSenceMsg(boolean isOpen) {
        List gralleryList = meetVideoModel.getGalleryMemberList();
        // A null or empty gallery list returns early, so the stored sort order is left unchanged.
        if (gralleryList == null || gralleryList.size() <=0) {
            return;
        }
        log.E("更新画廊模式，重新选流....setUpdateGalleryModeSenceMsg......gralleryList:"+gralleryList.size()+"  isOpen:"+isOpen+"    getVideoSenceMode:"+videoSenceModel.getVideoSenceMode());
        // The sort order is always stored. Render lists are pushed only in scene mode 2, and pages
        // are opened only when isOpen is true.
        videoSenceModel.setGalleryTermIdSortList(gralleryList);
        if (videoSenceModel.getVideoSenceMode() == 2) {
            updateGalleryRenderListToHandler();//更新view 未订制的渲染
            updateGalleryMRenderListToHandler();
        }
        if(isOpen){
            openPageVideoList(gralleryList);
        }
    }

    /**
     * 移除观察者共享模式
     */
    private void removeWatchShareSence(){
        View watchShareView = mControlView.removeWatchShareSence();
        // Only a view that was actually removed from the control view is taken off the scroll
        // layout, and only then is the duo term id reset to 0.
        if(watchShareView != null && mScrollLayout != null){
            PubLogUtil.writeToFile(TAG,"移除观看者共享模式.....removeWatchShareSence");
            mScrollLayout.removeView(watchShareView);
            if( meetVideoModel.getDuoTermId() != 0){
                log.E("观看者共享模式被移出时，清除当前共享者....setDuoTermId:0");
                meetVideoModel.setDuoTermId(0);
            }
        }
    }
}
