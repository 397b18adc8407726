package validation

import android.view.View
import com.selrovel.signup.ui.validation.ValidationFragment

/** Retry on the code screen's error: the code is typed again. */
class ValidationRetryListener(private val fragment: ValidationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding.otpView.clear()
        fragment.binding.otpView.focusPosition = 0
    }
}
