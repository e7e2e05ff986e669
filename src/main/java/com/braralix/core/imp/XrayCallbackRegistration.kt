package com.braralix.core.imp

import android.os.RemoteException

/**
 * Registers the Xray callback. If registration fails, Xray is stopped and the proxy service
 * is dropped; errors during that cleanup are only logged.
 */
internal fun VpnClientImp.registerXrayCallback() {
    try {
        // A null proxyService registers nothing and throws nothing.
        proxyService?.registerCallback(xrayCallback)
    } catch (e: RemoteException) {
        // Each cleanup step runs only if the previous one didn't throw RemoteException; other
        // exception types propagate.
        try {
            writeToLogFile(
                "VPNClientImp: ${e.javaClass.simpleName} in Xray registerCallback"
            )
            proxyService?.stopXray()
            proxyService?.unregisterCallback(xrayCallback)
            proxyService = null
        } catch (e: RemoteException) {
            writeToLogFile(
                "VPNClientImp: ${e.javaClass.simpleName} while cleaning up Xray"
            )
        }
    }
}
