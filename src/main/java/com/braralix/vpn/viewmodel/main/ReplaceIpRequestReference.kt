package com.braralix.vpn.viewmodel.main


/**
 * Bound reference to [MainConnectionViewModel.addLog], usable as a plain
 * `Function1<String, Unit>`.
 */
internal class ReplaceIpRequestReference(private val receiver: MainConnectionViewModel) :
    Function1<String, Unit> {
    /**
     * Same target as CountersAddLogReference: the message is passed to addLog.
     */
    override operator fun invoke(message: String) = receiver.addLog(message)
}
