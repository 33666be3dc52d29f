/*
 * Measures and clears the app's on-disk storage through the application singleton's directories.
 * getDirectorySize walks a tree and sums file lengths, skipping the native library directory, and
 * the size getters build on it. getBtDataSize subtracts the downloads and cache sizes from the
 * total app data size. getNativeLibDir caches its File in a static field on first use, and
 * clearCache deletes the cache directory with deleteRecursively.
 */
package com.bt.tve.otg.util;

import android.annotation.SuppressLint;
import android.text.format.Formatter;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class FileStorageUtils {
    public static final String logTag = "p0";

    public static File nativeLibDir = null;

    /**
     * Deletes children depth first, ignoring their results, then the given file or directory. The
     * return value reflects only that final delete, and null or a path that is neither file nor
     * directory gives false.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    deleteRecursively(new File(file, child));
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    public static String formatFileSize(long size) {
        // A zero size yields an empty string rather than a formatted size.
        if (size == 0) return "";
        return Formatter.formatFileSize(TVEApplication.getInstance(), size);
    }

    public static long getDirectorySize(File dir) {
        long size = 0;
        // A missing directory counts as 0 bytes.
        if (dir.exists()) {
            File[] files = dir.listFiles();
            // listFiles returns null if the directory can't be listed, and requireNonNull then
            // throws NullPointerException rather than skipping it.
            for (File file : Objects.requireNonNull(files)) {
                if (file != null && file.isDirectory()) {
                    // Canonical paths are compared so another path to the native library folder is
                    // also skipped; an IOException while resolving drops only this subdirectory
                    // from the sum.
                    try {
                        // The native library directory is not counted
                        if (file.getCanonicalPath().equals(getNativeLibDir().getCanonicalPath())) {
                            continue;
                        }

                        size += getDirectorySize(file);
                    } catch (IOException x) {
                        Log.e(logTag, "Error getting directory size", x);
                    }
                }
                else if (file != null && file.isFile()) {
                    size += file.length();
                }
            }
        }

        return size;
    }

    public static long getAppDataSize() {
        File filesDir = TVEApplication.getInstance().getFilesDir();
        // The parent of filesDir holds filesDir, so the downloads folder under filesDir is
        // included in this total; filesDir itself is used if there is no parent.
        File appDataDir = filesDir.getParentFile();

        if (appDataDir == null || !appDataDir.exists()) {
            appDataDir = TVEApplication.getInstance().getFilesDir();
        }

        return getDirectorySize(appDataDir);
    }

    public static long getCacheSize() {
        File cacheDir = TVEApplication.getInstance().getCacheDir();
        return getDirectorySize(cacheDir);
    }

    public static long getDownloadsSize() {
        File downloadsDir = getDownloadsDir();
        return getDirectorySize(downloadsDir);
    }

    public static File getDownloadsDir() {
        // Always filesDir/downloads, whether or not it exists.
        return new File(TVEApplication.getInstance().getFilesDir() + "/downloads");
    }

    /**
     * Bytes free for this app on the volume holding filesDir.
     */
    @SuppressLint("UsableSpace")
    public static long getUsableSpace2() {
        return TVEApplication.getInstance().getFilesDir().getUsableSpace();
    }

    public static long getTotalSpace2() {
        return TVEApplication.getInstance().getFilesDir().getTotalSpace();
    }

    public static File getNativeLibDir() {
        // Resolved on the first call and reused afterwards.
        if (nativeLibDir == null) {
            nativeLibDir = new File(TVEApplication.getInstance().getApplicationInfo().nativeLibraryDir);
        }

        return nativeLibDir;
    }

    public static boolean clearCache() {
        return deleteRecursively(TVEApplication.getInstance().getCacheDir());
    }

    public static long getBtDataSize() {
        long appDataSize = getAppDataSize();
        long downloadsSize = getDownloadsSize();
        long cacheSize = getCacheSize();
        // Downloads sits inside filesDir and so inside appDataSize, hence the subtraction; e.g.
        // 500 MB of data with 300 MB of downloads and 50 MB of cache gives 150 MB.
        return appDataSize - downloadsSize - cacheSize;
    }

    public static long getAppSize() {
        long appDataSize = getAppDataSize();
        return appDataSize;
    }
}
