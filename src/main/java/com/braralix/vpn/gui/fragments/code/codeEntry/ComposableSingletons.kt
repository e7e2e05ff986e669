/*
 * Keeps the code entry screen's composable lambdas as single shared instances, each wrapped by
 * composableLambdaInstance with a fixed key and tracking off, so callers reuse one object across
 * recompositions instead of allocating a new lambda.
 */
package com.braralix.vpn.gui.fragments.code.codeEntry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

internal object `ComposableSingletons$CodeEntryScreenKt` {

  // Label of the code entry screen's text button
  private val textButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(2131951782), color = colorResource(2131099944), fontSize = 16.sp)
  }

  /**
   * The cast gives the wrapped lambda back its RowScope receiver type, which the result of
   * composableLambdaInstance does not carry.
   */
  @Suppress("UNCHECKED_CAST")
  internal val      lambda_1:             @Composable RowScope.()->Unit = composableLambdaInstance(-259416770, false, textButtonLabel) as @Composable RowScope.()->Unit
  @Suppress("UNCHECKED_CAST")
  internal val lambda_2: @Composable () -> Unit =      composableLambdaInstance(-1627808187, false, `ComposableSingletons$CodeEntryScreenKt$2`.INSTANCE) as @Composable () -> Unit

}
