/*
 * Shows the user's device slots as table cells. Each onResume starts a DeviceConfigTask, and its
 * DeviceRegistration result reaches populateDevices through onDeviceConfig. populateDevices builds
 * one DeviceDetailsView per slot, putting purchased slots in the standard table and any further
 * slots in the extra table. After layout each cell reports its height, and once the count matches
 * the purchased slots, every cell is set to the tallest height so rows line up. DeviceDetailsView
 * calls back through onDeviceChanged and onRenameRequested to reload the list or re-measure one
 * cell. A pending rename's device id and name survive instance-state saving, so the dialog reopens
 * when that device's cell is rebuilt.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.BTErrorView;

import app.content.DeviceRegistration;
import app.content.DeviceRegistration.Device;

import app.error.AppError;

import app.navigation.BaseScreenFragment;

import app.tasks.DeviceConfigTask;

import app.tasks.PooledTask;

import java.util.ArrayList;

/**
 * Screen displaying the devices registered by the user together with the free and extra device slots
 */

public class DeviceManagementFragment extends BaseScreenFragment implements DeviceConfigTask.DeviceConfigCallback, DeviceDetailsView.DeviceActionListener {
   public static final String TAG = DeviceManagementFragment.class.getSimpleName();
   /**
    * Static and shared by every instance. beginLoad raises it and onLoadFinished lowers it, and a
    * reload starts only when it falls back to zero.
    */
   public static int pendingLoads = 0;
   public View alertIcon;
   public TextView alertMessage;
   public TextView countMessage;
   public DeviceRegistration deviceConfig;
   /**
    * Becomes 2 in onCreateView on a non-phone device in landscape, and stays 1 otherwise.
    */
   public int columns = 1;
   public DeviceConfigTask loadTask;
   /**
    * Both counters are static and are reset by populateDevices before each rebuild.
    */
   public static int measuredCellCount;
   public static int maxCellHeight;
   public TableLayout standardList;
   public TableLayout extraList;
   public View loadingSpinner;
   public BTErrorView errorView;
   public NestedScrollView scrollView;
   /**
    * Set by onRenameRequested or restored from saved state. addCell uses it to reopen the rename
    * dialog on the matching device, then clears it.
    */
   public String deviceId;
   public String deviceName;

   @Override
   public String getScreenName() {
      return "Settings";
   }

   @Override
   public String getToolbarTitle() {
      return this.getString(R.string.device_mgmt);
   }

   /**
    * Each cell posts this once after addCell, in creation order, so the call for the last
    * purchased slot triggers applyCellHeights. Extra-list cells measured later push the count past
    * purchasedSlots and apply nothing more. With zero purchased slots the count starts at 1 and
    * never matches.
    */
   private void onCellMeasured(final DeviceDetailsView cellView) {
      ++measuredCellCount;
      int cellHeight = cellView.getMeasuredHeight();
      if (cellHeight > 0 && cellHeight > maxCellHeight) {
         maxCellHeight = cellHeight;
      }

      if (measuredCellCount == deviceConfig.getPurchasedSlots()) {
         this.applyCellHeights();
      }

   }

   /**
    * For example, with a shared height of 300, a re-measured 340 raises every cell to 340, while a
    * re-measured 250 sets just this cell back to 300.
    */
   private void adjustCellHeight(final Device updatedDevice, final ViewGroup.LayoutParams params, final DeviceDetailsView cellView) {
      int maxHeight = this.measureCellHeight(updatedDevice);
      if (maxHeight > maxCellHeight) {
         maxCellHeight = maxHeight;
         this.applyCellHeights();
      } else {
         params.height = maxCellHeight;
         cellView.requestLayout();
      }

   }

   /**
    * Searches only the standard table and returns -1 when no matching cell has a positive measured
    * height. adjustCellHeight then falls through to restoring the shared height.
    */
   public final int measureCellHeight(Device updatedDevice) {
      int maxHeight = -1;

      for (int i = 0; i < this.standardList.getChildCount(); ++i) {
         TableRow row = (TableRow)this.standardList.getChildAt(i);

         for (int j = 0; j < row.getChildCount(); ++j) {
            DeviceDetailsView cellView = (DeviceDetailsView)row.getChildAt(j);
            if (cellView != null && cellView.isCurrentDevice(updatedDevice)) {
               int cellHeight = cellView.getMeasuredHeight();
               if (cellHeight > 0 && cellHeight > maxHeight) {
                  maxHeight = cellHeight;
               }
            }
         }
      }

      return maxHeight;
   }

