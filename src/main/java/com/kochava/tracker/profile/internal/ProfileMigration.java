/*
 * Called on the first start of this profile to carry over what an earlier version of the tracker
 * stored. The storage format of earlier versions is not part of this tree, so there is nothing to
 * read: the first start stays a first start and the newly generated device id is kept.
 */
package com.kochava.tracker.profile.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.log.internal.Logger;

@AnyThread
public final class ProfileMigration
{
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", "ProfileMigration");

    private ProfileMigration() {}

    public static void attemptMigration(@NonNull final Context context,
                                        final long startTimeMillis,
                                        @NonNull final ProfileMainApi mainProfile,
                                        @NonNull final ProfileInstallApi installProfile,
                                        @NonNull final ProfileEngagementApi engagementProfile)
    {
        logger.trace("No earlier profile to migrate, keeping the new device id " + mainProfile.getDeviceId());
    }
}
