/*
 * Provides two fixed header pieces, a white 14 sp title and a white close icon. Each is stored
 * once as a composable lambda with no receiver and wrapped by composableLambdaInstance under its
 * own key. As a result, every composition that uses the header gets the same instance.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R

internal object `ComposableSingletons$ServerListHeaderKt` {
  private val ServerListHeaderLambda1: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.vpn_list_header),
      fontSize = 14.sp,
      color = Color.White
    )
  }

  /**
   * Neither lambda takes a receiver, so both results are cast to the two-argument (Composer, Int)
   * form.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
    key = 57407991,
    tracked = false,
    block = ServerListHeaderLambda1
  ) as (Composer, Int) -> Unit

  /**
   * contentDescription is null, so accessibility services get no label for this icon.
   */
  private val ServerListHeaderLambda2: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_close),
      contentDescription = null,
      tint = Color.White
    )
  }

  @Suppress("UNCHECKED_CAST")
  internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
    key = -416617992,
    tracked = false,
    block = ServerListHeaderLambda2
  ) as (Composer, Int) -> Unit
}
