package app.common

import android.app.Application
import app.preferences.UserPreferences
import javax.inject.Inject

/**
 * Gives the application and user preferences out together through injection.
 */
class AppStorage @Inject constructor(
	val application: Application,
	val preferencesManager: UserPreferences
)
