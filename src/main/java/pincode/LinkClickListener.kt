package pincode

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import com.selrovel.signup.ui.createpincode.CreatePinCodeFragment

/** A tap anywhere on the introduction's label opens the link the label carries, if any. */
class LinkClickListener(private val fragment: CreatePinCodeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val text = fragment.binding.label.text as? Spanned ?: return
        val link = text.getSpans(0, text.length, URLSpan::class.java).firstOrNull() ?: return
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
    }
}
