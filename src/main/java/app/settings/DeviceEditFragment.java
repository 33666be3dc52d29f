/*
 * Shows a full-screen editor for renaming a registered device. newInstance packs the device, icon
 * codes, type name and an optional in-progress name into the arguments and pushes the fragment
 * through NavigationManager, and onCreateView reads them back to fill the field, icon and labels.
 * While the screen is open, the EditCallback hears the current name through onNameChanged, and it
 * hears null when editing ends through completeEdit or onDetach. Done and the keyboard's editor
 * action both call completeEdit(true), and Cancel calls completeEdit(false). The inner
 * EditTextWatcher limits the name's length, strips leading spaces and shows or hides the soft
 * keyboard as focus changes.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.BTIconView;

import app.content.DeviceRegistration.Device;

import app.navigation.MenuFragment;

import app.navigation2.NavigationManager;

public class DeviceEditFragment extends MenuFragment implements View.OnClickListener, TextView.OnEditorActionListener {
   public static final String TAG = DeviceEditFragment.class.getSimpleName();
   public BTIconView iconView;
   public TextView deviceTypeName;
   public EditText editText;
   public Device device;
   /**
    * Held only in this field and not in the arguments Bundle, so every use below checks it for
    * null first.
    */
   public EditCallback listener;

   /**
    * Returns nothing because it creates the fragment and adds it to the navigation container
    * itself. deviceName may be null, and then onCreateView shows the device's display name
    * instead.
    */
   public static void newInstance(Device device, String iconCodes, String deviceTypeName,
       String deviceName, EditCallback listener) {
      DeviceEditFragment fragment = new DeviceEditFragment();
      Bundle args = new Bundle();
      args.putParcelable("param_device", device);
      args.putString("param_icon", iconCodes);
      args.putString("param_name", deviceTypeName);
      args.putString("param_name_edited", deviceName);
      fragment.setArguments(args);
      fragment.setListener(listener);
      NavigationManager.addFragmentToContainer(fragment, false, DeviceEditFragment.class.getName());
   }

   /**
    * Needs iconView and deviceTypeName to be looked up already, so onCreateView calls it only
    * after those findViewById calls.
    */
   public final void bindArguments(Bundle arguments) {
      iconView.setIcon(BTIconView.Icon2.fromUnicodeString(arguments.getString("param_icon")));
      deviceTypeName.setText(arguments.getString("param_name"));
   }

   @Override
   public void onDetach() {
      super.onDetach();
      // Sending null tells the caller that no edited name is pending any more, even when the
      // screen leaves without Done or Cancel.
      if (this.listener != null) {
         this.listener.onNameChanged(null);
      }

   }

   @Override
   public String getScreenName() {
      return TAG;
   }

   @Override
   public String getToolbarTitle() {
      return this.getString(R.string.edit_device);
   }

   public void setListener(EditCallback listener) {
      this.listener = listener;
   }

   @Override
   public void onClick(View view) {
      switch(view.getId()) {
         case R.id.cancel_button_layout:
            this.completeEdit(false);
            break;
         case R.id.done_button_layout:
            this.completeEdit(true);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      Bundle args = this.getArguments();
      device = args.getParcelable("param_device");
      View contentView = (this.contentView = inflater.inflate(R.layout.fragment_device_mgmt_edit, container, false));
      editText = contentView.findViewById(R.id.device_edittext);
      // A non-null edited name wins over the stored display name, so a rename that was already
      // under way comes back as typed.
      String nameEdit = args.getString("param_name_edited");
      if (nameEdit == null) {
         editText.setText(device.getDisplayName());
      } else {
         editText.setText(nameEdit);
      }

      // Reports the starting text at once, so the caller holds a current name even if the user
      // never types.
      if (this.listener != null) {
         this.listener.onNameChanged(editText.getText().toString());
      }

      // The watcher's constructor registers itself as a text and focus listener on the same
      // field, so it is attached once as a TextWatcher.
      new EditTextWatcher(editText, contentView.getContext());
      // The watcher is built before requestFocus, so the focus change below already reaches its
      // onFocusChange and posts the keyboard-show task.
      this.editText.setOnEditorActionListener(this);
      this.editText.requestFocus();
      // The same integer limit is shown in the hint here and enforced in the watcher.
      int maxLength = this.getResources().getInteger(R.integer.device_name_maxlength);
      TextView strMaxStringLength = contentView.findViewById(R.id.device_edit_hint);
      strMaxStringLength.setText(this.getString(R.string.device_name_max_length, maxLength));
      this.deviceTypeName = contentView.findViewById(R.id.device_type_name);
      this.iconView = contentView.findViewById(R.id.device_icon);
      contentView.findViewById(R.id.done_button_layout).setOnClickListener(this);
      contentView.findViewById(R.id.cancel_button_layout).setOnClickListener(this);
      this.bindArguments(args);
      this.getActivity().getWindow().setSoftInputMode(32);
      return this.contentView;
   }

   /**
    * Any editor action, whatever its actionId, saves and closes; the key-up half of a hardware
    * Enter is ignored. Returning false lets the default action handling go ahead as well.
    */
   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
         return false;
      }
      this.completeEdit(true);
      return false;
   }

   /**
    * With save false, or with no listener, the alias is left untouched. In every case the pending
    * name is cleared, the keyboard is hidden and the fragment is removed, in that order.
    */
   public final void completeEdit(boolean save) {
      String name;
      if (save && this.listener != null) {
         name = this.editText.getText().toString();
         // An empty field keeps the old alias, but onDeviceSaved still fires with the unchanged
         // device.
         if (name.length() > 0) {
            this.device.setAlias(name);
         }

         this.listener.onDeviceSaved(this.device);
      }

      if (this.listener != null) {
         this.listener.onNameChanged(null);
      }

      this.hideKeyboard();

      NavigationManager.removeFragment(DeviceEditFragment.class.getName());
   }

   public final void hideKeyboard() {
      // Looks up the focused view through the application's current activity instead of this
      // fragment's own view, and does nothing when there is no activity or no focused view.
      Activity activity = TVEApplication.getInstance().getCurrentActivity();
      if (activity != null) {
         View view = activity.getCurrentFocus();
         if (view != null) {
            InputMethodManager imm = (InputMethodManager)TVEApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            this.editText.clearFocus();
         }

      }
   }

   public class EditTextWatcher implements TextWatcher, View.OnFocusChangeListener {
      public final EditText editText;
      public final Context context;
      /**
       * Captured in beforeTextChanged and restored in onTextChanged only when the new text is too
       * long, then reset to null after each change.
       */
      public String previousText;
      /**
       * Posted to the field instead of run directly, so the keyboard request is made on a later
       * pass of the UI thread after the focus change has finished.
       */
      public final Runnable showKeyboardTask = new Runnable() {
         @Override
         public void run() {
            InputMethodManager imm = (InputMethodManager)EditTextWatcher.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
               imm.showSoftInput(EditTextWatcher.this.editText, 0);
            }

         }
      };

      public EditTextWatcher(EditText editText, Context context) {
         this.editText = editText;
         this.context = context;
         editText.setOnFocusChangeListener(this);
         editText.addTextChangedListener(this);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         Log.e(DeviceEditFragment.TAG, "beforeTextChanged -- " + s);
         this.previousText = s.toString();
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
         Log.e(DeviceEditFragment.TAG, "onTextChanged -- " + s);
         // getBytes() counts encoded bytes in the platform default charset, so a non-ASCII
         // character can count as several. For example, with a limit of 20, a trimmed name that
         // encodes to 21 bytes is replaced by the text from before the edit.
         int maxLength = DeviceEditFragment.this.getResources().getInteger(R.integer.device_name_maxlength);
         // Revert to the previous text when the name exceeds the allowed byte length
         if (s.toString().trim().getBytes().length > maxLength) {
            this.editText.setText(this.previousText);
         }

         this.previousText = null;
      }

      @Override
      public void afterTextChanged(Editable editable) {
         Log.e(DeviceEditFragment.TAG, "afterTextChanged -- " + editable);

         // Strip leading spaces
         while (editable.length() > 0 && editable.charAt(0) == 32) {
            editable.delete(0, 1);
         }


         // The listener gets the text only after leading spaces have been removed.
         if (DeviceEditFragment.this.listener != null) {
            DeviceEditFragment.this.listener.onNameChanged(editable.toString());
         }

      }

      @Override
      public void onFocusChange(View view, boolean hasFocus) {
         this.setKeyboardVisible(hasFocus);
      }

      /**
       * Showing posts the task. Hiding first removes any show task that has not run yet, so a late
       * post cannot bring the keyboard back, then hides the keyboard and clears focus.
       */
      public final void setKeyboardVisible(boolean visible) {
         if (visible) {
            this.editText.post(this.showKeyboardTask);
         } else {
            this.editText.removeCallbacks(this.showKeyboardTask);
            InputMethodManager imm = (InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
               imm.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
               this.editText.clearFocus();
            }
         }

      }
   }

   /**
    * Implemented by whoever opens the editor. onNameChanged gets the live text while editing and
    * null when editing ends.
    */
   public interface EditCallback {
      void onDeviceSaved(Device device);

      void onNameChanged(String name);
   }
}
