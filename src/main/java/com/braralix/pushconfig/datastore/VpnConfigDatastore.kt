/*
 * Gives every Context one shared Preferences DataStore under a fixed file name; if that file is
 * corrupt, it is replaced with empty preferences so reads start fresh instead of failing.
 */
package com.braralix.pushconfig.datastore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

private const val PREFERENCES_NAME = "vpn_core_datastore_prefs"

val Context.prefsVpnCoreDataStore: DataStore<Preferences> by preferencesDataStore(
    name = PREFERENCES_NAME,
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)
