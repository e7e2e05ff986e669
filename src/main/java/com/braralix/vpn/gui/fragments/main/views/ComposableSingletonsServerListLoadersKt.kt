/*
 * Stores the text content for two buttons, one showing the cancel string and one the ok string.
 * Both are shared composable lambdas with a RowScope receiver, so they fit a button's content
 * slot.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.braralix.vpn.R

internal object `ComposableSingletons$ServerListLoadersKt` {
  // Content of the first button
  private val ServerListLoadersLambda1: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel))
  }

  /**
   * Each wrapper uses a distinct key. The cast puts RowScope first, ahead of the Composer and the
   * change mask.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
    key = 1320142456,
    tracked = false,
    block = ServerListLoadersLambda1
  ) as (RowScope, Composer, Int) -> Unit

  // Content of the second button
  private val ServerListLoadersLambda2: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.ok))
  }

  @Suppress("UNCHECKED_CAST")
  internal val lambda_2: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
    key = -287957569,
    tracked = false,
    block = ServerListLoadersLambda2
  ) as (RowScope, Composer, Int) -> Unit
}
