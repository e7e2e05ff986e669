/*
 * Callback that accepts a PagerServersEntity page and ignores it, with no side effects.
 */
package com.braralix.vpn.gui.fragments.settings

import com.braralix.vpn.data.network.dto.PagerServersEntity

object PagerServersNoOp : Function1<PagerServersEntity, Unit> {
    override fun invoke(page: PagerServersEntity) {/*Nothing*/
    }
}
