/*
 * Holds the sort choice as an observable string that starts empty.
 */
package com.braralix.vpn.databinding.viewmodels.servers

import androidx.databinding.ObservableField

class ServersByCityFragmentViewModel {
    val sortBy = ObservableField("")
}
