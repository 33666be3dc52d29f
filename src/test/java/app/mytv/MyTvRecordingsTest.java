package app.mytv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.assetdetails.Screen;
import app.build.PreferenceStore;
import app.menu.HomeTabsTest;
import app.search.ui.SportSearchFragmentTest;
import stubs.nativeclient.Backend;

/** My TV: the Recordings tile opens the recordings tabs, listed from the stand-in's remote PVR. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class MyTvRecordingsTest {

    /**
     * The subscriber signs in (the session the login screen starts) with the YouView box STB-0001
     * paired earlier (the pairing state PairTask stores and the box the stand-in keeps).
     */
    static MainActivity signedInWithPairedBox() throws Exception {
        MainActivity main = ProgramStart.main();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        PreferenceStore.getInstance().setString("YV_STBID", "STB-0001");
        PreferenceStore.getInstance().setString("YV_PAIR_STATE", "YV_PAIR_STATE_CLOUD");
        Backend.get().pairedBox = Backend.find(Backend.get().youview.optJSONArray("boxes"), "stb_id", "STB-0001");
        return main;
    }

    /**
     * Native graphics: the bottom bar's tabs show their icons and a finger on My TV
     * opens it; a recorded tile's "Recorded" reads whole beside its icon (saves
     * target/mytv-{start,recordings}.png).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recordingsAndHistoryTabsListTheBoxRecordings() throws Exception {
        MainActivity main = signedInWithPairedBox();
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        View myTv = null;
        for (int i = 0; i < nav.getMenu().size(); i++) {
            View tab = nav.findViewById(nav.getMenu().getItem(i).getItemId());
            ImageView icon = Screen.all(tab, ImageView.class).get(0);
            assertTrue(nav.getMenu().getItem(i).getTitle() + "'s icon does not show", SportSearchFragmentTest.marks(icon, "mytv-start") > 0);
            myTv = "My TV".contentEquals(nav.getMenu().getItem(i).getTitle()) ? tab : myTv;
        }
        app.assetdetails.Screen.touch(myTv);
        // the tile's title can be read on the tile
        assertTrue(ProgramStart.readable((android.widget.TextView) app.guide.TvGuideTest.viewWithText(main.getWindow().getDecorView(), "Recordings")));
        assertTrue(ProgramStart.texts(main).toString(), HomeTabsTest.click(main.getWindow().getDecorView(), "Recordings"));
        ProgramStart.settle();
        List<String> shown = ProgramStart.texts(main);
        // Recorded: REC-0001/REC-0002 of youview.json, grouped by series
        assertTrue(shown.toString(), shown.containsAll(List.of("Recorded", "Scheduled", "History", "Sport Tonight", "Evening News")));
        TextView recorded = null;
        for (TextView text : Screen.all(main.getWindow().getDecorView(), TextView.class)) {
            recorded = text.getId() == R.id.recorded_status_text && "Recorded".contentEquals(text.getText()) ? text : recorded;
        }
        View tick = ((View) recorded.getParent()).findViewById(R.id.recorded_status_icon);
        SportSearchFragmentTest.marks(recorded, "mytv-recordings");
        assertTrue("the tick draws over \"Recorded\"", tick.getRight() <= recorded.getLeft() && ProgramStart.readable(recorded));
        // the toolbar's Edit action and the search icon lie side by side
        View edit = main.findViewById(R.id.edit_downloads), search = main.findViewById(R.id.sport_search_icon);
        int[] e = new int[2], s = new int[2];
        edit.getLocationInWindow(e);
        search.getLocationInWindow(s);
        assertTrue("Edit " + e[0] + "+" + edit.getWidth() + " under search at " + s[0], edit.isShown() && search.isShown() && e[0] + edit.getWidth() <= s[0]);

        assertTrue(HomeTabsTest.click(main.getWindow().getDecorView(), "History"));
        ProgramStart.settle();
        shown = ProgramStart.texts(main);
        // no recording requests made in this run yet
        assertTrue(shown.toString(), shown.contains("No recording history"));
        assertFalse(shown.toString(), shown.contains("Evening News"));
        // after Recorded, History shows its list again
        assertTrue(HomeTabsTest.click(main.getWindow().getDecorView(), "Recorded"));
        ProgramStart.settle();
        assertTrue(HomeTabsTest.click(main.getWindow().getDecorView(), "History"));
        ProgramStart.settle();
        shown = ProgramStart.texts(main);
        assertTrue(shown.toString(), shown.contains("No recording history") && !shown.contains("Evening News"));
    }

    /**
     * Native graphics, by finger: with no box paired, Recordings shows the whole "No box
     * paired" block below the tabs, and a finger on "Pair now" starts pairing (saves
     * target/mytv-unpaired.png).
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withNoBoxPairedPairNowShowsBelowTheTabs() throws Exception {
        MainActivity main = ProgramStart.main();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        Screen.finger(Screen.withText(main.getWindow().getDecorView(), "My TV"));
        Screen.finger(Screen.withText(main.getWindow().getDecorView(), "Recordings"));
        ProgramStart.settle();
        View block = main.findViewById(R.id.repair_container), pair = Screen.withText(block, "Pair now");
        Screen.png(main, "mytv-unpaired");
        assertTrue("the block starts " + HomeTabsTest.gap(main.findViewById(R.id.main_tab_layout), block) + " px below the tabs",
                HomeTabsTest.gap(main.findViewById(R.id.main_tab_layout), block) >= 0);
        for (TextView text : Screen.all(block, TextView.class)) {
            assertTrue(text.getText().toString(), ProgramStart.readable(text));
        }
        Screen.finger(pair);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().equals(pairing.PairingActivity.class.getName()));
    }
}
