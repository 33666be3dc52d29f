/*
 * Read-only view of a whole init response: one getter per section, plus toJson for the complete
 * response. Every getter is marked @NonNull and pure, so callers can go straight into a section
 * without null checks and can call a getter repeatedly without side effects. In InitResponse the
 * getters return fixed references.
 */
package com.kochava.tracker.init.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

import org.jetbrains.annotations.Contract;

@AnyThread
public interface InitResponseApi
{
    @NonNull
    @Contract(pure = true)
    InitResponseAttributionApi getAttribution();

    @NonNull
    @Contract(pure = true)
    InitResponseConfigApi getConfig();

    @NonNull
    @Contract(pure = true)
    InitResponseDeeplinksApi getDeeplinks();

    @NonNull
    @Contract(pure = true)
    InitResponseGeneralApi getGeneral();

    @NonNull
    @Contract(pure = true)
    InitResponseGoogleReferrerApi getGoogleReferrer();

    @NonNull
    @Contract(pure = true)
    InitResponseHuaweiReferrerApi getHuaweiReferrer();

    @NonNull
    @Contract(pure = true)
    InitResponseInstallApi getInstall();

    @NonNull
    @Contract(pure = true)
    InitResponseInstantAppsApi getInstantApps();

    @NonNull
    @Contract(pure = true)
    InitResponseMetaReferrerApi getMetaReferrer();

    @NonNull
    @Contract(pure = true)
    InitResponseNetworkingApi getNetworking();

    @NonNull
    @Contract(pure = true)
    InitResponsePrivacyApi getPrivacy();

    @NonNull
    @Contract(pure = true)
    InitResponsePushNotificationsApi getPushNotifications();

    @NonNull
    @Contract(pure = true)
    InitResponseSamsungReferrerApi getSamsungReferrer();

    @NonNull
    @Contract(pure = true)
    InitResponseSessionsApi getSessions();

    /**
     * Not marked pure; InitResponse builds a new JSON object on each call.
     */
    @NonNull
    JsonObjectApi toJson();
}
