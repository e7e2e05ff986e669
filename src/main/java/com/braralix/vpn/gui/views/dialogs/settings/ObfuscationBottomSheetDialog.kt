package com.braralix.vpn.gui.views.dialogs.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.braralix.vpn.database.models.ObfuscateTypeModel
import com.braralix.vpn.viewmodel.settings.vpsettings.ObfuscateStatus
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ObfuscationBottomSheetDialog : BottomSheetDialogFragment() {

    var types: List<ObfuscateTypeModel> = emptyList()
    var currentStatus: ObfuscateStatus? = null
    /**
     * Receives the status chosen on the screen, which may be null. If this callback is left unset,
     * saving does nothing.
     */
    var onSave: ((ObfuscateStatus?) -> Unit)? = null
    var onWhatIsObfuscation: (() -> Unit)? = null
    var infoState: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // All fields are read when the content composes. They are not Compose state, so
            // assigning them afterwards leaves the sheet unchanged.
            setContent {
                ObfuscationScreen(
                    onClose = { dismiss() },
                    types = types,
                    currentStatus = currentStatus,
                    onSave = { onSave?.invoke(it) },
                    onWhatIsObfuscation = { onWhatIsObfuscation?.invoke() },
                    infoState = infoState
                )
            }
        }
    }
}
