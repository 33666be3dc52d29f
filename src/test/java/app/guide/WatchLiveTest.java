package app.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.ProgramStart;
import com.bt.tve.otg.widgets.CallToActionOverlayView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.content.TVChannel;

/** Watch live (the Live tab): the region's channels from the stand-in with what is on now; a channel starts playback. */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveTest {

    /**
     * A phone (native graphics) signed out, where the free channels' cards show
     * WATCH LIVE: a finger on the Live tab; the channel list starts below the CHANNELS / ALL
     * CHANNELS bar and each badge's label lies whole within its pill, in portrait and turned to
     * landscape (a finger's drag brings the second row up); saves target/watch-live-{port,land,land-scrolled}.png.
     * Then, signed in, the list and a tapped channel as below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void liveListsTheChannelsAndATappedChannelPlays() throws Exception {
        // a user who has seen the search intro (it would take the drag below)
        app.build.PreferenceStore.getInstance().setBoolean("SEARCH_INTRO_SHOWN", true);
        ActivityController<MainActivity> controller = ProgramStart.open(MainActivity.class, ProgramStart.start(null));
        MainActivity main = controller.get();
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        app.assetdetails.Screen.touch(nav.findViewById(nav.getMenu().getItem(1).getItemId())); // Live
        WatchLiveFragment signedOut = TvGuideTest.find(main.getSupportFragmentManager(), WatchLiveFragment.class);
        assertLabelsWhole(main, signedOut, "watch-live-port");
        assertListBelowBar(signedOut);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        TvGuideTest.frame();
        app.assetdetails.Screen.png(main, "watch-live-land");
        assertListBelowBar(signedOut);
        drag(signedOut.recyclerView, 0.8f, 0.1f);
        assertLabelsWhole(main, signedOut, "watch-live-land-scrolled");
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        TvGuideTest.frame();

        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        TvGuideTest.tab(main, 1); // Live
        TvGuideTest.frame();
        WatchLiveFragment live = TvGuideTest.find(main.getSupportFragmentManager(), WatchLiveFragment.class);
        assertNotNull("Live did not open the watch-live list", live);

        ChannelAdapter adapter = (ChannelAdapter) live.recyclerView.getAdapter();
        List<String> channels = new ArrayList<>();
        TVChannel first = null;
        int firstPosition = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.items.get(i) instanceof TVChannel) {
                channels.add(((TVChannel) adapter.items.get(i)).getTitle());
                if (first == null) {
                    first = (TVChannel) adapter.items.get(i);
                    firstPosition = i;
                }
            }
        }
        // the London region's channels (not the North West's), in the stand-in's order
        assertEquals(List.of("Sport One", "Sport Two", "Sport Ultimate", "News 24", "Movies One", "Kids Time London"), channels);
        List<String> shown = ProgramStart.texts(live.getView());
        assertTrue(shown.toString(), shown.contains(first.getProgramOrDefault().getTitle()));

        RecyclerView.ViewHolder row = live.recyclerView.findViewHolderForAdapterPosition(firstPosition);
        ((ChannelAdapter.ChannelViewHolder) row).packshot.performClick();
        ProgramStart.settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the channel started nothing", next);
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("param_player_linear", false));
    }

    /** The first channel card's picture lies below the CHANNELS / ALL CHANNELS bar. */
    private static void assertListBelowBar(WatchLiveFragment live) {
        View first = live.recyclerView.getLayoutManager().findViewByPosition(1);
        Rect picture = bounds(((ChannelAdapter.ChannelViewHolder) live.recyclerView.getChildViewHolder(first)).packshot.draweeView);
        assertTrue("the first card's picture " + picture + " lies under the bar " + bounds(live.appBarLayout), picture.top >= bounds(live.appBarLayout).bottom);
    }

    /** Saves a PNG of the screen; each badge label on the screen (a WATCH LIVE among them) lies whole within its pill. */
    private static void assertLabelsWhole(MainActivity main, WatchLiveFragment live, String png) throws Exception {
        app.assetdetails.Screen.png(main, png);
        Rect screen = bounds(live.recyclerView);
        int watchLive = 0;
        for (int i = 0; i < live.recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder row = live.recyclerView.getChildViewHolder(live.recyclerView.getChildAt(i));
            CallToActionOverlayView badge = row instanceof ChannelAdapter.ChannelViewHolder ? ((ChannelAdapter.ChannelViewHolder) row).packshot.callToActionView : null;
            if (badge != null && badge.isShown() && badge.labelView.isShown() && screen.contains(bounds(badge))) {
                Layout text = badge.labelView.getLayout();
                Rect label = bounds(badge.labelView);
                int top = label.top + badge.labelView.getTotalPaddingTop();
                Rect lines = new Rect(label.left + (int) text.getLineLeft(0), top + text.getLineTop(0),
                        label.left + (int) Math.ceil(text.getLineRight(0)), top + text.getLineBottom(text.getLineCount() - 1));
                assertTrue(badge.label + " lies out of its badge: " + lines + " in " + bounds(badge) + ", " + text.getLineCount() + " lines",
                        text.getLineCount() == 1 && bounds(badge).contains(lines));
                watchLive += "Watch live".equals(badge.label) ? 1 : 0;
            }
        }
        assertTrue("no WATCH LIVE badge on the screen", watchLive > 0);
    }

    /** A finger's slow drag over a view, through the window, from one fraction of its height to another, held before it lifts. */
    private static void drag(View view, float from, float to) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y0 = at[1] + view.getHeight() * from, y1 = at[1] + view.getHeight() * to;
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 20, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, y1, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 2050, MotionEvent.ACTION_UP, x, y1, 0));
        TvGuideTest.frame();
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
