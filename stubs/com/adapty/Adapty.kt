// Stand-in for the unserved Adapty SDK entry point: only getFlow, which the remote-config fallback calls.
// No Adapty service is reachable here, so every request ends in AdaptyResult.Error.
package com.adapty

import com.adapty.models.AdaptyFlow
import com.adapty.utils.AdaptyError
import com.adapty.utils.AdaptyResult
import com.adapty.utils.TimeInterval

object Adapty {
    fun getFlow(placementId: String, loadTimeout: TimeInterval, callback: (AdaptyResult<AdaptyFlow>) -> Unit) {
        callback(AdaptyResult.Error(AdaptyError("Adapty is not activated: no flow for '$placementId'")))
    }
}
