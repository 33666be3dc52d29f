/*
 * Data-free drag event; INSTANCE is one shared object, compared by identity.
 */
package com.torsano.pageevents;

public final class PageDragHorizontal extends PageEvent {

    public static final PageDragHorizontal INSTANCE = new PageDragHorizontal();

}
