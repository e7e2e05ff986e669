/*
 * A plain subscription record; by default dateStart is the construction time and status is true.
 */
package com.braralix.vpn.billing.model

import java.util.Date

public final data class Subscriptions(
    public var id: Long = 0,
    public var duration: Int = 0,
    public var dateStart: Date = Date(),
    public var status: Boolean = true
)
