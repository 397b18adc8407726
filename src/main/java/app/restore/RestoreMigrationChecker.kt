package app.restore

import app.preferences.UserPreferences
import javax.inject.Inject

/**
 * Whether a restored backup must go through the vault's migrations: one written in an older backup
 * format than this app's (4) does. The answer is kept in the settings for the restore's import.
 */
class RestoreMigrationChecker @Inject constructor(private val preferences: UserPreferences) {

    fun checkIfMigrationNeeded(backupFormatVersion: String) {
        val needed = (backupFormatVersion.toIntOrNull() ?: 0) < 4
        preferences.sharedPreferences.edit().putBoolean("restoreNeedsMigration", needed).apply()
    }
}
