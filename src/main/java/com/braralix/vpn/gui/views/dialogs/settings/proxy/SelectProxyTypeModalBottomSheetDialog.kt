package com.braralix.vpn.gui.views.dialogs.settings.proxy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.braralix.vpn.models.ProxySettingsModel.ProxyType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * BottomSheetDialogFragment that renders the proxy type picker as Compose content.
 *
 * [selectedType], [types], [onUpdateConnectionType] and [infoState] are mutable
 * properties that the caller sets before showing the dialog.
 */
class SelectProxyTypeModalBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * These are plain properties, not stored in the fragment arguments, so a fragment recreated by
     * the system starts with these defaults and closes itself.
     */
    private var selectedType: ProxyType? = null
    private var types: List<ProxyType> = emptyList()
    private var onUpdateConnectionType: ((ProxyType) -> Unit)? = null
    private var infoState: String = ""

    fun setSelectedType(selectedType: ProxyType?) { this.selectedType = selectedType }

    fun setTypes(types: List<ProxyType>) { this.types = types }

    fun setOnUpdateConnectionType(onUpdateConnectionType: (ProxyType) -> Unit) { this.onUpdateConnectionType = onUpdateConnectionType }

    fun setInfoState(infoState: String) { this.infoState = infoState }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The content reads the properties when it is composed, so set them before the dialog is
        // shown.
        return ComposeView(requireContext()).apply {
            setContent {
                ProxyTypeScreen(
                    onClose = { dismiss() },
                    types = types,
                    type = selectedType,
                    onUpdateProxyType = { type -> type?.let { onUpdateConnectionType?.invoke(it) } },
                    infoState = infoState
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (onUpdateConnectionType == null) dismissAllowingStateLoss()
    }
}
