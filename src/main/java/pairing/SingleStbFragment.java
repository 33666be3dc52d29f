/*
 * Shows one StbDevice taken from the arguments under "yv_selected_stb": its name, an unavailable
 * mark if it cannot pair, and a connect button. Connecting a device that cannot pair logs an
 * analytics detail and shows the unsupported dialog. A device that can pair opens
 * PairingAllowFragment when the network is non-cellular; otherwise showWifiErrorDialog is called.
 * onCreateView must load selectedStb before showBoxName runs, because showBoxName reads it.
 */
package pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bt.btsport.R;

import app.content.DeviceList;
import app.build.NetworkMonitor;
import app.analytics.AnalyticsEvent;
import app.error.AnalyticsEvents;

public class SingleStbFragment extends PairingBaseFragment {

    /**
     * Stays null until loadSelectedStb runs, and also stays null if the arguments hold no device.
     */
    public DeviceList.StbDevice selectedStb = null;

    public SingleStbFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (contentView != null) {
            return contentView;
        }

        contentView = inflater.inflate(R.layout.yv_one_box_found, container, false);

        loadSelectedStb();
        bindConnectButton();
        showBoxName();

        return contentView;
    }

    public final void loadSelectedStb() {
        selectedStb = getArguments().getParcelable("yv_selected_stb");
    }

    public final void bindConnectButton() {
        contentView.findViewById(R.id.btn_connect).setOnClickListener(this::onConnectClicked);
    }

    public final void showBoxName() {
        // Without a device, the name label keeps its layout text.
        if (selectedStb == null) return;

        TextView boxNameText = contentView.findViewById(R.id.yv_box_name);
        // For example, a device that can pair gives "V M" followed by the found string. One that
        // cannot gives "V M", the unavailable string, then the found string.
        boxNameText.setText(selectedStb.vendor + " " + selectedStb.model
                + (selectedStb.canPair ? "" : " " + getString(R.string.unavailable))
                + " " + getString(R.string.found));
    }

    private void onConnectClicked(View view) {
        // selectedStb must be non-null here, because, unlike showBoxName, this method has no null
        // check.
        if (!selectedStb.canPair) {
            // The detail joins vendor and model with a hyphen, for example "device unsupported:
            // V-M".
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.YOUVIEW_PAIR, "device unsupported: "
                    + selectedStb.vendor + "-" + selectedStb.model);
            showUnsupportedDialog();
        } else {
            openPairing();
        }
    }

    public final void openPairing() {
        if (NetworkMonitor.getInstance().isNonCellular()) {
            PairingAllowFragment frag = new PairingAllowFragment();
            Bundle args = new Bundle();
            // The device is passed on under the same key it arrived with.
            args.putParcelable("yv_selected_stb", selectedStb);
            frag.setArguments(args);
            showFragment(frag, false);
        } else {
            showWifiErrorDialog();
        }
    }

    public final void showUnsupportedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.yv_device_unsupported_title);
        builder.setMessage(R.string.yv_device_unsupported_message);
        builder.setPositiveButton(
                R.string.ok,
                (dialog, which) -> dialog.dismiss()
        );
        builder.show();
    }
}
