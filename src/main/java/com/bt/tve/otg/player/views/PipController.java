/*
 * Listeners live in a static CopyOnWriteArraySet, so adding the same listener twice has no effect.
 * A listener may register or unregister during a notification without disturbing the loop, which
 * walks a snapshot. Listeners stay referenced until removed, and each one is called on the
 * notifying thread.
 */
package com.bt.tve.otg.player.views;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Relays picture-in-picture mode changes of the player activity to the overlay managers that
 * registered for them.
 */
public final class PipController {

    public interface OverlayListener {
        void onPipModeChanged(boolean isInPictureInPictureMode);
    }

    private static final Set<OverlayListener> listeners = new CopyOnWriteArraySet<>();

    private PipController() {
    }

    public static void addOverlayListener(OverlayListener listener) {
        listeners.add(listener);
    }

    public static void removeOverlayListener(OverlayListener listener) {
        listeners.remove(listener);
    }

    public static void notifyPipModeChanged(boolean isInPictureInPictureMode) {
        for (OverlayListener listener : listeners) {
            listener.onPipModeChanged(isInPictureInPictureMode);
        }
    }
}
