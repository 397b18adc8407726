package app.signup.state

import app.signup2.UserSession
import com.selrovel.core.data.local.Region

/** What the email screen shows next, posted once each by its view model. */
sealed class VerifyState {
    class Loading(val isLoading: Boolean) : VerifyState()
    class Error(val message: String) : VerifyState()
    class UserNotFound(val message: String) : VerifyState()
    class CaptchaRequired(val email: String, val token: String) : VerifyState()
    class SessionReady(val session: UserSession) : VerifyState()
    class RegionSelected(val region: Region) : VerifyState()
}
