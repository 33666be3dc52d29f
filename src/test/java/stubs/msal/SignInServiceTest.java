package stubs.msal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.Prompt;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;

/** The MSAL client talks to the sign-in stand-in: seed accounts are accepted, others refused. */
@RunWith(RobolectricTestRunner.class)
public class SignInServiceTest {

    private static final String AUTHORITY = "https://login.example/tfp/tenant-a/b2c_1a_signin";
    private final Object[] outcome = new Object[1];

    @Before
    public void reset() {
        SignInService.reset();
    }

    private void signIn(IMultipleAccountPublicClientApplication app, Activity activity) {
        outcome[0] = null;
        app.acquireToken(new AcquireTokenParameters.Builder()
                .startAuthorizationFromActivity(activity)
                .withScopes(Collections.singletonList("client-a"))
                .withPrompt(Prompt.LOGIN)
                .withCallback(new AuthenticationCallback() {
                    @Override public void onSuccess(IAuthenticationResult result) { outcome[0] = result; }
                    @Override public void onError(MsalException e) { outcome[0] = e; }
                    @Override public void onCancel() { outcome[0] = "cancel"; }
                })
                .build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void seedAccountsSignInOthersAreRefused() throws Exception {
        File config = File.createTempFile("msal_config", "json");
        Files.write(config.toPath(), ("{\"client_id\":\"client-a\",\"redirect_uri\":\"appauth://app.example/sig\","
                + "\"broker_redirect_uri_registered\":false,\"account_mode\":\"MULTIPLE\","
                + "\"authorities\":[{\"type\":\"B2C\",\"authority_url\":\"" + AUTHORITY + "\"}]}").getBytes(StandardCharsets.UTF_8));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IMultipleAccountPublicClientApplication app =
                PublicClientApplication.createMultipleAccountPublicClientApplication(activity, config);

        signIn(app, activity);
        assertEquals("cancel", outcome[0]);

        SignInService.enterCredentials("subscriber@example.test", "wrong");
        signIn(app, activity);
        assertEquals("invalid_grant", ((MsalException) outcome[0]).getErrorCode());
        assertTrue(app.getAccounts().isEmpty());

        SignInService.enterCredentials("subscriber@example.test", "Subscr1ber-pass");
        signIn(app, activity);
        IAuthenticationResult result = (IAuthenticationResult) outcome[0];
        String claims = new String(Base64.getUrlDecoder().decode(result.getAccessToken().split("\\.")[1]), StandardCharsets.UTF_8);
        assertTrue(claims.contains("\"preferred_username\":\"subscriber@example.test\""));
        assertEquals("ACC-0001-SUB", result.getAccount().getClaims().get("uuid"));

        IAccount account = app.getAccounts().get(0);
        IAuthenticationResult silent = app.acquireTokenSilent(new AcquireTokenSilentParameters.Builder()
                .forAccount(account).fromAuthority(AUTHORITY).withScopes(Collections.singletonList("client-a")).build());
        assertTrue(silent.getExpiresOn().getTime() > System.currentTimeMillis());
        assertNotNull(app.getConfiguration().getBrowserSafeList());

        assertTrue(app.removeAccount(account));
        assertTrue(app.getAccounts().isEmpty());
    }
}
