/*
 * Click listener whose integer action sets both the fragment type it casts to and the response.
 * Action 0 processes account data and action 1 processes card data. Any other value navigates from
 * the existing-account signup screen to access check, passing the account's five fields.
 */
package addaccount

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.selrovel.signup.ui.existing.SignupExistingAccountFragment
import signup.existing.ActionSignupExistingAccountFragmentToAccessCheckFragment
import useridcard.AddUserIdCardFragment

class ActionClickListener(private val action: Int, private val target: Fragment) : View.OnClickListener {
  override fun onClick(v: View) {
    when (action) {
      0 -> {
        // A target of the wrong type throws ClassCastException here.
        target as AddAccountFragment
        target.viewModel.processAccountData()
      }
      1 -> {
        target as AddUserIdCardFragment
        target.viewModel.processCardData()
      }
      else -> {
        target as SignupExistingAccountFragment
        val navController = target.findNavController()
        navController.navigate(
          ActionSignupExistingAccountFragmentToAccessCheckFragment(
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
