package addaccount

import android.view.View
import androidx.fragment.app.Fragment
import app.common.AppLogger
import app.core.util.tag
import folder.select.BaseSelectFolderFragment
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mainthread.AndroidSchedulers

/**
 * Branch of the optimizer-merged class SaveClickListener (kind 0) serving AddAccountFragment: it rejoins SaveClickListener's `when`
 * when AddAccountFragment builds.
 */
class AddAccountFragmentSaveClickListener(private val target: Fragment) : View.OnClickListener {
  override fun onClick(v: View) {
        target as AddAccountFragment
        if (target.isFormValid()) {
          target.binding?.run {
            nicknameLayout?.isErrorEnabled = false
            usernameLayout?.isErrorEnabled = false
            websiteLayout?.isErrorEnabled = false
          }
          target.clearErrors()

          val nickname = target.binding?.nickname?.text?.toString().orEmpty()
          // An empty nickname shows an error and stops before any request is made.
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
          val logData = Ref.ObjectRef<String>()
          logData.element = ""
          // Taken before subscribing and handed to the success handler.
          val loadTime = System.currentTimeMillis()
          val addAccountRequest = addUserAccountViewModel.profile.get()

          // The work runs on the io scheduler and the results arrive on the main thread. The
          // disposable is kept on the view model.
          addUserAccountViewModel.disposable = addAccountRequest
            .flatMap(SaveAccountMapper(logData, addUserAccountViewModel, nickname, username, url, password, note, selectedFolder))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
              SaveAccountSuccessHandler(addUserAccountViewModel, selectedFolder, logData, loadTime, nickname, url, username),
              CardUpdateErrorHandler(addUserAccountViewModel, 0)
            )
        } else {
          // When isFormValid is false, folder selection opens instead of saving.
          target.startFragment(BaseSelectFolderFragment())
        }
  }
}
