/*
 * A load counts as finished on success or error, and every other state as unfinished.
 */
package com.braralix.vpn.viewmodel.code

import com.braralix.vpn.data.repository.LoadState

internal fun isLoadFinished(state: LoadState): Boolean {
    return state is LoadState.Success || state is LoadState.Error
}
