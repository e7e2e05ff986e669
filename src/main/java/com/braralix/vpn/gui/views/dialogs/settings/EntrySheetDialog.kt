package com.braralix.vpn.gui.views.dialogs.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Host of a sheet in which one value of type [T] is entered and handed to the caller.
 *
 * onSave and infoState are set through the setters before the dialog is shown. They are plain
 * fields read when the content composes, so a fragment recreated by the system starts with the
 * defaults and closes itself.
 */
abstract class EntrySheetDialog<T> : BottomSheetDialogFragment() {

    private var onSave: ((T) -> Unit)? = null
    private var infoState: String = ""

    fun setOnSave(onSave: (T) -> Unit) { this.onSave = onSave }

    fun setInfoState(infoState: String) { this.infoState = infoState }

    /** The sheet: [save] hands an entry to the caller, [infoState] is the line under it. */
    @Composable
    protected abstract fun Sheet(save: (T) -> Unit, infoState: String)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Sheet(save = { onSave?.invoke(it) }, infoState = infoState)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (onSave == null) dismissAllowingStateLoss()
    }
}
