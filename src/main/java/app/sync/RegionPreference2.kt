/*
 * Reads the region name stored under REGION, using DEFAULT when it is absent; Region.valueOf
 * throws IllegalArgumentException when the stored name matches no constant.
 */
package app.sync

import app.preferences.UserPreferences
import com.selrovel.core.data.local.Region
import javax.inject.Inject

class RegionPreference2 @Inject constructor(
    val preferencesManager: UserPreferences,
) {

    fun getRegion(): Region =
        Region.valueOf(
            preferencesManager.sharedPreferences.getString(
                "REGION",
                "DEFAULT"
            ) ?: "DEFAULT"
        )
}
