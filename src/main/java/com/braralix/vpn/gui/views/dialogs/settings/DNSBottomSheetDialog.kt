package com.braralix.vpn.gui.views.dialogs.settings

import androidx.compose.runtime.Composable
import com.braralix.vpn.gui.views.dialogs.settings.proxy.ServerEnterScreen

class DNSBottomSheetDialog : EntrySheetDialog<String>() {

    private var currentDns: String? = null

    fun setCurrentDns(currentDns: String?) { this.currentDns = currentDns }

    @Composable
    override fun Sheet(save: (String) -> Unit, infoState: String) {
        // The DNS sheet is the same address entry as the proxy server sheet (title
        // dns_server_title, IPv4 field). That sheet also accepts an empty field; here an
        // empty entry keeps the current DNS instead of clearing it.
        ServerEnterScreen(
            onClose = { dismiss() },
            onSave = { dns -> if (dns.isNotEmpty()) save(dns) },
            currentServer = currentDns ?: "",
            infoState = infoState
        )
    }
}
