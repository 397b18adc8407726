/*
 * On click, copies the fragment's current arguments into a Bundle and navigates the fragment's
 * NavController to a fixed resource ID. The Bundle uses the same five keys that
 * AccessRevokedArgsViewModel reads.
 */
package app.accessrevoked

import android.os.Bundle
import android.view.View
import com.selrovel.signup.ui.accessrevoked.AccessRevokedFragment
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation

internal class NavigateClickListener(val fragment: AccessRevokedFragment): View.OnClickListener {
    override fun onClick(view: View) {
        val navController = FragmentNavigation.findNavController(fragment)
        val email = fragment.viewModel.args.email
        val sessionToken = fragment.viewModel.args.sessionToken
        val timeOut = fragment.viewModel.args.timeOut
        val isCall = fragment.viewModel.args.isCall
        val existing = fragment.viewModel.args.existing
        // Keys and value types match those AccessRevokedArgsViewModel requires, including timeOut
        // as an int.
        val bundle = Bundle()
        bundle.putString("email", email)
        bundle.putString("sessionToken", sessionToken)
        bundle.putBoolean("existing", existing)
        bundle.putBoolean("isCall", isCall)
        bundle.putInt("timeOut", timeOut)
        navController.navigate(2131296348, bundle, null)
    }
}
