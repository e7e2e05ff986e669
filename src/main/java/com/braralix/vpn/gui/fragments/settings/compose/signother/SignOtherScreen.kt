/*
 * Builds the screen for signing in on another device: a header with a back control, a QR bitmap
 * collected from a StateFlow, instructions, a download line with a tappable span, and the sign-in
 * code with a copy icon. The back row and the copy icon each keep their own root position and
 * focus flag. When either gains focus, it writes its anchor point into the cursorCoords state
 * owned by SignOtherScreen, and FocusCursor draws from that shared state on top of the content.
 */
package com.braralix.vpn.gui.fragments.settings.compose.signother

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.FocusCursor
import kotlin.reflect.KFunction0
import kotlinx.coroutines.flow.StateFlow

/**
 * Copy button that also reports where the focus cursor should sit when it gains focus.
 */
@Composable
private fun CopyIcon(
    onClick: () -> Unit,
    onFocused: (Offset) -> Unit
) {
    // Holds the most recent anchor computed after layout; if focus arrives before the first layout
    // pass, Offset.Zero is reported.
    val copyIconCoords = remember { mutableStateOf(Offset.Zero) }
    val copyIconSize = 48.dp
    val copyIsFocused = remember { mutableStateOf(false) }
    // Recomputed on each recomposition, so flipping copyIsFocused below is what shows or hides the
    // violet ring.
    val borderModifier = if (copyIsFocused.value) {
        Modifier.border(2.dp, colorResource(R.color.neven_accent_violet), RoundedCornerShape(24.dp))
    } else {
        Modifier
    }

    val density = LocalDensity.current

    Icon(
        painter = painterResource(R.drawable.copy_icon_colored),
        contentDescription = stringResource(R.string.copy_action_description),
        tint = colorResource(R.color.neven_wb),
        modifier = borderModifier
            .semantics {
                role = Role.Button
            }
            .onGloballyPositioned { coords ->
                val rootPos = coords.positionInRoot()
                val iconWidthPx = with(density) { copyIconSize.toPx() }
                // The anchor is the icon's bottom-right corner raised by 10 px: an icon at root
                // (100, 200) measuring 48×48 px gives (148, 238).
                copyIconCoords.value = Offset(
                    x = rootPos.x + coords.size.width,
                    y = rootPos.y + coords.size.height - 10
                )
            }
            .onFocusChanged { fs ->
                if (fs.isFocused) onFocused(copyIconCoords.value)
                copyIsFocused.value = fs.isFocused
            }
            .clickable(onClick = onClick)
    )
}

/**
 * Top bar with a focusable back row on the left and a tutorial caption centred across the full
 * width.
 */
