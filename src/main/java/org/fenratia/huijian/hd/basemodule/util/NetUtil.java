/*
 * Reads the device's network state for the Android app: whether it is connected, and the IP,
 * gateway, netmask, MAC and DNS of the active Wi-Fi or Ethernet link. getNetInfo is the main path.
 * It asks ConnectivityManager for the active network and uses WifiManager's DHCP data for Wi-Fi.
 * For Ethernet it picks the first eth interface from getAllNetInterface and reads values from
 * NetworkInterface, getprop DHCP properties and busybox ifconfig output. Missing Ethernet DNS,
 * gateway and netmask get defaults derived from the IP, and helpers that read files or run shell
 * commands mostly return empty strings or null instead of throwing.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.fenratia.galmevel.base.util.log.SRLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.NetEntry;

public class NetUtil {
    private static SRLog log = new SRLog(NetUtil.class.getName(),
            BaseAppConfigure.LOG_LEVE);

    /**
     * Collects interface names once per qualifying address, so an interface with two IPv4
     * addresses appears twice; getNetInfo only uses the first entry.
     */
    public static String[] getAllNetInterface() {
        String name;
        List<String> nameList = new ArrayList<String>();
        try {
            for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements();) {
                NetworkInterface ni = interfaces.nextElement();
                for (Enumeration<InetAddress> ie = ni.getInetAddresses(); ie.hasMoreElements();) {
                    InetAddress netAddress = ie.nextElement();
                    // IPv6 addresses are skipped, so only IPv4 addresses can qualify an interface.
                    if (netAddress instanceof Inet6Address) {
                        continue;
                    } else {
                        if ("127.0.0.1".equals(netAddress.getHostAddress())) {
                            continue;
                        }
                        name = ni.getName();
                        // Keeps only names whose first three characters are eth, such as eth0 or
                        // eth1.
                        if (!name.substring(0, 3).equals("eth")) {
                            continue;
                        }
                        nameList.add(name);
                    }
                }
            }
        } catch (SocketException e) {
            // A failure while enumerating leaves whatever names were collected so far.
            e.printStackTrace();
        }
        String[] names = null;
        int count = nameList.size();
        // The array is built only when something was found, so the result is null rather than an
        // empty array when no interface qualifies.
        if (count > 0) {
            names = new String[count];
            for (int i = 0; i < count; i++) {
                names[i] = nameList.get(i);
            }
        }
        return names;
    }

    /**
     * 是否已连接网络
     *
     * @param context
     * @return
     */
    public static boolean isConnectNet(final Context context) {
        // A null Context reads as not connected rather than throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWorkInfo = connMgr.getActiveNetworkInfo();
        // There must be an active network that also reports isConnected; a network that is still
        // connecting gives false.
        if (netWorkInfo != null && netWorkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Returns null only for a null Context. Otherwise it returns an entry whose fields stay empty
     * strings when no network is connected, or when the active one is mobile data or another type.
     */
    public static NetEntry getNetInfo(final Context context) {
        if (context == null) {
            return null;
        }
        NetEntry entry = new NetEntry();
        String ip = "";
        String gateway = "";
        String netmask = "";
        String mac = "";
        String dns = "";
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWorkInfo = connMgr.getActiveNetworkInfo();
        if (netWorkInfo != null && netWorkInfo.isConnected()) {
            if (netWorkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {// 不是移动数据
                if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {// wifi
                    // Wifi
                    WifiManager wifiManager = (WifiManager) context
                            .getSystemService(Context.WIFI_SERVICE);
                    DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // WifiInfo and DhcpInfo give IPv4 addresses as ints, which intIP2StringIP
                    // turns into dotted text.
                    ip = intIP2StringIP(wifiInfo.getIpAddress());
                    try {
                        // The MAC comes from the wlan0 hardware address and is null when no wlan0
                        // interface has one. If enumeration fails, only the MAC is left unset and
                        // the other Wi-Fi fields are still filled.
                        mac = NetUtil.getWifiMacAddress();
                    } catch (SocketException e) {
                        e.printStackTrace();
                    }
                    netmask = intIP2StringIP(dhcpInfo.netmask);
                    gateway = intIP2StringIP(dhcpInfo.gateway);
                    String serverAddress = intIP2StringIP(dhcpInfo.serverAddress);// 没用到
                    // dhcp服务器地址
                    dns = intIP2StringIP(dhcpInfo.dns1);
                } else if ((netWorkInfo.getType() == ConnectivityManager.TYPE_ETHERNET)) {
                    /** eth0 */
                    String[] netInterface = NetUtil.getAllNetInterface();
                    // Ethernet values are read for the first eth interface only, by name, from
                    // getprop DHCP properties, busybox ifconfig and NetworkInterface.
                    if (netInterface != null && netInterface.length > 0) {
                        String name = netInterface[0];
                        dns = NetUtil.getLocalDNS(name);
                        netmask = NetUtil.getLocalMask(name);
                        gateway = NetUtil.getLocalGATE(name);
                        mac = NetUtil.getLocalMac();
                        try {
                            // The IP is read from the interface itself, so it can be present even
                            // when the DHCP properties are empty.
                            ip = NetUtil.getIpAddress(name);
                        } catch (SocketException e) {
                            e.printStackTrace();
                        }
                        // 由IP的前三段拼出默认网关和DNS的前缀
                        String ipPrefix = "";
                        if (StringUtil.isEmptyOrNull(dns)
                                || StringUtil.isEmptyOrNull(netmask)
                                || StringUtil.isEmptyOrNull(gateway)) {
                            if (!StringUtil.isEmptyOrNull(ip)) {
                                String[] ipTemp = ip.split("\\.");
                                if (ipTemp != null && ipTemp.length > 0) {
                                    for (int i = 0; i < ipTemp.length - 1; i++) {
                                        String parseIp = ipTemp[i];
                                        ipPrefix += parseIp + ".";
                                    }
                                }
                            }
                        }
                        if (StringUtil.isEmptyOrNull(dns)) {
                            dns = ipPrefix + "1";
                        }
                        if (StringUtil.isEmptyOrNull(netmask)) {
                            // A missing netmask defaults to a /24 mask whatever the IP is.
                            netmask = "255.255.255.0";
                        }
                        if (StringUtil.isEmptyOrNull(gateway)) {
                            gateway = ipPrefix + "1";
                        }
                    }
                }
            }
        }
        // The setters run whether or not a link was read, so fields no branch filled reach the
        // entry as the empty strings they started as.
        entry.setIpAdress(ip);
        entry.setGateWay(gateway);
        entry.setNetMask(netmask);
        entry.setMacAdress(mac);
        entry.setDns(dns);
        return entry;
    }

    /**
     * 获取当前的mac地址
     *
     * @return
     * @throws SocketException
     */
    public static String getWifiMacAddress() throws SocketException {
        // Returns the wlan0 hardware address as colon-separated uppercase hex, or null when there
        // is none. Every interface is still walked and logged.
        String wifiMac = null;
        final Enumeration<NetworkInterface> interfaces = NetworkInterface
                .getNetworkInterfaces();
        Log.d("TEST_BUG", " interfaceName = " + interfaces);
        while (interfaces.hasMoreElements()) {
            final NetworkInterface ne = interfaces.nextElement();
            byte[] bytes = ne.getHardwareAddress();
            if (bytes == null || bytes.length == 0) {
                continue;
            }
            StringBuilder buiider = new StringBuilder();
            for (byte b : bytes) {
                // Each byte becomes two uppercase hex digits and a colon. Six bytes give 18
                // characters, and 17 once the trailing colon is dropped, e.g. 02:00:00:AA:BB:01.
                buiider.append(String.format("%02X:", b));
            }
            if (buiider.length() > 0) {
                buiider.deleteCharAt(buiider.length() - 1);
            }
            String mac = buiider.toString();
            Log.d("TEST_BUG", "interfaceName=" + ne.getName() + ", mac=" + mac);

            // The loop does not stop at a match, so if several interfaces were named wlan0 the
            // last one would win.
            if (ne.getName().equals("wlan0")) {
                Log.d("TEST_BUG", " interfaceName =" + ne.getName() + ", mac=" + mac);
                wifiMac = mac;
            }
        }
        return wifiMac;
    }

    /**
     * Reads the whole file as text in 8192-character chunks. Any failure, including a missing
     * file, is logged and returns an empty string instead of throwing.
     */
    private static String readFileNet(String path) {
        StringBuffer info = null;
        try {
            FileReader fr = null;
            fr = new FileReader(path);
            BufferedReader br = new BufferedReader(fr);
            char[] buf = new char[8192];
            int n = 0;
            info = new StringBuffer();
            while ((n = br.read(buf)) != -1) {
                String tmp = String.valueOf(buf, 0, n);
                info.append(tmp);
            }
            br.close();
        } catch (Exception ex) {

            log.E("获取异常readFileNet  " + ex.getLocalizedMessage());
            return "";
        }
        return info.toString();
    }

    /**
     * 获取本地mac注意有的设备 没有eth0 则传wlan0 还没加
     *
     * @return
     */
    public static String localMac() {
        // Keeps the first 17 characters, the length of a colon-separated six-byte MAC, which also
        // drops the trailing newline. An empty or short read makes substring throw, which is
        // caught and gives an empty string.
        try {
            String mac_read = "";
            String localMacPath = "/sys/class/net/eth0/address";
            mac_read = readFileNet(localMacPath);
            mac_read = mac_read.toUpperCase().substring(0, 17);
            return mac_read;
        } catch (Exception e) {
            log.E("获取异常 mac " + "/sys/class/net/eth0/address");
            return "";
        }
    }

    /**
     * 获取本地mac注意有的设备 没有eth0 则传wlan0 还没加
     *
     * @return
     */
    public static String localDNS() {
        // Performs the same sysfs eth0 address read and 17-character cut as localMac and returns
        // that string.
        try {
            String mac_read = "";
            String localMacPath = "/sys/class/net/eth0/address";
            mac_read = readFileNet(localMacPath);
            mac_read = mac_read.toUpperCase().substring(0, 17);
            return mac_read;
        } catch (Exception e) {
            log.E("获取异常 mac " + "/sys/class/net/eth0/address");
            return "";
        }
    }

    /**
     * Runs busybox ifconfig and stops at the first output line containing HWaddr. If the command
     * cannot run, it falls back to localMac. If it runs but no line has the marker, the loop ends
     * with line null and the result is empty.
     */
    private static String getLocalMac() {
        String mac = "";
        try {
            Process process = Runtime.getRuntime().exec("busybox ifconfig");
            // 获取返回结果
            InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("HWaddr")) {
                    break;
                }
                Log.i("test", "line: " + line);
            }
            bufferedReader.close();
            process.destroy();
            Log.i("test", "result: " + line);

            if (line == null) {
                return "";
            }
            if (line.length() > 0 && line.contains("HWaddr")) {
                // Takes the text after "HWaddr", without the surrounding blanks.
                mac = line.substring(line.indexOf("HWaddr") + 6).trim();
                System.out.println("Mac:" + mac + " Mac.length: " + mac.length());
            }
        } catch (Exception e) {
            log.E("获取mac地址异常");
            mac = localMac();
        }
        return mac;
    }

    /**
     * Converts an IPv4 address stored with its first octet in the lowest byte, as WifiManager
     * reports it. For example 0x0101A8C0 yields bytes 0xC0, 0xA8, 0x01, 0x01, giving 192.168.1.1.
     * The mask after each shift also strips sign extension from the top byte.
     */
    private static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
                + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    public static String getIpAddress(String findName) throws SocketException {
        String name;
        String hostAddress = null;
        try {
            for (Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces(); enNetI.hasMoreElements();) {
                NetworkInterface netI = enNetI.nextElement();
                name = netI.getName();
                if (!name.equals(findName)) {
                    continue;
                }
                for (Enumeration<InetAddress> enumIpAddr = netI
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet6Address) {
                        continue;
                    } else {
                        if ("127.0.0.1".equals(inetAddress.getHostAddress())) {
                            continue;
                        } else {
                            hostAddress = inetAddress.getHostAddress();
                            // The break leaves only the address loop; the interface loop goes on,
                            // but other interfaces do not match the name.
                            break;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return hostAddress;
    }

    public static boolean isIP(String str) {
        if (str.length() < 7 || str.length() > 15 || "".equals(str)) {
            return false;
        }
        Pattern pattern = Pattern
                .compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");
        return pattern.matcher(str).matches();
    }

    /**
     * 获取本机DNS
     *
     * @param name
     * @return
     */
    public static String getLocalDNS(String name) {
        // Runs getprop for the DHCP DNS property of the named interface and returns the first
        // output line. An IOException gives an empty string here, while the gateway and mask
        // readers give null.
        Process mDNS = null;
        BufferedReader bReader = null;
        try{
            mDNS = Runtime.getRuntime().exec("getprop dhcp." + name + ".dns1");
            bReader = new BufferedReader(new InputStreamReader(
                    mDNS.getInputStream()));
            return bReader.readLine();
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            try {
                bReader.close();
            } catch (IOException e) {
            }
            mDNS.destroy();
        }
        return "";
    }

    /**
     * 获取本机网关
     *
     * @param name
     * @return
     */
    public static String getLocalGATE(String name) {
        Process mGATE = null;
        BufferedReader bReader = null;
        try {
            // Same getprop pattern, reading the gateway property of the named interface.
            mGATE = Runtime.getRuntime().exec("getprop dhcp." + name + ".gateway");
            bReader = new BufferedReader(new InputStreamReader(
                    mGATE.getInputStream()));
            return bReader.readLine();
        } catch (IOException e) {
        } finally {
            try {
                bReader.close();
            } catch (IOException e) {
            }
            mGATE.destroy();
        }
        return null;
    }

    /**
     * 获取本机子网掩码
     *
     * @param name
     * @return
     */
    public static String getLocalMask(String name) {
        Process mDNS = null;
        BufferedReader bReader = null;
        try {
            // Same getprop pattern for the mask property; the process is destroyed in finally
            // after the line is read.
            mDNS = Runtime.getRuntime().exec("getprop dhcp." + name + ".mask");
            bReader = new BufferedReader(new InputStreamReader(
                    mDNS.getInputStream()));
            return bReader.readLine();

        } catch (IOException e) {
        } finally {
            try {
                bReader.close();
            } catch (IOException e) {
            }
            mDNS.destroy();
        }
        return null;
    }
}
