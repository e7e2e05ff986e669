/*
 * Shows a full-height bottom sheet that asks the user to turn on notifications. NotificationScreen
 * owns the permission launcher and the sheet, and passes the launcher and current context to
 * NotificationScreenContent, which draws the icon, texts and two buttons. Allow either starts the
 * POST_NOTIFICATIONS request, whose granted result calls onClose, or on older Android opens the
 * system notification settings and calls onClose straight away. The remind-later button calls
 * onLater, and dismissing the sheet calls onClose. statusSummary appears as small centred text at
 * the bottom.
 */
package com.braralix.vpn.gui.views.dialogs

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.gui.views.AppOutlinedButton
import com.braralix.vpn.gui.views.FilledButton
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.braralix.vpn.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationScreen(
    onClose: () -> Unit,
    onLater: () -> Unit,
    statusSummary: String? = "",
){
    // The content needs it to start the settings activity and to read the package name for the
    // intent.
    val context: Context = LocalContext.current

    // Closes the screen once the requested permission has been granted
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            // A denied request leaves the sheet open.
            onClose()
        }
    }

    val contentColor = Color.White
    val containerColor = colorResource(id = R.color.material_on_surface_emphasis_medium)
    // Skipping the partially expanded state opens the sheet straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // An empty dragHandle hides the default handle.
    ModalBottomSheet(
        onDismissRequest = {
            onClose()
        },
        sheetState = sheetState,
        containerColor = containerColor,
        contentColor = contentColor,
        dragHandle = {},
    ) {
        // The content's onClose receives onLater, while onUpgrade and dismissing the sheet both
        // call onClose, so swapping these changes which callback the caller gets.
        NotificationScreenContent(
            permissionLauncher = permissionLauncher,
            context = context,
            onUpgrade = onClose,
            onClose = onLater,
            statusSummary = statusSummary,
        )
    }
}

/**
 * Body of the notification prompt. Allow asks for the notification permission (Android 13 and
 * later) or opens the app's notification settings on older systems, where no runtime permission
 * exists; [onClose] is the "remind me later" action.
 */
@Composable
fun NotificationScreenContent(
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    context: Context,
    onUpgrade: () -> Unit,
    onClose: () -> Unit,
    statusSummary: String? = "",
) {
    // Centring the column places each text without fillMaxWidth in the middle at its own width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 24.dp, bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_notification_request),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = Color.Unspecified,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.text_notification_title),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
        // These bold headings set no alignment, so a heading that wraps is start-aligned within
        // its own width.
        Text(text = stringResource(R.string.text_notification_important), fontWeight = FontWeight.Bold)
        Text(text = stringResource(R.string.text_notification_important_desc), textAlign = TextAlign.Center)
        Spacer(Modifier.height(12.dp))
        Text(text = stringResource(R.string.text_notification_control), fontWeight = FontWeight.Bold)
        Text(text = stringResource(R.string.text_notification_control_desc), textAlign = TextAlign.Center)
        Spacer(Modifier.height(32.dp))
        FilledButton(
            text = stringResource(R.string.text_notification_allow),
            onClick = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The answer arrives in NotificationScreen's launcher callback, so the sheet
                    // stays open until a grant comes back.
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not
                    // an activity.
                    context.startActivity(
                        Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    // The sheet closes right after settings open, whether or not the user then
                    // turns notifications on.
                    onUpgrade()
                }
            },
        )
        Spacer(Modifier.height(8.dp))
        // Calls this function's onClose, which NotificationScreen fills with onLater, not its own
        // onClose.
        AppOutlinedButton(
            text = stringResource(R.string.text_notification_remind_later),
            onClick = onClose,
        )
        // A null statusSummary shows as empty text, and the line still keeps its 4.dp top padding,
        // so the layout stays the same.
        Text(
            text = statusSummary ?: "",
            fontSize = 10.sp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            textAlign = TextAlign.Center,
        )
    }
}
