/*
 * Hands out cached MixpanelAPI objects, one per instance name and application context, all sharing
 * a single preferences future created on first use; after each lookup it clears the library's
 * tracking debug field by reflection.
 */
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

public class MixpanelExtension {

    public static Future<SharedPreferences> preferencesFuture;
    public static final Map<String, Map<Context, MixpanelAPI>> instances;
    public final static SharedPreferencesLoader preferencesLoader;

    static {
        instances = new HashMap<>();
        preferencesLoader = new SharedPreferencesLoader();
    }

    public static MixpanelAPI getInstance(Context context, String token, String instanceName) {
        // A null token or context yields null before the lock is taken.
        if (token == null || context == null) {
            return null;
        }
        synchronized (instances) {
            Context appContext = context.getApplicationContext();

            // The future is created once, from the first caller's context, and reused for every
            // later name and context.
            if(preferencesFuture == null) {
                preferencesFuture = preferencesLoader.loadPreferences(
                        context,
                        "com.mixpanel.android.mpmetrics.ReferralInfo",
                        null
                );
            }
            // Each name maps to its own table keyed by application context, so two Activities of
            // one app get the same instance.
            Map<Context, MixpanelAPI> instanceMap = instances.get(instanceName);
            if(instanceMap == null) {
                instanceMap = new HashMap<>();
                instances.put(
                        instanceName,
                        instanceMap
                );
            }

            MixpanelAPI instance = instanceMap.get(appContext);
            // When the configuration check fails nothing is stored and null is returned below; the
            // next call tries again.
            if ((null == instance) && ConfigurationChecker.checkBasicConfiguration(appContext)) {
                instance = new MixpanelAPI(appContext, preferencesFuture, token, false);
                instanceMap.put(appContext, instance);
            }
            // Clear the tracking debug hook through reflection
            try {
                // Runs on every call, cached instances included; any reflection failure is only
                // printed and the instance is still returned.
                Field field = MixpanelAPI.class.getDeclaredField("mTrackingDebug");
                field.setAccessible(true);
                field.set(instance, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

}
