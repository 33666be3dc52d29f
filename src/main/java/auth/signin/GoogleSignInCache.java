/*
 * Reads the stored default sign-in account from the SharedPreferences file
 * "com.google.android.gms.signin". One process-wide instance is created lazily under a static
 * lock, and each key read is guarded by a lock on the instance. getSignInAccount needs two
 * lookups: the "defaultGoogleSignInAccount" entry gives a request ID, and the account JSON is
 * stored under that ID joined to a data name.
 */
package auth.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.google.android.gms.common.internal.Preconditions;

import org.json.JSONException;

public class GoogleSignInCache {

    public static final Lock instanceLock = new ReentrantLock();
    public static GoogleSignInCache instance;
    public final Lock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    public GoogleSignInCache(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static GoogleSignInCache getInstance(Context context) {
        Preconditions.checkNotNull(context);
        instanceLock.lock();

        GoogleSignInCache cache;

        try {
            if (instance == null) {
                // The application context is used so that the singleton never keeps a
                // shorter-lived context, such as an Activity, that happened to call first.
                instance = new GoogleSignInCache(context.getApplicationContext());
            }

            cache = instance;
        } finally {
            instanceLock.unlock();
        }

        return cache;
    }

    /**
     * For example, buildKey("googleSignInAccount", "abc") gives "googleSignInAccount:abc".
     */
    public static final String buildKey(String dataName, String requestId) {
        return dataName + ":" + requestId;
    }

    /**
     * Returns null in three cases: no default request ID is stored or it is empty, no account JSON
     * is stored under the derived key, or that JSON cannot be parsed.
     */
    public GoogleSignInAccount getSignInAccount() {
        String requestId = readValue("defaultGoogleSignInAccount");
        boolean hasRequestId = !TextUtils.isEmpty(requestId);
        GoogleSignInAccount account = null;
        if (hasRequestId) {
            String accountJson = readValue(buildKey("googleSignInAccount", requestId));
            if (accountJson != null) {
                try {
                    account = GoogleSignInAccount.zab(accountJson);
                } catch (JSONException e) {
                    // an unreadable stored account counts as no account
                }
            }
        }

        return account;
    }

    public final String readValue(String key) {
        this.lock.lock();

        String value;
        try {
            // A missing key gives null rather than a default string.
            value = prefs.getString(key, null);
        } finally {
            this.lock.unlock();
        }

        return value;
    }
}
