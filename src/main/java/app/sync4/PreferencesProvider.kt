package app.sync4

import app.preferences.UserPreferences
import javax.inject.Inject

/**
 * Exposes the injected UserPreferences as preferencesManager to anything that takes this class.
 */
class PreferencesProvider @Inject constructor(val preferencesManager: UserPreferences)
