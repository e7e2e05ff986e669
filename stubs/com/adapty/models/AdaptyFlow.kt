// Stand-in for the unserved Adapty SDK model of a placement's flow: its remote configs by locale.
package com.adapty.models

import com.adapty.utils.ImmutableMap

class AdaptyFlow(val remoteConfigs: List<RemoteConfig>) {
    class RemoteConfig(val locale: String, val dataMap: ImmutableMap<String, Any?>)
}
