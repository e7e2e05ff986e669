/*
 * Shows a live view of device log lines that contain "AmneziaWG", read from a logcat child process
 * on the IO dispatcher and posted one at a time into a list adapter on the UI thread. The
 * adapter's collected text, followed by a summary of the connection settings, can be copied to the
 * clipboard or written to wireguard.log in app storage and shared through a FileProvider URI. The
 * process reference and the viewStopped flag are shared between the UI thread and the reader
 * coroutine. The view, detach and destroy callbacks each destroy the process so that the blocking
 * read can end.
 */
package com.braralix.vpn.gui.fragments.settings

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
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
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic
import me.drakeet.support.toast.ToastCompat

class WireGuardLogsSettingsFragment : Fragment(), View.OnClickListener {

    private lateinit var mBinding: FragmentLogsSettingsBinding
    private var mSettings: Settings? = null
    private lateinit var logWindowAdapter: LogWindowListAdapter
    @Volatile
    var process: Process? = null
    /**
     * Set true in onDestroyView and reset in onViewCreated; the reader checks it once, right after
     * the process starts.
     */
    @Volatile
    private var viewStopped = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_logs_settings, container, false)
        mSettings = Settings.from(requireContext())
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAdapter()

        mBinding.buttonBack.setOnClickListener(this)
        mBinding.buttonCopyLogs.setOnClickListener(this)
        // The clear and share bindings are nullable, so these calls use safe access; the clear
        // button is wired but then hidden.
        mBinding.buttonClearLogs?.setOnClickListener(this)
        mBinding.buttonClearLogs?.visibility = View.GONE
        mBinding.buttonShareLogs?.setOnClickListener(this)
        mBinding.textViewTitle.setText(R.string.text_select_logs_WireGuard)

        AppsFlyerEventHelper.onScreenView(requireContext(), APPS_FLYER_CONTENT_NAME)

        // Reset here because a fragment can get a new view after onDestroyView has set the flag.
        viewStopped = false
        // Reading logcat blocks until the process exits, so it runs off the main thread in the
        // fragment's lifecycle scope.
        lifecycleScope.launch(Dispatchers.IO) {
            startCollectingLogs()
        }

    }

    /**
     * If mSettings is null, every field prints as "null"; the text is appended after the log text
     * when copying or sharing.
     */
    fun getInfo(): String {
        val connectionType: Int? = mSettings?.getConnectionType()
        val isWs: Boolean? = mSettings?.getPrefIsWsNewEnabled()
        val isTLS: Boolean? = mSettings?.getPrefIsTlsEnabled()
        val isTLSv2: Boolean? = mSettings?.getPrefIsTlsV2Enabled()
        val isChameleon: Boolean? = mSettings?.getPrefIsChameleonEnabled()
        return "Current settings: connection type = $connectionType, ws = $isWs,  tls =  $isTLS,  tlsv2 =  $isTLSv2,  chameleon = $isChameleon "
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_back -> activity?.onBackPressed()
            R.id.button_copy_logs -> onCopyLogs()
            R.id.button_clear_logs -> onClearLogs()
            R.id.button_share_logs -> onShareLogs()
        }
    }

    /**
     * Deletes charon.log rather than wireguard.log, empties the adapter, then leaves the screen.
     */
    private fun onClearLogs() {
        val dir = context?.filesDir?.absolutePath + File.separator + "charon.log"
        val file = File(dir)
        try {
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        logWindowAdapter.clearLog()
        activity?.onBackPressed()
    }

    /**
     * Both branches end with a new empty wireguard.log: an existing file is deleted and recreated,
     * so append mode writes only the current adapter text plus the settings summary.
     */
    private fun onShareLogs() {
        val dir = context?.filesDir?.absolutePath + File.separator + "wireguard.log"
        val file = File(dir)
        var writer: BufferedWriter? = null
        if (file.exists()) {
            try {
                file.delete()
                file.createNewFile()
                writer = BufferedWriter(FileWriter(file, true))
                writer.append(logWindowAdapter.logStr)
                writer.append(getInfo())
                // getUriForFile throws if this authority or the file's directory isn't configured
                // for the provider; the catch below only logs it.
                val uri: Uri = FileProvider.getUriForFile(requireContext(), "com.braralix.openvpn.provider", file)
                val intent = Intent(Intent.ACTION_SEND)
                // Lets the receiving app read the content URI without holding storage permissions
                // of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            catch (e: Exception) {
                Log.e("WireGuardLogs", "got exception: $e");
            }
            finally {
                writer?.close()
            }
        } else {
            try {
                file.createNewFile()
                writer = BufferedWriter(FileWriter(file, true))
                writer.append(logWindowAdapter.logStr)
                writer.append(getInfo())
                val uri: Uri = FileProvider.getUriForFile(requireContext(), "com.braralix.openvpn.provider", file)
                val intent = Intent(Intent.ACTION_SEND)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            catch (e: Exception) {
                Log.e("WireGuardLogs", "got exception: $e");
            }
            finally {
                writer?.close()
            }
        }
    }

    override fun onDestroy() {
        process?.destroy()
        super.onDestroy()
    }

    /**
     * Runs on the IO thread until logcat exits or its stream is closed by one of the lifecycle
     * callbacks destroying the process.
     */
    private fun startCollectingLogs() {
        val processBuilder = ProcessBuilder()
        // -b all                           - obtain logs from all the buffers
        // -v threadtime                    - show the time, PID, TID and tag
        // *:V                              - select minimum log priority
        processBuilder.command("logcat", "-b", "all", "-v", "threadtime", "*:V")
        val environment: MutableMap<String, String> = processBuilder.environment()
        // Runs the child process in the C locale.
        environment["LC_ALL"] = "C"
        val list: ArrayList<String> = arrayListOf()
        try {
            // If start fails there is nothing to read, so the method returns; the finally block
            // still runs.
            process = try {
                processBuilder.start()
            } catch (e: IOException) {
                return
            }
            // The view may have been torn down while the process was starting; returning here goes
            // through finally, which kills the process.
            if (viewStopped) {
                return
            }
            val reader = BufferedReader(
                InputStreamReader(
                    process!!.inputStream,
                    StandardCharsets.UTF_8
                )
            )
            try {
                // Reads one line at a time, blocking between lines; only lines containing
                // "AmneziaWG" are kept and shown.
                reader.forEachLine { line: String ->

                    if (line.contains("AmneziaWG")){
                        list.add(line)
                        // Posted to the ListView so the adapter changes on the main thread; each
                        // line is added at ERROR level whatever its logcat priority.
                        mBinding.listViewLogs.post {
                            logWindowAdapter.newLog(LogItem(VpnStatus.LogLevel.ERROR, line));
                            // count - 1 is the index of the item just added, so the list follows
                            // the newest line.
                            mBinding.listViewLogs.smoothScrollToPosition(logWindowAdapter.count - 1);
                        }
                    }
                }
            }  catch (e: Exception) {
                Log.e("WireGuardLogs", "got exception: $e");
            }
        } catch (e: Exception) {
            Log.e("WireGuardLogs"," Got exception $e")
        } finally {
            // Kills the child process on every exit path, normal, early return or exception.
            process?.destroy()
        }
    }

    override fun onDestroyView() {
        // The flag is set before the process is destroyed, so a reader that has just started sees
        // it and stops.
        viewStopped = true
        process?.destroy()
        super.onDestroyView()
    }

    override fun onDetach() {
        process?.destroy()
        super.onDetach()
    }
    /**
     * Appends one line to charon.log, creating the file if missing; the FileWriter constructor's
     * IOException propagates to the caller.
     */
    @Throws(IOException::class)
    private fun writeToLogs(log: String) {
        val dir = context?.filesDir?.absolutePath + File.separator + "charon.log"
        val file = File(dir)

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
     * Takes the time format (default 0) and verbosity level (default 1) from the activity's
     * private preferences, then selects position count to start at the end of the list.
     */
    private fun initAdapter(){
        this.logWindowAdapter = LogWindowListAdapter(
            requireContext()
        )

        this.logWindowAdapter.setTimeFormat(
            this.requireActivity().getPreferences(Activity.MODE_PRIVATE)
                .getInt(LOGTIMEFORMAT, 0)
        )

        val level: Int = this.requireActivity().getPreferences(Activity.MODE_PRIVATE)
            .getInt(VERBOSITYLEVEL, 1)
        logWindowAdapter.logLevel = level

        mBinding.listViewLogs.adapter = logWindowAdapter
        mBinding.listViewLogs.setSelection(logWindowAdapter.count)
    }

    /**
     * Clipboard text is the adapter's log text, a newline, then the settings summary; the toast
     * shows only while a context is attached.
     */
    private fun onCopyLogs() {
        val clipboard: ClipboardManager =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var clipData: ClipData? = null
        try {
            clipData = ClipData.newPlainText("Log Full", logWindowAdapter.logStr + "\n" + getInfo())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (clipData != null) {
            clipboard.setPrimaryClip(clipData)
        }
        if (context != null)
            ToastCompat.makeText(
                requireContext(),
                getString(de.blinkt.openvpn.R.string.copied_entry),
                Toast.LENGTH_SHORT
            ).show()
    }
    companion object {

        /**
         * Preference keys shared with the activity's private preferences read in initAdapter.
         */
        private val VERBOSITYLEVEL = "verbositylevel"
        private val LOGTIMEFORMAT = "logtimeformat"

        /**
         * Screen name sent with the analytics screen-view event in onViewCreated.
         */
        private const val APPS_FLYER_CONTENT_NAME = "IKEvLogs"

        @JvmStatic
        fun newInstance(): WireGuardLogsSettingsFragment {
            return WireGuardLogsSettingsFragment()
        }

    }
}
