/*
 * Three singleton states let a when expression cover every connection state exhaustively.
 */
package com.braralix.vpn.models

sealed class VpnStatus {
    object Connected : VpnStatus()
    object Connecting : VpnStatus()
    object Disconnected : VpnStatus()
}
