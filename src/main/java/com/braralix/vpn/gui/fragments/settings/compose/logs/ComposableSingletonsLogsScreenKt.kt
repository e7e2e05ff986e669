/*
 * Holds three lambda values built once, each by passing a fixed Int key, false and one of
 * LogsScreenLambda1, 2 or 3 to A_2.c, then casting the result to the n_2 type those objects
 * implement.
 */
package com.braralix.vpn.gui.fragments.settings.compose.logs

import androidx.compose.foundation.layout.m3_2
import androidx.compose.runtime.I_2
import androidx.compose.runtime.internal.A_2

import c5.n_2

object `ComposableSingletons$LogsScreenKt` {
    internal val `lambda-1`: n_2<m3_2, I_2, Int, Unit> =
        A_2.c(-1962083153,
            false,
            LogsScreenLambda1) as n_2<m3_2, I_2, Int, Unit>

    internal val `lambda-2`: n_2<m3_2, I_2, Int, Unit> =
        A_2.c(824415768,
            false,
            LogsScreenLambda2) as n_2<m3_2, I_2, Int, Unit>

    internal val `lambda-3`: n_2<m3_2, I_2, Int, Unit> =
        A_2.c(875459383,
            false,
            LogsScreenLambda3) as n_2<m3_2, I_2, Int, Unit>
}
