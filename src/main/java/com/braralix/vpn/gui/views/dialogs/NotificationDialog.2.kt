package com.braralix.vpn.gui.views.dialogs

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
