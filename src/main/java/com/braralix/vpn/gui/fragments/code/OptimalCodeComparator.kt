/*
 * Sorts CodeModel items by ascending leftTime, so the item with the least time left comes first.
 */
package com.braralix.vpn.gui.fragments.code

import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel

import java.util.Comparator

class OptimalCodeComparator : Comparator<CodeModel> {
    override fun compare(left: CodeModel, right: CodeModel): Int {
        return when {
            // A null leftTime on either side throws here. With leftTime 5 against 3, this returns
            // 1.
            left.leftTime.get()!! > right.leftTime.get()!! -> 1
            left.leftTime.get() == right.leftTime.get() -> 0
            else -> -1
        }
    }
}
