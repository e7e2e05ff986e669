package com.braralix.vpn.gui.views.dialogs.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.braralix.vpn.gui.views.dialogs.settings.proxy.ServerEnterScreen
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DNSBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Set through the setters before the dialog is shown. These are plain fields read when the
     * content composes, so a fragment recreated by the system starts with these defaults.
     */
    private var currentDns: String? = null
    private var onSave: ((String) -> Unit)? = null
    private var infoState: String = ""

    fun setCurrentDns(currentDns: String?) { this.currentDns = currentDns }

    fun setOnSave(onSave: (String) -> Unit) { this.onSave = onSave }

    fun setInfoState(infoState: String) { this.infoState = infoState }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The DNS sheet is the same address entry as the proxy server sheet (title
                // dns_server_title, IPv4 field). That sheet also accepts an empty field; here an
                // empty entry keeps the current DNS instead of clearing it.
                ServerEnterScreen(
                    onClose = { dismiss() },
                    onSave = { dns -> if (dns.isNotEmpty()) onSave?.invoke(dns) },
                    currentServer = currentDns ?: "",
                    infoState = infoState
                )
            }
        }
    }
}
