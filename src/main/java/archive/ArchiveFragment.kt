package archive

import app.model.UserItem
import app.preferences.UserPreferences
import co.valrifen.android.R
import io.realm.Realm
import screens.ListScreenFragment

/** The archived items. */
class ArchiveFragment : ListScreenFragment(R.string.screen_archive) {
    override fun lines(realm: Realm, preferences: UserPreferences): List<String> =
        realm.where(UserItem::class.java).equalTo("archived", true).equalTo("deleted", false).findAll().map { it.nickname ?: "" }
}
