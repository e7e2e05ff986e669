package com.braralix.vpn.settings

/**
 * A typed preference key: its [name], its [default] value and whether its value
 * [survivesLogout].
 */
sealed class PreferenceKey<T : Any>(val name: String, val default: T, val survivesLogout: Boolean) {

    class StringKey(
        name: String,
        default: String,
        survivesLogout: Boolean,
    ) : PreferenceKey<String>(name, default, survivesLogout)

    /**
     * A String key whose value may be too large for a preference. Stored as a file (see
     * [Settings.largeValueFile]) when a file location is available.
     *
     * Read contract: an unreadable file falls back to the key's *default*; when there is no file yet
     * but the preferences still hold a value under [name], that value is moved into the file and the
     * preference copy is removed.
     */
    class LargeStringKey(
        name: String,
        default: String,
        survivesLogout: Boolean,
    ) : PreferenceKey<String>(name, default, survivesLogout)

    class IntKey(
        name: String,
        default: Int,
        survivesLogout: Boolean,
    ) : PreferenceKey<Int>(name, default, survivesLogout)

    class LongKey(
        name: String,
        default: Long,
        survivesLogout: Boolean,
    ) : PreferenceKey<Long>(name, default, survivesLogout)

    class BoolKey(
        name: String,
        default: Boolean,
        survivesLogout: Boolean,
    ) : PreferenceKey<Boolean>(name, default, survivesLogout)

    /**
     * Keys default to survivesLogout = false unless the caller opts in with shared = true.
     */
    companion object {
        fun string(key: String, default: String, shared: Boolean = false) = StringKey(key, default, shared)

        /**
         * With the default "", an empty write deletes the file and the next read returns "" again,
         * so an empty value round-trips.
         */
        fun largeString(key: String, default: String = "", shared: Boolean = false) =
            LargeStringKey(key, default, shared)

        fun int(key: String, default: Int, shared: Boolean = false) = IntKey(key, default, shared)

        fun long(key: String, default: Long, shared: Boolean = false) = LongKey(key, default, shared)

        fun bool(key: String, default: Boolean, shared: Boolean = false) = BoolKey(key, default, shared)
    }
}
