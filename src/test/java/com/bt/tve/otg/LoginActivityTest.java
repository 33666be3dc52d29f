/*
 * Drives the legacy username/password sign-in end to end: each test reaches MainActivity through
 * ProgramStart.main, has LoginRepository prompt for login, opens the LoginActivity intent that
 * prompt started, fills and submits the form, then checks the repository's session and the account
 * held by the Backend stub. Before each test the credential-store singleton is dropped and the SAF
 * override is set to "Legacy". After each test the store, the repository's login state and the
 * override are reset and the main looper idled, because the repository lives for the whole JVM and
 * its state would otherwise reach the next test.
 */
package com.bt.tve.otg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.bt.btsport.R;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.util.DeviceCredentialStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.build.PreferenceStore;
import stubs.nativeclient.Backend;

/**
 * Sign-in with the legacy username/password form (the user's login setting forces legacy over
 * SAF), reached from MainActivity through a protected action; wrong credentials; logout.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String USER = "subscriber@example.test";
    private static final String PASSWORD = "Subscr1ber-pass";

    @Before
    public void legacyLogin() {
        // a fresh process: no credential store left from an earlier run in this JVM
        DeviceCredentialStore.instance = null;
        // The override is what makes the prompt open the legacy form; openLogin checks this
        // through the intent's PARAM_TYPE extra being "LEGACY".
        PreferenceStore.getInstance().setString("SAF_STATE_OVERRIDE", "Legacy");
    }

    @After
    public void forget() {
        DeviceCredentialStore.instance = null;
        LoginRepository.INSTANCE.resetLoginState();
        PreferenceStore.getInstance().remove("SAF_STATE_OVERRIDE");
        // the repository's LiveData are process-wide: let their posted values land in this run
        ShadowLooper.idleMainLooper();
    }

    /** MainActivity -> a protected action asks for login -> the login form. */
    private static LoginActivity openLogin(MainActivity main) throws InterruptedException {
        // The test requires promptLogin to report true; ProgramStart.next then waits for the
        // started intent for up to ten settles instead of reading it once.
        assertTrue(LoginRepository.INSTANCE.promptLogin(main));
        Intent login = ProgramStart.next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("LEGACY", login.getStringExtra("PARAM_TYPE"));
        return ProgramStart.open(LoginActivity.class, login).get();
    }

    private static void signIn(LoginActivity login, String user, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.loginusername_edittext)).setText(user);
        ((EditText) login.findViewById(R.id.loginpassword_edittext)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // Polls every 100 ms, up to 300 times, until one of two outcomes shows: the activity
        // finishing on success, or the refusal text carrying "(AU100)" appearing on screen.
        ProgramStart.await(() -> login.isFinishing() || String.join(" ", ProgramStart.texts(login)).contains("(AU100)")); // the answer: the form closes or refuses
        ProgramStart.settle();
    }

    private static String account() {
        // Null means the stub holds no signed-in account, which the refusal and logout tests rely
        // on.
        return Backend.get().account == null ? null : Backend.get().account.optString("username");
    }

    @Test
    public void signInOpensTheSessionAndReturnsToMainActivity() throws Exception {
        MainActivity main = ProgramStart.main();
        assertFalse(LoginRepository.isLoggedIn());
        LoginActivity login = openLogin(main);
        signIn(login, USER, PASSWORD);

        // The failure message lists the texts on screen so a stuck form shows what it displayed.
        assertTrue("the login screen stayed: " + ProgramStart.texts(login), login.isFinishing());
        assertTrue(LoginRepository.isLoggedIn());
        assertEquals(USER, account());
        assertEquals("LEGACY", Backend.get().loginSource);
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndStoresNothing() throws Exception {
        LoginActivity login = openLogin(ProgramStart.main());
        signIn(login, USER, "wrong-pass");

        assertFalse(login.isFinishing());
        assertTrue(ProgramStart.texts(login).toString(),
                ProgramStart.texts(login).contains("The username or password you entered is not correct. (AU100)"));
        assertNull(account());
        // A store may have no record at all, or a record with a null or empty username; all three
        // count as nothing stored.
        DeviceCredentialStore.Credentials stored = DeviceCredentialStore.getInstance().getCredentials();
        assertTrue(stored == null || stored.username == null || stored.username.isEmpty());
    }

    @Test
    public void logoutClearsTheStoredCredentials() throws Exception {
        MainActivity main = ProgramStart.main();
        signIn(openLogin(main), USER, PASSWORD);
        assertEquals(USER, account());

        // the settings screen shows the legacy session as signed in; its login row logs out
        app.settings.SettingsFragment settings = app.settings.SettingsTest.openSettings(main);
        // The same label view is read again after logout, so the check proves this view switched
        // from the logout text to the login text.
        android.widget.TextView label = settings.getView().findViewById(R.id.login_label);
        assertEquals(main.getString(R.string.nav_menu_logout), label.getText().toString());
        settings.getView().findViewById(R.id.login_row).performClick();
        ProgramStart.settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no logout confirmation", confirm);
        // The positive button confirms the logout; without it the session would stay open.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramStart.settle();

        assertNull(account());
        assertFalse(LoginRepository.isLoggedIn());
        assertEquals(main.getString(R.string.nav_menu_login), label.getText().toString());
        DeviceCredentialStore.Credentials stored = DeviceCredentialStore.getInstance().getCredentials();
        assertTrue(stored == null || stored.username == null || stored.username.isEmpty());
    }
}
