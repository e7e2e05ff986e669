// Stand-in for the OpenVPN engine's native helper (de.blinkt.openvpn.core.NativeUtils): the ABI
// the code runs on, read from the JVM instead of the native library.
package de.blinkt.openvpn.core;

public class NativeUtils {
    public static String getNativeAPI() {
        return System.getProperty("os.arch");
    }
}
