package com.bt.tve.otg.diva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.bt.btsport.R;
import com.bt.tve.otg.ProgramStart;
import com.bt.tve.otg.login.LoginRepository;
import com.renrovo.divaandroidlib.ui.ControlErrorView;
import com.renrovo.divaandroidlib.ui.DivaFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.diva.DivaServer;
import stubs.nativeclient.Backend;

/** The enhanced (DIVA) player as Program A opens it: DivaActivity.startDiva with the native library's launch parameters. */
@RunWith(RobolectricTestRunner.class)
public class DivaActivityTest {
    static final String EVENT = "{\"eventId\":\"ev-football-1\"}";
    /** The subscriber's session id: the licence token the native library hands DIVA. */
    static final String TOKEN = "VSID-0001";

    DivaServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /**
     * The subscriber opens the app and logs in; the server clock stands in the first half of the
     * lunchtime match; the device is on Wi-Fi; the DIVA server of this run is the native library's DIVA setting.
     */
    static DivaServer signedIn(String signingToken) throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        ProgramStart.main();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> LoginRepository.INSTANCE.startSession(
                "subscriber@example.test", "Subscr1ber-pass", null, null, false, true, cont));
        ProgramStart.settle();
        Backend b = Backend.get();
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("Europe/London"));
        at.set(Calendar.HOUR_OF_DAY, 12);
        at.set(Calendar.MINUTE, 30);
        b.clockSkewMillis = at.getTimeInMillis() - System.currentTimeMillis();
        DivaServer server = DivaServer.start(signingToken);
        b.config.getJSONObject("urls").put("diva", server.base());
        return server;
    }

    /** DivaActivity.startDiva as Program A calls it, then the activity it starts. */
    static DivaActivity startDiva() throws InterruptedException {
        DivaActivity.startDiva(null, EVENT, false);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DivaActivity.class.getName(), next.getComponent().getClassName());
        return ProgramStart.open(DivaActivity.class, next).get();
    }

    static DivaFragment fragment(DivaActivity activity) {
        return (DivaFragment) activity.getSupportFragmentManager().findFragmentById(R.id.divaContainer);
    }

    @Test
    public void openingAVideoLoadsItsDataAndStartsTheStream() throws Exception {
        server = signedIn(TOKEN);
        DivaActivity activity = startDiva();

        assertTrue(server.requests().toString(), await(() -> server.requests().contains("GET /stream/video-ev-football-1.m3u8")));
        List<String> r = server.requests();
        assertTrue(r.indexOf("GET /settings.xml") < r.indexOf("GET /vocabulary.xml"));
        assertTrue(r.indexOf("GET /vocabulary.xml") < r.indexOf("GET /videodata/video-ev-football-1.xml"));
        assertTrue(r.indexOf("GET /videodata/video-ev-football-1.xml") < r.indexOf("POST /entitlement"));
        assertEquals("video-ev-football-1", fragment(activity).getEngine().getVideoDataService().getVideoData().getVideoId());
    }

    @Test
    public void settingsSignedForAnotherTokenAreRefusedWithTheSettingsError() throws Exception {
        server = signedIn("another-token");
        DivaActivity activity = startDiva();

        // the refusal can come back before the player's error view has subscribed, so the engine's error is read
        assertTrue(await(() -> fragment(activity).getEngine().getErrorService().getError() != null));
        assertEquals("The enhanced player is not available at the moment", fragment(activity).getEngine().getErrorService().getError().getMessage());
        assertEquals(java.util.Collections.singletonList("GET /settings.xml"), server.requests());
    }

    @Test
    public void aRefusedEntitlementReachesTheActivityAndNothingPlays() throws Exception {
        server = signedIn(TOKEN);
        server.refuseUser("ACC-0001-SUB");
        DivaActivity activity = startDiva();

        assertTrue(ProgramStart.texts(activity).toString(), await(() -> server.requests().contains("POST /entitlement")
                && ProgramStart.texts(activity).contains("This video is not part of your subscription")));
        // the error's OK button hands the refusal to the activity and closes the error
        ControlErrorView error = activity.findViewById(com.renrovo.divaandroidlib.R.id.error_popup);
        error.findViewById(com.renrovo.divaandroidlib.R.id.button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.GONE, error.getVisibility());
        assertTrue(server.requests().stream().noneMatch(q -> q.startsWith("GET /stream/")));
    }
}
