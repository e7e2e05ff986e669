/*
 * Shows the app's on-disk log file in a list and lets the user copy, share or clear it. On view
 * creation, the adapter is built with the time format and verbosity stored in the activity's
 * preferences. Then startCollectingLogs reads log.file from the app's files directory, trims it to
 * its last 300 lines once it reaches that size, and feeds each line to the adapter. Copy and share
 * first append a connection-settings summary to the file through writeToLogs. Share hands the file
 * to another app through a FileProvider URI, while clear deletes the file, empties the adapter and
 * navigates back.
 */
package com.braralix.vpn.gui.fragments.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.FragmentLogsSettingsBinding
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.gui.adapters.LogWindowListAdapter
import com.braralix.vpn.settings.Settings
import de.blinkt.openvpn.core.LogItem
import de.blinkt.openvpn.core.VpnStatus
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import me.drakeet.support.toast.ToastCompat

class LogsSettingsFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onCreateView; getInfo reads it through safe calls, so each value would print as null
     * if it were unset.
     */
    private var mSettings: Settings? = null
    private lateinit var mBinding: FragmentLogsSettingsBinding
    private lateinit var logWindowAdapter: LogWindowListAdapter

    companion object {
        private const val VERBOSITYLEVEL = "verbositylevel"
        private const val LOGTIMEFORMAT = "logtimeformat"
        private const val APPS_FLYER_CONTENT_NAME = "Logs"

        @JvmStatic
        fun newInstance(): LogsSettingsFragment {
            return LogsSettingsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_logs_settings,
            container,
            false
        )
        mSettings = Settings.from(requireContext())

        return mBinding.root
    }

    /**
     * One-line summary of the connection type and the ws, tls, tlsv2 and chameleon flags, written
     * to the log before copying or sharing.
     */
    private fun getInfo(): String {

        return "Current settings: connection type = ${mSettings?.connectionType}, ws = ${mSettings?.prefIsWsNewEnabled}, " +
                " tls =  ${mSettings?.prefIsTlsEnabled},  tlsv2 =  ${mSettings?.prefIsTlsV2Enabled},  chameleon = ${mSettings?.prefIsChameleonEnabled} "
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before startCollectingLogs, which uses logWindowAdapter.
        initAdapter()
        mBinding.buttonBack.setOnClickListener(this)
        mBinding.buttonCopyLogs.setOnClickListener(this)
        // These two binding fields are nullable, so the safe calls skip wiring when a layout
        // variant lacks those buttons.
        mBinding.buttonClearLogs?.setOnClickListener(this)
        mBinding.buttonShareLogs?.setOnClickListener(this)
        AppsFlyerEventHelper.onScreenView(requireContext(), APPS_FLYER_CONTENT_NAME)
        startCollectingLogs()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_back -> activity?.onBackPressed()
            R.id.button_copy_logs -> onCopyLogs()
            R.id.button_clear_logs -> onClearLogs()
            R.id.button_share_logs -> onShareLogs()
        }
    }

    /**
     * File.delete returns false rather than throwing when the file is missing; the adapter is then
     * emptied so the list matches the deleted file.
     */
    private fun onClearLogs() {
        val filePath: String =
            context?.filesDir?.absolutePath + File.separator + "log.file"
        val file = File(filePath)

        try {
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        logWindowAdapter.clearLog()
        activity?.onBackPressed()
    }

    private fun onShareLogs() {
        // Appends the summary first so the shared file ends with it; each share adds another
        // summary line.
        writeToLogs(getInfo())
        val filePath: String = context?.filesDir?.absolutePath + File.separator + "log.file"
        val file = File(filePath)
        if (file.exists()) {
            // The authority must match a FileProvider declared for the app whose paths cover
            // filesDir, otherwise getUriForFile throws here, outside the try.
            val contentUri =
                FileProvider.getUriForFile(
                    requireContext(),
                    "com.braralix.openvpn.provider",
                    file
                )
            try {
                val intent = Intent(Intent.ACTION_SEND)
                // The read grant lets the receiving app open the content URI without any file
                // permission of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_STREAM, contentUri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun startCollectingLogs() {
        val localLogList: MutableList<String> = mutableListOf()
        // Emptying first keeps entries from doubling when the view is recreated and the file is
        // read again.
        logWindowAdapter.clearLog()

        val filePath: String =
            context?.filesDir?.absolutePath + File.separator + "log.file"
        val file = File(filePath)

        // Creating an empty file on first run keeps FileReader from throwing FileNotFoundException
        // below.
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        val bufferedReader = BufferedReader(FileReader(file))
        try {
            bufferedReader.forEachLine {
                localLogList.add(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            bufferedReader.close()
        }

        // Example: with 450 lines, the file is deleted and subList(150, 450) is written back one
        // line per writeToLogs call, so both the file and the list hold the last 300. At exactly
        // 300 lines the file is rewritten with the same content.
        if (localLogList.size >= 300) {
            // Keep only the last 300 lines: rewrite the file with them
            if (file.exists()) {
                file.delete()
            }
            for (line in localLogList.subList(localLogList.size - 300, localLogList.size)) {
                writeToLogs(line)
                // Every line is given the same ERROR level, whatever its text.
                logWindowAdapter.newLog(LogItem(VpnStatus.LogLevel.ERROR, line))
            }
        } else {
            for (line in localLogList) {
                logWindowAdapter.newLog(LogItem(VpnStatus.LogLevel.ERROR, line))
            }
        }
    }

    private fun writeToLogs(log: String) {
        val filePath: String = context?.filesDir?.absolutePath + File.separator + "log.file"
        val file = File(filePath)
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // The true flag opens the file in append mode, so each call adds one line at the end;
        // close in finally flushes the buffer.
        val writer = BufferedWriter(FileWriter(file, true))
        try {
            writer.append(log)
            writer.newLine()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            writer.close()
        }
    }

    private fun initAdapter() {
        logWindowAdapter = LogWindowListAdapter(requireContext())
        // Both values come from the activity's own private preferences, with defaults of 0 for the
        // time format and 1 for verbosity when nothing is stored.
        logWindowAdapter.setTimeFormat(
            requireActivity().getPreferences(
                Context.MODE_PRIVATE
            ).getInt(
                LOGTIMEFORMAT, 0
            )
        )
        logWindowAdapter.setLogLevel(
            requireActivity().getPreferences(
                Context.MODE_PRIVATE
            ).getInt(
                VERBOSITYLEVEL, 1
            )
        )

        mBinding.listViewLogs.apply {
            adapter = logWindowAdapter
            setSelection(logWindowAdapter.count)
        }
    }

    private fun onCopyLogs() {
        writeToLogs(getInfo())
        val clipboard: ClipboardManager =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        var cClip: ClipData? = null
        try {
            // The clip text is the adapter's logStr plus a freshly built summary, because the line
            // written to the file above is not added to the adapter.
            cClip = ClipData.newPlainText("Log Full", logWindowAdapter.logStr + "\n" + getInfo())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (cClip != null) {
            clipboard.setPrimaryClip(cClip)
        }

        // The toast is shown only while the fragment still has a context, since requireContext
        // would throw otherwise.
        if (context != null) {
            ToastCompat.makeText(
                requireContext(),
                getString(de.blinkt.openvpn.R.string.copied_entry),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
