package app.permissions

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** How a launcher asks: Default asks the system once a launch. */
enum class PermissionMode { Default }

/**
 * Asks for [permissions] when launched: with all of them granted (already, or by the user's
 * answer) [onGranted] runs, a refusal runs [onDenied]. The rationale and never-ask-again actions
 * run where the system reports those cases.
 */
class PermissionLauncher(
    private val permissions: Array<String>,
    private val activity: FragmentActivity,
    private val onRationale: (() -> Unit)?,
    private val onDenied: (() -> Unit)?,
    private val onGranted: () -> Unit,
    private val onNeverAskAgain: (() -> Unit)?,
    private val mode: PermissionMode,
) {
    fun launch() {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
            return
        }
        if (permissions.any { activity.shouldShowRequestPermissionRationale(it) }) onRationale?.invoke()
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permissions_${System.identityHashCode(this)}",
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { results ->
            launcher?.unregister()
            when {
                results.isNotEmpty() && results.values.all { it } -> onGranted()
                permissions.none { activity.shouldShowRequestPermissionRationale(it) } && onNeverAskAgain != null -> onNeverAskAgain.invoke()
                else -> onDenied?.invoke()
            }
        }
        launcher.launch(permissions)
    }
}
