package app.sync4

import app.preferences.UserPreferences
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Injectable holder exposing UserPreferences as a single dependency.
 */
class PreferencesHolder2 @Inject constructor(val preferencesManager: UserPreferences) {
    /** Whether the account backs up to the cloud (cloud_backup_active; false when never set). */
    fun complete(): Single<Boolean> = Single.fromCallable {
        preferencesManager.sharedPreferences.getBoolean("cloud_backup_active", false)
    }
}
