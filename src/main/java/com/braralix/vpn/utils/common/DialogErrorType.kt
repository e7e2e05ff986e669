/*
 * Gives each request endpoint a string resource for its display name; because the class is sealed,
 * a when over its objects can be exhaustive.
 */
package com.braralix.vpn.utils.common

import androidx.annotation.StringRes
import com.braralix.vpn.R

sealed class DialogErrorType {
    /**
     * String resource ID of the endpoint's name; each of the eight singletons overrides it with a
     * fixed R.string value.
     */
    @get:StringRes
    abstract val endpointNameRes: Int

    object CheckCode : DialogErrorType() {
        override val endpointNameRes = R.string.endpoint_check_code
    }

    object CodeRecovery : DialogErrorType() {
        override val endpointNameRes = R.string.endpoint_code_recovery
    }

    object UserCodes : DialogErrorType() {
        override val endpointNameRes = R.string.endpoint_user_codes
    }

    object GooglePlayBilling : DialogErrorType() {
        override val endpointNameRes = R.string.endpoint_google_billing
    }

    object Servers : DialogErrorType() {
        override val endpointNameRes = R.string.endpoint_servers
    }

    object Tariff : DialogErrorType() {
        override val endpointNameRes = R.string.endpoint_tariff
    }

    object OpenVpnConfig : DialogErrorType() {
        override val endpointNameRes = R.string.endpoint_openvpn_config
    }

    object IKEv2Config : DialogErrorType() {
        override val endpointNameRes = R.string.endpoint_ikev2_config
    }
}
