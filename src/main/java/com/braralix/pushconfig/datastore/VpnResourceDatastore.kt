/*
 * Stores optional Int resource references for colors, notification icons, strings and one plurals
 * entry in a private SharedPreferences file, and bundles them into a VpnResourcesProvider. Every
 * nullable property reads through getIntOrNull, so an absent key comes back as null. Each setter
 * either writes the value or removes the key when given null. The allowed-app flag, the app list
 * and the server label are not kept here; each access reads them from VpnCharonDatastore.
 * Construction only needs a Context, and no call order is required afterwards.
 */
package com.braralix.pushconfig.datastore

import android.content.Context
import android.content.SharedPreferences

/**
 * The one Context builds both the preferences handle and the VpnCharonDatastore, so both stores
 * come from the same application environment.
 */
class VpnResourceDatastore(
    context: Context
) {
    companion object {
        /**
         * This is the file name on disk, so changing it leaves every value stored so far
         * unreadable under the new name.
         */
        private const val PREFS_NAME = "vpn_resource_prefs"

        /**
         * Each key holds the value of exactly one property below. Renaming a key loses the value
         * already stored under the old name, and reusing one key for two properties would make
         * them overwrite each other.
         */
        private const val KEY_COLOR_CONNECTED = "resource.color.connected"
        private const val KEY_COLOR_CONNECTING = "resource.color.connecting"
        private const val KEY_COLOR_ERROR = "resource.color.error"
        private const val KEY_ICON_NOTIFICATION_CONNECTED = "resource.icon.notification.connected"
        private const val KEY_ICON_NOTIFICATION_CONNECTING = "resource.icon.notification.connecting"
        private const val KEY_ICON_NOTIFICATION_DISCONNECT = "resource.icon.notification.disconnect"
        private const val KEY_ICON_NOTIFICATION_WARNING = "resource.icon.notification.warning"
        private const val KEY_STRING_NOTIFICATION_NAME = "resource.string.notification.name"
        private const val KEY_STRING_NOTIFICATION_DESCRIPTION = "resource.string.notification.description"
        private const val KEY_STRING_BUTTON_DISCONNECT = "resource.string.button.disconnect"
        private const val KEY_STRING_STATE_CONNECTED = "resource.string.state.connected"
        private const val KEY_STRING_STATE_CONNECTING = "resource.string.state.connecting"
        private const val KEY_STRING_STATE_DISABLED = "resource.string.state.disabled"
        private const val KEY_STRING_STATE_DISCONNECTING = "resource.string.state.disconnecting"
        private const val KEY_STRING_ERROR_AUTH = "resource.string.error.auth"
        private const val KEY_STRING_ERROR_AUTH_VERIFY = "resource.string.error.auth.verify"
        private const val KEY_STRING_ERROR_SERVER_LOOKUP = "resource.string.error.server.lookup"
        private const val KEY_STRING_ERROR_SERVER_UNREACHABLE = "resource.string.error.server.unreachable"
        private const val KEY_STRING_ERROR_PASSWORD = "resource.string.error.password"
        private const val KEY_STRING_ERROR_CERTIFICATE = "resource.string.error.certificate"
        private const val KEY_STRING_ERROR_UNSPECIFIED = "resource.string.error.unspecified"
        private const val KEY_PLURALS_RETRY_IN = "resource.plurals.retryIn"
    }

    /**
     * Created once per instance with MODE_PRIVATE. Android hands back the same SharedPreferences
     * object for the same file name, so several instances of this class see each other's writes.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val repository = VpnCharonDatastore(context)

    /**
     * The contains check is needed because getInt always needs a default. Without it, a missing
     * key and a stored 0 would both read as 0. With it, a stored 0 returns 0 and a missing key
     * returns null.
     */
    private fun getIntOrNull(key: String): Int? = if (prefs.contains(key)) prefs.getInt(key, 0) else null

    /**
     * This is not cached. Every read goes to the repository, so it always reflects that store's
     * current value.
     */
    val allowedAppsDisallowed: Boolean
        get() = repository.getAllowedAppsDisallowed()

    /**
     * The setter works through the safe call. For a non-null value, let runs putInt and returns
     * Unit, which is non-null, so the elvis branch is skipped. For null, the safe call yields null
     * and the key is removed. For example, setting 5 and then null makes the next get return null
     * instead of 5.
     */
    var connectedColor: Int?
        get() = getIntOrNull(KEY_COLOR_CONNECTED)
        set(value) { value?.let { prefs.edit().putInt(KEY_COLOR_CONNECTED, it).apply() } ?: prefs.edit().remove(KEY_COLOR_CONNECTED).apply() }

    var connectingColor: Int?
        get() = getIntOrNull(KEY_COLOR_CONNECTING)
        set(value) { value?.let { prefs.edit().putInt(KEY_COLOR_CONNECTING, it).apply() } ?: prefs.edit().remove(KEY_COLOR_CONNECTING).apply() }

    var errorColor: Int?
        get() = getIntOrNull(KEY_COLOR_ERROR)
        set(value) { value?.let { prefs.edit().putInt(KEY_COLOR_ERROR, it).apply() } ?: prefs.edit().remove(KEY_COLOR_ERROR).apply() }

    /**
     * The four notification icon properties use the same store-or-remove pattern as the colors,
     * each under its own key.
     */
    var notificationConnectedIcon: Int?
        get() = getIntOrNull(KEY_ICON_NOTIFICATION_CONNECTED)
        set(value) { value?.let { prefs.edit().putInt(KEY_ICON_NOTIFICATION_CONNECTED, it).apply() } ?: prefs.edit().remove(KEY_ICON_NOTIFICATION_CONNECTED).apply() }

    var notificationConnectingIcon: Int?
        get() = getIntOrNull(KEY_ICON_NOTIFICATION_CONNECTING)
        set(value) { value?.let { prefs.edit().putInt(KEY_ICON_NOTIFICATION_CONNECTING, it).apply() } ?: prefs.edit().remove(KEY_ICON_NOTIFICATION_CONNECTING).apply() }

    var notificationDisconnectIcon: Int?
        get() = getIntOrNull(KEY_ICON_NOTIFICATION_DISCONNECT)
        set(value) { value?.let { prefs.edit().putInt(KEY_ICON_NOTIFICATION_DISCONNECT, it).apply() } ?: prefs.edit().remove(KEY_ICON_NOTIFICATION_DISCONNECT).apply() }

    var notificationWarningIcon: Int?
        get() = getIntOrNull(KEY_ICON_NOTIFICATION_WARNING)
        set(value) { value?.let { prefs.edit().putInt(KEY_ICON_NOTIFICATION_WARNING, it).apply() } ?: prefs.edit().remove(KEY_ICON_NOTIFICATION_WARNING).apply() }

    /**
     * The string properties hold Int values, not text, and are only read back and passed on
     * through resourcesProvider.
     */
    var notificationNameString: Int?
        get() = getIntOrNull(KEY_STRING_NOTIFICATION_NAME)
        set(value) { value?.let { prefs.edit().putInt(KEY_STRING_NOTIFICATION_NAME, it).apply() } ?: prefs.edit().remove(KEY_STRING_NOTIFICATION_NAME).apply() }

    var notificationDescriptionString: Int?
        get() = getIntOrNull(KEY_STRING_NOTIFICATION_DESCRIPTION)
        set(value) { value?.let { prefs.edit().putInt(KEY_STRING_NOTIFICATION_DESCRIPTION, it).apply() } ?: prefs.edit().remove(KEY_STRING_NOTIFICATION_DESCRIPTION).apply() }

    var buttonDisconnectString: Int?
        get() = getIntOrNull(KEY_STRING_BUTTON_DISCONNECT)
        set(value) { value?.let { prefs.edit().putInt(KEY_STRING_BUTTON_DISCONNECT, it).apply() } ?: prefs.edit().remove(KEY_STRING_BUTTON_DISCONNECT).apply() }

    var stateConnectedString: Int?
        get() = getIntOrNull(KEY_STRING_STATE_CONNECTED)
        set(value) { value?.let { prefs.edit().putInt(KEY_STRING_STATE_CONNECTED, it).apply() } ?: prefs.edit().remove(KEY_STRING_STATE_CONNECTED).apply() }

    var stateConnectingString: Int?
        get() = getIntOrNull(KEY_STRING_STATE_CONNECTING)
        set(value) { value?.let { prefs.edit().putInt(KEY_STRING_STATE_CONNECTING, it).apply() } ?: prefs.edit().remove(KEY_STRING_STATE_CONNECTING).apply() }

    var stateDisabledString: Int?
        get() = getIntOrNull(KEY_STRING_STATE_DISABLED)
        set(value) { value?.let { prefs.edit().putInt(KEY_STRING_STATE_DISABLED, it).apply() } ?: prefs.edit().remove(KEY_STRING_STATE_DISABLED).apply() }

    var stateDisconnectingString: Int?
        get() = getIntOrNull(KEY_STRING_STATE_DISCONNECTING)
        set(value) { value?.let { prefs.edit().putInt(KEY_STRING_STATE_DISCONNECTING, it).apply() } ?: prefs.edit().remove(KEY_STRING_STATE_DISCONNECTING).apply() }

    /**
     * Each error case has its own key. Clearing one by assigning null does not affect the others,
     * and the provider then receives null for that position only.
     */
    var authErrorString: Int?
        get() = getIntOrNull(KEY_STRING_ERROR_AUTH)
        set(value) { value?.let { prefs.edit().putInt(KEY_STRING_ERROR_AUTH, it).apply() } ?: prefs.edit().remove(KEY_STRING_ERROR_AUTH).apply() }

    var authVerifyErrorString: Int?
        get() = getIntOrNull(KEY_STRING_ERROR_AUTH_VERIFY)
        set(value) { value?.let { prefs.edit().putInt(KEY_STRING_ERROR_AUTH_VERIFY, it).apply() } ?: prefs.edit().remove(KEY_STRING_ERROR_AUTH_VERIFY).apply() }

    var serverAddressLookupErrorString: Int?
        get() = getIntOrNull(KEY_STRING_ERROR_SERVER_LOOKUP)
        set(value) { value?.let { prefs.edit().putInt(KEY_STRING_ERROR_SERVER_LOOKUP, it).apply() } ?: prefs.edit().remove(KEY_STRING_ERROR_SERVER_LOOKUP).apply() }

    var serverUnreachableErrorString: Int?
        get() = getIntOrNull(KEY_STRING_ERROR_SERVER_UNREACHABLE)
        set(value) { value?.let { prefs.edit().putInt(KEY_STRING_ERROR_SERVER_UNREACHABLE, it).apply() } ?: prefs.edit().remove(KEY_STRING_ERROR_SERVER_UNREACHABLE).apply() }

    var passwordErrorString: Int?
        get() = getIntOrNull(KEY_STRING_ERROR_PASSWORD)
        set(value) { value?.let { prefs.edit().putInt(KEY_STRING_ERROR_PASSWORD, it).apply() } ?: prefs.edit().remove(KEY_STRING_ERROR_PASSWORD).apply() }

    var certificateErrorString: Int?
        get() = getIntOrNull(KEY_STRING_ERROR_CERTIFICATE)
        set(value) { value?.let { prefs.edit().putInt(KEY_STRING_ERROR_CERTIFICATE, it).apply() } ?: prefs.edit().remove(KEY_STRING_ERROR_CERTIFICATE).apply() }

    var unspecifiedErrorString: Int?
        get() = getIntOrNull(KEY_STRING_ERROR_UNSPECIFIED)
        set(value) { value?.let { prefs.edit().putInt(KEY_STRING_ERROR_UNSPECIFIED, it).apply() } ?: prefs.edit().remove(KEY_STRING_ERROR_UNSPECIFIED).apply() }

    /**
     * This is the only plurals entry. It is handled like the other Int properties and is passed to
     * the provider after the error strings.
     */
    var retryInPlurals: Int?
        get() = getIntOrNull(KEY_PLURALS_RETRY_IN)
        set(value) { value?.let { prefs.edit().putInt(KEY_PLURALS_RETRY_IN, it).apply() } ?: prefs.edit().remove(KEY_PLURALS_RETRY_IN).apply() }

    /**
     * A new provider is built on every access by reading all properties again. A caller holding an
     * earlier instance does not see later writes. Because apply() updates the in-memory map at
     * once, a read right after a set already returns the new value.
     */
    val resourcesProvider: VpnResourcesProvider
        get() {
            return VpnResourcesProvider(
                connectedColor,
                connectingColor,
                errorColor,
                notificationConnectedIcon,
                notificationConnectingIcon,
                notificationDisconnectIcon,
                notificationWarningIcon,
                notificationNameString,
                notificationDescriptionString,
                stateDisabledString,
                stateConnectedString,
                stateConnectingString,
                stateDisconnectingString,
                buttonDisconnectString,
                authErrorString,
                authVerifyErrorString,
                serverAddressLookupErrorString,
                serverUnreachableErrorString,
                passwordErrorString,
                certificateErrorString,
                unspecifiedErrorString,
                retryInPlurals,
                repository.getAllowedApps(),
                repository.getAllowedAppsDisallowed(),
                "${repository.getServerIp()} - ${repository.getServerName()}"
            )
        }

}
