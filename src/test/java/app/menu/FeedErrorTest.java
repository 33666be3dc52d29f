package app.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.assetdetails.Screen;
import stubs.nativeclient.Backend;

/** A tab whose feeds all fail shows the full-page error view; its Try again reloads the tab. One failing feed among others shows the line above them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class FeedErrorTest {

    /** settle(), then the app's delayed checks (MenuAdapter waits a second before it reports the outcome). */
    static void settleWithClock() throws InterruptedException {
        ProgramStart.settle();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ProgramStart.settle();
    }

    @Test
    public void failedFeedsShowTheErrorViewWithRetry() throws Exception {
        MainActivity main = ProgramStart.main();
        Backend.get().networkUp = false;
        assertTrue(HomeTabsTest.click(main.getWindow().getDecorView(), "Football"));
        settleWithClock();
        List<String> shown = ProgramStart.texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("No connection", "Try again")));
        assertFalse(shown.toString(), shown.contains("Football highlights"));

        Backend.get().networkUp = true;
        assertTrue(HomeTabsTest.click(main.getWindow().getDecorView(), "Try again"));
        settleWithClock();
        shown = ProgramStart.texts(main);
        assertFalse(shown.toString(), shown.contains("No connection"));
        assertTrue(shown.toString(), shown.containsAll(List.of("Football highlights", "Goal of the Month", "Season preview")));
    }

    /** The offline error's icon is drawn at its size on a high-density screen, not that size again scaled as text. */
    @Test
    @Config(qualifiers = "w411dp-h2000dp-xxhdpi")
    public void theOfflineIconKeepsItsSizeOnADenseScreen() throws Exception {
        MainActivity main = ProgramStart.main();
        Backend.get().networkUp = false;
        assertTrue(HomeTabsTest.click(main.getWindow().getDecorView(), "Football"));
        settleWithClock();
        android.widget.TextView icon = Screen.ancestor(Screen.withText(main.getWindow().getDecorView(), "No connection"),
                com.bt.tve.otg.widgets.BTErrorView.class).findViewById(R.id.error_icon);
        int size = main.getResources().getDimensionPixelSize(R.dimen.offline_icon_size);
        org.junit.Assert.assertEquals(size, icon.getTextSize(), 1f);
    }

    /** Home's line "Some content could not be loaded." shows only when a feed fails: not to a new signed-out user, nor after signing in. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theErrorLineShowsOnlyWhenAFeedFails() throws Exception {
        MainActivity main = ProgramStart.main();
        settleWithClock();
        String line = main.getString(R.string.feeds_failed_error);
        Screen.png(main, "home-signed-out");
        List<String> shown = ProgramStart.texts(main);
        assertFalse(shown.toString(), shown.contains(line));
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        settleWithClock();
        shown = ProgramStart.texts(main);
        assertFalse(shown.toString(), shown.contains(line));

        // a feed that really fails: the line shows above the tab's other rails
        Backend.get().vod.getJSONObject("feeds").remove("/feeds/football/news");
        HomeTabsTest.tap(Screen.withText(main.getWindow().getDecorView(), "Football"));
        Screen.png(main, "home-football-feed-failed");
        shown = ProgramStart.texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of(line, "Football highlights")));
    }
}
