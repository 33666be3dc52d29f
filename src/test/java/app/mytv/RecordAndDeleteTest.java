package app.mytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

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

/** Recording changes what My TV lists: a programme recorded on the paired box, a recording and a series deleted, a series' episodes listed; a recording's overlay. */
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
        // the record button shows
        assertTrue("the record button does not show", SportSearchFragmentTest.marks(record, "search-overlay-airings") > 0);
        record.performClick();
        ProgramStart.await(() -> Backend.get().recordings.toString().contains("Live: Evening Football")); // the box records off the main thread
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

    /** A finger on a tile (what RecordedAssetPackshotView's click lies under), as a user taps it. */
    private static void tile(View root, String title) throws InterruptedException {
        Screen.finger(Screen.ancestor(Screen.withText(root, title), PackshotView.class));
    }

    /**
     * Native graphics, by finger: Edit, then Delete with nothing selected (no question
     * asked), then two tiles ticked and the delete header over the toolbar reading "2 selected",
     * Delete, Yes (saves target/mytv-delete.png).
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deletingARecordingRemovesItFromTheList() throws Exception {
        MainActivity main = MyTvRecordingsTest.signedInWithPairedBox();
        View root = main.getWindow().getDecorView();
        assertTrue(HomeTabsTest.click(root, "My TV"));
        ProgramStart.settle();
        assertTrue(myTvRecordings(main, "Recordings").contains("Evening News"));

        Screen.finger(main.findViewById(R.id.edit_downloads));
        TextView count = main.findViewById(R.id.txt_selected_count), close = main.findViewById(R.id.btn_delete_view_close);
        TextView delete = main.findViewById(R.id.btn_delete_view_delete);
        Screen.finger(delete);
        assertTrue(ShadowDialog.getLatestDialog() == null && "0 selected".contentEquals(count.getText()) && count.isShown());
        for (String title : List.of("Evening News", "Sport Tonight")) {
            tile(root, title);
            assertTrue(title, ((CheckBox) Screen.ancestor(Screen.withText(root, title), PackshotView.class).findViewById(R.id.download_selection_check)).isChecked());
        }
        // the ticks animate in once drawn (off a device's render thread, from a software draw)
        Screen.png(main, "mytv-delete");
        Screen.wait(1000);
        Screen.png(main, "mytv-delete");
        for (TextView text : List.of(close, count, delete)) {
            assertTrue(text.getText().toString(), ProgramStart.readable(text));
        }
        // the delete header spans the bar, over the bar's own menu
        assertTrue("2 selected".contentEquals(count.getText()) && ((View) count.getParent()).getWidth() == root.getWidth());
        Screen.finger(delete);
        Screen.finger(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ProgramStart.settle();

        assertFalse(Screen.shown(root).contains("Evening News"));
        assertFalse(count.isShown());
        assertFalse(Backend.get().recordings.toString().contains("Evening News"));
        // the series' recorded episode goes, its scheduled one stays on the box
        assertFalse(Backend.get().recordings.toString().contains("REC-0001"));
        assertTrue(Backend.get().recordings.toString().contains("REC-0003"));

        // the emptied Recorded, then History, read their message below the tabs, with no
        // check box (saves target/mytv-empty-{recorded,history}.png)
        for (String tab : List.of("Recorded", "History")) {
            if (tab.equals("History")) {
                Screen.finger(Screen.withText(main.findViewById(R.id.main_tab_layout), tab));
                ProgramStart.settle();
            }
            View empty = null;
            for (com.bt.tve.otg.widgets.BTErrorView error : Screen.all(root, com.bt.tve.otg.widgets.BTErrorView.class)) {
                empty = error.isShown() ? error : empty;
            }
            Screen.png(main, "mytv-empty-" + tab.toLowerCase());
            assertTrue(tab + ": " + Screen.shown(root), Screen.shown(root).contains(tab.equals("History") ? "No recording history" : "No recordings")
                    && empty != null && HomeTabsTest.gap(main.findViewById(R.id.main_tab_layout), empty) >= 0);
            for (TextView text : Screen.all(empty, TextView.class)) {
                assertTrue(tab + ": " + text.getText(), text instanceof CheckBox ? !text.isShown() : !text.isShown() || ProgramStart.readable(text));
            }
        }
    }

    @Test
    public void deletingABookingFromTheScheduledTabCancelsItOnTheBox() throws Exception {
        MainActivity main = MyTvRecordingsTest.signedInWithPairedBox();
        View root = main.getWindow().getDecorView();
        assertTrue(HomeTabsTest.click(root, "My TV"));
        ProgramStart.settle();
        assertTrue(myTvRecordings(main, "Recordings").contains("Sport Tonight"));
        // back from the series' episode list: Recorded lists the box's recordings again
        tile(root, "Sport Tonight");
        ProgramStart.settle();
        main.onBackPressed();
        ProgramStart.settle();
        assertTrue(Screen.shown(root).toString(), Screen.shown(root).containsAll(List.of("Sport Tonight", "Evening News")));

        // Scheduled lists the one booking not started (REC-0003, tomorrow's Sport Tonight); Edit, tick it, delete, confirm
        List<String> scheduled = myTvRecordings(main, "Scheduled");
        assertTrue(scheduled.toString(), scheduled.contains("Sport Tonight") && !scheduled.contains("Evening News"));
        Screen.finger(main.findViewById(R.id.edit_downloads));
        tile(root, "Sport Tonight");
        Screen.finger(main.findViewById(R.id.btn_delete_view_delete));
        Screen.finger(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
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
        tile(main.getWindow().getDecorView(), "Sport Tonight");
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

    /**
     * Native graphics, by finger: a finger on a recording, then on a scheduled booking,
     * opens its overlay, whose date, title, duration, status and close icon read on its ground; a
     * finger on the close icon shuts it (saves target/mytv-overlay-{recorded,scheduled}.png).
     * The recording's line under its status says it is on the box; the booking's
     * overlay has no blank line there.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFingerOnARecordingOpensAReadableOverlay() throws Exception {
        MainActivity main = MyTvRecordingsTest.signedInWithPairedBox();
        View root = main.getWindow().getDecorView();
        Screen.finger(Screen.withText(root, "My TV"));
        Screen.finger(Screen.withText(root, "Recordings"));
        ProgramStart.settle();
        for (String[] tab : new String[][] {{"Recorded", "Evening News"}, {"Scheduled", "Sport Tonight"}}) {
            if (tab[0].equals("Scheduled")) {
                Screen.finger(Screen.withText(main.findViewById(R.id.main_tab_layout), tab[0]));
                ProgramStart.settle();
            }
            Screen.shown(root);
            Screen.finger(Screen.ancestor(Screen.withText(root, tab[1]), PackshotView.class));
            ProgramStart.settle();
            galvemex.RecordingOverlayFragment overlay = Screen.fragment(main, galvemex.RecordingOverlayFragment.class);
            assertTrue(tab[0], SportSearchFragmentTest.marks(overlay.closeButton, "mytv-overlay-" + tab[0].toLowerCase()) > 0);
            List<TextView> texts = new ArrayList<>(List.of(overlay.displayTime, overlay.recordingsTitle, overlay.duration, overlay.recordStatusText));
            if (tab[0].equals("Recorded")) {
                texts.add(overlay.epgCtaInfo);
                assertEquals("This recording is on your set-top box", overlay.epgCtaInfo.getText().toString());
            } else {
                assertTrue(overlay.epgBottomInfo.getHeight() + " px", !overlay.epgBottomInfo.isShown() && overlay.epgBottomInfo.getHeight() == 0);
            }
            for (TextView text : texts) {
                assertTrue(text.getText() + ": " + text.getHeight() + " px", text.getHeight() > 0 && ProgramStart.readable(text));
            }
            Screen.finger(overlay.closeButton);
            ProgramStart.settle();
            assertFalse(tab[0], overlay.isAdded());
        }
    }
}
