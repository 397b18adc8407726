/*
 * Navigation direction passing only the email. Each getArguments call returns a new Bundle holding
 * it under "email".
 */
package accesscheck.nav

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionAccessCheckFragmentToPairingTutorialFragment(
  val email: String
): NavDirections {

  override fun getActionId(): Int = 2131296347

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("email", email)
    return result
  }
}
