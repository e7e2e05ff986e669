/*
 * Keeps the start label of the VPN button as one shared composable lambda with no receiver. It is
 * wrapped once by composableLambdaInstance so that each composition reuses it.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R

internal object `ComposableSingletons$VpnButtonKt` {
  /**
   * The text fills the available width and is centred, with 26 dp of padding above and below. Its
   * height is therefore the line height plus 52 dp.
   */
  private val VpnButtonLambda1: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.vpn_button_start),
      modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 26.dp),
      color = Color.Black,
      fontSize = 18.sp,
      fontWeight = FontWeight.Normal,
      textAlign = TextAlign.Center
    )
  }

  /**
   * With no receiver, the result is cast to the two-argument (Composer, Int) form.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
    key = 1129000599,
    tracked = false,
    block = VpnButtonLambda1
  ) as (Composer, Int) -> Unit
}
