package com.braralix.vpn.database.managers

import com.braralix.vpn.database.models.ObfuscateTypeModel
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The obfuscation sheet offers, per protocol, the list the VPN settings view model picks from
 * these tables: WireGuard 4, IKEv2 3, OpenVPN TCP (ws) 1, OpenVPN UDP 2, XRay 5.
 */
class ObfuscationOptionsTest {

    private val db = SettingsDatabaseManager()

    private fun ids(list: List<ObfuscateTypeModel>) = list.map { it.id }

    @Test(timeout = 60_000)
    fun eachProtocolOffersItsOwnObfuscations() {
        assertEquals(
            listOf(ObfuscateTypeModel.OBFUSCATE_TYPE_AMNESIA, ObfuscateTypeModel.OBFUSCATE_TYPE_AMNESIA_2, ObfuscateTypeModel.OBFUSCATE_TYPE_AMNESIA_3),
            ids(db.wireGuardObfuscateTypes),
        )
        assertEquals(listOf(ObfuscateTypeModel.OBFUSCATE_TYPE_NOT_USED), ids(db.ikevObfuscateTypes))
        assertEquals(listOf(ObfuscateTypeModel.OBFUSCATE_TYPE_XRAY_VLESS), ids(db.xRayObfuscateTypes))
        // Only OpenVPN over TCP can wrap the tunnel in a WebSocket.
        assertEquals(ObfuscateTypeModel.OBFUSCATE_TYPE_WSS, ids(db.newWsObfuscateTypes).last())
        assertEquals(false, ids(db.newUdpObfuscateTypes).contains(ObfuscateTypeModel.OBFUSCATE_TYPE_WSS))
    }

    @Test(timeout = 60_000)
    fun protocolsAndEncodingsAreOfferedByIdWithAutoFirst() {
        assertEquals(listOf(6, 1, 2, 4, 5, 3), db.connectionTypes.map { it.id })
        assertEquals(setOf(1, 2, 3, 4, 5, 6), db.connectionEncodings.map { it.id }.toSet())
    }
}
