/*
 * Receives the outcome of the user verification started for a PIN reset. Cancellation and a null
 * error only log. A non-null error is shown through ErrorHandler2 with a PinConfirmCallback, and
 * retrying that error starts verification again.
 */
package app.menu;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.login.LoginViewModel;
import com.bt.tve.otg.login.MsalLoginManager;

import app.error.AppError;
import app.error.ErrorHandler2;

public class LoginVerificationCallback implements MsalLoginManager.LoginCallback {
    public final BaseTVActivity activity;
    public final LoginViewModel viewModel;

    public LoginVerificationCallback(BaseTVActivity activity, LoginViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public void onCancel() {
        Log.d(MenuFragment.TAG, "Abandoning PIN reset");
    }

    @Override
    public void onError(final AppError error) {
        if(error != null) {
            // PinConfirmCallback reads activity and viewModel from this object when retrying.
            ErrorHandler2.showError(error, new PinConfirmCallback(this));
        } else {
            Log.d(MenuFragment.TAG, "Abandoning PIN reset");
        }
    }
}
