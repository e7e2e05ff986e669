/*
 * Observable state for the main fragment's binding: a favourite-servers flag plus info,
 * description, server name and country code text, all starting empty.
 */
package com.braralix.vpn.databinding.viewmodels.main

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class MainFragmentViewModel {
    val isFavoriteServers = ObservableBoolean(false)
    val mainInfo = ObservableField("")
    val description = ObservableField("")
    val serverName = ObservableField("")
    val serverCountryCode = ObservableField("")
}
