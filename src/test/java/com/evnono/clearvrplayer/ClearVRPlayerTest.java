/*
 * Drives ClearVRPlayer.initialize on a Robolectric activity that is set up as a capable device,
 * and expects a licence that cannot be validated to be refused. setUpDevice gives the activity
 * OpenGL ES 3, an ANDROID_ID, a hardware HEVC codec and stored device capabilities. The test
 * shadows CPU info, the thread manager, the native renderer plugin and the surface-texture
 * listener. It writes a minimal static DASH manifest to a temporary file and fires the
 * compositor's SurfaceTexture callback by hand so initialization can proceed. It then polls the
 * main looper until the initialize callback arrives, and expects a failure that mentions License,
 * with no prepared or playing state events.
 */
package com.evnono.clearvrplayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.FeatureInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.provider.Settings;

import com.evnono.clearvrcorewrapper.ContentItem;
import com.evnono.clearvrcorewrapper.PersistentDataStore;
import com.evnono.clearvrdecoder.util.DecoderCapability;
import com.evnono.clearvrdecoder.util.DeviceCapabilities;
import com.evnono.clearvrdecoder.util.DeviceInfo;
import com.evnono.clearvrdecoder.util.MediaCodecCapabilities;
import com.evnono.clearvrparameters.ClearVRPlayerParameters;
import com.evnono.clearvrparameters.ClearVRTextureViewParameters;
import com.evnono.clearvrparameters.PrepareContentParameters;
import com.evnono.clearvrview.ClearVRTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import clearvrnative.ShadowClearVRNativeRendererPlugin;
import clearvrnative.ShadowCpuInfo;
import clearvrnative.ShadowSurfaceTextureListener;
import clearvrnative.ShadowThreadManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowCpuInfo.class, ShadowThreadManager.class, ShadowClearVRNativeRendererPlugin.class, ShadowSurfaceTextureListener.class})
public class ClearVRPlayerTest {
    // Records every event type the player's event callback reports. The list is synchronized
    // because that callback may run on a thread other than the test's.
    private final List<ClearVREventTypes> states = Collections.synchronizedList(new ArrayList<>());

    // Polls the condition for up to 30 s, idling the main looper every 10 ms so that callbacks
    // posted to it can run. It returns the condition's final value, so a timeout shows up as a
    // failed assertion instead of an exception.
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /** Also the device the DIVA tests play 360 video on. */
    public static void setUpDevice(Activity activity) throws Exception {
        // A device with OpenGL ES 3, an ANDROID_ID and a hardware HEVC decoder that an earlier run
        // of the SDK's decoder test confirmed for 3840x2160.
        ConfigurationInfo configurationInfo = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits and the minor version in the
        // lower 16, so 0x30000 is ES 3.0. The same value is set both in ActivityManager's
        // configuration and as a system feature, so either kind of lookup finds it.
        configurationInfo.reqGlEsVersion = 0x30000;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(configurationInfo);
        FeatureInfo glFeature = new FeatureInfo();
        glFeature.reqGlEsVersion = 0x30000;
        shadowOf(activity.getPackageManager()).addSystemAvailableFeature(glFeature);
        // Sets a fixed ANDROID_ID so the device has an identifier.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");

        // The codec advertises 3840x2160 HEVC at Main profile and Main-tier level 5.1, with
        // surface output and hardware acceleration. This matches the stored capability below.
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, 3840, 2160);
        MediaCodecInfo.CodecProfileLevel profileLevel = new MediaCodecInfo.CodecProfileLevel();
        profileLevel.profile = MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
        profileLevel.level = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel51;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("c2.test.hevc.decoder")
                .setIsHardwareAccelerated(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{profileLevel})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                        .build())
                .build());
        // Registers an HEVC decoder that copies each input buffer to its output, with input and
        // output buffers of 1 << 20 = 1,048,576 bytes, so an HEVC codec can be created.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_HEVC, new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> out.put(in)));
        ArrayList<DecoderCapability> decoderCapabilities = new ArrayList<>();
        // Capability entry for the same codec: Main profile, level 5.1, 3840x2160 at 30 fps,
        // flagged as hardware.
        decoderCapabilities.add(new DecoderCapability(MediaFormat.MIMETYPE_VIDEO_HEVC, "main", "5.1", 3840, 2160, 30f,
                EnumSet.of(MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE), -10));
        // Stores the device capabilities through PersistentDataStore, as the record of that
        // earlier decoder test run, using this device's own DeviceInfo strings.
        PersistentDataStore.writeDeviceCapabilities(activity, new DeviceCapabilities(DeviceInfo.getDevice(),
                DeviceInfo.getDeviceInformationAsPrettyString(), new String[0], true, decoderCapabilities));
    }

    @Test
    public void licenceThatCannotBeValidatedIsRefused() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        setUpDevice(activity);
        // The manifest holds one static 60 s period with a single HEVC video representation,
        // 3840x1920 at 30 fps and 20,000,000 bit/s. That stays within the 3840x2160 capability set
        // up above.
        File manifest = File.createTempFile("content", ".mpd");
        Files.write(manifest.toPath(), ("<?xml version=\"1.0\"?><MPD type=\"static\" mediaPresentationDuration=\"PT60S\">"
                + "<Period><AdaptationSet contentType=\"video\" mimeType=\"video/mp4\" codecs=\"hvc1.1.6.L153.90\" width=\"3840\" height=\"1920\" frameRate=\"30\">"
                + "<Representation id=\"v\" bandwidth=\"20000000\"/></AdaptationSet></Period></MPD>").getBytes(StandardCharsets.UTF_8));

        // A three-byte licence that cannot be validated. Every player event's type goes into
        // states.
        ClearVRPlayerParameters parameters = new ClearVRPlayerParameters(new byte[]{1, 2, 3},
                (event, player) -> states.add(event.getClearVREventType()), activity);
        parameters.prepareContentParameters = new PrepareContentParameters(new ContentItem(manifest.toURI().toString()));
        // Autoplay is off, so even a successful prepare would not start playback by itself. The
        // assertions below still check that neither prepared nor playing is reported.
        parameters.autoPlay = false;
        ClearVRTextureView view = new ClearVRTextureView(activity);
        activity.setContentView(view);
        ClearVRPlayer player = new ClearVRPlayer();
        // A one-element array lets the lambda store the event, because a lambda can only capture
        // effectively final locals.
        final ClearVREvent[] initialized = {null};
        player.initialize(parameters, new ClearVRTextureViewParameters(), view, (event, p) -> initialized[0] = event);
        // The window's compositor hands the view its SurfaceTexture.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1920, 1080);
        // A callback event must arrive within the 30 s poll, otherwise initialization never
        // reported back.
        assertTrue(await(() -> initialized[0] != null));
        assertFalse(initialized[0].getIsSuccess());
        // The event's text doubles as the failure message and must mention License, which ties the
        // failure to the licence and not to the device set-up.
        assertTrue(initialized[0].toString(), initialized[0].toString().contains("License"));
        assertFalse(states.contains(ClearVREventTypes.StateChangedContentPreparedForPlayout));
        assertFalse(states.contains(ClearVREventTypes.StateChangedPlaying));
    }
}
