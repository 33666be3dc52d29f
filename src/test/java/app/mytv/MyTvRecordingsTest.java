package app.mytv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.build.PreferenceStore;
import app.menu.HomeTabsTest;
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

    @Test
    public void recordingsAndHistoryTabsListTheBoxRecordings() throws Exception {
        MainActivity main = signedInWithPairedBox();
        assertTrue(HomeTabsTest.click(main.getWindow().getDecorView(), "My TV"));
        ProgramStart.settle();
        // the tile's title can be read on the tile
        assertTrue(ProgramStart.readable((android.widget.TextView) app.guide.TvGuideTest.viewWithText(main.getWindow().getDecorView(), "Recordings")));
        assertTrue(ProgramStart.texts(main).toString(), HomeTabsTest.click(main.getWindow().getDecorView(), "Recordings"));
        ProgramStart.settle();
        List<String> shown = ProgramStart.texts(main);
        // Recorded: REC-0001/REC-0002 of youview.json, grouped by series
        assertTrue(shown.toString(), shown.containsAll(List.of("Recorded", "Scheduled", "History", "Sport Tonight", "Evening News")));

        assertTrue(HomeTabsTest.click(main.getWindow().getDecorView(), "History"));
        ProgramStart.settle();
        shown = ProgramStart.texts(main);
        // no recording requests made in this run yet
        assertTrue(shown.toString(), shown.contains("Recording history unavailable"));
        assertFalse(shown.toString(), shown.contains("Evening News"));
    }
}
