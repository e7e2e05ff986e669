/*
 * Models an Xray client configuration as nested immutable data classes whose property names follow
 * the JSON keys of that format. A config is a version string plus outbounds, and each outbound
 * bundles mux options, a vnext server list carrying user credentials, and transport settings with
 * REALITY parameters.
 */
package com.braralix.vpn.data.network.dto.xray

data class XRayConfig(
    val outbounds: List<Outbound>,
    val version: String
) {
    data class Outbound(
        val mux: Mux,
        val protocol: String,
        val settings: Settings,
        val streamSettings: StreamSettings,
        val tag: String
    ) {
        data class Mux(
            val concurrency: Int,
            val enabled: Boolean,
            val xudpConcurrency: Int,
            val xudpProxyUDP443: String
        )

        data class Settings(
            val vnext: List<Vnext>
        ) {
            /**
             * Every server entry pairs one address and port with its list of users.
             */
            data class Vnext(
                val address: String,
                val port: Int,
                val users: List<User>
            ) {
                data class User(
                    val encryption: String,
                    val id: String,
                )
            }
        }

        /**
         * Every field here is non-null, so REALITY settings are always present whatever security
         * holds.
         */
        data class StreamSettings(
            val network: String,
            val realitySettings: RealitySettings,
            val security: String
        ) {
            data class RealitySettings(
                val fingerprint: String,
                val publicKey: String,
                val serverName: String,
                val shortId: String,
            )
        }
    }
}
