/*
 * Abstract base for a player view: subclasses must report lock state, set title and play state,
 * and reset; the loading, tap, swipe, lock, show and hide hooks default to doing nothing, onSwipe
 * returning false.
 */
package com.bt.tve.otg.player.views;

public abstract class PlayerViewAdapter {
    public abstract boolean isLocked();
    public abstract void setTitle(String title);
    public abstract void setPlaying(boolean playing);
    public abstract void onReset();

    public void onLoading(boolean enable) {
        /* Not implemented */
    }

    // Gesture
    public void onTap() {
        /* Not implemented */
    }

    public void onDoubleTap() { }

    public boolean onSwipe(float speedFactor) {
        return false;
    }

    public void onLock() {
        /*  Not implemented */
    }

    public void onShow() { }

    public void onHide() { }

}
