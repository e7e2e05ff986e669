/*
 * Shows a Compose screen for a country group of newly added servers, from which the user can close
 * the dialog or connect to one server. Callers set item, onConnect and infoState before the view
 * is created, because onCreateView reads them there. If item is null, the dialog has no content.
 */
package com.braralix.vpn.gui.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.domain.connection.ServerDisplayName
import com.braralix.vpn.models.NewServersGroupByCountry
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TempServerAddedDialog : Hilt_TempServerAddedDialog() {
    @Inject
    lateinit var newServersManager: NewServersManager

    var item: NewServersGroupByCountry? = null
    /**
     * Receives the server chosen on the screen; while null, connect taps do nothing.
     */
    var onConnect: ((NewConfigurationServersEntity) -> Unit)? = null
    var infoState: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        
        // The label comes from the first server; a null item or server list gives "Undefined".
        val country = item?.servers?.get(0)?.let { ServerDisplayName.country(it) } ?: "Undefined"
        var view = ComposeView(requireContext()).apply {
            setContent {
                item?.let {
                    TempServerAddedScreen(
                        onClose = { dismiss() },
                        item = it,
                        onConnect = { onConnect?.invoke(it) },
                        country = country,
                        infoState = infoState
                    )
                }
            }
        }
        return view
    }
}
