/*
 * Shows a full-height bottom sheet that offers an app update, runs and displays the APK download,
 * and hands the downloaded file or an error message back to the caller. The injected ApkUpdater
 * owns the download and exposes its progress as a state flow, which is read in two places. The
 * Compose content renders from it. The collector started in onViewCreated reacts only to the
 * terminal states, by closing the sheet and invoking the matching callback. The caller sets apkUrl
 * and the callback properties on the instance before showing it.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.braralix.vpn.R
import com.braralix.vpn.gui.views.AppOutlinedButton
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.utils.ApkUpdater

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.launch

// ===========================================================================
//  UpdateDialog
//
//  Pop-up modale che guida l'utente nel download e nell'install dell'APK.
//
//  Stati:
//   - PROMPT: messaggio + pulsanti Aggiorna / Più tardi
//   - DOWNLOADING: progress bar + percentuale + pulsante Annulla
//   - READY_TO_INSTALL: chiude e invoca onReadyToInstall(file) per far partire l'install
//   - ERROR: chiude e invoca onError(message)
// ===========================================================================

@AndroidEntryPoint
class UpdateDialog : Hilt_UpdateDialog() {

    /**
     * Supplied by Hilt field injection, so it can only be used once the fragment is attached. Both
     * onCreateView and onViewCreated read it.
     */
    @Inject
    lateinit var apkUpdater: ApkUpdater

    var newVersion: String = ""
    /**
     * Passed as is to startDownload when the user taps the update button.
     */
    var apkUrl: String = ""
    /**
     * The callbacks are plain nullable properties. An unset one is skipped through the safe call,
     * so the sheet still closes but the caller is not told.
     */
    var onReadyToInstall: ((File) -> Unit)? = null
    var onLater: (() -> Unit)? = null
    var onError: ((String) -> Unit)? = null

    /**
     * The fragment keeps no state of its own. The sheet switches between the prompt and the
     * download layout only by recomposing on each new updater state.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState with no initial value starts from the flow's current value. A
                // download already running when the sheet opens is therefore shown at once in the
                // progress layout.
                val state by apkUpdater.state.collectAsState()
                // skipPartiallyExpanded=true così prompt + downloading sono sempre
                // a tutta altezza (no mezzo schermo che vuoi tirar su)
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

                // Per la UI usiamo un singolo "isDownloading" da stato
                val isDownloading = state is ApkUpdater.State.Downloading
                // Only the Downloading state carries a progress value. Every other state falls
                // back to 0f, which is never shown because the progress layout is built only while
                // downloading.
                val progress = (state as? ApkUpdater.State.Downloading)?.progress ?: 0f

                // onDismissRequest fires when the user taps outside the sheet or swipes it away.
                // It mirrors the header's close action, so both paths behave the same.
                ModalBottomSheet(
                    onDismissRequest = {
                        // Se sta scaricando: annulla il download
                        // Altrimenti: solo onLater
                        if (isDownloading) {
                            // Closing during a download aborts it rather than postponing it, so
                            // onLater is not called in this branch.
                            apkUpdater.cancel()
                        } else {
                            // When no download is running, for example while the prompt is shown,
                            // closing counts as "later".
                            onLater?.invoke()
                        }
                        dismiss()
                    },
                    sheetState = sheetState,
                    containerColor = colorResource(R.color.main_dialog_color),
                    contentColor = Color.White,
                    dragHandle = {},
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(bottom = 32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // ============ Header ============
                        SingleActionDialogHeader(
                            closeDialog = {
                                if (isDownloading) {
                                    // Annullamento download + chiudi
                                    apkUpdater.cancel()
                                } else {
                                    // Equivale a "rimanda più tardi"
                                    onLater?.invoke()
                                }
                                dismiss()
                            },
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_updates),
                            contentDescription = null,
                            tint = Color.White,
                            modifier = Modifier.size(64.dp),
                        )
                        Spacer(Modifier.height(16.dp))
                        // The title and the body text switch on the same isDownloading flag. They
                        // change together when startDownload moves the updater into Downloading.
                        Text(
                            text = if (isDownloading)
                                stringResource(R.string.str_updating_app)
                            else
                                stringResource(R.string.str_update_available),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            color = colorResource(R.color.main_text_color),
                        )
                        Spacer(Modifier.height(8.dp))

                        // Any state other than Downloading falls into the prompt branch. This
                        // includes ReadyToInstall and Error for the short moment before the
                        // collector in onViewCreated dismisses the sheet.
                        if (isDownloading) {
                            // ============ Stato DOWNLOADING =================
                            Text(
                                text = stringResource(R.string.str_update_message_downloading),
                                fontSize = 14.sp,
                                color = colorResource(R.color.main_third_text),
                                textAlign = TextAlign.Center,
                            )
                            Spacer(Modifier.height(16.dp))

                            // Percentuale esplicita sopra la progress bar
                            val percentLabel = if (progress >= 0f) {
                                "${(progress * 100).toInt()}%"
                            } else {
                                // A negative progress means the size is unknown. For a known size,
                                // 0.427 becomes 42.7 and toInt truncates it to "42%", so 0.999
                                // still reads "99%".
                                stringResource(R.string.str_loading_label)
                            }
                            Text(
                                text = percentLabel,
                                fontSize = 13.sp,
                                color = colorResource(R.color.main_third_text),
                            )
                            Spacer(Modifier.height(16.dp))

                            // Progress bar:
                            //  - con valore preciso se il progresso è noto
                            //  - indeterminata se il progresso è negativo
                            if (progress >= 0f) {
                                // A determinate bar driven by the fraction in 0..1, the same value
                                // used for the label above.
                                LinearProgressIndicator(
                                    progress = progress,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(6.dp)
                                        .clip(RoundedCornerShape(3.dp)),
                                    color = colorResource(R.color.colorPrimary),
                                    backgroundColor = colorResource(R.color.main_text_color).copy(alpha = 0.1f),
                                )
                            } else {
                                // The same styling without a progress argument, which makes the
                                // bar animate indefinitely.
                                LinearProgressIndicator(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(6.dp)
                                        .clip(RoundedCornerShape(3.dp)),
                                    color = colorResource(R.color.colorPrimary),
                                    backgroundColor = colorResource(R.color.main_text_color).copy(alpha = 0.1f),
                                )
                            }
                            Spacer(Modifier.height(32.dp))
                            // Cancels without calling onLater, unlike the prompt's later button,
                            // so the caller gets no notice of a cancelled download.
                            FilledButton(
                                text = stringResource(R.string.str_cancel),
                                onClick = {
                                    apkUpdater.cancel()
                                    dismiss()
                                },
                                enabled = true,
                            )
                        } else {
                            // ============ Stato PROMPT (Aggiorna/Più tardi) ============
                            // Qualunque altro stato mostra il prompt
                            Text(
                                text = stringResource(R.string.str_update_message_prompt),
                                fontSize = 14.sp,
                                color = colorResource(R.color.main_third_text),
                                textAlign = TextAlign.Center,
                            )
                            Spacer(Modifier.height(32.dp))
                            // Starts the download but keeps the sheet open. The updater's move to
                            // Downloading recomposes this same sheet into the progress layout.
                            AppOutlinedButton(
                                text = stringResource(R.string.str_update_app),
                                onClick = { apkUpdater.startDownload(apkUrl) },
                                enabled = true,
                            )
                            Spacer(Modifier.height(8.dp))
                            // Calls onLater first and then closes the sheet.
                            FilledButton(
                                text = stringResource(R.string.str_update_later),
                                onClick = {
                                    onLater?.invoke()
                                    dismiss()
                                },
                                enabled = true,
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the collector is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts each time it
            // returns there. A state flow replays its current value, so a ReadyToInstall or Error
            // reached while stopped is still handled on restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the terminal states are handled here. Downloading and the other states are
                // left to the Compose content.
                apkUpdater.state.collect { state ->
                    when (state) {
                        is ApkUpdater.State.ReadyToInstall -> {
                            // The sheet is dismissed first, so it is already closing when the
                            // caller receives the file.
                            dismiss()
                            onReadyToInstall?.invoke(state.file)
                        }
                        is ApkUpdater.State.Error -> {
                            // Failures follow the same order: close first, then pass the updater's
                            // message to onError.
                            dismiss()
                            onError?.invoke(state.message)
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
