/*
 * Launches the player screen from a DivaPlayerConfiguration and can later close it.
 * startDivaPlayer copies the configuration into Intent extras. Along the way it fills empty
 * analytics slots 1, 3, 4 and 5 from their legacy fields, flattens the tag map into one string and
 * parses the relative deep link to an int. It also subscribes to the started-state stream and
 * keeps the latest value in a static flag. closeDivaPlayer reads that flag, so closing does
 * nothing until a start has reported true. All state is static and shared by every caller.
 */
package com.renrovo.diva.presentation.instantiation.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.core.DivaBaseActivity;
import com.renrovo.core.ExtraKeys;
import com.renrovo.diva.presentation.DivaLauncher;
import com.renrovo.models.ListActivities;

import java.util.Map;

import org.json.JSONObject;

public class D3DivaStarter {

    private static Context mContext;
    /**
     * Latest value pushed by the started-state stream; it stays false until startDivaPlayer has
     * subscribed and a true value arrives.
     */
    private static boolean isStartedDiva = false;

    public static void startDivaPlayer(Context context, DivaPlayerConfiguration divaPlayerConfiguration){

        // Every option below travels as an extra on this one Intent aimed at the launcher
        // activity.
        Intent intent = new Intent(context, DivaLauncher.class);
        intent.putExtra(ExtraKeys.EXTRA_URL_CONFIGURATION, divaPlayerConfiguration.configurationFileUrl);
        intent.putExtra(ExtraKeys.EXTRA_MASTER_KEY, divaPlayerConfiguration.configurationKey);
        intent.putExtra(ExtraKeys.EXTRA_VIDEO_ID, divaPlayerConfiguration.videoId);
        // The relative deep link is sent as an int: "12" becomes 12, while null or non-numeric
        // text such as "abc" becomes -1.
        intent.putExtra(ExtraKeys.EXTRA_DEEPLINK_RELATIVE, safeInt(divaPlayerConfiguration.relativeDeepLink));
        // The absolute deep link is added only when non-empty, and is upper-cased, so "home" is
        // sent as "HOME"; otherwise the extra is absent.
        if (divaPlayerConfiguration.absoluteDeepLink != null && !divaPlayerConfiguration.absoluteDeepLink.equals("")) {
            intent.putExtra(ExtraKeys.EXTRA_DEEPLINK_ABSOLUTE, divaPlayerConfiguration.absoluteDeepLink.toUpperCase());
        }

        //cs1 compatibility with "saml"
        if (TextUtils.isEmpty(divaPlayerConfiguration.cs1))
            intent.putExtra(ExtraKeys.EXTRA_CS1, divaPlayerConfiguration.saml);
        else
            intent.putExtra(ExtraKeys.EXTRA_CS1, divaPlayerConfiguration.cs1);

        //devo creare la stringa per cs2 dai tag
        intent.putExtra(ExtraKeys.EXTRA_CS2, getTags(divaPlayerConfiguration.tags));

        //cs3 compatibility with "viewerId"
        if (TextUtils.isEmpty(divaPlayerConfiguration.cs3))
            intent.putExtra(ExtraKeys.EXTRA_CS3, divaPlayerConfiguration.viewerId);
        else
            intent.putExtra(ExtraKeys.EXTRA_CS3, divaPlayerConfiguration.cs3);

        //cs4 compatibility with "cupId"
        if (TextUtils.isEmpty(divaPlayerConfiguration.cs4))
            intent.putExtra(ExtraKeys.EXTRA_CS4, divaPlayerConfiguration.cupId);
        else
            intent.putExtra(ExtraKeys.EXTRA_CS4, divaPlayerConfiguration.cs4);

        //cs5 compatibility with "userTracking"
        if (TextUtils.isEmpty(divaPlayerConfiguration.cs5))
            intent.putExtra(ExtraKeys.EXTRA_CS5, divaPlayerConfiguration.userTracking);
        else
            intent.putExtra(ExtraKeys.EXTRA_CS5, divaPlayerConfiguration.cs5);

        // Slots 6 to 10 have no legacy fallback and are passed as given, null included.
        intent.putExtra(ExtraKeys.EXTRA_CS6, divaPlayerConfiguration.cs6);
        intent.putExtra(ExtraKeys.EXTRA_CS7, divaPlayerConfiguration.cs7);
        intent.putExtra(ExtraKeys.EXTRA_CS8, divaPlayerConfiguration.cs8);
        intent.putExtra(ExtraKeys.EXTRA_CS9, divaPlayerConfiguration.cs9);
        intent.putExtra(ExtraKeys.EXTRA_CS10, divaPlayerConfiguration.cs10);

        //Error Message
        intent.putExtra(ExtraKeys.EXTRA_ERROR_MESSAGE, divaPlayerConfiguration.missingConfigurationErrorMsg);

        //Network Error Message
        if (divaPlayerConfiguration.networkErrorMsg == null)
            divaPlayerConfiguration.networkErrorMsg = "";
        // The null check above writes "" back into the caller's configuration object, so this
        // extra is never null.
        intent.putExtra(ExtraKeys.EXTRA_NETWORK_ERROR_MESSAGE, divaPlayerConfiguration.networkErrorMsg);

        //Entitlement session credentials
        intent.putExtra(ExtraKeys.EXTRA_ENTITLEMENT_SESSION_CREDENTIALS, divaPlayerConfiguration.entitlementUserContext);

        //Start the player without a transition animation
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Each call adds a new subscription, and the flag holds whatever value was emitted last,
        // which is what closeDivaPlayer checks.
        Observables.from(DivaBaseActivity.getStartedDiva()).subscribe(new Subject<Boolean>() {
            @Override
            public final synchronized void onNext(Boolean arg) {
                isStartedDiva = arg;
            }
        });

        // Only the application context is kept, not the Activity or other context passed in.
        mContext = context.getApplicationContext();

        context.startActivity(intent);

    }

