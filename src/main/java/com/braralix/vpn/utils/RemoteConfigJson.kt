package com.braralix.vpn.utils

import com.braralix.pushconfig.NewLogHandler
import com.google.gson.Gson

/**
 * Parse a JSON-typed Remote Config string parameter without throwing.
 *
 * A JSON `null` literal or a parse error is logged and yields null, so the caller can skip the
 * field and keep its built-in fallback.
 *
 * [key] is only used for the log line. Returns null for blank input, a JSON null or a parse error.
 */
fun <T> parseRemoteJson(jsonString: String?, type: Class<T>, key: String): T? {
    if (jsonString.isNullOrBlank()) return null
    return try {
        // Gson returns null for the JSON literal null instead of throwing.
        val parsed: T? = Gson().fromJson(jsonString, type)
        if (parsed == null) {
            NewLogHandler.write("RemoteConfig: $key is the JSON literal null, skipped")
            null
        } else {
            parsed
        }
    } catch (t: RuntimeException) {
        NewLogHandler.write(
            "RemoteConfig: $key could not be parsed, skipped — ${t.javaClass.simpleName}: ${t.message}"
        )
        null
    }
}

/**
 * T::class.java carries no type arguments, so Gson cannot see them for a generic T.
 */
inline fun <reified T> parseRemoteJson(jsonString: String?, key: String): T? =
    parseRemoteJson(jsonString, T::class.java, key)
