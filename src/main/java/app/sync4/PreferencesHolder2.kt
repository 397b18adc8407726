package app.sync4

import app.preferences.UserPreferences
import javax.inject.Inject

/**
 * Injectable holder exposing UserPreferences as a single dependency.
 */
class PreferencesHolder2 @Inject constructor(val preferencesManager: UserPreferences)
