/*
 * Handles the save button. It reads every form field from the fragment's binding and stops unless
 * a nickname is given. It then loads the document, saves the identity through
 * SaveUserIdentityMapper on an IO thread, and passes the saved item to SaveIdentitySuccessHandler
 * on the main thread. opId is a mutable box shared by both steps: the mapper writes the document
 * path into it and the handler reads it afterwards.
 */
package app.identity.signup

import android.view.View
import app.common.AppLogger
import app.core.util.LogTags
import co.valrifen.android.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class SaveIdentityClickListener(private val fragment: AddUserIdentityFragment)
    : View.OnClickListener {

    override fun onClick(view: View?) {
        val binding = fragment.binding
        val countryValue = binding?.country?.text.toString()
        val gender = binding?.gender?.text.toString()
        val titleName = binding?.title?.text.toString()
        val nickName = binding?.nickname?.text.toString()
        val firstName = binding?.firstName?.text.toString()
        val middleName = binding?.middleName?.text.toString()
        val lastName = binding?.lastName?.text.toString()
        val email = binding?.email?.text.toString()
        val phoneNumber = binding?.phoneNumber?.text.toString()
        val addressLine1 = binding?.addressLine1?.text.toString()
        val addressLine2 = binding?.addressLine2?.text.toString()
        // These three fields use a safe call with an elvis, so a missing view gives an empty
        // string.
        val zipCode = binding?.zipCode?.text?.toString() ?: ""
        val city = binding?.city?.text?.toString() ?: ""
        val additionalInfo = binding?.additionalInfo?.text?.toString() ?: ""

        // The nickname is the only required field
        if (nickName.isEmpty()) {
            // Shows the error on the nickname's input layout, and nothing is saved.
            binding?.nicknameLayout?.error = fragment.getString(R.string.add_identity_verification_nore_number_error)
        } else {
            val viewModel = fragment.addUserIdentityViewModel
            val selectedFolder = fragment.selectedFolder
            AppLogger.logDebug(LogTags.tag(viewModel) + "::saveUserIdentity reached")
            // Taken at click time, before any async work, and passed on to the success handler.
            val timeStamp = System.currentTimeMillis()
            // Starts empty. The mapper fills it before the handler runs, because the handler only
            // sees an item after the flatMap's Single succeeds.
            val opId = Ref.ObjectRef<String>()
            opId.element = ""
            // Stored on the view model, replacing any earlier subscription held there. On error
            // the failure is only logged and saveResult is not posted, so the screen stays open.
            viewModel.disposable = viewModel.documentRepository.getDocument()
                .flatMap(SaveUserIdentityMapper(opId,
                    viewModel,
                    nickName,
                    firstName,
                    middleName,
                    lastName,
                    email,
                    phoneNumber,
                    addressLine1,
                    addressLine2,
                    zipCode,
                    city,
                    additionalInfo,
                    gender,
                    titleName,
                    countryValue,
                    selectedFolder
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveIdentitySuccessHandler(viewModel, selectedFolder, opId, timeStamp,
                    nickName, email, countryValue)) { error ->
                    AppLogger.logError(LogTags.tag(viewModel) + "::saveUserCreditCard error", error)
                }
        }
    }
}
