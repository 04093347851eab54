/*
 * Declares the state of a video scene. It holds the term ids of own and watched shares, several
 * view slots (small, watch small, browse, large, large speaker), a gallery list of MemberInfo, a
 * scene mode and a screen flag. Each slot is set with a term id and a second id, and its getter
 * returns both as one SrcidMemeber.
 */
package com.fenratia.galmevel.video.model;

import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.SrcidMemeber;

import java.util.List;

public interface IVideoSenceModel {

    void clear();

    void clearModelData();

    void setOwnShareTermId(int mOwnShareTermId);

    int getOwnShareTermId();

    void setWatchShareTermId(int mWatchShareTermId);

    int getWatchShareTermId();

    /**
     * Two ints go in, but getWatchSmallTermId returns them together as a SrcidMemeber. Callers
     * read that pair back with getTermId and getSrcid.
     */
    void setWatchSmallTermId(int termId,int mWatchSmallTermId);

    SrcidMemeber getWatchSmallTermId();

    void setSmallTermId(int termId,int mSmallTermId);

    SrcidMemeber getSmallTermId();

    void setBrowseTermId(int termId, int mBrowseTermId);

    SrcidMemeber getBrowseTermId();

    /**
     * The matching getter is spelled getLargeTermId, so search for both names when changing this
     * slot.
     */
    void setLarageTermId(int termId,int mLargeTermId);

    SrcidMemeber getLargeTermId();

    List<MemberInfo> getGalleryTermIdSortList();

    void setGalleryTermIdSortList(List<MemberInfo> mGalleryTermIdSortList);

    int getVideoSenceMode();

    void setVideoSenceMode(int mVideoSenceMode);

    void setLargeSpeakId(int termId,int mlargeSpeakId);

    public SrcidMemeber getLargeSpeakId();

    /**
     * Takes a single MemberInfo, in contrast to setGalleryTermIdSortList, which replaces the whole
     * list.
     */
    void updateGalleryTermIdSortList(MemberInfo memberInfo);

    void setScreenStatus(boolean isScreen);

    boolean getScreenStatus();
}
