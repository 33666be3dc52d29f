/*
 * Tap event recording only whether the tap was near the left edge, compared by that flag.
 */
package com.torsano.pageevents;

public final class PageTapped extends PageEventBase {
    public final boolean nearLeftEdge;

    public PageTapped(boolean nearLeftEdge) {
        super(0);
        this.nearLeftEdge = nearLeftEdge;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageTapped)) {
            return false;
        }
        // Two taps are equal exactly when their flags match, since the flag is the only state.
        return this.nearLeftEdge == ((PageTapped) obj).nearLeftEdge;
    }

    @Override
    public int hashCode() {
        // True maps to 1 and false to 0, so equal taps always hash alike.
        boolean value = this.nearLeftEdge;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public String toString() {
        return "PageTapped(nearLeftEdge=" + this.nearLeftEdge + ')';
    }
}
