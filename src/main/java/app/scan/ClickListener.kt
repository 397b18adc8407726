package app.scan

import android.Manifest
import android.view.View

import app.account.SaveAccountErrorHandler
import app.account.SaveAccountSuccessHandler
import app.account.UserAccountFragment
import base.BaseFragment
import base.ResultFragment
import app.common.AppLogger
import app.core.util.LogTags
import app.viewutils.hideKeyboard
import app.pairing.ScanQrFragment
import app.pairing.WelcomeFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

// kind selects which screen's button this listener serves.
class ClickListener(
    val target: BaseFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind 0 needs a CameraFragment target, 1 a UserAccountFragment, anything else a
        // ScanQrFragment; a mismatch throws ClassCastException.
        when(kind) {
            0 -> onCameraClick()
            1 -> onSaveClick()
            else -> onSkipClick()
        }
    }

    private fun onSkipClick() {
        // Onboarding goes on to the welcome screen; otherwise the scan screen closes.
        if ((target as ScanQrFragment).isOnboarding) {
            target.showFragment(WelcomeFragment(), 0)
        } else {
            target.parentFragmentManager.popBackStack()
        }
    }

    private fun onCameraClick() {
        (target as CameraFragment).requestPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun onSaveClick() {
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
                val request = viewModel.repository.updateAccount(uuid, name, url, username, password, notes).subscribeOn(Schedulers.io())
                val scheduled = request.observeOn(AndroidSchedulers.mainThread())
                val observer = scheduled.subscribe(
                    SaveAccountSuccessHandler(viewModel, password, name, url, notes, username, currentTimeMillis, uuid),
                    SaveAccountErrorHandler(viewModel)
                )
                viewModel.saveDisposable = observer
            }
        } else {
            // When the account cannot be saved, the result screen opens and no input is checked.
            fragment.openFragment(ResultFragment())
        }
    }

}
