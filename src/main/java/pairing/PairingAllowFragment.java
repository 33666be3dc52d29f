/*
 * Runs the pairing request for a selected box and shows its outcome. onResume starts a PairTask
 * with the device from the arguments when nothing is running or held, shows a held result, or
 * waits. onPairResult stores the result in static fields and forwards it to whichever instance is
 * resumed. The fields are static so a pairing survives recreation on a configuration change, and
 * onDestroyView clears them otherwise. showPairingResult then routes to an error dialog, the
 * completion screen or a retry dialog, and clears the keep-screen-on flag that onCreateView sets.
 */
package pairing;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;

import app.analytics.AnalyticsEvent;
import app.content.DeviceList;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ErrorHandler2;
import app.tasks.PairTask;
import app.tasks.PooledTask;

public class PairingAllowFragment extends PairingBaseFragment implements PairTask.PairListener {

	public static final String TAG = PairingAllowFragment.class.getSimpleName();
	
	/**
	 * Non-null from startPairing until showPairingResult or onDestroyView clears it; isPairing
	 * reads it, and PairingActivity uses that to ignore the back key.
	 */
	public static PooledTask pairingTask;
	public static PairTask.PairResult pairingResult;
	public static AppError pairingError;

	/**
	 * Static, so a result that arrives while the screen is paused is held in the fields until
	 * onResume calls showPairingResult.
	 */
	public static boolean paused = false;

	/** Fragment whose pairing session the running task belongs to. */
	private static PairingAllowFragment pairingOwner;

	/** Fragment currently showing this screen, which receives the result. */
	private static PairingAllowFragment activeFragment;

	/** Set once this fragment has shown the held result. */
	private boolean resultShown = false;

	private void onTryAgainClick(DialogInterface dialog, @SuppressWarnings("unused") int which){
		dialog.dismiss();
		// Returning to the detecting screen starts a fresh search rather than retrying the same
		// device.
		showFragment(new PairingDetectingFragment(), false);
	}

	private void onCancelClick(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which){
		finishIfAttached();
	}

    private void onGetHelpClick(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which){
        openTroubleshooting();
    }

	public final void finishIfAttached() {
		if (getActivity() != null && !getActivity().isFinishing()) {
			getActivity().finish();
		}
	}

	public final void startPairing(final DeviceList.StbDevice stbDevice) {
		Log.d(TAG, "Initiating pairing with " + stbDevice.stb_id);

		// Recording the owner lets onPairResult drop callbacks that come from a task started by an
		// earlier session.
		pairingOwner = this;
		pairingTask = new PairTask(stbDevice, this);
		pairingTask.execute(PooledTask.ExecutorType.DEFAULT);
	}

	public boolean isPairing() {
		return pairingTask != null;
	}

	public final void showPairingFailedDialog() {
		FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }

		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

		dialog.setCancelable(false);
		dialog.setTitle(R.string.yv_pairing_fail_title);
		dialog.setMessage(R.string.yv_pairing_fail_message);

		dialog.setPositiveButton(R.string.try_again, (dialogInterface, i) -> onTryAgainClick(dialogInterface, i));

		dialog.setNegativeButton(R.string.cancel_pairing, (dialogInterface, i) -> onCancelClick(dialogInterface, i));

        dialog.setNeutralButton(R.string.get_help, (dialogInterface, i) -> onGetHelpClick(dialogInterface, i));

		dialog.show();
	}

	public final void showPairingResult() {
        if (paused) {
            Log.d(TAG, "Not showing pairing result during pause");
            return;
        }

        // A per-instance guard, so onResume and onPairResult can both call this without showing
        // the result twice; a recreated instance starts at false.
        if (resultShown) {
            return;
        }
        resultShown = true;

        // Allow app to sleep as pairing has finished
		TVEApplication.getInstance().getCurrentActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    
		// Clearing the task makes isPairing false, so the back key works again once a result is
		// shown.
		pairingTask = null;
		// Errors whose display code is G104 or Y149 skip the error dialog and fall through:
		// SUCCESS reaches the completion screen, anything else the failed dialog. A null error
		// with a non-success result also gets the failed dialog.
		if (pairingError != null && !("G104".equals(pairingError.getDisplayErrorCode()) || "Y149".equals(pairingError.getDisplayErrorCode()))) {
            Log.d(TAG, "Showing pairing error");
			AnalyticsEvents.trackExtraDetail(AnalyticsEvent.YOUVIEW_PAIR, "pairing failed");
			ErrorHandler2.showError(pairingError, pairingListener);
		} else if (pairingResult == PairTask.PairResult.SUCCESS) {
            Log.d(TAG, "Showing pairing success");
			AnalyticsEvents.trackExtraDetail(AnalyticsEvent.YOUVIEW_PAIR,"pairing success");
	
			showFragment(new PairingCompleteFragment(), false);
		} else {
            Log.d(TAG, "Showing pairing failure (but with no error)");
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.YOUVIEW_PAIR, "pairing failed but with no error");
			showPairingFailedDialog();
		}
	}

	public final void openTroubleshooting() {
    	TVEApplication.getInstance().openExternalLink("https://tvhelp.example/help/pairing-issues");
    	finishIfAttached();
	}

	@Override
	public void onPairResult(PairTask.PairResult result, AppError error) {
		// Only the instance that started the task stores its result, but the display goes to
		// activeFragment, which after recreation is a different instance.
		if (this != pairingOwner) {
			return;
		}
		pairingResult = result;
		pairingError = error;
		// With no resumed instance the result waits in the static fields until onResume.
		if (activeFragment != null) {
			activeFragment.showPairingResult();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// avoid inflating layout if view to reuse exists
		super.onCreateView(inflater, container, savedInstanceState);

        // Prevent the screen from locking while pairing
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// contentView is inherited from the base class; once inflated, the same view is returned
		// again instead of inflating a new one.
		if(contentView != null){
			return contentView;
		}

		contentView = inflater.inflate(R.layout.yv_allow_pairing, container, false);
		return contentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (activeFragment == this) {
			activeFragment = null;
		}

		// During a configuration change the statics are kept so the recreated instance picks up
		// the running task or held result; any other teardown discards them so the next visit
		// starts a new pairing.
		if (getActivity() != null && !getActivity().isChangingConfigurations()) {
			// Discard retained pairing data on closure
			pairingTask = null;
			pairingResult = null;
			pairingError = null;
			pairingOwner = null;
		}
	}

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

	@Override
	public void onResume() {
		super.onResume();
		paused = false;
		activeFragment = this;

		// No task and no result starts pairing with the "yv_selected_stb" argument; a held result
		// is shown; a running task with no result yet just waits.
		if (pairingTask == null && pairingResult == null) {
			startPairing(getArguments().getParcelable("yv_selected_stb"));
		} else if (pairingResult != null){
			showPairingResult();
		} else {
            Log.d(TAG, "Still waiting for pairing result");
        }
	}
}
