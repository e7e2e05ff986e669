/*
 * Three binding adapters build a TextView label by joining a localized string resource, a space
 * and a value taken from a VpnItem. Each one then colours the value part with the litePurple
 * colour. They follow the same steps and differ only in the resource and the value they use.
 * setSpannablePrice takes its amount text from TariffCardDataBindingAdapter.getPriceAmountString,
 * so its price format follows that method.
 */
package com.braralix.vpn.databinding.adapters

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.braralix.vpn.R
import com.braralix.vpn.billing.model.VpnItem

object PurchaseDataBindingAdapter {
    @JvmStatic
    @BindingAdapter(value = ["setSpannableFreeTariff"])
    fun setSpannableFreeTariff(textView: TextView, tariff: VpnItem) {
        val title = textView.context.resources.getString(R.string.free_tariff_title)
        val tariffName = tariff.title
        val spannableTitle = SpannableString("$title $tariffName")

        // The span starts at title.length, which is the separating space, and runs to the end, so
        // the space and the value are coloured and the title keeps its colour. Example: title
        // "Plan" and name "Pro" give "Plan Pro", with indices 4 to 8 coloured.
        spannableTitle.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(textView.context, R.color.litePurple)),
            title.length,
            spannableTitle.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )

        textView.text = spannableTitle
    }

    @JvmStatic
    @BindingAdapter(value = ["setSpannablePrice"])
    fun setSpannablePrice(textView: TextView, tariff: VpnItem) {
        val title = textView.context.resources.getString(R.string.key_duration)
        // The amount has no decimals and ends with the currency symbol, so 4990000 micros in USD
        // gives "5 $".
        val tariffPrice = TariffCardDataBindingAdapter.getPriceAmountString(tariff)
        val spannableTitle = SpannableString("$title $tariffPrice")

        spannableTitle.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(textView.context, R.color.litePurple)),
            title.length,
            spannableTitle.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )

        textView.text = spannableTitle
    }

    @JvmStatic
    @BindingAdapter(value = ["setSpannableTariff"])
    fun setSpannableTariff(textView: TextView, tariff: VpnItem) {
        val title = textView.context.resources.getString(R.string.tariff_plan)
        val tariffName = tariff.title
        val spannableTitle = SpannableString("$title $tariffName")

        spannableTitle.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(textView.context, R.color.litePurple)),
            title.length,
            spannableTitle.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )

        textView.text = spannableTitle
    }
}
