/*
 * Pairs a lookup stage with an optional address and location, both null by default.
 */
package com.braralix.vpn.domain.servers

data class IpAddressState(
    val stage: Stage,
    val ipAddress: String? = null,
    val location: String? = null,
) {
    enum class Stage {
        CHECKING,
        RECEIVED,
        UNAVAILABLE;

        val isReceived: Boolean get() = this == RECEIVED
    }

    /**
     * Presets for the stages that carry no address or location.
     */
    companion object {
        val checking = IpAddressState(stage = Stage.CHECKING)
        val unavailable = IpAddressState(stage = Stage.UNAVAILABLE)
    }
}
