package splash

import app.common.AppLogger
import app.preferences.UserPreferences

/**
 * Decides where the app goes after the splash screen: an account that has its PIN goes to the
 * vault (0), an account without a PIN to creating one (1), no account to sign-up (2). The account
 * is the stored user uuid and the PIN the stored encrypted PIN ("loki"), the two values that
 * UserPreferences.clearSession() removes on log-out.
 */
class SplashPresenter(private val preferencesManager: UserPreferences) {

    private var view: SplashView? = null

    fun bindView(view: SplashView) {
        this.view = view
    }

    fun unbindView(view: SplashView) {
        if (this.view === view) {
            this.view = null
        }
    }

    fun attachView() {
        val screen = when {
            preferencesManager.userUuid.isEmpty() -> NEW_USER
            preferencesManager.sharedPreferences.getString("loki", null) == null -> CREATE_PIN
            else -> RETURNING_USER
        }
        AppLogger.logDebug("SplashPresenter::attachView screen = %d", screen)
        view?.openNextScreen(screen)
    }

    companion object {
        const val RETURNING_USER = 0
        const val CREATE_PIN = 1
        const val NEW_USER = 2
    }
}
