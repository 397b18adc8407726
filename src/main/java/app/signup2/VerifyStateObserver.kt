/*
 * Renders each VerifyState event from VerifyViewModel on VerifyFragment. A signup passes through
 * here twice. CaptchaRequired starts the signup request on the IO scheduler, and its consumers
 * post SessionReady, UserNotFound or Error back through the same LiveData, which arrives here
 * again on the main thread. Error and CaptchaRequired clear the inline error and any snackbar.
 * Loading drives the progress bar and the Continue button, SessionReady navigates to an OTP
 * screen, and RegionSelected restores the spinner.
 */
package app.signup2

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.NavHostFragment
import app.common.AppLogger
import app.common.AppVersionProvider
import app.core.util.tagOf
import app.state.StateValue
import app.signup.state.VerifyState
import com.google.android.material.snackbar.Snackbar
import com.selrovel.core.data.local.Region
import com.selrovel.signup.data.remote.models.SignupResponse
import com.selrovel.signup.ui.verify.VerifyFragment
import co.valrifen.android.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class VerifyStateObserver(val fragment: VerifyFragment) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        val stateValue = arg as StateValue<*>
        // Only a non-null state returned by getContentIfNotHandled is rendered; otherwise handling
        // ends here.
        val state = stateValue.getContentIfNotHandled() as VerifyState? ?: return
        when (state) {
            is VerifyState.Error -> {
                // The previous snackbar is dismissed and the reference is cleared before a
                // new one is made, so fragment.snackbar holds at most one.
                fragment.binding.errorContainer.visibility = View.GONE
                fragment.snackbar?.dismiss()
                fragment.snackbar = null
                // Without a fragment view no new snackbar is made, although the old one has
                // already been dismissed.
                val rootView = fragment.view
                if (rootView != null) {
                    // LENGTH_INDEFINITE keeps the message until retry is tapped or a later Error
                    // or CaptchaRequired dismisses it.
                    val snackbar = Snackbar.make(rootView, state.message, Snackbar.LENGTH_INDEFINITE)
                    snackbar.view.setBackgroundColor(
                        ResourcesCompat.getColor(
                            fragment.resources, R.color.fds_color_surface_brand, null
                        )
                    )
                    snackbar.setActionTextColor(
                        ResourcesCompat.getColor(
                            fragment.resources, R.color.fds_color_text_inverse, null
                        )
                    )
                    snackbar.setAction(R.string.retry, SnackbarRetryListener(fragment))
                    fragment.snackbar = snackbar
                    snackbar.show()
                }
            }

            is VerifyState.Loading -> {
                val progressBar = fragment.binding.progressBar
                val isLoading = state.isLoading
                // Loading(true) shows progress and disables Continue, so another tap can't start a
                // second captcha task; Loading(false) reverses both.
                progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                fragment.binding.continueButton.isEnabled = !isLoading
            }

            is VerifyState.SessionReady -> {
                val session = state.session
                val existing = session.response.existing
                AppLogger.logDebug(tagOf(fragment) + "::handleUserSession existing = " + existing)
                val email = session.email
                val response = session.response
                // Both branches pass the same five arguments. The existing branch hardcodes
                // existing = true and navigates with toOtpFromRecoverPassword. The other branch
                // reads response.existing, which is false there, and navigates with toOtpScreen.
                if (existing) {
                    val navController = NavHostFragment.findNavController(fragment)
                    // The timeout is converted with toInt before it is passed under "timeOut".
                    val timeoutInt = response.timeout.toInt()
                    val sessionToken = response.sessionToken
                    val extras = Bundle()
                    extras.putBoolean("existing", true)
                    extras.putBoolean("isCall", false)
                    extras.putInt("timeOut", timeoutInt)
                    extras.putString("email", email)
                    extras.putString("sessionToken", sessionToken)
                    navController.navigate(R.id.toOtpFromRecoverPassword, extras, null)
                } else {
                    val navController = NavHostFragment.findNavController(fragment)
                    val token = response.sessionToken
                    val existing2 = response.existing
                    val timeoutInt = response.timeout.toInt()
                    val extras = Bundle()
                    extras.putString("email", email)
                    extras.putString("sessionToken", token)
                    extras.putBoolean("existing", existing2)
                    extras.putBoolean("isCall", false)
                    extras.putInt("timeOut", timeoutInt)
                    navController.navigate(R.id.toOtpScreen, extras, null)
                }
            }

            is VerifyState.UserNotFound -> {
                AppLogger.logDebug(tagOf(fragment) + "::showUserNotFoundError")
                // Shows the inline error badge; a snackbar left from an earlier Error isn't
                // dismissed here.
                fragment.binding.errorContainer.visibility = View.VISIBLE
                fragment.binding.errorContainer.background = ContextCompat.getDrawable(
                    fragment.requireContext(), R.drawable.error_badge_background
                )
                fragment.binding.errorText.text = state.message
            }

            is VerifyState.CaptchaRequired -> {
                // Clears earlier error UI before a new signup attempt.
                fragment.binding.errorContainer.visibility = View.GONE
                fragment.snackbar?.dismiss()
                fragment.snackbar = null
                val viewModel = fragment.viewModel
                val context = fragment.requireContext()
                val email = state.email
                val captchaToken = state.token
                val appVersion = AppVersionProvider.getAppVersionName(context)
                val call = viewModel.signupRepository.signup(email, captchaToken, appVersion, true)
                val loadingToggle = LoadingToggle(viewModel)
                // The request runs on the IO scheduler and its results return on the main thread,
                // where the consumers set LiveData values.
                val subscribedOn = call.subscribeOn(Schedulers.io())
                val mainThread = AndroidSchedulers.mainThread()
                val observedOn = subscribedOn.observeOn(mainThread)
                // loadingToggle gets true on subscribe and false in doFinally, which runs after
                // success, error or disposal.
                val withSubscribeHook = observedOn.doOnSubscribe { loadingToggle.invoke(true) }
                val withFinally = withSubscribeHook.doFinally { loadingToggle.invoke(false) }
                val success = SignupSuccessConsumer<SignupResponse>(viewModel, email)
                val error = SignupFailureConsumer<Throwable>(viewModel)
                val observer = withFinally.subscribe(success, error)
                val compositeDisposable = viewModel.compositeDisposable
                // Adding the subscription lets VerifyViewModel.onCleared dispose a request that
                // hasn't finished.
                compositeDisposable.add(observer)
            }

            is VerifyState.RegionSelected -> {
                val spinner = fragment.binding.spinnerRegion
                // Region.DEFAULT maps to position 0 and Region.EU to position 1, the same
                // positions selectRegion reads.
                when (state.region) {
                    Region.DEFAULT -> spinner.setSelection(0, true)
                    Region.EU -> spinner.setSelection(1, true)
                }
                // The listener is attached after the selection is restored; from then on each
                // selection saves the region and reconnects the socket.
                fragment.binding.spinnerRegion.onItemSelectedListener =
                    RegionSelectionListener(fragment)
            }
        }
    }
}
