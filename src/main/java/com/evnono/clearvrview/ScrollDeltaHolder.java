/*
 * Holds a pair of mutable scroll offsets, one per axis, as floats.
 */
package com.evnono.clearvrview;

public class ScrollDeltaHolder {

    public float deltaX;
    public float deltaY;

    public ScrollDeltaHolder(float deltaX, float deltaY) {
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }
}
