/*
 * Rejects a sign-up response whose status is anything other than success by throwing. An argument
 * that is not a SignupResponse fails the cast first.
 */
package auth

import io.reactivex.rxjava3.functions.Consumer

import com.selrovel.signup.data.remote.models.SignupResponse

internal object SignupResponseConsumer : Consumer<Any> {
    override fun accept(response: Any) {
        response as SignupResponse
        if (response.status != "success") {
            throw Exception("VerifyPresenter signup response status: " + response.status)
        }
    }
}
