/*
 * Holds three observable strings for data binding, starting as "0", "ns" and empty.
 */
package com.braralix.vpn.database.models

import androidx.databinding.ObservableField

class DeveloperModel {

    val padding = ObservableField("0")
    val ws = ObservableField("ns")
    val domain: ObservableField<String> = ObservableField("")
}