    /**
     * Flattens the tag map into "key=value;" pairs in the map's iteration order, e.g. {a=1, b=2}
     * gives "a=1;b=2;". A null or empty map gives "", entries with a null or empty key are
     * dropped, and a null value is written as the text "null".
     */
    private static String getTags(Map<String, String> tags) {
        String tagsNew = "";

        JSONObject jsonTags = new JSONObject();

        if (tags != null) {
            if (!tags.isEmpty()) {
                for (String key : tags.keySet()) {
                    String value = tags.get(key);
                    if (!TextUtils.isEmpty(key)) {
                        tagsNew += key + "=" + value + ";";
                    }
                }
            }
        }
        return tagsNew;
    }

    /**
     * Returns -1 when the text is null or not a valid int, including numbers beyond the int range.
     */
    private static int safeInt(String intAsString) {
        int res = -1;
        if (intAsString != null)
            try {
                res = Integer.parseInt(intAsString);
            } catch (Exception e) {
            }
        return res;
    }

    /**
     * Finishes each tracked activity and then disposes the list, but only while the started flag
     * is true. Returns true when at least one activity was tracked.
     */
    public static boolean closeDivaPlayer(){

        boolean result = false;

        if(isStartedDiva){

                // Loops over an array snapshot rather than the live list, so the loop bound is
                // fixed at the size read here.
                int size = ListActivities.getInstance().getActivityList().size();
                Activity[] ally = new Activity[size];
                ally = ListActivities.getInstance().getActivityList().toArray(ally);

                for (int i = 0; i < size; i++) {
                    Activity activity = ally[i];
                    String packageName = activity.getComponentName().getPackageName();
                    if(activity != null)
                        ListActivities.getInstance().callFinishActivities(activity);
                }

            ListActivities.getInstance().disposeListActivities();

            result = size != 0;
        }

            return result;
    }
}
