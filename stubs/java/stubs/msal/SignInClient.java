// Stand-in for MSAL's multiple-account client application (the part that talks to the sign-in
// server): built by ShadowPublicClientApplication from the config file MsalLoginManager writes,
// it answers the calls the app makes against SignInService. Sign-in pages need no browser: the
// page reads what SignInService.enterCredentials typed, and no entry means the user closed it.
package stubs.msal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.Prompt;
import com.microsoft.identity.client.PublicClientApplicationConfiguration;
import com.microsoft.identity.client.PublicClientApplicationConfigurationFactory;
import com.microsoft.identity.client.exception.MsalServiceException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

final class SignInClient {

    private final Context context;
    private final File configFile;
    private final String authority;
    private PublicClientApplicationConfiguration configuration;

    private SignInClient(Context context, File configFile) throws IOException, JSONException {
        this.context = context;
        this.configFile = configFile;
        JSONObject config = new JSONObject(new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8));
        this.authority = config.getJSONArray("authorities").getJSONObject(0).getString("authority_url");
    }

    static IMultipleAccountPublicClientApplication create(Context context, File configFile) throws IOException, JSONException {
        SignInClient client = new SignInClient(context, configFile);
        return (IMultipleAccountPublicClientApplication) Proxy.newProxyInstance(
                SignInClient.class.getClassLoader(),
                new Class<?>[]{IMultipleAccountPublicClientApplication.class},
                (proxy, method, args) -> client.call(proxy, method.getName(), args));
    }

    private Object call(Object proxy, String name, Object[] args) throws Exception {
        int n = args == null ? 0 : args.length;
        switch (name) {
            case "getAccounts":
                if (n == 0) {
                    return accounts();
                }
                break;
            case "getAccount":
                if (n == 1) {
                    for (IAccount a : accounts()) {
                        if (a.getId().equals(args[0]) || a.getUsername().equalsIgnoreCase((String) args[0])) {
                            return a;
                        }
                    }
                    return null;
                }
                break;
            case "removeAccount":
                if (n == 1) {
                    return SignInService.get().signOut(authority, ((IAccount) args[0]).getUsername());
                }
                break;
            case "acquireToken":
                if (n == 1) {
                    acquireToken((AcquireTokenParameters) args[0]);
                    return null;
                }
                break;
            case "acquireTokenSilent":
                if (n == 1) {
                    return acquireTokenSilent((AcquireTokenSilentParameters) args[0]);
                }
                break;
            case "getConfiguration":
                if (configuration == null) {
                    configuration = PublicClientApplicationConfigurationFactory.initializeConfiguration(context, configFile);
                }
                return configuration;
            case "isSharedDevice":
                return false;
            case "toString":
                return "SignInClient(" + authority + ")";
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            default:
                break;
        }
        throw new UnsupportedOperationException(name + " is not used by the app");
    }

    private List<IAccount> accounts() {
        List<IAccount> result = new ArrayList<>();
        for (JSONObject a : SignInService.get().accounts(authority)) {
            result.add(new Account(authority, a));
        }
        return result;
    }

    private void acquireToken(AcquireTokenParameters params) {
        boolean forcePrompt = params.getPrompt() == Prompt.LOGIN;
        SignInService.PageResult page = SignInService.get().signInPage(authority, params.getLoginHint(), forcePrompt);
        AuthenticationCallback callback = params.getCallback();
        UUID correlationId = params.getCorrelationId() == null ? UUID.randomUUID() : UUID.fromString(params.getCorrelationId());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (page == null) {
                callback.onCancel();
            } else if (page.account == null) {
                callback.onError(new MsalServiceException(page.errorCode, page.message, null));
            } else {
                callback.onSuccess(new Result(new Account(authority, page.account), params.getScopes(), correlationId));
            }
        });
    }

    private IAuthenticationResult acquireTokenSilent(AcquireTokenSilentParameters params) throws MsalUiRequiredException {
        IAccount account = params.getAccount();
        if (account == null || !SignInService.get().isSignedIn(authority, account.getUsername())) {
            throw new MsalUiRequiredException("no_account_found", "No signed-in account for this request");
        }
        for (IAccount a : accounts()) {
            if (a.getUsername().equalsIgnoreCase(account.getUsername())) {
                return new Result((Account) a, params.getScopes(), UUID.randomUUID());
            }
        }
        throw new MsalUiRequiredException("no_account_found", "No signed-in account for this request");
    }

    static final class Account implements IAccount {
        private final String authority;
        private final String id;
        private final String username;
        private final String idToken;
        private final Map<String, Object> claims = new HashMap<>();

        Account(String authority, JSONObject account) {
            this.authority = authority;
            this.id = account.optString("guid");
            this.username = account.optString("username");
            JSONObject c = SignInService.claims(authority, account, System.currentTimeMillis() + SignInService.TOKEN_LIFETIME_MS);
            this.idToken = SignInService.jwt(c);
            for (Iterator<String> it = c.keys(); it.hasNext(); ) {
                String key = it.next();
                claims.put(key, c.opt(key));
            }
        }

        @Override public String getId() { return id; }
        @Override public String getAuthority() { return authority; }
        @Override public String getIdToken() { return idToken; }
        @Override public Map<String, ?> getClaims() { return claims; }
        @Override public String getUsername() { return username; }
        @Override public String getTenantId() { return authority; }
    }

    static final class Result implements IAuthenticationResult {
        private final Account account;
        private final String[] scopes;
        private final UUID correlationId;
        private final Date expiresOn;
        private final String accessToken;

        Result(Account account, List<String> scopes, UUID correlationId) {
            this.account = account;
            this.scopes = scopes == null ? new String[0] : scopes.toArray(new String[0]);
            this.correlationId = correlationId;
            long expiresAt = System.currentTimeMillis() + SignInService.TOKEN_LIFETIME_MS;
            this.expiresOn = new Date(expiresAt);
            JSONObject account0 = new JSONObject();
            try {
                account0.put("guid", account.getId()).put("username", account.getUsername());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            this.accessToken = SignInService.jwt(SignInService.claims(account.getAuthority(), account0, expiresAt));
        }

        @Override public String getAccessToken() { return accessToken; }
        @Override public String getAuthorizationHeader() { return "Bearer " + accessToken; }
        @Override public String getAuthenticationScheme() { return "Bearer"; }
        @Override public Date getExpiresOn() { return expiresOn; }
        @Override public String getTenantId() { return account.getTenantId(); }
        @Override public IAccount getAccount() { return account; }
        @Override public String[] getScope() { return scopes; }
        @Override public UUID getCorrelationId() { return correlationId; }
    }
}
