/*
 * Holds one shared composable lambda that takes a Composer and a change mask, and wraps it once
 * with composableLambdaInstance under a fixed key so that every caller reuses the same instance.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$RefreshIpModalDialogKt` {
  private val RefreshIpModalDialogLambda1 = { composer: Composer, changed: Int ->
    if (changed and 0b0011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(2108578880, changed, -1, "com.braralix.vpn.gui.fragments.main.views.ComposableSingletons\$RefreshIpModalDialogKt.lambda-1.<anonymous> (RefreshIpModalDialog.kt:61)")
      }

      if (isTraceInProgress()) {
        traceEventEnd()
      }
      Unit
    } else {
      composer.skipToGroupEnd()
      Unit
    }
  }

  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
    key = 2108578880,
    tracked = false,
    block = RefreshIpModalDialogLambda1
  ) as (Composer, Int) -> Unit
}
