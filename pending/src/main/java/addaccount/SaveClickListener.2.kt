package addaccount

import androidx.core.os.bundleOf
import app.common.AppLogger
import app.core.util.tag
import folder.select.BaseSelectFolderFragment
import app.functional.CardEditFragment
import app.functional.ResultFragment
import mainthread.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

// The rest of SaveClickListener (SaveClickListener.kt): kinds the optimizer merged into the class from screens that
// are not built yet. They go back into its `when` once those screens build.
/*
      0 -> {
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
      else -> {
        target as CardEditFragment
        // The scan step is marked as skipped and never_show stays false.
        val extras = bundleOf(
          "co.valrifen.android.scan_qr_onboarding" to target.extensionOnboarding,
          "co.valrifen.android.scan_qr_skip" to true,
          "co.valrifen.android.scan_qr_never_show" to false
        )
        val resultFragment = ResultFragment()
        resultFragment.arguments = extras

        target.startFragment(resultFragment, 3)
      }
*/
