/*
 * Shared base for the pairing screens. It navigates through the host PairingActivity, offers a
 * wifi error dialog with retry, exit and settings choices, and holds an error handler that sends
 * the flow back to the start screen. showFragment falls back to the application's current activity
 * when this fragment is detached, so late callbacks can still navigate. onViewCreated makes the
 * header's close button finish the activity, which needs a header_bar view in each subclass
 * layout.
 */
package pairing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.HeaderBar;

import app.build.NetworkMonitor;
import app.error.AppError;
import app.error.ErrorHandler;
import app.navigation.NoToolbarFragment;

public class PairingBaseFragment extends NoToolbarFragment {

    /**
     * Passed to ErrorHandler2.showError by subclasses. handleError and the NONE, RE_PAIR and
     * DEVICE_SETTINGS actions all go back to the start screen; the method returns true for NONE
     * and RE_PAIR, false for DEVICE_SETTINGS, and false without navigating for any other action.
     */
    public final ErrorHandler pairingListener = new ErrorHandler() {
        @Override
        public void handleError(AppError error) {
            showFragment(new PairingStartFragment(), false);
        }

        @Override
        public boolean handleAction(AppError error, AppError.ErrorActionType action) {
            if (action.equals(AppError.ErrorActionType.NONE) || action.equals(AppError.ErrorActionType.RE_PAIR) || action.equals(AppError.ErrorActionType.DEVICE_SETTINGS)) {
                showFragment(new PairingStartFragment(), false);
                return !action.equals(AppError.ErrorActionType.DEVICE_SETTINGS);
            }

            return false;
        }
    };

    /**
     * Action on user choosing to exit pairing process
     */
    private void onExitClick(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which) {
        getActivity().finish();
    }

    /**
     * Action on user choosing to open wifi settings
     */
    private void onOpenWifiSettingsClick(@SuppressWarnings("unused") DialogInterface dialogInterface, @SuppressWarnings("unused") int which) {
        getActivity().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private void onRetryClick(DialogInterface dialogInterface, int i) {
        // Retry checks the network again. On a non-cellular connection it shows a new detecting
        // screen, or, if one is found by its tag, pops back to the entry of that name while
        // keeping it (flags 0). Otherwise this dialog is shown again.
        if (NetworkMonitor.getInstance().isNonCellular()) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            Fragment currentFragment = fm.findFragmentByTag(PairingDetectingFragment.class.getName());

            if (currentFragment == null) {
                showFragment(new PairingDetectingFragment(), false);
            } else {
                fm.popBackStackImmediate(PairingDetectingFragment.class.getName(), 0);
            }
        } else {
            showWifiErrorDialog();
        }
    }

    /**
     * Shows the fragment when navigating next in the pairing process.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        PairingActivity activity = (PairingActivity) getActivity();
        // The fallback covers callbacks that arrive after detachment; both the attached and the
        // current activity must be a PairingActivity for the casts to succeed.
        if (activity == null) {
            activity = (PairingActivity) TVEApplication.getInstance().getCurrentActivity();
        }
        activity.addFragment(fragment, addToBackStack);
    }

    public void showWifiErrorDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

        dialog.setCancelable(false);
        dialog.setTitle(R.string.yv_wifi_error_title);
        dialog.setMessage(R.string.yv_wifi_error_message);

        dialog.setPositiveButton(R.string.retry, (dialogInterface, i) -> onRetryClick(dialogInterface, i));

        dialog.setNegativeButton(R.string.cancel_pairing, (dialogInterface, i) ->onExitClick(dialogInterface, i));

        dialog.setNeutralButton(R.string.go_to_settings, (dialogInterface, i) -> onOpenWifiSettingsClick(dialogInterface, i));

        dialog.show();
    }

    @Override
    public String getScreenName() {
        // Uses the fully qualified class name, so each subclass reports its own screen name.
        return this.getClass().getName();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        // handle header close handler
        HeaderBar headerBar = contentView.findViewById(R.id.header_bar);
        // contentView must already hold the inflated layout here; each subclass sets it in
        // onCreateView, which runs first.
        headerBar.setFinishOnClose(true);
    }

}
