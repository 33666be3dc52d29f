package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Home: the tabs' carousels are built from the feeds the native stand-in serves, and a tile opens
 * its target through AssetLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class HomeTabsTest {

    /** The fragments of a type under a fragment manager, nested ones included. */
    public static <T extends Fragment> List<T> find(FragmentManager fm, Class<T> type, List<T> out) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                out.add(type.cast(f));
            }
            if (f.isAdded()) {
                find(f.getChildFragmentManager(), type, out);
            }
        }
        return out;
    }

    /** Clicks the nearest clickable ancestor of the visible TextView showing text, as a tap on it. */
    public static boolean click(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners() || v.isClickable()) {
                    return v.performClick();
                }
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (click(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A finger's tap at the middle of a view, through the window (it reaches what lies on top there), then settles. */
    public static void tap(View view) throws InterruptedException {
        app.assetdetails.Screen.press(view);
        FeedErrorTest.settleWithClock();
    }

    /** Pixels between the bottom of above and the top of below on the screen. */
    public static int gap(View above, View below) {
        int[] a = new int[2], b = new int[2];
        above.getLocationInWindow(a);
        below.getLocationInWindow(b);
        return b[1] - a[1] - above.getHeight();
    }

    @Test
    public void homeTabsShowTheFeedsAndATileOpensThePlayer() throws Exception {
        MainActivity main = ProgramStart.main();
        // the first rail starts right below the tabs; the toolbar shows no title arrow (the code sets none)
        View featured = app.guide.TvGuideTest.viewWithText(main.getWindow().getDecorView(), "Featured");
        int below = gap(main.findViewById(com.bt.btsport.R.id.main_tab_layout), featured);
        assertTrue("\"Featured\" " + below + " px below the tabs", below >= 0 && below < 16 * main.getResources().getDisplayMetrics().density);
        assertTrue(!main.findViewById(com.bt.btsport.R.id.toolbar_title_arrow).isShown());
        List<String> shown = ProgramStart.texts(main);
        // For you: /feeds/home/featured and /feeds/home/highlights, each cut to the row's maxColumns
        assertTrue(shown.toString(), shown.containsAll(List.of("Featured", "The Final Whistle", "Derby Days", "View all",
                "Latest highlights", "Cup Final 2024", "North London", "Merseyside")));
        assertTrue(shown.toString(), !shown.contains("Title Fight"));
        // a rail's header: its title, then a gap, then its "View all" (not read as "FeaturedView all")
        TextView rail = (TextView) app.guide.TvGuideTest.viewWithText(main.getWindow().getDecorView(), "Featured");
        View viewAll = ((View) rail.getParent()).findViewById(com.bt.btsport.R.id.text_viewall);
        float gap = viewAll.getLeft() - rail.getLeft() - rail.getTotalPaddingLeft() - rail.getLayout().getLineWidth(0);
        assertTrue("\"View all\" " + gap + " px after the rail's title", gap >= rail.getTextSize());
        // a tile shows its image with its title just below it
        View title = app.guide.TvGuideTest.viewWithText(main.getWindow().getDecorView(), "Derby Days");
        View image = app.assetdetails.Screen.ancestor(title, com.bt.tve.otg.widgets.PackshotView.class).findViewById(com.bt.btsport.R.id.drawee_view);
        int[] at = new int[2], imageAt = new int[2];
        title.getLocationInWindow(at);
        image.getLocationInWindow(imageAt);
        assertTrue("image " + image.getWidth() + " px wide", image.getWidth() >= 100);
        assertTrue("title " + (at[1] - imageAt[1] - image.getHeight()) + " px below the image", at[1] - imageAt[1] - image.getHeight() < 50);

        assertTrue(click(main.getWindow().getDecorView(), "Football"));
        ProgramStart.settle();
        shown = ProgramStart.texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("Football highlights", "Cup Final 2024", "Goal of the Month", "Best Goals")));

        // a free programme plays
        assertTrue(click(main.getWindow().getDecorView(), "Goal of the Month"));
        ProgramStart.settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aBoxSetTileOpensItsSeries() throws Exception {
        MainActivity main = ProgramStart.main();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        assertTrue(click(main.getWindow().getDecorView(), "Derby Days"));
        ProgramStart.settle();
        List<app.assetdetails.AssetDetailsFragment2> details = find(main.getSupportFragmentManager(), app.assetdetails.AssetDetailsFragment2.class, new ArrayList<>());
        assertEquals(1, details.size());
        List<String> shown = app.assetdetails.Screen.shown(details.get(0).getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Derby Days", "North London", "Merseyside")));
    }
}
