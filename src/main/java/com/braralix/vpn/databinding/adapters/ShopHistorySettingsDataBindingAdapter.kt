/*
 * Binding adapters that drive the recovery screen from a RecoveryState. The current state picks
 * the heading text and shows or hides views marked with a target state.
 */
package com.braralix.vpn.databinding.adapters

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.braralix.openvpn.R
import com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel.RecoveryState

object ShopHistorySettingsDataBindingAdapter {

    @BindingAdapter("currentState")
    @JvmStatic
    fun setTextForState(textView: TextView, currentState: RecoveryState) {
        textView.setText(
            when (currentState) {
                RecoveryState.EMAIL -> R.string.text_entry_email_for_recovery
                RecoveryState.CODE -> R.string.text_entry_recovery_code
                else -> R.string.text_upload_purchase_history
            }
        )
    }

    /**
     * Both attributes are required on the view, because data binding's requireAll defaults to
     * true; the view is visible only when the two states match.
     */
    @BindingAdapter("visibleFor", "currentState")
    @JvmStatic
    fun setVisibilityFor(view: View, visibilityState: RecoveryState, currentState: RecoveryState) {
        view.visibility = if (currentState == visibilityState) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @BindingAdapter("alwaysVisibleExcept", "currentState")
    @JvmStatic
    fun setVisibilityNotFor(
        view: View,
        visibilityState: RecoveryState,
        currentState: RecoveryState
    ) {
        // This is the complement of setVisibilityFor, hiding the view only in the named state.
        view.visibility = if (currentState != visibilityState) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
