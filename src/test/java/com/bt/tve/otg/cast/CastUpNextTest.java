/*
 * Casts an episode chosen through search and its brand page, then plays the cast on until the
 * up-next overlay appears, and checks that choosing the overlay casts the following episode. The
 * session is joined before the episode is tapped, because the tap is what sends the cast request.
 * What was cast is read back from Backend.get().castingAsset and from CastReceiver.media().
 */
package com.bt.tve.otg.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.assetdetails.AssetDetailsFragment;
import app.menu.SearchFragment;
import app.menu.SearchFragmentTest;
import app.assetdetails.Screen;
import app.navigation2.NavigationManager;
import stubs.cast.CastReceiver;
import stubs.nativeclient.Backend;

/**
 * Casting an episode from its brand's page: near its end the device offers the next episode (the
 * receiver's up-next message), the app shows the up-next overlay, and choosing it casts that episode.
 */
@RunWith(RobolectricTestRunner.class)
public class CastUpNextTest {

    @Test
    public void upNextOffersTheNextEpisodeAndCastsIt() throws Exception {
        // Switches the receiver on and marks the cast intro overlay as already seen, so
        // chooseDevice can find the device and no intro overlay covers the screen.
        CastSessionTest.deviceOnNetwork();
        ProgramStart.onWifi();
        MainActivity main = ProgramStart.main();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        CastSessionTest.chooseDevice(main);

        SearchFragment search = SearchFragmentTest.openSearch();
        search.performSearch("training");
        ProgramStart.settle();
        Screen.tap(search.getView(), "Training Ground");
        View brand = NavigationManager.findFragment(AssetDetailsFragment.FRAGMENT_TAG).getView();
        Screen.shown(brand);
        ProgramStart.settle();
        Screen.shown(brand);
        View episode = Screen.withText(brand, "Training Ground E1");
        // Climbs from the title text to the row that is a direct child of the RecyclerView,
        // because the packshot container is looked up inside that row. The loop relies on the text
        // sitting inside a RecyclerView.
        while (!(episode.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            episode = (View) episode.getParent();
        }
        episode.findViewById(R.id.packshot_container).performClick();
        ProgramStart.settle();
        // The cast request runs on Dispatchers.IO, so the test polls instead of asserting right
        // after settle.
        ProgramStart.await(() -> CastReceiver.media() != null); // the cast request runs on Dispatchers.IO
        assertEquals("play-prog-training-ep1", Backend.get().castingAsset);

        // the episode plays on towards its end, where the device offers the next one
        ShadowLooper.idleMainLooper(1450, TimeUnit.SECONDS);
        ProgramStart.settle();
        // After the clock advance, the next activity the app started must be the up-next overlay;
        // it is then opened from that same intent.
        Intent overlay = ProgramStart.next();
        assertEquals(CastUpNextOverlayActivity.class.getName(), overlay.getComponent().getClassName());
        CastUpNextOverlayActivity upNext = ProgramStart.open(CastUpNextOverlayActivity.class, overlay).get();
        assertTrue(ProgramStart.texts(upNext).toString(), ProgramStart.texts(upNext).contains("Training Ground Season 1 Ep. 2 - Match Week"));

        upNext.findViewById(R.id.upnext_parent).performClick();
        ProgramStart.settle();
        // The second cast also goes through IO, so the test polls until the receiver's content id
        // names episode 2 before the backend is checked.
        ProgramStart.await(() -> CastReceiver.media().getContentId().endsWith("/prog-training-ep2/master.m3u8"));
        assertEquals("play-prog-training-ep2", Backend.get().castingAsset);
        assertTrue(CastReceiver.media().getContentId().endsWith("/prog-training-ep2/master.m3u8"));
    }
}
