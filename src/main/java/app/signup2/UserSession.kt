/*
 * Carries the signup email together with the server response for SessionReady events.
 */
package app.signup2

import com.selrovel.signup.data.remote.models.SignupResponse

data class UserSession(val email: String, val response: SignupResponse)
