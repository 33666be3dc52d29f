/*
 * Read-only contract for the endpoint URLs of an init response, all non-null, plus the
 * per-event-name JSON and a JSON form of the whole set.
 */
package com.kochava.tracker.init.internal;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

@AnyThread
public interface InitResponseNetworkingUrlsApi
{
    @NonNull
    Uri getEvent();

    @NonNull
    JsonObjectApi getEventByName();

    @NonNull
    Uri getGetAttribution();

    @NonNull
    Uri getIdentityLink();

    @NonNull
    Uri getInit();

    @NonNull
    Uri getInstall();

    @NonNull
    Uri getPushTokenAdd();

    @NonNull
    Uri getPushTokenRemove();

    /**
     * In InitResponseNetworkingUrls this falls back to the shared session URL when the begin URL
     * is not valid; getSessionEnd works the same way.
     */
    @NonNull
    Uri getSessionBegin();

    @NonNull
    Uri getSessionEnd();

    @NonNull
    Uri getSmartlink();

    @NonNull
    Uri getUpdate();

    @NonNull
    JsonObjectApi toJson();
}
