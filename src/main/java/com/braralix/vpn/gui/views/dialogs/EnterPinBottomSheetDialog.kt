package com.braralix.vpn.gui.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EnterPinBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Set these before the sheet is shown. They are plain fields read while composing, so later
     * changes do not redraw the content.
     */
    var email = ""
    var infoState: String = ""
    var error: LiveData<String>? = null
    var isLoading: LiveData<Boolean>? = null
    var onRecover: ((email: String) -> Unit)? = null
    var onAuthorize: ((pin: String) -> Unit)? = null
    var onNoLetter: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // With no error LiveData, nothing is composed and the sheet stays empty. onRecover
                // and onAuthorize are looked up on each call, but onNoLetter is captured at
                // composition.
                error?.let { currentError ->
                    EnterPinSheet(
                        onDismiss = {
                            dismiss()
                        },
                        onRecover = {
                            onRecover?.invoke(it)
                        },
                        onAuthorize = {
                            onAuthorize?.invoke(it)
                        },
                        onNoLetter = onNoLetter,
                        currentError,
                        isLoading,
                        email,
                        infoState
                    )
                }
            }
        }
    }

}
