/*
 * Holds three composable lambdas that are built once and reused: an illustration image, a bold
 * centred title and a gears loader. Each one takes a Composer and a changed bitmask. It skips its
 * whole group when the low two bits of changed equal 2 and the composer is skipping. Otherwise it
 * emits its element, wrapped in trace start and end events only while a trace is in progress.
 */
package com.braralix.vpn.gui.fragments.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource

import com.braralix.vpn.R
import com.braralix.vpn.gui.views.SetupGearsLoader

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$SetupCompletionScreenKt` {
  /**
   * The same integer key goes to composableLambdaInstance and traceEventStart, so the traced
   * section matches this lambda's group. Example: changed = 6 gives 6 and 3 = 2, so when
   * composer.skipping is true nothing is emitted.
   */
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1579113894, false) {
        composer: Composer, changed: Int ->
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return@composableLambdaInstance
    }
    if (isTraceInProgress()) {
      traceEventStart(1579113894, changed, -1,
        "com.braralix.vpn.gui.fragments.onboarding.ComposableSingletons${'$'}SetupCompletionScreenKt.lambda-1.<anonymous> (SetupCompletionScreen.kt:66)")
    }
    // The size of 282.12 by 205.23 dp equals ILLUSTRATION_WIDTH and ILLUSTRATION_HEIGHT in
    // SetupCompletionScreen. ContentScale.Fit keeps the drawable's aspect ratio inside that box,
    // and the null contentDescription marks the image as decorative for accessibility.
    Image(painter = painterResource(R.drawable.setup_complete), contentDescription = null,
        modifier = Modifier.size(282.12.dp, 205.23.dp), contentScale = ContentScale.Fit)
    // The end event is guarded by the same isTraceInProgress check as the start, so each start
    // stays paired with an end.
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } as Function2<Composer, Int, Unit>

  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-189903217, false) {
        composer: Composer, changed: Int ->
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return@composableLambdaInstance
    }
    if (isTraceInProgress()) {
      traceEventStart(-189903217, changed, -1,
        "com.braralix.vpn.gui.fragments.onboarding.ComposableSingletons${'$'}SetupCompletionScreenKt.lambda-2.<anonymous> (SetupCompletionScreen.kt:78)")
    }
    // fillMaxWidth makes TextAlign.Center centre the text across the full width rather than within
    // the text's own measured width.
    Text(text = stringResource(R.string.all_set_setup_complete),
        fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center,
        color = colorResource(R.color.white), modifier = Modifier.fillMaxWidth())
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } as Function2<Composer, Int, Unit>

  internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(1520747630, false) {
        composer: Composer, changed: Int ->
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return@composableLambdaInstance
    }
    if (isTraceInProgress()) {
      traceEventStart(1520747630, changed, -1, "com.braralix.vpn.gui.fragments.onboarding.ComposableSingletons${'$'}SetupCompletionScreenKt.lambda-3.<anonymous> (SetupCompletionScreen.kt:89)")
    }
    SetupGearsLoader()
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } as Function2<Composer, Int, Unit>
}
