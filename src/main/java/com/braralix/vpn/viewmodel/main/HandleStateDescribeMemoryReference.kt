package com.braralix.vpn.viewmodel.main


/**
 * Bound reference to [MainConnectionViewModel.describeMemory], usable as a plain
 * `Function0<String>`.
 */
internal class HandleStateDescribeMemoryReference(private val receiver: MainConnectionViewModel) :
    Function0<String> {
    /**
     * Each call asks the view model's describeMemory.
     */
    override operator fun invoke(): String = receiver.describeMemory()
}
