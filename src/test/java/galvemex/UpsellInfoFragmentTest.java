/*
 * Checks what choosing subscribed content from sport search does for two accounts.
 * chooseFromSearch opens the search only when it is not already shown, types the query and taps
 * the result with the given title. In the first test a not-subscribed account gets the upsell,
 * adds the asset to favourites and removes it again, and then dismisses the offer. The same
 * content, chosen again after signing in as a subscriber, starts the player instead. The second
 * test reports a failed packshot load straight to the fragment and checks that the offer stays up
 * without its favourite row.
 */
package galvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.assetdetails.Screen;
import app.navigation2.NavigationManager;
import app.search.ui.SportSearchFragment;
import stubs.nativeclient.Backend;

/** Subscribed content chosen from search: a not-subscribed account gets the upsell (and can keep it as a favourite), a subscribed one playback. */
@RunWith(RobolectricTestRunner.class)
public class UpsellInfoFragmentTest {

    static void chooseFromSearch(MainActivity main, String query, String title) throws InterruptedException {
        // The search is opened only when it is not already on screen, so calls made one after
        // another reuse the open search and do not tap its icon again.
        if (NavigationManager.findFragment(SportSearchFragment.className) == null) {
            main.findViewById(R.id.sport_search_icon).performClick();
            ProgramStart.settle();
        }
        // Looked up again, because the first lookup may have returned null before the icon was
        // tapped.
        View search = NavigationManager.findFragment(SportSearchFragment.className).getView();
        ((SearchView) search.findViewById(R.id.search_box)).setQuery(query, false);
        // setQuery with submit false only changes the text, and the fixed wait gives the results
        // for that text time to appear before the tap.
        Screen.wait(400);
        // A null title only types the query. The second test uses this with an empty query to
        // reset the box.
        if (title == null) {
            return;
        }
        Screen.tap(search.findViewById(R.id.search_result_recyclerview), title);
    }

    @Test
    public void notSubscribedSeesTheOfferSubscribedPlays() throws Exception {
        MainActivity main = ProgramStart.main();
        ProgramStart.signIn("viewer@example.test", "V1ewer-pass");
        chooseFromSearch(main, "cup final", "Cup Final 2024");
        UpsellInfoFragment upsell = Screen.fragment(main, UpsellInfoFragment.class);
        List<String> shown = ProgramStart.texts(upsell.getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Cup Final 2024", main.getString(R.string.upsell_title_how_sport))));
        // the offer's favourite row keeps the asset for later, and a second tap drops it
        upsell.getView().findViewById(R.id.group_favorite_btn_container).performClick();
        // await polls until the backend holds the key. settle then lets the label update on the
        // main thread before it is read.
        ProgramStart.await(() -> Backend.get().favourites.containsKey("prog-cup-final-2024")); // the favourite is kept off the main thread
        ProgramStart.settle();
        assertTrue(Backend.get().favourites.toString(), Backend.get().favourites.containsKey("prog-cup-final-2024"));
        // Once the asset is kept, the row's label changes to the remove text, and that is what the
        // second tap acts on.
        assertEquals(main.getString(R.string.remove_from_favourites),
                ((android.widget.TextView) upsell.getView().findViewById(R.id.upsell_add_favorite_text)).getText().toString());
        upsell.getView().findViewById(R.id.group_favorite_btn_container).performClick();
        ProgramStart.await(() -> Backend.get().favourites.isEmpty()); // and dropped off the main thread
        ProgramStart.settle();
        assertTrue(Backend.get().favourites.toString(), Backend.get().favourites.isEmpty());
        // The offer is closed before the second sign-in, so the next choice starts from the search
        // again.
        upsell.getView().findViewById(R.id.upsell_btn_dismiss).performClick();
        ProgramStart.settle();

        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        // Clears any activities queued so far, so the getNextStartedActivity below sees only a
        // launch made by the next choice.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Types an empty query first, so the following query of the same text is a new change to
        // the box.
        chooseFromSearch(main, "", null);
        chooseFromSearch(main, "cup final", "Cup Final 2024");
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checks for null before reading the component, so a missing launch fails with the message
        // rather than with an exception.
        assertTrue(String.valueOf(player), player != null && player.getComponent().getClassName().endsWith("PlayerActivity"));
    }

    @Test
    public void anOfferWhoseImageDoesNotLoadStillShows() throws Exception {
        MainActivity main = ProgramStart.main();
        ProgramStart.signIn("viewer@example.test", "V1ewer-pass");
        chooseFromSearch(main, "tennis", "Tennis Final");
        UpsellInfoFragment upsell = Screen.fragment(main, UpsellInfoFragment.class);
        // the packshot's loader reports a failed load: the offer drops its favourite row and keeps showing
        UpsellInfoFragment.Companion.onWallpaperLoaded(upsell, upsell.getView().findViewById(R.id.upsell_packshot), false, null);
        ProgramStart.settle();
        // GONE, not just invisible: the favourite row takes no space once the image has failed.
        assertEquals(View.GONE, upsell.getView().findViewById(R.id.group_favorite_btn_container).getVisibility());
        assertTrue(ProgramStart.texts(upsell.getView()).toString(), ProgramStart.texts(upsell.getView()).containsAll(List.of("Tennis Final", "Close")));
    }
}
