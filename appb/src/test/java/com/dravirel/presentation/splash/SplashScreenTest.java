/*
 * Robolectric tests of the app's start through the splash screen, each with stub GraphQL and Sonic
 * servers started before it and stopped after it. A test may first publish remote-config values,
 * then drives the start through ProgramB and checks what results: the selected main tab, the
 * update prompt's views and buttons, or the intent a screen starts. The @After step also clears
 * every published value, so values one test publishes cannot shape the next test's start.
 */
package com.dravirel.presentation.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravirel.ProgramB;
import com.dravirel.black.view.DravirelApplication;
import com.dravirel.presentation.R;
import com.dravirel.presentation.main.MainActivity;
import com.dravirel.presentation.main.MainDefaultTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.graphql.GraphQLServer;
import stubs.remoteconfig.RemoteConfigService;
import stubs.sonic.SonicServer;

/** The start (launcher intent -> splash -> main screen) and the splash's decisions. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private GraphQLServer graphQLServer;
    // the Olympics landing's feed asks Sonic for the user
    private SonicServer sonicServer;

    /**
     * Runs before each test; if either server fails to start, the exception fails the test before
     * its body runs.
     */
    @Before
    public void startBackEnd() throws Exception {
        graphQLServer = GraphQLServer.start();
        sonicServer = SonicServer.start();
    }

    @After
    public void clearRemoteConfig() {
        // RemoteConfigService is reached through static calls, so without this clear a value
        // published by one test would still be there for the next.
        RemoteConfigService.clear();
        graphQLServer.stop();
        sonicServer.stop();
    }

    @Test
    public void launcherStartsSplashThenHomeTab() {
        // Checks that the Robolectric application is the app's DravirelApplication, so the start
        // below runs with the app's own application class.
        assertSame(DravirelApplication.class, RuntimeEnvironment.getApplication().getClass());
        MainActivity main = ProgramB.startToMainScreen();
        assertEquals(MainDefaultTab.HOME, main.getSelectedTab());
    }

    @Test
    public void forcedUpdateStopsOnItsPrompt() {
        // With forcing on and a list of version codes published, the splash is expected to stop on
        // the required-update prompt rather than go on.
        RemoteConfigService.publish("tnt_force_update_enabled", "true");
        RemoteConfigService.publish("tnt_blocked_version_codes", "799, 800");
        SplashScreenActivity splash = ProgramB.startSplash();
        ProgramB.awaitSplashDecision(splash);

        assertEquals("Update required", ((TextView) splash.findViewById(R.id.update_prompt_title)).getText().toString());
        // A required update hides the later button, so the prompt offers no way past it.
        assertEquals(View.GONE, splash.findViewById(R.id.update_prompt_later_button).getVisibility());
        // Nothing has been started yet; only the update button's click below starts an activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.findViewById(R.id.update_prompt_update_button).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data string is the assertion message, so a failure shows the URL that was received.
        assertTrue(store.getDataString(), store.getDataString().startsWith("https://"));
    }

    @Test
    public void suggestedUpdateLetsTheUserGoOnOncePerBuild() {
        RemoteConfigService.publish("tnt_force_update_enabled", "true");
        // Here 900 is published as both the latest version code and the outdated build number,
        // with no blocked list, and the prompt is expected to read "Update available".
        RemoteConfigService.publish("tnt_latest_version_code", "900");
        RemoteConfigService.publish("tnt_outdated_build_number", "900");
        SplashScreenActivity splash = ProgramB.startSplash();
        ProgramB.awaitSplashDecision(splash);
        assertEquals("Update available", ((TextView) splash.findViewById(R.id.update_prompt_title)).getText().toString());

        splash.findViewById(R.id.update_prompt_later_button).performClick();
        // The later click finishes the splash; waiting for isFinishing first means the main
        // screen's intent has been started before it is read.
        ProgramB.waitUntil(splash::isFinishing);
        assertEquals(MainDefaultTab.HOME, ((MainActivity) ProgramB.openStarted(splash)).getSelectedTab());

        // the same outdated build is suggested once: the next start goes straight on
        MainActivity next = ProgramB.startToMainScreen();
        assertEquals(MainDefaultTab.HOME, next.getSelectedTab());
    }

    @Test
    public void screenOpenedBeforeTheStartRestartsFromTheLauncher() {
        // Builds MainActivity straight from its own intent, without going through the splash.
        MainActivity restored = org.robolectric.Robolectric.buildActivity(MainActivity.class,
                MainActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), MainDefaultTab.WATCH)).setup().get();
        assertTrue(restored.isFinishing());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        // The flag test is a bitwise AND, so the restart must carry FLAG_ACTIVITY_CLEAR_TASK among
        // any other flags.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void olympicsDefaultLandingOpensDedicatedCompetition() {
        // Publishes a JSON object with both flags set to true; the start is then expected to
        // select DEDICATED_COMPETITION instead of HOME.
        RemoteConfigService.publish("olympics_2024_config", "{\"tnt_activated\": true, \"tnt_default_landing\": true}");
        assertEquals(MainDefaultTab.DEDICATED_COMPETITION, ProgramB.startToMainScreen().getSelectedTab());
    }
}
