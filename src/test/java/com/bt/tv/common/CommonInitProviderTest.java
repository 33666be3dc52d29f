/*
 * Checks that the manifest registers CommonInitProvider under the package's authority, and that
 * the preference store and network monitor singletons exist when the Application's startup code
 * runs. ProbeApp clears both singletons at the start of onCreate. It snapshots them when a
 * callback class nested in TVEApplication is registered. The test asserts that the snapshots are
 * non-null and are the same instances still returned afterwards.
 */
package com.bt.tv.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.pm.ProviderInfo;

import com.bt.tve.otg.TestTVEApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.build.NetworkMonitor;
import app.build.PreferenceStore;

/**
 * The manifest's CommonInitProvider runs the process init (preferences, network monitor) before
 * TVEApplication.onCreate, which already reads the preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonInitProviderTest.ProbeApp.class)
public class CommonInitProviderTest {

    /** The program's Application, noting what the process init left when TVEApplication.onCreate runs. */
    public static class ProbeApp extends TestTVEApplication {
        /**
         * Static, so the snapshot outlives the Application instance and the test method can read
         * it.
         */
        static PreferenceStore preferencesAtAppInit;
        static NetworkMonitor networkAtAppInit;

        @Override
        public void onCreate() {
            // a fresh process: nothing left from an earlier run in this JVM
            PreferenceStore.instance = null;
            NetworkMonitor.instance = null;
            super.onCreate();
        }

        @Override
        public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
            // Only callbacks whose class name starts with TVEApplication$ trigger the snapshot;
            // every registration still passes on to the superclass.
            if (callback.getClass().getName().startsWith("com.bt.tve.otg.TVEApplication$")) {
                preferencesAtAppInit = PreferenceStore.getInstance();
                networkAtAppInit = NetworkMonitor.getInstance();
            }
            super.registerActivityLifecycleCallbacks(callback);
        }
    }

    @Test
    public void processInitIsInPlaceWhenTheApplicationStarts() {
        Application app = RuntimeEnvironment.getApplication();
        // The authority is the package name plus .commoninitprovider; resolveContentProvider
        // returns null when no provider declares it.
        ProviderInfo entry = app.getPackageManager().resolveContentProvider(app.getPackageName() + ".commoninitprovider", 0);
        assertNotNull("the manifest declares no process init provider", entry);
        assertEquals(CommonInitProvider.class.getName(), entry.name);

        assertNotNull(ProbeApp.preferencesAtAppInit);
        assertNotNull(ProbeApp.networkAtAppInit);
        // assertSame rather than assertEquals: the object seen during startup must be the very
        // instance returned now, not a replacement.
        assertSame(PreferenceStore.getInstance(), ProbeApp.preferencesAtAppInit);
        assertSame(NetworkMonitor.getInstance(), ProbeApp.networkAtAppInit);
    }
}
