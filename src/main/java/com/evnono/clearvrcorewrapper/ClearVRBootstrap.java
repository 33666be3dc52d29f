/*
 * Runs once per process to check that the ClearVR libraries can be used. On API 23 and up, it
 * starts a worker thread that tunes its own scheduling through the utils library and instantiates
 * the core library's StatsReport. It then waits up to five seconds for the worker's result and
 * rethrows any failure as a typed exception. Reflection turns missing classes or methods into
 * ClearVRClearVRUtilsLibraryMissing or ClearVRClearVRCoreLibraryMissing. After that, it starts
 * media codec capability probing, ignoring failures, and logs the core version.
 */
package com.evnono.clearvrcorewrapper;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import clearvrcore.Clearvrcore;
import clearvrcore.StatsReport;

import com.evnono.clearvrdecoder.util.MediaCodecCapabilities;
import com.evnono.utils.CpuInfo;
import com.evnono.utils.ThreadManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ClearVRBootstrap {

    /**
     * Set at the start of the method, before any check, so later calls return immediately even if
     * the first call was skipped, timed out or threw.
     */
    private static boolean isBootstrapCompleted = false;
    private static final String TAG = "[ClearVR]";
    private static final int CLEAR_VR_CORE_THREAD_NICENESS = -5;

    @SuppressLint("ObsoleteSdkInt")
    public static void bootstrapClearVR() throws Exception {
        // Verifies the environment is usable for the ClearVR library.
        if (isBootstrapCompleted) {
            return; // No need for multiple bootstraps
        }
        isBootstrapCompleted = true;

        // Below API 23 the method returns normally, without an exception.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.w(TAG, "ClearVR is only supported on API level 23 and up. Skipping bootstrap.");
            return;
        }

        // Set up native library in thread with timeout.
        class BootstrapResult {
            public final Exception exception;

            public BootstrapResult(Exception exception) {
                this.exception = exception;
            }
        }
        // Filled by the worker with at most one result, which is only read after join. An empty
        // list means the worker did not finish in time.
        final ArrayList<BootstrapResult> bootstrapResults = new ArrayList<>();
        Thread bootstrapThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Lets the ClassNotFoundException handler below compile.
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    int cpuCoreFunctionNotNeeded = CpuInfo.DEFAULT_VALUE;   // Touches the class before the reflective lookup.
                    Method m = CpuInfo.class.getMethod("getBigCpuCores");
                    int threadManagerFunctionNotNeeded = ThreadManager.DEFAULT_VALUE; // Touches the class before the reflective lookup.
                    int[] bigCores = (int[])(m.invoke(null));    // Static method access.
                    // Pins the thread to big cores only when more than two of them are reported.
                    if (bigCores.length > 2) {
                        Method m5 = ThreadManager.class.getMethod("setCurrentThreadAffinityToBigCores");
                        m5.invoke(null);
                    }
                    Method m2 = ThreadManager.class.getMethod("setCurrentThreadPriorityNiceness", int.class);
                    // Use a high negative priority. Valid range is between -20 and 19
                    m2.invoke(null, CLEAR_VR_CORE_THREAD_NICENESS);
                } catch (ClassNotFoundException | NoSuchMethodException | LinkageError e) {
                    bootstrapResults.add(new BootstrapResult(new ClearVRClearVRUtilsLibraryMissing(
                            String.format("The ClearVRUtils library is missing. Cannot initialize ClearVR. Error: %s", e.toString())
                    )));
                    return;
                } catch (Exception ex) {
                    bootstrapResults.add(new BootstrapResult(ex));
                    return;
                }
                try {
                    // Lets the ClassNotFoundException handler below compile.
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    // Initialize the ClearVRCore library itself by looking up the class and its constructor.
                    int statsReportClassNotUsed = StatsReport.DEFAULT_VALUE;
                    // Constructing a StatsReport forces the core library's classes to load. A
                    // missing class or constructor is reported as a missing core library.
                    Constructor<StatsReport> m = StatsReport.class.getConstructor();
                    m.newInstance();
                } catch (ClassNotFoundException | NoSuchMethodException | LinkageError e) {
                    bootstrapResults.add(new BootstrapResult(new ClearVRClearVRCoreLibraryMissing(
                            String.format("The ClearVRCore library is missing. Cannot initialize ClearVR. Error: %s", e.toString())
                    )));
                    return;
                } catch (Exception ex) {
                    bootstrapResults.add(new BootstrapResult(ex));
                    return;
                }
                // A null exception marks success. It is recorded only after both stages have
                // passed.
                bootstrapResults.add(new BootstrapResult(null));
            }
        });

        bootstrapThread.start();
        try {
            // assume 5 seconds is enough for the library to load on any reasonable device.
            bootstrapThread.join(5000);
        } catch (InterruptedException ex) {
            throw ex;
        }
        if (bootstrapResults.size() == 0) {
            throw new ClearVRBootstrapTimeout("A timeout occurred while loading the ClearVR libraries.");
        }
        // Any exception the worker recorded, whether checked or unchecked, is rethrown here
        // unchanged.
        BootstrapResult res = bootstrapResults.remove(0);
        if (res.exception != null) {
            throw res.exception;
        }

        // Capability probing is optional: it runs asynchronously, and any failure to find or
        // invoke it is ignored.
        try {
            int mediaCodecCapabilitiesFunctionNotNeeded = MediaCodecCapabilities.ANY_VIDEO_PROFILE_OR_LEVEL_ID;   // Touches the class before the reflective lookup.
            Method m3 = MediaCodecCapabilities.class.getMethod("bootstrapAsync");
            m3.invoke(null); // No need to wait for completion.
        } catch (Exception ignored) { }

        String versionAsString;
        try {
            String clearVRCoreFunctionNotNeeded;
            clearVRCoreFunctionNotNeeded = Clearvrcore.ClearVRCoreInputCoordinateSystemXYZ;   // Touches the class before the reflective lookup.
            Method m4 = Clearvrcore.class.getMethod("version");
            String version = (String)m4.invoke(null);    // static method access.
            versionAsString = version;
        } catch (Exception ex) {
            // Any failure to read the version only changes the log text; it never fails the
            // bootstrap.
            versionAsString = "unknown";
        }
        Log.d(TAG, String.format("Bootstrap completed successfully. Version: %s", versionAsString));
    }

    /**
     * Thrown when the worker records no result within the five-second wait.
     */
    public static class ClearVRBootstrapTimeout extends Exception {
        public ClearVRBootstrapTimeout(String errorMessage) {
            super(errorMessage);
        }
    }

    /**
     * Thrown when the utils library's classes or methods cannot be found reflectively.
     */
    public static class ClearVRClearVRUtilsLibraryMissing extends Exception {
        public ClearVRClearVRUtilsLibraryMissing(String errorMessage) {
            super(errorMessage);
        }
    }

    /**
     * Thrown when the core library's StatsReport class or its constructor cannot be found.
     */
    public static class ClearVRClearVRCoreLibraryMissing extends Exception {
        public ClearVRClearVRCoreLibraryMissing(String errorMessage) {
            super(errorMessage);
        }
    }
}
