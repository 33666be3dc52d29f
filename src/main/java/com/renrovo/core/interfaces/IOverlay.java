package com.renrovo.core.interfaces;

import android.view.View;

import com.renrovo.commons.common.ILoggable;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.core.OverlayConfigBase;

/**
 * An overlay of the player: made by its factory, initialised, then asked for its view each time it
 * is shown and given the view back when it is hidden.
 */
public interface IOverlay extends ILoggable, IDisposable {
    void init();

    View createView();

    void destroyView(View view);

    OverlayConfigBase getConfig();
}
