/*
 * Stand-in for the native video SDK's receive statistics entry (no registry serves the SDK): plain
 * data holder.
 */
package org.fenratia.galmevel.entry;

import java.util.List;

public class SRRecvStreamInfo {
    private List<RecvAudioStreamInfo> recvAudioStreamInfoList;
    private List<RecvVideoStreamInfo> recvVideoStreamInfoList;
    private RecvVideoStreamInfo recvH239StreamInfo;
    private int down_qos_kbps;
    private int network_status;

    public SRRecvStreamInfo(List<RecvAudioStreamInfo> recvAudioStreamInfoList,
                            List<RecvVideoStreamInfo> recvVideoStreamInfoList, int network_status) {
        this.recvAudioStreamInfoList = recvAudioStreamInfoList;
        this.recvVideoStreamInfoList = recvVideoStreamInfoList;
        this.network_status = network_status;
    }

    public List<RecvAudioStreamInfo> getRecvAudioStreamInfoList() {
        return recvAudioStreamInfoList;
    }

    public List<RecvVideoStreamInfo> getRecvVideoStreamInfoList() {
        return recvVideoStreamInfoList;
    }

    public RecvVideoStreamInfo getRecvH239StreamInfo() {
        return recvH239StreamInfo;
    }

    public int getDown_qos_kbps() {
        return down_qos_kbps;
    }

    public int getNetwork_status() {
        return network_status;
    }

}
