package app.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;
import com.bt.tve.otg.widgets.PackshotView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.assetdetails.Screen;
import app.menu.HomeTabsTest;
import app.menu.SearchFragment;
import app.menu.SearchFragmentTest;
import app.search.ui.SportSearchFragmentTest;
import galvemex.SearchOverlayFragment;
import pairing.PairingActivity;
import pairing.PairingTest;
import stubs.nativeclient.Backend;

/** Recording changes what My TV lists: a programme recorded on the paired box, a recording and a series deleted, a series' episodes listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class RecordAndDeleteTest {

    /** The user pairs the first box found (My TV's re-pair action), then comes back to MainActivity. */
    private static void pairFirstBox(ActivityController<MainActivity> main) throws Exception {
        main.pause();
        PairingActivity page = PairingTest.openPairing();
        ((ViewGroup) page.findViewById(R.id.stb_container)).getChildAt(0).performClick();
        ProgramStart.settle();
        PairingTest.connectAndPair(page);
        page.findViewById(R.id.btn_done).performClick();
        main.resume();
        ProgramStart.settle();
    }

    private static List<String> myTvRecordings(MainActivity main, String tab) throws Exception {
        View root = main.getWindow().getDecorView();
        assertTrue(ProgramStart.texts(root).toString(), HomeTabsTest.click(root, tab));
        ProgramStart.settle();
        return Screen.shown(root);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recordingAnAiringPutsItOnThePairedBoxAndInMyTv() throws Exception {
        ActivityController<MainActivity> controller = ProgramStart.open(MainActivity.class, ProgramStart.start(null));
        MainActivity main = controller.get();
        ProgramStart.onWifi();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        pairFirstBox(controller);

        SearchFragment search = SearchFragmentTest.openSearch();
        search.performSearch("football");
        ProgramStart.settle();
        SearchFragmentTest.tab(search, 1);
        RecyclerView results = Screen.laidOut(search.getView().findViewById(R.id.search_recycler_view));
        Screen.ancestor(Screen.withText(results, "Live: Evening Football"), PackshotView.class).performClick();
        ProgramStart.settle();
        RecyclerView airings = Screen.laidOut(Screen.fragment(main, SearchOverlayFragment.class).rootView
                .findViewById(R.id.epg_overlay_list));
        View record = null;
        for (int i = 0; record == null && i < airings.getAdapter().getItemCount(); i++) {
            View button = Screen.row(airings, i).findViewById(R.id.record_btn);
            record = button != null && button.getVisibility() == View.VISIBLE ? button : null;
        }
        assertNotNull("no airing offers recording", record);
        // the record button shows (#63 item 3)
        assertTrue("the record button does not show", SportSearchFragmentTest.marks(record, "search-overlay-airings") > 0);
        record.performClick();
        ProgramStart.settle();

        // the paired box (STB-0001, the subscriber's) holds the new recording
        JSONArray recordings = Backend.get().recordings;
        JSONObject added = recordings.getJSONObject(recordings.length() - 1);
        assertEquals("Live: Evening Football", added.getString("title"));
        assertEquals(Backend.get().pairedBox.getString("account"), added.getString("account"));

        HomeTabsTest.click(main.getWindow().getDecorView(), "My TV");
        ProgramStart.settle();
        List<String> listed = new ArrayList<>(myTvRecordings(main, "Recordings"));
        listed.addAll(myTvRecordings(main, "Scheduled"));
        assertTrue(listed.toString(), listed.contains("Live: Evening Football"));
        assertTrue(myTvRecordings(main, "History").contains("Live: Evening Football"));
    }

    @Test
    public void deletingARecordingRemovesItFromTheList() throws Exception {
        MainActivity main = MyTvRecordingsTest.signedInWithPairedBox();
        assertTrue(HomeTabsTest.click(main.getWindow().getDecorView(), "My TV"));
        ProgramStart.settle();
        assertTrue(myTvRecordings(main, "Recordings").contains("Evening News"));

        // Edit, tick Evening News and the series Sport Tonight, delete, confirm
        assertTrue(main.getToolbar().getMenu().findItem(R.id.edit_downloads).isVisible());
        main.getToolbar().getMenu().performIdentifierAction(R.id.edit_downloads, 0);
        ProgramStart.settle();
        for (String title : List.of("Evening News", "Sport Tonight")) {
            View tile = Screen.ancestor(Screen.withText(main.getWindow().getDecorView(), title), PackshotView.class);
            tile.findViewById(R.id.download_selection_overlay).performClick();
        }
        main.findViewById(R.id.btn_delete_view_delete).performClick();
        ProgramStart.settle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramStart.settle();

        assertFalse(Screen.shown(main.getWindow().getDecorView()).contains("Evening News"));
        assertFalse(Backend.get().recordings.toString().contains("Evening News"));
        // the series' recorded episode goes, its scheduled one stays on the box
        assertFalse(Backend.get().recordings.toString().contains("REC-0001"));
        assertTrue(Backend.get().recordings.toString().contains("REC-0003"));
    }

    @Test
    public void deletingABookingFromTheScheduledTabCancelsItOnTheBox() throws Exception {
        MainActivity main = MyTvRecordingsTest.signedInWithPairedBox();
        View root = main.getWindow().getDecorView();
        assertTrue(HomeTabsTest.click(root, "My TV"));
        ProgramStart.settle();
        assertTrue(myTvRecordings(main, "Recordings").contains("Sport Tonight"));
        // back from the series' episode list: Recorded lists the box's recordings again
        Screen.ancestor(Screen.withText(root, "Sport Tonight"), PackshotView.class)
                .findViewById(R.id.download_selection_overlay).performClick();
        ProgramStart.settle();
        main.onBackPressed();
        ProgramStart.settle();
        assertTrue(Screen.shown(root).toString(), Screen.shown(root).containsAll(List.of("Sport Tonight", "Evening News")));

        // Scheduled lists the one booking not started (REC-0003, tomorrow's Sport Tonight); Edit, tick it, delete, confirm
        List<String> scheduled = myTvRecordings(main, "Scheduled");
        assertTrue(scheduled.toString(), scheduled.contains("Sport Tonight") && !scheduled.contains("Evening News"));
        main.getToolbar().getMenu().performIdentifierAction(R.id.edit_downloads, 0);
        ProgramStart.settle();
        Screen.ancestor(Screen.withText(root, "Sport Tonight"), PackshotView.class)
                .findViewById(R.id.download_selection_overlay).performClick();
        main.findViewById(R.id.btn_delete_view_delete).performClick();
        ProgramStart.settle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramStart.settle();

        assertFalse(Screen.shown(root).contains("Sport Tonight"));
        assertFalse(Backend.get().recordings.toString().contains("REC-0003"));
        assertTrue(Backend.get().recordings.toString().contains("REC-0001"));
    }

    @Test
    public void aRecordedSeriesListsItsEpisodes() throws Exception {
        MainActivity main = MyTvRecordingsTest.signedInWithPairedBox();
        assertTrue(HomeTabsTest.click(main.getWindow().getDecorView(), "My TV"));
        ProgramStart.settle();
        assertTrue(myTvRecordings(main, "Recordings").contains("Sport Tonight"));

        // Sport Tonight stands for its two recordings (REC-0001 recorded, REC-0003 scheduled); a tap lists them
        Screen.ancestor(Screen.withText(main.getWindow().getDecorView(), "Sport Tonight"), PackshotView.class)
                .findViewById(R.id.download_selection_overlay).performClick();
        ProgramStart.settle();
        RecordingsFragment episodes = null;
        for (RecordingsFragment f : HomeTabsTest.find(main.getSupportFragmentManager(), RecordingsFragment.class, new ArrayList<>())) {
            episodes = f.episodeMode ? f : episodes;
        }
        assertNotNull(episodes);
        List<String> shown = Screen.shown(episodes.getView());
        assertEquals(shown.toString(), 2, shown.stream().filter("Sport Tonight"::equals).count());
        // back in edit mode only leaves edit mode
        main.getToolbar().getMenu().performIdentifierAction(R.id.edit_downloads, 0);
        ProgramStart.settle();
        assertTrue(episodes.getAdapter().isEditMode());
        main.onBackPressed();
        ProgramStart.settle();
        assertTrue(episodes.isAdded() && !episodes.getAdapter().isEditMode());
    }
}
