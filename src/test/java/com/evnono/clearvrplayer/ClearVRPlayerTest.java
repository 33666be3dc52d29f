package com.evnono.clearvrplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.FeatureInfo;
import android.graphics.SurfaceTexture;
import android.provider.Settings;
import android.view.Surface;

import com.evnono.clearvrcorewrapper.ContentItem;
import com.evnono.clearvrparameters.ClearVRPlayerParameters;
import com.evnono.clearvrparameters.ClearVRTextureViewParameters;
import com.evnono.clearvrparameters.PrepareContentParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import clearvrcore.Clearvrcore;
import clearvrnative.ShadowClearVRNativeRendererPlugin;
import clearvrnative.ShadowCpuInfo;
import clearvrnative.ShadowSurfaceTextureListener;
import clearvrnative.ShadowThreadManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowCpuInfo.class, ShadowThreadManager.class, ShadowClearVRNativeRendererPlugin.class, ShadowSurfaceTextureListener.class})
public class ClearVRPlayerTest {

    @Test
    public void initialiseBringsTheStandInCoreToCorePrepared() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A device with OpenGL ES 3 and an ANDROID_ID.
        ConfigurationInfo configurationInfo = new ConfigurationInfo();
        configurationInfo.reqGlEsVersion = 0x30000;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(configurationInfo);
        FeatureInfo glFeature = new FeatureInfo();
        glFeature.reqGlEsVersion = 0x30000;
        shadowOf(activity.getPackageManager()).addSystemAvailableFeature(glFeature);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");

        List<ClearVREventTypes> states = new ArrayList<>();
        ClearVRPlayerParameters parameters = new ClearVRPlayerParameters(new byte[]{1, 2, 3},
                (event, player) -> states.add(event.getClearVREventType()), activity);
        parameters.prepareContentParameters = new PrepareContentParameters(new ContentItem("https://localhost/content.mpd"));
        parameters.overrideSurface = new Surface(new SurfaceTexture(0));

        new ClearVRPlayer().initialize(parameters, new ClearVRTextureViewParameters(), null, (event, player) -> { });

        long end = System.currentTimeMillis() + 10000;
        while (!states.contains(ClearVREventTypes.StateChangedCorePrepared) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList(ClearVREventTypes.StateChangedInitializing, ClearVREventTypes.StateChangedInitialized,
                ClearVREventTypes.StateChangedPreparingCore, ClearVREventTypes.StateChangedCorePrepared), states);
        assertTrue(Clearvrcore.state().equals("uninitialized"));
    }
}
