package com.fenratia.galmevel.base;

import com.fenratia.galmevel.base.util.receiver.NetUtils;

/**
 * The current network: its kind and the ConnectivityManager type number.
 */
public class NetBean {
    private NetUtils.NetType type;
    private int netType;

    public NetBean(NetUtils.NetType type, int netType) {
        this.type = type;
        this.netType = netType;
    }

    public NetUtils.NetType getType() {
        return type;
    }

    public int getNetType() {
        return netType;
    }
}
