/*
 * Stores and reads a single VPN type string in its own private SharedPreferences file, apart from
 * the other settings. It returns an empty string when no type has been set.
 */
package com.braralix.pushconfig.datastore

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class VpnCoreDatastore(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getVpnType(): String {
        // An empty string means that no type has been saved yet.
        return prefs.getString(KEY_VPN_TYPE, "") ?: ""
    }


    fun setVpnType(type: String) {
        prefs.edit {
            putString(KEY_VPN_TYPE, type)
        }
    }

    companion object {
        private const val PREFS_NAME = "vpn_core_prefs"

        private const val KEY_VPN_TYPE = "vpn.type"
    }
}
