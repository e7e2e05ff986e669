/*
 * Shows HowToChooseProtocolView inside a bottom sheet dialog fragment, passing it the stored info
 * text and a close action that dismisses the dialog.
 */
package com.braralix.vpn.gui.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class HowToChooseProtocolDialog : BottomSheetDialogFragment() {

    /**
     * Stays empty unless setInfoState runs before onCreateView composes the view.
     */
    private var infoState: String = ""

    fun setInfoState(infoState: String) { this.infoState = infoState }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                HowToChooseProtocolView(
                    onClose = { dismiss() },
                    infoState = infoState
                )
            }
        }
    }

}
