/*
 * Bundles the stream selections for one screen, identified by uid and ip, in ext_params. It also
 * holds two lists of forwarding descriptions, trans_params and all_trans, whose elements are both
 * RSDKTransOptionsExtender. The class only stores and returns these values; the code that fills it
 * decides which entries go into trans_params and which into all_trans.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream;

import java.io.Serializable;
import java.util.List;

public class RSelectStreamOptionsExtender implements Serializable {

    /**
     * 显示器唯一id
     */
    private int uid;
    /**
     * 显示器唯一标识
     */
    private String ip;
    /**
     * 关联的多个RSelectOptionsExtender实体
     */
    private List<RSelectOptionsExtender> ext_params;

    /**
     * 关联的多个RSDKTransOptionsExtender实体
     */
    private List<RSDKTransOptionsExtender> trans_params;

    /**
     * Has the same element type as trans_params, but is a separate list that is set only through
     * the constructor or setAll_trans.
     */
    private List<RSDKTransOptionsExtender> all_trans;


    public RSelectStreamOptionsExtender() {
        super();
    }

    /**
     * Stores the lists by reference without copying them, so later changes made by the caller show
     * here. A null list stays null and toString prints it as null.
     */
    public RSelectStreamOptionsExtender(int uid, String ip, List<RSelectOptionsExtender> ext_params,
                                        List<RSDKTransOptionsExtender> trans_params, List<RSDKTransOptionsExtender> all_trans) {
        super();
        this.uid = uid;
        this.ip = ip;
        this.ext_params = ext_params;
        this.trans_params = trans_params;
        this.all_trans = all_trans;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public List<RSelectOptionsExtender> getExt_params() {
        return ext_params;
    }

    public void setExt_params(List<RSelectOptionsExtender> ext_params) {
        this.ext_params = ext_params;
    }

    public List<RSDKTransOptionsExtender> getTrans_params() {
        return trans_params;
    }

    public void setTrans_params(List<RSDKTransOptionsExtender> trans_params) {
        this.trans_params = trans_params;
    }

    public List<RSDKTransOptionsExtender> getAll_trans() {
        return all_trans;
    }

    public void setAll_trans(List<RSDKTransOptionsExtender> all_trans) {
        this.all_trans = all_trans;
    }

    @Override
    public String toString() {
        return "RSelectStreamOptionsExtender{" +
                "uid=" + uid +
                ", ip='" + ip + '\'' +
                ", ext_params=" + ext_params +
                ", trans_params=" + trans_params +
                ", all_trans=" + all_trans +
                '}';
    }
}
