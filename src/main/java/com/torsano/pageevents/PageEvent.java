/*
 * Abstract event type whose constructor routes through PageEventBase's marker constructor, passing
 * 0.
 */
package com.torsano.pageevents;

public abstract class PageEvent extends PageEventBase {
    public PageEvent() {
        super(0);
    }
}
