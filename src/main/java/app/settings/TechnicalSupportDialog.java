/*
 * Collects a four-digit code in four single-character fields and, once all are filled, tries it as
 * a log level preset through ConfigUtils. Each field's watcher moves focus to the next field when
 * that field gets one character, and the last field's watcher submits. A valid code dismisses the
 * dialog and shows a success dialog whose only button ends the process. An invalid or incomplete
 * code gives all fields the error background until one is touched. bindViews, run from
 * onCreateDialog, must set the digit fields before onResume or any handler uses them.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bt.btsport.R;

import app.analytics.AnalyticsEvent;
import app.analytics.ConfigUtils;
import app.error.AnalyticsEvents;

/**
 * Dialog for entering the four digit code that enables client logging.
 */
public class TechnicalSupportDialog extends DialogFragment {
   public static final String TAG = TechnicalSupportDialog.class.getSimpleName();

   public EditText digit1;
   public EditText digit2;
   public EditText digit3;
   public EditText digit4;

   public static TechnicalSupportDialog newInstance() {
      return new TechnicalSupportDialog();
   }

   public class DigitWatcher implements TextWatcher {
      /**
       * The next field to focus, or null for the last field, whose watcher submits instead.
       */
      public final View anchor;

      public DigitWatcher(@Nullable View anchor) {
         this.anchor = anchor;
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
         // Acts only when the field holds exactly one character, so clearing a field neither moves
         // focus nor submits.
         if (s.length() == 1) {
            if (anchor != null) {
               anchor.requestFocus();
            } else {
               submitIfComplete(TechnicalSupportDialog.this);
            }
         }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
   }

   /**
    * Clears the error background on touch and returns false, so the touch still reaches the field
    * for normal focus and editing.
    */
   private boolean onDigitTouch(View v, MotionEvent m) {
      setDigitError(false);
      return false;
   }

   public static void submitIfComplete(TechnicalSupportDialog self) {
      self.submit();
   }

   /**
    * Selecting the whole content on focus lets a new keystroke replace the existing digit.
    */
   public static void selectAllOnFocus(View v, boolean hasFocus) {
      if (hasFocus) {
         ((EditText) v).selectAll();
      }
   }

   private void onCancelClicked(View v) {
      dismiss();
   }

   private void focusFirstDigit() {
      digit1.requestFocus();
   }

   /**
    * Ends the process with status 0; it is the success dialog's only button action.
    */
   public static void quitApp(DialogInterface d, int which) {
      System.exit(0);
   }

   public static void showSuccessDialog(Context context, int message) {
      // Not cancelable, so the dialog can only be closed through its quit button.
      new AlertDialog.Builder(context)
              .setTitle(R.string.success)
              .setMessage(message)
              .setCancelable(false)
              .setPositiveButton(R.string.quit, TechnicalSupportDialog::quitApp)
              .create()
              .show();
   }

   /**
    * pin is null when a field was empty, and string concatenation then records it as "null".
    */
   public final void onLoggingFailed(String pin) {
      AnalyticsEvents.trackExtraDetail(AnalyticsEvent.CLIENT_LOGS, "Failed with " + pin);
      setDigitError(true);
   }

   public final void onLoggingSucceeded(String pin) {
      AnalyticsEvents.trackExtraDetail(AnalyticsEvent.CLIENT_LOGS, "Succeeded with " + pin);
      showSuccessDialog(requireContext(), R.string.logging_enabled);
   }

   /**
    * @return the entered PIN or null if not complete
    */
   @Nullable
   public final String readCode() {
      String code1 = digit1.getText().toString();
      String code2 = digit2.getText().toString();
      String code3 = digit3.getText().toString();
      String code4 = digit4.getText().toString();

      // Any empty field makes the code incomplete; otherwise the parts are joined in field order,
      // so 1, 2, 3 and 4 give "1234".
      if (code1.isEmpty() || code2.isEmpty() || code3.isEmpty() || code4.isEmpty()) {
         return null;
      }

      return code1 + code2 + code3 + code4;
   }

   @SuppressLint("ClickableViewAccessibility")
   public final void bindViews(View dialogView) {
      digit1 = dialogView.findViewById(R.id.logging_digit1);
      digit2 = dialogView.findViewById(R.id.logging_digit2);
      digit3 = dialogView.findViewById(R.id.logging_digit3);
      digit4 = dialogView.findViewById(R.id.logging_digit4);

      digit1.setOnTouchListener(this::onDigitTouch);
      digit2.setOnTouchListener(this::onDigitTouch);
      digit3.setOnTouchListener(this::onDigitTouch);
      digit4.setOnTouchListener(this::onDigitTouch);

      // Forms a chain in which each field's watcher focuses the next field and the fourth field's
      // watcher submits.
      digit1.addTextChangedListener(new DigitWatcher(digit2));
      digit2.addTextChangedListener(new DigitWatcher(digit3));
      digit3.addTextChangedListener(new DigitWatcher(digit4));
      digit4.addTextChangedListener(new DigitWatcher(null));

      digit1.setOnFocusChangeListener(TechnicalSupportDialog::selectAllOnFocus);
      digit2.setOnFocusChangeListener(TechnicalSupportDialog::selectAllOnFocus);
      digit3.setOnFocusChangeListener(TechnicalSupportDialog::selectAllOnFocus);
      digit4.setOnFocusChangeListener(TechnicalSupportDialog::selectAllOnFocus);

      AnalyticsEvents.trackExtraDetail(AnalyticsEvent.CLIENT_LOGS, "Shown");

      dialogView.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClicked);
   }

   public final void setDigitError(boolean error) {
      int background = error ? R.drawable.login_edit_box_error : R.color.black_10;
      digit1.setBackgroundResource(background);
      digit2.setBackgroundResource(background);
      digit3.setBackgroundResource(background);
      digit4.setBackgroundResource(background);
   }

   public final void submit() {
      final String pin = readCode();
      // readCode is checked first, so setLogLevelPreset is never called with null, and its boolean
      // result decides between success and failure.
      if (pin != null && ConfigUtils.setLogLevelPreset(pin)) {
         // The dialog is dismissed before the success dialog is shown.
         dismiss();
         onLoggingSucceeded(pin);
      } else {
         onLoggingFailed(pin);
      }
   }

   @NonNull
   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Inflated without a parent because the AlertDialog provides the container; bindViews then
      // wires the fields.
      View dialogView = getLayoutInflater().inflate(R.layout.dailog_technical_support, null);
      bindViews(dialogView);

      AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
      builder.setView(dialogView);

      return builder.create();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Posting defers focusing the first field until the view's queued work runs, after the
      // resume pass has finished.
      digit1.post(TechnicalSupportDialog.this::focusFirstDigit);
   }
}
