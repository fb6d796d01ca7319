/*
 * Network status and address helpers. Connectivity checks read the active network from
 * ConnectivityManager. The Wi-Fi address is unpacked from the integer WifiManager reports, and the
 * local address scan walks every interface and filters candidates through isIpv4Address. System
 * service names and all separators come from decoded strings.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import util.StringDecoder;

public class NetworkUtils {

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""))).getActiveNetworkInfo();
        // False when there is no active network at all, and for any non-Wi-Fi type.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager)context.getSystemService(StringDecoder.decode("", ""))).getActiveNetworkInfo();
        // Needs both available and connected; a null active network gives false.
        if (info != null && info.isAvailable()) {
            return info.isConnected();
        }
        return false;
    }

    public static String getWifiIpAddress(Context context) {
        String ipAddress = null;
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
        // With Wi-Fi disabled the result stays null. The mask after each shift removes sign
        // extension, so for 0x0100A8C0 the parts come out 192, 168, 0 and 1 in that order.
        if (wifiManager.isWifiEnabled()) {
            int address = wifiManager.getConnectionInfo().getIpAddress();
            // The address is packed little-endian, lowest byte first
            ipAddress = (address & 0xff) + StringDecoder.decode("", "") + (address >> 8 & 0xff)
                    + StringDecoder.decode("", "") + (address >> 16 & 0xff)
                    + StringDecoder.decode("", "") + (address >> 24 & 0xff);
        }
        return ipAddress;
    }

    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Returns the first non-loopback address that passes isIpv4Address in enumeration
            // order, or null when none does or a SocketException occurs.
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress inetAddress = addresses.nextElement();
                    if ((!inetAddress.isLoopbackAddress()) && isIpv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isIpv4Address(String ipAddress) {
        return !ipAddress.contains(StringDecoder.decode("", ""))
                && ipAddress.contains(StringDecoder.decode("", ""))
                && ipAddress.split(StringDecoder.decode("", "")).length == 4;
    }
}
