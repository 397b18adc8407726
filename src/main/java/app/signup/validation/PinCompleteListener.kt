/*
 * Watches the verification pin entry and, once six characters are entered, sends them as a form to
 * the email verification endpoint. The form also carries the email from the fragment arguments,
 * the view model's session token, a public key and device details. Any change that leaves a
 * non-empty value first dismisses the fragment's snackbar. The request runs on an IO thread, and
 * its result is observed on the main thread with progress reported around it. The outcome goes to
 * the success or error consumer, and the subscription joins the view model's composite disposable.
 */
package app.signup.validation

import android.os.Build
import android.util.Base64
import api.SignupApi
import app.common.AppVersionProvider
import app.sync.OperationCallback
import com.selrovel.commonui.pinview.Pinview
import com.selrovel.signup.ui.validation.ValidationFragment
import com.selrovel.signup.ui.validation.ValidationFragmentArgs
import app.security.HybridCrypto
import auth.VerificationCodeMapper
import com.selrovel.signup.data.remote.models.VerifyEmailResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.FormBody
import progress.ProgressConsumer
import app.backup.CallbackTransaction
import app.viewutils.hideKeyboard
import java.util.Locale

class PinCompleteListener(private val fragment: ValidationFragment, 
    private val emailHolder: ValidationFragmentArgs
) : Pinview.PinChangeListener {
    override fun onPinChanged(pv: Pinview?) {
        if (pv === null) {
            return
        }
        // An empty value, such as after clearing the pin, neither dismisses the snackbar nor sends
        // anything.
        if (pv.value.isEmpty())
        {
            return
        }
        if (pv.value.isNotEmpty())
        {
            if (fragment.snackbar != null)
            {
                fragment.snackbar!!.dismiss()
            }
            fragment.snackbar = null
        }
        // Only exactly six characters start verification; shorter values stop after the snackbar
        // is cleared.
        if (pv.value.length == 6)
        {
            hideKeyboard(fragment, pv)

            val viewModel = fragment.viewModel
            val email: String = emailHolder.email
            val sb: String = pv.value
            val sessionToken: String = fragment.viewModel.sessionToken

            // The public key is Base64-encoded without line breaks so it fits one form field
            // value.
            val pk: String = Base64.encodeToString(HybridCrypto.getPublicKey2().encoded, Base64.NO_WRAP)
            val keyStore = viewModel.keyStore
            val appVersion: String = AppVersionProvider.getAppVersion(keyStore.context)
            // Device details are sent as extra form fields
            val v_details: Map<String, String> = linkedMapOf(
                "deviceVersion" to "Android ${Build.VERSION.SDK_INT}",
                "deviceOS" to "Android",
                "deviceSerial" to Build.SERIAL,
                "deviceUuid" to keyStore.deviceIdProvider.getDeviceUuid(),
                "language" to Locale.getDefault().toString(),
                "appVersion" to appVersion
            )

            val repository = viewModel.keyRepository
            val api = repository.api as SignupApi
            val builder = FormBody.Builder()
            builder.add("email", email)
            builder.add("pk", pk)
            builder.add("sessionToken", sessionToken)
            builder.add("ki", sb)
            builder.add("signupToken", "")
            // Device fields follow the fixed fields in the order they were put in, since the
            // linked map keeps insertion order.
            for ((key, value) in v_details) {
                builder.add(key, value)
            }
            val body = builder.build()
            val progressHandler = ValidationProgressHandler(viewModel)
            // The response passes through the operation callback via flatMap, and
            // onErrorResumeNext hands errors to the mapper before either consumer sees them.
            api.service.verifyEmail(body)
                .flatMap(OperationCallback(repository, 2) as Function<VerifyEmailResponse, Single<VerifyEmailResponse>>)
                .onErrorResumeNext(VerificationCodeMapper(repository))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ProgressConsumer(progressHandler, 1))
                .doFinally(CallbackTransaction(progressHandler))
                .subscribe(VerifyEmailSuccessConsumer(viewModel), VerifyEmailErrorConsumer(viewModel))
                .addTo(viewModel.compositeDisposable)
        }        
    }
}
