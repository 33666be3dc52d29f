package com.bt.tve.otg.diva;

import static com.bt.tve.otg.diva.DivaStart.TOKEN;
import static com.bt.tve.otg.diva.DivaStart.await;
import static com.bt.tve.otg.diva.DivaStart.signedIn;
import static com.bt.tve.otg.diva.DivaStart.startDiva;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bt.tve.otg.ProgramStart;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.ui.ControlErrorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.diva.DivaServer;

/**
 * DIVA's entitlement refused for the account, in a process of its own (after another DIVA run in
 * the same process the refusal sometimes never reached this run's server).
 */
@RunWith(RobolectricTestRunner.class)
public class DivaEntitlementTest {
    DivaServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void aRefusedEntitlementReachesTheActivityAndNothingPlays() throws Exception {
        server = signedIn(TOKEN);
        server.refuseUser("ACC-0001-SUB");
        DivaActivity activity = startDiva();

        assertTrue(ProgramStart.texts(activity) + " " + server.requests(), await(() -> server.requests().contains("POST /entitlement")
                && ProgramStart.texts(activity).contains("This video is not part of your subscription")));
        // the error's OK button hands the refusal to the activity and closes the error
        ControlErrorView error = activity.findViewById(R.id.error_popup);
        error.findViewById(R.id.button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(server.requests().stream().noneMatch(q -> q.startsWith("GET /stream/")));
    }
}
