package com.alnolin.lanwifiadb.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class UtilsNetwork {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives null and counts as unavailable; a network still connecting also
        // counts as unavailable.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Returns the first address that is not a loopback one, of the family asked for, among the
     * device's network interfaces, or "" when there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces and their addresses come in system order, so on a device with several
            // networks the winner is not fixed.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    // With useIPv4 false, any address that is not IPv4 matches, in practice IPv6.
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address == useIPv4) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // No interfaces to read: no address.
        }
        return "";
    }
}
