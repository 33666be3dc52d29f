package com.renrovo.core.interfaces;

import com.renrovo.core.ActionItem;
import com.renrovo.core.OverlayConfigBase;

/**
 * Navigation between overlays: a navigation begins, overlays are opened (or replace others) and
 * closed, and the listener of the navigation is told.
 */
public interface IOverlayNavigationManager {
    interface IOverlayNavigationListener {
        void onOverlayOpened(String overlay);

        void onOverlayClosed(String overlay);

        void onEnd();
    }

    void begin();

    void begin(IOverlayNavigationListener listener, ActionItem actionItem);

    void end();

    void navigate(String overlay, OverlayConfigBase config);

    void navigate(String overlay);

    void navigateReplace(String overlay, OverlayConfigBase config, String replacing);

    void close(String overlay);

    boolean isNavigationBegun();
}
