/*
 * Returns the device's first non-loopback IPv4 address as dotted text, checking every network
 * interface and each of its addresses in the order the platform lists them.
 */
package unnamed;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class NetworkUtils {
    private NetworkUtils() {}

    /** The device's IPv4 address on the local network, or "" when it has none. */
    public static String getLanIp(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // A failure while listing interfaces or addresses gives the same empty text as having
            // no IPv4 address.
            return "";
        }
        return "";
    }
}
