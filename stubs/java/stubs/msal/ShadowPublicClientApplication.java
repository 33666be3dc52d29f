// Stand-in for MSAL's PublicClientApplication factory: the client it builds (SignInClient) talks to
// the sign-in service stand-in (SignInService) instead of the B2C server, which cannot be had.
// A Robolectric shadow, registered for every run in src/test/resources/robolectric.properties.
package stubs.msal;

import android.content.Context;

import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalClientException;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PublicClientApplication.class)
public class ShadowPublicClientApplication {

    @Implementation
    protected static IMultipleAccountPublicClientApplication createMultipleAccountPublicClientApplication(
            Context context, File configFile) throws MsalClientException {
        try {
            return SignInClient.create(context, configFile);
        } catch (IOException | JSONException e) {
            throw new MsalClientException("invalid_configuration", "Cannot read MSAL config " + configFile, e);
        }
    }
}
