/*
 * Reads the "stream" section of a parsed settings file into the StreamingProtectionSettings held
 * by the settings provider. settingsInterpreter pulls the current settings object and overwrites
 * each field with the section's value or a default, then pushes the same object back. Missing
 * values, empty values and rejected values go to the product logger under the "STREAMPROTECTION"
 * tag. When the section is absent, only a warning is logged and the pulled settings are pushed
 * back unchanged. Map keys are looked up in lower case, so the section map must hold lower-case
 * parameter names.
 */
package com.renrovo.playback.bootstrap;

import android.content.Context;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.playback.interfaces.IConfiguratorInterpreter;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.StreamingProtectionSettings;

import java.util.HashMap;
import java.util.Map;

/***
 * <p>Class that implements the configurator interpreter for the token authentication library
 * <p>The interpreter reads some information in the settings file stream section
 */
@SuppressWarnings("unused")
public class ConfiguratorInterpreterStreamingProtection implements IConfiguratorInterpreter {

    /**
     * Both source and sink of the settings: pull runs first, push runs last, and the fields in
     * between are written straight onto the pulled object, so that object must not be null.
     */
    @IInjector.Inject
    private ISettingsProvider settingsProvider;

    @IInjector.Inject
    private Context context;

    @IInjector.Inject
    private IProductLogger divaLogger;

    /**
     * Replaced by the "stream" section on every call, and may become null; the empty map is only
     * seen before the first call.
     */
    private Map<String,String> settingsMapStreamingProtection = new HashMap<>();
    private StreamingProtectionSettings settings;

