/*
 * Stand-in for the network helper shipped with the relocated okhttputils (served by no registry):
 * the device's IPv4 address and the MAC address of the interface that carries it, read from the
 * system's network interfaces. Both are null when no interface is up.
 */
package com.fenratia.galmevel.common.http.okhttp.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtil {
    private static NetworkUtil instance;

    private NetworkUtil() {
    }

    public static synchronized NetworkUtil getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkUtil();
        }
        return instance;
    }

    public String getIpAddress() {
        InetAddress address = firstAddress();
        return address == null ? null : address.getHostAddress();
    }

    public String getMac() {
        try {
            InetAddress address = firstAddress();
            if (address == null) {
                return null;
            }
            NetworkInterface ni = NetworkInterface.getByInetAddress(address);
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (SocketException e) {
            return null;
        }
    }

    private static InetAddress firstAddress() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addrs = ni.getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress a = addrs.nextElement();
                    if (a instanceof Inet4Address) {
                        return a;
                    }
                }
            }
        } catch (SocketException e) {
            return null;
        }
        return null;
    }
}
