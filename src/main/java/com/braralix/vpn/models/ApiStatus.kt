/*
 * Models the state of an API call: idle, loading, success with a string, or failure with its
 * throwable.
 */
package com.braralix.vpn.models

sealed class ApiStatus {
    object Idle : ApiStatus()
    object Loading : ApiStatus()
    data class Success(val data: String) : ApiStatus()
    data class Error(val throwable: Throwable) : ApiStatus()
}
