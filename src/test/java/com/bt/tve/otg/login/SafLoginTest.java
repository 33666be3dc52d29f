package com.bt.tve.otg.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bt.btsport.R;
import com.bt.tve.otg.LoginActivity;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.msal.SignInService;
import stubs.nativeclient.Backend;

/**
 * Sign-in through SAF (MSAL against the sign-in service's stand-in), reached from MainActivity
 * through a protected action; the next start signs in again from MSAL's account cache.
 */
@RunWith(RobolectricTestRunner.class)
public class SafLoginTest {

    private static final String USER = "subscriber@example.test";

    @Before
    @After
    public void signedOutEverywhere() {
        SignInService.reset();
        LoginRepository.INSTANCE.resetLoginState();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signInOpensTheSessionAndTheNextStartSignsInSilently() throws Exception {
        ProgramStart.onWifi();
        MainActivity main = ProgramStart.main();
        assertFalse(LoginRepository.isLoggedIn());
        assertTrue(LoginRepository.INSTANCE.promptLogin(main));
        Intent intent = ProgramStart.next();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("SAF", intent.getStringExtra("PARAM_TYPE"));
        LoginActivity login = ProgramStart.open(LoginActivity.class, intent).get();

        // the user picks sign-in and types the account's details on the sign-in page
        SignInService.enterCredentials(USER, "Subscr1ber-pass");
        login.findViewById(R.id.login_button).performClick();
        ProgramStart.await(() -> login.isFinishing()); // the sign-in runs off the main thread
        ProgramStart.settle();

        assertTrue("the login screen stayed: " + ProgramStart.texts(login), login.isFinishing());
        assertEquals(LoginRepository.INSTANCE.getLoginError().getValue() + " " + Backend.get().loginSource,
                LoginRepository.LoginSource.SAF, LoginRepository.INSTANCE.getLoginType().getValue());
        assertEquals(USER, Backend.get().account.optString("username"));
        assertEquals("SAF", Backend.get().loginSource);

        // the next start: a fresh native library; MSAL keeps its signed-in account
        LoginRepository.INSTANCE.resetLoginState();
        Backend.reset();
        ProgramStart.main();
        assertEquals(USER, Backend.get().account.optString("username"));
        assertEquals(LoginRepository.LoginSource.SAF, LoginRepository.INSTANCE.getLoginType().getValue());
    }
}
