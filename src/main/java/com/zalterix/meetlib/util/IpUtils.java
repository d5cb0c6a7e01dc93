/*
 * Finds a local IPv4 address by walking every network interface, and each address on it, in the
 * order the platform enumerates them.
 */
package com.zalterix.meetlib.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 本机 IP 地址
 */
public class IpUtils {

    /**
     * 第一个非回环的 IPv4 地址（WiFi 或移动网络），没有时返回空串
     */
    public static String getIPAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when there is no interface, so the loop checks
            // for it. The first non-loopback IPv4 address wins, so on a device with several such
            // interfaces the result depends on the enumeration order.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a SocketException from the enumeration, is printed and then
            // falls through to the empty result below.
            e.printStackTrace();
        }
        return "";
    }
}
