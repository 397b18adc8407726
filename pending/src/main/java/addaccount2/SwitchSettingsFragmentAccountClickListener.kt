package addaccount2

import android.os.Bundle
import android.view.View
import app.addtwofa.AddUserTwofaFragment
import app.settings.SwitchSettingsFragment

/**
 * Branch of the optimizer-merged class AccountClickListener (any kind but 0) serving SwitchSettingsFragment: it rejoins
 * AccountClickListener's `when` when SwitchSettingsFragment builds.
 */
class SwitchSettingsFragmentAccountClickListener(private val target: Any, private val value: Any) : View.OnClickListener {
    override fun onClick(view: View) {
                val twofaFragment = target as SwitchSettingsFragment
                val accountId = this.value as String
                val bundle = Bundle()
                bundle.putString("EXTRA_LINKED_ACCOUNT", accountId)
                val addUserTwofaFragment = AddUserTwofaFragment()
                addUserTwofaFragment.arguments = bundle
                // Request code 0 is the code the result comes back under.
                twofaFragment.startFragmentForResult(addUserTwofaFragment, 0)
    }
}
