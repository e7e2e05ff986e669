/*
 * Holds the same List<BypassAppEntry> Gson type token as BypassAppEntryListType.
 */
package com.braralix.vpn.utils

import com.braralix.vpn.domain.connection.BypassAppEntry
import com.google.gson.reflect.TypeToken

class BypassAppsSettingsListType : TypeToken<List<BypassAppEntry>>()
