/*
 * Save-button listener dispatched by an integer action. Action 0 validates an AddAccountFragment
 * and reads its fields. It then saves the account through an RxJava chain that fetches the profile
 * and maps it to a save on the io scheduler, with success or failure handled on the main thread.
 * Action 1 pops the signup back stack.
 */
package addaccount

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.selrovel.signup.ui.existing.SignupExistingAccountFragment
import app.common.AppLogger
import app.core.util.tag
import folder.select.BaseSelectFolderFragment
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Action 0 expects AddAccountFragment and 1 expects SignupExistingAccountFragment. Any other value
 * expects CardEditFragment.
 * (The other kinds wait in pending/ as CardEditFragmentSaveClickListener: CardEditFragment exists in
 * no version.)
 */
class SaveClickListener(private val action: Int, private val target: Fragment) : View.OnClickListener {
  override fun onClick(v: View) {
    when (action) {
      0 -> {
        target as AddAccountFragment
        // When the form check fails, no save starts and only the folder list is reloaded.
        if (target.isFormValid()) {
          target.binding?.run {
            // Error states are cleared before the nickname check, so errors from an earlier
            // attempt do not linger.
            nicknameLayout?.isErrorEnabled = false
            usernameLayout?.isErrorEnabled = false
            websiteLayout?.isErrorEnabled = false
          }
          target.clearErrors()

          val nickname = target.binding?.nickname?.text?.toString().orEmpty()
          // An empty nickname, including a missing view or text, stops here with an error and a
          // callback before any request is made.
          if (nickname.isEmpty()) {
            target.showNicknameError(AddAccountCallback(target, 0))
            return
          }

          val username = target.binding?.username?.text?.toString().orEmpty()
          val url = target.binding?.website?.text?.toString().orEmpty()
          val password = target.binding?.password?.text?.toString().orEmpty()
          val note = target.binding?.additionalInfo?.text.toString()
          val addUserAccountViewModel = target.addUserAccountViewModel
          val selectedFolder = target.selectedFolder

          AppLogger.logDebug("${addUserAccountViewModel.tag}::saveAccount reached")

          // Shared with the mapper and the success handler.
          val logData = Ref.ObjectRef<String?>()
          // Starts as an empty string, so neither reader sees the holder's default null.
          logData.element = ""
          // Captured at click time and handed to the success handler.
          val loadTime = System.currentTimeMillis()
          val addAccountRequest = addUserAccountViewModel.profile.get()

          // The Disposable is stored on the view model. Errors from the profile fetch or the
          // mapper reach SubscriptionTaskHandler with code 0.
          addUserAccountViewModel.disposable = addAccountRequest
            .flatMap(SaveAccountMapper<Any, Any>(logData, addUserAccountViewModel, nickname, username, url, password, note, selectedFolder))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
              SaveAccountSuccessHandler<Any>(addUserAccountViewModel, selectedFolder, logData, loadTime, nickname, url, username),
              SubscriptionTaskHandler(addUserAccountViewModel, 0)
            )
        } else {
          target.viewModel.loadFolders()
        }
      }
      1 -> {
        target as SignupExistingAccountFragment
        target.findNavController().popBackStack()
      }
    }
  }
}
