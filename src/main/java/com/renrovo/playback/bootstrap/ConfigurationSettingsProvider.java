/*
 * Downloads the settings document on a single-thread scheduler, checks its signature and decrypted
 * section, and delivers the parsed Configuration to subscribers. created runs after injection and
 * builds the stream, and subscribe only attaches to that stream, so subscribing requires injection
 * to be complete. Each failing stage yields its own Configuration sentinel. Subscribers can
 * therefore tell a failed download (empty) from a bad signature or an undecryptable section by
 * identity.
 */
package com.renrovo.playback.bootstrap;

import android.content.Context;

import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObserver;
import com.renrovo.commons.reactive.IScheduler;
import com.renrovo.commons.reactive.Observable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.SingleThreadScheduler;
import com.renrovo.core.interfaces.IConfigurationSettingsProvider;
import com.renrovo.core.interfaces.IDecryptionSection;
import com.renrovo.core.interfaces.ISignatureCheck;
import com.renrovo.path.IPathComposer;

import java.util.concurrent.Future;

public class ConfigurationSettingsProvider implements IConfigurationSettingsProvider {

    @IInjector.Inject
    private ModuleDivaLauncherConfig config;

    @IInjector.Inject
    private Context context;

    @IInjector.Inject
    private IPathComposer pathComposer;

    @IInjector.Inject
    private ISignatureCheck signatureCheck;

    @IInjector.Inject
    private IDecryptionSection encryptionSection;

    private Future<String> configurationContent;

    private IParser<Configuration> configurationParser;

    private Observable<Configuration> internalObservale;

    private IScheduler scheduler;

    private HttpTextProvider provider;

    @IInjector.InjectCompleted
    private void created() {
        configurationParser = new ConfigurationParser(context);
        scheduler = SingleThreadScheduler.newInstance();
        // The download runs inside the select step, driven by scheduler. distinctUntilChanged
        // relies on Configuration.equals, under which the sentinels never compare equal to one
        // another.
        internalObservale = Observables.range(0L, 1L, scheduler)
                .select(downloadConfiguration())
                .distinctUntilChanged()
                .replay(1, scheduler)
                .refCount();
    }

    @Override
    public IDisposable subscribe(IObserver<Configuration> observer) {
        return internalObservale.subscribe(observer);
    }

    @Override
    public void dispose() {
    }

    private Func<Long, Configuration> downloadConfiguration() {
        return new Func<Long, Configuration>() {
            @Override
            public Configuration invoke(Long arg) {

                HttpTextProvider httpTextProvider = new HttpTextProvider();
                // The configured URL goes through pathComposer.compose before the request, and
                // each call creates its own HttpTextProvider.
                Exceptional<String> document = httpTextProvider.getContentUsingReadAll(pathComposer.compose(config.urlConfiguration));
                Configuration parsedConfiguration = Configuration.empty;

                if (!document.hasValue()) {
                    // On a failed download the exception is only read, not thrown, and the result
                    // stays Configuration.empty.
                    document.exception();
                } else {
                    // The signature is checked over the whole downloaded text before the
                    // decrypted-section check, and both checks use the same master key. Only text
                    // that passes both checks reaches the parser.
                    if (signatureCheck.checkSignature(document.value(), config.masterKey)) {
                        String checkedValue = encryptionSection.checkDecryptedSection(document.value(), config.masterKey);
                        if (checkedValue == null) {
                            parsedConfiguration = Configuration.decryption_invalid;
                        } else {
                            parsedConfiguration =  configurationParser.parse(checkedValue);
                        }
                    } else {
                        parsedConfiguration = Configuration.signature_invalid;
                    }
                }
                return parsedConfiguration;
            }
        };
    }
}
