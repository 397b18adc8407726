/*
 * Click listener whose integer action picks the expected fragment type and the response. Action 0
 * opens a password generator dialog over an AddAccountFragment, and action 1 navigates away from
 * the existing-account signup screen, passing its account's five fields. Any other value leaves a
 * WelcomeFragment for MainActivity.
 */
package addaccount

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.selrovel.signup.ui.existing.SignupExistingAccountFragment
import signupnav.ActionSignupExistingAccountFragmentToOtherFragment
import app.passwordgen.PasswordDialog
import co.valrifen.android.R
import app.pairing.WelcomeFragment
import co.valrifen.android.ui.main.MainActivity

class FragmentClickListener(private val action: Int, private val target: Fragment) : View.OnClickListener {
  override fun onClick(v: View) {
    when (action) {
      0 -> {
        target as AddAccountFragment
        // The title string is resolved but not used.
        target.getString(R.string.title_password_generator)
        val listener = DialogMessageUpdater(target)
        val dialog = PasswordDialog()
        // The dialog's result goes to DialogMessageUpdater, which copies a non-null message into
        // this fragment's password field.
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
      else -> {
        target as WelcomeFragment
        target.requireActivity().startActivity(Intent(target.requireContext(), MainActivity::class.java))
        // Finishing after startActivity closes the hosting activity, so Back from MainActivity
        // does not return to the welcome screen.
        target.requireActivity().finish()
      }
    }
  }
}
