/*
 * Builds wizard overlays for the overlay manager. After injection, created() reads the wizard and
 * core settings and composes the wizard URL once. createOverlay builds a single WizardViewModel on
 * first use and hands it, with the configured layout, to every OverlayWizard it returns. dispose
 * releases that view model and flags the factory so that no new one is built afterwards.
 */
package com.renrovo.wizard;

import android.content.Context;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IScreenManager;
import com.renrovo.core.interfaces.IWizardManager;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.settings.DivaCoreSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.WizardSettings;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Instant;

public class OverlayWizardFactory implements IOverlayManager.IOverlayFactory, IDisposable {
  @IInjector.Inject private IViewBinder viewBinder;
  @IInjector.Inject private Context context;
  @IInjector.Inject private ModuleWizardConfig config;
  @IInjector.Inject private IProductLogger logger;
  @IInjector.Inject private ISettingsProvider settingsProvider;
  @IInjector.Inject private IWizardManager wizardManager;
  @IInjector.Inject private IDivaPlayerControl<Instant> player;
  @IInjector.Inject private IAnalyticsEventTracker eventTracker;
  @IInjector.Inject private IOverlayManager manager;
  @IInjector.Inject private IPathComposer pathComposer;
  @IInjector.Inject private IScreenManager screen;

  private WizardSettings settings;
  private String wizardUrl;
  private DivaCoreSettings divaCoreSettings;

  private WizardViewModel viewModel;

  private boolean disposed;


  @IInjector.InjectCompleted
  protected void created() {
    settings = settingsProvider.pull(WizardSettings.class);
    divaCoreSettings = settingsProvider.pull(DivaCoreSettings.class);
    // The URL is composed only once, at injection, so later view models and overlays all reuse
    // this value.
    wizardUrl = pathComposer.compose(settings.url);
  }

  @Override
  public List<Class<?>> supportedConfigs() {
    List<Class<?>> list = new ArrayList<>();
    // OverlayWizardConfig is the only config type listed.
    list.add(OverlayWizardConfig.class);
    return list;
  }

  @Override
  public IOverlay createOverlay(String overlayName, OverlayConfigBase overlayConfig) {
    // Once the factory is disposed, no view model is created and the new OverlayWizard receives
    // null.
    createViewModel();

    return new OverlayWizard(overlayConfig, viewBinder, context, viewModel, config.layoutResId);
  }

  private void createViewModel() {
    // The null check keeps one view model shared across overlays. The disposed flag stops a new
    // one from being built after dispose().
    if(!this.disposed && viewModel == null) {
      // config.back is the observable whose emissions close the wizard. chaptersEnabled comes from
      // the core settings pulled in created().
      viewModel = new WizardViewModel(wizardManager, wizardUrl, screen, config.back, divaCoreSettings.chaptersEnabled, pathComposer, logger);
    }
  }

  @Override
  public void dispose() {
    // The view model is released before being dropped, so its subscriptions and state are cleaned
    // up.
    if(viewModel != null) {
      viewModel.dispose();
      viewModel = null;
    }

    this.disposed = true;
  }
}
