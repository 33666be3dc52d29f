package com.bt.tve.otg.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.bt.btsport.R;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Android's "Manage space" button (Settings, the app's storage page) opens the manifest's
 * manage-space activity: it shows the app's data, cache and free space, clears the cache, and
 * clears all data after the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageStorageTest {

    @Test
    @SuppressWarnings("unchecked")
    public void manageSpaceShowsTheUsageAndClearsTheCacheAndAllData() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // WorkManager starts through androidx.startup on a device (library manifests are not merged here)
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        // Android sets the installed app's native library folder; Robolectric leaves it unset
        app.getApplicationInfo().nativeLibraryDir = new File(app.getApplicationInfo().dataDir, "lib").getPath();
        ProgramStart.main();
        // the app has cached 2 MB of images
        File cached = new File(app.getCacheDir(), "images/packshot.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2_000_000]);
        }

        String manageSpace = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).manageSpaceActivityName;
        Activity screen = ProgramStart.open((Class<Activity>) Class.forName(manageSpace), new Intent()).get();
        List<String> shown = ProgramStart.texts(screen);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.endsWith(" app data")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.endsWith(" free") && !t.startsWith("0 MB")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.endsWith(" cache") && !t.startsWith("0 MB")));

        screen.findViewById(R.id.clear_cache_row).performClick();
        ProgramStart.settle();
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertTrue(ProgramStart.texts(screen).toString(), ProgramStart.texts(screen).contains("0 MB cache"));

        screen.findViewById(R.id.clear_all_row).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ProgramStart.settle();
        assertTrue(shadowOf(app.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
    }
}
