package com.braralix.vpn.gui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.LruCache
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import java.io.IOException
import timber.log.Timber

/**
 * Loads per-country flag PNGs from `assets/flags/<KEY>.png` and caches the
 * decoded [Bitmap] in a `LruCache` keyed by the uppercased country code.
 */
object CountryFlags {

    /**
     * LruCache counts entries here, not bytes.
     */
    private const val MAX_ENTRIES = 256

    private val cache = LruCache<String, Bitmap>(MAX_ENTRIES)
    /**
     * Created only when both the country asset and the MISSING asset fail, then shared by every
     * such key.
     */
    private val EMPTY: Bitmap by lazy { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) }

    /** Key used when no code is given or no flag asset exists for it. */
    private const val MISSING = "flag_error"

    /** Decodes the asset for a resolved key, or returns null if it can't be read. */
    private fun decode(context: Context, key: String) = try {
        // decodeStream may return null for unreadable data, which falls through to the next
        // fallback.
        context.assets.open("flags/$key.png").use(BitmapFactory::decodeStream)
    } catch (e: IOException) {
        Timber.w(e, "CountryFlags: no asset for '%s'", key)
        null
    }

    /**
     * Loads the flag PNG for [iso], normalised to uppercase.
     *
     * Fallback order: [iso] flag -> cached [MISSING] flag -> decoded [MISSING] flag ->
     * 1x1 transparent placeholder.
     */
    fun bitmap(context: Context, iso: String?): Bitmap {
        // Uppercasing is locale-independent, so "de" and "DE" share the entry "DE".
        val key = if (iso.isNullOrBlank()) MISSING else iso.uppercase()
        cache.get(key)?.let { return it }
        val bmp = decode(context.applicationContext, key)
            ?: cache.get(MISSING)
                ?: decode(context.applicationContext, MISSING)
                    ?: EMPTY
        // The fallback is cached under the requested key. For example, a missing "XX" stores the
        // error flag under "XX", so later calls skip the asset lookup.
        cache.put(key, bmp)
        return bmp
    }

    fun drawable(context: Context, iso: String?): Drawable =
        BitmapDrawable(context.resources, bitmap(context, iso))
}

/** Compose helper: decode and remember the flag bitmap for [iso]. */
@Composable
fun rememberCountryFlag(iso: String?): Bitmap {
    val ctx = LocalContext.current
    // Looks the flag up only when iso changes. Repeated lookups hit the shared cache.
    return remember(iso) { CountryFlags.bitmap(ctx, iso) }
}
