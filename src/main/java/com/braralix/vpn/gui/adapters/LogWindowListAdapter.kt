/*
 * Feeds a list widget with VPN log lines. At construction it copies the existing log buffer from
 * VpnStatus, then registers as a log listener so each new LogItem is posted as a Message to its
 * own Handler and applied in handleMessage on that handler's thread. allEntries holds every stored
 * item, while currentLevelEntries holds only the items that pass the verbosity filter, and
 * getCount, getItem and getView read from it. clearLog, setTimeFormat and setLogLevel change state
 * and then post a message, so observers are told of the change only after the handler runs.
 */
package com.braralix.vpn.gui.adapters

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.database.DataSetObserver
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.braralix.openvpn.until.AppFonts

import de.blinkt.openvpn.R
import de.blinkt.openvpn.core.LogItem
import de.blinkt.openvpn.core.VpnStatus

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Vector

import me.drakeet.support.toast.ToastCompat

/**
 * Implements ListAdapter by hand, so it keeps its own observer list and must call onChanged or
 * onInvalidated itself whenever the entry vectors change.
 */
class LogWindowListAdapter(val mContext: Context) : ListAdapter, VpnStatus.LogListener, Handler.Callback {
    private val font: Typeface = AppFonts.getOpenSansSemmibolt(mContext)
    private var mTimeFormat = 0

    private val currentLevelEntries = Vector<LogItem>()
    private var allEntries = Vector<LogItem>()
    private val observers = Vector<DataSetObserver>()
    private var myLogs = ""

    /**
     * Verbosity threshold: an entry shows when its verbosityLevel is at most this value, and the
     * value 4 shows every entry.
     */
    private var mLogLevel = 3
    private var mHandler: Handler? = null

    /**
     * Joins every stored entry, not only the filtered ones, rendered with mContext and each
     * followed by a newline, so three entries give text ending in three line breaks.
     */
    internal val logStr: String
        get() {
            var res = ""
            for (lm in allEntries) {
                res += lm.getString(mContext) + "\n"
            }
            return res
        }


    init {

        this.initLogBuffer()
        // Handler(this) binds to the Looper of the constructing thread, so handleMessage runs
        // there; it is created before addLogListener so that newLog always has a handler to post
        // to.
        if (mHandler == null) mHandler = Handler(this)
        VpnStatus.addLogListener(this)
    }

    private fun initLogBuffer() {
        allEntries.clear()
        // Copies the snapshot array from VpnStatus into allEntries, then rebuilds the filtered
        // list from it.
        Collections.addAll(allEntries, *VpnStatus.getlogbuffer())
        this.initCurrentMessages()
    }

