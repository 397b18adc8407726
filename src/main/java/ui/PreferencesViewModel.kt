/*
 * View model exposing user preferences, received through constructor injection.
 */
package ui

import androidx.lifecycle.ViewModel
import app.preferences.UserPreferences
import javax.inject.Inject

class PreferencesViewModel @Inject constructor (
    val preferencesManager: UserPreferences
): ViewModel()
