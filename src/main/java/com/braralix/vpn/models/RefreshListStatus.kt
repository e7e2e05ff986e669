/*
 * Closed set of list refresh states, so when expressions need no else branch.
 */
package com.braralix.vpn.models

sealed class RefreshListStatus {
    object None: RefreshListStatus()
    object Loading: RefreshListStatus()
    object Error: RefreshListStatus()
    object Successful: RefreshListStatus()
}
