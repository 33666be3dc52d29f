/*
 * Launches the player from a DivaPlayerConfiguration whose configurationId selects a settings URL
 * and master key from the ClientConfiguration table. startDivaPlayer resolves that pair first,
 * copies the remaining fields into Intent extras and subscribes to the started-state stream to
 * keep a static flag. It then starts the activity. Any exception, checked ones included, leaves
 * the method unchanged through rethrowUnchecked. closeDivaPlayer uses the flag to finish tracked
 * activities, and getConfigurationKeys lists the ids that callers may pass.
 */
package com.renrovo.diva.presentation.instatiation.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.core.DivaBaseLauncher;
import com.renrovo.core.ExtraKeys;
import com.renrovo.diva.presentation.DivaLauncher;
import com.renrovo.models.ListActivities;

import java.io.FileNotFoundException;
import java.io.IOException;

public class D3DivaStarter {

    private static Context mContext;
    private static boolean isStartedDiva = false;

    public static void startDivaPlayer(Context context, DivaPlayerConfiguration divaPlayerConfiguration){
    	try {
		    Intent intent = new Intent(context, DivaLauncher.class);

		    ClientConfiguration.ConfigurationPair configuration; 
		    
		    try { 
		    	// The first call here reads and decrypts the resource. An unknown id throws
		    	// IllegalArgumentException before any other extra is set and before the activity
		    	// starts.
		    	configuration = ClientConfiguration.getInstance().getConfigurationFor(divaPlayerConfiguration.configurationId);	    
	            intent.putExtra(ExtraKeys.EXTRA_URL_CONFIGURATION, configuration.settingsURL);
	            intent.putExtra(ExtraKeys.EXTRA_MASTER_KEY, configuration.masterKey);

		    } catch( IllegalArgumentException ie) {
		    	throw ie;
		    } catch( FileNotFoundException fnf) {
		    	throw fnf;
		    } catch( IOException ioe) {
		    	throw ioe;
		    }   

		    intent.putExtra(ExtraKeys.EXTRA_VIDEO_ID, divaPlayerConfiguration.videoId);
		    // The relative deep link is sent as an int: "12" becomes 12, while null or non-numeric
		    // text becomes -1.
		    intent.putExtra(ExtraKeys.EXTRA_DEEPLINK_RELATIVE, safeInt(divaPlayerConfiguration.relativeDeepLink));
		    if (divaPlayerConfiguration.absoluteDeepLink != null && !divaPlayerConfiguration.absoluteDeepLink.equals("")) {
		        // Added only when non-empty, and upper-cased, so "home" is sent as "HOME".
		        intent.putExtra(ExtraKeys.EXTRA_DEEPLINK_ABSOLUTE, divaPlayerConfiguration.absoluteDeepLink.toUpperCase());
		    }
	
		    // No fallback fields exist here: cs1 to cs10 are sent exactly as given, null included.
		    intent.putExtra(ExtraKeys.EXTRA_CS1, divaPlayerConfiguration.cs1);
	
	        intent.putExtra(ExtraKeys.EXTRA_CS2, divaPlayerConfiguration.cs2);
	        intent.putExtra(ExtraKeys.EXTRA_CS3, divaPlayerConfiguration.cs3);
	        intent.putExtra(ExtraKeys.EXTRA_CS4, divaPlayerConfiguration.cs4);
	        intent.putExtra(ExtraKeys.EXTRA_CS5, divaPlayerConfiguration.cs5);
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
		    // The null check above writes "" back into the caller's configuration object.
		    intent.putExtra(ExtraKeys.EXTRA_NETWORK_ERROR_MESSAGE, divaPlayerConfiguration.networkErrorMsg);	
		 
		    //Entitlement session credentials
		    intent.putExtra(ExtraKeys.EXTRA_ENTITLEMENT_SESSION_CREDENTIALS, divaPlayerConfiguration.entitlementUserContext);
	
		    //Start the player without a transition animation
		    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    
		    // Each call adds a new subscription; the flag holds the last emitted value, which
		    // closeDivaPlayer checks.
		    Observables.from(DivaBaseLauncher.getStartedDiva()).subscribe(new Subject<Boolean>() {
		        @Override
		        public final synchronized void onNext(Boolean arg) {
		            isStartedDiva = arg;
		        }
		    });
	
		    // The context is kept as passed, which may be an Activity.
		    mContext = context;
		
		    context.startActivity(intent);
    	} catch( Exception e ) {
    		// Callers receive the original exception type, e.g. an IOException from reading the
    		// resource, although the method declares no checked exception.
    		throw rethrowUnchecked(e);
    	}

    }

    /**
     * Returns null when the configuration resource cannot be read. When it was read but decrypted
     * or parsed to nothing, the result is an empty array.
     */
    public static String[] getConfigurationKeys() {
    	String[] res = null;
    	
    	try {
    			res = ClientConfiguration.getInstance().getConfigurationKeys();
    	} catch ( FileNotFoundException fnf) {
    		
    	} catch ( IOException ioe) {
    		
    	}
    	
    	return res;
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
     * Finishes each tracked activity and disposes the list, but only while the started flag is
     * true. Returns true when at least one activity was tracked, and false if no start has
     * reported true yet.
     */
    public static boolean closeDivaPlayer(){

        boolean result = false;

        if(isStartedDiva){

                // Loops over an array snapshot, so the loop bound is the size read here, not the
                // live list's size.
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

    // Rethrows any exception, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
