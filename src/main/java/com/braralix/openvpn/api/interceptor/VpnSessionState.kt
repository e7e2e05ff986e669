/*
 * Read-only session queries, each returning its detail as a string.
 */
package com.braralix.openvpn.api.interceptor

interface VpnSessionState {
    fun getUserCode(): String
    fun getActiveProtocol(): String
    fun getObfuscationInfo(): String
    fun getGeoRegion(): String
    fun getVpnState(): String
}
