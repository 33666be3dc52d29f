/*
 * Receives an incoming launch and starts MainActivity when the application is initialised, no ABI
 * failure has been reported and navigation is initialised, or StartupActivity otherwise. It passes
 * along the spoiler-free flag and any data URI, then finishes itself.
 */
package com.bt.tve.otg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import app.build.AndroidUtils;
import app.navigation2.NavigationManager;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.AbiFailureReporter;

public class DeepLinkHandlerActivity extends AppCompatActivity {
    public static final String TAG = "DeepLinkHandlerActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        Class<?> activityClassToSend = null;

        // If any one check fails, such as navigation not yet being initialised, the link goes
        // through StartupActivity instead.
        if (TVEApplication.getInstance().isInitialized() && !AbiFailureReporter.abiFailureReported && NavigationManager.isInitialised()) {
            activityClassToSend = MainActivity.class;
        } else {
            activityClassToSend = StartupActivity.class;
        }

        Intent launch = new Intent(this, activityClassToSend);
        launch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Forward the spoiler-free flag and any deep link data from the incoming intent
        if(getIntent() != null) {
            // The flag is always written, and defaults to false when the incoming intent lacks it.
            launch.putExtra("LAUNCH_SPOILER_FREE", getIntent()
                    .getBooleanExtra("LAUNCH_SPOILER_FREE", false));

            Uri uri = getIntent().getData();
            if (uri != null) {
                Log.d(TAG, "setting intent data: "+uri);
                launch.setData(uri);
            }
        }

        NavigationManager.logState2(TAG +" - onCreate");
        AndroidUtils.logIntent(TAG +" - onCreate", launch);

        Log.d(TAG, "sending intent to " + activityClassToSend.getSimpleName());

        startActivity(launch);

        Log.d(TAG, "finishing");
        finish();
    }
}
