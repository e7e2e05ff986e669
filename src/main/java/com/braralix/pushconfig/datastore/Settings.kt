package com.braralix.pushconfig.datastore

import android.content.Context

/**
 * Each VpnResourceDatastore property maps one-to-one onto the VpnResourcesProvider argument of the
 * same name. Named arguments keep the many same-typed strings and icons from being swapped by
 * position. A field added to either class must also be added here.
 */
fun Context.createVpnResourceProvider(): VpnResourcesProvider {
    val storage = VpnResourceDatastore(this)

    return VpnResourcesProvider(
        notificationNameString = storage.notificationNameString,
        notificationDescriptionString = storage.notificationDescriptionString,
        stateDisabledString = storage.stateDisabledString,
        stateConnectedString = storage.stateConnectedString,
        stateConnectingString = storage.stateConnectingString,
        notificationConnectedIcon = storage.notificationConnectedIcon,
        notificationConnectingIcon = storage.notificationConnectingIcon,
        notificationDisconnectIcon = storage.notificationDisconnectIcon,
        notificationWarningIcon = storage.notificationWarningIcon,
        buttonDisconnectString = storage.buttonDisconnectString,
        stateDisconnectingString = storage.stateDisconnectingString,
        authErrorString = storage.authErrorString,
        authVerifyErrorString = storage.authVerifyErrorString,
        serverAddressLookupErrorString = storage.serverAddressLookupErrorString,
        serverUnreachableErrorString = storage.serverUnreachableErrorString,
        passwordErrorString = storage.passwordErrorString,
        certificateErrorString = storage.certificateErrorString,
        unspecifiedErrorString = storage.unspecifiedErrorString,
        retryInPlurals = storage.retryInPlurals,
        connectedColor = storage.connectedColor,
        connectingColor = storage.connectingColor,
        errorColor = storage.errorColor
    )
}
