/*
 * Selects the video of one sending terminal, given as a termid and videoid pair, together with a
 * video type, a delay flag and a second pair in replaceid. Both pairs are
 * RTermVideoOptionsExtender objects, and RSelectStreamOptionsExtender keeps a list of these
 * selections.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream;

import java.io.Serializable;

public class RSelectOptionsExtender implements Serializable {

    /**
     * 发送端
     */
    private RTermVideoOptionsExtender termsrcid;
    /**
     * 视频类型 0主流，1 辅流
     */
    private int videotype;
    /**
     * 是否有延迟
     */
    private boolean isDelay;

    private RTermVideoOptionsExtender replaceid;


    public RSelectOptionsExtender() {
        super();
    }

    /**
     * Arguments go in field order and nothing is validated, so any int may be passed as videotype
     * and either pair may be null.
     */
    public RSelectOptionsExtender(RTermVideoOptionsExtender termsrcid, int videotype, boolean isDelay,
                                  RTermVideoOptionsExtender replaceid) {
        super();
        this.termsrcid = termsrcid;
        this.videotype = videotype;
        this.isDelay = isDelay;
        this.replaceid = replaceid;
    }

    public RTermVideoOptionsExtender getTermsrcid() {
        return termsrcid;
    }

    public void setTermsrcid(RTermVideoOptionsExtender termsrcid) {
        this.termsrcid = termsrcid;
    }

    public int getVideotype() {
        return videotype;
    }

    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }

    /**
     * The accessors follow the boolean bean pattern, so bean-style tools see a property named
     * delay, while the field and toString use isDelay.
     */
    public boolean isDelay() {
        return isDelay;
    }

    public void setDelay(boolean delay) {
        isDelay = delay;
    }

    public RTermVideoOptionsExtender getReplaceid() {
        return replaceid;
    }

    public void setReplaceid(RTermVideoOptionsExtender replaceid) {
        this.replaceid = replaceid;
    }

    @Override
    public String toString() {
        return "RSelectOptionsExtender{" +
                "termsrcid=" + termsrcid +
                ", videotype=" + videotype +
                ", isDelay=" + isDelay +
                ", replaceid=" + replaceid +
                '}';
    }
}