   /**
    * Replaces the reference to any earlier task without cancelling it, so only the latest task can
    * be cancelled in onStop.
    */
   public final void startLoadTask() {
      this.loadTask = new DeviceConfigTask(this);
      this.loadTask.execute(PooledTask.ExecutorType.DEFAULT);
   }

   public static void beginLoad() {
      ++pendingLoads;
   }

   /**
    * Called from onDeviceChanged when the order changed. A reload starts only if no other
    * beginLoad is still outstanding.
    */
   public final void onLoadFinished() {
      --pendingLoads;
      if (pendingLoads == 0) {
         this.startLoadTask();
      }

   }

   public final void applyCellHeights() {
      int i;
      TableRow row;
      int j;
      View cellView;
      ViewGroup.LayoutParams cellParams;
      for (i = 0; i < this.standardList.getChildCount(); ++i) {
         row = (TableRow)this.standardList.getChildAt(i);

         for (j = 0; j < row.getChildCount(); ++j) {
            cellView = (DeviceDetailsView)row.getChildAt(j);
            if (cellView != null) {
               Log.d(TAG,"Setting cellview height = " + maxCellHeight);
               cellParams = cellView.getLayoutParams();
               cellParams.height = maxCellHeight;
               cellView.setLayoutParams(cellParams);
            } else {
               Log.d(TAG,"cellview is null");
            }
         }
      }

      // A visibility of 0 is View.VISIBLE, so cells in a hidden extra table keep their own
      // heights.
      if (this.extraList.getVisibility() == 0) {
         for (i = 0; i < this.extraList.getChildCount(); ++i) {
            row = (TableRow)this.extraList.getChildAt(i);

            for (j = 0; j < row.getChildCount(); ++j) {
               cellView = (DeviceDetailsView)row.getChildAt(j);
               if (cellView != null) {
                  Log.d(TAG,"Setting cellview height = " + maxCellHeight);
                  cellParams = cellView.getLayoutParams();
                  cellParams.height = maxCellHeight;
                  cellView.setLayoutParams(cellParams);
               } else {
                  Log.d(TAG,"cellview is null");
               }
            }
         }
      }

   }

   @Override
   public void onDeviceConfig(DeviceRegistration deviceConfig) {
      // A null activity means the fragment is no longer attached, so its views are left alone.
      if (this.getActivity() == null) {
         Log.e(TAG, "DeviceConfig abandoned - ignoring response");
      } else {
         this.loadingSpinner.setVisibility(8);
         this.errorView.setVisibility(8);
         this.scrollView.setVisibility(0);
         this.deviceConfig = deviceConfig;
         this.populateDevices();
      }

   }

   @Override
   public void onConfigError(AppError error) {
      Log.d(TAG, "onDeviceConfigError -- " + error.getInternalDescription());
      this.standardList.removeAllViews();
      this.extraList.removeAllViews();
      this.loadingSpinner.setVisibility(8);
      this.errorView.setVisibility(0);
      this.errorView.setErrorResponse(error);
   }

   @Override
   public void onDeviceChanged(final Device updatedDevice, final boolean reorderRequired) {
      Log.d(TAG, "Device Name after the update : -- " + updatedDevice.getDisplayName());
      // A reorder drops every cell and shows the spinner until the reload triggered through
      // onLoadFinished fills the tables again. Any other change only re-measures the cell showing
      // that device.
      if (reorderRequired) {
         this.onLoadFinished();
         this.standardList.removeAllViews();
         this.extraList.removeAllViews();
         this.loadingSpinner.setVisibility(0);
      } else {
         this.remeasureCell(updatedDevice);
      }

   }

   @Override
   public void onRenameRequested(String deviceGuid, String deviceName) {
      // Both values null is treated as the rename being finished and reloads the list. The
      // assignment that follows also clears any pending rename.
      if (deviceGuid == null && deviceName == null) {
         this.startLoadTask();
      }
      this.deviceId = deviceGuid;
      this.deviceName = deviceName;
   }

