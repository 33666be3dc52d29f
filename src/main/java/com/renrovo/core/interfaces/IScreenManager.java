package com.renrovo.core.interfaces;

/**
 * What the screen shows: pinned overlays, popovers, hiding all on a tap.
 */
public interface IScreenManager {
    void pinOverlay(String name);

    void unpinOverlay(String name);

    boolean overlayPinnedVisibile(String name);

    boolean overlayVisible(String name);

    void showAllpinned();

    boolean popoverVisible(String name);

    void hideAll();
}
