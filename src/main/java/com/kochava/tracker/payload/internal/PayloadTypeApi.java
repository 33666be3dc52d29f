/*
 * Describes one kind of payload: a stable key used on disk, an action name, and how its
 * destination URL is chosen. That URL comes from a rotation state of index, date and rotated flag,
 * and it can be replaced by testing, init and per-event-suffix override URLs.
 */
package com.kochava.tracker.payload.internal;

import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.payload.internal.url.RotationUrlApi;

/**
 * @exclude
 */
@AnyThread
public interface PayloadTypeApi
{
    /**
     * A disk persistent identifier used to reference the type.
     *
     * @return A unique identifier.
     */
    @NonNull
    String getKey();

    @NonNull
    String getAction();

    @NonNull
    Uri getUrl();

    @NonNull
    Uri getUrl(@NonNull final String urlSuffix);

    void incrementRotationUrlIndex();

    void setTestingOverrideUrl(@Nullable final Uri url);

    void setInitOverrideUrl(@Nullable final Uri url);

    void setInitEventNameOverrideUrl(@NonNull final String urlSuffix, @Nullable final Uri url);

    int getRotationUrlIndex();

    int getRotationUrlDate();

    boolean isRotationUrlRotated();

    /**
     * Takes the same three values that getRotationUrlIndex, getRotationUrlDate and
     * isRotationUrlRotated return, so saved rotation state can be restored in one call.
     */
    void loadRotationUrl(final int rotationUrlIndex, final int rotationUrlDate, final boolean rotationUrlRotated);

    void reset();

    void setTestingOverrideRotationUrl(@Nullable final RotationUrlApi rotationUrl);
}
