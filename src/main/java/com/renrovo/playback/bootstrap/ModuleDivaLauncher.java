/*
 * Sets up the launcher stage: the static PROVIDES step registers singleton bindings for key
 * generation, path composition, failure handling, decryption, content finding, signature checking
 * and configuration settings, and init then seeds the shared path composer with device facts. init
 * must compute the screen density before filling the composer, because the p.Density entry reads
 * the density field. Device type comes from the injected ModuleDivaLauncherConfig and version
 * numbers from VersionDiva; preInit, initUI and dispose do nothing.
 */
package com.renrovo.playback.bootstrap;

import android.content.Context;
import android.os.Bundle;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.CompositeDisposable;
import com.renrovo.core.interfaces.IConfigurationSettingsProvider;
import com.renrovo.core.interfaces.IDecryptionAES;
import com.renrovo.core.interfaces.IDecryptionSection;
import com.renrovo.core.interfaces.IFinderContent;
import com.renrovo.core.interfaces.IGeneratorKeys;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.ISignatureCheck;
import com.renrovo.failure.FailureManager;
import com.renrovo.failure.interfaces.IFailureCollector;
import com.renrovo.failure.interfaces.IFailureManager;
import com.renrovo.path.IPathComposer;
import com.renrovo.path.LauncherSettingsPathProvider;
import com.renrovo.path.PathComposer;

public class ModuleDivaLauncher implements IModule {

    private static final String b_visual_mode    = "b.VisualMode";
    private static final String platform         = "Android";
    private static final String d_culture        = "d.Culture";
    private static final String tablet           = "Tablet";
    private static final String smartphone       = "Smartphone";
    private static final String p_device         = "p.Device";
    private static final String p_platform       = "p.Platform";
    private static final String p_density        = "p.Density";

    @IInjector.Inject
    private IInjector injector;
    @IInjector.Inject
    private ModuleDivaLauncherConfig config;
    @IInjector.Inject
    private Context context;

    private String density;

    @IInjector.Provides
    public static void PROVIDES(IInjector injector) {
        injector.bind(CompositeDisposable.class).to(CompositeDisposable.class).asSingleton();

        injector.bind(IGeneratorKeys.class).to(GeneratorKeys.class).asSingleton();

        injector.bind(IPathComposer.class).to(PathComposer.class).asSingleton();

        // Both failure interfaces are bound in one chain to FailureManager, so code asking for
        // either the manager or the collector is served by that singleton binding.
        injector.bind(IFailureManager.class).
                and(IFailureCollector.class).
                to(FailureManager.class).asSingleton();

        injector.bind(IDecryptionAES.class).to(DecryptAES.class).asSingleton();

        injector.bind(IFinderContent.class).to(FinderContent.class).asSingleton();

        injector.bind(ISignatureCheck.class).to(SignatureCheck.class).asSingleton();

        injector.bind(IDecryptionSection.class).to(EncryptionSection.class).asSingleton();

        injector.bind(IConfigurationSettingsProvider.class).to(ConfigurationSettingsProvider.class).asSingleton();

    }

    public ModuleDivaLauncher() {
    }

    public void dispose() {
    }

    /**
     * Order matters: calculateDensity fills the density field first and initializePathComposer
     * then publishes it; reversed, p.Density would be set to null.
     */
    public void init() {
        density = calculateDensity();
        initializePathComposer();
    }

    public void preInit() {
    }

    public void initUI() {
    }

    private void initializePathComposer() {
        IPathComposer composer = injector.getInstance(IPathComposer.class);
        composer.registerProvider(Bundle.class, new LauncherSettingsPathProvider());

        // Bulk entries from config.informationSettings go in before the individual entries, after
        // the Bundle provider has been registered with the same composer.
        composer.setEntriesForData(config.informationSettings);

        // p.Device becomes "Tablet" when config.isTablet is true, otherwise "Smartphone".
        if(config.isTablet)
            composer.setEntry(p_device, tablet);
        else
            composer.setEntry(p_device, smartphone);

        composer.setEntry(p_platform, platform);
        composer.setEntry(p_density, density);
        composer.setEntry(VersionDiva.diva_major, VersionDiva.major_value);
        composer.setEntry(VersionDiva.diva_minor, VersionDiva.minor_value);
        composer.setEntry(VersionDiva.diva_patch, VersionDiva.patch_value);

        // b.VisualMode is "full" when config.fullMode is set and "simple" otherwise.
        composer.setEntry(b_visual_mode, config.fullMode ? "full" : "simple");
    }

    /**
     * Picks the first bucket whose lower bound the display density factor reaches, checking from
     * the highest down: 2.625 fails >= 4 and >= 3 but passes >= 2, giving "xhdpi"; 0.75 gives
     * "ldpi". A NaN factor fails every comparison, including < 1, and falls through to the empty
     * string.
     */
    private String calculateDensity() {
        float densityFactor = context.getResources().getDisplayMetrics().density;

        if(densityFactor >= 4)
            return "xxxhdpi";

        if(densityFactor >= 3)
            return "xxhdpi";

        if(densityFactor >= 2)
            return "xhdpi";

        if(densityFactor >= 1.5)
            return "hdpi";

        if(densityFactor >= 1)
            return "mdpi";

        if(densityFactor < 1)
            return "ldpi";

        return "";
    }
}
