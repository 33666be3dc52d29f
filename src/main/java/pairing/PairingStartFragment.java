package pairing;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.HeaderBar;

import app.build.NetworkMonitor;

/**
 * UI to initiate the youview pairing process.
 */
public class PairingStartFragment extends PairingBaseFragment {
	
	/**
	 * Open help page in the browser.
	 */
	static public void openHelpPage(final View view) {
		// Static and tied to no instance, so it works from any view's click listener.
		TVEApplication.getInstance().openExternalLink("https://tvhelp.example/help/tv-app");
	}

    /**
     * Click listener for "What you get"
     */
    private void onWhatYouGetClick(View view){
        showFragment(new PairingWhatYouGetFragment(), true);
    }

    /**
     * Click listener to proceed to next screen
     */
    private void onNextClick(View view){
        goToDetecting();
    }

    /**
     * Add underline to "Learn more" text and set listener
     */
    public final void setupLearnMore(){
        // add underline to learn more text
        TextView tvLearnMore = contentView.findViewById(R.id.text_learn_more_action);
        // Adds the underline flag with OR so the paint flags already set are kept.
        tvLearnMore.setPaintFlags(tvLearnMore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvLearnMore.setOnClickListener(view -> openHelpPage(view));
    }

    /**
     * Sets up listeners
     */
    public final void setupListeners(){
        // listener for close behaviour
        HeaderBar headerBar = contentView.findViewById(R.id.header_bar);
        headerBar.setFinishOnClose(true);

        // listener for what you get
        contentView.findViewById(R.id.text_what_you_get).setOnClickListener(view->onWhatYouGetClick(view));

        // listener for next
        contentView.findViewById(R.id.btn_next).setOnClickListener(view->onNextClick(view));
    }

    public final void goToDetecting(){
        // Discovery is only started on a non-cellular network; on cellular the Wi-Fi error dialog
        // is shown instead.
        if (NetworkMonitor.getInstance().isNonCellular()) {
            showFragment(new PairingDetectingFragment(), false);
        } else {
            showWifiErrorDialog();
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // avoid inflating layout if view to reuse exists
        super.onCreateView(inflater, container, savedInstanceState);
        // A reused content view already has its listeners, so setup runs only on first inflation.
        if(contentView != null){
            return contentView;
        }

        contentView = inflater.inflate(R.layout.yv_start_pairing, container, false);
        setupLearnMore();
        setupListeners();

        return contentView;
	}
}
