package app.permissions

/**
 * Answer to a runtime permission request made through PermissionUtils, one call per permission.
 */
interface PermissionCallback {
    fun onPermissionGranted(permission: String)

    /**
     * isAutoDeniedByOS is true when the system no longer shows its prompt for the permission.
     */
    fun onPermissionDenied(permission: String, isAutoDeniedByOS: Boolean)
}
