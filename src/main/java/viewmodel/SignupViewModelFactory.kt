package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selrovel.signup.SignupActivity

/** Builds the sign-up view model on the activity's repository. */
class SignupViewModelFactory(private val activity: SignupActivity) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SignupViewModel(activity.signupRepository) as T
}
