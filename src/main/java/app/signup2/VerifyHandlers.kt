package app.signup2

import android.view.View
import app.signup.state.VerifyState
import app.state.StateValue
import com.google.android.gms.tasks.OnSuccessListener
import com.selrovel.signup.ui.verify.VerifyFragment

/** Shows the sign-up call's progress on the email screen: true while it runs, false after. */
class LoadingToggle(val viewModel: VerifyViewModel) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        viewModel._events.value = StateValue(VerifyState.Loading(loading))
    }
}

/** The error snackbar's retry: continues again with the email in the field. */
class SnackbarRetryListener(val fragment: VerifyFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.binding.verifyContinueBtn.performClick()
    }
}

/** Hands a task's result to a handler function. */
class SuccessListenerAdapter<T>(val handler: (Any?) -> Unit) : OnSuccessListener<T> {
    override fun onSuccess(result: T) = handler(result)
}
