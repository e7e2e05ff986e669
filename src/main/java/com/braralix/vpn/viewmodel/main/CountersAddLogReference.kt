package com.braralix.vpn.viewmodel.main


/**
 * Bound reference to [MainConnectionViewModel.addLog], usable as a plain
 * `Function1<String, Unit>`.
 */
internal class CountersAddLogReference(private val receiver: MainConnectionViewModel) :
    Function1<String, Unit> {
    /**
     * Each call writes the message through the view model's addLog.
     */
    override operator fun invoke(message: String) {
        receiver.addLog(message)
    }
}
