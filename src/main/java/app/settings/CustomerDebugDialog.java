package app.settings;

/**
 * Debug dialog shown in customer mode.
 */
public class CustomerDebugDialog extends DebugDialogFragment {
   /**
    * A dialog shown in customer mode.
    */
   public static final String TAG = CustomerDebugDialog.class.getSimpleName();

   @Override
   public boolean isCustomerMode() {
      return true;
   }
}
