package app.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tve.otg.LoginActivity;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;
import com.bt.tve.otg.login.LoginRepository;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubs.msal.SignInService;
import stubs.nativeclient.Backend;

/** SAF sign-in refused for want of a free device slot: the error sheet's Help opens the default help page. */
@RunWith(RobolectricTestRunner.class)
public class HelpActionTest {

    /**
     * JUnit runs this after every test, failed ones included; idling the main looper lets work
     * posted by the resets finish first.
     */
    @After
    public void signedOutEverywhere() {
        SignInService.reset();
        LoginRepository.INSTANCE.resetLoginState();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deviceLimitSheetsHelpOpensTheDefaultHelpUrl() throws Exception {
        // the viewer's account already has its two devices
        Backend.get().registeredDevices.put(new JSONObject().put("account", "ACC-0002-FREE")
                .put("deviceGuid", "DEV-LAPTOP-2").put("name", "Laptop").put("icon", 2));
        ProgramStart.onWifi();
        ActivityController<MainActivity> host = ProgramStart.open(MainActivity.class, ProgramStart.launch());
        assertTrue(LoginRepository.INSTANCE.promptLogin(host.get()));
        // Pausing the host mirrors Android putting LoginActivity on top of it.
        host.pause();
        ActivityController<LoginActivity> login = ProgramStart.open(LoginActivity.class, ProgramStart.next());
        SignInService.enterCredentials("viewer@example.test", "V1ewer-pass");
        login.get().findViewById(R.id.login_button).performClick();
        ProgramStart.await(() -> LoginRepository.INSTANCE.getLoginError().getValue() != null); // the refusal comes off the main thread
        ProgramStart.settle();
        // A null backend account shows that the refusal signed nobody in.
        assertEquals(null, Backend.get().account);
        // back on the home screen, the user tries again: the refusal is shown
        login.pause().stop().destroy();
        host.resume();
        assertTrue(LoginRepository.INSTANCE.promptLogin(host.get()));
        ProgramStart.settle();

        // Only the most recently shown dialog is read, so the sheet must be the last dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<String> shown = ProgramStart.texts(sheet.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Too many devices", "Manage devices", "Help")));
        TextView help = sheet.findViewById(R.id.action_secondary);
        assertEquals("Help", help.getText().toString());
        help.performClick();
        // The intent is read from the application's shadow, which records the next activity
        // started.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://localhost:8080/help", page.getDataString());
    }
}
