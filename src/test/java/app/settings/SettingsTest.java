package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings as the user reaches them from MainActivity (the app's SETTINGS intent). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** MainActivity opens settings on the app's SETTINGS intent (notifications, shortcuts). */
    static SettingsFragment openSettings(MainActivity main) throws InterruptedException {
        main.onNewIntent(new Intent("com.bt.tve.otg.SETTINGS"));
        ProgramStart.settle();
        return (SettingsFragment) shown(main);
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    static void click(Fragment fragment, int id) throws InterruptedException {
        fragment.getView().findViewById(id).performClick();
        ProgramStart.settle();
    }

    @Test
    public void aboutShowsEulaInTheWebViewAndHelpOpensACustomTab() throws Exception {
        MainActivity main = ProgramStart.main();
        SettingsFragment settings = openSettings(main);

        click(settings, R.id.overlay_help_row);
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("http://localhost:8080/help/account", help.getDataString());
        assertTrue(help.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        click(settings, R.id.overlay_about_row);
        Fragment about = shown(main);
        assertTrue(about instanceof AboutFragment);
        click(about, R.id.eula_row);
        Fragment eula = shown(main);
        assertTrue(eula instanceof InternalWebViewFragment);
        WebView web = eula.getView().findViewById(R.id.webView);
        assertEquals("file:///android_asset/EULA.html", shadowOf(web).getLastLoadedUrl());
    }
}
