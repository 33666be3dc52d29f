package com.bt.tve.otg.diva;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaFormat;

import com.bt.btsport.R;
import com.bt.tve.otg.ProgramStart;
import com.renrovo.divaandroidlib.ui.DivaFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.diva.DivaServer;
import stubs.nativeclient.Backend;

/** The DIVA tests' start: the subscriber in the app, then DivaActivity.startDiva as Program A calls it. */
final class DivaStart {
    static final String EVENT = "{\"eventId\":\"ev-football-1\"}";
    /** The subscriber's session id: the licence token the native library hands DIVA. */
    static final String TOKEN = "VSID-0001";

    private DivaStart() {
    }

    static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 120000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // the player's, the push engine's and the poller's timers run on the device clock
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /**
     * The subscriber opens the app and logs in; the server clock stands in the first half of the
     * lunchtime match; the device is on Wi-Fi; the DIVA server of this run is the native library's DIVA setting.
     */
    static DivaServer signedIn(String signingToken) throws Exception {
        ProgramStart.onWifi();
        // the device's AAC decoder (Robolectric's codec shadow passes the samples through)
        MediaFormat aac = new MediaFormat();
        aac.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.aac.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).build()).build());
        ShadowMediaCodec.addDecoder("test.aac.decoder", new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
        ProgramStart.main();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        Backend b = Backend.get();
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("Europe/London"));
        at.set(Calendar.HOUR_OF_DAY, 12);
        at.set(Calendar.MINUTE, 30);
        b.clockSkewMillis = at.getTimeInMillis() - System.currentTimeMillis();
        DivaServer server = DivaServer.start(signingToken);
        b.config.getJSONObject("urls").put("diva", server.base());
        return server;
    }

    /** DivaActivity.startDiva as Program A calls it, then the activity it starts, with its DIVA fragment. */
    static DivaActivity startDiva() throws InterruptedException {
        return startDiva(EVENT);
    }

    /** The same for another event's launch parameters. */
    static DivaActivity startDiva(String event) throws InterruptedException {
        DivaActivity.startDiva(null, event, false);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DivaActivity.class.getName(), next.getComponent().getClassName());
        DivaActivity activity = ProgramStart.open(DivaActivity.class, next).get();
        // DivaFragment comes once the launch parameters are in, later on a loaded machine
        await(() -> fragment(activity) != null);
        return activity;
    }

    static DivaFragment fragment(DivaActivity activity) {
        return (DivaFragment) activity.getSupportFragmentManager().findFragmentById(R.id.divaContainer);
    }
}
