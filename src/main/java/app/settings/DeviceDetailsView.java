/*
 * Renders one device slot in the device management list, either a registered device's details or
 * an empty slot with a slot-number icon, an upsell message or a vacated-slot countdown. A
 * registered slot is shown once bindDevice has stored its device and download count. Edit and
 * remove taps go from onClick into a rename dialog or a remove confirmation, and from there into
 * pooled background tasks. Their callbacks hide the progress view and report results to the
 * DeviceActionListener. Renames apply the new name to the screen first and put the previous name
 * back if the task returns an error.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.CalendarHelper;
import com.bt.tve.otg.util.CustomTypefaceSpan;
import com.bt.tve.otg.util.FontHelper;
import com.bt.tve.otg.widgets.BTIconView;

import app.content.DeviceRegistration;
import app.analytics.AnalyticsEvent;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ErrorHandler2;
import app.tasks.CompletionStatusTask;
import app.tasks.PlaybackStatusTask;
import app.tasks.PooledTask;
import app.tasks.ResultTask;

/**
 * DeviceDetailsView - showing device details or a "vacant slot" message and an upsell message
 */
@SuppressLint("InflateParams")
public class DeviceDetailsView extends FrameLayout implements View.OnClickListener,
        DeviceEditFragment.EditCallback {
    private static final String TAG = DeviceDetailsView.class.getName();
    /**
     * Receives rename requests and change notifications; onDeviceRenamed and onDeviceRemoved
     * null-check it before use, onNameChanged does not.
     */
    DeviceActionListener listener;
    /**
     * Starts as an empty placeholder created in bindViews, so it is never null before bindDevice
     * replaces it.
     */
    DeviceRegistration.Device device;
    private BTIconView deviceIcon;
    private TextView deviceName;
    private TextView deviceTypeName;
    private BTIconView editIcon;
    private TextView registeredDateLabel;
    private TextView registeredDateValue;
    private View lastDateSeparator;
    private TextView lastDateLabel;
    private TextView lastDateValue;
    private RelativeLayout deviceInfoContainer;
    private ViewGroup noDeviceContainer;
    private View deviceUpdateProgress;
    private TextView thisDeviceLabel;
    private TextView deviceSerialNumber;
    /**
     * Name shown before the latest save; it is the rollback value used when a rename fails and the
     * analytics detail sent by renameDevice.
     */
    private CharSequence previousName;

    /**
     * Number used to pick and fill the remove confirmation message; only values above zero select
     * the download variants.
     */
    int downloadCount;

    public DeviceDetailsView(Context context, final DeviceActionListener listener) {
        super(context);
        this.listener = listener;
        // Inflated with no parent and attached via addView, so the layout's root layout params are
        // not applied on inflation.
        View view = LayoutInflater.from(context).inflate(R.layout.device_management_view, null, false);
        bindViews(view);
        setOnClickListener(this);
        addView(view);
    }

    public void showRenameDialog(String name) {
        // Passes this view as the edit callback, so the resulting dialog reports back through
        // onNameChanged and onDeviceSaved.
        DeviceEditFragment.newInstance(device, deviceIcon.getIcon().getUnicodeString(), deviceTypeName.getText().toString(), name, this);
    }

    @Override
    public void onNameChanged(@Nullable String name) {
        // A null name forwards null for both the device id and the name; any other value is paired
        // with the bound device's guid.
        if (name == null) {
            listener.onRenameRequested(null, null);
        } else {
            listener.onRenameRequested(device.getGuid(), name);
        }
    }

    @Override
    public void onDeviceSaved(DeviceRegistration.Device device) {
        if (null != device) {
            String name = device.getDisplayName();
            if (!TextUtils.isEmpty(name)) {
                // previousName must be captured before the label and alias change, because
                // renameDevice and a failed onDeviceRenamed both read it. Null or empty display
                // names are ignored entirely.
                previousName = deviceName.getText();
                deviceName.setText(name);
                this.device.setAlias(name);
                renameDevice();
            }
        }
    }

    public DeviceRegistration.Device getDevice() {
        return device;
    }

    private void onRemoveClicked() {
        if (device.isCurrentDevice()) {
            // Only the current device checks restrictions first; the task's callback,
            // onRestrictionChecked, then opens the confirmation. Other devices go straight to an
            // unrestricted confirmation.
            new CompletionStatusTask(this::onRestrictionChecked).execute(PooledTask.ExecutorType.DEFAULT);
        } else {
            showRemoveConfirmation(false);
        }
    }

    void setSlotNumber(int slot) {
        // The slot number must be set before showNoDevice, which copies this text into the icon.
        deviceSerialNumber.setText(String.valueOf(slot));
        showNoDevice();
    }

    void setUpsellExtraMessage(String upsellExtraMessage) {
        // Applies the same slot-number-as-icon styling as showNoDevice, then turns the description
        // into the upsell text in white at the s1 size.
        deviceSerialNumber.setVisibility(View.GONE);
        deviceIcon.setVisibility(View.VISIBLE);
        FontHelper.applyBoldFont(deviceIcon);
        deviceIcon.setText(deviceSerialNumber.getText());
        deviceIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.device_mgmt_device_icon_small));
        findViewById(R.id.no_device_title).setVisibility(View.VISIBLE);
        TextView tv = findViewById(R.id.no_device_description);
        tv.setText(upsellExtraMessage);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_s1));
    }

    public void bindDevice(DeviceRegistration.Device device, int slotNumber, int downloadCount) {
        this.device = device;
        this.downloadCount = downloadCount;

        // The slot number is kept in deviceSerialNumber even while a device is bound, ready for
        // showNoDevice to reuse after removal.
        deviceName.setText(device.getDisplayName());
        deviceSerialNumber.setText(String.valueOf(slotNumber));

        // Visibility and icon colour are only ever set here for the current device; this method
        // never resets them to GONE or another colour.
        if (this.device.isCurrentDevice()) {
            thisDeviceLabel.setVisibility(View.VISIBLE);
            deviceIcon.setTextColor(Color.WHITE);
        }

        registeredDateValue.setText(CalendarHelper.formatDate(this.device.getAdded(), CalendarHelper.DateFormatStyle.DATE));
        // When lastUsed is null, the old value is left in place but hidden by
        // updateLastDateVisibility below.
        if (this.device.getLastUsed() != null) {
            lastDateValue.setText(CalendarHelper.formatDate(this.device.getLastUsed(), CalendarHelper.DateFormatStyle.DATE));
        }
        updateLastDateVisibility();

        deviceTypeName.setText(this.device.getTagline());
        deviceIcon.setIcon(this.device.getIcon());
    }

    protected void hideUpdateProgress() {
        deviceUpdateProgress.setVisibility(GONE);
    }

    protected void showUpdateProgress() {
        deviceUpdateProgress.setVisibility(VISIBLE);
    }

    // once we have bound a device, we know whether or not to show the last date info
    private void updateLastDateVisibility() {
        // With no device or no last-used date, the separator, label and value are all hidden
        // together.
        boolean isChildVisible = (device != null && device.getLastUsed() != null);
        lastDateSeparator.setVisibility(isChildVisible ? VISIBLE : GONE);
        lastDateLabel.setVisibility(isChildVisible ? VISIBLE : GONE);
        lastDateValue.setVisibility(isChildVisible ? VISIBLE : GONE);
    }


    private void bindViews(View view) {
        deviceSerialNumber = view.findViewById(R.id.device_sno);
        deviceIcon = view.findViewById(R.id.device_icon);
        deviceName = view.findViewById(R.id.device_name);
        deviceTypeName = view.findViewById(R.id.device_type_name);
        editIcon = view.findViewById(R.id.device_edit_icon);
        registeredDateLabel = view.findViewById(R.id.registered_date_name);
        registeredDateValue = view.findViewById(R.id.registered_date_value);
        lastDateSeparator = view.findViewById(R.id.last_date_separator);
        lastDateLabel = view.findViewById(R.id.last_date_name);
        lastDateValue = view.findViewById(R.id.last_date_value);

        deviceInfoContainer = view.findViewById(R.id.device_info_container);
        noDeviceContainer = view.findViewById(R.id.no_device);
        deviceUpdateProgress = view.findViewById(R.id.device_update_progress);
        thisDeviceLabel = view.findViewById(R.id.this_device);

        // The remove icon and the edit icon both route to onClick, which tells them apart by view
        // id.
        view.findViewById(R.id.icon_remove_device).setOnClickListener(this);

        device = new DeviceRegistration.Device();

        editIcon.setOnClickListener(this);
    }

    /**
     * Compares by reference, so it is true only for the same instance that was bound, not for an
     * equal device.
     */
    boolean isCurrentDevice(DeviceRegistration.Device device) {
        return (device == this.device);
    }

    @Override
    public void onClick(View v) {
        // Taps on the whole view also arrive here, because the constructor registers this as its
        // own listener, and they only log.
        int id = v.getId();
        if (id == R.id.icon_remove_device) {
            onRemoveClicked();
        } else if (id == R.id.device_edit_icon) {
            showRenameDialog(null);
        } else {
            Log.d(TAG, "OnClick Listener issued event");
        }

    }

    /**
     * The status code, stream count and downloads flag are ignored; any positive day count selects
     * the restricted message.
     */
    private void onRestrictionChecked(final int rc, final int streamsRemaining, int days, final boolean areDownloadsRestricted) {
        showRemoveConfirmation(days > 0);
    }

    /**
     * On success the listener is told the device changed but was not removed. On error the label
     * and alias go back to previousName and the error is shown.
     */
    private void onDeviceRenamed(@NonNull final DeviceRegistration.Device device, @Nullable final AppError appError) {
        Log.d(TAG, "BTDeviceDetailsView - onDeviceRename");
        hideUpdateProgress();
        if (appError == null) {
            if (listener != null) {
                listener.onDeviceChanged(device, false);
            }
        } else {
            deviceName.setText(previousName);
            this.device.setAlias(previousName.toString());
            ErrorHandler2.showSimple(appError);
        }
    }

    private void onDeviceRemoved(DeviceRegistration.Device oldDevice, final DeviceRegistration.Device newDevice, @Nullable final AppError appError) {
        Log.d(TAG, "BTDeviceDetailsView - onDeviceRemoved");

        hideUpdateProgress();
        // The slot switches to the empty state only when a listener is present, and it is told
        // with removed set to true.
        if (appError == null) {
            if (listener != null) {
                showNoDevice();
                listener.onDeviceChanged(oldDevice, true);
            }
        } else {
            ErrorHandler2.showSimple(appError);
        }
    }

    private void removeDevice() {
        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.DEVICE_MGMT_DELETE, device.getDisplayName());
        // Captured in a final local so the callback reports the device that was removed even if
        // this view is bound again meanwhile.
        final DeviceRegistration.Device device = this.device;
        showUpdateProgress();
        final PooledTask request = new ResultTask(device,
                (newDevice, appError) -> onDeviceRemoved(device, newDevice, appError));
        // Called before the request is executed, so the management fragment is marked as loading
        // before any result can arrive.
        DeviceManagementFragment.beginLoad();
        Log.d(TAG, "BTDeviceDetailsView - DeviceRemoveAsyncRequest Queued");
        request.execute(PooledTask.ExecutorType.DEFAULT);
    }

    private void renameDevice() {
        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.DEVICE_MGMT_RENAME, previousName.toString());
        showUpdateProgress();

        // The task receives the device whose alias onDeviceSaved has already updated.
        final PooledTask request = new PlaybackStatusTask(device, this::onDeviceRenamed);
        Log.d(TAG, "BTDeviceDetailsView - DeviceRenameAsyncRequest Queued");
        request.execute(PooledTask.ExecutorType.DEFAULT);
    }

    private void showNoDevice() {
        // Hide editable items.
        deviceUpdateProgress.setVisibility(GONE);
        // Every details row and the edit icon are hidden, leaving only the no-device container and
        // the slot icon.
        thisDeviceLabel.setVisibility(GONE);

        deviceName.setVisibility(GONE);
        deviceTypeName.setVisibility(GONE);
        registeredDateLabel.setVisibility(GONE);
        registeredDateValue.setVisibility(GONE);
        lastDateSeparator.setVisibility(GONE);
        lastDateLabel.setVisibility(GONE);
        lastDateValue.setVisibility(GONE);
        editIcon.setVisibility(GONE);
        deviceInfoContainer.setVisibility(GONE);

        noDeviceContainer.setVisibility(VISIBLE);
        deviceSerialNumber.setVisibility(GONE);
        deviceIcon.setVisibility(VISIBLE);

        // apply icon similar to existing slot number style
        FontHelper.applyBoldFont(deviceIcon);
        // The icon shows the slot number as bold text at the small icon size instead of a device
        // glyph.
        deviceIcon.setText(deviceSerialNumber.getText());
        deviceIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.device_mgmt_device_icon_small));
    }

    private @NonNull
    SpannableString createStyledText(String text, Typeface typeface) {
        final SpannableString spanString = new SpannableString(text);
        // The span covers the whole string; for an empty string it has zero length.
        spanString.setSpan(new CustomTypefaceSpan("", typeface), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * A zero day count shows the prompt as it is. Otherwise the prompt is split at a prefix length
     * from the day count, medium typeface for the prefix and light for the rest. For example, 3
     * days gives splitLen 6, and 12 days gives 7. The prompt must be at least splitLen characters
     * long, or substring throws.
     */
    void showVacatedSlot(int daysRemaining, String prompt) {

        deviceSerialNumber.setVisibility(VISIBLE);
        noDeviceContainer.setVisibility(GONE);

        //Set the slot icon to the opposite Icon, a login icon.
        deviceIcon.setTypeface(FontHelper.getRegularTypeface(deviceIcon.getContext()));
        // The icon is switched from bold text to the regular typeface and the login glyph at the
        // full icon size.
        deviceIcon.setIcon(BTIconView.Icon2.LOGIN);
        deviceIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.device_mgmt_device_icon));

        View vacatedSlotContainer = findViewById(R.id.vacated_slot_container);
        vacatedSlotContainer.setVisibility(VISIBLE);

        final TextView daysRemainingView = findViewById(R.id.days_remaining_text);
        if (daysRemaining == 0) {
            daysRemainingView.setText(prompt);
        } else {

            int splitLen;
            if (daysRemaining == 1) {
                splitLen = 5;
            } else if (daysRemaining < 10) {
                splitLen = 6;
            } else {
                splitLen = 7;
            }

            final String bold = prompt.substring(0, splitLen);
            final String regular = prompt.substring(splitLen);

            final SpannableString boldSpan = createStyledText(bold, FontHelper.getMediumTypeface(getContext()));
            final SpannableString regularSpan = createStyledText(regular, FontHelper.getLightTypeface(getContext()));

            daysRemainingView.setText(TextUtils.concat(boldSpan, regularSpan));
        }
    }

    protected void showRemoveConfirmation(boolean downloadsRestricted) {
        DialogInterface.OnClickListener dialogClickListener = this::onRemoveDialogClick;
        DialogInterface.OnCancelListener cancelListener = DeviceDetailsView::onRemoveCancelled;
        // The dialog is built on the application's activity context rather than this view's
        // context. The message is one of four: with downloads plus restricted, with downloads
        // only, restricted only, or neither. Only the two variants without the restriction flag
        // include the device's display name.
        new AlertDialog.Builder(TVEApplication.getInstance().getActivityContext()).setMessage(
                downloadCount > 0 ?
                        (downloadsRestricted ? getContext().getString(R.string.devicemanagement_prompt_restricted_with_downloads, downloadCount, DeviceRegistration.pluralizeDay(downloadCount))
                                : getContext().getString(R.string.devicemanagement_prompt_restricted, device.getDisplayName(), downloadCount, DeviceRegistration.pluralizeDay(downloadCount)))
                        :
                        (downloadsRestricted ? getContext().getString(R.string.devicemanagement_prompt_open_with_downloads)
                                : getContext().getString(R.string.devicemanagement_prompt_open, device.getDisplayName()))
        ).setTitle(R.string.devicemanagement_remove)
                .setOnCancelListener(cancelListener)
                .setPositiveButton(R.string.remove, dialogClickListener)
                .setNegativeButton(R.string.cancel, dialogClickListener).create().show();
    }

    private void onRemoveDialogClick(final DialogInterface dialog, final int which) {
        // Any button other than the positive one cancels the dialog, which in turn fires the
        // cancel listener.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            removeDevice();
        } else {
            dialog.cancel();
        }
    }

    private static void onRemoveCancelled(final DialogInterface dialog) {
    }

    /**
     * Implemented by the owner of these views; removed distinguishes a removal from a rename when
     * a task succeeds.
     */
    public interface DeviceActionListener {
        void onDeviceChanged(DeviceRegistration.Device device, boolean removed);

        void onRenameRequested(String deliveryDeviceId, String name);
    }
}
