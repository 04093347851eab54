package com.fenratia.galmevel.base.util.receiver;

import com.fenratia.galmevel.base.NetBean;

/**
 * Told by NetStateReceiver when the network connects or goes away.
 */
public class NetChangeObserver {
    public void onNetConnected(NetBean netBean) {
    }

    public void onNetDisConnect() {
    }
}
