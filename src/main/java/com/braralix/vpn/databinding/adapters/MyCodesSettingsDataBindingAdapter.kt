/*
 * Binding adapters that build two-part labels. Each label is a fixed prefix from resources
 * followed by a variable part, and the variable part is drawn in a theme color through a
 * ForegroundColorSpan.
 */
package com.braralix.vpn.databinding.adapters

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.braralix.openvpn.R
import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel
import com.braralix.vpn.utils.api.ApiController

object MyCodesSettingsDataBindingAdapter {

    @BindingAdapter("spannableStateActivate")
    @JvmStatic
    fun spannableStateActivate(view: TextView, model: CodeModel) {
        val context = view.context
        val state = context.resources.getString(R.string.text_state)
        // Branches are checked in order, so an unavailable API wins over isDetermined, and
        // isDetermined wins over isActivate.
        val states = when {
            !ApiController.isAvailableApi() -> context.resources.getString(R.string.text_state_unknown)
            model.isDetermined.get() -> context.resources.getString(R.string.text_state_determinated)
            model.isActivate.get() -> context.resources.getString(R.string.text_state_activated)
            else -> context.resources.getString(R.string.text_state_not_activated)
        }
        val spannableString = SpannableString("$state $states")
        // The span starts at state.length, which is the separating space. For example, a
        // five-character prefix colors from index 5 to the end, covering the space and the state
        // word.
        spannableString.setSpan(
            ForegroundColorSpan(
                context.resources.getColor(R.color.colorPrimary)
            ), state.length, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        view.text = spannableString
    }

    @BindingAdapter("spannableServerNameMain")
    @JvmStatic
    fun spannableServerNameMain(view: TextView, serverName: String?) {
        val context = view.context
        val prefix = "${context.getString(R.string.text_server)}: "
        // A null server name becomes empty, so the span from prefix.length to result.length has
        // zero length and nothing is colored.
        val result = SpannableString("$prefix${serverName.orEmpty()}")

        result.setSpan(
            ForegroundColorSpan(
                context.resources.getColor(R.color.colorSecondary)
            ), prefix.length, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        view.text = result
    }
}
