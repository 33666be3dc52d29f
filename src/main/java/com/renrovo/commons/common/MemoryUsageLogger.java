/*
 * Wraps another ILogger and prefixes forwarded messages with a memory snapshot: heap in use over
 * allocated heap, maximum heap, and native heap allocation, all in kilobytes. Calling getLogger
 * wraps the base logger's owner-specific logger again, so the prefix carries through.
 */
package com.renrovo.commons.common;

import android.os.Debug;

public class MemoryUsageLogger implements ILogger {

    private ILogger baseLogger;

    public MemoryUsageLogger(ILogger baseLogger) {
        this.baseLogger = baseLogger;
    }

    @Override
    public ILogger getLogger(Object owner) {
        return new MemoryUsageLogger(baseLogger.getLogger(owner));
    }

    @Override
    public void d(String tag, String what) {
        baseLogger.debug(getMemoryString(what));
    }

    @Override
    public void d(String what) {
    }

    @Override
    public void debug(String what) {
        baseLogger.debug(getMemoryString(what));
    }

    @Override
    public void warning(String what) {
        baseLogger.warning(getMemoryString(what));
    }

    @Override
    public void error(String what) {
        baseLogger.error(getMemoryString(what));
    }

    @Override
    public void fail(String what) {
        baseLogger.fail(getMemoryString(what));
    }

    /**
     * Builds "U[used/total] H[max] N[native] - what". For example, 8192 KB allocated and 2048 KB
     * free give "U[6144KB/8192KB]".
     */
    private String getMemoryString(String what) {

        final long KB = 1024;

        int values[] = new int[4];
        // Each value is divided into whole kilobytes before the int cast, so the remainder is
        // dropped.
        values[0] = (int) (Runtime.getRuntime().totalMemory() / KB); // allocated memory
        values[1] = (int) (Runtime.getRuntime().freeMemory() / KB); // free space
        values[2] = (int) (Debug.getNativeHeapAllocatedSize() / KB); // native heap size
        values[3] = (int) (Runtime.getRuntime().maxMemory() / KB);

        StringBuilder b = new StringBuilder();
        b.append("U[");
        b.append(values[0] - values[1]);
        b.append("KB/");
        b.append(values[0]);
        b.append("KB] H[");
        b.append(values[3]);
        b.append("KB] N[");
        b.append(values[2]);
        b.append("KB] - ");
        b.append(what);

        return b.toString();
    }

    @Override
    public void verbose(String what) {
        baseLogger.verbose(getMemoryString(what));
    }

    @Override
    public void info(String what) {
        baseLogger.info(getMemoryString(what));
    }

}
