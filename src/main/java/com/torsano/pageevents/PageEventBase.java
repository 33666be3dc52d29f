/*
 * Stateless abstract root of the page events; the marker constructor just delegates to the empty
 * one.
 */
package com.torsano.pageevents;

public abstract class PageEventBase {
    // The argument is ignored; it only selects this constructor.
    public PageEventBase(int marker) {
        this();
    }

    public PageEventBase() {
    }
}
