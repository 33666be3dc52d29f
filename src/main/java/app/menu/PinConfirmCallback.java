/*
 * Error handler for failed verification that always allows retry, and on retry restarts
 * verification with the activity and view model of its LoginVerificationCallback.
 */
package app.menu;

import app.error.AppError;
import app.error.ErrorHandler;

public class PinConfirmCallback extends ErrorHandler {
    public final LoginVerificationCallback outer;

    public PinConfirmCallback(LoginVerificationCallback outer) {
        this.outer = outer;
    }

    @Override
    public boolean canRetry(AppError error) {
        return true;
    }

    @Override
    public void onRetry(AppError error) {
        MenuFragment.startLoginVerification(outer.activity, outer.viewModel);
    }
}
