package com.bt.tve.otg.diva;

import static com.bt.tve.otg.diva.DivaStart.TOKEN;
import static com.bt.tve.otg.diva.DivaStart.await;
import static com.bt.tve.otg.diva.DivaStart.signedIn;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import stubs.diva.DivaServer;
import stubs.nativeclient.Backend;
import stubs.springstreams.MeasurementServer;

/**
 * The evening match, whose video data is in the state DIVA measures: DIVA's BARB tracking starts the
 * audience-measurement sensor on the match, and the server gets the stream's play states, the jump
 * to the live position included once the sensor has confirmed it.
 */
@RunWith(RobolectricTestRunner.class)
public class DivaBarbTrackingTest {
    DivaServer server;
    MeasurementServer measurement;

    @After
    public void stop() {
        if (server != null) server.stop();
        if (measurement != null) measurement.stop();
    }

    @Test
    public void theMatchPlayedIsMeasuredWithItsPlayStates() throws Exception {
        measurement = MeasurementServer.start();
        server = signedIn(TOKEN);
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("Europe/London"));
        at.set(Calendar.HOUR_OF_DAY, 19);
        at.set(Calendar.MINUTE, 30);
        Backend.get().clockSkewMillis = at.getTimeInMillis() - System.currentTimeMillis();
        DivaStart.startDiva("{\"eventId\":\"ev-football-2\"}");

        assertTrue(measurement.measurements().toString(), await(() -> {
            for (Map<String, String> m : measurement.measurements()) {
                String[] states = m.getOrDefault("pst", "").split(";");
                if ("Diva".equals(m.get("pl")) && m.get("uid") != null && states.length >= 2
                        && !states[1].startsWith("0+")) return true;
            }
            return false;
        }));
    }
}
