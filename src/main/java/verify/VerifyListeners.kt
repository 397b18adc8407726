package verify

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.signup2.VerifyViewModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.recaptcha.RecaptchaTasksClient
import com.selrovel.signup.R
import com.selrovel.signup.ui.verify.VerifyFragment

/** The keyboard's done key on the email field continues, as the button does while it is enabled. */
class EditorActionHandler(val fragment: VerifyFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        val button = fragment.binding.verifyContinueBtn
        if (button.isEnabled) button.performClick()
        return true
    }
}

/** Opens a page of the app's web site in the browser. */
internal fun Fragment.openPage(urlRes: Int) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlRes))))
}

/** The error text's link: help with an account that was not found. */
class LinkClickListener(val fragment: VerifyFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.openPage(R.string.verify_help_url)
}

/** The label's link: the terms of service. */
class LabelLinkListener(val fragment: VerifyFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.openPage(R.string.verify_terms_url)
}

/** Keeps the reCAPTCHA client, once it is ready, on the view model that asks with it on continue. */
class RecaptchaClientHolder(val viewModel: VerifyViewModel) : (RecaptchaTasksClient) -> Unit {
    override fun invoke(client: RecaptchaTasksClient) {
        viewModel.recaptchaClient = client
    }
}

class RecaptchaSuccessListener(val holder: RecaptchaClientHolder) : OnSuccessListener<RecaptchaTasksClient> {
    override fun onSuccess(client: RecaptchaTasksClient) = holder(client)
}

/** The continue button is enabled while the field holds a valid email address. */
class VerifyErrorObserver(val fragment: VerifyFragment) : (Boolean?) -> Unit {
    override fun invoke(valid: Boolean?) {
        fragment.binding.verifyContinueBtn.isEnabled = valid == true
    }
}
