/*
 * Binding adapters for tariff cards that turn a VpnItem's store price, held in micros, into full
 * or per-month amounts with a currency symbol; two more set top padding and top margin. Amounts
 * reach currency units by dividing by MICROS_DIVIDER. Per-month prices are first rounded up to a
 * whole unit in micros by roundToBiggerValue. getPriceAmountString is also called from
 * PurchaseDataBindingAdapter.
 */
package com.braralix.vpn.databinding.adapters

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.braralix.vpn.R
import com.braralix.vpn.billing.model.VpnItem
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToLong

object TariffCardDataBindingAdapter {
    const val MICROS_DIVIDER = 1e6

    @JvmStatic
    @BindingAdapter("customPadding")
    fun setCustomPadding(view: View, dpValue: Int) {
        // Density turns dp into pixels, so 16 dp at density 2.75 gives 44 px. Only the top padding
        // is set, and the other three sides become 0.
        val density = view.context.resources.displayMetrics.density
        // Setting padding from top
        view.setPadding(0, (dpValue * density).toInt(), 0, 0)
    }


    @JvmStatic
    @BindingAdapter("layoutMarginTop")
    fun setLayoutMarginBottom(view: View, topMargin: Float) {
        // The cast needs the parent to supply MarginLayoutParams, or it throws. The value is taken
        // as pixels and truncated, and assigning layoutParams again makes the view lay out anew.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin.toInt()
        view.layoutParams = layoutParams
    }

    @JvmStatic
    @BindingAdapter("setPriceAmount")
    fun setPriceAmount(textView: TextView, vpnItem: VpnItem?) {
        vpnItem?.let {
            var textRes: String = ""
            // Items with a trial show the first_buy_month HTML string with the raw amount, the
            // symbol and the title, and return before the per-month path.
            if (vpnItem.canTrial == true) {
                val currency = vpnItem.sku?.price_currency_code.getCurrencySymbol()
                val amountNumber = vpnItem.sku?.price_amount_micros?.div(MICROS_DIVIDER)
                val trial = vpnItem.title
                textRes = textView.context.getString(R.string.first_buy_month, amountNumber, currency, trial)
                textView.setText(Html.fromHtml(textRes, Html.FROM_HTML_MODE_LEGACY));
                return
            }
            // Example: 2990000 micros for 365 days gives 365 / 30.5 ≈ 11.97 months, or about
            // 249849 micros a month. That is rounded up to 1000000, so the text gets 1.0.
            val amountPerMonth = calcPricePerMonth(it)
            val currency = vpnItem.sku?.price_currency_code.getCurrencySymbol()
            textRes = textView.context.getString(R.string.per_month)
            val tariffPricePerMonth = String.format(
                textRes,
                amountPerMonth,
                currency
            )

            textView.text = tariffPricePerMonth
        }
    }

    @JvmStatic
    @BindingAdapter("setTariffPricePerMonth")
    fun setTariffPricePerMonth(textView: TextView, vpnItem: VpnItem?) {
        // The text shows the monthly price, e.g. 4.5 -> "4.50", 12.3 -> "12".
        val amountNumber = vpnItem?.sku?.price_amount_micros?.div(MICROS_DIVIDER)
        val amountPerMonth = calcPricePerMonth(vpnItem)
        val parsedValue = getStringOfPricePerMonth(amountPerMonth)

        val tariffPricePerMonth = String.format(
            "%.0f",
            amountNumber
        )
        textView.text = parsedValue
    }

    @JvmStatic
    @BindingAdapter("setCurrencySymbol")
    fun setCurrencySymbol(textView: TextView, vpnItem: VpnItem?) {
        val currency = vpnItem?.sku?.price_currency_code.getCurrencySymbol()

        textView.text = currency
    }

    fun getPriceAmountString(vpnItem: VpnItem?): String {
        if (vpnItem == null) return ""
        // %.0f rounds half up, so 4490000 micros in EUR gives "4 €" and 4500000 gives "5 €".
        val amountNumber = vpnItem.sku?.price_amount_micros?.div(MICROS_DIVIDER)
        val currency = vpnItem.sku?.price_currency_code.getCurrencySymbol()

        return String.format(
            "%.0f %s",
            amountNumber,
            currency
        )
    }

    /**
     * A tariff of up to 31 days counts as one month, so its full price is used unchanged.
     */
    private fun isOneMonthTariff(vpnItem: VpnItem?): Boolean {
        return vpnItem != null && vpnItem.days <= 31
    }

    // Rounds micros up to the next whole currency unit
    private fun roundToBiggerValue(amount: Long): Long {
        // Example: 4490000 has remainder 490000 and becomes 5000000, while 5000000 and 0 stay as
        // they are.
        val remainder = amount % 1_000_000
        return if (remainder > 0) {
            (amount + 1_000_000) - remainder
        } else {
            amount
        }
    }

    /**
     * A missing item gives 0.0 and a missing price counts as 0 micros. Longer tariffs divide the
     * price by days / 30.5 months before rounding up.
     */
    private fun calcPricePerMonth(vpnItem: VpnItem?): Double {
        vpnItem ?: return 0.0
        val amount = vpnItem.sku?.price_amount_micros ?: 0
        val amountPerMonth = if (isOneMonthTariff(vpnItem)) {
            amount
        } else {
            val months = (vpnItem.days / 30.5)
            (amount / months).roundToLong()
        }
        return roundToBiggerValue(amountPerMonth) / MICROS_DIVIDER
    }

    private fun getStringOfPricePerMonth(amountPerMonth: Double): String {
        return if (amountPerMonth > 10.0 || amountPerMonth % 1 == 0.0) {
            String.format(
                "%.0f",
                amountPerMonth
            )
        } else {
            String.format(
                "%.2f",
                amountPerMonth
            )
        }
    }

    private fun String?.getCurrencySymbol(): String {
        this ?: return ""
        // A three-letter string is taken as an ISO 4217 code and resolved for the default locale;
        // Currency.getInstance throws IllegalArgumentException for an unknown code. Strings of any
        // other length get a fixed placeholder.
        var currency: String = if (this.length == 3) {
            Currency.getInstance(this).getSymbol(Locale.getDefault())
        } else {
            "u.u."
        }
        // The four listed codes always map to fixed symbols, whatever the locale lookup returned.
        currency = when (this) {
            "RUB" -> "₽"
            "USD" -> "$"
            "UAH" -> "₴"
            "EUR" -> "€"
            else -> currency
        }
        return currency
    }
}
