package sharing

import app.model.OperationScope
import app.preferences.UserPreferences
import co.valrifen.android.R
import io.realm.Realm
import screens.ListScreenFragment

/** The folders shared with the account. */
class SharingFragment : ListScreenFragment(R.string.screen_sharing) {
    override fun lines(realm: Realm, preferences: UserPreferences): List<String> =
        realm.where(OperationScope::class.java).notEqualTo("type", "PERSONAL").findAll().map { it.name ?: it.uuid }
}
