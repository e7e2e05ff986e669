/*
 * Converts billing and traffic values into display text and adapts Compose rendering to the
 * device. Monthly price goes through a one-month check and then a round-up to whole currency
 * units. Byte counts scale by 1024 for sizes or by 1000 for bits per second, and server counts
 * pick one of three plural string forms. The TV check decides which density the scaling wrapper
 * provides to its content, and the bitmap helper crops an image into a circle. None of the
 * functions keeps state between calls.
 */
package com.braralix.vpn.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

import com.braralix.vpn.R
import com.braralix.vpn.billing.model.VpnItem

import java.util.Currency
import java.util.Locale

import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToLong

@Composable
fun isTv(): Boolean {
    val context = LocalContext.current
    // Masking keeps only the device-type bits, so night-mode flags stored in uiMode do not affect
    // the check.
    return (context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
}

/**
 * A null item yields 0.0. Example: 59_990_000 micros for 365 days gives 59_990_000 / (365 / 30.5)
 * ≈ 5_012_863 micros, which rounds up to 6_000_000 and is returned as 6.0.
 */
fun calcPricePerMonth(item: VpnItem?): Double {
    return if (item == null) {
        0.0
    } else {
        val priceMicros = item.sku.price_amount_micros ?: 0L
        val monthInDays = 30.5

        val perMonthMicros = when {
            // Tariffs of 31 days or fewer show their full price instead of a pro-rated one.
            isOneMonthTariff(item) -> priceMicros
            else -> (priceMicros / (item.days / monthInDays)).roundToLong()
        }

        roundToBiggerValue(perMonthMicros) / 1_000_000.0
    }
}


private fun isOneMonthTariff(item: VpnItem?): Boolean =
    item?.days?.let { it <= 31 } == true

/**
 * Rounds micros up to the next whole unit: 5_012_863 becomes 6_000_000, while an exact multiple
 * such as 6_000_000 stays as it is.
 */
private fun roundToBiggerValue(value: Long): Long {
    val remainder = value % 1_000_000
    return if (remainder > 0) value + 1_000_000 - remainder else value
}

/**
 * Replaces LocalDensity for the content: scaleWidth becomes the density and scaleHeight becomes
 * the fontScale, and each null falls back to the defaults computed below.
 */
@Composable
fun GlobalScaleVIew(
    scaleWidth: Float? = null,
    scaleHeight: Float? = null,
    content: @Composable () -> Unit,
) {
    val mainDensity = LocalDensity.current
    val context = LocalContext.current
    // On TV the density follows the screen width; elsewhere it is capped.
    val defaultWidthScale = if (isTv()) {
        when {
            // A TV 3840 pixels wide gets density 3, one 1920 wide gets 2, and any narrower screen
            // gets 1.3.
            context.resources.displayMetrics.widthPixels >= 3840 -> 3f
            context.resources.displayMetrics.widthPixels >= 1920 -> 2f
            else -> 1.3f
        }
    } else {
        mainDensity.density.coerceAtMost(3.5f)
    }
    // Capping fontScale at 1 stops a larger system font setting from enlarging text, while smaller
    // settings pass through.
    val defaultHeightScale = mainDensity.fontScale.coerceAtMost(1f)
    CompositionLocalProvider(
        LocalDensity provides Density(
            (scaleWidth ?: defaultWidthScale),
            (scaleHeight ?: defaultHeightScale),
        )
    ) {
        content()
    }
}

@Composable
fun VersionView(version: String, modifier: Modifier = Modifier) {

}

fun getCurrencySymbol(currencyCode: String?): String {
    return if (currencyCode == null) {
        ""
    } else {
        // Only three-letter codes go to Currency, whose symbol follows the default locale; the
        // four codes below get fixed symbols whatever the locale.
        val symbol = if (currencyCode.length == 3) {
            Currency.getInstance(currencyCode).getSymbol(Locale.getDefault())
        } else {
            "u.u."
        }
        when (currencyCode) {
            "UAH" -> "₴"
            "RUB" -> "₽"
            "EUR" -> "€"
            "USD" -> "$"
            else -> symbol
        }
    }
}

fun convertToReadableByteCount(bytes: Long, isSpeed: Boolean): String {
    var bytes = bytes
    if (isSpeed) {
        // Speeds arrive in bytes and are shown in bits, with decimal steps of 1000.
        bytes *= 8
    }
    val unit = if (isSpeed) 1000 else 1024
    if (bytes < unit) return bytes.toString() + if (isSpeed) " bit" else " B"
    // exp counts whole unit steps: 1536 bytes gives log(1536)/log(1024) ≈ 1.06, so exp 1, prefix K
    // and "1.5 KB". A speed of 200_000 bytes is 1_600_000 bits, giving exp 2 and "1.6 Mbit".
    val exp = (Math.log(bytes.toDouble()) / Math.log(unit.toDouble())).toInt()
    val pre = ((if (isSpeed) "kMGTPE" else "KMGTPE")[exp - 1]).toString()
    if (isSpeed) {
        return String.format(
                Locale.getDefault(), "%.1f %sbit", bytes / unit.toDouble().pow(exp.toDouble()), pre
        )
    }
    return String.format(
            Locale.getDefault(), "%.1f %sB", bytes / unit.toDouble().pow(exp.toDouble()), pre
    )
}

fun fetchServersCountString(context: Context, value: Int): String {
    // Last two digits from 5 to 20 take the many form, so 12 and 111 use it, while 21 takes the
    // one form and 22 the 2–4 form.
    if (value % 100 in 5..20) {
        return context.resources.getString(R.string.report_tariff_name_5, value)
    }
    return when (value % 10) {
        1 -> context.resources.getString(R.string.report_tariff_name_1, value)
        2, 3, 4 -> context.resources.getString(R.string.report_tariff_name_2_4, value)
        else -> context.resources.getString(R.string.report_tariff_name_5, value)
    }
}

fun getCircularBitmap(source: Bitmap, diameter: Int): Bitmap {
    val outputBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(outputBitmap)
    val paint = Paint().apply { isAntiAlias = true }
    val rect = Rect(0, 0, diameter, diameter)
    val rectF = RectF(rect)

    // The cleared canvas with an opaque oval acts as a mask: under SRC_IN the later bitmap draw
    // keeps pixels only where the oval is.
    canvas.drawARGB(0, 0, 0, 0)
    canvas.drawOval(rectF, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    val scaleFactorWidth = diameter.toFloat() / source.width
    val scaleFactorHeight = diameter.toFloat() / source.height
    // The larger factor makes the shorter side fill the diameter and lets the longer side
    // overflow. Example: a 200x100 source with diameter 100 gives factors 0.5 and 1.0, so scale 1
    // and a 200x100 image.
    val scaleFactor = max(scaleFactorWidth, scaleFactorHeight)

    val scaledWidth = (source.width * scaleFactor).toInt()
    val scaledHeight = (source.height * scaleFactor).toInt()
    val scaledBitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true)

    // Centers the overflow: the 200-wide image is drawn at x -50, so its middle 100 pixels fall
    // inside the circle.
    val xOffset = -(scaledWidth - diameter) / 2
    val yOffset = -(scaledHeight - diameter) / 2
    canvas.drawBitmap(scaledBitmap, xOffset.toFloat(), yOffset.toFloat(), paint)

    return outputBitmap
}
