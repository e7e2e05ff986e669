/*
 * Renders the status cards shown with the server list: one for an incomplete list and one asking
 * the user to log in. ListNotFullUi picks its message and trailing control from the LoadState. It
 * hands plain loading to Loader and paged loading to PagerLoader, and otherwise shows a countdown
 * or a refresh button. The countdown is computed from lastServersTime, a timestamp the caller
 * owns, and restarts whenever that value changes. Refresh, cancel and login clicks are only
 * forwarded to the caller's lambdas; no state here changes the load itself.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.rive.runtime.kotlin.core.Fit
import com.braralix.vpn.R
import com.braralix.vpn.data.repository.LoadState
import com.braralix.vpn.gui.views.ComposableRiveAnimationView
import kotlinx.coroutines.delay

@Composable
fun ListNotFullUi(
    localRefreshStatus: LoadState,
    onRefreshServers: () -> Unit,
    lastServersTime: State<Long>,
    cancelRefreshServers: () -> Unit,
    showRive: Boolean
) {
    // Cooldown in milliseconds: the refresh button appears only once this much time has passed
    // since lastServersTime.
    val time = 60_000L
    // Starts at the full cooldown, so the first frame shows the timer until the effect below
    // computes the real remaining time.
    val remainingTime = remember { mutableStateOf(time) }
    // Both loading variants share one message and Error has its own; every other state falls back
    // to the incomplete-list text.
    val message = when {
        localRefreshStatus is LoadState.Loading -> stringResource(R.string.refresh_servers)
        localRefreshStatus is LoadState.LoadingPager -> stringResource(R.string.refresh_servers)
        localRefreshStatus is LoadState.Error -> stringResource(R.string.snakebar_server_customer_line)
        else -> stringResource(R.string.not_full_list)
    }
    // Keyed on the timestamp, so a new fetch time cancels the running loop and starts a fresh
    // countdown from the new value.
    LaunchedEffect(lastServersTime.value) {
        while(true) {
            // Example: a fetch 15 000 ms ago gives 60 000 - 15 000 = 45 000. When more than 60 000
            // ms have elapsed the result would be negative, so it is clamped to 0.
            remainingTime.value = (time - (System.currentTimeMillis() - lastServersTime.value)).coerceAtLeast(0)
            // Leaving the loop at zero ends the coroutine. Nothing ticks again until
            // lastServersTime changes and relaunches the effect.
            if (remainingTime.value == 0L) break
            delay(1000L)
        }
    }
    val showTimer = remainingTime.value > 0L

    Box(
        modifier = Modifier
            .background(
                colorResource(R.color.surface), shape = RoundedCornerShape(16.dp)
            )
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = message,
                color = colorResource(R.color.text_primary),
                modifier = Modifier.weight(1F)
            )
            Spacer(Modifier.size(24.dp))
            // Loading states take priority. The timer-or-button choice applies only to the
            // remaining states, Error included.
            if(localRefreshStatus is LoadState.Loading)
                Loader(showRive)
            else if(localRefreshStatus is LoadState.LoadingPager)
                PagerLoader(localRefreshStatus, cancelRefreshServers)
            else
                if(showTimer)
                    // Shows whole seconds by integer division, so 45 000 ms is shown as "00:45".
                    Text(
                        "00:${remainingTime.value / 1000}",
                        color = colorResource(R.color.text_primary),
                    )
                else
                    Button(
                        onClick = { onRefreshServers() },
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.control_active_bg),
                            contentColor = colorResource(R.color.text_on_danger)
                        )
                    ) { }
        }
    }
}

@Composable
fun Loader(showRive: Boolean, size: Int = 48) {
    if(showRive)
        ComposableRiveAnimationView(Modifier.size(size.dp), R.raw.snow, null, "State Machine 1", fit = Fit.CONTAIN) { view ->
        }
    else {
        // Fallback spinner: the angle goes from 0 to 360 in 1500 ms with linear easing, then jumps
        // back to 0. The result is a constant-speed spin.
        val infiniteTransition = rememberInfiniteTransition(label = "loading_rotation")
        val rotationAngle by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f, // Полный оборот
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1500, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "rotation_angle"
        )

        Image(
            painter = painterResource(R.drawable.snow),
            contentDescription = null,
            modifier = Modifier.rotate(rotationAngle)
        )
    }
}

@Composable
fun NotAuthorizedUi(
    onLogin: () -> Unit
) {
    // Same card layout as ListNotFullUi. Here the trailing control is always the login button.
    Box(
        modifier = Modifier
            .background(
                colorResource(R.color.surface), shape = RoundedCornerShape(16.dp)
            )
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.not_authorized_message),
                color = colorResource(R.color.text_primary),
                modifier = Modifier.weight(1F)
            )
            Spacer(Modifier.size(24.dp))
            Button(
                onClick = { onLogin() },
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.control_active_bg),
                    contentColor = colorResource(R.color.text_on_danger)
                )
            ) { }
        }
    }
}

@Composable
fun PagerLoader(
    localRefreshStatus: LoadState.LoadingPager,
    cancelRefreshServers: () -> Unit
) {
    // Counts items from fully loaded pages, taking page as 1-based. Example: page 3 with perPage
    // 20 gives 2 * 20 = 40.
    val page = (localRefreshStatus.page - 1) * localRefreshStatus.perPage
    // Uses float math before truncating to Int. With maxPage 5 and perPage 20: 40 * 100 / 100 = 40
    // percent. On page 1 the value is always 0.
    val percentage = (page.toFloat() * 100 / (localRefreshStatus.maxPage * localRefreshStatus.perPage)).toInt()
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row (
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    "$percentage%",
                    color = colorResource(R.color.text_secondary),
                )
                Spacer(
                    modifier = Modifier.size(4.dp)
                )
                // Shows the attempt count from the state against a fixed total of 10.
                Text(
                    "${localRefreshStatus.tryNumb}/10",
                    color = colorResource(R.color.text_secondary),
                )
            }
            Spacer(
                modifier = Modifier.size(8.dp)
            )
            // Always shows a 24 dp Rive view, whatever the showRive setting used by Loader.
            ComposableRiveAnimationView(Modifier.size(24.dp), R.raw.snow, null, "State Machine 1", fit = Fit.CONTAIN) { view ->
            }
        }
        Spacer(
            modifier = Modifier.size(2.dp)
        )
        // The whole bordered box is the click target, so a tap anywhere inside it calls
        // cancelRefreshServers.
        Box(
            modifier = Modifier
                .border(1.dp, colorResource(R.color.stroke), RoundedCornerShape(8.dp))
                .clickable(
                    onClick = { cancelRefreshServers() }
                )
        ) {
            Text(
                stringResource(R.string.cancel),
                modifier = Modifier.align(Alignment.Center).padding(
                    horizontal = 36.dp,
                    vertical = 8.dp
                ),
                color = colorResource(R.color.stroke),
            )
        }
    }
}
