/*
 * What the last install payload carried that a later install compares against: the app's
 * version and the device id it was sent with.
 */
package com.kochava.tracker.install.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObjectApi;

@AnyThread
public interface LastInstallApi
{
    @NonNull
    String getAppVersion();

    @NonNull
    String getDeviceId();

    long getSentTimeMillis();

    @NonNull
    JsonObjectApi toJson();
}
