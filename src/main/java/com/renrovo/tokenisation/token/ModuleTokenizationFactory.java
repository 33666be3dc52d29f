/*
 * Picks the IVideoSourceProtector binding as soon as injection completes, from the tokenisation
 * value in StreamingProtectionSettings. Both Akamai variants share one implementation, edgecast
 * has its own, and any other value falls back to DummyStreamingProtection. All the work happens in
 * created; the IModule lifecycle methods are empty.
 */
package com.renrovo.tokenisation.token;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.playback.interfaces.IVideoSourceProtector;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.StreamingProtectionSettings;
import com.renrovo.tokenisation.token.edgecast.EdgeCastProtection;
import com.renrovo.tokenisation.token.sitedelivery.AkamaiSiteDeliveryProtection;

/**
 * Binds the video source protector the configuration's tokenisation names (section stream):
 * "akamai-v1"/"akamai-v2" tokenised URLs, "edgecast" tokens, none (the sources as they are).
 */
public class ModuleTokenizationFactory implements IModule {
    @IInjector.Inject
    private IInjector injector;
    @IInjector.Inject
    private ISettingsProvider settingsProvider;

    /**
     * Runs after the injected fields are set, so settingsProvider and injector can be used here;
     * the binding has to exist before anything asks for IVideoSourceProtector.
     */
    @IInjector.InjectCompleted
    protected void created() {
        // Lowercasing makes the match case-insensitive, so "Akamai-V2" also selects Akamai. An
        // empty value matches no branch and gets DummyStreamingProtection.
        String tokenisation = settingsProvider.pull(StreamingProtectionSettings.class).tokenisation.toLowerCase();
        if (tokenisation.equals("akamai-v1") || tokenisation.equals("akamai-v2")) {
            injector.bind(IVideoSourceProtector.class).to(AkamaiSiteDeliveryProtection.class).asSingleton();
        } else if (tokenisation.equals("edgecast")) {
            injector.bind(IVideoSourceProtector.class).to(EdgeCastProtection.class).asSingleton();
        } else {
            injector.bind(IVideoSourceProtector.class).to(DummyStreamingProtection.class).asSingleton();
        }
    }

    @Override
    public void preInit() {
    }

    @Override
    public void init() {
    }

    @Override
    public void initUI() {
    }

    @Override
    public void dispose() {
    }
}
