package listeners

import android.view.View
import androidx.fragment.app.Fragment
import com.selrovel.signup.R
import verify.openPage

/** Kind 1: the email screen's hint, which opens the help page. */
class FragmentClickListener(private val kind: Int, private val target: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) target.openPage(R.string.verify_help_url)
    }
}
