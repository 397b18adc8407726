package app.common

import android.app.Application
import app.preferences.UserPreferences
import common.DeviceIdProvider
import javax.inject.Inject

/**
 * Gives the application and user preferences out together through injection.
 */
class AppStorage @Inject constructor(
	val application: Application,
	val preferencesManager: UserPreferences
) {
	// The same objects under the names the sign-up code reads them by.
	val context: Application get() = application
	val preferences: DeviceIdProvider get() = deviceIdProvider
	val deviceIdProvider: DeviceIdProvider get() = DeviceIdProvider(preferencesManager)
}
