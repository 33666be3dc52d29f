package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.commonplayer.PlayerManager;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.assetdetails.Screen;
import app.dai.SeriesOverlayAdapter;
import app.dai.SeriesSelectorAdapter;
import app.dai.VodPlayerFragment;
import app.error.ContentSource;
import app.guide.TvGuideTest;
import app.menu.HomeTabsTest;
import app.menu.ViewAllPagingTest;
import app.menu.AssetLauncher;
import app.player.overlay.PopupOverlay;
import stubs.nativeclient.Backend;

/**
 * A VOD tile of the home feed, tapped by the subscribed account: the stand-in authorises it,
 * the VOD player plays its stream, the controls show and seek, the concurrency heartbeat goes out
 * and a finger on the close control (its mark shows over the video) leaves the player, stopping the
 * playback with its play point.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurfaceView.class)
public class VodPlaybackTest {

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tileStartsTheVodPlayerThatSeeksSendsHeartbeatsAndStopsOnExit() throws Exception {
        AssetLauncher.showAsset(PlayerSteps.tile("/feeds/home/featured", "prog-final-whistle"), "home-featured", null,
                ContentSource.FEED, 0, false);
        PlayerActivity player = PlayerSteps.openPlayer(PlayerSteps.started());
        ProgramStart.await(PlayerManager::isPlaying); // the start-stop thread and the engine's loader thread
        PlayerSteps.play(5000);

        assertTrue(player.getPlayerFragment() instanceof VodPlayerFragment);
        assertEquals("prog-final-whistle", Backend.get().playingAsset);
        assertTrue(streams.requests.contains("/stream/prog-final-whistle/media.m3u8"));

        PlayerSteps.tap(player.findViewById(R.id.videoview));
        List<String> shown = ProgramStart.texts(player);
        assertTrue(shown.toString(), shown.containsAll(List.of("The Final Whistle", "01:30:00")));
        for (int text : new int[] {R.id.playback_title, R.id.time_elapsed_text, R.id.total_duration_text}) {
            assertTrue(player.getResources().getResourceEntryName(text), ProgramStart.readable(player.findViewById(text)));
        }

        int before = PlayerManager.getCurrentPosition();
        player.findViewById(R.id.forward_10s_btn).performClick();
        PlayerSteps.play(1000);
        assertTrue(before + " -> " + PlayerManager.getCurrentPosition(), PlayerManager.getCurrentPosition() >= before + 10_000);

        PlayerSteps.play(60_000);
        assertEquals(1, Backend.get().heartbeats);
        assertTrue(Backend.get().lastPlayPoint >= 60);

        // the close control shows its mark over the video (target/vod-controls.png), and a finger there leaves the player
        PlayerSteps.tap(player.findViewById(R.id.videoview));
        View close = player.findViewById(R.id.close_player_btn);
        int marks = PlayerSteps.marks(player, close, "vod-controls");
        assertTrue(marks + " px", marks >= 20);
        PlayerSteps.touch(close);
        ProgramStart.settle();
        // the stop, with its play point, runs on the start-stop thread
        ProgramStart.await(() -> Backend.get().playingAsset == null && Backend.get().playPoints.getOrDefault("prog-final-whistle", 0) >= 70);
        assertNull(Backend.get().playingAsset);
        assertTrue(String.valueOf(Backend.get().playPoints), Backend.get().playPoints.get("prog-final-whistle") >= 70);
        assertTrue(player.isFinishing());
    }

    /**
     * From the start, a finger on Home's Cup Final 2024 plays it; once it plays the loading
     * spinner is gone and a tap shows play/pause and rewind/forward 10 s. A finger on pause stops
     * the position, on play moves it on, on forward and rewind moves it 10 s. Saves target/vod-play-pause.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fingerPausesPlaysAndSkipsTheVod() throws Exception {
        MainActivity main = ProgramStart.main(); // signed in: the tiles carry the account's entitlement
        View tile = TvGuideTest.viewWithText(main.getWindow().getDecorView(), "Cup Final 2024");
        View feed = tile;
        while (!(feed instanceof RecyclerView) || !feed.canScrollVertically(1)) {
            feed = (View) feed.getParent();
        }
        PlayerSteps.swipeUp(feed); // the home feed's second row up into the screen
        ProgramStart.settle();
        PlayerSteps.touch(TvGuideTest.viewWithText(main.getWindow().getDecorView(), "Cup Final 2024"));
        ProgramStart.settle();
        PlayerActivity player = PlayerSteps.openPlayer(PlayerSteps.started());
        ProgramStart.await(PlayerManager::isPlaying);
        PlayerSteps.play(5000);
        assertEquals("prog-cup-final-2024", Backend.get().playingAsset);

        PlayerSteps.touch(player.findViewById(R.id.videoview));
        // the info button shows its mark (target/vod-play-pause.png) and the toolbar's Share reads over the video
        int marks = PlayerSteps.marks(player, player.findViewById(R.id.player_info_btn), "vod-play-pause");
        assertTrue(marks + " px", marks >= 20);
        TextView share = (TextView) TvGuideTest.viewWithText(player.findViewById(R.id.player_menu), "Share");
        assertTrue(String.valueOf(share), share != null && ProgramStart.readable(share));
        assertFalse(player.findViewById(R.id.loading_spinner).isShown());
        press(player, R.id.play_btn); // pause
        int paused = PlayerManager.getCurrentPosition();
        PlayerSteps.play(3000);
        assertEquals(paused, PlayerManager.getCurrentPosition());
        press(player, R.id.play_btn); // play
        PlayerSteps.play(3000);
        assertTrue(paused + " -> " + PlayerManager.getCurrentPosition(), PlayerManager.getCurrentPosition() >= paused + 2000);

        int before = PlayerManager.getCurrentPosition();
        press(player, R.id.forward_10s_btn);
        PlayerSteps.play(1000);
        assertTrue(before + " -> " + PlayerManager.getCurrentPosition(), PlayerManager.getCurrentPosition() >= before + 10_000);
        before = PlayerManager.getCurrentPosition();
        press(player, R.id.rewind_10s_btn);
        PlayerSteps.play(1000);
        assertTrue(before + " -> " + PlayerManager.getCurrentPosition(), PlayerManager.getCurrentPosition() <= before - 9_000);
        press(player, R.id.player_info_btn); // a finger on the info button shows the info
        assertTrue(player.findViewById(R.id.info_overlay).isShown() && ProgramStart.readable(player.findViewById(R.id.info_title)));
    }

    /** A finger on a control of the player, the controls first shown by a tap if they hid meanwhile. */
    private static void press(PlayerActivity player, int control) throws InterruptedException {
        if (!player.findViewById(control).isShown()) {
            PlayerSteps.touch(player.findViewById(R.id.videoview));
        }
        assertTrue(player.getResources().getResourceEntryName(control), PlayerSteps.reaches(player.findViewById(control)));
        PlayerSteps.touch(player.findViewById(control));
    }

    /** Near an episode's end the up-next card shows the series' next episode; tapping it plays that one. */
    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    public void upNextCardPlaysTheNextEpisode() throws Exception {
        // the app opened again, signed in (its tiles then carry the account's entitlement): the
        // series' first episode tapped in the view-all grid of its row
        RecyclerView grid = ViewAllPagingTest.openAllFootball(ProgramStart.main());
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        ProgramStart.settle();
        assertTrue(HomeTabsTest.click(grid, "Pre-season"));
        ProgramStart.settle();
        PlayerActivity player = PlayerSteps.openPlayer(PlayerSteps.started());
        PlayerSteps.play(5000);

        PlayerSteps.tap(player.findViewById(R.id.videoview));
        SeekBar bar = player.findViewById(R.id.media_progress);
        PlayerSteps.drag(bar, 1_445_000f / bar.getMax()); // past the seed's up-next point, 60 s before the runtime's end
        PlayerSteps.play(2000);

        View card = player.findViewById(R.id.upnext_parent);
        assertTrue(card.isShown());
        assertTrue(ProgramStart.texts(card).toString(), ProgramStart.texts(card).get(0).endsWith("Match Week"));
        PlayerSteps.touch(card.findViewById(R.id.upnext_packshot));
        // the first episode's stop and the next one's start run on the program's start-stop thread,
        // then the engine's loader thread reads the next one's playlist
        ProgramStart.await(() -> streams.requests.contains("/stream/prog-training-ep2/media.m3u8"));
        PlayerSteps.play(5000);
        assertEquals("prog-training-ep2", Backend.get().playingAsset);
        assertTrue(streams.requests.contains("/stream/prog-training-ep2/media.m3u8"));
    }

    /**
     * A series episode on a phone in landscape: a tap on the player, then a finger's swipe up
     * brings the series carousel up with the episodes' cards; a touch on another episode's card
     * plays that episode. With the carousel down every control shown lies above the peeking cards
     * and a finger reaches it; with it up the header sits on the cards and their titles read.
     * Saves target/vod-carousel-down.png and target/vod-carousel-up.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void seriesCarouselCardPlaysItsEpisode() throws Exception {
        RecyclerView grid = ViewAllPagingTest.openAllFootball(ProgramStart.main());
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        ProgramStart.settle();
        assertTrue(HomeTabsTest.click(grid, "Pre-season"));
        ProgramStart.settle();
        PlayerActivity player = PlayerSteps.openPlayer(PlayerSteps.started());
        ProgramStart.await(PlayerManager::isPlaying);
        PlayerSteps.play(5000);

        PlayerSteps.touch(player.findViewById(R.id.videoview));
        PlayerSteps.png(player, "vod-carousel-down");
        View cards = player.findViewById(R.id.carousel_container);
        assertTrue(player.findViewById(R.id.close_player_btn).isShown() && player.findViewById(R.id.media_progress).isShown());
        for (int control : new int[] {R.id.close_player_btn, R.id.player_info_btn, R.id.media_progress,
                R.id.rewind_10s_btn, R.id.play_btn, R.id.forward_10s_btn, R.id.subs_btn, R.id.lock_control}) {
            View view = player.findViewById(control);
            assertTrue(name(view), !view.isShown() || PlayerSteps.reaches(view) && bounds(view).bottom <= bounds(cards).top);
        }

        PlayerSteps.drag(player.findViewById(R.id.media_progress), 0.1f); // back before the up-next point the press passed
        PlayerSteps.swipeUp(player.findViewById(R.id.videoview));
        PlayerSteps.play(1500); // the cards up a while as the episode plays on
        PlayerSteps.png(player, "vod-carousel-up");
        View header = player.findViewById(R.id.overlay_bg2);
        assertTrue(cards.isShown() && header.isShown() && bounds(header).bottom == bounds(cards).top);
        for (int control : new int[] {R.id.media_progress, R.id.time_elapsed_text, R.id.total_duration_text,
                R.id.rewind_10s_btn, R.id.play_btn, R.id.forward_10s_btn}) {
            View view = player.findViewById(control);
            assertTrue(name(view) + " over the cards", !view.isShown() || bounds(view).bottom <= bounds(header).top);
        }
        RecyclerView list = player.findViewById(R.id.more_series_recycler);
        SeriesSelectorAdapter episodes = (SeriesSelectorAdapter) list.getAdapter();
        int other = 0;
        while (!"prog-training-ep2".equals(episodes.episodes.get(other).getId())) {
            other++;
        }
        View card = list.getLayoutManager().findViewByPosition(other);
        TextView title = ((SeriesSelectorAdapter.SeriesSelectorViewHolder) list.getChildViewHolder(card)).packshot.title;
        assertTrue(title.getText().toString(), title.getText().toString().endsWith("Match Week") && ProgramStart.readable(title));
        PlayerSteps.touch(card);
        ProgramStart.settle();
        ProgramStart.await(() -> streams.requests.contains("/stream/prog-training-ep2/media.m3u8"));
        PlayerSteps.play(5000);
        assertEquals("prog-training-ep2", Backend.get().playingAsset);
        assertTrue(streams.requests.contains("/stream/prog-training-ep2/media.m3u8"));
    }

    /** On a tablet, the carousel button's episode list plays an episode at a second touch on its row. */
    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void tabletEpisodeListPlaysAnEpisode() throws Exception {
        RecyclerView grid = ViewAllPagingTest.openAllFootball(ProgramStart.main());
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        ProgramStart.settle();
        assertTrue(HomeTabsTest.click(grid, "Pre-season"));
        ProgramStart.settle();
        PlayerActivity player = PlayerSteps.openPlayer(PlayerSteps.started());
        ProgramStart.await(PlayerManager::isPlaying);
        PlayerSteps.play(5000);

        PlayerSteps.tap(player.findViewById(R.id.videoview));
        player.findViewById(R.id.carousel_btn).performClick();
        PlayerSteps.play(1000);
        RecyclerView list = PopupOverlay.instance.popup.list;
        SeriesOverlayAdapter episodes = (SeriesOverlayAdapter) list.getAdapter();
        int other = 0;
        while (!"prog-training-ep2".equals(episodes.episodes.get(other).getId())) {
            other++;
        }
        Screen.row(list, other).performClick(); // focuses the row
        PlayerSteps.play(500);
        Screen.row(list, other).performClick(); // plays it
        ProgramStart.settle();
        ProgramStart.await(() -> streams.requests.contains("/stream/prog-training-ep2/media.m3u8"));
        PlayerSteps.play(5000);
        assertEquals("prog-training-ep2", Backend.get().playingAsset);
    }

    private static String name(View view) {
        return view.getResources().getResourceEntryName(view.getId());
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
