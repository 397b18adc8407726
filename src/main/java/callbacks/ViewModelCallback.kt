package callbacks

import com.selrovel.signup.data.remote.models.SignupResponse
import com.selrovel.signup.ui.validation.ValidationViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Success of a view model's request. Kind 1: a renewed sign-up session replaces the session token
 * of the [ValidationViewModel] in [target].
 */
class ViewModelCallback(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            1 -> (target as ValidationViewModel).sessionToken = (t as SignupResponse).sessionToken
        }
    }
}
