/*
 * Shows a Compose server picker in a bottom sheet, built from a list of servers grouped by
 * country, and hands the tapped server entity to the caller's callback. The setters must fill the
 * fields before the sheet is shown, because onCreateView reads them when it builds the content.
 * onStart closes the sheet if no selection callback was set.
 */
package com.braralix.vpn.gui.views.dialogs.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.models.NewServersGroupByCountry
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectServerBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * If setServerList is never called, the screen gets an empty list.
     */
    private var serverList: List<NewServersGroupByCountry> = emptyList()
    /**
     * Called with the tapped server entity. A sheet the system recreates has none and closes
     * itself.
     */
    private var onSelectServer: ((NewConfigurationServersEntity) -> Unit)? = null
    private var infoState: String = ""

    fun setServerList(serverList: List<NewServersGroupByCountry>) { this.serverList = serverList }

    fun setOnSelectServer(onSelectServer: (NewConfigurationServersEntity) -> Unit) { this.onSelectServer = onSelectServer }

    fun setInfoState(infoState: String) { this.infoState = infoState }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Nothing in this class dismisses the sheet after a selection. Only the close
                // action calls dismiss.
                SelectServerScreen(
                    onClose = { dismiss() },
                    serverList = serverList,
                    onSelectServer = { onSelectServer?.invoke(it) },
                    infoState = infoState
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The sheet closes only when the selection callback is missing. An empty server list still
        // shows.
        if (onSelectServer == null) dismissAllowingStateLoss()
    }
}
