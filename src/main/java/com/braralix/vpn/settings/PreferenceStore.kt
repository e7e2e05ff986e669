package com.braralix.vpn.settings

import com.braralix.vpn.utils.NewLogHandler

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Typed access to [Settings] through [PreferenceKey]s. [PreferenceKey.LargeStringKey] values are
 * kept in per-key files (see [Settings.largeValueFile]).
 */
@Singleton
class PreferenceStore @Inject constructor(
    private val settings: Settings,
) {

    /** Reads a [PreferenceKey.LargeStringKey] from its file, migrating a legacy preference value. */
    private fun readLarge(key: PreferenceKey.LargeStringKey): String {
        // No file location: read the plain preference, and use the default where it returns null.
        val file = settings.largeValueFile(key.name) ?: return settings.getStringState(key.name, key.default) ?: key.default
        // writeLarge never leaves an empty file, so an existing file always holds a non-empty
        // value.
        if (file.exists()) {
            // A read that throws falls back to the default.
            return runCatching { file.readText() }
                .getOrElse { error ->
                    NewLogHandler.write("PreferenceStore: large value '${key.name}' unreadable (${error.javaClass.simpleName}), falling back to default")
                    key.default
                }
        }
        // No file yet: migrate the legacy value from Preferences, then delete it.
        val legacy = settings.getStringState(key.name, key.default)
        // An empty or default legacy value has nothing to migrate, so no file is created.
        if (!legacy.isNullOrEmpty() && legacy != key.default) {
            // The file is written before the preference is removed, so an interrupted migration
            // still leaves the value in at least one place.
            writeLarge(key, legacy)
            if (runCatching { file.readText() }.getOrNull() == legacy) {
                settings.removeState(key.name)
                // Integer division over characters, not bytes: 3000 characters logs as 2 KB.
                NewLogHandler.write("PreferenceStore: migrated large value '${key.name}' (${legacy.length / 1024} KB) out of preferences")
            }
            return legacy
        }
        return key.default
    }

    /**
     * Persists a [PreferenceKey.LargeStringKey] to its file via a temp file and a rename; an empty
     * value deletes the file. Any I/O failure is logged and the write is dropped.
     */
    private fun writeLarge(key: PreferenceKey.LargeStringKey, value: String) {
        // Without a file location, even an empty value is stored in the preferences rather than
        // deleted.
        val file = settings.largeValueFile(key.name) ?: run {
            // No file location: keep the value in the preferences.
            settings.setStringState(key.name, value)
            return
        }
        // After this, a read returns the default, unless the preferences still hold a value under
        // the key, which is then migrated.
        if (value.isEmpty()) {
            runCatching { file.delete() }
            return
        }
        // The temp file sits next to the target, so the rename stays within one directory.
        val tmp = File("${file.path}.tmp")
        runCatching {
            tmp.writeText(value)
            // renameTo reports failure by returning false rather than throwing.
            if (!tmp.renameTo(file)) {
                // Rename failed: write the file directly instead.
                file.writeText(value)
                tmp.delete()
            }
        }.onFailure { error ->
            tmp.delete()
            // The failure is not rethrown, so set returns normally either way.
            NewLogHandler.write("PreferenceStore: large value '${key.name}' not written (${error.javaClass.simpleName})")
        }
    }

    /** Reads [key] from [settings], falling back to its default. */
    operator fun <T : Any> get(key: PreferenceKey<T>): T {
        // Each sealed subclass fixes T, so each branch yields T. The nullable cast covers
        // getStringState returning null.
        @Suppress("UNCHECKED_CAST")
        return when (key) {
            is PreferenceKey.BoolKey -> settings.getBooleanState(key.name, key.default)
            is PreferenceKey.IntKey -> settings.getIntState(key.name, key.default)
            is PreferenceKey.LongKey -> settings.getLongState(key.name, key.default)
            is PreferenceKey.StringKey -> settings.getStringState(key.name, key.default)
            is PreferenceKey.LargeStringKey -> readLarge(key)
        } as T? ?: key.default
    }

    /** Writes [value] under [key]. */
    operator fun <T : Any> set(key: PreferenceKey<T>, value: T) = when (key) {
        is PreferenceKey.BoolKey -> settings.setBooleanStateFor(key.name, value as Boolean)
        is PreferenceKey.IntKey -> settings.setIntState(key.name, value as Int)
        is PreferenceKey.LongKey -> settings.setLongStateFor(key.name, value as Long)
        is PreferenceKey.StringKey -> settings.setStringState(key.name, value as String)
        is PreferenceKey.LargeStringKey -> writeLarge(key, value as String)
    }

    /** Bulk boolean write, by key name. */
    fun setAll(vararg entries: Pair<PreferenceKey<Boolean>, Boolean>) =
        settings.setBooleanStates(entries.associate { it.first.name to it.second })

    /** Blocking string write. */
    fun setBlocking(key: PreferenceKey<String>, value: String) = settings.setStringStateBlocking(key.name, value)

    /** Blocking boolean write. */
    fun setBlocking(key: PreferenceKey<Boolean>, value: Boolean) = settings.setBooleanStateBlocking(key.name, value)
}
