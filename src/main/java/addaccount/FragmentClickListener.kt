package addaccount

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.selrovel.signup.ui.existing.SignupExistingAccountFragment
import signupnav.ActionSignupExistingAccountFragmentToOtherFragment
import app.passwordgen.PasswordDialog
import co.valrifen.android.R

/**
 * Action 0 expects AddAccountFragment and 1 expects SignupExistingAccountFragment. Any other value
 * expects WelcomeFragment, and the casts throw when the type does not match.
 * (Kind 0 and the others wait in pending/ as AddAccountFragmentFragmentClickListener and
 * WelcomeFragmentFragmentClickListener until their screens build.)
 */
class FragmentClickListener(private val action: Int, private val target: Fragment) : View.OnClickListener {
  override fun onClick(v: View) {
    when (action) {
      0 -> {
        target as AddAccountFragment
        // The title string is resolved but not used.
        target.getString(R.string.title_password_generator)
        // Puts the generated password into the password field.
        val listener = DialogMessageUpdater(target)
        val dialog = PasswordDialog()
        dialog.onGenerateListener = listener
        dialog.show(target.childFragmentManager, "generate pass dialog")
      }
      1 -> {
        target as SignupExistingAccountFragment
        val nav = target.findNavController()
        nav.navigate(
          ActionSignupExistingAccountFragmentToOtherFragment(
            target.viewModel.account.email,
            target.viewModel.account.sessionToken,
            target.viewModel.account.status,
            target.viewModel.account.isExisting,
            target.viewModel.account.isVerified
          )
        )
      }
    }
  }
}
