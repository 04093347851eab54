/*
 * Plain holder for one heartbeat exchanged between server and device, carrying identity fields
 * plus CPU, memory and bandwidth load readings. Every field, including the numeric readings, is
 * kept as a String, so formatting and parsing belong to whoever fills or reads it. It can be built
 * empty and filled through setters, or in one call through the twelve-argument constructor. Being
 * Serializable, its serialized form follows the field names and types, so renaming a field such as
 * upstreambandwith changes that form.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.heartheat;

import java.io.Serializable;

/**
 * 服务器和设备端之间, 心跳通讯
 */
public class PushServerHeartBeat implements Serializable {
    // op 操作语义
    private String op;
    // userid
    private String userid;
    // 客户端类型
    private String clienttype;
    // 企业id
    private String compid;
    // terip
    private String terip;
    // 心跳
    private String heartbeat;
    // cpu占用率
    private String cpuusage;
    // 内存占用率
    private String memusage;
    // 上行带宽占用
    private String upstreambandwith;
    // 下行带宽占用
    private String downstreambandwith;
    // 设备版本
    private String version;
    // 设备唯一标识
    private String mac;

    public PushServerHeartBeat() {
    }

    /**
     * All twelve parameters are Strings taken by position in the same order as the fields are
     * declared, so the compiler cannot catch two swapped arguments such as cpuusage and memusage.
     */
    public PushServerHeartBeat(String op, String userid, String clienttype,
                               String compid, String terip, String heartbeat, String cpuusage, String memusage,
                               String upstreambandwith, String downstreambandwith, String version, String mac) {
        this.op = op;
        this.userid = userid;
        this.clienttype = clienttype;
        this.compid = compid;
        this.terip = terip;
        this.heartbeat = heartbeat;
        this.cpuusage = cpuusage;
        this.memusage = memusage;
        this.upstreambandwith = upstreambandwith;
        this.downstreambandwith = downstreambandwith;
        this.version = version;
        this.mac = mac;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getClienttype() {
        return clienttype;
    }

    public void setClienttype(String clienttype) {
        this.clienttype = clienttype;
    }

    public String getCompid() {
        return compid;
    }

    public void setCompid(String compid) {
        this.compid = compid;
    }

    public String getTerip() {
        return terip;
    }

    public void setTerip(String terip) {
        this.terip = terip;
    }

    public String getHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(String heartbeat) {
        this.heartbeat = heartbeat;
    }

    public String getCpuusage() {
        return cpuusage;
    }

    /**
     * Setters store the value as given, with no range check or trimming; a usage reading outside
     * any expected range is kept unchanged.
     */
    public void setCpuusage(String cpuusage) {
        this.cpuusage = cpuusage;
    }

    public String getMemusage() {
        return memusage;
    }

    public void setMemusage(String memusage) {
        this.memusage = memusage;
    }

    public String getUpstreambandwith() {
        return upstreambandwith;
    }

    public void setUpstreambandwith(String upstreambandwith) {
        this.upstreambandwith = upstreambandwith;
    }

    public String getDownstreambandwith() {
        return downstreambandwith;
    }

    public void setDownstreambandwith(String downstreambandwith) {
        this.downstreambandwith = downstreambandwith;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so an empty field prints as '' and a null field
        // prints as 'null', which looks the same as the text null.
        return "PushServerHeartBeat{" +
                "op='" + op + '\'' +
                ", userid='" + userid + '\'' +
                ", clienttype='" + clienttype + '\'' +
                ", compid='" + compid + '\'' +
                ", terip='" + terip + '\'' +
                ", heartbeat='" + heartbeat + '\'' +
                ", cpuusage='" + cpuusage + '\'' +
                ", memusage='" + memusage + '\'' +
                ", upstreambandwith='" + upstreambandwith + '\'' +
                ", downstreambandwith='" + downstreambandwith + '\'' +
                ", version='" + version + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}