    @Override
    @SuppressWarnings({"deprecation"})
    public void settingsInterpreter(Configuration settingsContent)
    {
        //All the get methods need to check that the value for the parameter requested is != null!!
        //get the map relative to the section relative to the interpreter
        settingsMapStreamingProtection = settingsContent.configurationMap.get("stream");
        //get existing settings from the settings provider
        settings = settingsProvider.pull(StreamingProtectionSettings.class);

        if(settingsMapStreamingProtection!=null) {
            //elaborate the section based on the specific interpreter logic
            if((isValidStringTag(settingsMapStreamingProtection,"tokenisation"))){
                if(settingsMapStreamingProtection.get("tokenisation").toLowerCase().equals("akamai-v1") ||
                        settingsMapStreamingProtection.get("tokenisation").toLowerCase().equals("akamai-v2") ||
                        settingsMapStreamingProtection.get("tokenisation").toLowerCase().equals("edgecast")) {
                    settings.tokenisation = settingsMapStreamingProtection.get("tokenisation");
                }
                else{
                    // An unknown type clears tokenisation to "" rather than keeping the pulled
                    // value, and the warning is logged at STANDARD level, not DETAILED.
                    settings.tokenisation = "";
                    divaLogger.addOnBucket(LoggingLevel.STANDARD,"Settings file:  tokenisation type value wrong '"+settingsMapStreamingProtection.get("tokenisation")+"'.\nSection: stream. Parameter: tokenisation","warning","STREAMPROTECTION");
                }
            }
            else{
                settings.tokenisation = "";
                divaLogger.addOnBucket(LoggingLevel.STANDARD,"Settings file: tokenisation type value missing or empty.\nSection: stream. Parameter: tokenisation","warning","STREAMPROTECTION");
            }
            // Keeps the value just set when the map entry is null or that value is empty;
            // otherwise it copies the raw map value again, which equals what the branches above
            // already stored.
            settings.tokenisation = settingsMapStreamingProtection.get("tokenisation")==null || settings.tokenisation.isEmpty() ?
                    settings.tokenisation:settingsMapStreamingProtection.get("tokenisation");

            // Any non-empty string is taken as the window, and its numeric form is not checked
            // here; only a missing or empty value gets the "45" default.
            if (isValidStringTag(settingsMapStreamingProtection, "window")) {
                settings.window = settingsMapStreamingProtection.get("window");
            } else {
                //default value
                settings.window = "45";
                divaLogger.addOnBucket(LoggingLevel.DETAILED,"Settings file: Value missing or empty, default value '"+settings.window+"' is set.\nSection: stream. Parameter: window","warning","STREAMPROTECTION");
            }

            if (isValidStringTag(settingsMapStreamingProtection, "querystringparameter")) {
                settings.queryStringParameter = settingsMapStreamingProtection.get("querystringparameter");
            } else {
                //default value
                settings.queryStringParameter = "auth";
                divaLogger.addOnBucket(LoggingLevel.DETAILED,"Settings file: Value missing or empty, default value '"+settings.queryStringParameter+"' is set.\nSection: stream. Parameter: queryStringParameter","warning","STREAMPROTECTION");
            }

            // Unlike the other parameters, a missing sharedsecret keeps the pulled value without
            // any log, and an empty string is accepted as given.
            settings.sharedSecret = (settingsMapStreamingProtection.get("sharedsecret") == null)?settings.sharedSecret:settingsMapStreamingProtection.get("sharedsecret");

            if (isValidStringTag(settingsMapStreamingProtection, "ipserviceurl"))
                settings.ipServiceUrl = settingsMapStreamingProtection.get("ipserviceurl");
            else {
                //default value
                settings.ipServiceUrl = "http://whatismyip.akamai.com/";
                divaLogger.addOnBucket(LoggingLevel.DETAILED,"Settings file: Value missing or empty, default value '"+settings.ipServiceUrl+"' is set.\nSection: stream. Parameter: ipServiceUrl","warning","STREAMPROTECTION");
            }

            if (isValidStringTag(settingsMapStreamingProtection, "timeserviceurl"))
                settings.timeServiceUrl = settingsMapStreamingProtection.get("timeserviceurl");
            else {
                //default value
                settings.timeServiceUrl = "https://time.akamai.com/?xml&v={Run.Random}";
                divaLogger.addOnBucket(LoggingLevel.DETAILED,"Settings file: Value missing or empty, default value '"+settings.timeServiceUrl+"' is set.\nSection: stream. Parameter: timeServiceUrl","warning","STREAMPROTECTION");
            }

            // Three outcomes: missing or empty gives false with a DETAILED warning; "true" or
            // "false" in any case is parsed ("TRUE" gives true); anything else, such as "yes",
            // gives false with a STANDARD error.
            if (!isValidStringTag(settingsMapStreamingProtection, "useipservice")) {
                //default value
                settings.useIpService = false;
                divaLogger.addOnBucket(LoggingLevel.DETAILED,"Settings file: Value missing or empty, default value '"+settings.useIpService+"' is set.\nSection: stream. Parameter: useIpService","warning","STREAMPROTECTION");
            } else {
                if(isValidBooleanTag(settingsMapStreamingProtection,"useipservice"))
                    settings.useIpService = checkIfTrueOrFalse(settingsMapStreamingProtection.get("useipservice"));
                else{
                    settings.useIpService = false;
                    divaLogger.addOnBucket(LoggingLevel.STANDARD,"Settings file: error parsing boolean value: '"+settingsMapStreamingProtection.get("useipservice")+"'. Using 'false' as default.\nSection: stream. Parameter: useIpService","error","STREAMPROTECTION");
                }
            }

            // Same three-way handling as useipservice, except that both the missing case and the
            // unparsable case fall back to true.
            if (!isValidStringTag(settingsMapStreamingProtection, "usetimeservice")) {
                //default value
                settings.useTimeService = true;
                divaLogger.addOnBucket(LoggingLevel.DETAILED,"Settings file: Value missing or empty, default value '"+settings.useTimeService+"' is set.\nSection: stream. Parameter: useTimeService","warning","STREAMPROTECTION");
            } else {
                if(isValidBooleanTag(settingsMapStreamingProtection,"usetimeservice"))
                    settings.useTimeService = checkIfTrueOrFalse(settingsMapStreamingProtection.get("usetimeservice"));
                else{
                    settings.useTimeService = true;
                    divaLogger.addOnBucket(LoggingLevel.STANDARD,"Settings file: error parsing boolean value: '"+settingsMapStreamingProtection.get("usetimeservice")+"'. Using 'true' as default.\nSection: stream. Parameter: useTimeService","error","STREAMPROTECTION");
                }
            }

        }
        else{
            //the section is not present in the settings file --> stream protection can not be applied
            divaLogger.addOnBucket(LoggingLevel.DETAILED,"Settings file: section 'stream' is missing or disabled, the stream protection can not be applied","warning","STREAMPROTECTION");
        }

        //push setting in the proper settings provider
        settingsProvider.push(settings);
    }

    /**
     * A value counts as present when it is non-null and not exactly "": a single space " " passes.
     */
    private Boolean isValidStringTag(Map<String, String> map, String tag) {
        return map.get(tag) != null && !map.get(tag).equals("");
    }

    /**
     * Accepts only "true" or "false", ignoring case; this is what makes checkIfTrueOrFalse's
     * result meaningful.
     */
    private Boolean isValidBooleanTag(Map<String, String> map, String tag) {
        return map.get(tag) != null && (map.get(tag).toLowerCase().equals("true") || map.get(tag).toLowerCase().equals("false"));
    }
    /**
     * Returns true only for "true" in any case; every other string gives false, and a null
     * argument would throw.
     */
    private boolean checkIfTrueOrFalse(String valueToBeCompared) {
        return valueToBeCompared.toLowerCase().equals("true");
    }

}
