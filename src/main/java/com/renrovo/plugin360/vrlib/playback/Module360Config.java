/*
 * Holds a playback position as a long, starting at zero, with a plain getter and setter.
 */
package com.renrovo.plugin360.vrlib.playback;

public class Module360Config {
    private long currentPosition = 0;

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }
}
