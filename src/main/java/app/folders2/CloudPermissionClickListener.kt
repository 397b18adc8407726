/*
 * For type 0, opens SearchFragment from CategoriesFragment. Otherwise it prepares a cloud backup
 * from a CloudBackupFragment owner.
 */
package app.folders2

import android.os.Build
import android.view.View
import app.backup3.CloudBackupFragment
import app.sync.jwt.SearchFragment
import base.BaseFragment

/**
 * Opens search, or asks for cloud write permission before starting a cloud backup.
 */
class CloudPermissionClickListener(
    private val owner: BaseFragment,
    private val type: Int,
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      0 -> (owner as CategoriesFragment).navigateForResult(SearchFragment(), 0)
      else -> {
        owner as CloudBackupFragment
        // Below Android 11 (API 30), the permission helper is launched first, and a null helper
        // means nothing happens. Newer versions go straight to the cloud backup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
          owner.cloudPermissionHelper?.launch()
        } else {
          owner.useCloudForBackup()
        }
      }
    }
  }
}
