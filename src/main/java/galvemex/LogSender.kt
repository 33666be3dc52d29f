/*
 * Lets the user upload recent log files. onCreateView takes at most the first six files from
 * ConfigUtils and keeps and labels those stamped today or yesterday. It then uploads them straight
 * away when only one remains or silent sending is on; otherwise it shows a checkbox per file.
 * Checkbox clicks add files to and remove them from selectedFiles, which the submit button hands
 * to LogUploadTask. An empty list at either stage shows a toast and dismisses the dialog.
 */
package galvemex

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import app.analytics.ConfigUtils
import app.analytics.ConfigUtils.LogFileEntry
import app.error.ErrorHandler2
import app.tasks.LogUploadTask
import app.tasks.PooledTask
import com.bt.btsport.R
import com.bt.tve.otg.util.CustomTypefaceSpan
import com.bt.tve.otg.util.FontHelper
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LogSender : BaseOverlayFragment() {

    /**
     * Shared by the checkbox listeners and the submit button; it holds the files to upload and is
     * filled directly in the automatic path.
     */
    internal val selectedFiles: ArrayList<File> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val layout = inflater.inflate(R.layout.overlay_sendlogs, container, false)

        val logFiles = ConfigUtils.listLogFiles()
        if (logFiles.isEmpty()) {
            Log.e("LoggingManager", "No response from getLogs")
            showNoLogs()
            return layout
        }

        // copyOf(6) keeps the first six entries and pads with null when fewer exist, which is why
        // filterRecentLogs accepts null entries.
        val todaysLogs = filterRecentLogs(logFiles.copyOf(6))
        if (todaysLogs.isEmpty()) {
            Log.e("LoggingManager", "Logs all filtered out")
            showNoLogs()
            return layout
        }

        // With a single recent file or silent sending there is nothing to choose, so every kept
        // file is uploaded and no list is shown.
        if (todaysLogs.size == 1 || ConfigUtils.isSendSilent()) {
            todaysLogs.forEach { selectedFiles.add(it.key.file) }
            LogUploadTask("SETTINGS", selectedFiles).execute(PooledTask.ExecutorType.DEFAULT)
            dismissDialog()
            return layout
        }

        addLogRows(todaysLogs, layout.findViewById<ViewGroup>(R.id.list_container))

        layout.findViewById<View>(R.id.btnSubmit).setOnClickListener {
            // Submitting with nothing ticked does nothing, and the dialog stays open.
            if (selectedFiles.isNotEmpty()) {
                LogUploadTask("SETTINGS", selectedFiles).execute(PooledTask.ExecutorType.DEFAULT)
                dismissDialog()
            }
        }
        layout.findViewById<View>(R.id.btnCancel).setOnClickListener {
            dismissDialog()
        }

        return layout
    }

    /**
     * Rows follow the map's insertion order. Each checkbox shows the file type in bold and the
     * time label in the regular typeface, and its listener mirrors its checked state into
     * selectedFiles.
     */
    fun addLogRows(files: LinkedHashMap<LogFileEntry, String>, podContainer: ViewGroup) {
        val linearLayout = LayoutInflater.from(context)
        for ((key, value) in files) {
            val container = linearLayout
                .inflate(R.layout.item_overlay_sendlogs, podContainer, false)
            val accountTypeSelect: AppCompatCheckBox = container.findViewById(R.id.file_name)
            val fileName = styledText(
                key.type,
                FontHelper.getBoldTypeface(context)
            )
            val timeStamp = styledText(
                value,
                FontHelper.getRegularTypeface(context)
            )
            accountTypeSelect.text = TextUtils.concat(fileName, "   ", timeStamp)
            accountTypeSelect.setOnClickListener { clickedAppCompatCheckBox ->
                if ((clickedAppCompatCheckBox as AppCompatCheckBox).isChecked) {
                    selectedFiles.add(key.file)
                } else {
                    selectedFiles.remove(key.file)
                }
            }
            podContainer.addView(container)
        }
    }

    /**
     * Keeps entries no older than 24 hours before now and labels them Today or Yesterday by day of
     * month; the LinkedHashMap preserves the input order.
     */
    internal fun filterRecentLogs(logFiles: Array<LogFileEntry?>): LinkedHashMap<LogFileEntry, String> {
        val todaysLogs: LinkedHashMap<LogFileEntry, String> = LinkedHashMap()
        val formatter: DateFormat = SimpleDateFormat("h:mmaa", Locale.UK)

        val now = Calendar.getInstance()
        // 86400000 ms is 24 hours, so the window is a rolling day rather than calendar days.
        val todayWithOffset = now.timeInMillis - 86400000L
        for (entry in logFiles) {
            if (entry != null && entry.timestamp >= todayWithOffset) {
                val timeStamp = Calendar.getInstance()
                timeStamp.timeInMillis = entry.timestamp
                // Example: at 10:00 on the 15th, a log from 20:30 on the 14th passes the window,
                // differs from day 15, matches yesterday's 14 and is labelled Yesterday with the
                // time 8:30 and the pm marker.
                val day: String = if (now.get(Calendar.DAY_OF_MONTH) == timeStamp.get(Calendar.DAY_OF_MONTH)) {
                    "Today"
                } else {
                    val yesterday = now.clone() as Calendar
                    yesterday.add(Calendar.DAY_OF_MONTH, -1)
                    if (yesterday.get(Calendar.DAY_OF_MONTH) == timeStamp.get(Calendar.DAY_OF_MONTH)) {
                        "Yesterday"
                    } else {
                        ""
                    }
                }
                // Entries that match neither day get an empty label and are dropped.
                if (day.isNotEmpty()) {
                    todaysLogs[entry] = "$day ${formatter.format(timeStamp.time)}"
                }
            }
        }
        return todaysLogs
    }

    private fun styledText(string: String, typeface: Typeface): SpannableString {
        val stringSpecs = SpannableString(string)
        val spanType = CustomTypefaceSpan("", typeface)
        // The span covers the whole string and is exclusive at both ends, so text later inserted
        // at its edges does not take the typeface.
        stringSpecs.setSpan(spanType, 0, stringSpecs.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return stringSpecs
    }

    private fun showNoLogs() {
        ErrorHandler2.showToast("No logs found")
        dismissDialog()
    }

    companion object {
        /**
         * Checks for log files before creating the dialog; onCreateView repeats the check and also
         * applies the six-file limit and the date filter.
         */
        fun showIfAvailable() {
            val logFiles = ConfigUtils.listLogFiles()
            if (logFiles.isNotEmpty()) {
                BaseOverlayFragment.showDialog(LogSender(), null)
            } else {
                ErrorHandler2.showToast("No logs found")
            }
        }

        @JvmStatic
        fun showLogs() = showIfAvailable()
    }
}
