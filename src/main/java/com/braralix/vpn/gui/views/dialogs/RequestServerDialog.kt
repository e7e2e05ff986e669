/*
 * Shows a Compose screen about requesting a server in one country, built once in onCreateView from
 * item and infoState. Callers set item, infoState and onRequest before the view is created; the
 * screen's permission action dismisses the dialog, and its later action only calls onRequest.
 */
package com.braralix.vpn.gui.views.dialogs

import javax.inject.Inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.domain.connection.ServerDisplayName
import com.braralix.vpn.models.NewServersGroupByCountry

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RequestServerDialog() : Hilt_RequestServerDialog() {

    var item: NewServersGroupByCountry? = null
    /**
     * Read only when the view is built, so later changes aren't shown.
     */
    var infoState = ""

    @Inject
    lateinit var newServersManager: NewServersManager

    /**
     * If left null, the later action does nothing.
     */
    var onRequest: (() -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Country of the group's first server, or a fallback label
        val countryName =
            item?.servers?.get(0)?.let { ServerDisplayName.country(it) } ?: "Undefined"
        return ComposeView(requireContext()).apply {
            setContent {
                RequestServerDialogScreen(
                    permission = { dismiss() },
                    later = {
                        onRequest?.invoke()
                    },
                    countryName,
                    infoState
                )
            }
        }
    }
}
