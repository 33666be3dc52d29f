/*
 * Exposes native CPU-affinity and niceness controls from the ClearVRUtils library, plus a
 * pure-Java helper that describes the calling thread in one line. The static block loads the
 * library when the class is initialized, so every native method depends on that load succeeding.
 * The affinity calls act either on the current thread or on a given integer thread id and report a
 * boolean result.
 */
package com.evnono.utils;

public class ThreadManager
{
    public static final int DEFAULT_VALUE = 0;

    /**
     * Loads the native ClearVRUtils library.
     */
    static
    {
        System.loadLibrary("ClearVRUtils");
    }

    public static String getThreadSignature()
    {
        Thread t = Thread.currentThread();
        long id = t.getId();
        String name = t.getName();
        long priority = t.getPriority();
        String gname = t.getThreadGroup().getName();
        // android.os.Process.myTid gives the kernel thread id, which is separate from the
        // JVM-assigned Thread.getId value read above.
        long myTid = android.os.Process.myTid();
        long myPid = android.os.Process.myPid();
        return name + ", id: " + id + ", priority: " + priority + ", group: " + gname + ", MyTid: " + myTid + ", MyPid: " + myPid;
    }

    public static native boolean setCurrentThreadAffinityToNonBigCores();
    public static native boolean setCurrentThreadAffinityToBigCores();

    public static native boolean setThreadAffinityToNonBigCores(int threadId);
    public static native boolean setThreadAffinityToBigCores(int threadId);
    public static native boolean setThreadAffinityToSpecificCore(int threadId, int cpuNumber);

    public static native boolean resetCurrentThreadAffinity();
    public static native boolean resetThreadAffinity(int threadId);

    public static native void setCurrentThreadPriorityNiceness(int priority);
    public static native int getCurrentThreadPriorityNiceness();

    public static native void setThreadPriorityNiceness(int priority, int threadId);
}
