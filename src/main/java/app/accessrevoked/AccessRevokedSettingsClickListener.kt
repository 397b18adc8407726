package app.accessrevoked

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import co.valrifen.android.R
import com.selrovel.signup.ui.accessrevoked.AccessRevokedFragment

/** With no device to approve from, the user signs up again: back to the e-mail screen. */
class AccessRevokedSettingsClickListener(private val fragment: AccessRevokedFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        NavHostFragment.findNavController(fragment).popBackStack(R.id.welcomeFragment, false)
    }
}
