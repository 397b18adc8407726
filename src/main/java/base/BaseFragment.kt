package base

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.common.AppLogger
import app.core.util.LogTags
import co.valrifen.android.R

/**
 * Base of the app's screens. Opens the next screen in the container that holds this one (the
 * host activity's content frame), keeping this screen on the back stack.
 */
open class BaseFragment : Fragment() {

    /** Set while the screen runs work that its actions must not start again; their clicks are ignored meanwhile. */
    var isBusy = false

    /** The hosting activity when it is a [BaseActivity]. */
    val baseActivity: BaseActivity?
        get() = activity as? BaseActivity

    /**
     * Replaces this screen with [fragment] in the same container; back returns here. A non-zero
     * [transition] animates the change.
     */
    @JvmOverloads open fun navigateTo(fragment: Fragment, transition: Int = 0) {
        val transaction = parentFragmentManager.beginTransaction()
            .replace(id, fragment)
            .addToBackStack(null)
        if (transition != 0) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }
        transaction.commit()
    }

    // The same step under the other names the screens use.
    @JvmOverloads fun showFragment(fragment: Fragment, transition: Int = 0) = navigateTo(fragment, transition)
    @JvmOverloads fun navigate(fragment: Fragment, transition: Int = 0) = navigateTo(fragment, transition)
    @JvmOverloads fun startFragment(fragment: Fragment, transition: Int = 0) = navigateTo(fragment, transition)
    @JvmOverloads fun pushFragment(fragment: Fragment, transition: Int = 0) = navigateTo(fragment, transition)
    @JvmOverloads fun openFragment(fragment: Fragment, transition: Int = 0) = navigateTo(fragment, transition)
    @JvmOverloads fun present(fragment: Fragment, transition: Int = 0) = navigateTo(fragment, transition)
    @JvmOverloads fun navigateForResult(fragment: Fragment, transition: Int = 0) = navigateTo(fragment, transition)

    /** Whether the server can be reached (the device has a network connection). */
    fun serverUp(): Boolean =
        (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true

    /** Runs [action] on the main thread of the hosting activity. */
    fun runOnUiThread(action: Runnable) = requireActivity().runOnUiThread(action)
    fun runTask(action: Runnable) = runOnUiThread(action)

    /** Asks the system for [permissions]; the answer reaches onRequestPermissionsResult with [requestCode]. */
    @Suppress("DEPRECATION")
    fun askPermissions(requestCode: Int, permissions: Array<String>) = requestPermissions(permissions, requestCode)

    /** Whether the screen holds edits not saved yet; a screen without edits has none. */
    open fun hasUnsavedChanges() = false

    fun showError(error: Throwable) = handleError(error)

    /** Shows an error screen (such as [ResultFragment]) in place of this one. */
    fun showError(fragment: Fragment) = navigateTo(fragment)

    /** Logs the failure and tells the user that the action did not complete. */
    open fun handleError(error: Throwable) {
        AppLogger.logException("${LogTags.tagOf(this)}::handleError", error)
        context?.let { Toast.makeText(it, R.string.error_generic, Toast.LENGTH_SHORT).show() }
    }
}
