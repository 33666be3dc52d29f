/*
 * Data-free drag-end event extending PageEventBase directly; INSTANCE offers one shared object.
 */
package com.torsano.pageevents;

public final class PageDragEnd extends PageEventBase {

    public static final PageDragEnd INSTANCE = new PageDragEnd();

    public PageDragEnd() {
        super(0);
    }
}
