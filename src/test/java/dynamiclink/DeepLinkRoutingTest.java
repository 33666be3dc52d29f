/*
 * Routes links into the running app and checks where each one lands. follow signs in once through
 * PairingTest, opens the link in DeepLinkHandlerActivity and checks that it forwards to
 * MainActivity. It then pauses the stored MainActivity controller, delivers the intent, resumes it
 * and settles pending work. Helpers read the result: the nested fragment tree by simple class
 * name, the activity that was started, the bottom bar's selected title and an inner TabLayout's
 * selected tab. unknownLinkStartsTheAppOnHome starts cold through StartupActivity instead of using
 * follow.
 */
package dynamiclink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.bt.btsport.R;
import com.bt.tve.otg.DeepLinkHandlerActivity;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.ProgramStart;
import com.bt.tve.otg.StartupActivity;
import com.bt.tve.otg.dynamiclink.DeeplinkGenerator;
import com.bt.tve.otg.dynamiclink.LinkGeneratorBase;
import com.bt.tve.otg.dynamiclink.LinkParams;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import pairing.PairingTest;
import stubs.nativeclient.Backend;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.assetdetails.Screen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Links opened while the app runs: DeepLinkHandlerActivity hands them to MainActivity, whose
 * resume runs DynamicLinkParser.checkForAndActionDynamicLink (asset, live channel, schedule, a settings
 * section, remind-me, the security report, a section or shelf below a bar tab; an unknown link starts on home); and
 * the sharing link of an asset.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRoutingTest {

    /**
     * Set lazily by follow, or directly by tests that need a known starting state. JUnit creates a
     * new instance for each test, so it starts out null every time.
     */
    private ActivityController<MainActivity> main;

    /** The app is running; the user opens a link (browser, message) that the app handles. */
    private MainActivity follow(String link) throws Exception {
        // Only the first follow in a test signs in. Later links reuse the same MainActivity, as a
        // running app would.
        if (main == null) {
            main = PairingTest.signedInMain();
        }
        // setClass targets the handler directly instead of relying on intent-filter resolution.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity.class);
        ProgramStart.open(DeepLinkHandlerActivity.class, view);
        // getNextStartedActivity removes the oldest started intent, which has to be the hand-off
        // to MainActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the running MainActivity was paused under the link handler and gets the link on return
        main.pause().newIntent(next).resume();
        // Runs work posted during resume, so that routing has finished before the caller inspects
        // the screen.
        ProgramStart.settle();
        return main.get();
    }

    /**
     * Walks the fragments depth-first, each parent before its children, through every child
     * manager so that nested fragments are listed too.
     */
    private static List<String> fragments(FragmentManager fm) {
        List<String> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            out.add(f.getClass().getSimpleName());
            out.addAll(fragments(f.getChildFragmentManager()));
        }
        return out;
    }

    /** The asset's screen: its information sheet, or its playback for a signed-in subscriber. */
    private static void assertAssetOpened(MainActivity activity) {
        // Removes the next started activity, if there is one. When it is null, only the overlay
        // fragment can satisfy the assertion.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        List<String> shown = fragments(activity.getSupportFragmentManager());
        // Either outcome passes, because which one follows depends on whether the signed-in user
        // can play the asset.
        assertTrue(shown + " " + started, shown.contains("OverlayInfoFragment") || (started != null
                && started.getComponent().getClassName().equals(PlayerActivity.class.getName())));
    }

    private static String selectedTab(MainActivity activity) {
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        // Title of the menu item whose ID is selected. The tests compare it with a tab label such
        // as Home or Schedule.
        return nav.getMenu().findItem(nav.getSelectedItemId()).getTitle().toString();
    }

    @Test
    public void assetLinkOpensTheAssetDetails() throws Exception {
        MainActivity activity = follow("https://app.example/link/3/home?assetId=prog-final-whistle");
        assertAssetOpened(activity);
    }

    @Test
    public void liveLinkPlaysTheChannel() throws Exception {
        follow("https://app.example/link/3/live?channelId=SVC401");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void remindMeLinkSchedulesTheReminder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A synchronous executor makes enqueued work visible to WorkManager queries before the
        // assertions run.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // the user has allowed notifications
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        follow("https://app.example/link/3/setupremindme?assetId=ev-boxing-1");
        // The unique work is named after the asset ID, and exactly one request in that name must
        // be ENQUEUED.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ev-boxing-1").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    @Test
    public void scheduleLinkSelectsTheScheduleTab() throws Exception {
        assertEquals("Schedule", selectedTab(follow("https://app.example/link/3/schedule")));
    }

    /** The tab of the bar tab's tabbed menu that is selected, and whether a text of its page shows on screen. */
    private static String selectedSection(MainActivity activity, String pageText) {
        // The view that shows pageText must have a visible rectangle with a width above zero.
        // Otherwise its page is not on screen.
        View page = Screen.withText(activity.getWindow().getDecorView(), pageText);
        Rect onScreen = new Rect();
        assertTrue(pageText + " is off screen", page.getGlobalVisibleRect(onScreen) && onScreen.width() > 0);
        for (TabLayout tabs : Screen.all(activity.getWindow().getDecorView(), TabLayout.class)) {
            // -1 means no tab is selected. The first TabLayout that has a selection decides the
            // result, read from its tab view.
            if (tabs.getSelectedTabPosition() != -1) {
                return String.valueOf(Screen.shown(tabs.getTabAt(tabs.getSelectedTabPosition()).view));
            }
        }
        // Null when no TabLayout on screen has a selected tab.
        return null;
    }

    /**
     * From the program's start on a phone (native graphics): the user on Schedule (a finger on
     * its bar tab) follows a link to a section below a bar tab (link/3/home-competitions) and sees Home's
     * Competitions tab; a link two levels down, to a shelf on a Home tab (the context a share link
     * carries), opens the shelf's section. Saves target/link-{competitions,shelf}.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void sectionLinksOpenTheirTabAndShelf() throws Exception {
        // A fresh sign-in, so the test starts from a known screen instead of one a previous follow
        // left behind.
        main = PairingTest.signedInMain();
        BottomNavigationView nav = main.get().findViewById(R.id.bottom_nav);
        // Taps the bar item at index 2, which is asserted to be Schedule, so the link must switch
        // the bar back to Home.
        Screen.finger(nav.findViewById(nav.getMenu().getItem(2).getItemId()));
        assertEquals("Schedule", selectedTab(main.get()));

        MainActivity activity = follow("https://app.example/link/3/home-competitions");
        Screen.png(activity, "link-competitions");
        assertEquals("Home", selectedTab(activity));
        // The brackets come from String.valueOf of Screen.shown's result for the selected inner
        // tab.
        assertEquals("[Competitions]", selectedSection(activity, "Leagues"));

        // A link one level deeper, to a shelf on a Home tab, must open its full list with the
        // shelf title on screen.
        activity = follow("https://app.example/link/3/home-football-highlights");
        Screen.png(activity, "link-shelf");
        assertTrue(fragments(activity.getSupportFragmentManager()).toString(),
                fragments(activity.getSupportFragmentManager()).contains("ViewAllFragment"));
        assertTrue(ProgramStart.texts(activity).toString(), ProgramStart.texts(activity).contains("Football highlights"));
    }

    /** A link to a section Home does not hold still shows GE003. Saves target/link-ge003.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void unknownSectionLinkShowsGE003() throws Exception {
        follow("https://app.example/link/3/home-nosuchsection");
        // The most recently shown dialog carries the error texts checked below.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screen.png(dialog, "link-ge003");
        assertTrue(ProgramStart.texts(dialog).toString(), ProgramStart.texts(dialog).containsAll(List.of("There's been a problem.",
                "Sorry, there's been a problem. Please try again. (GE003)")));
    }

    @Test
    public void settingsLinkOpensTheSettingsSection() throws Exception {
        // A link with no version segment, which picks the settings section through its child query
        // parameter.
        MainActivity activity = follow("https://app.example/link/mytv?child=deviceManagement");
        assertTrue(fragments(activity.getSupportFragmentManager()).toString(),
                fragments(activity.getSupportFragmentManager()).contains("SettingsFragment"));
    }

    @Test
    public void sendMisLinkSendsTheSecurityReport() throws Exception {
        follow("https://app.example/link/3/sendmis");
        // The whole list of recorded reports is compared, so the link must send exactly one report
        // with this text.
        assertEquals(List.of("MISNOW||From dynamic link|INFO"), Backend.get().securityReports);
    }

    /** Native graphics, by finger: the link's error (GE003) is dismissed by its Ok, leaving home open (saves target/link-unknown{,-ok}.png). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unknownLinkStartsTheAppOnHome() throws Exception {
        // Starts cold: no MainActivity has been created in this test, so follow is not used.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/link/3/nowhere"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity.class);
        ProgramStart.open(DeepLinkHandlerActivity.class, view);
        Intent startup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Here the handler starts StartupActivity, not MainActivity.
        assertEquals(StartupActivity.class.getName(), startup.getComponent().getClassName());
        ProgramStart.open(StartupActivity.class, startup);
        Intent next = ProgramStart.next();
        // The original link has to be carried through start-up into MainActivity's intent.
        assertEquals("https://app.example/link/3/nowhere", String.valueOf(next.getData()));
        MainActivity home = ProgramStart.open(MainActivity.class, next).get();
        assertEquals("Home", selectedTab(home));
        // Cast to the AppCompat AlertDialog so that its positive button can be reached below.
        androidx.appcompat.app.AlertDialog error = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        List<String> shown = ProgramStart.texts(error.getWindow().getDecorView());
        assertTrue(shown.toString(), error.isShowing() && String.join(" ", shown).contains("(GE003)"));
        Screen.png(error.getWindow().getDecorView(), "link-unknown");
        // Taps the dialog's positive button, which shows the Ok label.
        Screen.finger(error.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE));
        ProgramStart.settle();
        // After Ok, home must still be open and the error dialog gone.
        assertTrue("the app closed", !home.isFinishing() && !error.isShowing());
        // the first start's privacy prompt, then home
        Screen.finger(Screen.withText(home.getWindow().getDecorView(), "No thanks"));
        ProgramStart.settle();
        // Captures the screen after the privacy prompt is dismissed, which must leave Home
        // selected.
        Screen.png(home, "link-unknown-ok");
        assertEquals("Home", selectedTab(home));
    }

    @Test
    public void sharedAssetLinkIsBuiltAndOpensTheAsset() throws Exception {
        main = PairingTest.signedInMain();
        // An asset link in the home context, with a social title for the shared preview.
        LinkParams params = new LinkParams.Builder().setContextPath("home").setType(LinkParams.LinkType.ASSET)
                .setAssetId("prog-final-whistle").setSocialMetaTitle("The Final Whistle").build();
        AtomicReference<Uri> shared = new AtomicReference<>();
        // Only success is recorded. An error leaves shared null, which fails assertNotNull below.
        new DeeplinkGenerator().generateSharingLink(main.get(), params, new LinkGeneratorBase.LinkCallback() {
            @Override
            public void onSuccess(Uri linkUri) {
                shared.set(linkUri);
            }

            @Override
            public void onError(Exception exception) {
            }
        });
        // Lets the generator's asynchronous work run before the result is read.
        ProgramStart.settle();
        assertNotNull(shared.get());
        assertEquals("app.example", shared.get().getHost());

        // Following the generated link must reach the asset the same way a typed asset link does.
        MainActivity activity = follow(shared.get().toString());
        assertAssetOpened(activity);
    }
}
