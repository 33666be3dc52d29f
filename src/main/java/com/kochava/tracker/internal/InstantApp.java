/*
 * A mutable holder for an instant-app override flag and an app guid, with every access
 * synchronized on the instance. isInstantApp prefers the override whenever one is set and
 * otherwise asks AppUtil about the given context. reset clears both values back to their
 * construction state.
 */
package com.kochava.tracker.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.util.internal.AppUtil;

@AnyThread
public final class InstantApp
        implements InstantAppApi {

    /**
     * Null means no override; a non-null value is returned as is by isInstantApp, whatever the
     * context reports.
     */
    @Nullable
    public Boolean instantAppOverride;
    @Nullable
    public String appGuid;

    private InstantApp() {
        instantAppOverride = null;
        appGuid = null;
    }

    @NonNull
    public static InstantAppApi build() {
        return new InstantApp();
    }

    @Override
    public synchronized void clearIsInstantAppOverride() {
        instantAppOverride = null;
    }

    @Nullable
    @Override
    public synchronized String getAppGuid() {
        return appGuid;
    }

    /**
     * The context is consulted only when no override is set.
     */
    @Override
    public synchronized boolean isInstantApp(@NonNull Context context) {
        if (instantAppOverride != null) {
            return instantAppOverride;
        }
        return AppUtil.isInstantApp(context);
    }

    @Override
    public synchronized void reset() {
        instantAppOverride = null;
        appGuid = null;
    }

    @Override
    public synchronized void setAppGuid(@Nullable String appGuid) {
        this.appGuid = appGuid;
    }

    @Override
    public synchronized void setIsInstantAppOverride(boolean isInstantApp) {
        instantAppOverride = isInstantApp;
    }
}
