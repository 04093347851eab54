/*
 * Records one conference member. It covers role flags, mute, camera and hand-up state, online
 * status, several type codes, a chat time, the term id and name, a suid, the list of devinfos and
 * local camera markers. It is Serializable so a member can be passed as one object. It is
 * Comparable, and its natural ordering uses only the order field, so sorting a list of members
 * arranges them by that number. Accessors are plain and do not check or link related fields.
 */
package com.fenratia.galmevel.video.model.entry;

import java.io.Serializable;
import java.util.List;

import org.fenratia.galmevel.entry.SRDeviceInfo;

public class MemberInfo implements Serializable, Comparable<MemberInfo> {
    /**
     * Fixed at 1L. Java deserialization accepts older data only while this value matches, so
     * changing it makes earlier serialized members unreadable.
     */
    private static final long serialVersionUID = 1L;
    private boolean isSelf;//本终端
    private boolean isPreside = false;  //是否主持人
    private boolean isSpeaking = false;  //是否正在发言
    private boolean isShare=false;//是否共享屏幕
    /**
     * An Integer rather than an int, so it can be null, which is its default. compareTo treats
     * null as equal to every other member.
     */
    private Integer order;//排序

    /**
     * Independent of ismuted and ishandup. setState does not update those booleans, and their
     * setters do not change state, so callers keep them consistent.
     */
    private int state;//0静音,1未静音,2举手
    private boolean ismuted;//是否被静音0未被1被静音
    private boolean iscamera_on;//终端摄像头是否开启0未开启1开启
    private boolean ishandup;//是否举手0手放下1举手
    private int audioDeviceState;//1-5 与终端跟麦iocn显示状态一直
    private boolean isOnline;//终端是否在线  不为NULL时判断
    private int usertype;//用户类型
    private int specialtype;//0PC点名 1 终端自带用用户
    private boolean isRead;//是否已读
    private int deviceType;//设备类型
    private String chatTime;//终端聊天记录时间
    private int termType;//会场跟个人图像
    private int termid;//会场id
    private String tername;//会场跟个人名称
    private int suid;//视像源id
    /**
     * Public and also reachable through accessors. For serialization to succeed, the List
     * implementation and each SRDeviceInfo in it must be serializable.
     */
    public List<SRDeviceInfo> devinfos;//会场跟个人的所有视像源及标注信息
    /**
     * Starts at 0 until setCameraVideoId is called.
     */
    private int cameraVideoId = 0;//是否附加本地摄像头
    private boolean isCameraDevice = false;//是否本地摄像头
    private int producttype;//产品类型
    private int fromtype;//客户端类型
    private int std_termtype;//接入设备标识(同分中心有效)

    public MemberInfo() {
    }
    public int getTermid() {
        return termid;
    }

    public void setTermid(int termid) {
        this.termid = termid;
    }

    public String getTername() {
        return tername;
    }

    public void setTername(String tername) {
        this.tername = tername;
    }


    public boolean isIsmuted() {
        return ismuted;
    }

    public void setIsmuted(boolean ismuted) {
        this.ismuted = ismuted;
    }

    public boolean isIscamera_on() {
        return iscamera_on;
    }

    public void setIscamera_on(boolean iscamera_on) {
        this.iscamera_on = iscamera_on;
    }

    public boolean isIshandup() {
        return ishandup;
    }

    public void setIshandup(boolean ishandup) {
        this.ishandup = ishandup;
    }

    public boolean isPreside() {
        return isPreside;
    }

    public void setPreside(boolean preside) {
        isPreside = preside;
    }

    public boolean isSpeaking() {
        return isSpeaking;
    }

    public void setSpeaking(boolean speaking) {
        isSpeaking = speaking;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public int getSuid() {
        return suid;
    }

    public void setSuid(int suid) {
        this.suid = suid;
    }

    /**
     * Compares by order alone. For example, orders 2 and 5 give a negative result, so a sort puts
     * the member with order 2 first. If either order is null the result is 0, so that member
     * counts as equal to all others, and its position after sorting comes from the input order.
     */
    @Override
    public int compareTo(MemberInfo memberInfo) {
        // A null argument returns 0 rather than throwing.
        if (memberInfo != null) {
            if ( getOrder() == null) {
                return 0;
            } else if ( memberInfo.getOrder() == null) {
                return 0;
            } else {
                // Integer.compareTo compares numeric values, not references, so two separate
                // Integer objects holding 5 compare equal.
                return this.getOrder().compareTo(memberInfo.getOrder());
            }
        }
        return 0;
    }

    public int getAudioDeviceState() {
        return audioDeviceState;
    }

    public void setAudioDeviceState(int audioDeviceState) {
        this.audioDeviceState = audioDeviceState;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public int getSpecialtype() {
        return specialtype;
    }

    public void setSpecialtype(int specialtype) {
        this.specialtype = specialtype;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getChatTime() {
        return chatTime;
    }

    public void setChatTime(String chatTime) {
        this.chatTime = chatTime;
    }

    public int getTermType() {
        return termType;
    }

    public void setTermType(int termType) {
        this.termType = termType;
    }

    public List<SRDeviceInfo> getDevinfos() {
        return devinfos;
    }

    /**
     * Stores the caller's list reference as is, the same object the public devinfos field holds.
     */
    public void setDevinfos(List<SRDeviceInfo> devinfos) {
        this.devinfos = devinfos;
    }

    public int getCameraVideoId() {
        return cameraVideoId;
    }

    public void setCameraVideoId(int cameraVideoId) {
        this.cameraVideoId = cameraVideoId;
    }

    public boolean isCameraDevice() {
        return isCameraDevice;
    }

    public void setCameraDevice(boolean cameraDevice) {
        isCameraDevice = cameraDevice;
    }

    public int getProducttype() {
        return producttype;
    }

    public void setProducttype(int producttype) {
        this.producttype = producttype;

    }

    public int getFromtype() {
        return fromtype;
    }

    public void setFromtype(int fromtype) {
        this.fromtype = fromtype;

    }

    public int getStd_termtype() {
        return std_termtype;
    }

    public void setStd_termtype(int std_termtype) {
        this.std_termtype = std_termtype;
    }
}