    /**
     * Sends logStr, the full unfiltered log, as plain text through a system chooser.
     */
    private fun shareLog() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, logStr)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.resources.getString(R.string.ics_openvpn_log_file))
        shareIntent.type = "text/plain"
        mContext.startActivity(Intent.createChooser(shareIntent, "Send Logfile"))
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    override fun isEnabled(position: Int): Boolean {
        return true
    }

    override fun registerDataSetObserver(observer: DataSetObserver) {
        observers.add(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        observers.remove(observer)
    }

    override fun getCount(): Int {
        return currentLevelEntries.size
    }

    override fun getItem(position: Int): Any {
        return currentLevelEntries[position]
    }

    override fun getItemId(position: Int): Long {
        // The ID is the item's hashCode widened to Long, and hasStableIds reports true on that
        // basis.
        return currentLevelEntries[position].hashCode().toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses convertView when one is given; getViewTypeCount is 1, so any recycled view was
        // built here and the cast to TextView holds.
        val textView = (convertView ?: TextView(mContext)) as TextView
        textView.isFocusable = true
        val attribute = intArrayOf(android.R.attr.selectableItemBackground)
        // Resolves the theme's selectableItemBackground so that taps show feedback, and recycles
        // the TypedArray right after reading it.
        val array = mContext.obtainStyledAttributes(attribute)
        textView.setBackgroundResource(array.getResourceId(0, 0))
        array.recycle()
        // Tapping a row copies its displayed text to the clipboard and shows a short toast; the
        // copy is skipped if no clipboard service is returned.
        textView.setOnClickListener {
            val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("16842753", textView.text)
            clipboard?.setPrimaryClip(clip)
            ToastCompat.makeText(mContext, mContext.getString(com.braralix.openvpn.R.string.text_copied_log), Toast.LENGTH_SHORT).show()
        }
        textView.setTextColor(ContextCompat.getColor(parent.context, android.R.color.white))

        textView.setPadding(0, 10, 0, 10)
        textView.typeface = font
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

        val item = currentLevelEntries[position]
        var logStr = ""
        // If rendering the item throws, the row shows empty text instead of failing the whole
        // list.
        try {
            if (mContext != null)
                logStr = item.getString(mContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val currentTime = getTime(item, mTimeFormat)
        val ss = SpannableString(logStr)

        textView.text = ss
        myLogs += ss.toString() + "\n"
        return textView
    }

    @SuppressLint("SimpleDateFormat")
    private fun getTime(le: LogItem, time: Int): String {
        if (TIME_FORMAT_ISO != TIME_FORMAT_NONE) {
            val d = Date(le.logtime)
            // Formats the item's logtime in milliseconds as day-month-year with 24-hour time in
            // the default locale, with a trailing space appended.
            val isotime = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
            val currentLevelTime = isotime.format(d)
            return "$currentLevelTime "
        }
        return ""
    }

    /**
     * Picks a platform drawable by log level, falls back to ic_menu_call for any other level, and
     * sizes it to an imageSize square for inline use in text.
     */
    private fun getSpanImage(li: LogItem, imageSize: Int): ImageSpan {
        var id = android.R.drawable.ic_menu_call
        when (li.logLevel) {
            VpnStatus.LogLevel.INFO -> id = android.R.drawable.ic_menu_compass
            VpnStatus.LogLevel.ERROR -> id = android.R.drawable.ic_notification_clear_all
            VpnStatus.LogLevel.VERBOSE -> id = android.R.drawable.ic_menu_info_details
            VpnStatus.LogLevel.WARNING -> id = android.R.drawable.ic_menu_camera
        }
        val d = mContext.resources.getDrawable(id)
        d.setBounds(0, 0, imageSize, imageSize)
        return ImageSpan(d, 0)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun isEmpty(): Boolean {
        return currentLevelEntries.isEmpty()
    }

    /**
     * Leaves the entry vectors untouched: it packs the item into a Bundle and posts it, so all
     * list changes happen in handleMessage on the handler's thread.
     */
    override fun newLog(logMessage: LogItem) {
        val msg = Message.obtain()
        msg.what = MESSAGE_NEWLOG
        val b = Bundle()
        b.putParcelable("logmessage", logMessage)
        msg.data = b
        mHandler!!.sendMessage(msg)
    }

    override fun handleMessage(msg: Message): Boolean {

        // A new entry notifies observers only when addLogMessage reports that the visible list
        // changed.
        if (msg.what == MESSAGE_NEWLOG) {
            if (this.addLogMessage(msg.data.getParcelable("logmessage")!!)) {
                for (o in observers) {
                    o.onChanged()
                }
            }
        } else if (msg.what == MESSAGE_CLEARLOG) {
            // Observers are invalidated first, and then allEntries is reloaded from the current
            // VpnStatus buffer.
            for (o in observers) {
                o.onInvalidated()
            }
            initLogBuffer()
        } else if (msg.what == MESSAGE_NEWTS) {
            // A time-format change alters no entries, so observers are only invalidated to force a
            // redraw.
            for (o in observers) {
                o.onInvalidated()
            }
        } else if (msg.what == MESSAGE_NEWLOGLEVEL) {
            // Re-filters allEntries against the new mLogLevel before telling observers that the
            // data changed.
            this.initCurrentMessages()
            for (o in observers) {
                o.onChanged()
            }
        }

        // Returning true marks every message as handled, including unknown what values.
        return true
    }

    private fun initCurrentMessages() {
        currentLevelEntries.clear()
        for (entry in this.allEntries) {
            // With mLogLevel 2, entries of level 0 to 2 pass and a level-3 entry does not; with 4,
            // every entry passes.
            if (entry.verbosityLevel <= this.mLogLevel || this.mLogLevel == 4) {
                currentLevelEntries.add(entry)
            }
        }
    }

    private fun addLogMessage(logmessage: LogItem): Boolean {
        this.allEntries.add(logmessage)

        // Past MAX_STORED_LOG_ENTRIES the oldest 50 items are dropped by copying the rest into a
        // new Vector, so 1001 items keep indices 50 to 1000, which leaves 951. The filtered list
        // is then rebuilt, and true is returned even if the new item itself is filtered out.
        if (this.allEntries.size > MAX_STORED_LOG_ENTRIES) {
            val allEntries = this.allEntries
            this.allEntries = Vector(this.allEntries.size)


            for (i in 50 until allEntries.size) {
                this.allEntries.add(allEntries.elementAt(i))
            }
            this.initCurrentMessages()
            return true
        }

        // Otherwise the new item joins the visible list only if it passes the same filter as
        // initCurrentMessages; false means observers need no notice.
        if (logmessage.verbosityLevel <= this.mLogLevel || this.mLogLevel == 4) {
            currentLevelEntries.add(logmessage)
            return true
        }
        return false

    }

    /**
     * Clears the shared VpnStatus log, records one info entry saying so, then posts
     * MESSAGE_CLEARLOG so that this adapter reloads on its handler thread.
     */
    internal fun clearLog() {
        VpnStatus.clearLog()
        VpnStatus.logInfo(R.string.logCleared)
        mHandler!!.sendEmptyMessage(MESSAGE_CLEARLOG)
    }

    fun setTimeFormat(newTimeFormat: Int) {
        this.mTimeFormat = newTimeFormat
        mHandler!!.sendEmptyMessage(MESSAGE_NEWTS)
    }

    /**
     * Takes effect when MESSAGE_NEWLOGLEVEL is handled, which re-filters allEntries; the value 4
     * shows all entries.
     */
    fun setLogLevel(logLevel: Int) {
        this.mLogLevel = logLevel
        mHandler!!.sendEmptyMessage(MESSAGE_NEWLOGLEVEL)
    }

    companion object {

        private val MAX_STORED_LOG_ENTRIES = 1000

        val TIME_FORMAT_NONE = 0
        val TIME_FORMAT_ISO = 2


        /**
         * Message codes for the adapter's own Handler; each must be distinct so that handleMessage
         * picks the right branch.
         */
        private val MESSAGE_NEWLOG = 0
        private val MESSAGE_CLEARLOG = 1
        private val MESSAGE_NEWTS = 2
        private val MESSAGE_NEWLOGLEVEL = 3

        private val LOGTIMEFORMAT = "logtimeformat"
        private val VERBOSITYLEVEL = "verbositylevel"
    }
}
