/*
 * Shows a Compose logs screen inside a fragment, feeding it a LogsViewModel's per-protocol log
 * holders, selected tab and clear, copy and share actions. The view model is created in onCreate
 * and must exist before onCreateView composes, because the content and every action read
 * mViewModel. Copy puts the current logs plus the info text on the clipboard. Share writes the
 * same text to a timestamped file in the cache directory, exposes it through a FileProvider URI
 * and opens a chooser.
 */
package com.braralix.vpn.gui.fragments.settings.compose.logs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider

import com.braralix.vpn.R
import com.braralix.vpn.core.extensions.copyText
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.settings.logs.LogsViewModel

import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

class LogsSettingsFragment : RateAppFragment() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: LogsViewModel

    companion object {
        private const val APPS_FLYER_CONTENT_NAME = "Logs"

        @JvmStatic
        fun newInstance() = LogsSettingsFragment()
    }

    private fun onCopyLogs() {
        // The info text is appended after the log lines, so logs ["a", "b"] with info "i" copy as
        // "a\nb\ni".
        val log = (mViewModel.getCurrentLogs() + mViewModel.getInfo()).joinToString(separator = "\n")
        try {
            val context = context
            // A detached fragment has no context, so nothing is copied and no error is logged.
            if (context != null) {
                context.copyText(log, getString(R.string.log_full), "Log Full")
            }
        } catch (e: Exception) {
            // Clipboard failures are only logged; the user gets no feedback.
            Timber.e(e, "LogsSettings: copying the log to the clipboard failed")
        }
    }

    private fun onShareLogs() {
        val context = context
        if (context != null) {
            val logsFile =
                saveLogsToFile(context = context, logs = mViewModel.getCurrentLogs())
            logsFile?.createNewFile()
            // If saveLogsToFile returned null, the elvis return leaves onShareLogs before any
            // intent is built.
            val uri = logsFile.let {
                // getUriForFile needs this authority to match a declared FileProvider whose paths
                // include the cache directory, or it throws IllegalArgumentException.
                FileProvider.getUriForFile(
                    context,
                    "com.braralix.openvpn.provider",
                    it ?: return
                )
            }
            val shareIntent = Intent().apply {
                this.action = Intent.ACTION_SEND
                this.type = "text/plain"
                this.putExtra(Intent.EXTRA_STREAM, uri)
                // Without this flag the receiving app could not open the content URI.
                this.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            val sendIntent = Intent.createChooser(shareIntent, null).apply {
                // The chooser is started with NEW_TASK, so it opens as a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // A missing handler or a denied start is swallowed silently, so sharing simply does
            // nothing.
            try {
                startActivity(sendIntent)
            } catch (_: SecurityException) {
            } catch (_: ActivityNotFoundException) {
            }
        }
    }

    private fun saveLogsToFile(context: Context, logs: List<String>): File? {
        return try {
            // Copied so that adding the info line does not change the list the view model
            // returned.
            val lines = logs.toMutableList()
            // The pattern holds only digits and underscores, so the name has no slashes or colons.
            // A second share within the same second reuses the name and overwrites the file.
            val date = SimpleDateFormat(
                "dd_MM_yyyy_HH_mm_ss",
                Locale.getDefault()
            ).format(Date(System.currentTimeMillis()))
            // The file name follows the currently selected log tab
            val filename = when (mViewModel.currentState.value) {
                // Tab index 0 to 4 picks the prefix; tab 3 yields "WireGuardLogs_<date>.txt", and
                // any other index falls back to the fixed "logs.txt".
                0 -> "AppLogs_$date.txt"
                1 -> "OpenVPNLogs_$date.txt"
                2 -> "IKEv2Logs_$date.txt"
                3 -> "WireGuardLogs_$date.txt"
                4 -> "XRayLogs_$date.txt"
                else -> "logs.txt"
            }
            lines.add(mViewModel.getInfo())
            val outputFile = File(context.cacheDir, filename)
            // use closes the stream even if the write throws; text is encoded with the device
            // default charset.
            FileOutputStream(outputFile).use {
                it.write(lines.joinToString("\n").toByteArray(Charset.defaultCharset()))
            }
            outputFile
        } catch (e: Exception) {
            Timber.e(e, "LogsSettings: writing the log file for sharing failed")
            // Null tells onShareLogs to stop without sharing.
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment and built with the inherited viewModelFactory, so it survives
        // configuration changes.
        mViewModel = ViewModelProvider(this, viewModelFactory)[LogsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view lifecycle, which ends before the fragment
            // when it sits on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner
                )
            )
            setContent {
                // The system bar insets become top and bottom padding on the Scaffold, keeping
                // content clear of the status and navigation bars.
                val topScale = with(LocalDensity.current) {
                    WindowInsets.systemBars
                        .asPaddingValues()
                        .calculateTopPadding()
                }

                val bottomScale = with(LocalDensity.current) {
                    WindowInsets.systemBars
                        .asPaddingValues()
                        .calculateBottomPadding()
                }

                GlobalScaleVIew {
                    // Corners are rounded by 16 dp only on TV; elsewhere the clip radius is zero.
                    Scaffold(
                        containerColor = colorResource(R.color.backgroundColor),
                        contentColor = Color.White,
                        modifier = Modifier
                            .clip(RoundedCornerShape((if (isTv()) 16 else 0).dp))
                            .padding(top = topScale, bottom = bottomScale)
                    ) { _ ->
                        val currentState = mViewModel.currentState
                        val openVpnLogs = mViewModel.openVpnLogs
                        val ikevLogs = mViewModel.ikevLogs
                        val wireGuardLogs = mViewModel.wireGuardLogs
                        val appLogs = mViewModel.appLogs
                        val xRayLogs = mViewModel.xrayLogs
                        // Evaluated again each time this scope recomposes, not cached.
                        val isIkevVisible = mViewModel.isIkevVisible()

                        // Back pops this fragment's manager. Clear goes to the view model's
                        // onClearCurrentLogs, while copy and share use this fragment's methods.
                        LogsScreen(
                            onBackPressed = { parentFragmentManager.popBackStack() },
                            currentState = currentState,
                            updateState = { mViewModel.updateState(it) },
                            openVpnLogs = openVpnLogs,
                            ikevLogs = ikevLogs,
                            wireGuardLogs = wireGuardLogs,
                            xRayLogs = xRayLogs,
                            appLogs = appLogs,
                            onShareLogs = ::onShareLogs,
                            onCopyLogs = ::onCopyLogs,
                            onClearLogs = {
                                mViewModel.onClearCurrentLogs()
                            },
                            showIkev = isIkevVisible
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent on every view creation, including when the fragment returns from the back stack.
        AppsFlyerEventHelper.onScreenView(
            requireContext(),
            APPS_FLYER_CONTENT_NAME
        )
    }
}
