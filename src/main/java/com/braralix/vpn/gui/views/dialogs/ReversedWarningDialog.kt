/*
 * A bottom sheet fragment that collects title, description, button texts, an icon type, an info
 * string and two callbacks through setters, then hands them all to ReversedWarningDialogScreen
 * when its view is built. The setters only write plain fields, so they must be called before
 * onCreateView runs. Nothing here writes these fields to savedInstanceState.
 */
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
     * Both callbacks stay null until their setters are called, and they are passed on as null in
     * that case.
     */
    private var onPositive: (() -> Unit)? = null
    private var onNegative: (() -> Unit)? = null

    private var title: String = ""
    private var description: String = ""
    /**
     * Defaults to 2 when setType is never called, and reaches the screen as iconType.
     */
    private var type: Int = 2
    private var positiveText: String = ""
    private var negativeText: String = ""
    private var infoState: String = ""

    fun setOnPositive(onPositive: () -> Unit) { this.onPositive = onPositive }

    fun setOnNegative(onNegative: () -> Unit) { this.onNegative = onNegative }

    fun setTitle(title: String) { this.title = title }

    fun setDescription(description: String) { this.description = description }

    fun setType(type: Int) { this.type = type }

    fun setPositiveText(positiveText: String) { this.positiveText = positiveText }

    fun setNegativeText(negativeText: String) { this.negativeText = negativeText }

    fun setInfoState(infoState: String) { this.infoState = infoState }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The content reads the plain fields while composing, and they are not Compose state. A
        // setter called after the sheet is shown will not recompose the screen.
        setContent {
            ReversedWarningDialogScreen(
                onClose = remember(this@ReversedWarningDialog) {
                    {
                        // Keying remember on the fragment keeps one close lambda across
                        // recompositions. The safe call makes closing a no-op when no dialog is
                        // attached.
                        dialog?.dismiss()
                    }
                },
                title = title,
                description = description,
                positiveText = positiveText,
                iconType = type,
                negativeText = negativeText,
                onPositive = onPositive,
                onNegative = onNegative,
                infoState = infoState
            )
        }
    }

}
