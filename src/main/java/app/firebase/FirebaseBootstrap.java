package app.firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Brings up the default FirebaseApp (from the app's Firebase options resources) once, before
 * FirebaseAnalytics or FirebaseCrashlytics is asked for.
 */
public class FirebaseBootstrap {

    public static void init(Context context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
    }
}
