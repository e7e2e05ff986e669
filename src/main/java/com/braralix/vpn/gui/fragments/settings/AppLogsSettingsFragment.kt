/*
 * Shows, copies, shares and clears the app's own log file, applogs.file in the app's files
 * directory. When the view is created, the list adapter is configured from activity preferences.
 * Then startCollectingLogs loads the file into the list and trims it to its newest 300 lines by
 * rewriting it. writeToLogs appends single lines; it is used by that trimming and by sharing,
 * which first appends a settings summary from getInfo and then sends the file through a
 * FileProvider URI. Copying puts the adapter's text plus the same summary on the clipboard, and
 * clearing deletes the file and leaves the screen.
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

class AppLogsSettingsFragment : Fragment(), View.OnClickListener {

    private lateinit var mBinding: FragmentLogsSettingsBinding
    /**
     * May stay null, in which case getInfo prints "null" for every setting.
     */
    private var mSettings: Settings? = null
    private lateinit var logWindowAdapter: LogWindowListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_logs_settings, container, false)
        mSettings = Settings.from(requireContext())
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before startCollectingLogs, which uses the lateinit adapter created here.
        initAdapter()

        mBinding.buttonBack.setOnClickListener(this)
        mBinding.buttonCopyLogs.setOnClickListener(this)
        mBinding.buttonClearLogs?.setOnClickListener(this)
        mBinding.buttonShareLogs?.setOnClickListener(this)
        mBinding.textViewTitle.setText(R.string.text_select_logs_app)


        AppsFlyerEventHelper.onScreenView(requireContext(), APPS_FLYER_CONTENT_NAME)
        startCollectingLogs()
    }

    /**
     * Builds a one-line summary of the connection options that is attached to both shared and
     * copied logs.
     */
    fun getInfo():String{
        val type = mSettings?.connectionType
        val ws = mSettings?.prefIsWsNewEnabled
        val tls = mSettings?.prefIsTlsEnabled
        val tlsv2 = mSettings?.prefIsTlsV2Enabled
        val chameleon = mSettings?.prefIsChameleonEnabled
        var  stringToReturn = "Current settings: connection type = $type, ws = $ws,  tls =  $tls,  tlsv2 =  $tlsv2,  chameleon = $chameleon "
        return stringToReturn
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
     * The next visit therefore starts from an empty file; a failed delete is only printed and the
     * list is still cleared.
     */
    private fun onClearLogs() {
        val directory = context?.filesDir?.absolutePath
        val pathToFile = directory + File.separator + "applogs.file"
        var file = File(pathToFile)
        try {
            file.delete()
        }
        catch(e:Exception) {
            e.printStackTrace()
        }
        logWindowAdapter.clearLog()

        activity?.onBackPressed()
    }



    private fun onShareLogs() {
        // The summary is written into the file itself, so each share adds one more line that later
        // visits also display.
        writeToLogs(getInfo())
        val directory = context?.filesDir?.absolutePath
        val pathToFile = directory + File.separator + "applogs.file"
        var file = File(pathToFile)
        if(file.exists()) {
            // The authority string must match the FileProvider authority declared for the app.
            val uriForFile = FileProvider.getUriForFile(
                    requireContext(),
                    "com.braralix.openvpn.provider",
                    file)
            try {


                val intent = Intent(Intent.ACTION_SEND)
                // The read grant lets the receiving app open the content URI even though the file
                // lives in private storage.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.type = "*/*"
                intent.putExtra(android.content.Intent.EXTRA_STREAM, uriForFile)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }





    companion object {
        @JvmStatic
        fun newInstance() = AppLogsSettingsFragment()
        private const val APPS_FLYER_CONTENT_NAME = "AppLogs"
        /**
         * Both keys are read from the activity's private preferences in initAdapter.
         */
        private const val LOGTIMEFORMAT = "logtimeformat"
        private const val VERBOSITYLEVEL = "verbositylevel"
    }

    private fun startCollectingLogs() {
        // Emptying the list first keeps lines from being shown twice if collecting runs again.
        logWindowAdapter.clearLog()
        Log.i("LogSetFrag"," startcollecting logs")
        val directory = context?.filesDir?.absolutePath
        val pathToFile = directory + File.separator + "applogs.file"
        var file = File(pathToFile)
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Opened only after the file is known to exist, or after an attempt to create it.
        var reader = BufferedReader(FileReader(file))
        var list = ArrayList<String>()

        try {


            reader?.forEachLine {
                Log.i("LogSetFRAG", " GOT MESSAGE FROM LOG = $it")
                list.add(it)
            }
        }
        catch (e:Exception) {e.printStackTrace()
        } finally {
            reader.close()
        }
        // Keep only the last 300 lines: the file is rewritten with them
        if(list.size >= 300 ){


            if(file.exists()) {
                file.delete()
            }
            // Example: with 450 lines, subList(150, 450) keeps the last 300, which are appended
            // one by one to the recreated file and shown. Exactly 300 lines also rewrites the
            // file, with the same lines.
            var temp = list.subList(list.size-300, list.size)
            for(i in temp) {
                writeToLogs(i)
                // Every line is added at ERROR level, whatever its content.
                logWindowAdapter.newLog(LogItem(VpnStatus.LogLevel.ERROR,i))
            }



        }
        else {
            for(i in list) {
                logWindowAdapter.newLog(LogItem(VpnStatus.LogLevel.ERROR,i))
            }
        }
    }

    /**
     * Appends one line plus a line separator, creating the file first when it is missing.
     */
    private fun writeToLogs(log: String) {
        val directory = context?.filesDir?.absolutePath
        val pathToFile = directory + File.separator + "applogs.file"
        var file = File(pathToFile)
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Append mode keeps earlier lines; the finally block closes the writer even when writing
        // fails.
        var writer= BufferedWriter(FileWriter(file, true))
        try {
        writer.append(log)
        writer.newLine()
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        finally {
            writer.close()
        }
    }


    /**
     * When nothing is stored, the time format defaults to 0 and the verbosity level to 1.
     */
    private fun initAdapter() {
        logWindowAdapter = LogWindowListAdapter(requireContext())
        logWindowAdapter.setTimeFormat(
                requireActivity().getPreferences(
                        Context.MODE_PRIVATE).getInt(
                                LOGTIMEFORMAT, 0))
        val loglevel = requireActivity().getPreferences(
                Context.MODE_PRIVATE).getInt(
                        VERBOSITYLEVEL, 1)
        logWindowAdapter.setLogLevel(loglevel)

        mBinding.listViewLogs.setAdapter(logWindowAdapter)
        // Selecting the position at count opens the list scrolled to its end.
        mBinding.listViewLogs.setSelection(logWindowAdapter.count)
    }


    private fun onCopyLogs() {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var clip: ClipData? = null
        try{
         // The clipboard text is the adapter's log, a newline, and then the settings summary.
         clip = ClipData.newPlainText("Log Full", logWindowAdapter.getLogStr()+"\n"+getInfo())
        }
        catch(e:Exception) {e.printStackTrace()}

        if(clip != null) {
            clipboard.setPrimaryClip(clip)
        }

        // The toast is shown whenever the fragment is attached, whether or not a clip was set.
        if(context != null)
            ToastCompat.makeText(requireContext(), getString(de.blinkt.openvpn.R.string.copied_entry), Toast.LENGTH_SHORT)
                    .show()

    }

}
