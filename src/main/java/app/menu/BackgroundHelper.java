/*
 * Keeps a weak reference to the main background layout and a status colour read from the
 * colorPrimaryDark resource when a layout is registered. setBackgroundView must run first, because
 * both apply methods only log a warning while no live layout is held. Since the reference is weak,
 * the layout may be garbage collected, after which the apply methods fall back to that warning.
 */
package app.menu;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.BackgroundFrameLayout;

import java.lang.ref.WeakReference;

/*
 * Holds the main background view and applies the background and status bar colour.
 * */
public class BackgroundHelper {

    public static final String TAG = "k";

    public static int statusColor = 0;
    public static WeakReference<BackgroundFrameLayout> backgroundView = null;

    public static void setBackgroundView(BackgroundFrameLayout backgroundView) {
        // A null argument keeps the previously held reference instead of clearing it, so the
        // colour is re-read from that older layout if it is still alive.
        if (backgroundView != null) {
            BackgroundHelper.backgroundView = new WeakReference<>(backgroundView);
        }

        if (BackgroundHelper.backgroundView != null && BackgroundHelper.backgroundView.get() != null) {
            statusColor = ContextCompat.getColor(BackgroundHelper.backgroundView.get().getContext(), R.color.colorPrimaryDark);
        }
    }

    public static void applyBackgroundColor() {
        if(BackgroundHelper.backgroundView != null && BackgroundHelper.backgroundView.get() != null) {
            // set the background colour and the status bar colour of the current activity's window
            Log.d(TAG, "Setting background color to mBackgroundView");
            backgroundView.get().setBackgroundColor(statusColor);
            Window window = TVEApplication.getInstance().getCurrentActivity().getWindow();
            // The translucent flag is cleared and bar background drawing enabled, otherwise
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
        }
        else {
            Log.w(TAG,"Missing background view - cannot set Background color");
        }
    }

    public static void applyBackgroundForView(View contentView, boolean hide) {
        if(BackgroundHelper.backgroundView == null || BackgroundHelper.backgroundView.get() == null) {
            Log.w(TAG, "No background view to set background from");
        }
        else{
            backgroundView.get().applyBackground(contentView,hide);
        }
    }


}
