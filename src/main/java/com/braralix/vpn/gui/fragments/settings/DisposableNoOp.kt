/*
 * Callback that takes a Disposable and ignores it, so a subscription step has no effect.
 */
package com.braralix.vpn.gui.fragments.settings

import io.reactivex.disposables.Disposable

internal object DisposableNoOp : Function1<Disposable, Unit> {
    override fun invoke(disposable: Disposable) {
        /*Nothing*/
    }

}
