package store;

import com.bt.tv.common.reporting.Log;

/**
 * The app's current state code, as the activities report it when they come to the front.
 */
public final class AppState {
    private static final String TAG = AppState.class.getSimpleName();
    private static int state;

    private AppState() {
    }

    public static void update(int newState) {
        if (state != newState) {
            Log.d(TAG, "App state " + state + " -> " + newState);
            state = newState;
        }
    }
}
