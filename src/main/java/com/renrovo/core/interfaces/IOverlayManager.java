package com.renrovo.core.interfaces;

import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.OverlayInfo;

import java.util.List;

/**
 * Creates, shows, hides and destroys the overlays by name, in transactions (begin ... commit),
 * through the factories registered for their configuration classes.
 */
public interface IOverlayManager extends IDisposable {
    /** Makes the overlays of the configuration classes it supports. */
    interface IOverlayFactory {
        List<Class<?>> supportedConfigs();

        IOverlay createOverlay(String name, OverlayConfigBase config);
    }

    /** Told of each overlay's life steps. */
    interface IOverlayManagerListener {
        void onOverlayCreated(String overlay);

        void onOverlayShown(String overlay);

        void onOverlayHidden(String overlay);

        void onOverlayDestroyed(String overlay);
    }

    void registerOverlayFactories(List<IOverlayFactory> factories);

    IOverlayManager begin();

    void commit();

    IOverlayManager create(String overlay, OverlayConfigBase config);

    IOverlayManager show(String overlay);

    IOverlayManager hide(String overlay);

    IOverlayManager destroy(String overlay);

    List<OverlayInfo> list();

    void addListener(IOverlayManagerListener listener);

    void removeListener(IOverlayManagerListener listener);
}
