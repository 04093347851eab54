/*
 * Describes how video from one sender, given as termid and videoid, is forwarded. trans_options
 * holds one RTranNetScreenOptionsExtender per target IP and video type.
 * RSelectStreamOptionsExtender keeps lists of these objects.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream;

import java.io.Serializable;
import java.util.List;

public class RSDKTransOptionsExtender implements Serializable {

    /**
     * 发送终端号
     */
    private int termid;

    /**
     * 发送通道号
     */
    private int videoid;

    /**
     *转发信息
     */
    private List<RTranNetScreenOptionsExtender> trans_options;


    public RSDKTransOptionsExtender() {
        super();
    }

    /**
     * Keeps the list reference as passed, so the caller and this object share it. Java
     * serialization of this object also needs that list implementation to be serializable.
     */
    public RSDKTransOptionsExtender(int termid, int videoid,
                                    List<RTranNetScreenOptionsExtender> trans_options) {
        super();
        this.termid = termid;
        this.videoid = videoid;
        this.trans_options = trans_options;
    }

    public int getTermid() {
        return termid;
    }

    public void setTermid(int termid) {
        this.termid = termid;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    public List<RTranNetScreenOptionsExtender> getTrans_options() {
        return trans_options;
    }

    public void setTrans_options(List<RTranNetScreenOptionsExtender> trans_options) {
        this.trans_options = trans_options;
    }

    @Override
    public String toString() {
        return "RSDKTransOptionsExtender{" +
                "termid=" + termid +
                ", videoid=" + videoid +
                ", trans_options=" + trans_options +
                '}';
    }
}
