/*
 * Gathers the fourteen sections of an init response into one object whose fields never change
 * after construction, each section parsed by its own class. buildWithJson takes each section's
 * sub-object by key and hands it to that section's buildWithJson, which applies its own defaults
 * for missing keys. build() instead fills every section from that section's no-argument build().
 * toJson writes each section back under the key it was read from, so feeding its output to
 * buildWithJson reads every section from the place it was written.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

@AnyThread
public final class InitResponse
        implements InitResponseApi
{
    @NonNull
    @Contract("-> new")
    public static InitResponseApi build()
    {
        return new InitResponse();
    }

    @NonNull
    @Contract("_ -> new")
    public static InitResponseApi buildWithJson(@NonNull final JsonObjectApi jsonObject)
    {
        // Each call here passes true and hands the result straight to a @NonNull parameter. The
        // deeplinks parser does the opposite: it passes false for its optional deferred_prefetch
        // object and then checks the result for null. Keep true here unless a sub-builder is
        // changed to accept null.
        final InitResponseAttributionApi attribution = InitResponseAttribution.buildWithJson(jsonObject.getJsonObject("attribution", true));
        final InitResponseConfigApi config = InitResponseConfig.buildWithJson(jsonObject.getJsonObject("config", true));
        final InitResponseDeeplinksApi deeplinks = InitResponseDeeplinks.buildWithJson(jsonObject.getJsonObject("deeplinks", true));
        final InitResponseGeneralApi general = InitResponseGeneral.buildWithJson(jsonObject.getJsonObject("general", true));
        final InitResponseHuaweiReferrerApi huaweiReferrer = InitResponseHuaweiReferrer.buildWithJson(jsonObject.getJsonObject("huawei_referrer", true));
        final InitResponseInstallApi install = InitResponseInstall.buildWithJson(jsonObject.getJsonObject("install", true));
        // The key "install_referrer" feeds the section held as googleReferrer, so the key and the
        // field name differ. toJson writes the same key, so renaming the field must leave both
        // strings unchanged.
        final InitResponseGoogleReferrerApi installReferrer = InitResponseGoogleReferrer.buildWithJson(jsonObject.getJsonObject("install_referrer", true));
        final InitResponseInstantAppsApi instantApps = InitResponseInstantApps.buildWithJson(jsonObject.getJsonObject("instant_apps", true));
        final InitResponseNetworkingApi networking = InitResponseNetworking.buildWithJson(jsonObject.getJsonObject("networking", true));
        final InitResponsePrivacyApi privacy = InitResponsePrivacy.buildWithJson(jsonObject.getJsonObject("privacy", true));
        final InitResponsePushNotificationsApi pushNotifications = InitResponsePushNotifications.buildWithJson(jsonObject.getJsonObject("push_notifications", true));
        final InitResponseSamsungReferrerApi samsungReferrer = InitResponseSamsungReferrer.buildWithJson(jsonObject.getJsonObject("samsung_referrer", true));
        final InitResponseSessionsApi sessions = InitResponseSessions.buildWithJson(jsonObject.getJsonObject("sessions", true));
        // meta_referrer is parsed last, and the constructor also takes it last, after sessions.
        final InitResponseMetaReferrerApi metaReferrer = InitResponseMetaReferrer.buildWithJson(jsonObject.getJsonObject("meta_referrer", true));

        // Every parameter has its own interface type, so passing arguments in the wrong order
        // fails to compile instead of mixing up sections.
        return new InitResponse(attribution,
                                config,
                                deeplinks,
                                general,
                                huaweiReferrer,
                                install,
                                installReferrer,
                                instantApps,
                                networking,
                                privacy,
                                pushNotifications,
                                samsungReferrer,
                                sessions,
                                metaReferrer);
    }

    /**
     * The fields are public and final; each holds a section object set once in a constructor and
     * never replaced. Reading a field directly or through its getter gives the same reference.
     */
    @NonNull
    public final InitResponseAttributionApi attribution;
    @NonNull
    public final InitResponseConfigApi config;
    @NonNull
    public final InitResponseDeeplinksApi deeplinks;
    @NonNull
    public final InitResponseGeneralApi general;
    @NonNull
    public final InitResponseHuaweiReferrerApi huaweiReferrer;
    @NonNull
    public final InitResponseInstallApi install;
    @NonNull
    public final InitResponseGoogleReferrerApi googleReferrer;
    @NonNull
    public final InitResponseInstantAppsApi instantApps;
    @NonNull
    public final InitResponseNetworkingApi networking;
    @NonNull
    public final InitResponsePrivacyApi privacy;
    @NonNull
    public final InitResponsePushNotificationsApi pushNotifications;
    @NonNull
    public final InitResponseSamsungReferrerApi samsungReferrer;
    @NonNull
    public final InitResponseSessionsApi sessions;
    @NonNull
    public final InitResponseMetaReferrerApi metaReferrer;

    /**
     * Fills every section from its no-argument build(). For the sections whose classes appear
     * here, those defaults are the same values their buildWithJson uses when a key is missing.
     */
    private InitResponse()
    {
        attribution = InitResponseAttribution.build();
        config = InitResponseConfig.build();
        deeplinks = InitResponseDeeplinks.build();
        general = InitResponseGeneral.build();
        huaweiReferrer = InitResponseHuaweiReferrer.build();
        install = InitResponseInstall.build();
        googleReferrer = InitResponseGoogleReferrer.build();
        instantApps = InitResponseInstantApps.build();
        networking = InitResponseNetworking.build();
        privacy = InitResponsePrivacy.build();
        pushNotifications = InitResponsePushNotifications.build();
        samsungReferrer = InitResponseSamsungReferrer.build();
        sessions = InitResponseSessions.build();
        metaReferrer = InitResponseMetaReferrer.build();
    }

    /**
     * Stores the given section objects as they are, with no validation or defaults applied;
     * callers must pass non-null values, as the annotations require.
     */
    public InitResponse(@NonNull final InitResponseAttributionApi attribution,
                        @NonNull final InitResponseConfigApi config,
                        @NonNull final InitResponseDeeplinksApi deeplinks,
                        @NonNull final InitResponseGeneralApi general,
                        @NonNull final InitResponseHuaweiReferrerApi huaweiReferrer,
                        @NonNull final InitResponseInstallApi install,
                        @NonNull final InitResponseGoogleReferrerApi googleReferrer,
                        @NonNull final InitResponseInstantAppsApi instantApps,
                        @NonNull final InitResponseNetworkingApi networking,
                        @NonNull final InitResponsePrivacyApi privacy,
                        @NonNull final InitResponsePushNotificationsApi pushNotifications,
                        @NonNull final InitResponseSamsungReferrerApi samsungReferrer,
                        @NonNull final InitResponseSessionsApi sessions,
                        @NonNull final InitResponseMetaReferrerApi metaReferrer)
    {
        this.attribution = attribution;
        this.config = config;
        this.deeplinks = deeplinks;
        this.general = general;
        this.huaweiReferrer = huaweiReferrer;
        this.install = install;
        this.googleReferrer = googleReferrer;
        this.instantApps = instantApps;
        this.networking = networking;
        this.privacy = privacy;
        this.pushNotifications = pushNotifications;
        this.samsungReferrer = samsungReferrer;
        this.sessions = sessions;
        this.metaReferrer = metaReferrer;
    }

    /**
     * Each getter below returns the stored section reference with no conversion. The getters
     * follow a different order from the fields, which has no effect.
     */
    @Override
    @NonNull
    @Contract(pure = true)
    public InitResponseAttributionApi getAttribution()
    {
        return attribution;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public InitResponseConfigApi getConfig()
    {
        return config;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public InitResponseDeeplinksApi getDeeplinks()
    {
        return deeplinks;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public InitResponseGeneralApi getGeneral()
    {
        return general;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public InitResponseGoogleReferrerApi getGoogleReferrer()
    {
        return googleReferrer;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public InitResponseHuaweiReferrerApi getHuaweiReferrer()
    {
        return huaweiReferrer;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public InitResponseInstallApi getInstall()
    {
        return install;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public InitResponseInstantAppsApi getInstantApps()
    {
        return instantApps;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public InitResponseMetaReferrerApi getMetaReferrer()
    {
        return metaReferrer;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public InitResponseNetworkingApi getNetworking()
    {
        return networking;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public InitResponsePrivacyApi getPrivacy()
    {
        return privacy;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public InitResponsePushNotificationsApi getPushNotifications()
    {
        return pushNotifications;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public InitResponseSamsungReferrerApi getSamsungReferrer()
    {
        return samsungReferrer;
    }

    @Override
    @NonNull
    @Contract(pure = true)
    public InitResponseSessionsApi getSessions()
    {
        return sessions;
    }

    /**
     * Builds a new top-level object on every call and nests each section's toJson output under the
     * key that buildWithJson reads it from.
     */
    @Override
    @NonNull
    public JsonObjectApi toJson()
    {
        final JsonObjectApi jsonObject = JsonObject.build();
        jsonObject.setJsonObject("attribution", attribution.toJson());
        jsonObject.setJsonObject("config", config.toJson());
        jsonObject.setJsonObject("deeplinks", deeplinks.toJson());
        jsonObject.setJsonObject("general", general.toJson());
        jsonObject.setJsonObject("huawei_referrer", huaweiReferrer.toJson());
        jsonObject.setJsonObject("install", install.toJson());
        // The Google referrer section is written under "install_referrer", matching the key read
        // in buildWithJson rather than the field name.
        jsonObject.setJsonObject("install_referrer", googleReferrer.toJson());
        jsonObject.setJsonObject("instant_apps", instantApps.toJson());
        jsonObject.setJsonObject("networking", networking.toJson());
        jsonObject.setJsonObject("privacy", privacy.toJson());
        jsonObject.setJsonObject("push_notifications", pushNotifications.toJson());
        jsonObject.setJsonObject("samsung_referrer", samsungReferrer.toJson());
        jsonObject.setJsonObject("sessions", sessions.toJson());
        jsonObject.setJsonObject("meta_referrer", metaReferrer.toJson());
        return jsonObject;
    }
}
