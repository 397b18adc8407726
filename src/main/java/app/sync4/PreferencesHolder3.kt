/*
 * Injectable holder that only exposes the supplied UserPreferences instance.
 */
package app.sync4

import app.preferences.UserPreferences
import javax.inject.Inject

class PreferencesHolder3 @Inject constructor(val preferencesManager: UserPreferences)
