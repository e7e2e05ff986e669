package com.braralix.core.split

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reads the split tunnel app list, stored as a JSON array of package names. No stored list gives
 * null; text that is no such array gives a failure.
 */
object AllowedAppsParser {

    fun parse(json: String?): Result<List<String>?> = runCatching {
        if (json.isNullOrBlank()) return@runCatching null
        val type = object : TypeToken<List<String>>() {}.type
        Gson().fromJson<List<String>?>(json, type)?.filterNotNull()
    }
}
