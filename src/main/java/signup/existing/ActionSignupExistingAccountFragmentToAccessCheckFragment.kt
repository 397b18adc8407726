/*
 * Navigation directions from the existing-account signup screen to the access-check screen: the
 * action id selects the graph route, and the five constructor values travel to the target as
 * Bundle arguments.
 */
package signup.existing

import android.os.Bundle
import androidx.navigation.NavDirections
import co.valrifen.android.R

data class ActionSignupExistingAccountFragmentToAccessCheckFragment(
    val email: String,
    val sessionToken: String,
    val existing: Boolean,
    val isCall: Boolean,
    val timeOut: Int
) : NavDirections {
    override fun getActionId() = R.id.action_signupExistingAccountFragment_to_accessCheckFragment
    /**
     * Builds a fresh Bundle on each call, keyed by the same names as the constructor properties.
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
