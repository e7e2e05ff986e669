/*
 * Builds the YAML text for a tunnel process that forwards traffic to a SOCKS5 proxy, and looks up
 * the app's native library directory. getTproxyConf fills in the port, the proxy address and the
 * mapdns constants below.
 */
package com.app.xraylib.utils

import android.content.Context

object TProxyUtils {
    const val MAPDNS_ADDRESS = "198.18.0.2"
    const val MAPDNS_NETWORK = "240.0.0.0"
    const val MAPDNS_NETMASK = "240.0.0.0"
    const val MAPDNS_NETWORK_PREFIX = 4
    const val MAPDNS_NETWORK_CIDR = "$MAPDNS_NETWORK/$MAPDNS_NETWORK_PREFIX"
    const val TUNNELED_DNS_ADDRESS = "1.1.1.1"

    fun getTproxyConf(
        port: Int,
        proxyAddress: String,
        tcp: Boolean,
        enabledCache: Boolean = true
    ): String {
        // trimIndent strips the shared indent, so top-level keys start at column zero and nested
        // keys keep two spaces. The udp key reads 'tcp' when tcp is true.
        var conf = """
                misc:
                  task-stack-size: 81920
                tunnel:
                  mtu: 8500
                socks5:
                  port: $port
                  address: '$proxyAddress'
                  udp: '${if (tcp) "tcp" else "udp"}'
                """.trimIndent();

        // trimIndent drops the final line break, so one is added between the blocks and again at
        // the end.
        conf += "\n"

        conf += """
                mapdns:
                  address: '${MAPDNS_ADDRESS}'
                  port: 53
                  network: ${MAPDNS_NETWORK}
                  netmask: ${MAPDNS_NETMASK}
                  cache-size: ${if (enabledCache) 10000 else 0}
                """.trimIndent()

        conf += "\n"

        return conf;
    }

    /**
     * Returns null when context is null, when applicationInfo is null or when reading it throws.
     */
    fun getNativeLibraryDir(context: Context?): String? {
        if (null == context) {
            return null;
        }

        try {
            val appInfo = context.applicationInfo;
            if (null != appInfo) {
                return appInfo.nativeLibraryDir
            }
        } catch (e: Exception) {
        }

        return null;
    }
}
