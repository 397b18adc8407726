/*
 * Navigation directions from the existing-account signup screen to the new-account confirmation
 * screen; these carry the same five arguments under the same keys as the access-check directions,
 * and only the action id differs.
 */
package signup.existing

import android.os.Bundle
import androidx.navigation.NavDirections
import co.valrifen.android.R

data class ActionSignupExistingAccountFragmentToConfirmNewAccountCreationFragment(
    val email: String,
    val sessionToken: String,
    val existing: Boolean,
    val isCall: Boolean,
    val timeOut: Int
) : NavDirections {
    override fun getActionId() = R.id.action_signupExistingAccountFragment_to_ConfirmNewAccountCreationFragment
    /**
     * Builds a fresh Bundle on each call, so callers can change it without affecting this
     * directions object.
     */
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("email", this.email)
            result.putString("sessionToken", this.sessionToken)
            result.putBoolean("existing", this.existing)
            result.putBoolean("isCall", this.isCall)
            result.putInt("timeOut", this.timeOut)
            return result
        }
}
