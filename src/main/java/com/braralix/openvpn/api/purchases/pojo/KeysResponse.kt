/*
 * Holds a nullable key list; without an annotation, the field name doubles as its JSON name.
 */
package com.braralix.openvpn.api.purchases.pojo

import com.braralix.vpn.billing.model.restore.Key

data class KeysResponse(
    var KeysItems: List<Key>? = null
)
