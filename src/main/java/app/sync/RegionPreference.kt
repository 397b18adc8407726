package app.sync

import app.preferences.UserPreferences
import com.selrovel.core.data.local.Region

/** The server region the user picked on signup, stored under "REGION" (read by MykiApp at start). */
class RegionPreference(val preferencesManager: UserPreferences) {

    /** A missing key is DEFAULT. */
    val region: Region
        get() = Region.valueOf(preferencesManager.sharedPreferences.getString("REGION", "DEFAULT") ?: "DEFAULT")

    fun saveRegion(region: Region) {
        preferencesManager.sharedPreferences.edit().putString("REGION", region.name).apply()
    }
}
