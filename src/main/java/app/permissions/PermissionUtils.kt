/*
 * requestPermissions records each permission as asked in PreferenceStore. It then shows the system
 * prompt through a one-time ActivityResultRegistry entry. When the result arrives, the entry is
 * unregistered and onPermissionsResult tells every callback registered for each permission. The
 * asked flag lets isPermanentlyDenied tell a permission that was never requested apart from one
 * the system stopped prompting for, since the rationale check is false in both cases. Callbacks
 * stay registered across requests until unregisterCallback removes them.
 */
package app.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.build.PreferenceStore
import com.bt.tv.common.reporting.Log

/**
 * Runtime permission checks and requests. Callbacks are registered per permission and answered
 * when the request made by requestPermissions comes back.
 */
object PermissionUtils {
    private const val TAG = "PermissionUtils"
    private const val KEY_ASKED_PREFIX = "PERMISSION_ASKED_"

    /**
     * Maps each permission name to its callbacks. Because it is a set, registering the same
     * callback twice has no extra effect. Every access locks on the map.
     */
    private val callbacks = mutableMapOf<String, MutableSet<PermissionCallback>>()

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isGranted(activity: Activity, permission: String): Boolean = hasPermission(activity, permission)

    /**
     * True when the permission was asked for before, is still not granted and the system would no
     * longer show its prompt.
     */
    @JvmStatic
    fun isPermanentlyDenied(activity: Activity, permission: String): Boolean =
        !isGranted(activity, permission) && wasAsked(permission) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    @JvmStatic
    fun registerCallback(permissions: Array<String>, callback: PermissionCallback) {
        synchronized(callbacks) {
            permissions.forEach { callbacks.getOrPut(it) { mutableSetOf() }.add(callback) }
        }
    }

    @JvmStatic
    fun unregisterCallback(callback: PermissionCallback?) {
        if (callback == null) return
        synchronized(callbacks) {
            callbacks.values.forEach { it.remove(callback) }
        }
    }

    /**
     * Shows the system prompt. The result goes to the callbacks registered for each permission.
     */
    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        // The flag is set before the ComponentActivity check, so a permission counts as asked even
        // when no prompt was shown.
        permissions.forEach { PreferenceStore.getInstance().setBoolean(KEY_ASKED_PREFIX + it, true) }
        if (activity !is ComponentActivity) {
            Log.w(TAG, "Can't request permissions from ${activity.javaClass.simpleName}")
            return
        }
        val registry = activity.activityResultRegistry
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        // launcher is declared first so the result lambda can reach the launcher that register
        // returns and unregister it after its first result.
        launcher = registry.register("permissions_$requestCode", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            onPermissionsResult(activity, result)
        }
        launcher.launch(permissions)
    }

    private fun onPermissionsResult(activity: Activity, result: Map<String, Boolean>) {
        result.forEach { (permission, granted) ->
            val listeners = synchronized(callbacks) { callbacks[permission]?.toList() } ?: emptyList()
            listeners.forEach {
                if (granted) {
                    it.onPermissionGranted(permission)
                } else {
                    // After a denial, having no rationale to show is taken to mean that the system
                    // will not prompt again.
                    it.onPermissionDenied(permission, !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                }
            }
        }
    }

    /**
     * A missing key reads as false, so a permission never passed to requestPermissions is never
     * reported as permanently denied.
     */
    private fun wasAsked(permission: String) = PreferenceStore.getInstance().getBoolean(KEY_ASKED_PREFIX + permission, false)
}
