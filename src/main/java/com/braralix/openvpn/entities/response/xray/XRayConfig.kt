/*
 * Immutable nested data classes describe an XRay connection: the config holds outbounds, each
 * bundling mux options, server settings and transport settings, with each server listing its
 * users.
 */
package com.braralix.openvpn.entities.response.xray

/**
 * Класс настройки подключения для XRay.
 */
data class XRayConfig(
    val outbounds: List<Outbound>,
    val version: String
) {
    /**
     * Every property is non-null, so an outbound can only be built with all five parts supplied.
     */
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
             * Each Vnext pairs one server address and port with its own list of users.
             */
            data class Vnext(
                val address: String,
                val port: Int,
                val users: List<User>
            ) {
                data class User(
                    val encryption: String,
                    val id: String
                )
            }
        }

        data class StreamSettings(
            val network: String,
            val realitySettings: RealitySettings,
            val security: String
        ) {
            /**
             * As a data class, it compares by these four strings, so two instances with equal
             * values count as equal.
             */
            data class RealitySettings(
                val fingerprint: String,
                val publicKey: String,
                val serverName: String,
                val shortId: String
            )
        }
    }
}
