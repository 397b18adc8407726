/*
 * Handles clicks for two screens, chosen by the action code. Action 1 validates the add-card form
 * of an AddCreditCardFragment and starts an RxJava save through its view model, or navigates to
 * ResultFragment when there is no user. Any other action shows a SecuritySettingsFragment dialog
 * and recolors its buttons. The form values flow into CardSaveMapper, while a shared string
 * reference and the start time flow into SaveCardSuccessConsumer.
 */
package app.input

import android.app.AlertDialog
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.common.AppLogger
import app.common.TextHelpers
import app.core.util.LogTags
import app.creditcard.AddCreditCardFragment
import app.creditcard.CardSaveCallbacks
import app.creditcard.CardSaveMapper
import app.creditcard.SaveCardSuccessConsumer
import app.result.ResultFragment
import app.security.lock.SecuritySettingsFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * The target is cast by action on each click, so a target of the wrong type fails with
 * ClassCastException.
 */
class FormClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            1 -> {
                val fragment = target as AddCreditCardFragment
                if (fragment.hasUser()) {
                    val binding = fragment.binding
                    val cardName = binding?.cardNameEditText?.text?.toString().orEmpty()
                    // Blank input becomes empty and all whitespace is removed, so "4111 1111"
                    // becomes "41111111".
                    val cardNumber = binding?.cardNumberEditText?.text?.toString()
                        ?.takeIf { TextHelpers.isNotBlank(it) }?.replace("\\s+".toRegex(), "")
                        .orEmpty()
                    val cardHolderName = binding?.cardHolderNameEditText?.text?.toString().orEmpty()
                    val cvv = binding?.cvvEditText?.text?.toString().orEmpty()
                    val description = binding?.descriptionEditText?.text?.toString().orEmpty()
                    // The text "exp." is removed in any letter case, and the rest is trimmed
                    // before it is passed on.
                    val cardExpDate = binding?.cardExpDateText?.text?.toString()
                        ?.replace("exp.", "", ignoreCase = true)?.trim()
                        .orEmpty()

                    // Fields are checked in this order and only the first failing one gets an
                    // error; a CVV shorter than three characters also fails.
                    if (cardNumber.isEmpty()) {
                        binding?.cardNumberLayout?.error = fragment.getString(2131951917)
                    } else if (cardName.isEmpty()) {
                        binding?.cardNameLayout?.error = fragment.getString(2131951916)
                    } else if (cardHolderName.isEmpty()) {
                        binding?.cardHolderNameLayout?.error = fragment.getString(2131951918)
                    } else if (cvv.isEmpty() || cvv.length < 3) {
                        binding?.cvvLayout?.error = fragment.getString(2131951855)
                    } else {
                        val viewModel = fragment.addUserCreditCardViewModel
                        // Without a selected folder the click ends here and nothing is saved.
                        val folder = fragment.selectedFolder ?: return
                        AppLogger.log("${LogTags.tagOf(viewModel)}::saveUserCreditCard reached")
                        val currentTimeMillis = System.currentTimeMillis()
                        // The reference starts empty and goes to both the mapper and the success
                        // consumer, so the two share one value.
                        val resultRef = Ref.ObjectRef<String>()
                        resultRef.element = ""
                        // The request and mapping run on the io scheduler and results arrive on
                        // the main thread; the subscription is kept on the view model.
                        viewModel.saveCardDisposable = viewModel.requestUseCase.execute()
                            .flatMap(
                                CardSaveMapper(
                                    resultRef, viewModel, cardName, cardHolderName, cardNumber,
                                    cvv, description, cardExpDate, folder
                                )
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                SaveCardSuccessConsumer(viewModel, folder, resultRef, currentTimeMillis, cardName, cardNumber),
                                CardSaveCallbacks(viewModel)
                            )
                    }
                } else {
                    val resultFragment = ResultFragment()
                    fragment.navigateTo(resultFragment)
                }
            }
            else -> {
                val fragment = target as SecuritySettingsFragment
                // With no holder the click does nothing; a holder whose isDialogShown is false
                // makes it throw.
                fragment.scheduleDialogHolder?.let { holder ->
                    if (!holder.isDialogShown) {
                        throw IllegalStateException("Build picker before use")
                    }
                    holder.dialog?.apply {
                        // show() comes first because AlertDialog buttons are only available from
                        // getButton once the dialog has been created, which show() does.
                        show()
                        val dialogView = holder.dialogBinding.root
                        val resources = dialogView.context.resources
                        val col20 = ResourcesCompat.getColor(resources, 2131099717, null)
                        getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(col20)

                        val col20Pos = ResourcesCompat.getColor(resources, 2131099717, null)
                        getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(col20Pos)

                        val col20Neutral = ResourcesCompat.getColor(resources, 2131099717, null)
                        getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(col20Neutral)
                    }
                }
            }
        }
    }
}
