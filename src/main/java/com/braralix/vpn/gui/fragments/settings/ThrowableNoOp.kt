/*
 * Error callback that accepts any throwable and discards it without logging.
 */
package com.braralix.vpn.gui.fragments.settings

object ThrowableNoOp : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {/*Nothing*/
    }
}
