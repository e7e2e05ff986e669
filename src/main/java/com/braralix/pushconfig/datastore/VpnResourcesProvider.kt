/*
 * Resolves the resource IDs and texts used for VPN colours, notification icons, state labels and
 * error messages. Each getter returns the value given to the constructor, or a bundled default
 * from com.braralix.config.R when that value is null. All fields are immutable, so the getters
 * share no changing state and can be called in any order.
 */
package com.braralix.pushconfig.datastore

import com.braralix.config.R

/**
 * The three colours and four icons have no default argument, so callers must name them, but
 * passing null still selects the bundled fallback.
 */
class VpnResourcesProvider(
    private val connectedColor: Int?,
    private val connectingColor: Int?,
    private val errorColor: Int?,
    private val notificationConnectedIcon: Int?,
    private val notificationConnectingIcon: Int?,
    private val notificationDisconnectIcon: Int?,
    private val notificationWarningIcon: Int?,
    private val notificationName: Int? = null,
    private val notificationDescription: Int? = null,
    private val stateDisabled: Int? = null,
    private val stateConnected: Int? = null,
    private val stateConnecting: Int? = null,
    private val stateDisconnecting: Int? = null,
    private val disconnectButton: Int? = null,
    private val errorAuthFailed: Int? = null,
    private val errorVerifyAuthFailed: Int? = null,
    private val errorServerLookupFailed: Int? = null,
    private val errorUnreachableServer: Int? = null,
    private val errorPasswordUnavailable: Int? = null,
    private val errorCertificateUnavailable: Int? = null,
    private val errorUnspecifiedFailure: Int? = null,
    private val pluralRetryIn: Int? = null,
    private val apps: String? = null,
    private val isAppsDisallowed: Boolean = true,
    private val notificationContent: String? = null,
) {
    /**
     * Unlike the other getters this one cannot be overridden; it always returns the built-in
     * waiting-for-network string.
     */
    fun getWaitingNetwork() = R.string.state_waiting_for_network

    /**
     * A missing app list becomes an empty string, so callers always receive a non-null String.
     */
    fun getApps() = apps ?: ""
    fun getConnectedColor() = connectedColor ?: R.color.success_text
    fun getConnectingColor() = connectingColor ?: R.color.warning_text
    fun getErrorColor() = errorColor ?: R.color.error_text

    fun getNotificationConnectedIcon() = notificationConnectedIcon ?: R.drawable.ic_notification
    fun getNotificationConnectingIcon() = notificationConnectingIcon ?: R.drawable.ic_notification_connecting
    fun getNotificationDisconnectIcon() = notificationDisconnectIcon ?: R.drawable.ic_notification_disconnect
    fun getNotificationWarningIcon() = notificationWarningIcon ?: R.drawable.ic_notification_warning

    fun getNotificationName() = notificationName ?: R.string.permanent_notification_name
    fun getNotificationDescription() = notificationDescription ?: R.string.permanent_notification_description

    fun getDisabledState() = stateDisabled ?: R.string.state_disabled
    fun getConnectedState() = stateConnected ?: R.string.state_connected
    fun getConnectingState() = stateConnecting ?: R.string.state_connecting
    fun getDisconnectingState() = stateDisconnecting ?: R.string.state_disconnecting

    fun getDisconnectButton() = disconnectButton ?: R.string.disconnect

    fun getAuthError() = errorAuthFailed ?: R.string.error_auth_failed
    fun getVerifyAuthError() = errorVerifyAuthFailed ?: R.string.error_peer_auth_failed

    fun getServerAddressLookupError() = errorServerLookupFailed ?: R.string.error_lookup_failed
    fun getUnreachableServer() = errorUnreachableServer ?: R.string.error_unreachable

    fun getPasswordError() = errorPasswordUnavailable ?: R.string.error_password_missing
    fun getCertificateError() = errorCertificateUnavailable ?: R.string.error_certificate_unavailable

    fun getUnspecifiedError() = errorUnspecifiedFailure ?: R.string.error_generic

    /**
     * This is a plurals resource, not a plain string, so it must be resolved with a quantity, for
     * example through getQuantityString.
     */
    fun getRetryIn() = pluralRetryIn ?: R.plurals.retry_in

    /**
     * Inverts the stored flag: with the default isAppsDisallowed = true this returns false unless
     * the caller passed false explicitly.
     */
    fun getIsAppsAllowed() = !isAppsDisallowed

    /**
     * Null content becomes an empty string rather than a resource fallback.
     */
    fun getNotificationContent() = notificationContent ?: ""
}
