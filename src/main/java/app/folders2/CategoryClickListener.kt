package app.folders2


import android.os.Bundle
import android.view.View
import app.backup3.CloudBackupFragment
import app.scan.CameraFragment
import base.BaseFragment
import co.valrifen.android.ui.main.MainActivity

/**
 * Loads the folders for selection, or opens the camera scanner.
 */
class CategoryClickListener(
    private val owner: BaseFragment,
    private val type: Int,
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      // The folder button: CategoriesFragment.showFolderPicker reads the selected folder and the
      // folders with their counts (FolderPayloadTask, BulkItemsSource) and opens the picker.
      0 -> (owner as CategoriesFragment).showFolderPicker()
      else -> {
        owner as CloudBackupFragment
        owner.deviceBackupStarted = false
        val activity = owner.requireActivity()
        // Only MainActivity carries this flag; other host activities are left unchanged.
        if (activity is MainActivity) {
          activity.suppressAutoLock = true
        }
        val args = Bundle()
        args.putInt("EXTRA_SCAN_TYPE", 0)
        val fragment = CameraFragment()
        fragment.arguments = args
        // The owner becomes the camera's listener, so scan results return to this backup screen.
        fragment.listener = owner
        owner.navigateForResult(fragment, 0)
      }
    }
  }
}
