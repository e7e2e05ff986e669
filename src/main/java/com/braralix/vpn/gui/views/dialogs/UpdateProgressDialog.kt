/*
 * Shows ApkUpdater's download progress in a bottom sheet and passes the final result on through
 * two optional callbacks. The composable reads the state flow with collectAsState to draw the
 * percentage and the bar. onViewCreated separately collects the same flow while the view is at
 * least STARTED, to react to ReadyToInstall and Error. Cancel, swipe and scrim all call
 * apkUpdater.cancel() and then dismiss(). The callbacks must be set before a final state arrives,
 * because a null callback is simply skipped after the sheet closes.
 */
package com.braralix.vpn.gui.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.utils.ApkUpdater
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Progress sheet for an APK download that is already running in [ApkUpdater]: percentage, bar
 * and a cancel button. It closes itself on ReadyToInstall or Error and hands the outcome on.
 */
@AndroidEntryPoint
class UpdateProgressDialog : Hilt_UpdateProgressDialog() {

    /**
     * apkUpdater is read both in onCreateView and in onViewCreated, so it must be injected before
     * the view is created. Being lateinit, reading it earlier throws.
     */
    @Inject
    lateinit var apkUpdater: ApkUpdater

    /**
     * These are plain properties and are not saved in any Bundle, so a recreated instance starts
     * with both set to null.
     */
    var onReadyToInstall: ((File) -> Unit)? = null
    var onError: ((String) -> Unit)? = null

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState is called without an initial value, so state is a StateFlow, and
                // every new value recomposes the sheet.
                val state by apkUpdater.state.collectAsState()
                // A negative value means the total size is unknown: the bar is then indeterminate.
                val progress = (state as? ApkUpdater.State.Downloading)?.progress ?: 0f
                // Dismissing by swipe or scrim cancels the download as well as closing the sheet,
                // exactly like the Cancel button.
                ModalBottomSheet(
                    onDismissRequest = {
                        apkUpdater.cancel()
                        dismiss()
                    },
                    sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                    containerColor = colorResource(R.color.main_dialog_color),
                    contentColor = Color.White,
                    dragHandle = {},
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(top = 24.dp, bottom = 32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(R.string.str_updating_app),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            color = colorResource(R.color.main_text_color),
                        )
                        Spacer(Modifier.height(8.dp))
                        // Any state other than Downloading gives progress 0f, so "0%" is shown.
                        // Example: progress 0.457 times 100 is 45.7, and toInt truncates it to
                        // "45%".
                        Text(
                            text = if (progress >= 0f) "${(progress * 100).toInt()}%"
                            else stringResource(R.string.str_loading_label),
                            fontSize = 13.sp,
                            color = colorResource(R.color.main_third_text),
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.height(16.dp))
                        val barModifier = Modifier
                            .fillMaxWidth()
                            .height(6.dp)
                            .clip(RoundedCornerShape(3.dp))
                        // Same sign test as the text above, so the label and the bar always agree
                        // on whether the total size is known.
                        if (progress >= 0f) {
                            // This is the androidx.compose.material overload, which takes progress
                            // as a Float from 0 to 1.
                            LinearProgressIndicator(
                                progress = progress,
                                modifier = barModifier,
                                color = colorResource(R.color.colorPrimary),
                                backgroundColor = colorResource(R.color.main_text_color).copy(alpha = 0.1f),
                            )
                        } else {
                            // Leaving out progress gives the indeterminate, continuously animating
                            // bar.
                            LinearProgressIndicator(
                                modifier = barModifier,
                                color = colorResource(R.color.colorPrimary),
                                backgroundColor = colorResource(R.color.main_text_color).copy(alpha = 0.1f),
                            )
                        }
                        Spacer(Modifier.height(32.dp))
                        FilledButton(
                            text = stringResource(R.string.str_cancel),
                            onClick = {
                                apkUpdater.cancel()
                                dismiss()
                            },
                            enabled = true,
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle stops collecting below STARTED and starts again on the next start. The
        // StateFlow replays its current value then, so a final state reached while the view was
        // stopped is still handled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                apkUpdater.state.collect { state ->
                    when (state) {
                        is ApkUpdater.State.ReadyToInstall -> {
                            // dismiss() runs before the callback, so the sheet is already closing
                            // when onReadyToInstall receives the downloaded file.
                            dismiss()
                            onReadyToInstall?.invoke(state.file)
                        }
                        is ApkUpdater.State.Error -> {
                            dismiss()
                            // The Error state's message is passed unchanged to onError, after the
                            // dismiss.
                            onError?.invoke(state.message)
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
