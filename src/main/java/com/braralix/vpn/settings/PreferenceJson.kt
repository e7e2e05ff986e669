package com.braralix.vpn.settings

import com.braralix.vpn.utils.NewLogHandler
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonSyntaxException

/**
 * Reads a JSON-encoded value stored under a string preference key.
 *
 * An empty value, a value that decodes to null, or one Gson cannot parse yields [fallback]; a
 * parse failure is logged.
 */
inline fun <reified T : Any> PreferenceStore.readJson(
    key: PreferenceKey<String>,
    fallback: () -> T?,
): T? {
    val raw: String =
        this.get(key)

    if (raw.isEmpty()) {
        return fallback()
    }
    return try {
        // The reified TypeToken keeps generic arguments, so a type such as a List keeps its
        // element type. JSON text "null" decodes to null and yields the fallback.
        Gson().fromJson<T>(
            raw,
            object : TypeToken<T>() {}.type,
        ) ?: fallback()
    } catch (e: JsonSyntaxException) {
        // Only the exception class and message are logged, never the stored text.
        NewLogHandler.write(
            "PreferenceJson: '${key.name}' is unreadable, falling back to the default: " +
                JsonSyntaxException::class.java.simpleName +
                ": " +
                e.message,
        )
        fallback()
    }
}
