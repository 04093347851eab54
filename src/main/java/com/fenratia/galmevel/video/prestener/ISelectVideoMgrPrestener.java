/*
 * Declares control over which remote videos are open and at what size. It can open one stream,
 * open a high or low stream while closing the others, open a gallery list, and close one, delayed
 * or all.
 */
package com.fenratia.galmevel.video.prestener;

import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SelectVideo;

import java.util.List;

import org.fenratia.galmevel.entry.SRSourceInfo;

public interface ISelectVideoMgrPrestener {

    void closeSelectVideo(int oldId, int width, int height, int mode);

    /**
     * Unlike the other open calls, this one returns a boolean. It takes both the new and the
     * previous terminal id.
     */
    boolean openAndDelayHighRemoteVideo(int termId, int oldId, int width, int height, boolean isPreview);

    void closeSelectAll();

    void clear();

    void openSelectVideo(int termId, int width, int height);

    void openLowRemoteCloseOtherVideo(int termId,int width, int height, boolean isPreviw);

    void openHighRemoteCloseOtherVideo(int termId,int width, int height, boolean isCloseRemote);

    void openLowRemoteAndShareVideoCloseOtherVideo(int termId,int width, int height);

    void openGrallyVideoList(List<MemberInfo> list,int mode);

    void resetCurrentSelectVideo(int position, SRSourceInfo srSourceInfo);

    /**
     * Checks for an open selected video at the given width and height and returns the match as a
     * SelectVideo.
     */
    SelectVideo isCheckSelectVideoOpen(int width, int height);

    void closeDelayVideo(int old, int mode);


}
