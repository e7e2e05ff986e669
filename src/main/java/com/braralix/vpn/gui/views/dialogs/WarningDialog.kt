/*
 * Shows a bottom sheet whose Compose content is built from values held in this fragment's fields.
 * Callers fill them through the properties or the with-named setters before the sheet is shown.
 * onCreateView reads them while composing and passes them to WarningDialogScreen, along with both
 * callbacks and a close action.
 */
package com.braralix.vpn.gui.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WarningDialog : BottomSheetDialogFragment() {

    var title = ""
    var description = ""
    /**
     * Defaults to WARNING_CRITICAL and is passed to the screen as its icon; the companion object
     * holds the three known values.
     */
    var type = WARNING_CRITICAL
    var positiveText = ""
    var negativeText = ""
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null
    var infoState: String = ""
    var endpoint: String = ""
    var domain: String = ""
    var build: String = ""

    /**
     * The var property already produces a JVM setter with this signature, so each explicit setter
     * needs its own JVM name; Java callers see both setTitle and withTitle.
     */
    @JvmName("withTitle")
    fun setTitle(title: String) { this.title = title }

    @JvmName("withDescription")
    fun setDescription(description: String) { this.description = description }

    @JvmName("withType")
    fun setType(type: Int) { this.type = type }

    @JvmName("withPositiveText")
    fun setPositiveText(positiveText: String) { this.positiveText = positiveText }

    @JvmName("withNegativeText")
    fun setNegativeText(negativeText: String) { this.negativeText = negativeText }

    @JvmName("withOnPositive")
    fun setOnPositive(onPositive: () -> Unit) { this.onPositive = onPositive }

    @JvmName("withOnNegative")
    fun setOnNegative(onNegative: () -> Unit) { this.onNegative = onNegative }

    @JvmName("withInfoState")
    fun setInfoState(infoState: String) { this.infoState = infoState }

    @JvmName("withEndpoint")
    fun setEndpoint(endpoint: String) { this.endpoint = endpoint }

    @JvmName("withDomain")
    fun setDomain(domain: String) { this.domain = domain }

    @JvmName("withBuild")
    fun setBuild(build: String) { this.build = build }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fields are plain properties, not Compose state, so assigning them after composition
        // does not by itself redraw the sheet.
        return ComposeView(requireContext()).apply {
            setContent {
                // onClose is remembered per fragment, so recompositions pass the same lambda.
                WarningDialogScreen(
                    title = title,
                    description = description,
                    positiveText = positiveText,
                    negativeText = negativeText,
                    icon = type,
                    onPositive = onPositive,
                    onNegative = onNegative,
                    onClose = remember(this@WarningDialog) {
                        {
                            // The safe call makes the click do nothing while the fragment has no
                            // Dialog; otherwise it closes the Dialog itself rather than calling
                            // the fragment's dismiss().
                            this@WarningDialog.dialog?.dismiss()
                        }
                    },
                    infoState = infoState,
                    endpoint = endpoint,
                    domain = domain,
                    build = build
                )
            }
        }
    }

    companion object {
        const val ERROR = 1
        const val WARNING_CRITICAL = 2
        const val WARNING = 3
    }
}