   /**
    * Setting the height to -2 (wrap content) lets the cell size to its new content. The posted
    * step reads that height after layout and then restores or raises the shared height.
    */
   public final void remeasureCell(final Device updatedDevice) {
      for (int i = 0; i < this.standardList.getChildCount(); ++i) {
         TableRow row = (TableRow)this.standardList.getChildAt(i);

         for (int j = 0; j < row.getChildCount(); ++j) {
            final DeviceDetailsView cellView = (DeviceDetailsView)row.getChildAt(j);
            if (cellView != null && cellView.isCurrentDevice(updatedDevice)) {
               final ViewGroup.LayoutParams oldParams = cellView.getLayoutParams();
               oldParams.height = -2;
               cellView.setLayoutParams(oldParams);
               cellView.post(() -> {
                  this.adjustCellHeight(updatedDevice, oldParams, cellView);
               });
            }
         }
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      // Restores a rename that was open before the fragment was recreated, so addCell can show its
      // dialog again.
      if (savedInstanceState != null) {
         deviceId = savedInstanceState.getString("PARAM_DEVICE_ID");
         deviceName = savedInstanceState.getString("PARAM_DEVICE_NAME");
      }
      this.contentView = inflater.inflate(R.layout.fragment_device_management, container, false);
      this.scrollView = this.contentView.findViewById(R.id.scrollview_device);
      this.standardList = this.contentView.findViewById(R.id.standard_device_list);
      this.extraList = this.contentView.findViewById(R.id.extra_device_list);
      this.alertIcon = this.contentView.findViewById(R.id.alert_device_icon);
      this.alertMessage = this.contentView.findViewById(R.id.device_alert_message);
      this.alertIcon.setVisibility(8);
      this.alertMessage.setVisibility(8);
      this.countMessage = this.contentView.findViewById(R.id.device_count_message);
      this.loadingSpinner = this.contentView.findViewById(R.id.loading_spinner);
      this.errorView = this.contentView.findViewById(R.id.device_load_error_view);
      if (!TVEApplication.getInstance().isPhone() && !TVEApplication.getInstance().isPortrait()) {
         this.columns = 2;
      }

      // An empty placeholder until onDeviceConfig supplies the loaded one.
      this.deviceConfig = new DeviceRegistration();
      return this.contentView;
   }

   /**
    * Reloads on every resume, because onStop empties both tables.
    */
   @Override
   public void onResume() {
      super.onResume();
      this.loadingSpinner.setVisibility(0);
      this.startLoadTask();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putString("PARAM_DEVICE_ID", deviceId);
      outState.putString("PARAM_DEVICE_NAME", deviceName);

   }

   @Override
   public void onStop() {
      super.onStop();
      if (this.loadTask != null) {
         this.loadTask.cancel(false);
      }

      this.standardList.removeAllViews();
      this.extraList.removeAllViews();
   }

   /**
    * Cells must arrive in row-major order, because a column other than 0 adds to the existing row
    * at index row. A row that was never created would be missing.
    */
   public final void addCell(final TableLayout list, final Device deviceItem, final int row, final int column, final int position) {
      TableRow rowView;
      if (column == 0) {
         rowView = new TableRow(this.contentView.getContext());
         rowView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
         list.addView(rowView);
      } else {
         rowView = (TableRow)list.getChildAt(row);
      }

      TableRow.LayoutParams cellParams = new TableRow.LayoutParams(-2, -2);
      cellParams.weight = 1.0F;
      int spacing = this.getResources().getDimensionPixelOffset(R.dimen.spacing_l);
      // Every cell gets a bottom gap, and all cells except those in the last column get a right
      // gap. With 2 columns, column 0 has a right margin of spacing_l and column 1 has none.
      cellParams.setMargins(0, 0, column == this.columns - 1 ? 0 : spacing, spacing);
      final DeviceDetailsView cellView = new DeviceDetailsView(this.contentView.getContext(), this);
      cellView.setLayoutParams(cellParams);
      int nextSlotDays;
      if (deviceItem != null) {
         // Slot numbers shown to the user start at 1, so position 0 is slot 1.
         cellView.bindDevice(deviceItem, position + 1, this.deviceConfig.getDaysUntilSwap());
         // The pending rename opens only once, on the first cell whose GUID matches, and is
         // cleared so later rebuilds do not reopen it.
         if(deviceId != null && deviceId.equals(deviceItem.getGuid())) {
            cellView.showRenameDialog(deviceName);
            deviceId = null;
            deviceName = null;
         }
      } else {
         cellView.setSlotNumber(position + 1);
         // Without extra, slots past the purchased ones show an upsell. Otherwise a slot at or
         // past deviceCount + freeSlots is shown as vacated, and any earlier empty slot shows only
         // its number. For example, with 3 devices, 0 free slots and 5 days to swap, position 3
         // shows the days-until message for 5 and position 4 shows "available later" with 0 days.
         if (!this.deviceConfig.hasExtra() && position >= this.deviceConfig.getPurchasedSlots()) {
            cellView.setUpsellExtraMessage(this.getString(R.string.device_empty_slot_extra));
         } else if (position >= this.deviceConfig.getDeviceCount() + this.deviceConfig.getFreeSlots()) {
            nextSlotDays = this.deviceConfig.getDaysUntilSwap();
            String message;
            if (position == this.deviceConfig.getDeviceCount()) {
               if (nextSlotDays == 0 && this.deviceConfig.getAvailableSlots() > 0) {
                  message = this.getString(R.string.device_empty_slot_available_later);
               } else {
                  message = this.getString(R.string.device_mngmt_days_until, nextSlotDays, DeviceRegistration.pluralizeDay(nextSlotDays));
               }
            } else {
               nextSlotDays = 0;
               message = this.getString(R.string.device_empty_slot_available_later);
            }

            cellView.showVacatedSlot(nextSlotDays, message);
         }
      }

      rowView.addView(cellView);
      cellView.post(() -> this.onCellMeasured(cellView));
   }

   /**
    * Without extra, collectedCount adds the extra-device count to the purchased slots, so the
    * extra table holds upsell cells. With extra, only purchased slots are built. For example, 4
    * purchased and 2 extra gives 6 cells, and positions 4 and 5 go to the extra table.
    */
   @SuppressLint({"DefaultLocale"})
   public final void populateDevices() {
      // Both lists are cleared here before the cells are rebuilt.
      this.standardList.removeAllViews();
      this.extraList.removeAllViews();
      // Reset before any cell is added, because every new cell reports back into these shared
      // counters.
      measuredCellCount = 0;
      maxCellHeight = -1;
      ArrayList<Device> deviceItems = this.deviceConfig.getDevices();
      int purchasedSlots = this.deviceConfig.getPurchasedSlots();
      int deviceCount = this.deviceConfig.getDeviceCount();
      int collectedCount = this.deviceConfig.hasExtra() ? purchasedSlots : purchasedSlots + this.deviceConfig.getExtraDeviceCount();
      String message;
      int nextSlotDays;
      if (!this.deviceConfig.isCurrentDeviceRegistered()) {
         this.alertIcon.setVisibility(0);
         nextSlotDays = this.deviceConfig.getDaysUntilSwap();
         // Free slots, or a swap due now with slots available, give the plain not-registered
         // message. A full account gets the full message when no days remain, and the wait message
         // with the day count otherwise.
         if (this.deviceConfig.getFreeSlots() > 0 || nextSlotDays == 0 && this.deviceConfig.getAvailableSlots() > 0) {
            message = this.getString(R.string.devicemanagement_alert_not_registered);
         } else if (nextSlotDays == 0) {
            message = this.getString(R.string.devicemanagement_alert_not_registered_full);
         } else {
            message = this.getString(R.string.devicemanagement_alert_not_registered_full_wait, nextSlotDays, DeviceRegistration.pluralizeDay(nextSlotDays));
         }

         this.alertMessage.setText(message);
         this.alertMessage.setVisibility(0);
      }

      this.countMessage.setText(this.getString(R.string.devicemanagement_subtitle, purchasedSlots));
      int i;
      if (!this.deviceConfig.hasExtra()) {
         // nextSlotDays is reused here as the total slot count with extra, for example 4 purchased
         // plus 2 extra shows 6 in the title.
         nextSlotDays = this.deviceConfig.getExtraDeviceCount() + this.deviceConfig.getPurchasedSlots();
         View extraWrapper = this.contentView.findViewById(R.id.get_bttv_extra_wrapper);
         extraWrapper.setVisibility(0);
         TextView upgradeTitle = this.contentView.findViewById(R.id.bttv_upgrade_extra_title);
         upgradeTitle.setText(this.getString(R.string.upgrade_to_bt_tv_extra, this.deviceConfig.getExtraDeviceCount()));
         TextView extraTitle = this.contentView.findViewById(R.id.bttv_extra_title);
         extraTitle.setText(this.getString(R.string.devmgmt_extra_title, nextSlotDays));
      }

      // Slots beyond the purchased ones go into the extra list
      for (i = 0; i < collectedCount; ++i) {
         TableLayout list = this.standardList;
         // Row-major placement: with 2 columns, i = 5 goes to row 2, column 1. With 4 purchased
         // slots it becomes row 0, column 1 of the extra table, because the index is rebased to i
         // - purchasedSlots.
         int row = i / this.columns;
         int column = i % this.columns;
         if (i >= purchasedSlots) {
            list = this.extraList;
            row = (i - purchasedSlots) / this.columns;
            column = (i - purchasedSlots) % this.columns;
         }

         // Positions past deviceCount get null and are drawn as empty or upsell slots.
         this.addCell(list, i < deviceCount ? deviceItems.get(i) : null, row, column, i);
      }

   }
}
