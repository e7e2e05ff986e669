/*
 * Reacts to a connectivity report: a positive one grants access and marks internet as present at
 * once, while a negative one waits and retries through an IP lookup before deciding.
 */
package com.braralix.vpn.viewmodel.main

import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun MainConnectionViewModel.onNetworkChanged(isConnected: Boolean) {
    if (isConnected) {
        addLog("MainConnectionViewModel: API first check passed")
        Timber.i(" ip address successfuly here first")
        checkAccess(true)
        _internet.value = true
    } else {
        addLog("MainConnectionViewModel: API first check failed")
        Timber.tag("connection_test").i(" ip address failed here first time")
        // The second check only starts 3000 ms later, and the calling coroutine is suspended for
        // that time.
        delay(3000)
        // Only the access flag of the lookup result is used; the ip and country arguments are
        // ignored.
        getIpAddress { isAccess, _, _ ->
            if (isAccess) {
                Timber.tag("connection_test").i(" ip address successfully here second time")
                addLog("MainConnectionViewModel:  API second check passed")
                checkAccess(true)
                _internet.value = true
            } else {
                addLog("MainConnectionViewModel: API second check failed")
                Timber.tag("connection_test").i(" ip address failed here second")
                checkAccess(false)
                _internet.value = false
            }
        }
    }
}
