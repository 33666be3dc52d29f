/*
 * Builds HTML overlays from OverlayHtmlConfig. createOverlay derives a stream of HtmlItem values
 * from the data manager for the config's track id. It passes that stream with the injected
 * services to a new HtmlViewModel and wraps the view model in an OverlayHtml.
 */
package com.renrovo.overlay.html;

import android.content.Context;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Observable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayDataManager;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayNavigationManager;

import java.util.ArrayList;
import java.util.List;

public class OverlayHtmlFactory implements IOverlayManager.IOverlayFactory {

    @IInjector.Inject
    private IViewBinder viewBinder;

    @IInjector.Inject
    private Context context;

    @IInjector.Inject
    private IOverlayNavigationManager navigationManager;

    @IInjector.Inject
    private IOverlayDataManager overlayDataManager;

    @IInjector.Inject
    private IHtmlCommandInterpreter commandInterpreter;

    @IInjector.Inject
    private IHtmlContentFormatter contentFormatter;

    @IInjector.Inject
    private IAnalyticsEventTracker tracker;

    /**
     * Module-wide config providing the layout id; distinct from the per-overlay config parameter
     * in createOverlay.
     */
    @IInjector.Inject
    private ModuleHtmlConfig config;

    @Override
    public List<Class<?>> supportedConfigs() {
        // OverlayHtmlConfig is the only config type this factory accepts.
        List<Class<?>> list = new ArrayList<>();
        list.add(OverlayHtmlConfig.class);
        return list;
    }

    @Override
    public IOverlay createOverlay(String name, OverlayConfigBase configBase) {
        // instanceof is false for null, so a null config is rejected here too.
        if (!(configBase instanceof OverlayHtmlConfig)) throw new IllegalArgumentException("config must be of type OverlayHtmlConfig");
        OverlayHtmlConfig config = (OverlayHtmlConfig)configBase;

        // Maps overlay data to overlay entry, then PngEntry, then HtmlItem. distinctUntilChanged
        // drops items equal to the previous one, so they cause no new fetch in the view model.
        Observable items = Observables.from(overlayDataManager.currentOverlayForTrackId(config.getTrackId())).
                select(overlayDataManager.getOverlayEntryFromOverlayDataSelector()).
                select(overlayDataManager.getPngEntryFromOverlayEntrySelector()).
                select(overlayDataManager.getHtmlItemFromPngEntrySelector()).
                distinctUntilChanged();

        // Each overlay gets its own HttpTextProvider. The initial PngEntry may be null, in which
        // case the view model leaves its sizes at zero until content arrives.
        HtmlViewModel vm = new HtmlViewModel(context, navigationManager, commandInterpreter, contentFormatter, new HttpTextProvider(), items, tracker, name, config.getInitialPngEntry());
        // this.config is the injected module config, not the local OverlayHtmlConfig.
        return new OverlayHtml(config, viewBinder, context, vm, this.config.getLayoutId());
    }
}
