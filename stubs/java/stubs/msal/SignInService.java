// Stand-in for the sign-in service (Azure AD B2C) that MSAL talks to: the app reaches it through
// its own MsalLoginManager, whose MSAL client (ShadowPublicClientApplication) is answered here.
// It accepts the seed accounts of stubs/resources/nativeclient/accounts.json (username and
// password) and refuses others. Tokens are JWTs naming the account (email, preferred_username,
// uuid = guid) with an expiry, the form the native client library's stand-in accepts.
package stubs.msal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignInService {

    /** Lifetime of an issued access token. */
    public static final long TOKEN_LIFETIME_MS = 3600_000L;

    private static SignInService instance;

    private final JSONArray accounts;
    /** Signed-in accounts per authority (the MSAL token cache of each tenant's client). */
    private final Map<String, List<JSONObject>> signedIn = new LinkedHashMap<>();
    /** What the user types on the next sign-in page; null = the page is closed (cancel). */
    private String typedUsername;
    private String typedPassword;
    /** Browser session of the sign-in page per authority: a later SELECT_ACCOUNT prompt reuses it. */
    private final Map<String, JSONObject> browserSession = new LinkedHashMap<>();

    private SignInService() {
        accounts = load().optJSONArray("accounts");
    }

    public static synchronized SignInService get() {
        if (instance == null) {
            instance = new SignInService();
        }
        return instance;
    }

    /** Forgets every session and typed entry; for tests. */
    public static synchronized void reset() {
        instance = null;
    }

    /** The credentials the user enters on the next interactive sign-in page. */
    public static void enterCredentials(String username, String password) {
        SignInService s = get();
        synchronized (s) {
            s.typedUsername = username;
            s.typedPassword = password;
        }
    }

    /** Result of a sign-in page: the account, or the error code and message, or null for cancel. */
    static final class PageResult {
        final JSONObject account;
        final String errorCode;
        final String message;

        PageResult(JSONObject account, String errorCode, String message) {
            this.account = account;
            this.errorCode = errorCode;
            this.message = message;
        }
    }

    /**
     * Runs the interactive sign-in page. A forced prompt (LOGIN) always asks for credentials;
     * otherwise an open browser session signs the user straight in.
     */
    synchronized PageResult signInPage(String authority, String loginHint, boolean forcePrompt) {
        if (!forcePrompt && browserSession.containsKey(authority)) {
            JSONObject account = browserSession.get(authority);
            if (loginHint == null || loginHint.isEmpty() || loginHint.equalsIgnoreCase(account.optString("username"))) {
                return new PageResult(signIn(authority, account), null, null);
            }
        }
        String username = typedUsername;
        String password = typedPassword;
        typedUsername = null;
        typedPassword = null;
        if (username == null) {
            return null;
        }
        JSONObject account = find(username);
        if (account == null || password == null || !password.equals(account.optString("password"))) {
            return new PageResult(null, "invalid_grant",
                    "AADB2C90225: The username or password provided in the request are invalid.");
        }
        browserSession.put(authority, account);
        return new PageResult(signIn(authority, account), null, null);
    }

    private JSONObject signIn(String authority, JSONObject account) {
        List<JSONObject> list = signedIn.computeIfAbsent(authority, k -> new ArrayList<>());
        if (!list.contains(account)) {
            list.add(account);
        }
        return account;
    }

    synchronized List<JSONObject> accounts(String authority) {
        List<JSONObject> list = signedIn.get(authority);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    synchronized boolean isSignedIn(String authority, String username) {
        for (JSONObject a : accounts(authority)) {
            if (a.optString("username").equalsIgnoreCase(username)) {
                return true;
            }
        }
        return false;
    }

    synchronized boolean signOut(String authority, String username) {
        browserSession.remove(authority);
        List<JSONObject> list = signedIn.get(authority);
        return list != null && list.removeIf(a -> a.optString("username").equalsIgnoreCase(username));
    }

    private JSONObject find(String username) {
        for (int i = 0; accounts != null && i < accounts.length(); i++) {
            JSONObject a = accounts.optJSONObject(i);
            if (a != null && a.optString("username").equalsIgnoreCase(username)) {
                return a;
            }
        }
        return null;
    }

    /** The claims of the id and access tokens of an account. */
    static JSONObject claims(String authority, JSONObject account, long expiresAtMs) {
        try {
            return new JSONObject()
                    .put("iss", authority)
                    .put("sub", account.optString("guid"))
                    .put("uuid", account.optString("guid"))
                    .put("email", account.optString("username"))
                    .put("preferred_username", account.optString("username"))
                    .put("iat", System.currentTimeMillis() / 1000L)
                    .put("exp", expiresAtMs / 1000L);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An unsigned JWT of the claims (header alg "none", signature part names the stand-in). */
    static String jwt(JSONObject claims) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        return enc.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString("stand-in".getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject load() {
        String path = "nativeclient/accounts.json";
        try (InputStream in = SignInService.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("missing seed data " + path);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read seed data " + path, e);
        }
    }
}
