/*
 * Hosts the pairing flow as one activity whose screens are fragments swapped into a single
 * container. start launches it from the application's current activity context, clearing the back
 * stack first if a pairing activity is already in front, and passes the source as an intent extra.
 * onCreate reads that source and shows the start screen only on a fresh creation. addFragment is
 * the navigation call the screens reach through showFragment. finish reports abandonment unless an
 * STB id has been stored, and the back key is ignored while a pairing request runs.
 */
package pairing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bt.btsport.R;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.TVEApplication;

import app.analytics.AnalyticsEvent;
import app.build.PreferenceStore;
import app.error.AnalyticsEvents;

/**
 * Activity dedicated to YouView pairing process.
 * This leverages fragment management as navigation between pairing screens.
 */
public class PairingActivity extends BaseTVActivity {

    /**
     * Assigned only in onCreate on a fresh start, so after recreation from saved state it stays
     * null and finish reports a null source.
     */
    public String pairingSource;

    public static boolean start(String source) {
        Context activityContext = TVEApplication.getInstance().getActivityContext();
        if (activityContext instanceof PairingActivity){
            // existing activity, adjust backstack
            FragmentManager fragManager = ((PairingActivity) activityContext).getSupportFragmentManager();
            if (fragManager.getBackStackEntryCount() > 0){
                // Popping the bottom entry with POP_BACK_STACK_INCLUSIVE also removes every entry
                // above it, emptying the back stack.
                fragManager.popBackStack(fragManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
        Intent intent = new Intent(activityContext, PairingActivity.class);
        intent.putExtra("pairing_source", source);
        activityContext.startActivity(intent);
        return true;
    }

    public void addFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
        // Each screen replaces the previous one and is tagged with its class name, the same string
        // later used by findFragmentByTag and by popBackStack on named entries.
        fragTrans.replace(R.id.content_activity_yv, fragment, fragment.getClass().getName());
        if (addToBackStack) {
            fragTrans.addToBackStack(fragment.getClass().getName());
        }
        fragTrans.commit();
    }

    @Override
    public void finish() {
        // Only track the exit if pairing was not completed
        if(!PreferenceStore.getInstance().hasStbId()){
            AnalyticsEvents.trackContextDetail(AnalyticsEvent.YOUVIEW_PAIR,pairingSource,"pairing abandoned");
        }

        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The lookup uses the class-name tag that addFragment sets, and returns null when the
        // allow screen is not present.
        PairingAllowFragment allowFragment = (PairingAllowFragment)getSupportFragmentManager().findFragmentByTag(PairingAllowFragment.class.getName());

        // Ensure back key does not circumvent the pairing process
        if (allowFragment != null && allowFragment.isPairing()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yv);

        // With saved state the fragment manager restores the existing screens, so adding the start
        // screen again would place a second one over it.
        if (savedInstanceState == null) {
            pairingSource = getIntent().getStringExtra("pairing_source");

            AnalyticsEvents.trackContextDetail(AnalyticsEvent.YOUVIEW_PAIR,pairingSource,"pairing started");

            Fragment fragment = new PairingStartFragment();
            addFragment(fragment, false);
        }
    }

    @Override
    public void onPause(){
        super.onPause();
    }
}
