/*
 * Builds a VpnResourcesProvider from the values kept in VpnResourceDatastore. Each stored string,
 * icon, plural and color is passed to the provider's matching parameter.
 */
package com.braralix.pushconfig.datastore

import android.content.Context

/**
 * A fresh datastore is created on each call, and each of its properties is read once here to build
 * the provider.
 */
fun Context.createVpnResourceProvider(): VpnResourcesProvider {
    val storage = VpnResourceDatastore(this)

    // Some names differ between the two sides, for example buttonDisconnectString feeds
    // disconnectButton, authErrorString feeds errorAuthFailed and retryInPlurals feeds
    // pluralRetryIn.
    return VpnResourcesProvider(
        notificationName = storage.notificationNameString,
        notificationDescription = storage.notificationDescriptionString,
        stateDisabled = storage.stateDisabledString,
        stateConnected = storage.stateConnectedString,
        stateConnecting = storage.stateConnectingString,
        notificationConnectedIcon = storage.notificationConnectedIcon,
        notificationConnectingIcon = storage.notificationConnectingIcon,
        notificationDisconnectIcon = storage.notificationDisconnectIcon,
        notificationWarningIcon = storage.notificationWarningIcon,
        disconnectButton = storage.buttonDisconnectString,
        stateDisconnecting = storage.stateDisconnectingString,
        errorAuthFailed = storage.authErrorString,
        errorVerifyAuthFailed = storage.authVerifyErrorString,
        errorServerLookupFailed = storage.serverAddressLookupErrorString,
        errorUnreachableServer = storage.serverUnreachableErrorString,
        errorPasswordUnavailable = storage.passwordErrorString,
        errorCertificateUnavailable = storage.certificateErrorString,
        errorUnspecifiedFailure = storage.unspecifiedErrorString,
        pluralRetryIn = storage.retryInPlurals,
        connectedColor = storage.connectedColor,
        connectingColor = storage.connectingColor,
        errorColor = storage.errorColor
    )
}
