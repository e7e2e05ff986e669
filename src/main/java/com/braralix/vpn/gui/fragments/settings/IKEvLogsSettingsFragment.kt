/*
 * Shows the lines of the charon.log file in the app's files directory in a list and lets the user
 * copy, share or clear them. The order of setup matters: onCreateView inflates the binding and
 * loads mSettings. onViewCreated then builds the adapter in initAdapter before startCollectingLogs
 * fills it. On loading, the file is trimmed to its last 300 lines and every line is shown as an
 * ERROR-level LogItem. Every file action rebuilds the same path from filesDir, so loading,
 * trimming, appending, sharing and clearing all act on one file. Copy and share both add the
 * getInfo settings summary.
 */
package com.braralix.vpn.gui.fragments.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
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

class IKEvLogsSettingsFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onCreateView; because it is lateinit, touching it before that throws.
     */
    private lateinit var mBinding: FragmentLogsSettingsBinding
    /**
     * Created in initAdapter, so initAdapter must run before startCollectingLogs, onClearLogs or
     * onCopyLogs use it.
     */
    private lateinit var logWindowAdapter: LogWindowListAdapter
    /**
     * Nullable, and getInfo reads it with safe calls, so any missing setting is printed as "null"
     * rather than failing.
     */
    private var mSettings: Settings? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_logs_settings, container, false)
        mSettings = Settings.from(requireContext())
        return mBinding.root
    }

    /**
     * Builds a one-line summary of the current connection flags. It is appended to the copied text
     * and written into the log file before a share.
     */
    private fun getInfo(): String {
        val info = "Current settings: connection type = " + mSettings?.connectionType +
                ", ws = " + mSettings?.prefIsWsNewEnabled +
                ",  tls =  "+ mSettings?.prefIsTlsEnabled +
                ",  tlsv2 =  "+ mSettings?.prefIsTlsV2Enabled +
                ",  chameleon = " + mSettings?.prefIsChameleonEnabled + " "
        return info
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        mBinding.buttonBack.setOnClickListener(this)
        mBinding.buttonCopyLogs.setOnClickListener(this)
        // These binding fields are nullable, so the listeners are only attached when the layout in
        // use contains the buttons.
        mBinding.buttonClearLogs?.setOnClickListener(this)
        mBinding.buttonShareLogs?.setOnClickListener(this)
        mBinding.textViewTitle.setText(R.string.text_select_logs_ikev)
        AppsFlyerEventHelper.onScreenView(requireContext(), APPS_FLYER_CONTENT_NAME)
        startCollectingLogs()
    }
    override fun onClick(view: View?) {
        // Clicks from views with any other id fall through and do nothing.
        when(view?.id) {
            R.id.button_back -> {
                activity?.onBackPressed()
            }
            R.id.button_copy_logs -> {
                onCopyLogs()
            }
            R.id.button_clear_logs -> {
                onClearLogs()
            }
            R.id.button_share_logs -> {
                onShareLogs()
            }
        }
    }

    /**
     * Deletes the log file, empties the list and leaves the screen. File.delete returns false
     * rather than throwing when the file is absent, so a missing file is simply skipped.
     */
    private fun onClearLogs() {
        val context = context
        val logsFolder = context?.filesDir?.absolutePath + File.separator + "charon.log"
        val file = File(logsFolder)
        try {
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        logWindowAdapter.clearLog()
        activity?.onBackPressed()
    }

    private fun onShareLogs() {
        // The summary is appended to the file itself. Each share therefore adds another summary
        // line, which stays there and is shown the next time logs are loaded.
        writeToLogs(getInfo())

        val context = context
        val logsFolder = context?.filesDir?.absolutePath + File.separator + "charon.log"
        val file = File(logsFolder)
        // If the file does not exist, nothing is shared and no feedback is given.
        if (file.exists()) {
            // The authority string must match a FileProvider declared in the manifest for a
            // content URI to be produced.
            val uri = FileProvider.getUriForFile(requireContext(), "com.braralix.openvpn.provider", file)
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                // The read grant lets the receiving app open the content URI without file access
                // of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.type = "*/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(shareIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun startCollectingLogs() {
        // Clearing first keeps lines from an earlier load from being shown twice.
        logWindowAdapter.clearLog()
        Log.i("LogSetFrag", " startcollecting logs")

        val context = context
        val logsFolder = context?.filesDir?.absolutePath + File.separator + "charon.log"
        val file = File(logsFolder)
        // An empty file is created so that the FileReader below has something to open.
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val reader = BufferedReader(FileReader(file))
        val keys = ArrayList<String>()
        try {
            // The whole file is read into memory before any trimming happens.
            reader.forEachLine {
                Log.i("LogSetFRAG", " GOT MESSAGE FROM LOG = " + it)
                keys.add(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            reader.close()
        }

        // Rewrite the log file keeping only its last 300 lines
        if (keys.size >= 300) {
            if (file.exists())
                file.delete()
            val newKeys =  keys.subList(keys.size - 300, keys.size)
            for (key in newKeys) {
                writeToLogs(key)
                val level: VpnStatus.LogLevel = VpnStatus.LogLevel.ERROR
                //todo find log level
                logWindowAdapter.newLog(LogItem(level, key))
            }
        } else {
            for (key in keys) {
                val level: VpnStatus.LogLevel = VpnStatus.LogLevel.ERROR
                // todo find log level
                logWindowAdapter.newLog(LogItem(level, key))
            }
        }
        // newLog is queued on the adapter's handler, so the count is read after those lines land.
        mBinding.listViewLogs.post { mBinding.listViewLogs.setSelection(logWindowAdapter.count) }
    }

    /**
     * Appends one line followed by a line separator. The file is opened in append mode and closed
     * again on every call, so callers pay one open per line.
     */
    private fun writeToLogs(log: String) {
        val context = context
        val logsFolder = context?.filesDir?.absolutePath + File.separator + "charon.log"
        val file = File(logsFolder)
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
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

    /**
     * Builds the list adapter and applies the user's time format and verbosity before attaching it
     * to the list view.
     */
    private fun initAdapter() {
        logWindowAdapter = LogWindowListAdapter(requireContext())
        // The activity's private preferences; the defaults are time format 0 and verbosity 1.
        logWindowAdapter.setTimeFormat(requireActivity().getPreferences(Context.MODE_PRIVATE).getInt(LOGTIMEFORMAT, 0))
        val verbosityLevel = requireActivity().getPreferences(Context.MODE_PRIVATE).getInt(VERBOSITYLEVEL, 1)
        logWindowAdapter.setLogLevel(verbosityLevel)
        mBinding.listViewLogs.adapter = logWindowAdapter
        // At this point the adapter is still empty; the scroll to the end that matters happens
        // after startCollectingLogs loads the lines.
        mBinding.listViewLogs.setSelection(logWindowAdapter.count)
    }

    private fun onCopyLogs() {
        // The copied text is the adapter's logStr, then a newline, then the getInfo summary.
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var clip: ClipData? = null
        try {
            clip = ClipData.newPlainText(
                "Log Full",
                logWindowAdapter.logStr + "\n" + getInfo()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If building the clip fails, the clipboard keeps its previous content.
        if (clip != null) {
            clipboard.setPrimaryClip(clip)
        }
        // The toast is shown whenever the fragment is attached, even when no clip was set.
        if (context != null) ToastCompat.makeText(requireContext(), getString(de.blinkt.openvpn.R.string.copied_entry), Toast.LENGTH_SHORT)
            .show()
    }

    companion object {
        /**
         * Keys read from the activity's private preferences in initAdapter.
         */
        private const val LOGTIMEFORMAT = "logtimeformat"
        private const val APPS_FLYER_CONTENT_NAME = "IKEvLogs"
        private const val VERBOSITYLEVEL ="verbositylevel"

        @JvmStatic
        fun newInstance(): IKEvLogsSettingsFragment {
            return IKEvLogsSettingsFragment()
        }
    }
}
