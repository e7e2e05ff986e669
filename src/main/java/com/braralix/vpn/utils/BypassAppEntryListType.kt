/*
 * Lets Gson read or write JSON as the generic type List<BypassAppEntry>.
 */
package com.braralix.vpn.utils

import com.braralix.vpn.domain.connection.BypassAppEntry
import com.google.gson.reflect.TypeToken

class BypassAppEntryListType : TypeToken<List<BypassAppEntry>>()
