/*
 * Navigation direction carrying all five access-check values. Each getArguments call packs them
 * into a new Bundle under the same keys that AccessCheckArgsLoader checks for.
 */
package accesscheck.nav

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionAccessCheckFragmentToAccessRevokedFragment(
  val email: String,
  val sessionToken: String,
  val existing: Boolean,
  val isCall: Boolean,
  val timeOut: Int
): NavDirections {

  override fun getActionId(): Int = 2131296346

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("email", email)
    result.putString("sessionToken", sessionToken)
    result.putBoolean("existing", existing)
    result.putBoolean("isCall", isCall)
    result.putInt("timeOut", timeOut)
    return result
  }
}
