/*
 * Runs the classic player's launch and several of its parts under Robolectric. Each test gets a
 * fresh DivaConfigurationServer made with MASTER_KEY, and the playback tests also tell it to
 * stream from a StreamOrigin. launch drives the Launcher subclass alone. startPlayer goes the full
 * way from the starter through DivaLauncher to the Diva activity, and openMulticam continues from
 * a playing Diva into MulticamActivity. Loading and playback happen off the test thread, so each
 * step polls: it sleeps briefly, runs the main looper, and checks again up to a bound. assertPlays
 * waits the same way until the position has moved on by two seconds. The remaining tests build
 * single parsers and view models directly, without the server.
 */
package com.renrovo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.ioc.TN;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IOverlayStatusManager;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.data.ImageResolver;
import com.renrovo.diva.presentation.Diva;
import com.renrovo.diva.presentation.DivaLauncher;
import com.renrovo.diva.presentation.MulticamActivity;
import com.renrovo.diva.presentation.instantiation.project.D3DivaStarter;
import com.renrovo.diva.presentation.instantiation.project.DivaPlayerConfiguration;
import com.renrovo.multicam.MulticamAssociation;
import com.renrovo.multicam.MulticamTitleViewModel;
import com.renrovo.playback.bootstrap.Configuration;
import com.renrovo.playback.bootstrap.ModuleDivaLauncher;
import com.renrovo.playback.bootstrap.ModuleDivaLauncherConfig;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.playbyplay.model.PlayByPlay;
import com.renrovo.playbyplay.overlay.ModulePlayByPlayConfig;
import com.renrovo.videolist.dataretrievers.VideoParserTdmf;
import com.renrovo.videolist.models.Video;
import com.renrovo.videolist.viewmodels.VideoListViewModel;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import renrovo.diva.android.presentation.R;

import org.joda.time.Instant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.classicdiva.DivaConfigurationServer;
import stubs.classicdiva.StreamOrigin;

