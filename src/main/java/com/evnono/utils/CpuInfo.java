package com.evnono.utils;

/**
 * Provides info on the CPU cores used for big or non-big processes
 *
 */
public class CpuInfo
{
    public static final int DEFAULT_VALUE = 0;

    /**
     * Loads the native ClearVRUtils library.
     */
    static
    {
        System.loadLibrary("ClearVRUtils");
    }

    /**
     * Logs the CPU info.
     */
    public static native void logCpuInfo();

    /**
     * Each native method below needs the library loaded by the static block, so calling one before
     * this class initializes is impossible. A failed load throws at class initialization.
     */
    public static native String getCpuCoresLayoutAsString();

    public static native int[] getBigCpuCores();

    public static native int[] getNonBigCpuCores();

    public static native String getCpuInfo();

    public static native String getGpuName();

    public static native String getCpuName();

}
