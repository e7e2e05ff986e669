/*
 * Sealed set of error states, with one subclass per failed request kind that holds its Throwable
 * and the singleton None meaning no error, so a when over it can cover every case without else.
 */
package com.braralix.vpn.viewmodel.code

sealed class ApiErrorState {
    data class CheckCode(val error: Throwable) : ApiErrorState()
    data class Tariff(val error: Throwable) : ApiErrorState()
    data class Servers(val error: Throwable) : ApiErrorState()
    data class UserCodes(val error: Throwable) : ApiErrorState()
    data class OpenVpnConfig(val error: Throwable) : ApiErrorState()
    data class IKEv2Config(val error: Throwable) : ApiErrorState()
    data class CodeRecovery(val error: Throwable) : ApiErrorState()
    object None : ApiErrorState()
}