/**
 * The classic player's launch: the launcher downloads the signed configuration from the
 * configuration server and checks its signature with the master key it was started with; a
 * verified configuration starts the player, which plays the video of the stream origin; one that
 * fails the check stops the launch with the launcher's error dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DivaLauncherConfigurationTest {
    /**
     * Given to the server in startServer and to the player in startPlayer.
     * configurationFailingItsSignatureCheckStopsTheLaunch passes a different key to make the check
     * fail.
     */
    private static final String MASTER_KEY = "classic-diva-master-key";

    /**
     * The launcher as DivaLauncher registers it (ModuleDivaLauncher and its config from the launch
     * extras); the player activity it would start is recorded instead.
     */
    public static class Launcher extends DivaBaseLauncher {
        /**
         * Set by onDivaStart. launch polls it, and null means the launch never got past
         * verification.
         */
        Configuration started;

        @Override
        protected void onRegisterComponents(IInjector injector) {
            // The extras come from the intent built in launch, which always sets the URL and the
            // master key.
            Bundle extras = getIntent().getExtras();
            // The configuration URL and the master key are taken from the extras; the remaining
            // arguments are passed as they stand.
            injector.bind(ModuleDivaLauncherConfig.class).to(new ModuleDivaLauncherConfig(
                    extras.getString(ExtraKeys.EXTRA_URL_CONFIGURATION), extras.getString(ExtraKeys.EXTRA_MASTER_KEY),
                    extras, false, true)).asSingleton();
            injector.bind(IModule.class).to(ModuleDivaLauncher.class).asSingleton();
        }

        @Override
        protected void onDivaStart() {
            // Records the verified configuration instead of starting the player activity, so a
            // test can tell whether verification passed.
            started = configuration;
        }
    }

    private DivaConfigurationServer server;

    @Before
    public void startServer() throws Exception {
        server = new DivaConfigurationServer(MASTER_KEY);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Launcher launch(String masterKey) throws InterruptedException {
        Intent intent = new Intent();
        intent.putExtra(ExtraKeys.EXTRA_URL_CONFIGURATION, server.configurationUrl("player"));
        intent.putExtra(ExtraKeys.EXTRA_MASTER_KEY, masterKey);
        // Created, started and resumed but not made visible: the launcher only has to run its
        // loading, not draw.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, intent).create().start().resume();
        Launcher launcher = controller.get();
        // Polls for up to 20 seconds of wall time. Each round sleeps 20 ms so background loading
        // can progress, then runs the main looper's queued tasks. It stops when the player is
        // reached or an error dialog appears; on timeout it returns with started still null.
        long end = System.currentTimeMillis() + 20000;
        while (launcher.started == null && ShadowAlertDialog.getLatestAlertDialog() == null
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return launcher;
    }

    /** The start of the jobs: D3DivaStarter -> DivaLauncher (configuration verified) -> the Diva activity. */
    private Diva startPlayer(String videoId) throws Exception {
        // A plain activity hosts the starter, because startDivaPlayer starts DivaLauncher from an
        // activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DivaPlayerConfiguration configuration = new DivaPlayerConfiguration();
        configuration.configurationFileUrl = server.configurationUrl("player");
        configuration.configurationKey = MASTER_KEY;
        configuration.videoId = videoId;
        D3DivaStarter.startDivaPlayer(host, configuration);

        Intent toLauncher = shadowOf(host).getNextStartedActivity();
        assertEquals(DivaLauncher.class.getName(), toLauncher.getComponent().getClassName());
        // Built from the recorded intent, so DivaLauncher receives whatever the starter put in it.
        DivaLauncher launcher = Robolectric.buildActivity(DivaLauncher.class, toLauncher).create().start().resume().get();
        Intent toPlayer = null;
        // Up to 1000 rounds of 20 ms, about 20 seconds, ending as soon as the launcher starts an
        // activity or shows an error dialog.
        for (int i = 0; i < 1000 && toPlayer == null && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            toPlayer = shadowOf(launcher).getNextStartedActivity();
        }
        // Checked before toPlayer is used, so a failed configuration reports its dialog instead of
        // failing later on a null intent.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Diva.class.getName(), toPlayer.getComponent().getClassName());

        // Made visible so the player and its overlays lay out as on screen.
        Diva diva = Robolectric.buildActivity(Diva.class, toPlayer).create().start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return diva;
    }

    /** The player of an injector plays: its position moves on by two seconds. */
    private static void assertPlays(IInjector injector) throws InterruptedException {
        // The player control is looked up in the injector by its full generic type.
        IDivaPlayerControl<Instant> player = injector.getInstance(new TN<IDivaPlayerControl<Instant>>() {
        });
        long first = -1;
        long position = -1;
        // Runs until a first active-playback position has been taken and a later one is at least
        // 2000 ms past it, for at most 1000 rounds. Each round sleeps 20 ms and advances the
        // looper's clock by 100 ms.
        for (int i = 0; i < 1000 && (first < 0 || position < first + 2000); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The player context can be null before playback is set up, and positions are taken
            // only while the status reports active playback.
            Instant now = player.getPlayerContext() == null ? null : player.getPlayerContext().getCurrentPosition();
            if (now != null && player.getPlayerStatus().isActivePlayback()) {
                position = now.getMillis();
                if (first < 0) first = position;
            }
        }
        // The message carries both positions, for example "playing, position -1 -> -1" when
        // playback never started.
        assertTrue("playing, position " + first + " -> " + position, first >= 0 && position >= first + 2000);
    }

    /** From the starter: the launcher verifies the configuration and the player plays a video. */
    @Test
    public void starterLaunchesThePlayerPlayingAVideo() throws Exception {
        StreamOrigin origin = new StreamOrigin();
        // The server is pointed at this origin before the player starts. The origin is stopped in
        // finally, even when an assertion fails.
        server.streamFrom(origin);
        try {
            Diva diva = startPlayer("match");
            // The Diva activity's own injector holds the player that must be playing.
            assertPlays(diva.injector);
        } finally {
            origin.stop();
        }
    }

    /**
     * The overlays the configuration turns on show in their locations with the server's
     * data (the timeline's chapters from the server's push engine), the menu in the words of the
     * server's vocabulary and, in landscape, each in its own place (texts measured as drawn).
     */
    @Test
    @Config(qualifiers = "land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void overlaysShowTheServersData() throws Exception {
        StreamOrigin origin = new StreamOrigin();
        server.streamFrom(origin);
        try {
            Diva diva = startPlayer("final");
            // Every overlay is looked up from the root view of the window that holds the top bar.
            android.view.View root = diva.findViewById(R.id.TopBar).getRootView();
            android.widget.TextView alert = null;
            // Polls up to 1000 rounds for the alert title to exist and hold text, advancing the
            // looper 20 ms per round.
            for (int i = 0; i < 1000 && (alert == null || alert.getText().length() == 0); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                alert = root.findViewById(R.id.alert_title);
            }
            assertEquals("the alert of the server's feed", "Goal in Final", alert.getText().toString());
            android.widget.TextView title = root.findViewById(R.id.title);
            assertNotNull("title overlay shown", title);
            assertEquals("Final", title.getText().toString());

            // the timeline's chapters: the server's timeline of the video, in time order
            android.widget.ListView chapters = null;
            // Waits until the chapter list exists and holds at least three items.
            for (int i = 0; i < 500 && (chapters == null || chapters.getCount() < 3); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                chapters = root.findViewById(R.id.chapter_list);
            }
            assertEquals(3, chapters.getCount());
            // The walk from the chapter list's parent ends at null unless the parent of the
            // TimelineChapters view is one of its ancestors, so the assertNotNull checks
            // containment.
            android.view.ViewParent timeline = root.findViewById(R.id.TimelineChapters).getParent();
            android.view.ViewParent parent = chapters.getParent();
            while (parent != null && parent != timeline) parent = parent.getParent();
            assertNotNull("in the timeline overlay", parent);
            String[] titles = {"Kick-off", "Goal", "Second half"};
            // The three chapters must come in this exact order.
            for (int i = 0; i < 3; i++) {
                assertEquals(titles[i], ((com.renrovo.chapter.data.ChapterItem) chapters.getItemAtPosition(i)).getTitle());
            }

            // the menu's video list entry opens the server's video list
            android.widget.ListView menu = root.findViewById(R.id.menu_list);
            // The entry is found by its action name, not its position. If no item matches, entry
            // stays -1.
            int entry = -1;
            for (int i = 0; i < menu.getCount(); i++) {
                if ("leftmenu.videolist.0".equals(((com.renrovo.overlay.menu.MenuItem) menu.getItemAtPosition(i)).getAction().getName())) entry = i;
            }
            // Clicks the list item at that position; no item view is passed.
            menu.performItemClick(null, entry, entry);
            android.widget.ListView list = null;
            // Waits for the video list to hold at least two items.
            for (int i = 0; i < 500 && (list == null || list.getCount() < 2); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                list = root.findViewById(R.id.video_list);
            }
            assertEquals("Final: the goal", ((com.renrovo.videolist.models.Video) list.getItemAtPosition(0)).getTitle());

            // the menu reads the vocabulary's words, no raw "{TAG}"
            for (int i = 0; i < menu.getChildCount(); i++) {
                // Only the menu's laid-out children are checked. Each must be a TextView with
                // non-empty text and no brace, which an unresolved vocabulary tag would leave.
                String text = ((android.widget.TextView) menu.getChildAt(i)).getText().toString();
                assertFalse(text, text.isEmpty() || text.contains("{"));
            }
            // each overlay in its own place: title, menu, chapters, alert and video list don't overlap
            // (once their entry animations, timed by the wall clock, are over)
            for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) {
                // Both clocks have to move, so the loop runs for one wall-clock second and
                // advances the looper 20 ms each round.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            // The title and the alert are measured by their parents; the menu, chapters and video
            // list by themselves.
            android.view.View[] overlays = {(android.view.View) title.getParent(), menu, chapters, (android.view.View) alert.getParent(), list};
            android.graphics.Rect[] places = new android.graphics.Rect[overlays.length];
            // Each overlay needs an on-screen rectangle of positive height, and is compared with
            // every earlier one, so all ten pairs of the five are checked for intersection.
            for (int i = 0; i < overlays.length; i++) {
                places[i] = new android.graphics.Rect();
                assertTrue("overlay " + i + " on screen", overlays[i].getGlobalVisibleRect(places[i]) && places[i].height() > 0);
                for (int j = 0; j < i; j++) {
                    assertFalse("overlays " + j + " " + places[j] + " and " + i + " " + places[i] + " overlap",
                            android.graphics.Rect.intersects(places[j], places[i]));
                }
            }
        } finally {
            origin.stop();
        }
    }

    /** The multicam's way in: the player plays "match", its play-by-play event opens the multicam, which plays the first camera. */
    private MulticamActivity openMulticam(StreamOrigin origin) throws Exception {
        Diva diva = startPlayer("match");
        assertPlays(diva.injector);
        // A play-by-play event for the video "match"; the other arguments are passed as they
        // stand.
        PlayByPlay event = new PlayByPlay(Instant.now(), 0, "10'", "Goal", true, false, false, 0, "goal", 0,
                "match", "1", true, false, null, "");
        // Runs the play-by-play module's openMulticam command directly with that event.
        diva.injector.getInstance(ModulePlayByPlayConfig.class).openMulticam.execute(event);
        Intent toMulticam = shadowOf(diva).getNextStartedActivity();
        assertEquals(MulticamActivity.class.getName(), toMulticam.getComponent().getClassName());

        MulticamActivity multicam = Robolectric.buildActivity(MulticamActivity.class, toMulticam).create().start().resume().visible().get();
        // Waits up to 500 rounds for the multicam to load its cameras.
        for (int i = 0; i < 500 && multicam.multicams == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNotNull("the cameras of the configuration's multicam video list", multicam.multicams);
        assertEquals(2, multicam.multicams.size());
        // The camera plays in the fragment tagged "multicam", which has its own injector.
        assertPlays(((DivaBaseFragment) multicam.getSupportFragmentManager().findFragmentByTag("multicam")).injector);
        // The last stream requested from the origin must be the first camera's, which shows the
        // multicam switched away from the main video's stream.
        assertEquals("match-cam1", origin.requested().get(origin.requested().size() - 1));
        return multicam;
    }

    /**
     * A play-by-play event of the player opens its multicam (the configuration's multicam
     * section), which plays the event's first camera; choosing the other camera plays its stream.
     */
    @Test
    public void multicamSwitchesBetweenTheCameras() throws Exception {
        StreamOrigin origin = new StreamOrigin();
        server.streamFrom(origin);
        try {
            MulticamActivity multicam = openMulticam(origin);
            assertCameraShown(multicam, "Match: camera 1", "1/2");

            // Executes openVideoMulticam with the second camera directly, without going through a
            // view.
            multicam.openVideoMulticam.execute(multicam.multicams.get(1));
            shadowOf(Looper.getMainLooper()).idle();
            assertPlays(((DivaBaseFragment) multicam.getSupportFragmentManager().findFragmentByTag("multicam")).injector);
            // The newest request to the origin must now be the second camera's stream.
            assertEquals("match-cam2", origin.requested().get(origin.requested().size() - 1));
            assertCameraShown(multicam, "Match: camera 2", "2/2");
        } finally {
            origin.stop();
        }
    }

    /**
     * On a tablet: the multicam screen shows the playing camera's title and, beside it, the
     * cameras to choose from; a tap on the other camera plays it.
     */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabletMulticamListsTheCameras() throws Exception {
        StreamOrigin origin = new StreamOrigin();
        server.streamFrom(origin);
        try {
            MulticamActivity multicam = openMulticam(origin);
            assertCameraShown(multicam, "Match: camera 1", "1/2");
            // The tablet layout has a camera list next to the title.
            android.widget.ListView list = multicam.getWindow().getDecorView().findViewById(R.id.multicam_list);
            assertNotNull("the cameras' list", list);
            assertEquals(2, list.getChildCount());
            android.widget.TextView other = (android.widget.TextView) list.getChildAt(1);
            // The list shows the camera's title in upper case.
            assertEquals("MATCH: CAMERA 2", other.getText().toString());
            android.graphics.Rect place = new android.graphics.Rect();
            assertTrue("on screen", other.getGlobalVisibleRect(place) && other.getHeight() > 0);
            android.graphics.Rect indicator = new android.graphics.Rect();
            multicam.getWindow().getDecorView().findViewById(R.id.multicam_indicator).getGlobalVisibleRect(indicator);
            assertFalse("the list leaves the title's n/total", android.graphics.Rect.intersects(place, indicator));

            // a tap on the other camera
            android.view.View screen = multicam.getWindow().getDecorView();
            // A real touch at the centre of the second camera's on-screen rectangle, so the tap
            // goes through hit-testing. Both events share the down time now, and the up follows 50
            // ms later.
            long now = android.os.SystemClock.uptimeMillis();
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, place.exactCenterX(), place.exactCenterY(), 0));
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, place.exactCenterX(), place.exactCenterY(), 0));
            // Gives the tap's handling and the camera switch half a second of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertPlays(((DivaBaseFragment) multicam.getSupportFragmentManager().findFragmentByTag("multicam")).injector);
            assertEquals("match-cam2", origin.requested().get(origin.requested().size() - 1));
            assertCameraShown(multicam, "Match: camera 2", "2/2");
        } finally {
            origin.stop();
        }
    }

    /** The multicam screen shows the playing camera of its cameras (title and "n/total") on screen. */
    private static void assertCameraShown(MulticamActivity multicam, String camera, String indicator) {
        // Runs pending main-looper work first, so the title and indicator show the latest camera.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView title = multicam.getWindow().getDecorView().findViewById(R.id.multicam_title);
        assertNotNull("the multicam title overlay", title);
        assertEquals(camera, title.getText().toString());
        assertEquals(indicator, ((android.widget.TextView) multicam.getWindow().getDecorView().findViewById(R.id.multicam_indicator)).getText().toString());
        assertTrue("on screen", title.getGlobalVisibleRect(new android.graphics.Rect()) && title.getHeight() > 0);
    }

    /**
     * A tap on the multicam's field icon, shown once the icon is enabled, opens the field
     * even before the first camera has reached the viewport.
     */
    @Test
    public void multicamFieldIconOpensTheFieldBeforeTheFirstCamera() {
        // A one-element array lets the anonymous ActionItem set a flag that the test reads
        // afterwards.
        final boolean[] opened = {false};
        ActionItem field = new ActionItem() {
            @Override
            public void run() {
                opened[0] = true;
            }

            @Override
            public void cancel() {
            }
        };
        // Built with a single camera and an analytics tracker whose methods do nothing. Nothing
        // has been emitted on the subject, so no camera has reached the viewport yet.
        MulticamTitleViewModel title = new MulticamTitleViewModel(new ReplaySubject<MulticamAssociation>(1),
                Arrays.asList(new MulticamAssociation("cam1", "match-cam1", "Match: camera 1", "", "", "", "multicam", new VideoData())),
                false, ICommand.empty, field, new IAnalyticsEventTracker() {
                    @Override public void setGenerigArgument(String key, String value) { }
                    @Override public void track(AnalyticsPayload payload) { }
                    @Override public void addEventOnBucket(AnalyticsPayload event) { }
                    @Override public void startSession() { }
                    @Override public void stopSession() { }
                }, true);

        assertTrue("the field icon shows", title.canOpenField());
        title.doOpenField();
        assertTrue("the field opens", opened[0]);
    }

    /**
     * The video list in its TDMF feed format: an item whose extensions hold a plain string
     * value is listed.
     */
    @Test
    public void tdmfVideoListKeepsAnItemWithAStringExtension() {
        String feed = "{\"ID\":\"videos\",\"Sections\":[{\"ID\":\"content\",\"Items\":[{\"ID\":\"final-goal\","
                + "\"Title\":\"Final: the goal\",\"Images\":[{\"Name\":\"thumb\",\"Size\":\"small\",\"Url\":\"http://localhost/goal.png\"}],"
                + "\"Extensions\":{\"channel\":\"sport\"}}]}]}";

        // The parser is given the image name and size to pick, which match the item's single
        // image.
        List<Video> videos = new VideoParserTdmf("thumb", "small").parse(feed).getListVideo();

        assertEquals(1, videos.size());
        assertEquals("Final: the goal", videos.get(0).getTitle());
    }

    /** An image resolver made with its keys' image URLs downloads a key's image, its URL as written (in the player's injector). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageResolverWithImageUrlsDownloadsAKeysImage() throws Exception {
        StreamOrigin origin = new StreamOrigin();
        server.streamFrom(origin);
        try {
            // A real 4 by 4 PNG is written to a temporary file, so the width read back at the end
            // shows the bitmap came from this file.
            java.io.File png = java.io.File.createTempFile("Goal", ".png");
            png.deleteOnExit();
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
                android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            // No resource ids are given, and the single key is mapped to the file's URI.
            ImageResolver resolver = new ImageResolver(new java.util.HashMap<String, Integer>(),
                    java.util.Collections.singletonMap("goal", png.toURI().toString()));
            // The resolver is bound as a singleton into an injector inherited from the running
            // player's, and fetched from it once before the download is requested.
            IInjector injector = startPlayer("match").injector.inherit();
            injector.bind(ImageResolver.class).to(resolver).asSingleton();
            injector.getInstance(ImageResolver.class);

            resolver.findImagesToDownload("goal");

            // A width of 4 matches the bitmap written above.
            assertEquals(4, resolver.getBitmapForKey("goal").getWidth());
        } finally {
            origin.stop();
        }
    }

    /** A disposed video list view model leaves the lifecycle manager's listeners. */
    @Test
    public void disposedVideoListLeavesTheLifeCycle() {
        final List<Object> listeners = new java.util.ArrayList<>();
        // A dynamic proxy: addListener adds to listeners, removeListener removes from it, and
        // every other method returns null.
        ILifeCycleManager lifeCycle = (ILifeCycleManager) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ILifeCycleManager.class}, (proxy, method, args) -> method.getName().equals("addListener")
                        ? listeners.add(args[0]) : method.getName().equals("removeListener") ? listeners.remove(args[0]) : null);
        // Every vocabulary method returns null.
        IVocabulary words = (IVocabulary) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IVocabulary.class}, (proxy, method, args) -> null);
        final Subject<String> overlays = new Subject<>();
        // Most arguments are empty or null; the test relies on the overlay status manager, the
        // vocabulary and the lifecycle proxy.
        VideoListViewModel model = new VideoListViewModel("", (literal, negative) -> 0, null, null, "", "", "", "mrss",
                "", "", null, null, new IOverlayStatusManager() {
                    @Override public void open(String overlay) { overlays.onNext(overlay); }
                    @Override public IObservable<String> getSubject() { return overlays; }
                }, words, 1, "vl", null, lifeCycle, "0", "list", "");
        // Construction registers exactly one listener.
        assertEquals(1, listeners.size());

        model.dispose();

        assertTrue(listeners.isEmpty());
    }

    /**
     * The launch's configuration read again, as the configuration provider does when it
     * reconnects, lists its video lists once; a document without a settings element is the empty
     * configuration, which the launcher reports as a download error.
     */
    @Test
    public void configurationParsedAgainListsItsVideoListsOnce() {
        String document = "<settings><videolists><items><item>"
                + "<parameter name=\"feedUrl\" value=\"http://localhost/videolist.xml\" />"
                + "</item></items></videolists></settings>";
        com.renrovo.playback.bootstrap.ConfigurationParser parser =
                new com.renrovo.playback.bootstrap.ConfigurationParser(org.robolectric.RuntimeEnvironment.getApplication());

        // Both parses use the same parser, so a count of 1 after the second parse shows its result
        // does not include the first parse's video lists.
        parser.parse(document);
        Configuration again = parser.parse(document);

        assertEquals(1, again.configurationMapList.get("videolists").size());
        // Compared by reference: a document without a settings element yields the shared
        // Configuration.empty instance itself.
        assertTrue(parser.parse("<config />") == Configuration.empty);
    }

    /**
     * The overlay data: an overlay entry whose own HTMLUri follows a PNG overlay with its
     * own keeps the entry's.
     */
    @Test
    public void overlayEntryKeepsItsOwnHtmlUri() {
        // The nested HTMLUri inside PNGOverlay comes before the entry's own, yet each must land on
        // its own object: match.html on the entry, score.html on its first PNG entry.
        com.renrovo.overlays.data.OverlayEntry entry = new com.renrovo.overlays.parsers.OverlayEntryParser().parse(
                "<OD><MsgID>1</MsgID><PNGOverlay><HTMLUri>score.html</HTMLUri></PNGOverlay>"
                        + "<HTMLUri>match.html</HTMLUri></OD>");

        assertEquals("match.html", entry.HTMLUri);
        assertEquals("score.html", entry.PngEntries.get(0).HTMLUri);
    }

    @Test
    public void configurationFailingItsSignatureCheckStopsTheLaunch() throws Exception {
        // Started with a key other than MASTER_KEY, so the signature check fails.
        Launcher launcher = launch("another-key");

        assertNull("no player is started", launcher.started);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Initialization error", shadowOf(dialog).getTitle().toString());
        // The message puts the loading error and the check's code on separate lines.
        assertEquals("SETTINGS LOADING ERROR\nERROR_CHECK_SIGNATURE", shadowOf(dialog).getMessage().toString());

        // Confirming the dialog finishes the launcher; idling the looper lets the click's work run
        // first.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
    }
}
