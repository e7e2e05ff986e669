package com.braralix.vpn.gui.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NotificationDialog(
) : BottomSheetDialogFragment() {
    var onLater: (() -> Unit)? = null
    var infoState = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                // onClose only dismisses the sheet; onLater calls onLater but leaves it open.
                // infoState is read at composition, so later changes aren't shown.
                NotificationScreen(
                    onClose = { dialog?.dismiss() },
                    onLater = { onLater?.invoke() },
                    statusSummary = infoState
                )
            }
        }
    }
}
