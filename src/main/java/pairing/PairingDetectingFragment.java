/*
 * Searches the network for boxes and moves on according to how many it finds. searchIfIdle runs
 * from both onStart and onResume, and starts an ItemLoadTask with the box animation unless a
 * search is running or the no-box dialog is showing. onStop cancels the task and stops the
 * animation. onLoaded passes an error to the shared handler and drops a response that arrives
 * after searchTask was cleared. Otherwise it opens the single-box screen with that device or the
 * multiple-box screen with the whole list, or shows a dialog offering another search when none are
 * found.
 */
package pairing;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;

import app.analytics.AnalyticsEvent;
import app.build.NetworkMonitor;
import app.content.DeviceList;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ErrorHandler2;
import app.tasks.ItemLoadTask;
import app.tasks.PooledTask;

public class PairingDetectingFragment extends PairingBaseFragment implements ItemLoadTask.ItemLoadListener {
	
	public static final String TAG = PairingDetectingFragment.class.getSimpleName();
	
	/**
	 * Non-null while a search runs; onStop and onLoaded null it, and onLoaded treats null as the
	 * sign of a response from an abandoned search.
	 */
	public PooledTask searchTask;
    public AlertDialog searchDialog;
		
	public ImageView boxAnimation;

	private void onSearchAgainClick(DialogInterface dialog, int which){
		retrySearch();
	}

	private void onCancelClick(DialogInterface dialog, int which){
		finishIfAttached();
	}

	private void onGetHelpClick(DialogInterface dialog, int which){
		openTroubleshooting();
	}

	public final void finishIfAttached() {
		if (getActivity() != null && !getActivity().isFinishing()) {
			getActivity().finish();
		}
	}

	public final void retrySearch() {
		// Searching needs a non-cellular connection; on cellular the wifi error dialog appears
		// instead.
		if (NetworkMonitor.getInstance().isNonCellular()) {
			startSearch(true);
		} else {
			showWifiErrorDialog();
		}
	}

	public final void startSearch(boolean searchAgain) {
		startBoxAnimation();
	
		if (searchAgain) {
			AnalyticsEvents.trackExtraDetail(AnalyticsEvent.YOUVIEW_PAIR, "searching again");
		} else {
			AnalyticsEvents.trackExtraDetail(AnalyticsEvent.YOUVIEW_PAIR, "searching");
		}
		
		searchTask = new ItemLoadTask(this);
		searchTask.execute(PooledTask.ExecutorType.DEFAULT);
	}

	public final void showNoBoxFoundDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

		dialog.setCancelable(false);
		dialog.setTitle(R.string.no_stb_found_title);
		dialog.setMessage(R.string.no_stb_found_message);

		dialog.setPositiveButton(R.string.search_again,(dialogInterface, i) -> onSearchAgainClick(dialogInterface, i));

		dialog.setNegativeButton(R.string.cancel, (dialogInterface, i)-> onCancelClick(dialogInterface, i));

		dialog.setNeutralButton(R.string.get_help, (dialogInterface, i) -> onGetHelpClick(dialogInterface, i));

        searchDialog = dialog.show();
	}

    public final void openTroubleshooting() {
    	TVEApplication.getInstance().openExternalLink("https://tvhelp.example/help/pairing-issues");
    	finishIfAttached();
	}
    
    public final void startBoxAnimation() {
        // onCreateView sets the background to the searching animation resource; the cast expects
        // that drawable to be an AnimationDrawable.
        AnimationDrawable animation = (AnimationDrawable)boxAnimation.getBackground();
        if (animation != null) {
            animation.start();
        }
    }

    public final void searchIfIdle() {
    	// On a normal start both onStart and onResume call this, and this guard keeps the second
    	// call from launching another search.
    	if (searchTask != null) {
            Log.d(TAG, "Search already running");
            return;
        }
		// While the no-box dialog waits for a choice, returning to the screen does not restart the
		// search behind it.
		if (searchDialog != null && searchDialog.isShowing()) {
			Log.d(TAG, "Not starting search with dialog over the screen");
			return;
		}
    	
    	startSearch(false);
    }
    
	public final void stopBoxAnimation() {
		AnimationDrawable animation = (AnimationDrawable)boxAnimation.getBackground();
		if (animation != null) {
			animation.stop();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// avoid inflating layout if view to reuse exists
		super.onCreateView(inflater, container, savedInstanceState);
		// A reused view keeps the animation background already set on boxAnimation.
		if(contentView != null){
			return contentView;
		}
		
		contentView = inflater.inflate(R.layout.yv_box_detecting, container, false);
		
		boxAnimation = contentView.findViewById(R.id.searching_box_anim);
		boxAnimation.setBackgroundResource(R.drawable.pairing_searching_animation);

		return contentView;
	}

	@Override
    public void onResume() {
		super.onResume();
		searchIfIdle();
	}

    @Override
    public void onStart() {
        super.onStart();
        searchIfIdle();
    }
    
    @Override
    public void onStop() {
    	// stop search
		if (searchTask != null) {
			// Cancelling and clearing the task here makes onLoaded ignore any response that still
			// arrives, and lets searchIfIdle start a new search on the next start.
			searchTask.cancel(true);
			searchTask = null;
		}
		
		// Stop the box detecting animation
		stopBoxAnimation();
        super.onStop();
    }
    
	@Override
	public void onLoaded(DeviceList discovery, AppError error) {
		// An error is handled before the abandoned check and leaves searchTask set, so
		// searchIfIdle will not start another search until onStop clears it.
		if (error != null) {
			ErrorHandler2.showError(error, pairingListener);
		} else if (searchTask == null) {
            Log.d(TAG, "Ignoring discovery response as screen abandoned");
		} else {
			searchTask = null;
        	
			if (discovery != null && discovery.getDevices().length != 0) {
				Fragment f = null;

				Bundle b = new Bundle();
				// One device goes to SingleStbFragment under "yv_selected_stb", the key
				// PairingAllowFragment reads. Two or more pass the whole list under
				// "yv_discovery_result"; for example, three devices log "multiple box found: 3".
				if (discovery.getDevices().length == 1) {
					AnalyticsEvents.trackExtraDetail(AnalyticsEvent.YOUVIEW_PAIR,"one box found");
					f = new SingleStbFragment();
					b.putParcelable("yv_selected_stb", discovery.getDevices()[0]);

				} else {
					AnalyticsEvents.trackExtraDetail(AnalyticsEvent.YOUVIEW_PAIR,"multiple box found: " + discovery.getDevices().length);
					f = new MultipleStbFragment();
					b.putParcelable("yv_discovery_result", discovery);
				}

				f.setArguments(b);
				showFragment(f, false);

			} else {
				// A null result and an empty device list both count as no box found.
				AnalyticsEvents.trackExtraDetail(AnalyticsEvent.YOUVIEW_PAIR,"no YouView box found");
				stopBoxAnimation();
				showNoBoxFoundDialog();
			}
		}
	}
}
