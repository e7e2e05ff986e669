/*
 * Callbacks a host activity implements so fragments can pass key, restore, history, proxy and
 * error navigation back to it; PurchaseErrorFragment calls onBack, onProxySettings and
 * onHistoryFromError.
 */
package com.braralix.openvpn.gui.fragment

/**
 * Callback, вызываемые при событиях в приложении
 */
interface EventListener {

    fun onUse(key: String)

    fun onActivate(key: String)

    fun onRestore()

    fun onRestoreFromPurchase()

    fun onBack()

    fun onHistory(email: String, token: String)

    fun showDialog(status: Boolean)

    fun onHistoryFromPurchase(
        currentKeys: List<com.braralix.vpn.billing.model.restore.Key>,
        completedkeys: List<com.braralix.vpn.billing.model.restore.Key>
    )

    fun onHistory(items: List<com.braralix.vpn.billing.model.restore.Key>)

    fun onProxySettings()

    fun onError()

    fun onHistory()

    fun onHistoryFromError()

    fun onHistoryFromRestore(items: List<com.braralix.vpn.billing.model.restore.Key>)
}
