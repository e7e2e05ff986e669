package com.braralix.vpn.data.network

import java.nio.charset.Charset

/**
 * The charset for API request/response bodies (Windows-1251), used instead of the
 * platform default.
 */
object ApiCharset {
    /** The charset's name. */
    const val NAME = "windows-1251"

    /**
     * Java callers can call ApiCharset.getCharset() without going through INSTANCE.
     */
    @JvmStatic
    val charset: Charset = Charset.forName(NAME)
}
