/*
 * Saves edits to a credit card, or opens a folder dialog for a user identity, depending on the
 * action code given at construction. With action 0 it reads the card form and checks the fields in
 * a fixed order. The first empty field gets an error on its layout. If every check passes, an
 * UpdateCardTask runs inside a Single on the io scheduler, results come back on the main thread,
 * and the subscription is stored on the view model. With any other action, the fragment's folder
 * dialog opens for the identity's account.
 */
package app.creditcard.edit

import android.view.View
import app.common.AppLogger
import app.core.util.LogTags
import app.sync4.UpdateCardTask
import base.BaseFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import useridentity.UserIdentityDetailsFragment

/**
 * The target must match the action: 0 expects a CreditCardDetailFragment and any other value a
 * UserIdentityDetailsFragment, otherwise the cast throws ClassCastException.
 */
class CardActionClickListener(val target: BaseFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.action) {
            0 -> {
                val fragment = this.target as CreditCardDetailFragment
                // Month and year are not read from the form; they come from the fragment fields
                // that the picker or the card binder last filled, and they are passed on
                // unchecked.
                val month = fragment.lastNickname
                val year = fragment.lastCardNumber
                val binding2 = fragment.binding
                // The name, cardholder, number and notes reads fall back to an empty string when
                // the binding, view or text is missing, so the checks below treat a missing field
                // as empty.
                val name = if (binding2 != null) binding2.bioInput?.getText()?.toString() ?: "" else ""
                val binding3 = fragment.binding
                val cardholder = if (binding3 != null) binding3.emailInput?.getText()?.toString() ?: "" else ""
                val binding4 = fragment.binding
                // The number is stored without the spaces the form shows it with, as the add form does.
                val number = if (binding4 != null) binding4.addressInput?.getText()?.toString()?.replace("\\s+".toRegex(), "") ?: "" else ""
                val binding5 = fragment.binding
                val cvv = (if (binding5 != null) binding5.phoneInput?.getText() else null).toString()
                val binding6 = fragment.binding
                val notes = if (binding6 != null) binding6.nameInput?.getText()?.toString() ?: "" else ""
                // The checks stop at the first failure, so one click shows at most one error, and
                // the update starts only when all of them pass.
                if (name.isEmpty()) {
                    val binding7 = fragment.binding
                    binding7?.addressLayout?.let { view2 ->
                        view2.setError(fragment.getString(2131951916))
                    }
                } else if (number.isEmpty()) {
                    val binding8 = fragment.binding
                    binding8?.websiteLayout?.let { view2 ->
                        view2.setError(fragment.getString(2131951917))
                    }
                } else if (cardholder.isEmpty()) {
                    val binding9 = fragment.binding
                    binding9?.emailLayout?.let { view2 ->
                        view2.setError(fragment.getString(2131951918))
                    }
                } else if (cvv.isEmpty() || cvv.length < 3) {
                    // At least three characters are required: "12" is rejected here, while "123"
                    // goes on to the update.
                    val binding10 = fragment.binding
                    binding10?.phoneLayout?.let { view2 ->
                        view2.setError(fragment.getString(2131951855))
                    }
                } else {
                    val viewModel = fragment.viewModel
                    val uuid = fragment.cardUuid
                    AppLogger.d("${LogTags.tagOf(viewModel)}::updateUserCreditCard reached")
                    val start = System.currentTimeMillis()
                    // The task runs on the io scheduler and its outcome is delivered on the
                    // Android main thread, so both consumers may touch views.
                    val source = (
                        Single.create<Any>(
                            UpdateCardTask(
                                viewModel.updateCardUseCase,
                                uuid,
                                name,
                                number,
                                cardholder,
                                cvv,
                                month,
                                year,
                                notes
                            )
                        ).subscribeOn(Schedulers.io())
                    ).observeOn(AndroidSchedulers.mainThread())
                    // The result handler receives the same values that were submitted, plus the
                    // start time.
                    // The observer is subscribed before it is stored on the view model as its sync
                    // subscription.
                    val observer = source.subscribe(
                        UpdateSuccessConsumer<Any>(
                            viewModel, name, cardholder, number, month, year, cvv, notes, start, uuid
                        ),
                        ResultHandler(viewModel, 0)
                    )
                    // The returned disposable overwrites whatever syncSubscription held before,
                    // and nothing here disposes the earlier one.
                    viewModel.syncSubscription = observer
                }
            }
            else -> {
                val fragment = this.target as UserIdentityDetailsFragment
                val userIdentity = fragment.userIdentity
                // When the identity has no account, the click does nothing.
                userIdentity.account?.let { account ->
                    fragment.showFolderDialog(account)
                }
            }
        }
    }
}
