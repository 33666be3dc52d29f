package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.commonplayer.PlayerManager;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.ProgramStart;
import com.conviva.sdk.ConvivaVideoAnalytics;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import app.assetdetails.Screen;
import app.build.PreferenceStore;
import app.error.ContentSource;
import app.menu.AssetLauncher;
import app.settings.SettingsTest;
import conviva.ConvivaTracker;
import stubs.nativeclient.Backend;

/**
 * The account's other devices already use both of its streams: the stand-in refuses the
 * playback, the player shows the refusal and nothing is streamed. On mobile data with streaming
 * on mobile data off, the player refuses it itself (P200).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurfaceView.class)
public class PlaybackRefusedTest {

    private LoopbackStreams streams;

    @Before
    public void setUp() throws Exception {
        ProgramStart.main();
        streams = new LoopbackStreams(540);
        ProgramStart.onWifi();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
    }

    @After
    public void tearDown() {
        streams.stop();
    }

    @Test
    public void concurrencyRefusalIsShownAndNothingPlays() throws Exception {
        // the work phone starts watching too (the tablet already is): the account's two streams are in use
        JSONObject phone = Backend.find(Backend.get().registeredDevices, "deviceGuid", "DEV-PHONE-1");
        phone.put("streaming", true);

        AssetLauncher.showAsset(PlayerSteps.tile("/feeds/home/featured", "prog-final-whistle"), "home-featured", null,
                ContentSource.FEED, 0, false);
        // The stand-in refuses at once, sooner than a server answers: the request waits until the Conviva SDK's
        // own thread has set up the session ConvivaTracker.create began (before that, getSessionId() can throw).
        ShadowPausedAsyncTask.overrideExecutor(task -> AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            convivaSessionSetUp();
            task.run();
        }));
        PlayerSteps.openPlayer(PlayerSteps.started());
        ShadowPausedAsyncTask.overrideExecutor(null);
        // the refusal comes back from the start-stop thread
        ProgramStart.await(() -> ShadowDialog.getLatestDialog() != null
                && ProgramStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Too many screens"));
        PlayerSteps.play(5000);

        List<String> shown = ProgramStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Too many screens",
                "You're already watching on the maximum number of devices. (CO100)")));
        assertNull(Backend.get().playingAsset);
        assertTrue(streams.requests.toString(), streams.requests.isEmpty());
    }

    /**
     * From the program's start on mobile data, signed in, by finger (native graphics,
     * w411dp-h891dp): with Player settings' "Stream on mobile data" off, as it starts, a finger on
     * Home's Cup Final 2024 shows P200 and nothing plays (saves target/mobile-p200.png); with the row
     * turned on by finger (saves target/settings-player-mobile.png) the same tile plays; turned off
     * again by finger, the tile shows P200 again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void onMobileDataATilePlaysOnlyWithStreamOnMobileDataOn() throws Exception {
        ProgramStart.onMobile();
        // the program's start, as ProgramStart.main, keeping MainActivity's controller for the player started over it
        PreferenceStore.getInstance().setBoolean("SEARCH_INTRO_SHOWN", true);
        ActivityController<MainActivity> host = ProgramStart.open(MainActivity.class, ProgramStart.launch());
        refusedOnMobileData(host, "mobile-p200"); // signed in: the tiles carry the account's entitlement

        mobileDataRow(host.get(), true);
        ActivityController<PlayerActivity> player = cupFinal(host);
        ProgramStart.await(PlayerManager::isPlaying); // the start-stop thread and the engine's loader thread
        PlayerSteps.play(5000);
        assertEquals("prog-cup-final-2024", Backend.get().playingAsset);
        assertTrue(streams.requests.toString(), streams.requests.contains("/stream/prog-cup-final-2024/media.m3u8"));
        assertFalse("an error shows", ShadowDialog.getLatestDialog().isShowing()); // the first P200's, dismissed
        // a finger on the close control leaves the player; the stop runs on the start-stop thread
        PlayerSteps.tap(player.get().findViewById(R.id.videoview));
        PlayerSteps.touch(player.get().findViewById(R.id.close_player_btn));
        ProgramStart.await(() -> Backend.get().playingAsset == null);
        leave(host, player);
        streams.requests.clear();

        mobileDataRow(host.get(), false);
        refusedOnMobileData(host, "mobile-p200-again");
    }

    /** A finger on Cup Final 2024 shows P200, nothing plays; the error's Ok, by finger, leaves the player. */
    private void refusedOnMobileData(ActivityController<MainActivity> host, String png) throws Exception {
        ActivityController<PlayerActivity> player = cupFinal(host);
        ProgramStart.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ProgramStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("P200"));
        PlayerSteps.play(5000);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> shown = ProgramStart.texts(error.getWindow().getDecorView());
        Screen.png(error.getWindow().getDecorView(), png);
        assertTrue(shown.toString(), shown.contains("Sorry, there's been a problem. Please try again. (P200)"));
        assertNull(Backend.get().playingAsset);
        assertTrue(streams.requests.toString(), streams.requests.isEmpty());
        Screen.finger(error.getButton(AlertDialog.BUTTON_POSITIVE));
        ProgramStart.settle();
        assertTrue("the app closed", !host.get().isFinishing() && !error.isShowing());
        leave(host, player);
    }

    /** The player has left (its screen finished): the device turns back and the app's screen shows again. */
    private static void leave(ActivityController<MainActivity> host, ActivityController<PlayerActivity> player) throws InterruptedException {
        assertTrue("the player stayed", player.get().isFinishing());
        player.pause().stop().destroy();
        RuntimeEnvironment.setQualifiers("w411dp-h891dp-port-xxhdpi");
        host.resume();
        host.configurationChange(); // the app's screen in portrait again
        ProgramStart.settle();
    }

    /** My TV, Settings, Player settings by finger: the mobile-data row reads, a finger turns it on or off; back to Home. */
    private static void mobileDataRow(MainActivity main, boolean on) throws Exception {
        Screen.touch(SettingsTest.label(main, "My TV"));
        Screen.touch(SettingsTest.label(main, "Settings"));
        Screen.touch(SettingsTest.label(main, "Player settings"));
        SwitchCompat row = (SwitchCompat) SettingsTest.label(main, "Stream on mobile data");
        assertEquals(!on, row.isChecked());
        Screen.touch(row);
        assertEquals(on, row.isChecked());
        if (on) {
            Screen.png(main, "settings-player-mobile");
        }
        main.onBackPressed();
        ProgramStart.settle();
        main.onBackPressed();
        ProgramStart.settle();
        Screen.touch(SettingsTest.label(main, "Home"));
    }

    /**
     * A finger on Home's Cup Final 2024 (the feed swiped up while the tile lies below the screen); the
     * player it starts, in landscape as the device turns to it, over the app's paused screen.
     */
    private static ActivityController<PlayerActivity> cupFinal(ActivityController<MainActivity> host) throws InterruptedException {
        MainActivity main = host.get();
        View tile = SettingsTest.label(main, "Cup Final 2024");
        Rect seen = new Rect();
        for (int i = 0; i < 3 && (!tile.getGlobalVisibleRect(seen) || seen.height() < tile.getHeight()); i++) {
            View feed = tile;
            while (!(feed instanceof RecyclerView) || !feed.canScrollVertically(1)) {
                feed = (View) feed.getParent();
            }
            PlayerSteps.swipeUp(feed);
            ProgramStart.settle();
            tile = SettingsTest.label(main, "Cup Final 2024");
        }
        PlayerSteps.touch(tile);
        ProgramStart.settle();
        Intent started = PlayerSteps.started();
        assertTrue("the program did not start the player: " + started,
                started != null && PlayerActivity.class.getName().equals(started.getComponent().getClassName()));
        host.pause();
        RuntimeEnvironment.setQualifiers("+land");
        return ProgramStart.open(PlayerActivity.class, started);
    }

    /** Waits for the work the Conviva SDK has queued on its thread for the current session (its setClient). */
    private static void convivaSessionSetUp() {
        ConvivaVideoAnalytics session = ConvivaTracker.videoAnalytics;
        try {
            if (session != null && session.getConvivaExecutor() != null) {
                session.getConvivaExecutor().submit(() -> { }).get(30, TimeUnit.SECONDS);
            }
        } catch (RejectedExecutionException ended) {
            // the session has been released already
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
