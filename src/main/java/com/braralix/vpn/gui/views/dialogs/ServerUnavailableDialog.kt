/*
 * A bottom sheet fragment whose public fields are assigned by the caller and then passed to
 * ServerUnavailableDialogScreen when the view is built. Fields changed after composition are not
 * seen, because they are not Compose state. The companion exposes three Int constants.
 */
package com.braralix.vpn.gui.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ServerUnavailableDialog : BottomSheetDialogFragment() {

    var previousServerName: String? = null
    var replaceServer: NewConfigurationServersEntity? = null
    /**
     * Defaults to 0, which matches none of the companion constants.
     */
    var type: Int = 0
    var infoState: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ServerUnavailableDialogScreen(
                onDismiss = remember(this@ServerUnavailableDialog) {
                    {
                        dialog?.dismiss()
                    }
                },
                type = type,
                previousServerName = previousServerName ?: "",
                replaceServer = replaceServer,
                infoState = infoState
            )
        }
    }

    companion object {
        const val SERVER = 1
        const val OPTIMAL = 2
        const val OPTIMAL_SERVER = 3
    }

}
