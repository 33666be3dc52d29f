/*
 * Logs each lifecycle call and keeps the message it was built with. prepare stores the assets, and
 * display then starts PortraitOnlyIAMActivity with the message, those assets and the display
 * handler as intent extras. If display runs before prepare, the assets extra is null.
 */
package app.push.inapp;

import android.content.Context;
import android.content.Intent;

import com.bt.btsport.push.PortraitOnlyIAMActivity;
import com.bt.tv.common.reporting.Log;

import assets.MessageAssets;
import iam.CtaState;
import iam.DeviceCellView;
import iam.PlayerMenu;

public class InAppMessageDisplay implements PlayerMenu
{
    public static final String TAG = "a";

    public final CtaState message;
    public MessageAssets assets;

    public InAppMessageDisplay(CtaState message)
    {
        Log.d(TAG, "Received message: " + message.toString());
        this.message = message;
    }

    @Override
    public int prepare(Context context, MessageAssets assets)
    {
        Log.d(TAG, "onPrepare");
        this.assets = assets;
        // Returns 0 on every call, and isReady likewise returns true on every call.
        return 0;
    }

    @Override
    public void finish(Context context)
    {
        Log.d(TAG, "onFinish");
    }

    @Override
    public boolean isReady(Context context)
    {
        Log.d(TAG, "isReady");
        return true;
    }

    @Override
    public void display(Context context, DeviceCellView displayHandler)
    {
        Log.d(TAG, "onDisplay");

        // The new-task flag lets the activity start from a context that is not an Activity, which
        // Android otherwise rejects.
        context.startActivity(new Intent(context, PortraitOnlyIAMActivity.class)
                .putExtra("in_app_message", message)
                .putExtra("assets", assets)
                .putExtra("display_handler", displayHandler)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
