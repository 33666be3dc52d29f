package app.work2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.work.Logger;

public class PackageManagerHelper {

    public static final String TAG = Logger.tagWithPrefix("PackageManagerHelper");

    /**
     * Enables or disables the component corresponding to the given class.
     *
     * @param context   The application {@link Context}
     * @param cls       The component class
     * @param enabled   {@code true} to enable, {@code false} to disable
     */
    public static void setEnabled(Context context, Class<?> cls, boolean enabled) {
        // Any exception is caught here, so callers cannot tell whether the change took effect.
        try {
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, cls.getName());
            int newState =
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            // DONT_KILL_APP keeps the running process alive when the component state changes.
            packageManager.setComponentEnabledSetting(componentName, newState, PackageManager.DONT_KILL_APP);

            Logger.get().debug(TAG,
                    cls.getName() + " " + (enabled ? "enabled" : "disabled"));
        } catch (Exception exception) {
            // Failures are only logged.
            Logger.get().error(TAG,
                    cls.getName() + "could not be " + ((!enabled) ? "disabled" : "enabled"),
                    exception);
        }
    }
}
