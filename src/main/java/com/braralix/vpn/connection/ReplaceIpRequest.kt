/*
 * Asks the inner API to move the connection to a new IP. When no inner account key is stored, it
 * first gets one through authorize. loading holds the requested IP while a request runs and goes
 * back to null on finish or cancel. The authorize callbacks compare loading with their own IP, so
 * a reply for a cancelled or replaced request is dropped. The callback-based replace call is
 * wrapped in a Single so the retry policy applies. It runs on the io scheduler and reports on the
 * main thread, where onFinished receives the outcome.
 */
package com.braralix.vpn.connection

import com.braralix.vpn.api.AppInnerAuthorization
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.gui.listeners.InnerAuthorizeCallback
import com.braralix.vpn.rx.HttpStatusException
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.rx.withRetryPolicy
import com.braralix.vpn.settings.Settings
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import java.io.IOException

class ReplaceIpRequest(
    private val settings: Settings,
    private val appInnerAuthorization: AppInnerAuthorization,
    private val log: (String) -> Unit,
    private val onFinished: (success: Boolean) -> Unit = {}
) {

    private var disposable: Disposable? = null
    // Null means idle. Otherwise it holds the IP currently being requested.
    private val _loading = MutableStateFlow<String?>(null)
    val loading: StateFlow<String?> = _loading.asStateFlow()

    fun start(newIpAddress: String) {
        log("ReplaceIpRequest: trying replace Ip to $newIpAddress")
        // This is set before authorization so the guards in the authorize callbacks can match it.
        _loading.value = newIpAddress

        val key = settings.getAccess().innerAccountKey
        if (key.isNullOrEmpty()) {
            appInnerAuthorization.authorize(
                settings.getAccess().accountKey,
                object : InnerAuthorizeCallback {
                    override fun onFailedAuth(message: String?) {
                        log("ReplaceIpRequest: failed auth: $message")
                        // cancel sets loading to null and a later start sets another IP, so either
                        // one makes this reply stale and it is ignored.
                        if (_loading.value != newIpAddress) return
                        finish(false)
                    }

                    override fun onFailedReplace(message: String?) {
                        log("ReplaceIpRequest: failed to replace ip: $message")
                    }

                    override fun onSuccessAuth(message: String?) {
                        log("ReplaceIpRequest: successful auth")
                        // The key is stored even when the request became stale, so a later start
                        // can skip authorize. A null message is stored as an empty string, which
                        // the next start still treats as missing.
                        settings.getAccess().innerAccountKey = message ?: ""
                        if (_loading.value != newIpAddress) return
                        replace(newIpAddress)
                    }

                    override fun onSuccessReplaceIp(message: String?) {
                        log("ReplaceIpRequest: successful replacing ip")
                    }
                }
            )
        } else {
            replace(newIpAddress)
        }
    }

    private fun finish(success: Boolean) {
        _loading.value = null
        onFinished(success)
    }

    private fun replace(newIpAddress: String) {
        val key = settings.getAccess().innerAccountKey ?: return
        // Connection type 5 uses replaceIpXr. Every other type uses replaceIp.
        val isXr = settings.getObfuscation().connectionType == 5
        // Disposing the earlier subscription leaves only one replace running, so an older result
        // cannot call finish.
        disposable?.dispose()
        disposable = Single.create<String> { emitter ->
            val callback = object : InnerAuthorizeCallback {
                // Authorization callbacks play no part in the replace step and are ignored.
                override fun onFailedAuth(message: String?) {}
                override fun onFailedReplace(message: String?) {
                    // The isDisposed check stops a reply that arrives after cancel from being
                    // emitted.
                    if (!emitter.isDisposed) {
                        // A numeric message such as "503" becomes HttpStatusException(503). Any
                        // other message becomes an IOException carrying that text, or "replace
                        // failed" when the message is null.
                        val code = message?.toIntOrNull()
                        emitter.onError(if (code != null) HttpStatusException(code) else IOException(message ?: "replace failed"))
                    }
                }
                override fun onSuccessAuth(message: String?) {}
                override fun onSuccessReplaceIp(message: String?) {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(message ?: "")
                    }
                }
            }
            if (isXr) {
                appInnerAuthorization.replaceIpXr(key, newIpAddress, callback)
            } else {
                appInnerAuthorization.replaceIp(key, newIpAddress, callback)
            }
        }
            .withRetryPolicy(RetryPolicies.vpnPanelSet, "vpn_panel_set")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                log("ReplaceIpRequest: successful replacing ip")
                // finish clears loading before it calls onFinished, so the listener sees the idle
                // state.
                finish(true)
            }, { throwable ->
                log("ReplaceIpRequest: failed replacing ip after all retries: ${throwable.message}")
                Timber.e(throwable)
                finish(false)
            })
    }

    // Cancelling does not call onFinished. It only drops the replace subscription and clears
    // loading, which also makes any pending authorize reply stale.
    fun cancel() {
        disposable?.dispose()
        disposable = null
        _loading.value = null
    }

    fun release() = cancel()

    companion object {
        /** Extra of the NewStatusService start: the tunnel must be reconnected for the new IP. */
        const val NEED_TO_REPLACE_IP = "need_to_replace_ip"
    }
}
