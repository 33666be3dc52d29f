/*
 * Creates the timeline module's overlays from their config type. supportedConfigs lists the four
 * accepted config classes. createOverlay maps each one to its overlay, passing in the injected
 * context, the view binder, the locator's view model, and the matching layout and drawable ids
 * from ModuleTimelineConfig. The fields are filled by injection, so createOverlay needs injection
 * to be complete first.
 */
package com.renrovo.timeline.overlay;

import android.content.Context;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.panel.OverlaySettingsPanel;
import com.renrovo.panel.OverlaySettingsPanelConfig;

import java.util.ArrayList;
import java.util.List;

public class OverlayTimelineFactory implements IOverlayManager.IOverlayFactory {

    @IInjector.Inject private IViewBinder viewBinder;
    @IInjector.Inject private IModuleTimelineViewModelsLocator viewModelsLocator;
    @IInjector.Inject private ModuleTimelineConfig config;
    @IInjector.Inject private Context context;

    @IInjector.InjectCompleted
    protected void created() {
    }

    @Override
    public List<Class<?>> supportedConfigs() {
        // A new list is built on each call, so callers may change it.
        final List<Class<?>> result = new ArrayList<>();
        result.add(OverlayTimelineConfig.class);
        result.add(OverlayThumbnailsConfig.class);
        result.add(OverlayMulticamTooltipConfig.class);
        result.add(OverlaySettingsPanelConfig.class);
        return result;
    }

    @Override
    public IOverlay createOverlay(final String playerName, final OverlayConfigBase config) {
        // areaDrawable is passed as the seekTapDrawable argument, so it becomes the TapBar thumb.
        if (config instanceof OverlayTimelineConfig) return new OverlayTimeline((OverlayTimelineConfig) config, context, viewModelsLocator.getViewModel(), viewBinder, this.config.layoutTimeline, this.config.seekDrawable, this.config.areaDrawable);
        if (config instanceof OverlayThumbnailsConfig) return new OverlayThumbnails((OverlayThumbnailsConfig) config, context, viewModelsLocator.getViewModel(), viewBinder, this.config.layoutThumbnails);
        if (config instanceof OverlayMulticamTooltipConfig) return new OverlayMulticamTooltip((OverlayMulticamTooltipConfig) config, context, viewModelsLocator.getViewModel(), viewBinder, this.config.layoutMulticam);
        if (config instanceof OverlaySettingsPanelConfig) return new OverlaySettingsPanel((OverlaySettingsPanelConfig)config, context, viewModelsLocator.getViewModel(), viewBinder, this.config.layoutSettingsPanel);
        // An unsupported or null config yields null, since instanceof is false for null.
        return null;
    }

}
