/*
 * Checks the push engine two ways. Through a running player, it must fetch the push config before
 * the play-by-play sentinel, poll that sentinel at least twice, and expose two chapters titled
 * First half and Second half. Called directly, the config parser and URL builder must place a root
 * given without a leading slash inside the folder that holds config.json.
 */
package com.bt.tve.otg.diva;

import static com.bt.tve.otg.diva.DivaStart.TOKEN;
import static com.bt.tve.otg.diva.DivaStart.await;
import static com.bt.tve.otg.diva.DivaStart.fragment;
import static com.bt.tve.otg.diva.DivaStart.signedIn;
import static com.bt.tve.otg.diva.DivaStart.startDiva;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrovo.divaandroidlib.DivaEngine;
import com.renrovo.divaandroidlib.models.ChapterModel;
import com.renrovo.divaandroidlib.services.PushEngine.PushConfig;
import com.renrovo.divaandroidlib.services.PushEngine.PushConfigParser;
import com.renrovo.divaandroidlib.services.PushEngine.PushConfigUtils;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.stream.Collectors;

import stubs.diva.DivaServer;

/** The DIVA push engine, from a video opened in DivaActivity: it polls the data server and hands the chapters on. */
@RunWith(RobolectricTestRunner.class)
public class DivaPushEngineTest {
    DivaServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void thePushEngineDeliversTheMatchChapters() throws Exception {
        server = signedIn(TOKEN);
        DivaActivity activity = startDiva();
        // The exact request line the stub server logs for the sentinel of event ev-football-1.en;
        // requests are compared as whole strings, so any change in how the path is built fails the
        // wait.
        String sentinel = "GET /push/pbp/sentinel/ev/-f/ootball-1.en/PlayByPlay_Sentinel.json";
        assertTrue(server.requests().toString(), await(() -> server.requests().contains(sentinel)));
        DivaEngine engine = fragment(activity).getEngine();

        // On failure the message shows every request and the raw chapter items, which tells a
        // missing fetch apart from chapters that were fetched but not built.
        assertTrue(server.requests().toString() + engine.getChaptersService().getChapterItems(),
                await(() -> engine.getChaptersService().getChapters().size() == 2));
        assertEquals(Arrays.asList("First half", "Second half"),
                engine.getChaptersService().getChapters().stream().map(ChapterModel::getTitle).collect(Collectors.toList()));
        // the engine keeps polling the sentinel
        assertTrue(await(() -> server.requests().stream().filter(sentinel::equals).count() >= 2));
        // indexOf gives each line's first occurrence, so the config's first fetch must come before
        // the sentinel's first fetch.
        assertTrue(server.requests().indexOf("GET /push/config.json") < server.requests().indexOf(sentinel));
    }

    @Test
    public void aRootWithoutLeadingSlashIsTakenFromTheConfigurationsFolder() throws Exception {
        // Root "data" has no leading slash, so the expected URL keeps the config URL's folder,
        // /push/, adds data, then the pbp path for PlayByPlay.
        PushConfig config = PushConfigParser.INSTANCE.parse(new JSONObject(
                "{\"cache\": false, \"root\": \"data\", \"scopeSplitPattern\": \"2-2\", \"paths\": {\"PlayByPlay\": \"pbp\"}}"));
        assertEquals("http://127.0.0.1:8080/push/data/pbp/sentinel/ev/-f/ootball-1.en/PlayByPlay_Sentinel.json",
                PushConfigUtils.INSTANCE.computeUrl("PlayByPlay", "ev-football-1.en", PushConfigUtils.PathType.SENTINEL,
                        config, "http://127.0.0.1:8080/push/config.json", "1"));
    }
}
