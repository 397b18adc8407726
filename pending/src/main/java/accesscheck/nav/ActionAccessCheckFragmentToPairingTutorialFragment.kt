package accesscheck.nav

import android.os.Bundle
import S0.G_2

data class ActionAccessCheckFragmentToPairingTutorialFragment(
  val email: String
): G_2 {

  override fun a(): Int = 2131296347

  /**
   * Only email is passed, under the key "email".
   */
  override fun b(): Bundle {
    val result = Bundle()
    result.putString("email", email)
    return result
  }
}
