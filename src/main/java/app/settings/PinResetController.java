/*
 * startPinReset wraps a PinView in a dialog on the current activity. Once the PinView reports a
 * PIN, the dialog closes and ChangePinTask sends the PIN through the API client on the AUTH
 * executor. The task keeps any parsed error from its background step, so the main-thread step can
 * show either a success toast or that error.
 */
package app.settings;

import androidx.appcompat.app.AlertDialog;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.PinView;

import app.error.AppError;
import app.error.ErrorHandler2;
import app.tasks.PooledTask;

/**
 * Purchase PIN reset: asks the signed-in user for a new 4-digit PIN and sets it through the native
 * layer.
 */
public final class PinResetController {
    private static final String TAG = PinResetController.class.getSimpleName();

    private PinResetController() {
    }

    public static void startPinReset() {
        BaseTVActivity activity = TVEApplication.getInstance().getCurrentActivity();
        // Without a current activity there is nothing to build the dialog on, so the reset is
        // dropped after a log warning.
        if (activity == null) {
            Log.w(TAG, "Can't reset PIN - no current activity");
            return;
        }
        PinView pinView = new PinView(activity, null);
        pinView.addPinTextWatcher();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.pin_reset_title)
                .setView(pinView)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // Only a PIN reported by the PinView starts the change; Cancel just closes the dialog
        // without any request.
        pinView.setPinResetListener(pin -> {
            dialog.dismiss();
            new ChangePinTask(pin).execute(PooledTask.ExecutorType.AUTH);
        });
        dialog.show();
    }

    static class ChangePinTask extends PooledTask {
        private final String pin;
        private AppError error;

        ChangePinTask(String pin) {
            super(ChangePinTask.class.getSimpleName());
            this.pin = pin;
        }

        @Override
        public Integer doInBackground(final Void... params) {
            StringBuilder response = new StringBuilder();
            int result = getApiClient().changePurchasePin(pin, response);
            // A non-zero result means the change failed, and the response holds the error body to
            // parse.
            if (result != 0) {
                error = parseError(response);
            }
            return result;
        }

        @Override
        public void onPostExecute(final Integer result) {
            if (result == 0) {
                ErrorHandler2.showToast(TVEApplication.getInstance().getString(R.string.pin_reset_success));
            } else {
                ErrorHandler2.showSimple(error);
            }
        }
    }
}
