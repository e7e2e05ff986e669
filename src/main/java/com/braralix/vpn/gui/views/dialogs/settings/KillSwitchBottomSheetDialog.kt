/*
 * Shows the Compose KillSwitchView in a bottom sheet. The caller must set the settings callback
 * and the info text through the setters before the sheet is shown. onCreateView reads both fields
 * once to build the content, and onStart closes the sheet when no callback was set.
 */
package com.braralix.vpn.gui.views.dialogs.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class KillSwitchBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Assign before the dialog is shown. A sheet the system recreates has none and closes itself.
     */
    private var onGoToSettings: (() -> Unit)? = null
    /**
     * This text is passed unchanged to the view. It stays empty unless setInfoState runs before
     * the view is created.
     */
    private var infoState: String = ""

    fun setOnGoToSettings(onGoToSettings: () -> Unit) { this.onGoToSettings = onGoToSettings }

    fun setInfoState(infoState: String) { this.infoState = infoState }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                KillSwitchView(
                    onClose = { dismiss() },
                    onSettings = { onGoToSettings?.invoke() },
                    infoState = infoState
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Uses dismissAllowingStateLoss instead of dismiss, so the sheet can close even after the
        // host's state has been saved.
        if (onGoToSettings == null) dismissAllowingStateLoss()
    }
}
