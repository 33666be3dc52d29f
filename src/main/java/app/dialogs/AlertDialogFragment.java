package app.dialogs;

import androidx.fragment.app.DialogFragment;

import com.bt.tve.otg.util.PendingUiTask;

/**
 * A dialog that holds tasks to run once it is resumed; NavigationManager leaves it open while any
 * are pending.
 */
public class AlertDialogFragment extends DialogFragment {
    public static final String TAG = AlertDialogFragment.class.getSimpleName();

    private final PendingUiTask pendingTasks = new PendingUiTask(getLifecycle(), TAG, this);

    public int getPendingCount() {
        return pendingTasks.getPendingTaskCount();
    }
}
