package com.braralix.vpn.viewmodel.main

import com.braralix.vpn.gui.listeners.InnerAuthorizeCallback
import io.reactivex.ObservableEmitter
import timber.log.Timber

// Bridges the callback-based [InnerAuthorizeCallback] API into an RxJava [ObservableEmitter]:
// a successful auth emits the received value and completes, a failed auth emits an error.
// Every callback is also written to the log.
internal class CreateRxAuthorizeCallback(
    private val viewModel: MainConnectionViewModel,
    private val emitter: ObservableEmitter<String>,
) : InnerAuthorizeCallback {
    /**
     * A null error still produces a Throwable, just with a null message.
     */
    override fun onFailedAuth(error: String?) {
        viewModel.addLog("MainConnectionViewModel: failed inner auth: $error")
        Timber.i("onFailedAuth")
        emitter.onError(Throwable(error))
    }

    /**
     * Replace callbacks only log; the emitter is settled by the auth callbacks alone.
     */
    override fun onFailedReplace(error: String?) {
        viewModel.addLog("MainConnectionViewModel: failed to replace ip")
        Timber.i("onFailedReplace")
    }

    /**
     * Emits then completes, so a subscriber sees exactly one ip before the stream ends.
     */
    override fun onSuccessAuth(newIp: String?) {
        viewModel.addLog("MainConnectionViewModel: successful inner auth")
        newIp?.let {
            emitter.onNext(newIp)
            emitter.onComplete()
        }
    }

    override fun onSuccessReplaceIp(newIp: String?) {
        viewModel.addLog("MainConnectionViewModel:  successful replace ip")
        Timber.i("onSuccessReplaceIp")
    }
}
