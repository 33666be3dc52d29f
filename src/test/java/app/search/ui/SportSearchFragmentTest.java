package app.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import app.assetdetails.Screen;
import app.guide.TvGuideTest;
import app.navigation2.NavigationManager;
import stubs.nativeclient.Backend;

/** Sport search from the toolbar's search icon: results of the stand-in's bts_search_start, more results as the list ends, history kept, removed and cleared. */
@RunWith(RobolectricTestRunner.class)
public class SportSearchFragmentTest {

    /**
     * A phone (native graphics): the toolbar's search icon shows and a finger on it
     * opens search; a term finds results, the close image shows, a finger on a result opens it
     * (saves target/sport-search-{start,results}.png).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void searchBySportKeepsTheQueryInHistoryUntilCleared() throws Exception {
        MainActivity main = ProgramStart.main();
        View icon = main.findViewById(R.id.sport_search_icon);
        assertTrue("the search icon does not show", marks(icon, "sport-search-start") > 0);
        Screen.touch(icon);
        View screen = NavigationManager.findFragment(SportSearchFragment.className).getView();
        SearchView box = screen.findViewById(R.id.search_box);

        box.setQuery("football", false);
        Screen.wait(400);
        TvGuideTest.frame();
        RecyclerView results = screen.findViewById(R.id.search_result_recyclerview);
        List<String> shown = ProgramStart.texts(results);
        assertTrue(shown.toString(), shown.containsAll(List.of("Cup Final 2024", "Goal of the Month")));
        assertTrue(shown.toString(), !shown.contains("Rugby Semi-finals"));
        assertTrue("the close image does not show", marks(box.findViewById(R.id.search_close_btn), "sport-search-results") > 0);

        // choosing a result opens it and keeps the query in history
        Screen.touch(Screen.withText(results, "Goal of the Month"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(opened), opened != null && opened.getComponent().getClassName().endsWith("PlayerActivity"));
        assertEquals(List.of("football"), Backend.get().searchHistory);

        screen = NavigationManager.findFragment(SportSearchFragment.className).getView();
        box = screen.findViewById(R.id.search_box);
        box.setQuery("", false);
        Screen.wait(400);
        View history = screen.findViewById(R.id.history_container);
        assertEquals(View.VISIBLE, history.getVisibility());
        Screen.laidOut(screen.findViewById(R.id.history_recyclerview));
        assertTrue(ProgramStart.texts(history).toString(), ProgramStart.texts(history).contains("football"));

        screen.findViewById(R.id.search_history_clear).performClick();
        ProgramStart.settle();
        assertTrue(Backend.get().searchHistory.isEmpty());
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void theEndOfTheListBringsMoreResultsAndAHistoryEntryIsRemovedByALongPress() throws Exception {
        MainActivity main = ProgramStart.main();
        main.findViewById(R.id.sport_search_icon).performClick();
        ProgramStart.settle();
        View screen = NavigationManager.findFragment(SportSearchFragment.className).getView();
        SearchView box = screen.findViewById(R.id.search_box);
        box.setQuery("day", false);
        Screen.wait(400);
        RecyclerView results = screen.findViewById(R.id.search_result_recyclerview);
        // 13 matches: the first page holds 10; scrolling to its end asks the stand-in for the next one
        List<String> shown = ProgramStart.texts(Screen.laidOut(results));
        assertTrue(shown.toString(), !shown.contains("Match Week"));
        results.scrollBy(0, 4000);
        ProgramStart.await(() -> Backend.get().searchPage != 0); // the next page is asked for off the main thread
        ProgramStart.settle();
        assertEquals(1, Backend.get().searchPage);
        Screen.laidOut(results).scrollBy(0, 4000);
        shown = ProgramStart.texts(results);
        assertTrue(shown.toString(), shown.contains("Match Week"));

        Screen.withText(results, "Match Week").performClick();
        ProgramStart.settle();
        screen = NavigationManager.findFragment(SportSearchFragment.className).getView();
        ((SearchView) screen.findViewById(R.id.search_box)).setQuery("", false);
        Screen.wait(400);
        Screen.row(screen.findViewById(R.id.history_recyclerview), 0).findViewById(R.id.history_item_container).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remove_btn).performClick();
        ProgramStart.settle();
        assertTrue(Backend.get().searchHistory.toString(), Backend.get().searchHistory.isEmpty());
    }

    /**
     * Saves a PNG of the view's window as target/NAME.png and counts the pixels of the view's place
     * that stand out from what lies beneath it (the window drawn without the view) with a contrast
     * ratio of at least 3 (none when it is not shown).
     */
    public static int marks(View view, String name) throws Exception {
        TvGuideTest.frame();
        Bitmap with = draw(view.getRootView(), name);
        if (!view.isShown()) {
            return 0;
        }
        view.setVisibility(View.INVISIBLE);
        Bitmap without = draw(view.getRootView(), null);
        view.setVisibility(View.VISIBLE);
        int[] at = new int[2], root = new int[2];
        view.getLocationInWindow(at);
        view.getRootView().getLocationInWindow(root);
        at[0] -= root[0];
        at[1] -= root[1];
        int marks = 0;
        for (int y = Math.max(at[1], 0); y < Math.min(at[1] + view.getHeight(), with.getHeight()); y++) {
            for (int x = Math.max(at[0], 0); x < Math.min(at[0] + view.getWidth(), with.getWidth()); x++) {
                double l = Color.luminance(with.getPixel(x, y)), under = Color.luminance(without.getPixel(x, y));
                marks += (Math.max(l, under) + 0.05) / (Math.min(l, under) + 0.05) >= 3 ? 1 : 0;
            }
        }
        return marks;
    }

    private static Bitmap draw(View window, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        window.draw(new Canvas(bitmap));
        if (name != null) {
            try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return bitmap;
    }
}
