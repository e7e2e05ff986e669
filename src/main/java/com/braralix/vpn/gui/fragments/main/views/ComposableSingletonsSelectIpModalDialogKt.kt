/*
 * Keeps two composable lambdas that capture no variables as object-level values. Each is wrapped
 * once by composableLambdaInstance under its own key and cast to a plain function type, so callers
 * can invoke it with an explicit Composer. The second lambda renders the confirm label inside a
 * RowScope, which matches a button's content slot.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R

internal object `ComposableSingletons$SelectIpModalDialogKt` {
  private val SelectIpModalDialogLambda1 = { composer: Composer, changed: Int ->
    if (changed and 0b0011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(1925149435, changed, -1, "com.braralix.vpn.gui.fragments.main.views.ComposableSingletons\$SelectIpModalDialogKt.lambda-1.<anonymous> (SelectIpModalDialog.kt:79)")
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
    key = 1925149435,
    tracked = false,
    block = SelectIpModalDialogLambda1
  ) as (Composer, Int) -> Unit

  // Content of the dialog's text button
  private val SelectIpModalDialogLambda2: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.confirm),
      fontSize = 16.sp,
      fontWeight = FontWeight.Normal,
      color = colorResource(2131099771),
    )
  }

  /**
   * The RowScope receiver becomes the first parameter of the cast type, so this wrapper takes
   * three arguments instead of two.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_2: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
    key = -1255952256,
    tracked = false,
    block = SelectIpModalDialogLambda2
  ) as (RowScope, Composer, Int) -> Unit
}
