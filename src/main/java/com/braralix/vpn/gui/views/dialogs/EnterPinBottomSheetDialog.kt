/*
 * Wraps the EnterPinSheet composable in a bottom sheet dialog fragment. The caller configures it
 * through the setters, which only store the email, info text, error and loading LiveData and three
 * callbacks in fields. onCreateView then builds a ComposeView whose content reads those fields, so
 * the setters belong before the fragment is shown.
 */
package com.braralix.vpn.gui.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EnterPinBottomSheetDialog : BottomSheetDialogFragment() {

    private var email = ""
    private var infoState: String = ""
    /**
     * Required for anything to appear: onCreateView composes the sheet only when this is non-null.
     */
    private var error: LiveData<String>? = null
    private var isLoading: LiveData<Boolean>? = null
    /**
     * These stay null until set and are invoked with ?., so an unset callback makes its sheet
     * action do nothing.
     */
    private var onRecover: ((email: String) -> Unit)? = null
    private var onAuthorize: ((pin: String) -> Unit)? = null
    private var onNoLetter: (() -> Unit)? = null

    fun setEmail(email: String) { this.email = email }

    fun setInfoState(infoState: String) { this.infoState = infoState }

    fun setError(error: LiveData<String>?) { this.error = error }

    fun setLoading(isLoading: LiveData<Boolean>?) { this.isLoading = isLoading }

    fun setOnRecover(onRecover: (email: String) -> Unit) { this.onRecover = onRecover }

    fun setOnAuthorize(onAuthorize: (pin: String) -> Unit) { this.onAuthorize = onAuthorize }

    fun setOnNoLetter(onNoLetter: () -> Unit) { this.onNoLetter = onNoLetter }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The sheet's onPinEntered value is forwarded to onRecover and onCodeEntered to
                // onAuthorize, while the close action just dismisses the dialog.
                error?.let { currentError ->
                    EnterPinSheet(
                        onClose = {
                            dismiss()
                        },
                        onPinEntered = {
                            onRecover?.invoke(it)
                        },
                        onCodeEntered = {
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
