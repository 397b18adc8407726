/*
 * A callback that picks its branch by kind: 0 opens the camera screen for a scan type, 1 reloads
 * folder counts for a query, and any other kind reports a restore result. The target must match
 * the kind, since both target and value are cast without checks.
 */
package app.main.actions

import android.os.Bundle
import app.backup3.CloudBackupFragment
import app.backup3.ScreenToggleTask
import app.folders2.CategoriesFragment
import app.scan.CameraFragment
import co.valrifen.android.R
import co.valrifen.android.ui.main.MainActivity

class MainActivityHandler(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                // The scan type is stored on the activity and also passed to a new CameraFragment
                // as EXTRA_SCAN_TYPE. The fragment takes the activity as its listener and replaces
                // whatever is in the content container.
                val type = value as Int
                val activity = target as MainActivity
                activity.scanMode = type
                val bundle = Bundle()
                bundle.putInt("EXTRA_SCAN_TYPE", type)
                activity.replaceFragment(
                    R.id.container_content,
                    CameraFragment().apply {
                        arguments = bundle
                        listener = activity
                    },
                    0,
                )
                Unit
            }
            1 -> {
                val query = value as String
                val fragment = target as CategoriesFragment
                // The string goes straight to the view model's loadFolderCounts.
                fragment.viewModel.loadFolderCounts(query)
                Unit
            }
            else -> {
                val success = value as Boolean
                val backupFragment = target as CloudBackupFragment
                // Shows a success or failure message, then in both cases runs a ScreenToggleTask
                // with false. requireActivity throws if the fragment is not attached, and the
                // activity must be a MainActivity.
                if (success) {
                    (backupFragment.requireActivity() as MainActivity).showMessage(R.string.restore_successful)
                } else {
                    (backupFragment.requireActivity() as MainActivity).showMessage(R.string.restore_failed)
                }
                backupFragment.runTask(
                    ScreenToggleTask(false, backupFragment.deviceBackupStarted, backupFragment),
                )
                Unit
            }
        }
    }
}
