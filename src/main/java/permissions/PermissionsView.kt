package permissions

/** The app-permission overview: one row a permission group, shown as granted or denied. */
interface PermissionsView {
    fun setCameraPermissionState(granted: Boolean)
    fun setContactsPermissionState(granted: Boolean)
    fun setLocationPermissionState(granted: Boolean)
    fun setPhotoLibPermissionState(granted: Boolean)
}
