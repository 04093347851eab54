/*
 * Reads the active network from ConnectivityManager and turns it into a NetBean, or null when
 * there is none. NetStateReceiver uses this both for broadcasts and for its queries.
 */
package com.fenratia.galmevel.base.util.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenratia.galmevel.base.NetBean;

public class NetUtils {
    public enum NetType {
        WIFI, MOBILE, ETHERNET
    }

    /**
     * The connected network, or null when there is none.
     */
    static NetBean getNetBean(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is still connecting counts as none.
        if (info == null || !info.isConnected()) return null;
        NetType type;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                type = NetType.WIFI;
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                type = NetType.ETHERNET;
                break;
            // Every type other than Wi-Fi and Ethernet is reported as MOBILE. The raw type number
            // is kept in NetBean; for example, TYPE_WIFI gives WIFI together with that type's
            // number.
            default:
                type = NetType.MOBILE;
                break;
        }
        return new NetBean(type, info.getType());
    }
}
