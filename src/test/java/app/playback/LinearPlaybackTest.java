package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bt.btsport.R;
import com.bt.tv.commonplayer.PlayerManager;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.ProgramStart;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.player.views.LinearPlayerFragment;
import com.bt.tve.otg.widgets.BTIconView;
import com.bt.tve.otg.widgets.CallToActionOverlayView;
import com.bt.tve.otg.widgets.ProgramDescPackshotView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.assetdetails.Screen;
import app.dai.ChannelOverlayAdapter;
import app.dai.ChannelOverlayListAdapter;
import app.player.overlay.PopupOverlay;
import stubs.nativeclient.Backend;

/**
 * A channel of the sport genre, as a channel tile launches it: the linear player plays it and its
 * overlay shows the programme on now; on a tablet the overlay's channel list switches channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurfaceView.class)
public class LinearPlaybackTest {

    private LoopbackStreams streams;

    @Before
    public void setUp() throws Exception {
        ChannelOverlayAdapter.ChannelOverlayViewHolder.cachedHeight = -1; // measured once per process, at one density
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
    public void channelPlaysInTheLinearPlayerWithTheProgrammeOnNow() throws Exception {
        String onNow = sport1OnNow();
        PlayerActivity player = playSport1();

        assertTrue(player.getPlayerFragment() instanceof LinearPlayerFragment);
        assertEquals("sport1", Backend.get().playingAsset);
        assertTrue(streams.requests.contains("/stream/sport1/media.m3u8"));

        PlayerSteps.tap(player.findViewById(R.id.videoview));
        assertEquals(onNow, ((TextView) player.findViewById(R.id.playback_title)).getText().toString());
        for (int text : new int[] {R.id.playback_title, R.id.show_timings}) {
            assertTrue(player.getResources().getResourceEntryName(text), ProgramStart.readable(player.findViewById(text)));
        }
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void tabletChannelListSwitchesChannel() throws Exception {
        PlayerActivity player = playSport1();
        LinearPlayerFragment fragment = (LinearPlayerFragment) player.getPlayerFragment();

        PlayerSteps.tap(player.findViewById(R.id.videoview));
        player.findViewById(R.id.carousel_btn).performClick();
        PlayerSteps.play(1000);
        RecyclerView list = PopupOverlay.instance.popup.list;
        ChannelOverlayListAdapter channels = (ChannelOverlayListAdapter) list.getAdapter();
        assertEquals("sport2", channels.channels.get(1).getId());
        // a row on screen keeps refreshing its programme
        ChannelOverlayListAdapter.ChannelOverlayListViewHolder row =
                (ChannelOverlayListAdapter.ChannelOverlayListViewHolder) list.findViewHolderForAdapterPosition(0);
        assertTrue(row.overlay.handler.hasCallbacks(row.overlay.refreshTask));
        Screen.row(list, 1).performClick(); // selects the row
        PlayerSteps.play(500);
        Screen.row(list, 1).performClick(); // plays it
        ProgramStart.settle();
        ProgramStart.await(() -> streams.requests.contains("/stream/sport2/media.m3u8")); // the start-stop and loader threads
        PlayerSteps.play(5000);

        assertEquals("sport2", Backend.get().playingAsset);
        assertTrue(streams.requests.contains("/stream/sport2/media.m3u8"));
        assertSame(fragment, player.getPlayerFragment());
    }

    /**
     * On a phone in landscape: a tap on the player, then a finger's swipe up brings the channel
     * carousel up; a touch on Sport Two's card plays Sport Two and its card says so. With the
     * carousel down the controls shown lie above its cards and a finger reaches each, and none
     * shown is one the live player's code gives no click (its layout held play/pause and
     * rewind/forward 10 s, which did nothing); with it up
     * the genre header sits on the cards and no control lies under them; the overlay's texts read
     * in both, and so do the cards' titles and times, each card's badge (the playing channel's
     * NOW PLAYING, an unentitled channel's lock) within the card's picture, its label whole.
     * Saves target/linear-carousel-down.png and target/linear-carousel-up.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void phoneCarouselCardPlaysItsChannel() throws Exception {
        PlayerActivity player = playSport1();
        PlayerSteps.touch(player.findViewById(R.id.videoview));
        PlayerSteps.png(player, "linear-carousel-down");
        View cards = player.findViewById(R.id.carousel_container);
        for (int control : new int[] {R.id.close_player_btn, R.id.record_btn, R.id.media_progress}) {
            View view = player.findViewById(control);
            assertTrue(name(view), PlayerSteps.reaches(view) && bounds(view).bottom <= bounds(cards).top);
        }
        assertReads(player, R.id.playback_title, R.id.show_timings);
        assertEquals(List.of(), deadControls(player.findViewById(R.id.media_controller), new ArrayList<>()));

        PlayerSteps.swipeUp(player.findViewById(R.id.videoview));
        PlayerSteps.png(player, "linear-carousel-up");
        View header = player.findViewById(R.id.overlay_bg2);
        assertTrue(bounds(header).contains(bounds(player.findViewById(R.id.current_genre))) && bounds(header).bottom == bounds(cards).top);
        for (int control : new int[] {R.id.close_player_btn, R.id.record_btn, R.id.media_progress}) {
            View view = player.findViewById(control);
            assertTrue(name(view), !view.isShown() || bounds(view).bottom <= bounds(cards).top);
        }
        assertReads(player, R.id.current_genre);

        RecyclerView list = player.findViewById(R.id.channel_select_carousel);
        boolean nowPlayingShown = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            ProgramDescPackshotView card = list.getChildAt(i).findViewById(R.id.packshot);
            String title = card.title.getText().toString();
            assertTrue(title, ProgramStart.readable(card.title) && ProgramStart.readable(card.strapline));
            CallToActionOverlayView badge = card.callToActionView;
            if (badge.getVisibility() == View.VISIBLE) {
                assertTrue(title + "'s badge", bounds(card.draweeView).contains(bounds(badge)));
            }
            if (badge.isShown() && badge.labelView.getVisibility() == View.VISIBLE) {
                String label = badge.labelView.getText().toString();
                assertTrue(title + "'s badge label", badge.labelView.getPaint().measureText(label.toUpperCase(Locale.UK)) <= badge.labelView.getWidth());
                nowPlayingShown |= card.nowPlaying && "Now playing".equals(label);
            }
        }
        assertTrue(nowPlayingShown);

        ChannelOverlayAdapter channels = (ChannelOverlayAdapter) list.getAdapter();
        int sport2 = 0;
        while (!"sport2".equals(channels.channels.get(sport2).getId())) {
            sport2++;
        }
        PlayerSteps.touch(list.getLayoutManager().findViewByPosition(sport2));
        ProgramStart.settle();
        ProgramStart.await(() -> streams.requests.contains("/stream/sport2/media.m3u8"));
        PlayerSteps.play(5000);

        assertEquals("sport2", Backend.get().playingAsset);
        assertTrue(streams.requests.contains("/stream/sport2/media.m3u8"));
        List<String> card = ProgramStart.texts(list.getLayoutManager().findViewByPosition(sport2));
        assertTrue(card.toString(), card.contains(player.getString(R.string.now_playing)));
    }

    /** The controls shown under a view that a finger's touch does nothing on (no click of the code's). */
    private static List<String> deadControls(View view, List<String> dead) {
        if (view instanceof BTIconView && view.isShown() && !view.hasOnClickListeners()) {
            dead.add(name(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                deadControls(((ViewGroup) view).getChildAt(i), dead);
            }
        }
        return dead;
    }

    /** Each of the given texts of the overlay is on the screen and reads over what lies beneath it. */
    private static void assertReads(PlayerActivity player, int... ids) {
        for (int id : ids) {
            TextView text = player.findViewById(id);
            assertTrue(name(text), ProgramStart.readable(text));
        }
    }

    private static String name(View view) {
        return view.getResources().getResourceEntryName(view.getId());
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A sport channel as a channel tile launches it, playing for 5 s. */
    private static PlayerActivity playSport1() throws InterruptedException {
        PlayerSteps.launchSportChannel();
        PlayerActivity player = PlayerSteps.openPlayer(PlayerSteps.started());
        ProgramStart.await(PlayerManager::isPlaying); // the start-stop and loader threads
        PlayerSteps.play(5000);
        return player;
    }

    /**
     * The seed's sport1 programme on now. It waits out the last two minutes of a slot, then brings
     * the app's clock (wall clock at start plus Robolectric's elapsed time) up to the wall clock:
     * the waits before it (settles, its own sleeps) left it behind, by minutes on a loaded machine,
     * and a slot that started within that lag is not yet airing by the app's clock, so the channel
     * gets its "No info available" filler.
     */
    private static String sport1OnNow() throws Exception {
        JSONArray day = Backend.get().epg.getJSONObject("schedules").getJSONArray("sport1");
        while (true) {
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone(Backend.get().epg.getString("timeZone")));
            now.setTimeInMillis(Backend.get().serverNow());
            int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            for (int i = day.length() - 1; i >= 0; i--) {
                JSONObject slot = day.getJSONObject(i);
                String[] hhmm = slot.getString("start").split(":");
                int start = Integer.parseInt(hhmm[0]) * 60 + Integer.parseInt(hhmm[1]);
                if (start <= minute) {
                    if (start + slot.getInt("minutes") - minute > 2) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - TVEApplication.getInstance().getElapsedTime()));
                        return slot.getString("title");
                    }
                    break;
                }
            }
            Thread.sleep(30_000);
        }
    }
}
