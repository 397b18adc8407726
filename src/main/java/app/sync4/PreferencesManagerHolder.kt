package app.sync4

import app.preferences.UserPreferences
import io.reactivex.Single
import javax.inject.Inject

/**
 * The settings screen's "get lock schedule" use case: the stored auto-lock schedule index
 * (0 = immediately .. 4 = never), 0 when none was stored.
 */
class PreferencesManagerHolder @Inject constructor(val preferencesManager: UserPreferences) {
    operator fun invoke(): Single<Int> = Single.fromCallable { preferencesManager.sharedPreferences.getInt("scheduleVARIABLE", 0) }
}
