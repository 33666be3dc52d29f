/*
 * Shows a loading placeholder as a dialog. It can be tied to a task that is cancelled when the
 * dialog goes away and to an action run on dismissal. stateSaved records that instance state was
 * saved; onResume then dismisses the dialog if no task is set.
 */
package app.overlay;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bt.btsport.R;

import app.tasks.PooledTask;

public class LoadingDialogFragment extends DialogFragment {

    public PooledTask task;

    public Runnable onDismissAction;
    public boolean stateSaved;
    private String loadingText;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loading_placeholder, container, false);
        if(getDialog() != null) {
            final Window window = getDialog().getWindow();
            if (window != null) {
                // A fully transparent background leaves only the placeholder visible. The title
                // feature is requested before the dialog's content is set.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        // The text line starts hidden unless loading text was set before the view existed;
        // setLoadingText sets its text and shows it.
        TextView loadingTextView = view.findViewById(R.id.loading_text);
        if (loadingText != null) {
            loadingTextView.setText(loadingText);
        } else {
            loadingTextView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismiss action runs before the task is cancelled. The reference is cleared so the
        // task is cancelled at most once.
        if (onDismissAction != null) {
            onDismissAction.run();
        }
        if (task != null) {
            task.cancel(true);
            task = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        // Dismiss now if the state was saved while no task was running
        if (stateSaved && task == null) {
            stateSaved = false;
            dismissAllowingStateLoss();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Cleared only by onResume when it dismisses, so it stays true after a resume that finds a
        // task set.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    public boolean wasStateSaved() {
        return stateSaved;
    }

    public void setTask(PooledTask taskToExecute) {
        task = taskToExecute;
    }

    public void setOnDismissAction(Runnable onDismissAction) {
        this.onDismissAction = onDismissAction;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        if (getView() != null) {
            TextView tv = getView().findViewById(R.id.loading_text);
            tv.setText(loadingText);
            tv.setVisibility(View.VISIBLE);
        }
    }
}
