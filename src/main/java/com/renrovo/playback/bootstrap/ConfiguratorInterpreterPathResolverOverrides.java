/*
 * Copies each entry of the pathresolveroverrides section into the path composer as a named entry,
 * after passing the value through pathComposer.compose. Entry names arrive lowercased from the
 * parser, and entries are set in section order.
 */
package com.renrovo.playback.bootstrap;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IConfiguratorInterpreter;

import java.util.HashMap;
import java.util.Map;

public class ConfiguratorInterpreterPathResolverOverrides implements IConfiguratorInterpreter {

    @IInjector.Inject
    private IProductLogger logger;

    @IInjector.Inject
    private IPathComposer pathComposer;

    private Map<String, String> settingsMapPathResolverOverrides = new HashMap<String, String>();

    @Override
    public void settingsInterpreter(Configuration configuration) {
        settingsMapPathResolverOverrides = configuration.configurationMap.get("pathresolveroverrides");
        if (settingsMapPathResolverOverrides != null) {
            for (Map.Entry<String, String> overridePair : settingsMapPathResolverOverrides.entrySet()) {
                if (overridePair.getValue() != null) {
                    String valueNotResolved = overridePair.getValue();
                    String resolvedValue = pathComposer.compose(valueNotResolved);
                    // A value that composes to "" is stored as "undefined", so an entry is never
                    // set to an empty string.
                    if (resolvedValue.equals(""))
                        resolvedValue = UNDEFINED;
                    pathComposer.setEntry(overridePair.getKey(), resolvedValue);
                    // Only the name is logged, not the resolved value.
                    logger.deliverLog(LoggingLevel.VERBOSE, "Path resolver placeholder override: name:'" + overridePair.getKey() + "'.", "info", "pathresolver");
                }
            }
        }
    }

    private static final String UNDEFINED = "undefined";
}
