/*
 * Drives NexCommonPlayer end to end against a local HTTP server. The server holds an HLS master
 * playlist, two identical three-segment media playlists and the segments, with the middle segment
 * carrying an ID3 tag built in the test. setUp runs the common process init, starts the server on
 * a free loopback port, builds an activity and initialises NetworkMonitor. Each test creates the
 * player through start and then alternates await, which spins the main looper until a listener
 * field is set, with advance, which moves the Robolectric clock. RecordingListener keeps its
 * results in volatile fields and a copy-on-write list, so the polling thread sees writes made on
 * other threads.
 */
package com.bt.tv.commonplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.util.Pair;

import com.google.gson.Gson;
import com.lanlaza.nexplayerengine.BTNexVideoView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.build.NetworkMonitor;
import com.bt.tv.common.CommonInitProvider;
import app.playable.PlaybackAsset;
import app.playable.PlaybackItem;

/**
 * A stream opened through NexCommonPlayer on the NexPlayer stand-in: it reaches playing, its
 * position moves with the Robolectric clock, the ID3 frames of its second segment arrive as
 * metadata, and it ends; an unreachable stream gives the error callback instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NexCommonPlayerTest {

    private HttpServer server;
    private String base;
    private Activity activity;

    @Before
    public void setUp() throws IOException {
        // the process init that runs before any app code, attached to the Application as on a device
        // (Robolectric installs no manifest providers)
        new CommonInitProvider().attachInfo(RuntimeEnvironment.getApplication(), new ProviderInfo());
        Map<String, byte[]> files = new HashMap<>();
        // Two variants at 800000 and 3000000 bits per second; the test later expects onInfo to
        // report the codecs listed for the lower one.
        files.put("/master.m3u8", ("#EXTM3U\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,FRAME-RATE=25,CODECS=\"avc1.4d401e,mp4a.40.2\"\n"
                + "low.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=3000000,RESOLUTION=1280x720,FRAME-RATE=25,CODECS=\"avc1.4d401f,mp4a.40.2\"\n"
                + "high.m3u8\n").getBytes(StandardCharsets.UTF_8));
        // Three 2-second segments make 6 seconds of media, and the end list marks the playlist
        // complete, so the final position asserted is 6000 ms.
        String media = "#EXTM3U\n#EXT-X-TARGETDURATION:2\n"
                + "#EXT-X-PROGRAM-DATE-TIME:2026-01-10T15:00:00.000Z\n#EXTINF:2.0,\nseg0.ts\n"
                + "#EXTINF:2.0,\nseg1.ts\n#EXTINF:2.0,\nseg2.ts\n#EXT-X-ENDLIST\n";
        files.put("/low.m3u8", media.getBytes(StandardCharsets.UTF_8));
        files.put("/high.m3u8", media.getBytes(StandardCharsets.UTF_8));
        // 188 bytes is one MPEG transport stream packet; these segments are zero-filled.
        files.put("/seg0.ts", new byte[188]);
        // Only the middle segment carries a tag, so the first onMetadata call must hold exactly
        // these two frames.
        files.put("/seg1.ts", id3("YMID", "ad-42", "YSEQ", "1:3"));
        files.put("/seg2.ts", new byte[188]);

        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // Unknown paths get a 404 with length -1, which tells the server that no body follows;
            // known paths send their exact length.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkMonitor.init(activity.getApplication());
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void streamPlaysWithTheClockAndEnds() {
        RecordingListener listener = new RecordingListener();
        NexCommonPlayer player = start(base + "/master.m3u8", listener);

        await(() -> listener.playing, "media playing");
        assertTrue(player.isPlaying());
        // onMediaPlaying and onInfo arrive as separate callbacks, so each one is awaited; only
        // onInfo fills codecs.
        await(() -> listener.codecs != null, "start complete");
        assertEquals("avc1.4d401e/mp4a.40.2", listener.codecs);

        int before = PlayerManager.getCurrentPosition();
        advance(3000);
        int after = PlayerManager.getCurrentPosition();
        // advance(3000) runs six 500 ms steps; the check allows 500 ms of slack, so the position
        // must rise by at least 2500.
        assertTrue("position moved from " + before + " to " + after, after >= before + 2500);

        await(() -> !listener.metadata.isEmpty(), "timed metadata of the second segment");
        assertEquals(List.of(Pair.create("YMID", "ad-42"), Pair.create("YSEQ", "1:3")), listener.metadata.get(0));

        // 3000 + 3500 = 6500 ms of clock passes the 6 s of media, so the end callback should come
        // and the position should sit at 6000.
        advance(3500);
        await(() -> listener.ended, "end of media");
        assertEquals(6000, PlayerManager.getCurrentPosition());
    }

    @Test
    public void unreachableStreamGivesTheErrorCallback() {
        RecordingListener listener = new RecordingListener();
        // Nothing listens on port 1 of localhost, so the connection is refused.
        NexCommonPlayer player = start("http://localhost:1/live.m3u8", listener);

        await(() -> listener.errorCode != null, "media error");
        assertEquals("ERROR_NETWORK_PROTOCOL", listener.errorCode);
        assertEquals(NexCommonPlayer.PlaybackState.ERRORED, player.state);
        // An error must arrive without any playing callback before it.
        assertTrue(!listener.playing);
    }

    /**
     * Sets a fresh video view as the activity's content. It builds an asset through Gson from the
     * given url with a channel playback item, sets the SD and HD bitrate caps, constructs the
     * player and calls reset before returning it.
     */
    private NexCommonPlayer start(String url, RecordingListener listener) {
        BTNexVideoView view = new BTNexVideoView(activity);
        activity.setContentView(view);

        Gson gson = new Gson();
        // Gson fills only the fields named in the JSON, so contentUrl is the one asset field set
        // here.
        PlaybackAsset asset = gson.fromJson("{\"contentUrl\":\"" + url + "\"}", PlaybackAsset.class);
        PlaybackAsset.Channel channel = gson.fromJson("{\"id\":\"ch-1\",\"title\":\"Channel one\"}", PlaybackAsset.Channel.class);
        asset.setPlaybackItem(new PlaybackItem(channel, false, PlaybackItem.Placement.FEATURE, "test", "Channel one"));

        PlayerEngine.PlayerSettings settings = new PlayerEngine.PlayerSettings();
        settings.mMaxSDBitrate = 1_000_000;
        settings.mMaxHDBitrate = 5_000_000;
        NexCommonPlayer player = new NexCommonPlayer(view, asset, listener, settings);
        player.reset();
        return player;
    }

    /** Runs the main looper's due tasks, giving the engine's loader thread real time in between. */
    private static void await(BooleanSupplier condition, String what) {
        // The bound is 30 s of wall-clock time, not Robolectric time, and the loop fails the test
        // once it passes.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // idle runs only the tasks already due without moving the clock; the short sleep
                // gives other threads real time to post more work.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it; polling then carries on.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Moves the Robolectric clock on in steps of the engine's tick. */
    private static void advance(long millis) {
        // advance(3500) runs seven steps (0 through 3000), which is exactly 3500 ms; a value that
        // is not a multiple of 500 rounds up, so 3200 advances 3500.
        for (long done = 0; done < millis; done += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /**
     * Builds an ID3v2.4 tag from pairs of frame id and text, followed by one zero-filled 188-byte
     * packet. An odd number of arguments throws at the missing text.
     */
    private static byte[] id3(String... idsAndTexts) {
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            byte[] text = idsAndTexts[i + 1].getBytes(StandardCharsets.UTF_8);
            frames.writeBytes(idsAndTexts[i].getBytes(StandardCharsets.ISO_8859_1));
            // Size counts the encoding byte plus the text, so YMID with ad-42 gives 5 + 1 = 6.
            frames.writeBytes(syncsafe(text.length + 1));
            // Two zero flag bytes, then encoding 3, which ID3 defines as UTF-8.
            frames.writeBytes(new byte[]{0, 0, 3});
            frames.writeBytes(text);
        }
        ByteArrayOutputStream tag = new ByteArrayOutputStream();
        // The header is ID3, major version 4, revision 0 and no flags.
        tag.writeBytes(new byte[]{'I', 'D', '3', 4, 0, 0});
        // The header size counts only the frames, not the 10-byte header or the trailing packet.
        tag.writeBytes(syncsafe(frames.size()));
        tag.writeBytes(frames.toByteArray());
        tag.writeBytes(new byte[188]);
        return tag.toByteArray();
    }

    private static byte[] syncsafe(int n) {
        // Spreads n over four bytes of 7 bits each with the top bit clear, so 200 gives 0,0,1,72
        // (1*128 + 72); bits above 2^28 - 1 are dropped.
        return new byte[]{(byte) ((n >> 21) & 0x7f), (byte) ((n >> 14) & 0x7f), (byte) ((n >> 7) & 0x7f), (byte) (n & 0x7f)};
    }

    /**
     * Records only what the assertions read; all other callbacks are ignored.
     */
    private static class RecordingListener implements PlayerEngine.PlayerListener {
        volatile boolean playing;
        volatile boolean ended;
        volatile String codecs;
        volatile String errorCode;
        final List<List<Pair<String, String>>> metadata = new CopyOnWriteArrayList<>();

        @Override
        public void onBitrateChanged(int bitrate) {
        }

        @Override
        public void onBufferProgress(int percent) {
        }

        @Override
        public void onBufferingBegin() {
        }

        @Override
        public void onBufferingEnd() {
        }

        @Override
        public void onInfo(String key, String value) {
            // Joins key and value with a slash; the test expects the two codec strings of the
            // lower-bandwidth variant.
            codecs = key + "/" + value;
        }

        @Override
        public void onMediaEnded() {
            ended = true;
        }

        @Override
        public void onMediaError(String code, String description, String detail) {
            errorCode = code;
        }

        @Override
        public void onMediaPaused() {
        }

        @Override
        public void onMediaPlaying() {
            playing = true;
        }

        @Override
        public void onMediaReleased() {
        }

        @Override
        public void onMediaResumed() {
        }

        @Override
        public void onMetadata(List<Pair<String, String>> data) {
            // Copies the list, so later changes the caller makes to the list it passed cannot
            // alter what was recorded.
            metadata.add(new ArrayList<>(data));
        }

        @Override
        public void onPlayerBound(PlayerEngine player) {
        }

        @Override
        public void onPositionUpdate(int position) {
        }

        @Override
        public void onProgramTimeChanged(long programTime) {
        }

        @Override
        public void onSeekComplete() {
        }

        @Override
        public void onSeekRequested(int position) {
        }
    }
}
