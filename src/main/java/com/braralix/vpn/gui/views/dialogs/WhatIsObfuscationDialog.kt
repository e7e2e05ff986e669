/*
 * Shows a bottom sheet whose Compose content is a single information screen. That screen gets a
 * close action that dismisses this fragment, plus the infoState string stored through
 * setInfoState.
 */
package com.braralix.vpn.gui.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WhatIsObfuscationDialog : BottomSheetDialogFragment() {

    /**
     * Read only while composing, so it must be set before the sheet's content is created;
     * otherwise it stays empty.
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
                WhatIsObfuscationDialogView(
                    onClose = remember(this@WhatIsObfuscationDialog) {
                        {
                            this@WhatIsObfuscationDialog.dismiss()
                        }
                    },
                    infoState,
                )
            }
        }
    }
}
