package com.braralix.vpn.gui.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ReversedWarningDialog : BottomSheetDialogFragment() {

    /**
     * Set these before the dialog is shown. They are plain properties, so Compose reads them once
     * when the content is composed, and later changes do not redraw it.
     */
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null

    var title: String = ""
    var description: String = ""
    var type: Int = 2
    var positiveText: String = ""
    var negativeText: String = ""
    var infoState: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Keyed on this fragment, so the same dismiss lambda is kept across recompositions.
            ReversedWarningDialogScreen(
                onDismiss = remember(this@ReversedWarningDialog) {
                    {
                        dialog?.dismiss()
                    }
                },
                title = title,
                description = description,
                positiveText = positiveText,
                type = type,
                negativeText = negativeText,
                onPositive = onPositive,
                onNegative = onNegative,
                infoState = infoState
            )
        }
    }

}
