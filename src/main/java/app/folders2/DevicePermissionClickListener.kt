/*
 * For type 0, opens NotificationsFragment from CategoriesFragment. Otherwise it prepares a device
 * backup from a CloudBackupFragment owner.
 */
package app.folders2

import android.os.Build
import android.view.View
import app.backup3.CloudBackupFragment
import app.notification.NotificationsFragment
import base.BaseFragment

/**
 * Opens notifications, or asks for device write permission before starting a device backup.
 */
class DevicePermissionClickListener(
    private val owner: BaseFragment,
    private val type: Int,
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      0 -> (owner as CategoriesFragment).navigateForResult(NotificationsFragment(), 0)
      else -> {
        owner as CloudBackupFragment
        // Below Android 11 (API 30), the device permission helper is launched first, and a null
        // helper means nothing happens. Newer versions go straight to the device backup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
          owner.devicePermissionHelper?.launch()
        } else {
          owner.useDeviceForBackup()
        }
      }
    }
  }
}
