/*
 * Vertical drag event carrying one immutable distance, with value equality on that distance.
 */
package com.torsano.pageevents;

public final class PageDragVertical extends PageEvent {
    public final float distance;

    public PageDragVertical(float distance) {
        this.distance = distance;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageDragVertical)) {
            return false;
        }
        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f.
        return Float.compare(this.distance, ((PageDragVertical) obj).distance) == 0;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: distances equal under Float.compare always give equal hashes.
        return Float.hashCode(this.distance);
    }

    @Override
    public String toString() {
        return "PageDragVertical(distance=" + this.distance + ')';
    }
}
