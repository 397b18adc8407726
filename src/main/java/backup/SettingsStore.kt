package backup

import app.preferences.UserPreferences

/** The backup reminder's settings (its "backupAlert" switch), kept in the app's preferences. */
class SettingsStore(@JvmField val appPreferences: UserPreferences)
