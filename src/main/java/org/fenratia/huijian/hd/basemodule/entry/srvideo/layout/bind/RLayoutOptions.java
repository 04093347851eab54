/*
 * Serializable description of one layout, grouped by RLayoutOptionsList. It holds a mode id and
 * style, the single ids speaker_rectid, share_rectid and lock_rectid, a list of local rect ids and
 * a list of per-rect RLayoutRectOptions. Both lists are null until set, and toString then prints
 * them as null.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind;

import java.io.Serializable;
import java.util.List;

public class RLayoutOptions implements Serializable {

    /**
     * modeid and the three single rect ids are set to 0 explicitly, and layoutstyle is 0
     * implicitly. A fresh instance therefore prints all-zero ints and null lists.
     */
    private int modeid = 0;
    private int layoutstyle;
    private int speaker_rectid = 0;
    private int share_rectid = 0;
    private int lock_rectid = 0;
    private List<Integer> local_rectids;
    private List<RLayoutRectOptions> rects;

    public RLayoutOptions() {
    }

    /**
     * The getter and setter pass the list reference through. Changes made through a returned list
     * therefore show up in this object and in its toString.
     */
    public List<Integer> getLocal_rectids() {
        return local_rectids;
    }

    public void setLocal_rectids(List<Integer> local_rectids) {
        this.local_rectids = local_rectids;
    }

    public int getModeid() {
        return modeid;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public int getLayoutstyle() {
        return layoutstyle;
    }

    public void setLayoutstyle(int layoutstyle) {
        this.layoutstyle = layoutstyle;
    }

    public int getSpeaker_rectid() {
        return speaker_rectid;
    }

    public void setSpeaker_rectid(int speaker_rectid) {
        this.speaker_rectid = speaker_rectid;
    }

    public int getShare_rectid() {
        return share_rectid;
    }

    public void setShare_rectid(int share_rectid) {
        this.share_rectid = share_rectid;
    }

    public int getLock_rectid() {
        return lock_rectid;
    }

    public void setLock_rectid(int lock_rectid) {
        this.lock_rectid = lock_rectid;
    }

    public List<RLayoutRectOptions> getRects() {
        return rects;
    }

    public void setRects(List<RLayoutRectOptions> rects) {
        this.rects = rects;
    }

    @Override
    public String toString() {
        return "RLayoutOptions{" +
                "modeid=" + modeid +
                ", layoutstyle=" + layoutstyle +
                ", speaker_rectid=" + speaker_rectid +
                ", share_rectid=" + share_rectid +
                ", lock_rectid=" + lock_rectid +
                ", local_rectids=" + local_rectids +
                ", rects=" + rects +
                '}';
    }
}
