/*
 * Lists the StbDevice entries passed in the arguments under "yv_discovery_result", one tappable
 * row each, with buttons for help on finding the model and for searching again. If a tapped device
 * cannot pair, an unsupported dialog is shown. If it can pair and NetworkMonitor reports a
 * non-cellular connection, SingleStbFragment opens with that device; otherwise showWifiErrorDialog
 * is called. The view is built once and returned as is on later onCreateView calls.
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

public class MultipleStbFragment extends PairingBaseFragment {

    public MultipleStbFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A non-null contentView means this instance has already built its layout, so it is
        // returned without inflating, binding or adding rows again.
        if (contentView != null) {
            return contentView;
        }

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        contentView = inflater.inflate(R.layout.yv_multiple_stb_found, container, false);
        bindButtons();
        addStbViews();

        return contentView;
    }

    public final void bindButtons() {
        contentView.findViewById(R.id.text_find_model).setOnClickListener(this::onFindModelClicked);
        contentView.findViewById(R.id.btn_search_again).setOnClickListener(this::onSearchAgainClicked);
    }

    public final void addStbViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup container = contentView.findViewById(R.id.stb_container);

        // getArguments() must be non-null here; if the arguments hold no result, the list is left
        // empty.
        DeviceList result = getArguments().getParcelable("yv_discovery_result");
        if (result != null) {
            DeviceList.StbDevice[] devices = result.getDevices();
            for (DeviceList.StbDevice device : devices) {
                // Each row is inflated against container only for its layout params, so it has to
                // be added here explicitly.
                container.addView(createStbView(inflater, container, device));
            }
        }
    }

    public final View createStbView(LayoutInflater inflater, ViewGroup container,
                                    DeviceList.StbDevice device) {
        View stbView = inflater.inflate(R.layout.item_multiple_yvstb, container, false);
        // The lambda captures this row's device, so each row reports its own entry when tapped.
        stbView.setOnClickListener(v -> onStbSelected(device, v));

        TextView textName = stbView.findViewById(R.id.stb_name);
        // For example, vendor "V" and model "M" give "V M" when canPair is true, and "V M "
        // followed by the unavailable string when it is false.
        textName.setText(device.vendor + " " + device.model
                + (device.canPair ? "" : " " + getString(R.string.unavailable)));

        TextView textSerial = stbView.findViewById(R.id.stb_serial);
        // serial4 is shown after the serial_ending_with label, with a space between them.
        textSerial.setText(getString(R.string.serial_ending_with) + " " + device.serial4);

        return stbView;
    }

    private void onStbSelected(DeviceList.StbDevice device, View stbView) {
        // canPair is checked before the network, so an unpairable device shows its dialog even on
        // a cellular connection.
        if (!device.canPair) {
            showUnsupportedDialog();
        } else if (NetworkMonitor.getInstance().isNonCellular()) {
            SingleStbFragment frag = new SingleStbFragment();
            Bundle args = new Bundle();
            // The chosen device is passed on under "yv_selected_stb", the key that
            // SingleStbFragment reads.
            args.putParcelable("yv_selected_stb", device);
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

    private void onFindModelClicked(View view) {
        showModelSerialDialog();
    }

    public final void showModelSerialDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.yv_model_serial_title);
        builder.setMessage(R.string.yv_model_serial_message);
        builder.setPositiveButton(
                R.string.ok,
                (dialog, which) -> dialog.dismiss()
        );
        builder.show();
    }

    private void onSearchAgainClicked(View view) {
        searchAgain();
    }

    public final void searchAgain() {
        if (NetworkMonitor.getInstance().isNonCellular()) {
            // The analytics detail is recorded only when the search actually restarts, not on the
            // cellular path.
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.YOUVIEW_PAIR, "searching again");
            // A new PairingDetectingFragment is shown with no arguments.
            showFragment(new PairingDetectingFragment(), false);
        } else {
            showWifiErrorDialog();
        }
    }
}
