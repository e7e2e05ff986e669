package com.braralix.core

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Every value held here is a resource ID or null, never a resolved color, drawable or string, so
 * resolving them against a Context is left to the code that reads these options.
 */
data class VpnClientOptions(
    val colors: Colors,
    val icons: Icons,
    val messages: Messages
) {
    /**
     * Each setter stores one ID and returns this so calls can be chained. Calling the same setter
     * twice keeps the last value, and nothing can be cleared back to null once set.
     */
    class Builder {
        /**
         * Null means the value was not set. The resource annotations on the setters are checked
         * only by lint, so any Int, including 0, is stored exactly as given.
         */
        private var connectedColor: Int? = null
        private var connectingColor: Int? = null
        private var errorColor: Int? = null

        private var notificationConnectedIcon: Int? = null
        private var notificationConnectingIcon: Int? = null
        private var notificationDisconnectIcon: Int? = null
        private var notificationWarningIcon: Int? = null

        private var notificationName: Int? = null
        private var notificationDescription: Int? = null
        private var stateDisabled: Int? = null
        private var stateConnected: Int? = null
        private var stateDisconnecting: Int? = null
        private var stateConnecting: Int? = null
        private var disconnectButton: Int? = null
        private var errorAuthFailed: Int? = null
        private var errorVerifyAuthFailed: Int? = null
        private var errorServerLookupFailed: Int? = null
        private var errorUnreachableServer: Int? = null
        private var errorPasswordUnavailable: Int? = null
        private var errorCertificateUnavailable: Int? = null
        private var errorUnspecifiedFailure: Int? = null
        private var pluralRetryIn: Int? = null

        /**
         * Sets the color for connected state.
         *
         * @param colorRes Color resource ID
         */
        fun setConnectedColor(@ColorRes colorRes: Int): Builder {
            connectedColor = colorRes
            return this
        }

        /**
         * Sets the color for connecting state.
         *
         * @param colorRes Color resource ID
         */
        fun setConnectingColor(@ColorRes colorRes: Int): Builder {
            connectingColor = colorRes
            return this
        }

        /**
         * Sets the color for error state.
         *
         * @param colorRes Color resource ID
         */
        fun setErrorColor(@ColorRes colorRes: Int): Builder {
            errorColor = colorRes
            return this
        }

        /**
         * Sets the icon for connected state in the system tray.
         *
         * @param drawableRes Drawable resource ID
         */
        fun setNotificationConnectedIcon(@DrawableRes drawableRes: Int): Builder {
            notificationConnectedIcon = drawableRes
            return this
        }

        /**
         * Sets the icon for connecting state in the system tray.
         *
         * @param drawableRes Drawable resource ID
         */
        fun setNotificationConnectingIcon(@DrawableRes drawableRes: Int): Builder {
            notificationConnectingIcon = drawableRes
            return this
        }

        /**
         * Sets the icon for disconnect state in the system tray.
         *
         * @param drawableRes Drawable resource ID
         */
        fun setNotificationDisconnectIcon(@DrawableRes drawableRes: Int): Builder {
            notificationDisconnectIcon = drawableRes
            return this
        }

        /**
         * Sets the icon for warning state in the system tray.
         *
         * @param drawableRes Drawable resource ID
         */
        fun setNotificationWarningIcon(@DrawableRes drawableRes: Int): Builder {
            notificationWarningIcon = drawableRes
            return this
        }

        /**
         * Sets the name of the vpn notification.
         *
         * @param stringRes String resource ID
         */
        fun setNotificationName(@StringRes stringRes: Int): Builder {
            notificationName = stringRes
            return this
        }

        /**
         * Sets the description of the vpn notification.
         *
         * @param stringRes String resource ID
         */
        fun setNotificationDescription(@StringRes stringRes: Int): Builder {
            notificationDescription = stringRes
            return this
        }

        /**
         * Sets the disabled state title.
         *
         * @param stringRes String resource ID
         */
        fun setDisabledState(@StringRes stringRes: Int): Builder {
            stateDisabled = stringRes
            return this
        }

        /**
         * Sets the connected state title.
         *
         * @param stringRes String resource ID
         */
        fun setConnectedState(@StringRes stringRes: Int): Builder {
            stateConnected = stringRes
            return this
        }

        /**
         * Sets the disconnecting state title.
         *
         * @param stringRes String resource ID
         */
        fun setDisconnectingState(@StringRes stringRes: Int): Builder {
            stateDisconnecting = stringRes
            return this
        }

        /**
         * Sets the connecting state title.
         *
         * @param stringRes String resource ID
         */
        fun setConnectingState(@StringRes stringRes: Int): Builder {
            stateConnecting = stringRes
            return this
        }

        /**
         * Sets the text of the disconnect button of the notification.
         *
         * @param stringRes String resource ID
         */
        fun setDisconnectState(@StringRes stringRes: Int): Builder {
            // This fills disconnectButton, which is separate from the four state* titles set
            // above.
            disconnectButton = stringRes
            return this
        }

        /**
         * Sets the not authenticated error message.
         *
         * @param stringRes String resource ID
         */
        fun setAuthError(@StringRes stringRes: Int): Builder {
            errorAuthFailed = stringRes
            return this
        }

        /**
         * Sets the error message if verifying the authentication failed.
         *
         * @param stringRes String resource ID
         */
        fun setVerifyAuthError(@StringRes stringRes: Int): Builder {
            errorVerifyAuthFailed = stringRes
            return this
        }

        /**
         * Sets the error message if the server can not be found.
         *
         * @param stringRes String resource ID
         */
        fun setServerAddressLookupError(@StringRes stringRes: Int): Builder {
            errorServerLookupFailed = stringRes
            return this
        }

        /**
         * Sets the error message if the server can not be reached.
         *
         * @param stringRes String resource ID
         */
        fun setUnreachableServerError(@StringRes stringRes: Int): Builder {
            errorUnreachableServer = stringRes
            return this
        }

        /**
         * Sets the error message if the password can not be retrieved.
         *
         * @param stringRes String resource ID
         */
        fun setPasswordError(@StringRes stringRes: Int): Builder {
            errorPasswordUnavailable = stringRes
            return this
        }

        /**
         * Sets the error message if the certificate can not be retrieved.
         *
         * @param stringRes String resource ID
         */
        fun setCertificateError(@StringRes stringRes: Int): Builder {
            errorCertificateUnavailable = stringRes
            return this
        }

        /**
         * Sets the generic error message, if no valid error could be found.
         *
         * @param stringRes String resource ID
         */
        fun setUnspecifiedError(@StringRes stringRes: Int): Builder {
            errorUnspecifiedFailure = stringRes
            return this
        }

        /**
         * Sets the message shown when a retry is scheduled.
         *
         * @param pluralRes Plural resource ID
         */
        fun setRetryIn(@PluralsRes pluralRes: Int): Builder {
            pluralRetryIn = pluralRes
            return this
        }

        /**
         * Never throws and checks nothing; any value that was not set stays null in the result. It
         * may be called more than once, and each call copies the current values, so setters called
         * afterwards do not change options already built.
         */
        fun build(): VpnClientOptions {
            // Arguments are passed by position, and every slot is Int?, so the compiler cannot
            // catch a swap. The order must follow each constructor's parameters, not the field
            // declarations above: Messages takes stateConnecting before stateDisconnecting, the
            // reverse of the builder fields.
            return VpnClientOptions(
                Colors(
                    connectedColor,
                    connectingColor,
                    errorColor
                ),
                Icons(
                    notificationConnectedIcon,
                    notificationConnectingIcon,
                    notificationDisconnectIcon,
                    notificationWarningIcon
                ),
                Messages(
                    notificationName,
                    notificationDescription,
                    stateDisabled,
                    stateConnected,
                    stateConnecting,
                    stateDisconnecting,
                    disconnectButton,
                    errorAuthFailed,
                    errorVerifyAuthFailed,
                    errorServerLookupFailed,
                    errorUnreachableServer,
                    errorPasswordUnavailable,
                    errorCertificateUnavailable,
                    errorUnspecifiedFailure,
                    pluralRetryIn
                )
            )
        }
    }

    /**
     * Color resource IDs, each null when its builder setter was not called. The null defaults let
     * a Colors be created with only some values given.
     */
    data class Colors(
        val connected: Int? = null,
        val connecting: Int? = null,
        val error: Int? = null
    )

    /**
     * Drawable resource IDs for the notification icons, following the same null rule as Colors.
     */
    data class Icons(
        val notificationConnected: Int? = null,
        val notificationConnecting: Int? = null,
        val notificationDisconnect: Int? = null,
        val notificationWarning: Int? = null
    )

    /**
     * pluralRetryIn is a plurals ID, not a string ID, so it needs a quantity when it is resolved;
     * every other field is a string ID. The parameter order here is what build must match.
     */
    data class Messages(
        val notificationName: Int? = null,
        val notificationDescription: Int? = null,
        val stateDisabled: Int? = null,
        val stateConnected: Int? = null,
        val stateConnecting: Int? = null,
        val stateDisconnecting: Int? = null,
        val disconnectButton: Int? = null,
        val errorAuthFailed: Int? = null,
        val errorVerifyAuthFailed: Int? = null,
        val errorServerLookupFailed: Int? = null,
        val errorUnreachableServer: Int? = null,
        val errorPasswordUnavailable: Int? = null,
        val errorCertificateUnavailable: Int? = null,
        val errorUnspecifiedFailure: Int? = null,
        val pluralRetryIn: Int? = null
    )
}
