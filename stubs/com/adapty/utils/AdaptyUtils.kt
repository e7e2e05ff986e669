// Stand-in for the unserved Adapty SDK utility types the app names: results, errors, read-only maps, timeouts.
package com.adapty.utils

sealed class AdaptyResult<out T> {
    class Success<out T>(val value: T) : AdaptyResult<T>()
    class Error(val error: AdaptyError) : AdaptyResult<Nothing>()
}

class AdaptyError(message: String) : Exception(message)

class ImmutableMap<K, V>(private val map: Map<K, V>) {
    operator fun get(key: K): V? = map[key]
}

class TimeInterval private constructor(val millis: Long) {
    companion object {
        fun seconds(seconds: Int) = TimeInterval(seconds * 1_000L)
    }
}
