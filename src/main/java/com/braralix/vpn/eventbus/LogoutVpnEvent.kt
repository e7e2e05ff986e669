package com.braralix.vpn.eventbus

/**
 * Posted on logout, before the tunnel is disconnected; [reason] names what caused it.
 */
class LogoutVpnEvent(val reason: String)
