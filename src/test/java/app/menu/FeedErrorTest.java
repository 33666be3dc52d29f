package app.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.nativeclient.Backend;

/** A tab whose feeds all fail shows the full-page error view; its Try again reloads the tab. */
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
}
