/*
 * Wraps a list of RequestServerModel entries, defaulting to an empty list when none is given.
 */
package com.braralix.vpn.models

data class RequestServersModel(
    val list: List<RequestServerModel> = emptyList()
)
