/*
 * Exposes the injected UserPreferences as one field for its consumers.
 */
package app.sync4

import app.preferences.UserPreferences
import javax.inject.Inject

class PreferencesHolder @Inject constructor(
    val preferencesManager: UserPreferences
)
