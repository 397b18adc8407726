package accesscheck.nav

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.selrovel.signup.ui.accesscheck.AccessCheckFragment

/** The access check's back button (kind 0): back to the choices for the existing account. */
class AccessCheckSettingsClickListener(private val fragment: AccessCheckFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) NavHostFragment.findNavController(fragment).popBackStack()
    }
}
