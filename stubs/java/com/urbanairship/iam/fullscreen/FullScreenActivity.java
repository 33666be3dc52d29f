// Stand-in for the Urban Airship SDK (not served): the full-screen in-app message activity. It
// takes the message from its intent's "in_app_message" extra and closes when there is none; it
// draws nothing of the message.
package com.urbanairship.iam.fullscreen;

import android.app.Activity;
import android.os.Bundle;

import com.urbanairship.iam.InAppMessage;

public class FullScreenActivity extends Activity {
    private InAppMessage message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = getIntent().getParcelableExtra("in_app_message");
        if (message == null) {
            finish();
        }
    }

    public InAppMessage getMessage() {
        return message;
    }
}
