/*
 * Shows an AppError in an AlertDialog whose buttons come from ErrorActionHandler. The handler is
 * kept in the static handlers map under an increasing id and only the id goes into the fragment
 * arguments; onCreateDialog looks it up again and onPause drops it once the fragment is being
 * removed. The Chromecast intro overlay is unblocked while the dialog is built and blocked again
 * when it is dismissed.
 */
package app.error;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.cast.ChromecastManager;

import app.analytics.AnalyticsDispatcher;
import app.overlay.ErrorActionHandler;

public class ErrorDialogFragment extends DialogFragment {
    public static final String TAG = ErrorDialogFragment.class.getSimpleName();
    /**
     * Counter shared by every instance; newInstance takes the current value and then increments
     * it, so ids never repeat within a process.
     */
    public static int nextHandlerId = 0;
    public static final SparseArray<ErrorHandler> handlers = new SparseArray<>();
    public ErrorActionHandler dialogPresenter;
    public int handlerId = -1;

    public static ErrorDialogFragment newInstance(AppError error, ErrorHandler handler) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("param_errorresponse", error);
        int id = nextHandlerId++;
        handlers.put(id, handler);
        bundle.putInt("param_handlerid", id);
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ChromecastManager.INSTANCE.setIntroOverlayBlocked(false, "ErrorDialog");

        AppError error = (AppError) getArguments().getParcelable("param_errorresponse");
        // A null error gets a placeholder so the dialog can still be shown.
        if (error == null) {
            error = AppError.unknownError("INVALID_ERROR", "ErrorDialog launched with no error object", null);
        }

        StringBuilder message = new StringBuilder();
        message.append(error.getDisplayMessage());
        handlerId = getArguments().getInt("param_handlerid");
        // The error code is recorded for analytics each time the dialog is created.
        AnalyticsDispatcher.INSTANCE.onLastKnownErrorCode(error.getErrorCode());

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(error.getTitle());
        builder.setMessage(message);

        dialogPresenter = new ErrorActionHandler(this, error);
        dialogPresenter.setActionOverride(handlers.get(handlerId));
        dialogPresenter.showInDialog(error.getFilteredActions(handlers.get(handlerId)), builder);

        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // dialogPresenter is set in onCreateDialog, which must have run before a cancel arrives.
        dialogPresenter.cancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ChromecastManager.INSTANCE.setIntroOverlayBlocked(true, "ErrorDialog");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only on removal; a pause for any other reason keeps the handler so a recreated dialog
        // can still find it by id.
        if (isRemoving()) {
            Log.v(TAG, "Removing handler for " + handlerId);
            handlers.remove(handlerId);
        }
    }

}
