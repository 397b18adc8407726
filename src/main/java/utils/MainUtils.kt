package utils

import co.valrifen.android.ui.main.MainActivity

/** The app's log, under the name the main screen calls it by. */
typealias Utilities = app.common.AppLogger

/** A scanned code is usable when it has text. */
fun String?.isValid(): Boolean = !this.isNullOrBlank()

/** kind 1: the security score changed, so the security tab reloads its list. */
class SecurityScoreHandler(private val activity: MainActivity, private val kind: Int) : (Int?) -> Unit {
    override fun invoke(score: Int?) {
        activity.securityFragment?.viewModel?.getSecurityStatusList()
    }
}

