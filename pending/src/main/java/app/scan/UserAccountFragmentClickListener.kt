package app.scan

import android.Manifest
import android.view.View
import app.account.SaveAccountErrorHandler
import app.account.SaveAccountSuccessHandler
import app.account.UserAccountFragment
import base.BaseFragment
import app.base.ResultFragment
import app.common.AppLogger
import app.core.util.LogTags
import app.pairing.ScanQrFragment
import app.pairing.WelcomeFragment

/**
 * Branch of the optimizer-merged class ClickListener (kind 1) serving UserAccountFragment: it rejoins ClickListener's `when`
 * when UserAccountFragment builds.
 */
class UserAccountFragmentClickListener(val target: BaseFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as UserAccountFragment
        if (fragment.canSaveAccount()) {
            // Clears earlier field errors before the name check can set a new one.
            fragment.binding?.usernameLayout?.isErrorEnabled = false
            fragment.binding?.passwordLayout?.isErrorEnabled = false
            fragment.binding?.urlLayout?.isErrorEnabled = false
            fragment.hideKeyboard()
            // A missing binding or text gives an empty string, which then fails the name check.
            val name = fragment.binding?.accountNameInput?.text?.toString() ?: ""
            // An empty account name only shows an error on its layout; nothing is saved.
            if (name.length == 0) {
                fragment.binding?.accountNameLayout?.error = fragment.getString(2131952193)
            } else {
                val username = fragment.binding?.usernameInput?.text?.toString() ?: ""
                val password = fragment.binding?.passwordInput?.text?.toString() ?: ""
                val url = fragment.binding?.urlInput?.text?.toString() ?: ""
                val notes = fragment.binding?.notesInput?.text?.toString() ?: ""
                val viewModel = fragment.viewModel
                val uuid = fragment.uuid
                AppLogger.log(LogTags.tagOf(viewModel) + "::saveAccount reached")
                // Taken before the save starts and passed to the success handler.
                val currentTimeMillis = System.currentTimeMillis()
                // Save on the background scheduler, deliver the result on the main thread.
                val request = viewModel.repository.saveAccount(uuid, name, username, password, url, notes).f(yb.a_2.b)
                val scheduled = ob.l_2(request, bb.b_2.a())
                val observer = jb.c_2(
                    SaveAccountSuccessHandler(viewModel, password, name, url, notes, username, currentTimeMillis, uuid),
                    SaveAccountErrorHandler(viewModel)
                )
                scheduled.a(observer)
                viewModel.saveDisposable = observer
            }
        } else {
            // When the account cannot be saved, the result screen opens and no input is checked.
            fragment.openFragment(ResultFragment())
        }
    }
}
