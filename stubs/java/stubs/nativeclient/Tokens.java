// Stand-in for the SAF token check of the native client library (com.bt.tve.otg.Jni
// bt_authenticate_saf): a token is accepted when it is the account's issued token (seed
// "safToken") or a JWT whose claims name the account and that has not expired.
package stubs.nativeclient;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Tokens {

    private Tokens() {
    }

    static boolean accepts(String token, JSONObject account) {
        if (token.isEmpty()) {
            return false;
        }
        if (token.equals(account.optString("safToken"))) {
            return true;
        }
        JSONObject claims = claims(token);
        if (claims == null) {
            return false;
        }
        long exp = claims.optLong("exp");
        if (exp > 0 && exp * 1000L <= Backend.get().serverNow()) {
            return false;
        }
        String user = account.optString("username");
        JSONArray emails = claims.optJSONArray("emails");
        return user.equalsIgnoreCase(claims.optString("email")) || user.equalsIgnoreCase(claims.optString("preferred_username"))
                || user.equalsIgnoreCase(claims.optString("name"))
                || (emails != null && user.equalsIgnoreCase(emails.optString(0)));
    }

    /** Expiry (ms) of a JWT, 0 when the token is not a JWT or has none. */
    static long expiry(String token) {
        JSONObject claims = claims(token);
        return claims == null ? 0 : claims.optLong("exp") * 1000L;
    }

    private static JSONObject claims(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }
}
