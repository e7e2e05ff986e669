/*
 * Defaults give id 0 and status true, and set the start date to the creation time.
 */
package com.braralix.openvpn.api.purchases.pojo

import java.util.Date

data class Subscriptions(
    var id: Long = 0,
    var duration: Int = 0,
    var dateStart: Date = Date(),
    var status: Boolean = true,
)
