/*
 * An Rx consumer that copies the session token from a signup response onto the
 * ValidationViewModel.
 */
package app.identity.signup

import com.selrovel.signup.data.remote.models.SignupResponse
import com.selrovel.signup.ui.validation.ValidationViewModel
import io.reactivex.rxjava3.functions.Consumer

class SignupResultHandler(private val viewModel: ValidationViewModel) : Consumer<SignupResponse> {
    override fun accept(response: SignupResponse) {
        viewModel.sessionToken = response.sessionToken
    }
}
