/*
 * Robolectric tests that drive the settings area the way a user reaches it from MainActivity, then
 * check the result in PreferenceStore, in Backend.get() and in the activities Robolectric records
 * as started. Most tests share one path: openSettings sends the SETTINGS intent, shown reads
 * whatever fragment now fills the nav host, and click presses a view and settles before the next
 * lookup. Tests that have to keep MainActivity alive under another screen use start and signIn,
 * which hold its ActivityController so they can pause and resume it around the login page. The
 * device, push and PIN helpers further down each serve one test.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.utils.SynchronousExecutor;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import app.build.PreferenceStore;
import app.player.HdSettingProvider;
import com.bt.tve.otg.StartupActivity;
import com.bt.tv.commonplayer.PlayerEngine;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.msal.SignInService;
import stubs.nativeclient.Backend;

/** Settings as the user reaches them from MainActivity (the app's SETTINGS intent). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** On a device androidx.startup initialises WorkManager before the app runs; Robolectric runs no providers. */
    @Before
    public void initHost() {
        // a fresh run of the sign-in service too (its accounts' sessions are the MSAL token cache)
        SignInService.reset();
        // WorkManager.initialize throws if WorkManager is already set up in the process, so the
        // guard keeps this setup from failing on a later test. SynchronousExecutor runs enqueued
        // work on the calling thread, so no test has to wait for it.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(),
                    new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        }
    }

    /** MainActivity opens settings on the app's SETTINGS intent (notifications, shortcuts). */
    public static SettingsFragment openSettings(MainActivity main) throws InterruptedException {
        // The action string must match the one MainActivity handles. Calling onNewIntent directly
        // skips starting a second activity and routes the intent into the instance that is already
        // running.
        main.onNewIntent(new Intent("com.bt.tve.otg.SETTINGS"));
        ProgramStart.settle();
        // The cast throws ClassCastException if the intent led to any fragment other than
        // SettingsFragment, which fails the test at the point where navigation went wrong.
        return (SettingsFragment) shown(main);
    }

    /**
     * Returns the fragment currently in the nav host container. Tests compare this value before
     * and after a click to see where navigation went, so it must be read again after every step.
     */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /**
     * Every click is followed by ProgramStart.settle, and callers read shown() straight after, so
     * they depend on that pairing. If the id is missing, findViewById returns null and
     * performClick throws NullPointerException.
     */
    static void click(Fragment fragment, int id) throws InterruptedException {
        fragment.getView().findViewById(id).performClick();
        ProgramStart.settle();
    }

    /** The shown TextView reading text on the screen, readable against what lies behind it. */
    public static android.widget.TextView label(MainActivity main, String text) {
        // viewWithText gives null when no view shows the text, and the assertion message then
        // lists every text on screen. A view that matches but is not a TextView fails at the cast.
        android.view.View label = app.guide.TvGuideTest.viewWithText(main.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on " + ProgramStart.texts(main), label);
        assertTrue("\"" + text + "\" does not read", ProgramStart.readable((android.widget.TextView) label));
        return (android.widget.TextView) label;
    }

    /**
     * From the program's start on a phone (native graphics), by finger: the bar's My
     * TV, then its Settings row, opens Settings; each row there reads its label and opens its screen.
     * Saves target/settings-{mytv,page}.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void settingsAreReachedFromTheBarAndEachRowReadsAndOpensItsScreen() throws Exception {
        // ProgramStart.onWifi comes before the first tap, presumably so that any screen that
        // checks the network sees Wi-Fi; this test never asserts on the network itself.
        MainActivity main = ProgramStart.main();
        ProgramStart.onWifi();
        app.assetdetails.Screen.touch(label(main, "My TV"));
        app.assetdetails.Screen.png(main, "settings-mytv");
        app.assetdetails.Screen.touch(label(main, "Settings"));
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof SettingsFragment);
        app.assetdetails.Screen.png(main, "settings-page");

        // Each row pairs the label a finger touches with the fragment class it must open. The loop
        // goes back after every row, so each touch starts again from the Settings page. A label
        // that appears on more than one screen would be found wherever it shows at that moment.
        Object[][] rows = {{"Player settings", PlayerSettingsFragment.class},
                {"Notifications", app.notifysettings.PnSettingsFragment.class},
                {"My reminders", com.bt.tve.otg.sidemenu.reminders.MyRemindersFragment.class},
                {"Hide scores", SpoilerFreeFragment.class}, {"Privacy settings", PrivacySettingsFragment.class},
                {"About", AboutFragment.class}};
        for (Object[] row : rows) {
            app.assetdetails.Screen.touch(label(main, (String) row[0]));
            assertTrue(row[0] + " opened " + shown(main), ((Class<?>) row[1]).isInstance(shown(main)));
            // Some screens get extra checks while they are open, because they are closed again by
            // the back press at the bottom of the loop.
            if (shown(main) instanceof PlayerSettingsFragment) {
                // each row reads its label, the HD choice its value; a finger on a switch is kept
                app.assetdetails.Screen.png(main, "settings-player");
                for (String text : new String[]{"Watch in HD", "Wifi only", "Turn off hardware acceleration", "In-player alerts", "Stream on mobile data"}) {
                    label(main, text);
                }
                app.assetdetails.Screen.touch(label(main, "In-player alerts"));
                // The default passed to getBoolean is true. A false result therefore proves that
                // the touch wrote a value, and does not just reflect a missing key.
                assertEquals(false, PreferenceStore.getInstance().getBoolean("IN_PLAYER_ALERTS_ENABLED", true));
                // a finger on the mobile-data row turns streaming on mobile data on (the players read it so)
                app.assetdetails.Screen.touch(label(main, "Stream on mobile data"));
                assertEquals(false, PreferenceStore.getInstance().getBoolean("mobileStreamingEnabled", true));
            }
            if (shown(main) instanceof PrivacySettingsFragment) {
                // only Allow tracking has a switch; a finger on it is the choice the statuses read
                android.view.View page = shown(main).getView();
                // Collects every SwitchCompat on the privacy page. A count of one, whose parent is
                // the tracking row, shows that no other row has a switch.
                List<SwitchCompat> switches = app.assetdetails.Screen.all(page, SwitchCompat.class);
                assertEquals(1, switches.size());
                assertTrue(page.findViewById(R.id.allow_tracking_item) == switches.get(0).getParent());
                app.assetdetails.Screen.touch(switches.get(0));
                app.assetdetails.Screen.png(main, "settings-privacy");
                // As with the player switches, the true default means a false result can only come
                // from a stored write.
                assertEquals(false, PreferenceStore.getInstance().getBoolean("PRIVACY_OPT_OUT", true));
                for (int item : new int[]{R.id.google_analytics_item, R.id.adobe_audience_manager_item}) {
                    android.widget.TextView status = page.findViewById(item).findViewById(R.id.privacy_preferences_status);
                    assertEquals("On", status.getText().toString());
                    assertTrue(ProgramStart.readable(status));
                }
            }
            // Returning to Settings before the next row is what lets label() find that row's text
            // on the page.
            main.onBackPressed();
            ProgramStart.settle();
        }
        app.assetdetails.Screen.touch(label(main, "Help"));
        // getNextStartedActivity removes the intent it returns from Robolectric's record. Each
        // check therefore sees only what the latest touch started, not something left over from an
        // earlier step.
        assertEquals("http://localhost:8080/help/account", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        app.assetdetails.Screen.touch(label(main, "Sign in"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.bt.tve.otg.LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aboutShowsEulaInTheWebViewAndHelpOpensACustomTab() throws Exception {
        MainActivity main = ProgramStart.main();
        SettingsFragment settings = openSettings(main);

        // Help is pressed while signed out, before the sign-in below, so the help link does not
        // depend on an account.
        click(settings, R.id.overlay_help_row);
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("http://localhost:8080/help/account", help.getDataString());
        // CustomTabsIntent puts EXTRA_SESSION into the intents it builds. Finding it shows that
        // the link was opened as a custom tab rather than as a plain view intent.
        assertTrue(help.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        // terms are offered once signed in
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        // The test signs in before opening About, because the terms row is only offered once
        // signed in.
        click(settings, R.id.overlay_about_row);
        Fragment about = shown(main);
        assertTrue(about instanceof AboutFragment);
        click(about, R.id.terms_row);
        Intent terms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://localhost:8080/terms", terms.getDataString());
        click(about, R.id.eula_row);
        Fragment eula = shown(main);
        assertTrue(eula instanceof InternalWebViewFragment);
        WebView web = eula.getView().findViewById(R.id.webView);
        // Robolectric's WebView shadow keeps the last URL passed to loadUrl, so this check needs
        // no page rendering. It only shows that the bundled asset was requested.
        assertEquals("file:///android_asset/EULA.html", shadowOf(web).getLastLoadedUrl());
    }

    /** Signs in through the settings screen's login row, as the user does. */
    /** StartupActivity -> MainActivity (as ProgramStart.main), keeping MainActivity's controller for the screens started over it. */
    static ActivityController<MainActivity> start() throws InterruptedException {
        // ProgramStart.launch returns the intent StartupActivity started. Checking that it targets
        // MainActivity before opening it keeps the chain the same as on a device.
        Intent next = ProgramStart.launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return ProgramStart.open(MainActivity.class, next);
    }

    /** Signs in through the settings screen's login row and the sign-in page it opens, as the user does. */
    static void signIn(ActivityController<MainActivity> host, String user, String password) throws InterruptedException {
        // host.get() is the same MainActivity instance that is resumed at the end, so the caller's
        // reference stays valid after the sign-in.
        MainActivity main = host.get();
        ProgramStart.onWifi();
        // The credentials are queued with the sign-in service before the login page opens, so that
        // pressing its button signs in with them without any typing.
        SignInService.enterCredentials(user, password);
        SettingsFragment settings = openSettings(main);
        // the row reads as what it does, not as its resource name
        assertTrue(ProgramStart.texts(settings.getView()).toString(), ProgramStart.texts(settings.getView()).contains("Sign in"));
        click(settings, R.id.login_row);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the login row started nothing", login);
        // MainActivity is paused while the login page is opened on top of it, matching the
        // lifecycle a device goes through when one activity starts another.
        host.pause();
        ActivityController<com.bt.tve.otg.LoginActivity> page = ProgramStart.open(com.bt.tve.otg.LoginActivity.class, login);
        page.get().findViewById(R.id.login_button).performClick();
        // Waiting until the page is finishing, instead of a fixed delay, covers sign-ins of any
        // length. ProgramStart.await decides what happens if that never occurs.
        ProgramStart.await(() -> page.get().isFinishing()); // the sign-in runs off the main thread
        ProgramStart.settle();
        assertTrue("sign-in failed", Backend.get().loggedIn());
        // the sign-in page has finished: MainActivity comes back on top
        assertTrue(page.get().isFinishing());
        // The finished login page is taken through pause, stop and destroy before MainActivity
        // resumes, in the same order as a device returning to the previous activity.
        page.pause().stop().destroy();
        host.resume();
        ProgramStart.settle();
    }

    /**
     * Flattens the device table row by row, so cells come out in reading order. A child that is
     * not a TableRow, or a cell that is not a DeviceDetailsView, makes a cast throw
     * ClassCastException.
     */
    static List<DeviceDetailsView> deviceCells(Fragment devices) {
        List<DeviceDetailsView> out = new ArrayList<>();
        TableLayout list = devices.getView().findViewById(R.id.standard_device_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TableRow row = (TableRow) list.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                out.add((DeviceDetailsView) row.getChildAt(j));
            }
        }
        return out;
    }

    /**
     * Returns the first cell whose texts include the name, or null. The removal checks rely on
     * that null to show a device is gone.
     */
    static DeviceDetailsView cell(Fragment devices, String name) {
        for (DeviceDetailsView cell : deviceCells(devices)) {
            if (ProgramStart.texts(cell).contains(name)) {
                return cell;
            }
        }
        return null;
    }

    /**
     * Returns null when no registered device has that GUID, which is how removal is confirmed on
     * Backend.get(). For a device without a name, org.json's optString gives an empty string, not
     * null.
     */
    static String backendName(String deviceGuid) {
        JSONObject d = Backend.find(Backend.get().registeredDevices, "deviceGuid", deviceGuid);
        return d == null ? null : d.optString("name");
    }

    /**
     * The edit screen is looked up by the tag DeviceEditFragment's class name. That tag has to
     * match the one the edit icon's handler uses, or edit is null.
     */
    static void rename(MainActivity main, DeviceDetailsView cell, String name) throws InterruptedException {
        cell.findViewById(R.id.device_edit_icon).performClick();
        ProgramStart.settle();
        // The edit fragment is found by its tag, not through shown(), because it does not replace
        // the fragment in the nav host.
        Fragment edit = main.getSupportFragmentManager().findFragmentByTag(DeviceEditFragment.class.getName());
        ((EditText) edit.getView().findViewById(R.id.device_edittext)).setText(name);
        click(edit, R.id.done_button_layout);
    }

    @Test
    public void deviceManagementListsRenamesAndRemovesDevices() throws Exception {
        ActivityController<MainActivity> host = start();
        MainActivity main = host.get();
        signIn(host, "subscriber@example.test", "Subscr1ber-pass");
        main.onNewIntent(new Intent("com.bt.tve.otg.DEVICEMANAGEMENT"));
        ProgramStart.settle();
        Fragment devices = shown(main);
        assertTrue(String.valueOf(devices), devices instanceof DeviceManagementFragment);
        assertNotNull(ProgramStart.texts(devices.getView()).toString(), cell(devices, "Living room tablet"));
        assertNotNull(cell(devices, "Work phone"));

        // a name past the 20-byte limit is refused and the field keeps the name it had
        cell(devices, "Work phone").findViewById(R.id.device_edit_icon).performClick();
        ProgramStart.settle();
        Fragment edit = main.getSupportFragmentManager().findFragmentByTag(DeviceEditFragment.class.getName());
        EditText field = edit.getView().findViewById(R.id.device_edittext);
        field.setText("Work phone in the hall");
        // "Work phone in the hall" has 22 characters, more than the 20-byte limit, so the field
        // refuses the whole text and keeps "Work phone" rather than cutting it short.
        assertEquals("Work phone", field.getText().toString());
        click(edit, R.id.done_button_layout);

        // An empty name must leave both the name on Backend.get() and the cell unchanged, so the
        // edit is refused rather than clearing the name.
        rename(main, cell(devices, "Work phone"), "");
        assertEquals("Work phone", backendName("DEV-PHONE-1"));
        assertNotNull(cell(devices, "Work phone"));

        rename(main, cell(devices, "Work phone"), "Kitchen phone");
        assertEquals("Kitchen phone", backendName("DEV-PHONE-1"));
        assertNotNull(cell(devices, "Kitchen phone"));

        // The cell is looked up again by its new name, because the rename re-lays out the table
        // and the old reference may no longer be the cell shown.
        cell(devices, "Kitchen phone").findViewById(R.id.icon_remove_device).performClick();
        ProgramStart.settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ProgramStart.texts(confirm.getWindow().getDecorView()).toString(),
                ProgramStart.texts(confirm.getWindow().getDecorView()).contains("Remove device"));
        // The positive button is the one that confirms removal. After it is pressed, the device
        // must be gone both from Backend.get() and from the table, while the other device stays.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ProgramStart.settle();
        assertEquals(null, backendName("DEV-PHONE-1"));
        assertEquals(null, cell(devices, "Kitchen phone"));
        assertNotNull(cell(devices, "Living room tablet"));
    }

    @Test
    public void environmentChoiceIsStoredAndTheAppRestartsInIt() throws Exception {
        MainActivity main = ProgramStart.main();
        SettingsFragment settings = openSettings(main);
        // the release build keeps the row hidden; the settings screen's own handler for it opens the chooser
        settings.onClick(settings.getView().findViewById(R.id.switch_environment_row));
        ProgramStart.settle();
        Fragment chooser = shown(main);
        assertTrue(String.valueOf(chooser), chooser instanceof EnvironmentFragment);
        android.view.ViewGroup list = chooser.getView().findViewById(R.id.environments);
        android.view.View prod = null;
        // The loop does not stop at the first match, so if several children read the same label
        // the last one is used. If none does, prod stays null and the click throws
        // NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ProgramStart.texts(list.getChildAt(i)).contains("Prod Live (P:P:P)")) {
                prod = list.getChildAt(i);
            }
        }
        prod.performClick();
        ProgramStart.settle();
        // The stored environment key is checked before the restart, so a failure here points to
        // the choice itself rather than to startup.
        assertEquals("PROD", PreferenceStore.getInstance().getString("ENVIRONMENT", null));

        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), restart.getComponent().getClassName());
        // Opening the recorded StartupActivity intent runs the restart through the same startup
        // path as a cold launch. ProgramStart.next then gives the activity that startup passes
        // control to.
        ProgramStart.open(StartupActivity.class, restart);
        Intent next = ProgramStart.next();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PROD", Backend.get().environment);
        assertEquals("Prod Live (P:P:P)", EnvironmentFragment.currentEnvironmentLabel());
    }

    @Test
    public void playerPrivacyAndSpoilerFreeSettingsPersistForTheirUsers() throws Exception {
        MainActivity main = ProgramStart.main();
        SettingsFragment settings = openSettings(main);

        click(settings, R.id.player_settings_row);
        Fragment player = shown(main);
        Spinner hd = player.getView().findViewById(R.id.hd_quality_spinner);
        // The index moves one step on from the current setting and wraps around. With three modes
        // and the current one at ordinal 2, other is (2 + 1) % 3 = 0, so the chosen value always
        // differs from the current one.
        int other = (HdSettingProvider.getHdSetting().ordinal() + 1) % PlayerEngine.NetworkMode.values().length;
        hd.setSelection(other);
        ProgramStart.settle();
        assertEquals(PlayerEngine.NetworkMode.values()[other], HdSettingProvider.getHdSetting());
        SwitchCompat mobile = player.getView().findViewById(R.id.mobile_streaming);
        // The switch starts off, and a single click must leave the store reporting mobile
        // streaming as disabled.
        assertEquals(false, mobile.isChecked());
        mobile.performClick();
        assertTrue(PreferenceStore.getInstance().isMobileStreamingDisabled());
        // the hardware acceleration warning dismissed with back saves nothing, and the switch turns back off
        SwitchCompat hw = player.getView().findViewById(R.id.hw_acceleration);
        hw.performClick();
        // Dismissing the warning with back takes the path where nothing is confirmed, so the
        // switch must turn back off and the false default must still be read.
        ShadowDialog.getLatestDialog().onBackPressed();
        ProgramStart.settle();
        assertEquals(false, hw.isChecked());
        assertEquals(false, PreferenceStore.getInstance().getBoolean("hwAccelerationDisabled", false));
        main.onBackPressed();
        ProgramStart.settle();

        // The fragment is read again after going back, because the settings page shown now may be
        // a new instance rather than the one from before.
        settings = (SettingsFragment) shown(main);
        click(settings, R.id.privacy_preferences_row);
        Fragment privacy = shown(main);
        SwitchCompat tracking = privacy.getView().findViewById(R.id.allow_tracking_item).findViewById(R.id.privacy_preferences_toggle);
        // Tracking starts unchecked. Because the default in the check below is true, a false
        // result shows the click stored the choice.
        assertEquals(false, tracking.isChecked());
        tracking.performClick();
        assertEquals(false, PreferenceStore.getInstance().getBoolean("PRIVACY_OPT_OUT", true));
        main.onBackPressed();
        ProgramStart.settle();

        settings = (SettingsFragment) shown(main);
        click(settings, R.id.spoiler_free_row);
        Fragment spoiler = shown(main);
        assertTrue(String.valueOf(spoiler), spoiler instanceof SpoilerFreeFragment);
        click(spoiler, R.id.spoiler_label);
        assertTrue(PreferenceStore.getInstance().isSpoilerFreeEnabled());
        // After the spoiler label is clicked, the app is back on Settings, and the summary there
        // must show the enabled string from resources.
        settings = (SettingsFragment) shown(main);
        assertEquals(main.getString(R.string.spoiler_free_enabled),
                ((android.widget.TextView) settings.getView().findViewById(R.id.spoiler_free_current)).getText().toString());
    }

    /** The switch of the named row of the push settings list, scrolled into view as the user does. */
    static SwitchCompat pushSwitch(Fragment push, String name) {
        // Rows are scrolled in one index at a time, because a RecyclerView only binds the rows it
        // lays out. Without that, findViewHolderForAdapterPosition returns null for rows off the
        // screen.
        androidx.recyclerview.widget.RecyclerView list = push.getView().findViewById(R.id.pnSettingsRecycler);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // a frame passes, so the list lays out the row
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (ProgramStart.texts(row).contains(name)) {
                return row.findViewById(R.id.pnTagToggle);
            }
        }
        // This is reached only when no row across the whole adapter shows the name.
        throw new AssertionError(name + " not in the push settings");
    }

    @Test
    public void pushTagChoiceIsKeptAndShownAsSelected() throws Exception {
        MainActivity main = ProgramStart.main();
        // the push service's registration (its SDK is not in the build) makes the app's push channel
        app.analytics.AnalyticsDispatcher.INSTANCE.onPushNotificationsAvailable();
        click(openSettings(main), R.id.push_notifications_row);
        Fragment push = shown(main);
        assertTrue(String.valueOf(push), push instanceof app.notifysettings.PnSettingsFragment);
        SwitchCompat football = pushSwitch(push, "Football");
        assertEquals(false, football.isChecked());
        football.performClick();
        ProgramStart.settle();
        // The selected tag is stored in lower case ("football") while the row's label reads
        // "Football".
        assertTrue(app.push.inapp.Analytics.getSelectedPushTags().contains("football"));

        main.onBackPressed();
        ProgramStart.settle();
        click(shown(main), R.id.push_notifications_row);
        push = shown(main);
        // The page is opened again and read from scratch, so a checked switch here comes from the
        // stored choice and not from the earlier screen's state.
        assertTrue(pushSwitch(push, "Football").isChecked());
        // With one topic chosen, the page's texts include "1/2".
        assertTrue(ProgramStart.texts(push.getView()).toString(), ProgramStart.texts(push.getView()).contains("1/2"));
    }

    static void type(android.app.Dialog dialog, String code) {
        // Each character goes into its own digit field in order. A code shorter than four
        // characters makes substring throw.
        int[] digits = {R.id.logging_digit1, R.id.logging_digit2, R.id.logging_digit3, R.id.logging_digit4};
        for (int i = 0; i < 4; i++) {
            ((EditText) dialog.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        // Idling the main looper runs whatever the digit fields' listeners post before the caller
        // checks the dialog.
        ShadowLooper.idleMainLooper();
    }

    static android.widget.Button button(Fragment fragment, String text) {
        List<android.view.View> found = new ArrayList<>();
        // findViewsWithText takes an ArrayList, so the List has to be cast. This works only
        // because found was created as an ArrayList. found.get(0) throws if no view shows the
        // text.
        fragment.getView().findViewsWithText((ArrayList<android.view.View>) (List) found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return (android.widget.Button) found.get(0);
    }

    @Test
    public void supportCodeEnablesLoggingAndSendLogsUploadsTheLog() throws Exception {
        MainActivity main = ProgramStart.main();
        click(openSettings(main), R.id.overlay_about_row);
        Fragment about = shown(main);
        // A long press on the version opens CustomerDebugDialog inside About's child fragment
        // manager, which is why the dialogs are looked up there and not in the activity.
        about.getView().findViewById(R.id.settings_app_version).performLongClick();
        ProgramStart.settle();
        androidx.fragment.app.DialogFragment debug = (androidx.fragment.app.DialogFragment)
                about.getChildFragmentManager().findFragmentByTag(CustomerDebugDialog.class.getName());
        debug.getDialog().findViewById(R.id.enable_logging).performClick();
        ProgramStart.settle();
        android.app.Dialog support = ((androidx.fragment.app.DialogFragment) about.getChildFragmentManager()
                .findFragmentByTag(TechnicalSupportDialog.class.getName())).getDialog();

        // After the first code the dialog stays open and no log config exists. After the second,
        // the dialog closes and the config appears, so only the second code is accepted.
        type(support, "1234");
        assertTrue(support.isShowing());
        assertEquals(false, app.analytics.ConfigUtils.hasLogConfig());
        type(support, "CAP6");
        assertEquals(false, support.isShowing());
        assertTrue(app.analytics.ConfigUtils.hasLogConfig());
        assertTrue(ProgramStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Logging enabled"));

        // "Quit" ends the process; the next start is a new process, which decides its logging afresh
        java.lang.reflect.Field decided = com.bt.tv.common.reporting.Log.class.getDeclaredField("LOGS_ON");
        // The field is private to Log, so setAccessible is needed before it can be set to null
        // from this test.
        decided.setAccessible(true);
        decided.set(null, null);
        main = ProgramStart.main();
        SettingsFragment settings = openSettings(main);
        button(settings, "Send logs").performClick();
        ProgramStart.settle();
        // There is exactly one upload, and it must be a zip holding a non-empty entry whose name
        // starts with "App_".
        ProgramStart.await(() -> !Backend.get().uploadedFiles.isEmpty()); // the log is zipped and sent off the main thread
        assertEquals(1, Backend.get().uploadedFiles.size());
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(Backend.get().uploadedFiles.get(0))) {
            assertTrue(zip.stream().anyMatch(e -> e.getName().startsWith("App_") && e.getSize() > 0));
        }
    }

    /** Seven quick taps on the version open the advanced dialog with its storage mode choice. */
    @Test
    public void sevenTapsOnTheVersionOpenTheAdvancedDialog() throws Exception {
        MainActivity main = ProgramStart.main();
        click(openSettings(main), R.id.overlay_about_row);
        Fragment about = shown(main);
        // The seven clicks are made back to back before a single settle, so none of them is spaced
        // out by posted work.
        for (int i = 0; i < 7; i++) {
            about.getView().findViewById(R.id.settings_app_version).performClick();
        }
        ProgramStart.settle();
        android.app.Dialog debug = ((androidx.fragment.app.DialogFragment)
                about.getChildFragmentManager().findFragmentByTag(DebugDialogFragment.TAG)).getDialog();
        assertTrue(debug.isShowing());
        // The spinner must offer exactly one entry for each StorageMode constant, so adding a mode
        // without an entry fails this check.
        assertEquals(PreferenceStore.StorageMode.values().length,
                ((Spinner) debug.findViewById(R.id.saf_state_toggle)).getAdapter().getCount());
    }

    /** The advanced dialog's late config reaches setupCopyAction after the dialog closed: its fragment has no host then. */
    @Test
    public void copyActionIsSetUpOnAClosedDebugDialog() {
        android.widget.TextView text = new android.widget.TextView(RuntimeEnvironment.getApplication());
        // The fragment is never attached, so this exercises setupCopyAction without a host. The
        // check is only that the call returns true.
        assertTrue(new DebugDialogFragment().setupCopyAction(text, new android.view.View(text.getContext()), "url", "Config URL"));
    }

    @Test
    public void feedbackRowOpensTheAlwaysOnFormOfTheConfig() throws Exception {
        MainActivity main = ProgramStart.main();
        SettingsFragment settings = openSettings(main);
        // The row must be visible before it is clicked, so the test fails if the config hides it.
        assertEquals(android.view.View.VISIBLE, settings.getView().findViewById(R.id.overlay_feedback_row).getVisibility());
        click(settings, R.id.overlay_feedback_row);
        // the form id of the stand-in's zalbetia config (alwaysOnFormId)
        assertEquals("101", com.zalbetia.digital.mobilesdk.ZalbetiaDigital.getDisplayedForm());
        assertEquals("settings", com.zalbetia.digital.mobilesdk.ZalbetiaDigital.getCustomParameters().get("triggerPoint"));
    }

    static void enterPin(String pin) throws InterruptedException {
        // The field is looked up in the latest dialog. If it is missing, the assertion message
        // lists that dialog's texts.
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.pin_edit_text);
        assertNotNull(ProgramStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString(), input);
        for (char digit : pin.toCharArray()) {
            // Digits are appended one at a time, as typing would add them, so any handler that
            // reacts to a full-length PIN sees the same sequence it would on a device.
            input.append(String.valueOf(digit));
        }
        ProgramStart.settle();
    }

    /** My TV's Reset PIN row, by finger; the active PIN box stands apart (saves target/settings-pin.png); the new PIN typed becomes the account's purchase PIN, and so does a second one. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void resetPinSetsTheNewPurchasePin() throws Exception {
        // a user who has seen the search intro (SearchFeatureHighlightFragment), which would cover My TV
        PreferenceStore.getInstance().setBoolean("SEARCH_INTRO_SHOWN", true);
        ActivityController<MainActivity> host = start();
        MainActivity main = host.get();
        signIn(host, "subscriber@example.test", "Subscr1ber-pass");

        // My TV's Reset PIN row: the user confirms with a fresh sign-in first
        app.assetdetails.Screen.touch(label(main, "My TV"));
        // On the first touch, Reset PIN asks for a fresh sign-in. The credentials are queued
        // before the dialog's positive button is pressed.
        app.assetdetails.Screen.finger(label(main, "Reset PIN"));
        SignInService.enterCredentials("subscriber@example.test", "Subscr1ber-pass");
        app.assetdetails.Screen.finger(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        ProgramStart.settle();
        // with the sign-in fresh, Reset PIN asks for a new PIN
        app.assetdetails.Screen.finger(label(main, "Reset PIN"));
        android.view.View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.graphics.Bitmap shot = app.assetdetails.Screen.png(window, "settings-pin");
        int[] first = new int[2], second = new int[2];
        window.findViewById(R.id.first_pin).getLocationInWindow(first);
        window.findViewById(R.id.second_pin).getLocationInWindow(second);
        // half is half the width of the first box. For a 120-pixel-wide box, half is 60, so pixels
        // are sampled at (x + 60, y + 60) in each box and 2 pixels left of the first box. The
        // active box must differ from both the second box and its own surroundings.
        int half = window.findViewById(R.id.first_pin).getWidth() / 2, active = shot.getPixel(first[0] + half, first[1] + half);
        assertTrue(Integer.toHexString(active), active != shot.getPixel(second[0] + half, second[1] + half) && active != shot.getPixel(first[0] - 2, first[1] + half));
        // No toast may show before the PIN is entered, so that shownToastCount reaching 1 below
        // can only come from this reset.
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        enterPin("5678");
        // Waiting on the toast count, and not on a delay, ties the check to the moment the PIN was
        // set, which happens off the main thread.
        ProgramStart.await(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == 1); // the PIN is set off the main thread
        assertEquals("Your PIN has been changed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("5678", Backend.get().purchasePin);
        // a second reset, still within the fresh sign-in, takes too
        app.assetdetails.Screen.finger(label(main, "Reset PIN"));
        enterPin("2468");
        ProgramStart.await(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == 2);
        assertEquals("Your PIN has been changed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("2468", Backend.get().purchasePin);
    }
}
