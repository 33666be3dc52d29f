/*
 * Default error handling plus two ready-made variants. The base handleError dismisses an open
 * BaseOverlayFragment or, when none exists, pops the back stack if the current activity is valid;
 * retry and custom actions are off by default. NO_OP ignores errors, and RETRY_ALL allows retry
 * but keeps the base onRetry.
 */
package app.error;

import androidx.fragment.app.DialogFragment;

import galvemex.BaseOverlayFragment;

import app.navigation2.NavigationManager;

public class ErrorHandler {
    public static final ErrorHandler NO_OP = new ErrorHandler() {
        @Override
        public void handleError(AppError error) {
            // do nothing
        }
    };

    public static final ErrorHandler RETRY_ALL = new ErrorHandler() {
        @Override
        public boolean canRetry(AppError error) {
            return true;
        }
    };

    public void handleError(AppError appError) {
        DialogFragment fragment = (BaseOverlayFragment) NavigationManager.findFragment(BaseOverlayFragment.class.getName());
        if (fragment == null) {
            if (NavigationManager.isCurrentActivityValid()) {
                NavigationManager.popBackStack();
            }
        } else {
            fragment.dismiss();
        }
    }

    public boolean canRetry(AppError appError) {
        return false;
    }

    /**
     * Any subclass returning true from canRetry must override this, since the base version throws.
     */
    public void onRetry(AppError appError) {
        throw new UnsupportedOperationException("If canRetry is true, onRetry MUST be overridden");
    }

    public boolean handleAction(AppError appError, AppError.ErrorActionType errorActionType) {
        return false;
    }
}
