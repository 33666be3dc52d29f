/*
 * doInBackground builds the list of files to send and writes them, with an optional note, into one
 * zip named after the reason and a time stamp. It then returns the native upload status.
 * onPostExecute turns that status into a sent or failed toast unless the task is silent. A failure
 * while zipping returns -1 without uploading.
 */
package app.tasks;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.Jni;
import com.bt.tve.otg.TVEApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.analytics.ConfigUtils;
import app.error.ErrorHandler2;

/**
 * Zips log files into the zips folder and hands the archive to the native client library's
 * upload (bt_upload_file). Without a file list the app's log folder is sent.
 */
public class LogUploadTask extends PooledTask {

    public final String reason;
    public final List<File> files;
    public final String note;
    public final boolean silent;
    public final boolean includeAppLogs;

    /**
     * Sends only the app's log folder.
     */
    public LogUploadTask(String reason) {
        this(reason, null, null, false, true);
    }

    /**
     * Sends only the given files; if files is null, the log folder is sent instead, because
     * doInBackground checks for a missing list.
     */
    public LogUploadTask(String reason, List<File> files) {
        this(reason, files, null, false, false);
    }

    /**
     * @param note           text added to the archive as note.txt, if not null
     * @param silent         no toast reports the outcome
     * @param includeAppLogs the app's log folder is sent along with the given files
     */
    public LogUploadTask(String reason, List<File> files, String note, boolean silent, boolean includeAppLogs) {
        super(LogUploadTask.class.getSimpleName());
        this.reason = reason;
        this.files = files;
        this.note = note;
        this.silent = silent;
        this.includeAppLogs = includeAppLogs;
    }

    @Override
    public Integer doInBackground(final Void... params) {
        final List<File> toSend = new ArrayList<>();
        if (files != null) {
            toSend.addAll(files);
        }
        // For example, files [crash.txt] with includeAppLogs false sends crash.txt alone, while a
        // null files list sends the log folder.
        if (includeAppLogs || files == null) {
            for (ConfigUtils.LogFileEntry entry : ConfigUtils.listLogFiles()) {
                // Null entries and files already in the list are skipped, so a log named
                // explicitly is zipped only once.
                if (entry != null && !toSend.contains(entry.getFile())) {
                    toSend.add(entry.getFile());
                }
            }
        }
        final String stamp;
        // The formatter is shared by all instances, so it is locked while in use.
        synchronized (ConfigUtils.TIMESTAMP_FORMAT) {
            stamp = ConfigUtils.TIMESTAMP_FORMAT.format(new Date());
        }
        final String zipPath = ConfigUtils.getZipPath(reason + "_" + stamp + ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (File file : toSend) {
                // Paths that are not regular files are skipped, though the later log line still
                // counts them in toSend.
                if (!file.isFile()) {
                    continue;
                }
                // Entries keep only the file name, so two files with the same name make
                // ZipOutputStream throw, which ends the task with -1.
                zip.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    final byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) >= 0) {
                        zip.write(buffer, 0, n);
                    }
                }
                zip.closeEntry();
            }
            if (note != null) {
                zip.putNextEntry(new ZipEntry("note.txt"));
                zip.write(note.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            Log.e(tag, "Cannot zip logs for " + reason, e);
            return -1;
        }
        Log.d(tag, "Uploading " + toSend.size() + " log file(s) for " + reason);
        return Jni.bt_upload_file(zipPath);
    }

    @Override
    public void onPostExecute(final Integer result) {
        if (!silent) {
            // A null result counts as failure; only 0 shows the sent toast.
            ErrorHandler2.showToast(TVEApplication.getInstance().getString(
                    result != null && result == 0 ? R.string.log_upload_sent : R.string.log_upload_failed));
        }
    }
}
