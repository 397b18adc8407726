/*
 * One callback class serves three screens and picks its branch by kind. Kind 0 shows a message
 * string on the MainActivity's UI thread, and kind 1 shows or hides the CategoriesFragment's
 * loading indicator. Any other kind passes a flag to a ScreenToggleTask on the
 * CloudBackupFragment.
 */
package app.main.actions

import android.view.View
import app.backup3.CloudBackupFragment
import app.backup3.ScreenToggleTask
import app.folders2.CategoriesFragment
import co.valrifen.android.ui.main.MainActivity
import runnables.MessageRunnable

class MainUiHandler(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Target and value are cast without checks, so a target or value that doesn't match the kind
     * throws ClassCastException. Every branch returns Unit.
     */
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                val message = value as String
                val activity = target as MainActivity
                activity.runOnUiThread(MessageRunnable(activity, message, 1))
                Unit
            }
            1 -> {
                val isComplete = value as Boolean
                val fragment = target as CategoriesFragment
                // True means loading has finished, so the indicator hides. If the binding is null,
                // nothing changes.
                fragment.binding?.loadingIndicator?.visibility = if (isComplete) View.GONE else View.VISIBLE
                Unit
            }
            else -> {
                val enabled = value as Boolean
                val backupFragment = target as CloudBackupFragment
                backupFragment.runTask(
                    ScreenToggleTask(enabled, backupFragment.deviceBackupStarted, backupFragment),
                )
                Unit
            }
        }
    }
}
