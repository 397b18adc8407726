package backup

import app.preferences.UserPreferences
import co.valrifen.android.R
import io.realm.Realm
import java.util.Date
import screens.ListScreenFragment

/** When the vault was last backed up. */
class BackupFragment : ListScreenFragment(R.string.screen_backup) {
    override fun lines(realm: Realm, preferences: UserPreferences): List<String> =
        listOfNotNull(preferences.sharedPreferences.getLong("bckp_time_stamp", 0L).takeIf { it > 0 }?.let { Date(it).toString() })
}