@Composable
private fun SignOtherHeader(
    onBack: () -> Unit,
    onFocused: (Offset) -> Unit
) {
    // Same scheme as CopyIcon: an anchor cached after layout and read when focus changes.
    val backIconCoords = remember { mutableStateOf(Offset.Zero) }
    val backIconSize = 48.dp
    val backIsFocused = remember { mutableStateOf(false) }
    val borderModifier = if (backIsFocused.value) {
        Modifier.border(2.dp, colorResource(R.color.neven_accent_violet), RoundedCornerShape(24.dp))
    } else {
        Modifier
    }

    val density = LocalDensity.current

    Box(Modifier.fillMaxWidth()) {
        Row(
            modifier = borderModifier
                .onGloballyPositioned { coords ->
                    val rootPos = coords.positionInRoot()
                    val iconWidthPx = with(density) { backIconSize.toPx() }
                    // x is the row's right edge minus 48 dp in pixels; at density 2, a row at x =
                    // 16 px that is 300 px wide gives 16 + 300 − 96 = 220.
                    backIconCoords.value = Offset(
                        x = rootPos.x + coords.size.width - iconWidthPx,
                        y = rootPos.y + coords.size.height - 10
                    )
                }
                .onFocusChanged { fs ->
                    if (fs.isFocused) onFocused(backIconCoords.value)
                    backIsFocused.value = fs.isFocused
                }
                .semantics(mergeDescendants = true) {
                    role = Role.Button
                }
                .clickable(onClick = onBack)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.back_arrow),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = stringResource(R.string.sign_in_with_another_device_title),
                modifier = Modifier.padding(vertical = 8.dp),
                fontSize = 14.sp,
                color = colorResource(R.color.neven_wb),
                fontWeight = FontWeight.Normal
            )
        }
        // Aligned to the Box centre on its own, independent of the Row, so it can overlap the back
        // row on narrow widths.
        Text(
            text = stringResource(R.string.scan_qr_code_tutorial),
            modifier = Modifier.align(Alignment.Center),
            fontSize = 16.sp,
            color = colorResource(R.color.neven_primary),
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Entry point: the caller supplies the QR flow, the code text and the back, copy and download
 * actions.
 */
@Composable
fun SignOtherScreen(
    onBackPressed: () -> Unit,
    qrCode: StateFlow<Bitmap?>,
    code: String,
    onCopy: () -> Unit,
    onDownload: KFunction0<Unit>
) {
    // The plain prefix and a space come first; only the app name is wrapped in the CLICKABLE
    // annotation, and pop() ends that annotation so nothing after it carries the tag.
    val downloadText = buildAnnotatedString {
        append(stringResource(R.string.download_then_scan))
        append(" ")
        pushStringAnnotation("CLICKABLE", "https://example.com")
        val spanStyle = SpanStyle(
            color = colorResource(R.color.neven_accent_violet),
            textDecoration = TextDecoration.Underline
        )
        withStyle(spanStyle) {
            append(stringResource(R.string.neven_vpn_app))
        }
        pop()
    }

    // Subscribes while the screen is composed and recomposes whenever the flow emits a new bitmap
    // or null.
    val qrBitmap = qrCode.collectAsState()

    Box {
        // Position of the focus cursor, reported by the focused element
        val cursorCoords = remember { mutableStateOf<Offset?>(null) }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header gets a setter into the shared cursor state, not the state itself.
            SignOtherHeader(
                onBack = onBackPressed,
                onFocused = { coords -> cursorCoords.value = coords }
            )

            Spacer(modifier = Modifier.height(32.dp))

            // With a null bitmap the image is skipped, but the spacers around it still take space.
            qrBitmap.value?.let { bitmap ->
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = stringResource(R.string.qr_code_description),
                    modifier = Modifier.size(240.dp)
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.sign_in_instruction),
                fontSize = 16.sp,
                color = colorResource(R.color.neven_primary),
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Normal
            )

            Spacer(modifier = Modifier.height(8.dp))

            // onClick receives a character offset; onDownload runs only when that offset falls
            // inside the CLICKABLE range, so taps on the prefix do nothing, and the annotation's
            // value is never read.
            @Suppress("DEPRECATION")
            ClickableText(
                text = downloadText,
                onClick = { offset ->
                    downloadText
                        .getStringAnnotations(tag = "CLICKABLE", start = offset, end = offset)
                        .firstOrNull()
                        ?.let { _ ->
                            onDownload()
                        }
                },
                style = TextStyle(color = colorResource(R.color.neven_wb), fontSize = 16.sp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.qr_code_description),
                fontSize = 16.sp,
                color = colorResource(R.color.neven_primary),
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Normal
            )

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The code is inserted into a formatted string resource rather than shown on its
                // own.
                Text(
                    text = stringResource(R.string.code_template, code),
                    fontSize = 16.sp,
                    color = colorResource(R.color.neven_wb),
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.width(4.dp))

                // Uses the same setter as the header, so whichever of the two was focused most
                // recently decides the cursor position.
                CopyIcon(
                    onClick = onCopy,
                    onFocused = { coords -> cursorCoords.value = coords }
                )
            }
        }

        // Placed after the Column inside the Box so it draws above the scrolling content; it
        // receives the state holder and so follows later updates.
        FocusCursor(cursorCoords)
    }
}
