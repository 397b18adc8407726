package accesscheck.nav

import android.os.Bundle
import S0.G_2

data class ActionAccessCheckFragmentToAccessRevokedFragment(
  val email: String,
  val sessionToken: String,
  val existing: Boolean,
  val isCall: Boolean,
  val timeOut: Int
): G_2 {

  override fun a(): Int = 2131296346

  /**
   * Each field goes in under its own name; renaming a key breaks any reader looking it up by that
   * string.
   */
  override fun b(): Bundle {
    val result = Bundle()
    result.putString("email", email)
    result.putString("sessionToken", sessionToken)
    result.putBoolean("existing", existing)
    result.putBoolean("isCall", isCall)
    result.putInt("timeOut", timeOut)
    return result
  }
}
