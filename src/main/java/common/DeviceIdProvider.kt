package common

import android.content.Context
import app.preferences.UserPreferences

/** The uuid this device registers and signs requests under. */
class DeviceIdProvider(private val preferences: UserPreferences) {
    fun getDeviceUuid(): String = preferences.deviceUuid

    companion object {
        @JvmStatic
        fun getDeviceId(context: Context): String =
            context.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("deviceUuid", "") ?: ""
    }
}
