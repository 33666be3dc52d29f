package app.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.content.TVChannel;

/** Watch live (the Live tab): the region's channels from the stand-in with what is on now; a channel starts playback. */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveTest {

    @Test
    public void liveListsTheChannelsAndATappedChannelPlays() throws Exception {
        MainActivity main = ProgramStart.main();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        TvGuideTest.tab(main, 1); // Live
        TvGuideTest.frame();
        WatchLiveFragment live = TvGuideTest.find(main.getSupportFragmentManager(), WatchLiveFragment.class);
        assertNotNull("Live did not open the watch-live list", live);

        ChannelAdapter adapter = (ChannelAdapter) live.recyclerView.getAdapter();
        List<String> channels = new ArrayList<>();
        TVChannel first = null;
        int firstPosition = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.items.get(i) instanceof TVChannel) {
                channels.add(((TVChannel) adapter.items.get(i)).getTitle());
                if (first == null) {
                    first = (TVChannel) adapter.items.get(i);
                    firstPosition = i;
                }
            }
        }
        // the London region's channels (not the North West's), in the stand-in's order
        assertEquals(List.of("Sport One", "Sport Two", "Sport Ultimate", "News 24", "Movies One", "Kids Time London"), channels);
        List<String> shown = ProgramStart.texts(live.getView());
        assertTrue(shown.toString(), shown.contains(first.getProgramOrDefault().getTitle()));

        RecyclerView.ViewHolder row = live.recyclerView.findViewHolderForAdapterPosition(firstPosition);
        ((ChannelAdapter.ChannelViewHolder) row).packshot.performClick();
        ProgramStart.settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the channel started nothing", next);
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("param_player_linear", false));
    }
}
