/*
 * Shows a bottom sheet whose Compose content is NoLetterView, given tempMail and infoState; the
 * first callback dismisses the sheet and the second forwards to onChangeMail.
 */
package com.braralix.vpn.gui.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NoLetterBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * When null, the change-mail action does nothing.
     */
    var onChangeMail: (() -> Unit)? = null
    /**
     * Plain fields, not Compose state, so set them before the view is created.
     */
    var tempMail = ""
    var infoState = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                NoLetterView({
                    dialog?.dismiss()
                }, {
                    onChangeMail?.invoke()
                }, tempMail, infoState)
            }
        }
    }
}
