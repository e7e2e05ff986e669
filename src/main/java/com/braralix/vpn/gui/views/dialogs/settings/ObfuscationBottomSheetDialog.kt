/*
 * Shows a Compose screen in a bottom sheet that lists the given types, preselects the current
 * status and passes the chosen status back through onSave. The setters only store plain fields, so
 * they must run before the sheet is shown. The fields are not saved across recreation.
 * onCreateView reads them when it builds the content, and onStart closes the sheet if onSave is
 * unset.
 */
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

    /**
     * If setTypes is never called, the screen gets an empty list.
     */
    private var types: List<ObfuscateTypeModel> = emptyList()
    /**
     * Null both when unset and when the caller passes null. The screen gets it as is.
     */
    private var currentStatus: ObfuscateStatus? = null
    /**
     * Receives the status chosen on the screen, which may be null. A sheet the system recreates has
     * none and closes itself.
     */
    private var onSave: ((ObfuscateStatus?) -> Unit)? = null
    /**
     * Optional. When unset, the help action does nothing and the sheet stays open, which is unlike
     * onSave.
     */
    private var onWhatIsObfuscation: (() -> Unit)? = null
    private var infoState: String = ""

    fun setTypes(types: List<ObfuscateTypeModel>) { this.types = types }

    fun setCurrentStatus(currentStatus: ObfuscateStatus?) { this.currentStatus = currentStatus }

    fun setOnSave(onSave: (ObfuscateStatus?) -> Unit) { this.onSave = onSave }

    fun setOnWhatIsObfuscation(onWhatIsObfuscation: () -> Unit) { this.onWhatIsObfuscation = onWhatIsObfuscation }

    fun setInfoState(infoState: String) { this.infoState = infoState }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The callback lambdas read their fields when invoked, but types, status and
                // infoState are read when the content is composed.
                ObfuscationScreen(
                    onClose = { dismiss() },
                    types = types,
                    status = currentStatus,
                    onSave = { onSave?.invoke(it) },
                    onWhatIsObfuscation = { onWhatIsObfuscation?.invoke() },
                    infoState = infoState
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Only onSave is checked. A missing help callback does not close the sheet.
        if (onSave == null) dismissAllowingStateLoss()
    }
}
