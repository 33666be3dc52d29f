package com.bt.tve.otg.diva;

import static com.bt.tve.otg.diva.DivaStart.TOKEN;
import static com.bt.tve.otg.diva.DivaStart.await;
import static com.bt.tve.otg.diva.DivaStart.fragment;
import static com.bt.tve.otg.diva.DivaStart.signedIn;
import static com.bt.tve.otg.diva.DivaStart.startDiva;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.tve.otg.ProgramStart;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.services.State;
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.diva.DivaServer;

/** The match chapters the push engine delivers, in the DIVA player opened from Program A: the chapter browser seeks. */
@RunWith(RobolectricTestRunner.class)
public class DivaChaptersTest {
    DivaServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void tappingAChapterInTheBrowserSeeksToIt() throws Exception {
        server = signedIn(TOKEN);
        DivaActivity activity = startDiva();
        MediaPlayerService player = fragment(activity).getEngine().getMediaPlayerService();
        // paused at the start of the (short) video
        assertTrue(await(() -> player.getState() == State.PLAYING));
        activity.findViewById(R.id.play_pause_button).performClick();
        assertTrue(await(() -> player.getState() == State.PAUSED));
        // the current chapter's button over the video opens the chapter browser
        TextView opener = activity.findViewById(R.id.chapters_button);
        assertTrue(ProgramStart.texts(activity).toString(), await(() -> opener.isShown() && "First half".equals(opener.getText().toString())));
        opener.performClick();
        ShadowLooper.idleMainLooper();

        RecyclerView chapters = activity.findViewById(R.id.chapter_view_recycler);
        assertTrue(await(() -> chapters.isShown() && chapters.getAdapter().getItemCount() == 2));
        // the browser scrolled on to the second half
        chapters.scrollToPosition(1);
        assertTrue(await(() -> chapters.findViewHolderForAdapterPosition(1) != null));
        View second = chapters.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Second half", ((TextView) second.findViewById(R.id.chapter_title)).getText().toString());
        List<Long> seeks = new ArrayList<>();
        player.seekRequest().subscribe(t -> {
            seeks.add(t);
            return Unit.INSTANCE;
        });
        second.findViewById(R.id.chapter_wrapper).performClick();
        ShadowLooper.idleMainLooper();

        // the second half starts 3 s into the video: the player seeks there and plays on in it
        assertEquals(Collections.singletonList(3000L), seeks);
        assertTrue(await(() -> player.getState() != State.PAUSED && "Second half".equals(opener.getText().toString())));
    }
}
