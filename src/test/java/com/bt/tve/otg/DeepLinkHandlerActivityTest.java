package com.bt.tve.otg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.bt.btsport.R;

import app.assetdetails.Screen;
import app.build.PreferenceStore;
import app.settings.PlayerSettingsFragment;
import app.settings.PrivacySettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A link before the app is initialised goes through StartupActivity, which hands it on to
 * MainActivity; once initialised the link goes straight to MainActivity. Both keep the
 * spoiler-free flag.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerActivityTest {

    private static final Uri LINK = Uri.parse("https://app.example/content/asset/123");

    private static Intent follow() {
        Intent link = new Intent(Intent.ACTION_VIEW, LINK).putExtra("LAUNCH_SPOILER_FREE", true);
        Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertForwarded(Class<?> target, Intent sent) {
        assertEquals(target.getName(), sent.getComponent().getClassName());
        assertEquals(LINK, sent.getData());
        assertTrue(sent.getBooleanExtra("LAUNCH_SPOILER_FREE", false));
    }

    @Test
    public void linkReachesMainActivityThroughTheStartWhenNotInitialised() throws Exception {
        Intent toStartup = follow();
        assertForwarded(StartupActivity.class, toStartup);
        assertForwarded(MainActivity.class, ProgramStart.start(toStartup));
    }

    @Test
    public void linkGoesStraightToMainActivityOnceInitialised() throws Exception {
        ProgramStart.main();
        assertForwarded(MainActivity.class, follow());
    }

    /** The program's start as a user who has seen the search intro (ProgramStart.main), keeping MainActivity's controller. */
    private static ActivityController<MainActivity> started() throws InterruptedException {
        PreferenceStore.getInstance().setBoolean("SEARCH_INTRO_SHOWN", true);
        return ProgramStart.open(MainActivity.class, ProgramStart.start(null));
    }

    /** A link followed while the app runs: the handler hands it to the running MainActivity (singleTop: a new intent, then resumed). */
    private static void follow(ActivityController<MainActivity> host, String link) throws InterruptedException {
        Robolectric.buildActivity(DeepLinkHandlerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        // the running MainActivity was paused under the link handler and gets the link on return
        host.pause().newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).resume();
        ProgramStart.settle();
    }

    private static androidx.fragment.app.Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** The contrast ratio of the lightest and darkest pixels of a part of the window as drawn (native graphics). */
    private static double contrast(View window, Rect part) {
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        double lo = 1, hi = 0;
        for (int x = part.left; x < part.right; x++) {
            for (int y = part.top; y < part.bottom; y++) {
                lo = Math.min(lo, Color.luminance(shot.getPixel(x, y)));
                hi = Math.max(hi, Color.luminance(shot.getPixel(x, y)));
            }
        }
        return (hi + 0.05) / (lo + 0.05);
    }

    /**
     * From the program's start on a phone (native graphics), by finger: a link to a
     * section the app does not know shows the privacy prompt, its description and a word on each
     * button reading on its own background; each button records its choice and closes the prompt; a
     * finger on its link ("Privacy settings", link/more?child=privacy) opens Privacy settings.
     * Saves target/privacy-prompt{,-link}.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theUnknownSectionsPrivacyPromptReadsAndEachButtonAndItsLinkWork() throws Exception {
        ActivityController<MainActivity> host = started();
        MainActivity main = host.get();
        PreferenceStore prefs = PreferenceStore.getInstance();
        for (int button : new int[] {R.id.privacy_prompt_yes_btn, R.id.privacy_prompt_no_btn, R.id.privacy_prompt_description}) {
            // a user who has made no choice yet (as on a fresh install)
            prefs.preferences.edit().remove("PRIVACY_OPT_OUT").commit();
            follow(host, "https://app.example/link/3/store?ref=email");
            Screen.png(main, "privacy-prompt");
            for (int id : new int[] {R.id.privacy_prompt_description, R.id.privacy_prompt_yes_btn, R.id.privacy_prompt_no_btn}) {
                TextView text = main.findViewById(id);
                assertTrue("\"" + text.getText() + "\" does not read", text.length() > 0 && ProgramStart.readable(text));
            }
            // the link's words where the description lays them out: they show (lightest against darkest there)
            TextView description = main.findViewById(R.id.privacy_prompt_description);
            Layout layout = description.getLayout();
            int start = description.getText().toString().lastIndexOf("Privacy settings"), line = layout.getLineForOffset(start);
            int[] place = new int[2];
            description.getLocationInWindow(place);
            int left = place[0] + description.getTotalPaddingLeft(), top = place[1] + description.getTotalPaddingTop();
            Rect link = new Rect(left + (int) layout.getPrimaryHorizontal(start), top + layout.getLineTop(line),
                    left + (int) layout.getPrimaryHorizontal(start + "Privacy settings".length()), top + layout.getLineBottom(line));
            assertTrue("the link does not show at " + link, contrast(main.getWindow().getDecorView(), link) >= 3);
            if (button != R.id.privacy_prompt_description) {
                Screen.finger(main.findViewById(button));
            } else {
                Screen.press(main.getWindow().getDecorView(), link.exactCenterX(), link.exactCenterY());
                Screen.wait(100);
                Screen.png(main, "privacy-prompt-link");
                assertTrue(String.valueOf(shown(main)), shown(main) instanceof PrivacySettingsFragment);
            }
            assertEquals(button != R.id.privacy_prompt_yes_btn, prefs.getBoolean("PRIVACY_OPT_OUT", button == R.id.privacy_prompt_yes_btn));
            assertNull("the prompt stays", main.findViewById(R.id.privacy_prompt_description));
        }
    }

    /** A link to more?child=playerSettings, followed from the program's start, opens Player settings. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aLinkToMoreOpensItsSettingsPage() throws Exception {
        ActivityController<MainActivity> host = started();
        follow(host, "https://app.example/link/3/more?child=playerSettings");
        Screen.png(host.get(), "link-player-settings");
        assertTrue(String.valueOf(shown(host.get())), shown(host.get()) instanceof PlayerSettingsFragment);
    }
}
