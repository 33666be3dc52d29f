/*
 * Data-free idle event extending PageEventBase directly, with one shared INSTANCE.
 */
package com.torsano.pageevents;

public final class PageIdle extends PageEventBase {

    public static final PageIdle INSTANCE = new PageIdle();

    public PageIdle() {
        super(0);
    }
}
