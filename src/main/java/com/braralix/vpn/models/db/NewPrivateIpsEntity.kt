/*
 * Wraps a single address string as a value type with structural equality.
 */
package com.braralix.vpn.models.db

data class NewPrivateIpsEntity(
    val address: String
)
