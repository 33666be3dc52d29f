package com.renrovo.entitlement.embedded;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.entitlement.interfaces.IEntitlementChecker;
import com.renrovo.failure.Failure;
import com.renrovo.failure.interfaces.IFailureManager;
import com.renrovo.playback.interfaces.IVideoSourceProtectorEntitlement;
import com.renrovo.settings.ISettingsProvider;

/**
 * The embedded entitlement check: when the configuration turns it on (EmbeddedEntitlementSettings),
 * the video sources are asked of the entitlement service (EmbeddedEntitlementChecker, with its
 * request manager) and its failures go to EmbeddedEntitlementFailureHandler; otherwise the sources
 * are used as the video data gives them (DummyEmbeddedEntitlementChecker).
 */
public class ModuleEmbeddedEntitlement implements IModule {
    @IInjector.Inject
    private IInjector injector;
    @IInjector.Inject
    private ISettingsProvider settingsProvider;

    private boolean enabled;

    @IInjector.Provides
    public static void PROVIDES(IInjector injector) {
        injector.bind(IEmbeddedEntitlementRequestManager.class).to(EmbeddedEntitlementRequestManager.class).asSingleton();
        injector.bind(EmbeddedEntitlementFailureHandler.class).to(EmbeddedEntitlementFailureHandler.class).asSingleton();
    }

    @IInjector.InjectCompleted
    protected void created() {
        enabled = settingsProvider.pull(EmbeddedEntitlementSettings.class).enabled;
        if (enabled) {
            injector.bind(IEntitlementChecker.class).and(IVideoSourceProtectorEntitlement.class)
                    .to(EmbeddedEntitlementChecker.class).asSingleton();
        } else {
            injector.bind(IVideoSourceProtectorEntitlement.class).to(DummyEmbeddedEntitlementChecker.class).asSingleton();
        }
    }

    @Override
    public void preInit() {
    }

    @Override
    public void init() {
        if (enabled) {
            injector.getInstance(IFailureManager.class).registerFailureHandlerLoosely(EmbeddedEntitlementFailure.class,
                    injector.getInstance(EmbeddedEntitlementFailureHandler.class), Failure.Severity.Trivial);
        }
    }

    @Override
    public void initUI() {
    }

    @Override
    public void dispose() {
    }
}
