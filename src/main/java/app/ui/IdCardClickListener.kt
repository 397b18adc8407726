/*
 * Handles a click in one of two ways, chosen by the action code: 0 saves the ID card edit form,
 * and any other value starts the add-identity screen's controller. The fragment must match the
 * action, since each branch casts it and a mismatch throws. On save, each form view is read as one
 * card field. An empty nickname stops the save with an inline error; otherwise an update is built
 * from the use case and card uuid, run on the IO scheduler and observed on the main thread, and
 * its subscription is kept on the view model so clearing it disposes an update in flight.
 */
package app.ui

import android.view.View
import base.BaseFragment
import app.common.AppLogger
import app.core.util.LogTags
import app.identity.signup.AddUserIdentityFragment
import app.sync4.UserIdCardUpdater
import app.viewutils.hideKeyboard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class IdCardClickListener(
    val fragment: BaseFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(target: View) {
        when (action) {
            0 -> (fragment as UserIdCardFragment).run {
                hideKeyboard()
                // A missing binding or view reads as an empty string, so once the view is
                // destroyed the nickname is empty and nothing is saved.
                val ciNickname = binding?.fourthInput?.text?.toString() ?: ""
                val idName = binding?.thirdInput?.text?.toString() ?: ""
                val idType = binding?.fourthLabel?.text?.toString() ?: ""
                val idNumber = binding?.secondInput?.text?.toString() ?: ""
                val idCountry = binding?.titleView?.text?.toString() ?: ""
                val idIssuanceDate = binding?.secondLabel?.text?.toString() ?: ""
                val idExpirationDate = binding?.firstLabel?.text?.toString() ?: ""
                val additionalInfo = binding?.firstInput?.text?.toString() ?: ""
                when {
                    // Only the nickname is required; every other field may be submitted empty.
                    ciNickname.isEmpty() -> {
                        binding?.fourthInput?.setError(
                            this.getString(
                                2131951920
                            )
                        )
                    }
                    else -> {
                        AppLogger.logDebug("${LogTags.tagOf(viewModel)}::updateUserIdCard reached")

                        // Taken before the update starts and passed to the success callback, which
                        // hands it to performSync.
                        val now = System.currentTimeMillis()

                        // Runs the update off the main thread and delivers the result on the main thread
                        val single = (
                            viewModel.updateUserIdCardUseCase
                                .let {
                                    // UserIdCardUpdater takes the fields positionally, so this
                                    // argument order must match its parameters rather than the
                                    // callback's order below.
                                    UserIdCardUpdater(
                                        it,
                                        userIdCardUuid,
                                        ciNickname,
                                        idCountry,
                                        idType,
                                        idNumber,
                                        idName,
                                        idIssuanceDate,
                                        idExpirationDate,
                                        additionalInfo,
                                    )
                                }
                                .let { Single.create<Any>(it) }
                                .subscribeOn(Schedulers.io())
                        ).observeOn(AndroidSchedulers.mainThread())
                        // The callback's parameters are positional, in another order than the
                        // update's above: idIssuanceDate comes before idCountry.
                        val observer = single.subscribe(
                            UserIdCardUpdateCallback(
                                viewModel,
                                ciNickname, idType, idNumber, idIssuanceDate, idCountry, idExpirationDate, idName,
                                now, userIdCardUuid
                            ),
                            UserIdCardUpdateErrorCallback(
                                viewModel
                            ),
                        )
                        viewModel.updateDisposable = observer
                    }
                }
            }
            else -> (fragment as AddUserIdentityFragment).getController().start()
        }
    }
}
